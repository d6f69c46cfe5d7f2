/*
 * Turns the billing SDK's callbacks into messages for IAPHandler, so that results reach SdkManager
 * on the main thread whatever thread the SDK calls from.
 */
package com.tellabex.aiwan.sdk;

import android.content.Context;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

	private final IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}

	@Override
	public void onInitFinish(int code) {
		// The init result is only printed and never reaches the handler.
		System.out.println("Purchase init finished: " + code);
	}

	/**
	 * Only ORDER_OK is paid; every other code reaches IAPHandler as a failure.
	 */
	@Override
	public void onBillingFinish(int code) {
		int result = code == Purchase.ORDER_OK ? SmsInfo.smsResultSucc : SmsInfo.smsResultFailed;
		iapHandler.obtainMessage(result).sendToTarget();
	}
}
