/*
 * Shows nearby bars from the local database, sorted with Norwegian collation, lets the user filter
 * them by typing, and opens a report screen for the tapped bar. onCreate wires the views, reads a
 * cached location fix, starts the loading animation and launches SearchPubSync. SearchPubSync
 * fills nmbarlist off the UI thread and then installs the adapter. A tap first resets the daily
 * counters in the currentDay preferences when a new day has begun. report then either shows a
 * limit alert or swaps Activity4.group's content to ReportSelection.
 */
package com.teldabex.no.beerprice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.net.URL;
import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class AddSelectionBarList extends TrackedActivity
{
	ImageView loading;
	EditText ed;
	RelativeLayout rlist;
	TextView txtmsg1,txtmsg2,txtmsg3;
	ListView lv;
	/**
	 * Filled by SearchPubSync on its background thread and handed to an adapter only in
	 * onPostExecute; nothing in this class clears it.
	 */
	ArrayList<SetGetMethods> nmbarlist=new ArrayList<SetGetMethods>();
	/**
	 * Null until the background load finishes, which is why the text watcher checks it before
	 * filtering.
	 */
	NearMeBaseAdapter adp;
	/**
	 * Built from the norwegian rules in onCreate, or the default Collator if those rules fail to
	 * parse; the sort in SearchPubSync reads it.
	 */
	RuleBasedCollator collator;
	/**
	 * These stay 0.0 when no cached fix exists, so distances are then measured from latitude 0,
	 * longitude 0.
	 */
	private double current_latitude;
	private double current_longitude;
	protected LocationManager locationManager;
	/**
	 * Its callbacks are empty, so registered updates never change current_latitude or
	 * current_longitude. It is a field so that onDestroy can unregister the same instance.
	 */
	private LocationListener locationListener = new MyLocationListener();
	/**
	 * Created on the UI thread, so the runnables posted to it (animation start, list focus) run
	 * there.
	 */
	Handler handler=new Handler();
	//Norwegian special characters Sort order
	String norwegian="< a=å=à,A=Å=À< b,B< c,C< d,D< e=é=ê,E=É=Ê< f,F< g,G< h,H< i,I< j,J< k,K< l,L< m,M< n,N< o=ø=ó=ò=ô,O=Ø=Ó=Ò=Ô< p,P< q,Q< r,R< s,S< t,T< u,U< v,V< w,W< x,X< y,Y< z,Z< æ,Æ" ; 
	// The layout and what a tap on a bar opens; AddPriceBarList lists the same bars for a price.
	int layout()
	{
		return R.layout.add_selection_search;
	}

	/**
	 * Reads the bar's row with getInformation and sets the static ReportSelection.selection and
	 * barid before switching the content view. If no row is found, those two fields keep whatever
	 * values they held before.
	 */
	void report(SharedPreferences cday, SetGetMethods obj)
	{
		// Once the counter reaches 8, only an alert is shown and no navigation happens.
		// The counter is reset only by the new-day check of a tap.
		if(cday.getInt("RSLimit", -1)>=8)
		{
			AlertDialog.Builder alertbox = new AlertDialog.Builder(AddSelectionBarList.this.getParent());
		            alertbox.setMessage(getResources().getString(R.string.report_selection_limit_alert));
		            alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() {
				// The only button just closes the alert.
				public void onClick(DialogInterface dialog, int which) {}
			});
		            AlertDialog alertDialog=alertbox.create();
		            alertDialog.show();
		}
		else
		{
			Intent myIntent=new Intent(AddSelectionBarList.this, ReportSelection.class);
			DBAdapter db=new DBAdapter(AddSelectionBarList.this);
			db.open();
			Cursor c = db.getInformation(obj.getId());
			if(c.moveToFirst())
			{
				// A null or non-numeric value in column 76 throws NumberFormatException here,
				// before the cursor and database are closed.
				ReportSelection.selection=Integer.parseInt(c.getString(76));
				ReportSelection.barid=obj.getId();
			}
			c.close();
			db.close();		
			// The switch happens even when the cursor had no row.
			Activity4.group.replaceContentView("ReportSelection", myIntent);
		}
	}

	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(layout());
		// Publishes this screen's number and context in Activity4's static fields.
		Activity4.id=110;
		Activity4.con=this;
		try 
		{	collator = new RuleBasedCollator(norwegian);} 
		catch (Exception e) 
		{e.printStackTrace(); collator = (RuleBasedCollator)Collator.getInstance();}
		TextView title=(TextView)findViewById(R.id.reportbartitle);
		title.setTypeface(MainActivity.dsbFont);
		ed=(EditText) findViewById(R.id.reportbarsearchbox);
		ed.setTypeface(MainActivity.dsFont);
		// Back on the search box swaps the group's content to TipUs. Returning false lets the key
		// event continue to its default handling as well.
		ed.setOnKeyListener(new View.OnKeyListener() {
		    public boolean onKey(View v, int keyCode, KeyEvent event) 
		    {
		    	if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK))
		    	{
		    		Log.i("Back event Trigered", "Back event");
		    		Intent myIntent=new Intent(v.getContext(), TipUs.class);
		    		Activity4.group.replaceContentView("TipUs", myIntent);
		    	}
		        return false; 
		    }
		});
		txtmsg1=(TextView)findViewById(R.id.getCloserToReport1);
		txtmsg1.setTypeface(MainActivity.dsFont);
		txtmsg2=(TextView)findViewById(R.id.getCloserToReport2);
		txtmsg2.setTypeface(MainActivity.dsFont);
		txtmsg3=(TextView)findViewById(R.id.getCloserToReport3);
		txtmsg3.setTypeface(MainActivity.dsFont);
		rlist=(RelativeLayout)findViewById(R.id.listviewrl);
		lv=(ListView)findViewById(R.id.reportbarlistview);
		// Search on the list moves focus to the search box and forces the soft keyboard open; Back
		// behaves as it does on the search box.
		lv.setOnKeyListener(new View.OnKeyListener() 
		{
		    public boolean onKey(View v, int keyCode, KeyEvent event) 
		    {
		    	if((event.getAction()==KeyEvent.ACTION_DOWN)&&(event.getKeyCode()==KeyEvent.KEYCODE_SEARCH))
		    	{
		    		ed.requestFocus();
					InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    		mgr.showSoftInput(ed, InputMethodManager.SHOW_FORCED); 
		    	}
		    	else if((event.getAction()==KeyEvent.ACTION_DOWN)&&(event.getKeyCode()==KeyEvent.KEYCODE_BACK))
		    	{
		    		Intent myIntent=new Intent(v.getContext(), TipUs.class);
		    		Activity4.group.replaceContentView("TipUs", myIntent);
		    	}
		        return false; 
		    }
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) 
			{
				// Hides the keyboard that filtering may have opened before leaving the list.
				InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(ed.getWindowToken(), 0);
				// Holds the start of the last day seen (CurrentDay) and two daily counters,
				// RPLimit and RSLimit; this class checks only RSLimit.
				SharedPreferences cday=getSharedPreferences("currentDay", 0);
				// Builds midnight of the current local day, e.g. 14:35:12.250 becomes 00:00:00.000
				// of the same date. Only HOUR_OF_DAY is zeroed: setting HOUR after it would let the
				// AM/PM field move the result to noon in the afternoon.
				Calendar cl=Calendar.getInstance();
				cl.set(Calendar.HOUR_OF_DAY, 0);
				cl.set(Calendar.MINUTE, 0);
				cl.set(Calendar.SECOND, 0);
				cl.set(Calendar.MILLISECOND, 0);
				// Reset the daily report limits when a new day has started
				if(cl.getTimeInMillis()>cday.getLong("CurrentDay", -1))
				{
					// A missing CurrentDay reads as -1, so the very first tap always resets. Each
					// key is written with its own commit.
					cday.edit().putLong("CurrentDay", cl.getTimeInMillis()).commit();
					cday.edit().putInt("RPLimit", 0).commit();
					cday.edit().putInt("RSLimit", 0).commit();
				}
				// The item comes from the list's adapter at the tapped position.
				report(cday, (SetGetMethods)lv.getItemAtPosition(position));
			}
			
		});
		ed.addTextChangedListener( new TextWatcher() 
		{   
			public void afterTextChanged(Editable p1)
			{}
			public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) 
			{}
			public void onTextChanged(CharSequence p1, int p2, int p3, int p4) 
			{
				// Text typed before the load finishes is not applied; onPostExecute does not
				// re-run the filter with the current text.
				if(AddSelectionBarList.this.adp!=null)
				{
					AddSelectionBarList.this.adp.filter(p1);
				}
			}
		});
		// Must run before SearchPubSync starts, because the task reads current_latitude and
		// current_longitude when it computes distances.
		getUserCurrentLocation();
		loading = (ImageView)findViewById(R.id.loading);
		// MyAnimationRoutineStart and MyAnimationRoutineStop both cast this background to
		// AnimationDrawable.
		loading.setBackgroundResource(R.anim.loadinganimation);
		new SearchPubSync(this).execute();
		// Posted, so it runs after onCreate has returned rather than while the activity is still
		// being created.
		handler.post(new Runnable() {
			
			public void run() 
			{
				MyAnimationRoutineStart();
			}
		});
	}
	private void getUserCurrentLocation()
	{
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are considered; null means none is enabled, and then no updates
        // are requested.
        String provider = locationManager.getBestProvider(new Criteria(), true);
        if(provider!=null)
        {
            System.out.println("Using provider: "+provider);
            // Asks for updates no more often than every 120000 ms or 10000 m.
            locationManager.requestLocationUpdates(provider,120000, 10000, locationListener);
        }
        // The GPS cached fix is preferred and the network one is the fallback; useLocation ignores
        // a null from either.
        Location myLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if(myLocation != null)
        {
            useLocation(myLocation);
        }
        else
        {
            myLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            useLocation(myLocation);
        }
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Unregisters the listener that getUserCurrentLocation may have registered.
		locationManager.removeUpdates(locationListener);
	}
    private class MyLocationListener implements LocationListener 
    {
        public void onLocationChanged(Location location)
        {
        }
        public void onStatusChanged(String provider, int status, Bundle extras)
        {}
        public void onProviderDisabled(String provider)
        {}
		public void onProviderEnabled(String provider)
		{}
    }
    private void useLocation(Location user_location)
	{
        if(user_location != null)
        {
    		current_longitude=user_location.getLongitude();
    		current_latitude=user_location.getLatitude();
        }
	}
    /**
     * Rows with empty coordinates get "0.0", so setLatitude and setLongitude always receive a
     * numeric string.
     */
    class SearchPubSync extends AsyncTask<URL, Integer, Long>
	{
			Context context;
			public SearchPubSync(Context context)
			{
				this.context=context;
			}
			@Override
			protected Long doInBackground(URL... urls) 
			{
				Log.v("SearchPubSync", "Start");
				// A row is kept only if its column 6 value is stored as a key in these
				// preferences.
				SharedPreferences lPref=getSharedPreferences("CountryPrefs", 0);
				DBAdapter db=new DBAdapter(context);
				db.open();
				Cursor c=db.getNearMePubList();
				if(c.moveToFirst())
    			{
                	// The loop runs getCount times and calls moveToNext without checking its
                	// result; moveToFirst above ensures at least one row exists.
                	for(int i=0;i<c.getCount();i++)
                	{
                		SetGetMethods obj=new SetGetMethods();
                		//Distance Calculate
                		if(c.getString(4)!=null&&!c.getString(4).equals(""))
                		{obj.setLatitude(c.getString(4));}
                		else
                		{obj.setLatitude("0.0");}
                		if(c.getString(5)!=null&&!c.getString(5).equals(""))
                		{obj.setLongitude(c.getString(5));}
                		else
                		{obj.setLongitude("0.0");}
                		obj.setDistance(current_latitude, current_longitude);
                		// For example, a distance of 1500.0 with its key present is kept, while
                		// 2500.0 is dropped whatever the key. Id, name and ratings are filled only
                		// for kept rows.
                		if(obj.getDistance()<=2000.0&&lPref.getString(c.getString(6), null)!=null)
                		{
	                		obj.setId(Integer.parseInt(c.getString(0)));
	                		obj.setName(c.getString(1));
	                		// A null or non-numeric column 2 makes Float.valueOf throw, and that
	                		// exception escapes doInBackground.
	                		obj.setRatings(Float.valueOf(c.getString(2)));
	                		obj.setNoOfRatings(c.getString(3));
	                		nmbarlist.add(obj);
                		}
                		c.moveToNext();
                	}
                }
				c.close();
				db.close();
				// Sorts by name with the Norwegian collator; for example å compares equal to a,
				// and æ sorts after z.
				Comparator<SetGetMethods> comperator = new Comparator<SetGetMethods>() 
				{
                	public int compare(SetGetMethods object1, SetGetMethods object2)
                	{
                	return collator.compare(object1.getName(), object2.getName());
                	}
  				};
  				Collections.sort(nmbarlist, comperator);
				return null;
			}
			public void onProgressUpdate(String... args)
			{
			}
			@Override
			protected void onPostExecute(Long result)
			{
				Log.v("SearchPubSync", "Finish");
				// Created here on the UI thread, only after nmbarlist is complete and sorted.
				adp=new NearMeBaseAdapter(context, nmbarlist, 2);
    			lv.setAdapter(adp);
    			MyAnimationRoutineStop();
    			// With no bars the three hint texts appear and the list container stays hidden.
    			// Otherwise the list is shown and focused 500 ms later.
    			if(nmbarlist.size()==0)
    			{
    				txtmsg1.setVisibility(View.VISIBLE);
	    			txtmsg2.setVisibility(View.VISIBLE);
	    			txtmsg3.setVisibility(View.VISIBLE);
    			}
    			else
    			{
    				rlist.setVisibility(View.VISIBLE);
    				handler.postDelayed(applyFocus, 500);
    			}
			}
	}
    /**
     * The search key only forces the keyboard open for the search box.
     */
    public boolean onSearchRequested()
    {
        Log.v("Search Option","Enabled");
        InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    	mgr.showSoftInput(ed, InputMethodManager.SHOW_FORCED); 
        return false; // don't go ahead and show the search box
    }
    private void MyAnimationRoutineStart()
	{
    	Log.v("Inside", "Animation Start");
		AnimationDrawable frameAnimation = (AnimationDrawable)loading.getBackground();
		frameAnimation.start();
	}
	/**
	 * Also hides the loading view, so it disappears once the list or the hints are shown.
	 */
	private void MyAnimationRoutineStop()
	{
		Log.v("Inside", "Animation Stop");
		AnimationDrawable frameAnimation = (AnimationDrawable)loading.getBackground();
		frameAnimation.stop();
		loading.setVisibility(View.INVISIBLE);
	}
    /**
     * Posted with a delay from onPostExecute, so the list takes focus after it has been made
     * visible.
     */
    Runnable applyFocus  = new Runnable(){
		public void run()
		{
			lv.requestFocus();
			Log.v("List View Focused",""+lv.isFocused());
		}
	};
	
}
