// Stand-in for the in-app billing sample's ResponseHandler (Google Play billing is not
// rebuilt): hands the billing stand-in's answers to the registered PurchaseObserver, posted on
// its Handler. Nothing in the app reports a purchase: only a test's call to purchaseResponse does.
package com.teldabex.no.beerprice;

import android.content.Context;

import com.teldabex.no.beerprice.BillingService.RequestPurchase;
import com.teldabex.no.beerprice.BillingService.RestoreTransactions;
import com.teldabex.no.beerprice.Consts.PurchaseState;
import com.teldabex.no.beerprice.Consts.ResponseCode;

public class ResponseHandler
{
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer)
	{
		sPurchaseObserver = observer;
	}

	public static synchronized void unregister(PurchaseObserver observer)
	{
		if (sPurchaseObserver == observer)
		{
			sPurchaseObserver = null;
		}
	}

	private static synchronized PurchaseObserver observer()
	{
		return sPurchaseObserver;
	}

	static void checkBillingSupportedResponse(final boolean supported)
	{
		final PurchaseObserver o = observer();
		if (o != null)
		{
			o.mHandler.post(new Runnable()
			{
				public void run()
				{
					o.onBillingSupported(supported);
				}
			});
		}
	}

	static void responseCodeReceived(final RequestPurchase request, final ResponseCode responseCode)
	{
		final PurchaseObserver o = observer();
		if (o != null)
		{
			o.mHandler.post(new Runnable()
			{
				public void run()
				{
					o.onRequestPurchaseResponse(request, responseCode);
				}
			});
		}
	}

	static void responseCodeReceived(final RestoreTransactions request, final ResponseCode responseCode)
	{
		final PurchaseObserver o = observer();
		if (o != null)
		{
			o.mHandler.post(new Runnable()
			{
				public void run()
				{
					o.onRestoreTransactionsResponse(request, responseCode);
				}
			});
		}
	}

	/**
	 * For tests only: reports a purchase state change for productId (quantity 1, no developer
	 * payload) to the registered observer on its Handler. Returns false if no observer is
	 * registered.
	 */
	public static boolean purchaseResponse(Context context, final PurchaseState purchaseState,
			final String productId, final long purchaseTime)
	{
		final PurchaseObserver o = observer();
		if (o == null)
		{
			return false;
		}
		o.mHandler.post(new Runnable()
		{
			public void run()
			{
				o.onPurchaseStateChange(purchaseState, productId, 1, purchaseTime, null);
			}
		});
		return true;
	}
}
