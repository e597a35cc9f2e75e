// Stand-in for the in-app billing sample's PurchaseObserver (Google Play billing is not
// rebuilt): the callbacks ResponseHandler delivers on the observer's Handler.
package com.teldabex.no.beerprice;

import android.app.Activity;
import android.os.Handler;

import com.teldabex.no.beerprice.BillingService.RequestPurchase;
import com.teldabex.no.beerprice.BillingService.RestoreTransactions;
import com.teldabex.no.beerprice.Consts.PurchaseState;
import com.teldabex.no.beerprice.Consts.ResponseCode;

public abstract class PurchaseObserver
{
	final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler)
	{
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(PurchaseState purchaseState, String itemId,
			int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(RequestPurchase request, ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(RestoreTransactions request, ResponseCode responseCode);
}
