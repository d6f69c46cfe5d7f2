/*
 * Stand-in for the mm.purchasesdk billing SDK's listener (the real SDK is a billing service that is
 * not rebuilt and no registry serves). Only the callbacks that IAPListener needs.
 */
package mm.purchasesdk;

public interface OnPurchaseListener {

	void onInitFinish(int code);

	void onBillingFinish(int code);
}
