/*
 * Delivers IAPListener's billing result to SdkManager on the main thread: only the success code
 * calls onPaySuccess, and any other what calls onPayFailure.
 */
package com.tellabex.aiwan.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Takes IAPListener's billing results on the activity's main thread; msg.what is
 * SmsInfo.smsResultSucc or SmsInfo.smsResultFailed.
 */
public class IAPHandler extends Handler {

	public IAPHandler(Activity activity) {
		super(activity.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == SmsInfo.smsResultSucc) {
			SdkManager.onPaySuccess();
		} else {
			SdkManager.onPayFailure();
		}
	}
}
