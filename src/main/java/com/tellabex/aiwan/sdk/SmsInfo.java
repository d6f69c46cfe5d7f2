/*
 * Constants for the purchase flow: application credentials, the result codes passed to
 * GetSmsResult, and parallel per-product arrays read at the product index that SdkManager keeps in
 * chargeSMSId.
 */
package com.tellabex.aiwan.sdk;

public class SmsInfo {
	public final static String APPID = "YOUR_APP_ID";
	public final static String APPKEY = "YOUR_APP_KEY";
	
	//成功
	public final static int smsResultSucc = 1;
	//取消
	public final static int smsResultCancel = 0;
	//失败
	public final static int smsResultFailed = -1;
	
	//SDK 支付代码
	public final static String[] SmsCode = { "30000852096101","30000852096102","30000852096103","30000852096104",
		"30000852096105","30000852096106","30000852096107","30000852096108","30000852096109" };
	
	/**
	 * Dialog title for each product; SmsDISC at the same index gives the prompt text.
	 */
	public final static String[] SmsName = {  "游戏注册", "立即复活","能量炮","购买防护罩",
		"关卡计费", "10000金石大礼包","30000金石大礼包","70000金石大礼包","超级大礼包","购买绿鹰",
		"购买红魔","土豪礼包"};
	
	public final static String[] SmsDISC = {"需要进行注册，是否购买？","您的战舰已支离破碎，是否换个给力的新战舰？",
		"能量炮，横扫敌群，是否购买？","防护罩，是否购买?","请先解锁所有关卡，是否解锁畅游？","10000金石大礼包，是否购买?",
		"30000金石大礼包，是否购买?","70000金石大礼包，是否购买?","超级大礼包，是否购买?",
		"购买绿鹰，是否购买?","购买红魔，是否购买?",
	"土豪模式，是否购买?"};
	
	/**
	 * Success message for each product, at the same index as SmsName.
	 */
	public final static String[] SmsSucc = {"您已购买成功","您已购买成功","您已购买成功","您已购买成功",
		"您已购买成功","您已购买成功","您已购买成功","您已购买成功","您已购买成功",
		"您已购买成功","您已购买成功","您已购买成功"};
	
	public final static boolean[] SmsTIPS = { false , true , 
		true , true , true , true , true , true , false, true};
}
