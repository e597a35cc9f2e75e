/*
 * Hosts the app's four tabs and does start-up work. onCreate registers with C2DM push, loads the
 * two fonts into static fields that other screens read, builds the tabs, and shows a rating prompt
 * on launch counts 2, 4 and 6 read from LaunchCount. Each onResume builds a sync URL from the
 * Facebook session and stored values, then starts CombineSync when CombineSync.CombineSyncFlag is
 * 0. The fonts must be loaded before setTabs, since addTab applies dsbFont.
 */
package com.teldabex.no.beerprice;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

public class MainActivity extends TabActivity{
	
	/**
	 * Static and null until onCreate runs; NearMeBaseAdapter and the map overlay read them, so
	 * this activity must have been created first.
	 */
	public static Typeface dsbFont,dsFont;
	private TabHost tabHost;
	/**
	 * Index of the selected tab, updated by the listener set in setTabs.
	 */
	static int tabFlag;
	
	/**
	 * Asks the C2DM service to register this app; the PendingIntent identifies the app, and the
	 * sender extra names the account allowed to push to it.
	 */
	public void Subscribe() {
	    Intent subscribeIntent 
	    = new Intent("com.google.android.c2dm.intent.REGISTER");
	    subscribeIntent.putExtra("app",PendingIntent.getBroadcast(
	                        this, 0, new Intent(), 0));
	    subscribeIntent.putExtra("sender", "c2dm-sender@mail.example"); 
	    startService(subscribeIntent);
	}


	public void UnSubscribe() {
		  Intent unsubscribeIntent = new Intent("com.google.android.c2dm.intent.UNREGISTER");
		  unsubscribeIntent.putExtra("app", 
		      PendingIntent.getBroadcast(this, 0, new Intent(), 0));
		  startService(unsubscribeIntent);
		}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        Subscribe();
        
        dsbFont = Typeface.createFromAsset(getAssets(), "DroidSans-Bold.ttf");
        dsFont = Typeface.createFromAsset(getAssets(), "DroidSans.ttf");
         
       setTabs();
       
