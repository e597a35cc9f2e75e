/*
 * Shows the purchase screen for one of three countries, chosen by the static id (1 to 3), and buys
 * that country's in-app product through BillingService. A click registers the observer and, if
 * billing is supported, requests the product id at index id-1. Results arrive in
 * BillingPurchaseObserver: a PURCHASED state writes "1" for the country into the "CountryPrefs"
 * preferences and then swaps the current tab's content to the city list or the information screen.
 * The observer is registered in onStart and unregistered in onStop, and the billing service is
 * unbound in onDestroy.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldabex.no.beerprice.BillingService.RequestPurchase;
import com.teldabex.no.beerprice.BillingService.RestoreTransactions;
import com.teldabex.no.beerprice.Consts.PurchaseState;
import com.teldabex.no.beerprice.Consts.ResponseCode;
import com.google.android.apps.analytics.easytracking.TrackedActivity;

public class PurchaseAccess extends TrackedActivity {
	/**
	 * Read in onCreate and in the buy click: 1, 2 and 3 pick the title, flag, texts and product,
	 * and any other value leaves them unset and makes the buy button do nothing.
	 */
	public static int id = 0;
	public static String Title;
	/**
	 * Copied into Information.Bar_id after a purchase made on tab 1, so the information screen
	 * opens for this bar.
	 */
	static int BarId=0;
		/**
		 * Indexed by id-1, so id 1 buys "beerprice.norge" and id 3 buys "beerprice.denmark"; the
		 * order must match the id values used in onCreate.
		 */
		String[] product_id={"beerprice.norge",
							 "beerprice.sweden",
							 "beerprice.denmark"
							};
	private Handler mHandler;
	private static final String RESTORE_TRANSACTION = "restore_transaction";
	private BillingService mBillingService;
	private BillingPurchaseObserver mBillingPurchaseObserver;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_country);
		// Records this screen in the static fields of Activity1 or Activity2, according to the
		// current MainActivity.tabFlag, with the code 12.
		if (MainActivity.tabFlag == 0) {
			Activity1.id = 12; 
			Activity1.con=this;
		} else if (MainActivity.tabFlag == 1) {
			Activity2.id = 12; 
			Activity2.con=this;
		}
		
		TextView title = (TextView) findViewById(R.id.buyCountryName);
		title.setTypeface(MainActivity.dsbFont);
		ImageView logo = (ImageView) findViewById(R.id.flagLogo);
		if(id==1) {
			title.setText(getResources().getString(R.string.nor));
			logo.setImageResource(R.drawable.buy_norway_logo);
		} else if(id==2) {
			title.setText(getResources().getString(R.string.swe));
			logo.setImageResource(R.drawable.buy_sweden_logo);
		} else if(id==3) {
			title.setText(getResources().getString(R.string.den));
			logo.setImageResource(R.drawable.buy_denmark_logo);
		}
		
		TextView text1 = (TextView) findViewById(R.id.accessText1);
		text1.setTypeface(MainActivity.dsFont);
		TextView text2 = (TextView) findViewById(R.id.accessText2);
		text2.setTypeface(MainActivity.dsFont);
		TextView text3 = (TextView) findViewById(R.id.accessText3);
		text3.setTypeface(MainActivity.dsFont);
		
		if(id==1) {
			text1.setText(getResources().getString(R.string.buy_msg_norge1));
			text2.setText(getResources().getString(R.string.buy_msg_norge2));
			text3.setText(getResources().getString(R.string.buy_msg_norge3));
		} else if(id==2) {
			text1.setText(getResources().getString(R.string.buy_msg_sverige1));
			text2.setText(getResources().getString(R.string.buy_msg_sverige2));
			text3.setText(getResources().getString(R.string.buy_msg_sverige3));
		} else if(id==3) {
			text1.setText(getResources().getString(R.string.buy_msg_danmark1));
			text2.setText(getResources().getString(R.string.buy_msg_danmark2));
			text3.setText(getResources().getString(R.string.buy_msg_danmark3));
		}
		
		TextView purchaseAccess = (TextView) findViewById(R.id.purchaseAccess);
		purchaseAccess.setTypeface(MainActivity.dsbFont);
		TextView price = (TextView) findViewById(R.id.price);
		price.setTypeface(MainActivity.dsbFont);
		
		
		Button buy = (Button) findViewById(R.id.buyBtn);
			buy.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					// Registration is repeated here as well as in onStart, just before the
					// purchase request is sent.
					ResponseHandler.register(mBillingPurchaseObserver);
					// All three branches make the same call; for id 2 it requests product_id[1],
					// which is "beerprice.sweden".
					if(mBillingService.checkBillingSupported()){
						if(id==1){
							mBillingService.requestPurchase(product_id[id-1], null);	
						} else if(id==2) {
							mBillingService.requestPurchase(product_id[id-1], null);
						} else if(id==3) {
							mBillingService.requestPurchase(product_id[id-1], null);
						}
						
					} else {
					Toast.makeText(v.getContext(), "In App Billing Not Supported", Toast.LENGTH_LONG).show();
					}
				}
			});
		// These are created after the listener is attached, which works because the listener reads
		// the fields only when clicked; setContext must run before the service is used.
		mHandler = new Handler();
		mBillingPurchaseObserver = new BillingPurchaseObserver(mHandler);
		mBillingService = new BillingService();
		mBillingService.setContext(PurchaseAccess.this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with the unregister in onStop, so the observer is registered only while the
		// screen is started.
		ResponseHandler.register(mBillingPurchaseObserver);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		ResponseHandler.unregister(mBillingPurchaseObserver);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the billing service once the activity is destroyed.
		mBillingService.unbind();
		
	}
	
	private class BillingPurchaseObserver extends PurchaseObserver {
		public BillingPurchaseObserver(Handler handler) {
			super(PurchaseAccess.this, handler);
		}
		@Override
		public void onBillingSupported(boolean supported) {
			
			Log.v("Billing", "supported: "+ supported);
			if(supported){
				// Restoring runs only when billing is supported, and restoreTransaction skips it
				// once a restore has already succeeded.
				restoreTransaction();
			}
		}
		
		@Override
		public void onPurchaseStateChange(PurchaseState purchaseState,
				String itemId, int quantity, long purchaseTime,
				String developerPayload) {
			
			Log.i("Inside", "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);

			
			if (purchaseState == PurchaseState.PURCHASED) {
			
				// The country keys "Norge", "Sverige" and "Danmark" are written to "CountryPrefs"
				// with the value "1"; an item id outside the three products writes nothing.
				SharedPreferences settings = getSharedPreferences("CountryPrefs", 0);
				SharedPreferences.Editor editor = settings.edit();
				
				//Set "1" if a country gets activated
				if(itemId.equals("beerprice.norge")) {
					editor.putString("Norge", "1");
				} else if(itemId.equals("beerprice.sweden")) {
					editor.putString("Sverige", "1");
				} else if(itemId.equals("beerprice.denmark")) {
					editor.putString("Danmark", "1");
				}	
				
				// commit writes synchronously, so the stored key is in place before the next
				// screen is shown.
				editor.commit();
				
				// On tab 0, CityList.countryname is set from the purchased item before the city
				// list replaces this screen; on tab 1, the information screen opens for BarId with
				// cameFromFlag 3.
				if (MainActivity.tabFlag == 0) {
					Intent myIntent = new Intent(PurchaseAccess.this, CityList.class);
					if(itemId.equals("beerprice.norge")) {
						CityList.countryname = "Norge";
					} else if(itemId.equals("beerprice.sweden")) {
						CityList.countryname = "Sverige";
					} else if(itemId.equals("beerprice.denmark")) {
						CityList.countryname = "Danmark";
					}	
					Activity1.group.replaceContentView("CityList", myIntent);
				} else if (MainActivity.tabFlag == 1) {
					Intent myIntent = new Intent(PurchaseAccess.this, Information.class);
					
					Information.Bar_id = BarId;
					Information.cameFromFlag = 3;
					Activity2.group.replaceContentView("Information", myIntent);
				}
				
			} else if(purchaseState==PurchaseState.REFUNDED) {
			Toast.makeText(PurchaseAccess.this, "Product Refunded", Toast.LENGTH_LONG).show();
			}
		}
		
		@Override
		public void onRequestPurchaseResponse(RequestPurchase request,
				ResponseCode responseCode) {
			Log.d("Request Purchase Response", request.mProductId +": "+ responseCode);
			
			// Responses are only logged; the unlock itself happens in onPurchaseStateChange.
			if(responseCode == ResponseCode.RESULT_OK){
				Log.i("Successful Response", "purchase was successfully sent to server");
			} else if(responseCode == ResponseCode.RESULT_USER_CANCELED){
				Log.i("Cancel Response", "user canceled purchase");
			} else {
				Log.i("Failed Response", "purchase failed");
			}
		}
		
		@Override
		public void onRestoreTransactionsResponse(RestoreTransactions request,
				ResponseCode responseCode) {
		
			// The flag is set only on RESULT_OK, so after a failed restore the request is sent
			// again the next time billing support is reported.
			if(responseCode == ResponseCode.RESULT_OK){
				Log.d("Succesful Restore Transaction", "completed RestoreTransactions request");

				// getPreferences uses this activity's own preference file, which is separate from
				// "CountryPrefs".
				SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = preferences.edit();
				edit.putBoolean(RESTORE_TRANSACTION, true);
				edit.commit();
			} else {
				Log.d("Unsuccessful Restore Transaction", "RestoreTransactions error: " + responseCode);
			}
		}
		
	}
	
	private void restoreTransaction(){
		SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
		// Defaults to false, so the first supported-billing report on a device triggers one
		// restore.
		boolean initialized = preferences.getBoolean(RESTORE_TRANSACTION, false);
		
		if(!initialized){
			mBillingService.restoreTransactions();
		}
	}
	
}
