/*
 * Stand-in for the mm.purchasesdk billing SDK (a billing service that is not rebuilt and no registry
 * serves). Only the members the project calls. init answers INIT_OK; every order answers NOT_PAID
 * unless a test calls setPaid(true). It keeps what it was given so that a test can check it.
 */
package mm.purchasesdk;

import android.content.Context;

public class Purchase {

	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int NOT_PAID = 401;

	private static Purchase instance;

	public String appId;
	public String appKey;
	public OnPurchaseListener listener;
	/** The pay code of the last order, null before any. */
	public String payCode;
	private boolean paid;

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		this.listener = listener;
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		this.payCode = payCode;
		// Answers at once from the paid flag alone, with none of the payment steps of the real
		// SDK.
		listener.onBillingFinish(paid ? ORDER_OK : NOT_PAID);
	}

	/** For tests only: makes the next orders answer ORDER_OK (true) or NOT_PAID (false). */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}
}
