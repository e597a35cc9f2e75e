// Stand-in for the in-app billing sample's BillingService (Google Play billing is not
// rebuilt; this is a plain class, not an Android Service). It answers unpaid: billing is
// supported, every purchase request comes back RESULT_USER_CANCELED, and a restore finds no
// purchases. Answers go through ResponseHandler to the registered PurchaseObserver.
package com.teldabex.no.beerprice;

import android.content.Context;

import com.teldabex.no.beerprice.Consts.ResponseCode;

public class BillingService
{
	private Context mContext;

	public class RequestPurchase
	{
		public String mProductId;

		public RequestPurchase(String productId)
		{
			mProductId = productId;
		}
	}

	public class RestoreTransactions
	{
	}

	public void setContext(Context context)
	{
		mContext = context;
	}

	public boolean checkBillingSupported()
	{
		ResponseHandler.checkBillingSupportedResponse(true);
		return true;
	}

	public boolean requestPurchase(String productId, String developerPayload)
	{
		ResponseHandler.responseCodeReceived(new RequestPurchase(productId), ResponseCode.RESULT_USER_CANCELED);
		return true;
	}

	public boolean restoreTransactions()
	{
		ResponseHandler.responseCodeReceived(new RestoreTransactions(), ResponseCode.RESULT_OK);
		return true;
	}

	public void unbind()
	{
		mContext = null;
	}
}
