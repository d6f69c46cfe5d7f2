/*
 * Bridges native game code to an in-app purchase library and Android dialogs through static
 * methods and shared static state. sdk_init must run first, on a thread with a Looper: it stores
 * the activity as context, builds the PayHandler, starts the time thread and sets up the purchase
 * object. sendSms, openUrl(int) and exitGame only record an argument in a static field and post a
 * message. PayHandler then shows the purchase prompt, opens the browser or asks to exit. Purchase
 * outcomes reach native code through GetSmsResult, with the product index saved in chargeSMSId.
 */
package com.tellabex.aiwan.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.tellabex.plane011_jfzn2.YDMM.PlaneActivity.PlaneActivity;
import com.tellabex.plane011_jfzn2.YDMM.PlaneActivity.R;

import java.lang.ref.WeakReference;

import mm.purchasesdk.Purchase;

public class SdkManager {
	
	public static Purchase purchase;
	public static Context context;
	public static IAPListener mListener;
	/**
	 * Index of the product being bought, used for the SmsCode, SmsName and SmsDISC lookups and
	 * passed back in GetSmsResult; it stays -1 until sendSms sets it.
	 */
	public static int chargeSMSId = -1;
	public static int smsRet = -1;
	public static int curTime = 0;
	public static final int MSG_TYPE_SEND_SMS = 0;
	public static final int MSG_TYPE_OPEN_URL = 1;
	public static final int MSG_TYPE_EXIT_GAME = 2;
	/**
	 * Null until sdk_init runs, so calling a posting method before then throws
	 * NullPointerException.
	 */
	public static Handler handler = null;
	public static int url_open_type = 0;
	
	public static void sdk_init(){

		context = PlaneActivity.activity;
		// A Handler built without a Looper argument binds to the calling thread's Looper, so the
		// dialogs are shown on that thread.
		handler = new PayHandler((PlaneActivity)context);
		
		GetCurBjTime();
		
		PlaneActivity.mProgressDialog = new ProgressDialog(context);
		PlaneActivity.mProgressDialog.setIndeterminate(true);
		PlaneActivity.mProgressDialog.setMessage("请稍候...");
		
		IAPHandler iapHandler = new IAPHandler((Activity) context);
        mListener = new IAPListener(context, iapHandler);
        
        purchase = Purchase.getInstance();
		// Each setup step has its own try, so a failure in setAppInfo still lets init run.
		try {
            purchase.setAppInfo(SmsInfo.APPID, SmsInfo.APPKEY);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        
        try {
            purchase.init(context, mListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	public static void checkFees() {
		try {
            // Orders the product code at chargeSMSId; the library reports the outcome to
            // mListener.
            purchase.order(context, SmsInfo.SmsCode[SdkManager.chargeSMSId], mListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	public static int GetMusicEnabled(){
		return 1;
	}
	
	public static void openUrl(){
		Intent intent = new Intent(); 
		intent.setAction(Intent.ACTION_VIEW); 
		Uri content_uri_browsers = Uri.parse("http://a.10086.cn/pams2/s/s.do?gId=100002228317896100002423358300003184035&c=172&j=l&lnpsk=%E7%A5%9E%E9%BE%99%E9%99%8D&lnpsid=f8b3033dc236424b96454c977afa739a&lnpspn=1&lnpsr=1&lnpst=0&lnpsgt=all&p=72&cuid=49161769");
		intent.setData(content_uri_browsers); 
		context.startActivity(intent); 
	}
	public static void exitGameDialog(){
		AlertDialog.Builder ab = new AlertDialog.Builder(context);
		ab.setIcon(R.drawable.icon);
		ab.setTitle("退出"+ context.getString(R.string.app_name) + "?");
		ab.setPositiveButton("确定",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				exitGameCallBack();
			}
		});
		ab.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		ab.create();
		// Not cancelable, so the dialog closes only through one of its two buttons.
		ab.setCancelable(false);
	ab.show();
	}
	public static native void exitGameCallBack();
	public static void onPaySuccess(){
		SdkManager.GetSmsResult(SdkManager.chargeSMSId, SmsInfo.smsResultSucc);
	}
	public static void onPayFailure(){
		SdkManager.GetSmsResult(SdkManager.chargeSMSId, SmsInfo.smsResultFailed);
	}

	static void checkFeesDialog(){
		AlertDialog.Builder ab = new AlertDialog.Builder(SdkManager.context);
		TextView tview = new TextView(SdkManager.context);
		
		ab.setTitle(SmsInfo.SmsName[SdkManager.chargeSMSId]);
		tview.setText(SmsInfo.SmsDISC[SdkManager.chargeSMSId]);
		ab.setView(tview);
		ab.setPositiveButton("确定",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SdkManager.checkFees();
			}
		});
		ab.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Declining is reported to native code as smsResultFailed, the same as a failed
				// payment.
				SdkManager.onPayFailure();
			}
		});
		ab.create();
		ab.setCancelable(false);
		ab.show();
	}
	public static void exitGame(){
		Message msg = new Message();
		msg.what = MSG_TYPE_EXIT_GAME;
		handler.sendMessage(msg);
	}
	public static int sendSms(int index){
		Message msg = new Message();
		msg.what = MSG_TYPE_SEND_SMS;
		// The index is saved before posting so the dialog shown later can read it; a second call
		// made before that dialog appears overwrites it. The method always returns 1.
		SdkManager.chargeSMSId = index;
		handler.sendMessage(msg);
		return 1;
	}
	public static void openUrl(int type){
		Message msg = new Message();
		url_open_type = type;
		msg.what = MSG_TYPE_OPEN_URL;
		handler.sendMessage(msg);
	}
	/**
	 * Native callback that takes the product index and a result code from SmsInfo, for example 1
	 * for success or -1 for failure.
	 */
	public static native void GetSmsResult(int iId ,int iResult);
	
	public static void GetCurBjTime(){
		TimeThread timeThread = new TimeThread();  
        timeThread.start(); 
	}
	
	public static void SetCurBjTime(int time){
		curTime = time;
	}
	/**
	 * Returns 0 until SetCurBjTime has stored a value.
	 */
	public static int CocosGetCurBjTime(){
		
		return curTime;
	}

	public static class PayHandler extends Handler{
		/**
		 * Held weakly so that queued messages do not keep the activity alive.
		 */
		WeakReference<PlaneActivity> mActivity;
        PayHandler(PlaneActivity activity){
			mActivity = new WeakReference<PlaneActivity>(activity);
		}
        @Override  
        public void handleMessage(Message msg)   
        {   
             switch (msg.what)   
             {   
             case MSG_TYPE_SEND_SMS:   
                 checkFeesDialog();
                 break;   
             case MSG_TYPE_OPEN_URL:   
            	 openUrl();
                 break;   
             case MSG_TYPE_EXIT_GAME:
            	 exitGameDialog();
            	 break;
             }   
        }
	}
}