       // The count is only read here, and a missing key yields -1, so no prompt appears. Counts 2
       // and 4 offer a remind-me button and count 6 a never button; each negative button only
       // dismisses the dialog.
       SharedPreferences c = getSharedPreferences("LaunchCount", 0);
       if(c.getInt("Count", -1)==2)
       {
    	   AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		    alertbox.setTitle(getResources().getString(R.string.rate_title));
		    alertbox.setMessage(getResources().getString(R.string.rate_msg));
		    alertbox.setNegativeButton(getResources().getString(R.string.rate_remindme),null);
		    alertbox.setPositiveButton(getResources().getString(R.string.rate_done),new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// If no app handles the market URI, startActivity throws
					// ActivityNotFoundException; it is caught and the store's web page is opened
					// instead.
					try {
						
						Uri marketUri = Uri.parse("market://details?id="+getPackageName()+"#rate");

						Intent intent = new Intent(Intent.ACTION_VIEW).setData(marketUri);

						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(
								"https://play.google.com/store/apps/details?id=com.teldabex.no.beerprice"));
						startActivity(browserIntent);
					}
				}
		    });
		    AlertDialog alertDialog = alertbox.create();
		    alertDialog.show();
       }
       else if(c.getInt("Count", -1)==4)
       {
    	   AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		    alertbox.setTitle(getResources().getString(R.string.rate_title));
		    alertbox.setMessage(getResources().getString(R.string.rate_msg));
		    alertbox.setNegativeButton(getResources().getString(R.string.rate_remindme),null);
		    alertbox.setPositiveButton(getResources().getString(R.string.rate_done),new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {

					try {
						
						Uri marketUri = Uri.parse("market://details?id="+getPackageName()+"#rate");
						Intent intent = new Intent(Intent.ACTION_VIEW).setData(marketUri);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(
								"https://play.google.com/store/apps/details?id=com.teldabex.no.beerprice"));
						startActivity(browserIntent);
					}
								
				}
		    });
		    AlertDialog alertDialog = alertbox.create();
		    alertDialog.show();
       }
       else if(c.getInt("Count", -1)==6)
       {
    	   AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		    alertbox.setTitle(getResources().getString(R.string.rate_title));
		    alertbox.setMessage(getResources().getString(R.string.rate_msg));
		    alertbox.setNegativeButton(getResources().getString(R.string.rate_never),null);
		    alertbox.setPositiveButton(getResources().getString(R.string.rate_done),new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					try {
						
					Uri marketUri = Uri.parse("market://details?id="+getPackageName()+"#rate");
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(marketUri);
					startActivity(intent);
					
					} catch (Exception e) {
						e.printStackTrace();
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(
								"https://play.google.com/store/apps/details?id=com.teldabex.no.beerprice"));
						startActivity(browserIntent);
					}
					
				}

				
			});
		    
		    AlertDialog alertDialog = alertbox.create();
		    alertDialog.show();
       }
  
    }
    
    public void onResume() {
		super.onResume();
		
		// A missing LastUpdateTime or Uid is concatenated into the URL as the text "null".
		SharedPreferences lut = getSharedPreferences("LastUpdateTimePrefs", 0);
		SharedPreferences info = getSharedPreferences("uPrefs", 0);
		String url = null;
		// With a valid Facebook session the user's Uid goes into fbid; otherwise fbid is left
		// empty.
		if(FaceBook.facebook.isSessionValid())
		{
			Log.v("Session","Valid");
			url = Olpriser.server("combineSyncanZip.html?fbid=")+info.getString("Uid", null)+"&updated_at="+lut.getString("LastUpdateTime",null);
		}
		else
		{
			Log.v("Session","Invalid");
			url = Olpriser.server("combineSyncanZip.html?fbid=&updated_at=")+lut.getString("LastUpdateTime",null);
		}
		
		// Sync starts only when CombineSyncFlag is 0, so a resume while the flag is set starts
		// nothing.
		if(CombineSync.CombineSyncFlag==0)
		{
			Log.v("Combine Sync","Main");
			new CombineSync (this,url).execute();
		}
	}
    
    
    private void setTabs() {

		tabHost = getTabHost();

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				
				tabFlag = tabHost.getCurrentTab();
			}
		});

		// Setup with the local activity manager is required because every tab's content is an
		// activity intent.
		tabHost.setup(getLocalActivityManager());
	
		addTab(1, R.drawable.tab_bars,Activity1.class);
		addTab(2, R.drawable.tab_map, Activity2.class);
		addTab(3,R.drawable.tab_favourites,Activity3.class);
		addTab(4,R.drawable.tab_tip_us,Activity4.class);
				
	}
	
	/**
	 * Builds a tab tagged "tab" plus labelId with a custom indicator; the indicator is inflated
	 * without attaching, so TabHost can add it itself.
	 */
	private void addTab(int labelId, int drawableId, Class<?> activityClass) {

		// CLEAR_TOP makes relaunching a tab's activity reuse it and drop any activities above it.
		Intent intent = new Intent(this, activityClass)
		.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		TabHost.TabSpec spec = tabHost.newTabSpec("tab" + labelId);

		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, getTabWidget(), false);
		
		TextView txt = (TextView)tabIndicator.findViewById(R.id.tabname);
		txt.setTypeface(dsbFont);
		// Only label ids 1 to 4 set text; any other id keeps the layout's default.
		switch(labelId)
		{
			case 1: txt.setText(getResources().getString(R.string.tab_one));
			break;
			case 2: txt.setText(getResources().getString(R.string.tab_two));
				break;
			case 3: txt.setText(getResources().getString(R.string.tab_three));
				break;
			case 4: txt.setText(getResources().getString(R.string.tab_four));
				break;
		}
		
		ImageView icon = ((ImageView) tabIndicator.findViewById(R.id.tabImg));
		icon.setImageResource(drawableId);

		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		tabHost.addTab(spec);
	}
	
}
