/*
 * Shows one bar's details on a single Android screen. A database row for Bar_id is read into
 * static fields, a layout is picked by how many friend rows exist, and today's beer and prices are
 * shown; touching or dragging across a day bar switches to another weekday. Each day is shown in
 * one of two ways, chosen by its Same flag: a single price pair, or a Price pair and an EvPrice
 * pair with the day's Diff text. The heart button toggles a local favourite and keeps inserted and
 * deleted marker rows in step; when FaceBook.facebook has a valid session, PostInsFavId or
 * PostDelFavId posts the marked ids, and a reply containing "<id>" clears the markers. onCreate
 * must call getUserCurrentLocation and processInfo before any view or report button reads
 * current_latitude, lat, lng or the static fields.
 */
package com.teldabex.no.beerprice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Bar details live in static fields, so every instance and any other class reading them sees the
 * last bar loaded by processInfo.
 *
 * This screen shows one bar: name, address, the beer and prices for a chosen weekday, who reported
 * them, and buttons that lead to the map, reports, images, friends, contact and ratings. All bar
 * data is read from static fields filled in before the activity starts. Every navigation goes
 * through the tab group selected by MainActivity.tabFlag instead of starting a new activity,
 * except for the image gallery.
 */
public class Information extends TrackedActivity{
	/**
	 * Picks where onCreate stores this activity and which title it shows. 1 and 2 both go to
	 * Activity1, with ids 1114 and 1124. 3 goes to Activity2 and 4 to Activity3. Any other value
	 * stores the activity nowhere. Only value 1 swaps the title from CityName to the near_me
	 * string. Being static, it keeps whatever the last caller set until something sets it again.
	 */
	static int cameFromFlag;
	 
	ArrayList<SetGetMethods> options = new ArrayList<SetGetMethods>();
	/**
	 * Bar_id selects the row processInfo loads. It is the key for every friend, favourite, marker,
	 * image and rating query, and it is copied to ReportPrice3.barid and ReportSelection.barid
	 * before those screens open. TotalBrand is parsed from column 76; a value above zero is shown
	 * as a count, and it is handed to ReportSelection.selection.
	 */
	public static int Bar_id,TotalBrand;
	/**
	 * Average rating shown by the RatingBar, parsed from column 77 with Float.valueOf, so that
	 * column must hold decimal text such as "3.5".
	 */
	public static float Ratings;
	/**
	 * Each weekday has a Same flag, a Diff text and two groups of four strings: Price, Price05,
	 * CB, CS, then the same four with Ev in the name. A Same value of exactly "1" shows one price
	 * pair for the day; anything else takes the two-price path, which compares Price and EvPrice
	 * with the literal "0". Prices stay as text throughout and are parsed to int only when a
	 * report button copies them. Only the Same fields get a "0" default when their column is null.
	 */
	public static String CityName="",BarName="",BarAddress="",SunSame="",SunDiff="",MonSame="",MonDiff="",TueSame="",TueDiff="",WedSame="",WedDiff="",
			ThuSame="",ThuDiff="",FriSame="",FriDiff="",SatSame="",SatDiff="",SunPrice="",SunPrice05="",SunCB="",SunCS="",
			MonPrice="",MonPrice05="",MonCB="",MonCS="",TuePrice="",TuePrice05="",TueCB="",TueCS="",WedPrice="",WedPrice05="",WedCB="",WedCS="",
			ThuPrice="",ThuPrice05="",ThuCB="",ThuCS="",FriPrice="",FriPrice05="",FriCB="",FriCS="",
			SatPrice="",SatPrice05="",SatCB="",SatCS="",SunEvPrice="",SunEvPrice05="",SunEvCB="",SunEvCS="",MonEvPrice="",MonEvPrice05="",MonEvCB="",MonEvCS="",
			TueEvPrice="",TueEvPrice05="",TueEvCB="",TueEvCS="",WedEvPrice="",WedEvPrice05="",WedEvCB="",WedEvCS="",ThuEvPrice="",ThuEvPrice05="",ThuEvCB="",
			ThuEvCS="",FriEvPrice="",FriEvPrice05="",FriEvCB="",FriEvCS="",SatEvPrice="",SatEvPrice05="",SatEvCB="",SatEvCS="",
			ModByAdmin="",ReportedBy="",LastUpdateTime="",NoOfRatings="";
	 /**
	  * Row count from getFriendFavList for this bar and user. Zero selects layout pub_info_two;
	  * anything else selects pub_info_one and also styles and wires the friend label, count and
	  * button. It starts at 0 on each new instance.
	  */
	 int Friend=0;
	/**
	 * The price views come in two pairs. pricebeforetxt and cpbeforetxt are written only when a
	 * day has two nonzero prices. priceaftertxt and cpaftertxt are written for every day shown,
	 * with either a price or "- kr". price_msg carries the same_price, no_price_txt or
	 * different_price text for the chosen day.
	 */
	TextView title,pricebeforetxt,priceaftertxt,beertypetxt,beerquantitytxt,reportedusertxt,convertedtxt,cpbeforetxt,cpaftertxt,price_msg;
	/**
	 * Horizontal strip whose background image marks the selected weekday; its touch listener
	 * chooses a day from the touch's x position.
	 */
	LinearLayout daybar;
	Display display;
	/**
	 * Heart button; its background is pub_heart_selected while favorite is 1 and pub_heart while
	 * favorite is 0.
	 */
	Button fav;
	/**
	 * Favourite state for this bar and user. onCreate sets it from CheckFavorite, and each heart
	 * tap flips it, so its value before a tap decides whether that tap inserts or deletes.
	 */
	int favorite;
	/**
	 * Comma-joined ids rebuilt on each heart tap from the inserted or the deleted marker rows. It
	 * is then handed to PostInsFavId or PostDelFavId as the pub_id value.
	 */
	StringBuilder idlist;
	
	/**
	 * Display width in pixels, read once in onCreate. Only 240, 320 and 480 have day-bar bands, so
	 * on any other width a touch on the day bar changes nothing on screen.
	 */
	int width;
	/**
	 * Bar coordinates as text from columns 79 and 80. Both report buttons pass them to
	 * SetGetMethods to measure the distance from the user.
	 */
	String lat, lng;
	/**
	 * Receives the updates requested in getUserCurrentLocation. All four callbacks have empty
	 * bodies, so current_latitude and current_longitude only ever come from the last known fix
	 * read at start.
	 */
	private class MyLocationListener implements LocationListener {

		public void onLocationChanged(Location location) {

		}

		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		public void onProviderEnabled(String provider) {

		}

		public void onProviderDisabled(String provider) {

		}
	}


    /**
     * Number of image rows for Bar_id. onCreate sets it only when getImageList returns rows, so it
     * stays 0 otherwise, and the picture button then opens ImagesNone instead of the gallery.
     */
    int noofimage;
	/**
	 * Set in getUserCurrentLocation, which onCreate calls first; onDestroy relies on it being set
	 * to remove the listener.
	 */
	protected LocationManager locationManager;
	/**
	 * One listener instance is kept, so the object registered in getUserCurrentLocation is the
	 * same one removeUpdates unregisters in onDestroy.
	 */
	private LocationListener listener = new MyLocationListener();
	/**
	 * User position in degrees, written only by useLocation. If neither provider has a last known
	 * fix, both keep the field default 0.0, and the report buttons then measure the distance from
	 * that point.
	 */
	private double current_latitude, current_longitude;
	/**
	 * Registers the listener with the best enabled provider, then reads the last known GPS fix at
	 * once, or the network one, so the report buttons have a position without waiting for any
	 * callback.
	 */
	private void getUserCurrentLocation() {
		
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		// An empty Criteria with enabledOnly set to true returns the best provider that is
		// currently enabled, or null when none is enabled.
		String provider = locationManager.getBestProvider(criteria, true);

		
		// With no enabled provider no updates are requested, but the last known locations below
		// are still read.
		if (provider != null) { 
			System.out.println("Using provider: " + provider);
		    
		    // Asks for updates no more often than every 120000 ms (2 × 60 × 1000) and only after a
		    // move of 10000 m; they are delivered to listener.
		    locationManager.requestLocationUpdates(provider, 2 * 60 * 1000, 10000, listener);
		}
		
	    
	    // getLastKnownLocation returns a cached fix, or null, without waiting, so onCreate does
	    // not block here.
	    Location location = locationManager
	    		.getLastKnownLocation(LocationManager.GPS_PROVIDER);

	    // Fall back to the network provider when no GPS fix is known
	    if (location != null) {
	    	useLocation(location);
	    } else {
	    	Location locationnet = locationManager
	        		.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	    	
	    	// useLocation ignores null, so if the network provider has no fix either,
	    	// current_latitude and current_longitude keep the values they already had.
	    	useLocation(locationnet);
	    }
	}
	
	/**
	 * Calls the superclass first, then unregisters listener so the location service stops sending
	 * updates to a destroyed activity. locationManager is always set by then because onCreate
	 * calls getUserCurrentLocation before anything else.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationManager.removeUpdates(listener);
	}
	
	/**
	 * Copies a fix into current_latitude and current_longitude; a null fix leaves both unchanged.
	 */
	private void useLocation(Location _location) {
		if (_location != null) {
			
			current_longitude = _location.getLongitude();
			current_latitude = _location.getLatitude();

		
		}
	}

	// Loads the selected bar's details into the static fields, by column position
	public void processInfo()
	{
		// Opens its own DBAdapter and closes it after reading, separate from the connection
		// onCreate opens next for the friend and favourite queries.
		DBAdapter db = new DBAdapter(this);
		db.open(); 

		
	// getInformation returns the row for Bar_id, and its columns are read purely by position.
	// Columns 0 to 2 are city, name and address, and 3 to 16 are the Same and Diff pairs from
	// Sunday to Saturday. Then come two 28-column price blocks, 17 to 44 and 45 to 72, and the
	// trailing details in 73 to 80.
	Cursor c= db.getInformation(Bar_id);
	// On an empty cursor this block is skipped. Every static field keeps the previous bar's
	// values, or the initial empty strings on first use, and lat and lng stay null on this new
	// instance.
	if (c.moveToFirst())
	{
		CityName = c.getString(0);
		BarName = c.getString(1);
		BarAddress = c.getString(2);
		// Same flags sit at the odd columns 3, 5 and so on up to 15. When null they become "0",
		// which sends that day down the two-price path. A non-null value is kept as it is, so only
		// the exact text "1" selects the one-price path.
		if(c.getString(3)!=null)
			SunSame=c.getString(3);
		else
			SunSame="0";
		// Diff texts at the even columns 4 to 16 are taken as they are. They are only shown when a
		// day has two nonzero prices, appended after the different_price string.
		SunDiff = c.getString(4);
		if(c.getString(5)!=null)
			MonSame=c.getString(5);
		else
			MonSame="0";
		MonDiff = c.getString(6);
		if(c.getString(7)!=null)
			TueSame=c.getString(7);
		else
			TueSame="0";
		TueDiff = c.getString(8);
		if(c.getString(9)!=null)
			WedSame=c.getString(9);
		else
			WedSame="0";
		WedDiff = c.getString(10);
		if(c.getString(11)!=null)
			ThuSame=c.getString(11);
		else
			ThuSame="0";
		ThuDiff = c.getString(12);
		if(c.getString(13)!=null)
			FriSame=c.getString(13);
		else
			FriSame="0";
		FriDiff = c.getString(14);
		if(c.getString(15)!=null)
			SatSame=c.getString(15);
		else
			SatSame="0";
		SatDiff = c.getString(16);
		// The first price block starts at column 17, with four columns per day in the order Price,
		// Price05, CB, CS, Sunday first. For day index d (Sunday 0), Price sits at 17 + 4d, so
		// Wednesday (d = 3) reads 29 to 32 and Saturday (d = 6) reads 41 to 44.
		SunPrice=c.getString(17);
		SunPrice05=c.getString(18);
		SunCB=c.getString(19);
		SunCS=c.getString(20);
		MonPrice=c.getString(21);
		MonPrice05=c.getString(22);
		MonCB=c.getString(23);
		MonCS=c.getString(24);
		TuePrice=c.getString(25);
		TuePrice05=c.getString(26);
		TueCB=c.getString(27);
		TueCS=c.getString(28);
		WedPrice=c.getString(29);
		WedPrice05=c.getString(30);
		WedCB=c.getString(31);
		WedCS=c.getString(32);
		ThuPrice=c.getString(33);
		ThuPrice05=c.getString(34);
		ThuCB=c.getString(35);
		ThuCS=c.getString(36);
		FriPrice=c.getString(37);
		FriPrice05=c.getString(38);
		FriCB=c.getString(39);
		FriCS=c.getString(40);
		SatPrice=c.getString(41);
		SatPrice05=c.getString(42);
		SatCB=c.getString(43);
		SatCS=c.getString(44);
		// The Ev block has the same shape, shifted by 28 columns. EvPrice for day index d is at 45
		// + 4d, so Sunday reads 45 to 48 and Saturday reads 69 to 72.
		SunEvPrice=c.getString(45);
		SunEvPrice05=c.getString(46);
		SunEvCB=c.getString(47);
		SunEvCS=c.getString(48);
		MonEvPrice=c.getString(49);
		MonEvPrice05=c.getString(50);
		MonEvCB=c.getString(51);
		MonEvCS=c.getString(52);
		TueEvPrice=c.getString(53);
		TueEvPrice05=c.getString(54);
		TueEvCB=c.getString(55);
		TueEvCS=c.getString(56);
		WedEvPrice=c.getString(57);
		WedEvPrice05=c.getString(58);
		WedEvCB=c.getString(59);
		WedEvCS=c.getString(60);
		ThuEvPrice=c.getString(61);
		ThuEvPrice05=c.getString(62);
		ThuEvCB=c.getString(63);
		ThuEvCS=c.getString(64);
		FriEvPrice=c.getString(65);
		FriEvPrice05=c.getString(66);
		FriEvCB=c.getString(67);
		FriEvCS=c.getString(68);
		SatEvPrice=c.getString(69);
		SatEvPrice05=c.getString(70);
		SatEvCB=c.getString(71);
		SatEvCS=c.getString(72);
		// Columns 73 to 75 hold ModByAdmin, ReportedBy and LastUpdateTime. ReportedBy decides
		// which reporter line onCreate shows, and LastUpdateTime must split on dots into at least
		// three parts.
		ModByAdmin=c.getString(73);
		ReportedBy=c.getString(74);
		LastUpdateTime=c.getString(75);
		// parseInt expects integer text in column 76. Anything else, including null or an empty
		// string, throws NumberFormatException out of processInfo and so out of onCreate.
		TotalBrand=Integer.parseInt(c.getString(76));
		Ratings=Float.valueOf(c.getString(77));
		NoOfRatings=c.getString(78);
		// The bar coordinates go into instance fields rather than statics, so they belong to this
		// activity only; the report buttons read them from here.
		lat=c.getString(79);
		lng=c.getString(80);
	
	}
	// The cursor is closed before its database, so no cursor outlives the connection it was read
	// from.
	c.close();
	db.close();
	}
	
	
	/**
	 * Builds the screen in a fixed order: location, bar data, layout choice, views, then
	 * listeners. processInfo has to run before setContentView, because the layout depends on
	 * Friend, and before any view reads the static bar fields.
	 */
	public void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		// Runs first so locationManager is set for onDestroy and a last known fix, if any, is in
		// place before either report button can be pressed.
		getUserCurrentLocation();
		processInfo();
		// uPrefs holds the user's Uid, which keys the friend and favourite queries here and the
		// marker queries in the heart listener.
		SharedPreferences info = getSharedPreferences("uPrefs", 0);
		 // This connection stays open across the friend and favourite queries and is closed once
		 // the heart state has been set.
		 DBAdapter database = new DBAdapter(this);
			database.open();
		 // The stored Uid is passed as it is; getFriendFavList turns a null or empty one into "-1".
		 Cursor cursor = database.getFriendFavList(Bar_id,info.getString("Uid", null));
		 // Friend becomes the number of rows; with no rows it stays 0.
		 if(cursor.getCount()>0)
		 {
			 Friend = cursor.getCount();
		 }
		 cursor.close();
		 // Two layouts: pub_info_two when there are no friend rows, pub_info_one otherwise. The
		 // friend views are looked up later only when Friend is nonzero, matching this choice.
		 if(Friend ==0)
		 {
			 setContentView(R.layout.pub_info_two);
	     }
		 else
		 {
			 setContentView(R.layout.pub_info_one); 
		 }
		 // Stores this activity and an id in the static id and con fields of Activity1, Activity2
		 // or Activity3, chosen by cameFromFlag. Values 1 and 2 both use Activity1, with ids 1114
		 // and 1124. Value 3 uses Activity2 with id 2, and value 4 uses Activity3 with id 3.
		 if(cameFromFlag ==1)
		 {
			 Activity1.id = 1114;
			 Activity1.con = Information.this;
		 }
		 else if(cameFromFlag == 2)
		 {
			 Activity1.id = 1124;
			 Activity1.con = Information.this;
		 }
		 else if(cameFromFlag == 3)
		 {
			 Activity2.id = 2;
			 Activity2.con = Information.this;
		 }
		 else if(cameFromFlag == 4)
		 {
			 Activity3.id = 3;
			 Activity3.con = Information.this;
		 }
		 // Titles and labels use MainActivity.dsbFont throughout; the value fields further down
		 // use MainActivity.dsFont.
		 title =(TextView)findViewById(R.id.pub_info_title);
		 title.setTypeface(MainActivity.dsbFont);
		 // The map button first sets VisIKart.fromFlag to 1, then replaces the content of the tab
		 // group picked by MainActivity.tabFlag. A tabFlag other than 0, 1 or 2 still sets the
		 // flag but opens nothing.
		 Button map = (Button)findViewById(R.id.pub_info_map_btn);
		 map.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
	
				// Set before navigating, so the value is already there when VisIKart is created.
				VisIKart.fromFlag = 1;							
				// All three branches build the same Intent and differ only in which group's
				// replaceContentView receives it under the tag VisIKart.
				if(MainActivity.tabFlag ==0 )
				{
					Intent myIntent = new Intent(arg0.getContext(), VisIKart.class);
			     	Activity1.group.replaceContentView("VisIKart",myIntent);					
				}
				else if(MainActivity.tabFlag ==1 )
				{
					Intent myIntent = new Intent(arg0.getContext(), VisIKart.class);
			     	Activity2.group.replaceContentView("VisIKart",myIntent);
				}
				else if(MainActivity.tabFlag ==2)
				{
					Intent myIntent = new Intent(arg0.getContext(), VisIKart.class);
			     	Activity3.group.replaceContentView("VisIKart",myIntent);
				}
				
			}
		});


		 // The title shows near_me for cameFromFlag 1 and CityName for every other value,
		 // including 2, 3 and 4.
		 if(cameFromFlag ==1)
		 {
		 title.setText(this.getResources().getString(R.string.near_me));
		 }
		 else
		 {
		 title.setText(CityName);
		 }
		 fav = (Button)findViewById(R.id.pub_name_heart);
		 // check whether it was a particular user favorite or do not
		 Cursor cfav = database.CheckFavorite(Bar_id,info.getString("Uid", null));
		 
		  // Any matching row counts as a favourite. favorite and the heart image are set together,
		  // so the first tap goes the right way.
		  if(cfav.getCount()>0){ 
			  
			  favorite = 1;
			  fav.setBackgroundResource(R.drawable.pub_heart_selected); 
			  } 
		  else
		  { 	
			  favorite=0; 
			  fav.setBackgroundResource(R.drawable.pub_heart); 
		  }
		 
		 
		 // Both cursors and the database are closed here; every later query opens a fresh
		 // DBAdapter of its own.
		 cfav.close();
		 database.close();
		 
	 // Each tap flips favorite, updates the local tables and, with a valid session, posts the
	 // pending ids. Adding ensures an inserted marker exists and drops any deleted marker for this
	 // bar. Removing does the reverse, so after a tap the bar is pending in at most one marker
	 // list as the check methods report them.
	 fav.setOnClickListener(new View.OnClickListener() {
			
		public void onClick(View arg0) {
	
			// uPrefs is read again inside the listener because the info local in onCreate is not
			// final, and an anonymous class can only capture final locals.
			SharedPreferences info = getSharedPreferences("uPrefs", 0);
			// A new connection for each tap, closed at the end of the listener whichever branch
			// runs.
			DBAdapter db = new  DBAdapter(arg0.getContext());
			db.open();
			// 0 means the bar is not yet a favourite, so this tap adds it.
			if(favorite==0)
			  {	 				  
				  fav.setBackgroundResource(R.drawable.pub_heart_selected); 
				  favorite=1;
				  
				  // The favourite row is written locally before the markers are touched, so the
				  // local state is right even if the post never happens.
				  db.insertFavorite(Bar_id,info.getString("Uid", null));
				  
				  Cursor cif = db.CheckInsertedFavorite(Bar_id,info.getString("Uid", null));					  
				  
				  // addInsertedFavorite runs only when CheckInsertedFavorite finds no row, so
				  // repeated add taps do not add a second marker for the same bar and user.
				  if(cif.getCount()>0){}else
				  {
					  db.addInsertedFavorite(Bar_id,info.getString("Uid", null));
				  }
				  cif.close();					 
				  
				  Cursor cdf = db.CheckDeletedFavorite(Bar_id,info.getString("Uid", null));
				  
				  // A deleted marker left from an earlier removal is dropped, since the bar is a
				  // favourite again.
				  if(cdf.getCount()>0){
					  db.removeDeletedFavorite(Bar_id,info.getString("Uid", null));}
				  cdf.close();		    						  
				 		 
				 // idlist is rebuilt from scratch on every tap. It holds every inserted marker for
				 // the user, not only this bar, so earlier unsent additions go out with this one.
				 idlist = new StringBuilder();
				Cursor c = db.getAllInsertedFavorite(info.getString("Uid", null));				
				// Joins column 0 of the rows with commas. One row gives just its value, and rows
				// 7, 9 and 15 give "7,9,15". With no rows, neither branch runs and idlist stays
				// empty.
				if (c.getCount() == 1) 
				{
					idlist.append(c.getString(0));
				} 
				else if (c.getCount() > 1) 
				{
					idlist.append(c.getString(0));
					c.moveToNext();
					for (int i = 1; i < c.getCount(); ++i) 
					{
						idlist.append("," + c.getString(0));
						c.moveToNext();
				     }
			   }			 
			 c.close();
			 
			// Posts only when FaceBook.facebook reports a valid session; otherwise the markers
			// simply stay in the database.
			if(FaceBook.facebook.isSessionValid())
			{
				Log.v("Inside", "Fav Button Valid Check");
				// Runs the post on a background thread. The empty URL array is accepted but never
				// read, because doInBackground does not look at its arguments.
				new PostInsFavId(arg0.getContext(), idlist.toString()).execute(new URL[0]);
			}		
		   }
			    else
			    	  {				    
			    		// Removing: the heart and the flag go back to unselected before the
			    		// database work.
			    		fav.setBackgroundResource(R.drawable.pub_heart); 
			    		favorite=0;
			    		
			    		// The favourite row is deleted locally first, so the screen and the local
			    		// table agree whether or not the post runs.
			    		db.deleteFavorite(Bar_id,info.getString("Uid", null));
			    		
			    		Cursor cdf = db.CheckDeletedFavorite(Bar_id,info.getString("Uid", null));
						  
						  // addDeletedFavorite runs only when no deleted marker exists yet for
						  // this bar and user, so repeated removals leave a single marker.
						  if(cdf.getCount()>0){}else
						  {
							  db.addDeletedFavorite(Bar_id,info.getString("Uid", null));
						  }
						  cdf.close();
						  
						  Cursor cif = db.CheckInsertedFavorite(Bar_id,info.getString("Uid", null));
						  
						  Log.v("cif count",String.valueOf(cif.getCount()));
						  
						  // An inserted marker still waiting for this bar is removed, so a later
						  // add post will not ask the server to store it.
						  if(cif.getCount() >0){db.removeInsertedFavorite(Bar_id,info.getString("Uid", null));}
						  cif.close();
						  
			    		 // Same comma join as the add path, here over every deleted marker for the
			    		 // user, e.g. rows 3 and 8 give "3,8".
			    		 idlist = new StringBuilder();
			 			Cursor c = db.getAllDeletedFavorite(info.getString("Uid", null));
			 			
			 			
			 			if (c.getCount() == 1) 
			 			{
			 				idlist.append(c.getString(0));
			 			} 
			 			else if (c.getCount() > 1) 
			 			{
			 				idlist.append(c.getString(0));
			 				c.moveToNext();
			 				for (int i = 1; i < c.getCount(); ++i) 
			 				{
			 					idlist.append("," + c.getString(0));
			 					c.moveToNext();
			 			     }
			 		   }
		  
			 			c.close();
		  
			 		if(FaceBook.facebook.isSessionValid())
			 		{	
			 			// PostDelFavId sends the list, and a reply containing "<id>" clears the
			 			// deleted markers.
			 			new PostDelFavId(arg0.getContext(),idlist.toString()).execute(new URL[0]);
			 		}					
		      }
			// Closed after either branch, right after the AsyncTask is started; the task opens its
			// own DBAdapter in onPostExecute.
			db.close();
       }

	});			
			
		 // Name and address are filled once from the statics that processInfo loaded.
		 TextView barname =(TextView)findViewById(R.id.pub_name_txt);
		 barname.setTypeface(MainActivity.dsbFont);
		 barname.setText(BarName);
		 
		 TextView baradd =(TextView)findViewById(R.id.pub_address);
		 baradd.setTypeface(MainActivity.dsbFont);
		 baradd.setText(BarAddress);	 
		 
		 // The day labels only get the bold font; their text comes from the layout.
		 TextView monday =(TextView)findViewById(R.id.monday);
		 monday.setTypeface(MainActivity.dsbFont);
		 
		 TextView tuesday =(TextView)findViewById(R.id.tuesday);
		 tuesday.setTypeface(MainActivity.dsbFont);
		 
		 TextView wednesday =(TextView)findViewById(R.id.wednesday);
		 wednesday.setTypeface(MainActivity.dsbFont);
		 
		 TextView thursday =(TextView)findViewById(R.id.thursday);
		 thursday.setTypeface(MainActivity.dsbFont);
		 
		 TextView friday =(TextView)findViewById(R.id.friday);
		 friday.setTypeface(MainActivity.dsbFont);
		 
		 TextView saturday =(TextView)findViewById(R.id.saturday);
		 saturday.setTypeface(MainActivity.dsbFont);
		 
		 TextView sunday =(TextView)findViewById(R.id.sunday);
		 sunday.setTypeface(MainActivity.dsbFont);
		 
		 // price_msg later gets same_price, no_price_txt, or different_price followed by the day's
		 // Diff text, depending on the prices.
		 price_msg = (TextView)findViewById(R.id.different_rates_at);
		 price_msg.setTypeface(MainActivity.dsbFont);
		 
		 beertypetxt = (TextView)findViewById(R.id.beer_name);
		 beertypetxt.setTypeface(MainActivity.dsFont);
		 
		 beerquantitytxt = (TextView)findViewById(R.id.beer_quantity);
		 beerquantitytxt.setTypeface(MainActivity.dsFont);
		 
		 pricebeforetxt = (TextView)findViewById(R.id.before_price);
		 pricebeforetxt.setTypeface(MainActivity.dsFont);
		 
		 priceaftertxt = (TextView)findViewById(R.id.after_price);
		 priceaftertxt.setTypeface(MainActivity.dsFont);
		 
		 // The converted line has fixed text. cpbeforetxt and cpaftertxt beside it show the
		 // Price05 and EvPrice05 values.
		 convertedtxt = (TextView)findViewById(R.id.convtxt);
		 convertedtxt.setTypeface(MainActivity.dsFont);
		 convertedtxt.setText(this.getResources().getString(R.string.converted_msg));
		 
		 cpbeforetxt = (TextView)findViewById(R.id.before_price2);
		 cpbeforetxt.setTypeface(MainActivity.dsFont);
		 
		 cpaftertxt = (TextView)findViewById(R.id.after_price2);
		 cpaftertxt.setTypeface(MainActivity.dsFont);
		 
		 // Filled after the price switch with the reporter and the formatted LastUpdateTime.
		 reportedusertxt = (TextView)findViewById(R.id.fb_friend_reported);
		 reportedusertxt.setTypeface(MainActivity.dsFont);
		 
		 
		 // The day bar's background is swapped to a pub_<day>_selected image to mark which day's
		 // prices are on screen.
		 daybar = (LinearLayout)findViewById(R.id.day_selector);

		 // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so case 1 below is Sunday, while
		 // the touch bands further down run Monday first, from the left.
		 final Calendar obj = Calendar.getInstance();
		 final int currDay = obj.get(Calendar.DAY_OF_WEEK);
			// Shows today's prices once at start. pricebeforetxt and cpbeforetxt need no clearing
			// here because the layout has just been set.
			switch(currDay)
			{
			// Sunday. With SunSame "1" a single pair is shown; any other SunSame lets SunPrice and
			// SunEvPrice decide among four outcomes.
			case 1: daybar.setBackgroundResource(R.drawable.pub_sunday_selected);
					if(SunSame.equals("1")){
						  beertypetxt.setText(SunCB);
						  // Only the first space-separated word of SunCS is kept and " l" is
						  // added, so "0,4 x" becomes "0,4 l"; an empty SunCS gives just " l".
						  String[] tmp = SunCS.split(" ");							 
					      beerquantitytxt.setText(tmp[0]+" l");							      
					    // On the one-price path a price of "0" means none is recorded: message
					    // no_price_txt and "- kr" in both after fields.
					    if(SunPrice.equals("0"))
					     {
						    price_msg.setText(this.getResources().getString(R.string.no_price_txt));	
						    priceaftertxt.setText("- kr");
						    cpaftertxt.setText("- kr");
					     }
					    else{				    								    			
					       // String.valueOf of a String returns the same text, so SunPrice "45"
					       // shows as "45 kr".
					       price_msg.setText(this.getResources().getString(R.string.same_price));
					       priceaftertxt.setText(String.valueOf(SunPrice)+" kr");
					       cpaftertxt.setText(String.valueOf(SunPrice05)+" kr");
					     }
					          }
					  else
					 {
						  // Two-price path. For SunPrice/SunEvPrice, 0/0 shows no price; 45/0
						  // shows 45 as the only price; 0/50 still shows no price; 45/50 shows
						  // both together with SunDiff.
						  beertypetxt.setText(SunCB);
						  String[] tmp = SunCS.split(" ");							 
					      beerquantitytxt.setText(tmp[0]+" l");
					    // Both zero: nothing to show, same output as the one-price "0" case.
					    if(SunPrice.equals("0") && SunEvPrice.equals("0"))
					     {
						    price_msg.setText(this.getResources().getString(R.string.no_price_txt));	
						    priceaftertxt.setText("- kr");
						    cpaftertxt.setText("- kr");
					     }
					     else if(!SunPrice.equals("0") && SunEvPrice.equals("0"))
					     {
						    // Only the first price is known, so the day is shown like a one-price
						    // day, with same_price.
						    price_msg.setText(this.getResources().getString(R.string.same_price));
						    priceaftertxt.setText(String.valueOf(SunPrice)+" kr");
						    cpaftertxt.setText(String.valueOf(SunPrice05)+" kr");
					     }
					     else if(SunPrice.equals("0") && !SunEvPrice.equals("0"))
					     {
						    // An EvPrice without a first price is not shown; the screen reads as
						    // no price, exactly like 0/0.
						    price_msg.setText(this.getResources().getString(R.string.no_price_txt));	
						    priceaftertxt.setText("- kr");
						    cpaftertxt.setText("- kr");
					     }
					    else 
					     {
						    // Both prices are nonzero. The first pair goes to the before fields
						    // and the Ev pair to the after fields, and SunDiff follows the
						    // different_price string after one space.
						    price_msg.setText(this.getResources().getString(R.string.different_price) +" "+SunDiff);	
						    pricebeforetxt.setText(String.valueOf(SunPrice)+" kr");
						    cpbeforetxt.setText(String.valueOf(SunPrice05)+" kr");
						    priceaftertxt.setText(String.valueOf(SunEvPrice)+" kr");
						    cpaftertxt.setText(String.valueOf(SunEvPrice05)+" kr");
					     }
					  }
			break;
			// Monday follows the same rules with the Mon fields; MonSame "1" shows only MonPrice
			// and MonPrice05.
			case 2:
				daybar.setBackgroundResource(R.drawable.pub_monday_selected);
				if(MonSame.equals("1"))
				{
						  beertypetxt.setText(MonCB);
						  // MonCS keeps its first word only; "0,5 y" would show as "0,5 l".
						  String[] tmp = MonCS.split(" ");							 
					      beerquantitytxt.setText(tmp[0]+" l");
					     if(MonPrice.equals("0"))
					     {
						    price_msg.setText(this.getResources().getString(R.string.no_price_txt));	
						    priceaftertxt.setText("- kr");
						    cpaftertxt.setText("- kr");
					     }
					    else{				    								    			
					       price_msg.setText(this.getResources().getString(R.string.same_price));
					         priceaftertxt.setText(String.valueOf(MonPrice)+" kr");
					         cpaftertxt.setText(String.valueOf(MonPrice05)+" kr");
					     }	
				 }
				else
				{
						  beertypetxt.setText(MonCB);
						  String[] tmp = MonCS.split(" ");							 
					      beerquantitytxt.setText(tmp[0]+" l");
					     // Example: MonPrice "40" with MonEvPrice "0" skips this branch and lands
					     // in the next one, showing "40 kr" with same_price.
					     if(MonPrice.equals("0") && MonEvPrice.equals("0"))
					     {
						    price_msg.setText(this.getResources().getString(R.string.no_price_txt));	
						    priceaftertxt.setText("- kr");
						    cpaftertxt.setText("- kr");
					     }
					     else if(!MonPrice.equals("0") && MonEvPrice.equals("0"))
					     {
						    price_msg.setText(this.getResources().getString(R.string.same_price));
						    priceaftertxt.setText(String.valueOf(MonPrice)+" kr");
						    cpaftertxt.setText(String.valueOf(MonPrice05)+" kr");
					     }
					     else if(MonPrice.equals("0") && !MonEvPrice.equals("0"))
					     {
						    // MonPrice "0" with MonEvPrice "55" shows no_price_txt and "- kr"; the
						    // 55 is not displayed.
						    price_msg.setText(this.getResources().getString(R.string.no_price_txt));	
						    priceaftertxt.setText("- kr");
						    cpaftertxt.setText("- kr");
					     }
					    else 
					     {
						    // With "40" and "55", before reads "40 kr", after reads "55 kr", and
						    // MonDiff is appended to the message.
						    price_msg.setText(this.getResources().getString(R.string.different_price) +" "+MonDiff);	
						    pricebeforetxt.setText(String.valueOf(MonPrice)+" kr");
						    cpbeforetxt.setText(String.valueOf(MonPrice05)+" kr");
						    priceaftertxt.setText(String.valueOf(MonEvPrice)+" kr");
						    cpaftertxt.setText(String.valueOf(MonEvPrice05)+" kr");
					     }
				 }
				break;
			// Tuesday, with the Tue fields and the same one-price and two-price rules.
			case 3:
				daybar.setBackgroundResource(R.drawable.pub_tuesday_selected);
				// TueSame "1" ignores TueEvPrice entirely, even when it is nonzero.
				if (TueSame.equals("1"))
				{
					beertypetxt.setText(TueCB);
					String[] tmp = TueCS.split(" ");
					beerquantitytxt.setText(tmp[0] + " l");
					if (TuePrice.equals("0")) {
						price_msg.setText(this.getResources().getString(
								R.string.no_price_txt));
						priceaftertxt.setText("- kr");
						cpaftertxt.setText("- kr");
					} else {
						price_msg.setText(this.getResources().getString(
								R.string.same_price));
						priceaftertxt.setText(String.valueOf(TuePrice) + " kr");
						cpaftertxt.setText(String.valueOf(TuePrice05) + " kr");
					}
				}
				else 
				{
					beertypetxt.setText(TueCB);
					String[] tmp = TueCS.split(" ");
					beerquantitytxt.setText(tmp[0] + " l");
					// Four mutually exclusive checks on TuePrice and TueEvPrice compared with "0";
					// exactly one branch writes the price views.
					if (TuePrice.equals("0") && TueEvPrice.equals("0")) {
						price_msg.setText(this.getResources().getString(
								R.string.no_price_txt));
						priceaftertxt.setText("- kr");
						cpaftertxt.setText("- kr");
					} else if (!TuePrice.equals("0") && TueEvPrice.equals("0")) {
						price_msg.setText(this.getResources().getString(
								R.string.same_price));
						priceaftertxt.setText(String.valueOf(TuePrice) + " kr");
						cpaftertxt.setText(String.valueOf(TuePrice05) + " kr");
					} else if (TuePrice.equals("0") && !TueEvPrice.equals("0")) {
						price_msg.setText(this.getResources().getString(
								R.string.no_price_txt));
						priceaftertxt.setText("- kr");
						cpaftertxt.setText("- kr");
					} else {
						// Only this branch fills pricebeforetxt and cpbeforetxt, with the Tue
						// pair, and it adds TueDiff to the message.
						price_msg.setText(this.getResources().getString(
								R.string.different_price)
								+ " " + TueDiff);
						pricebeforetxt
								.setText(String.valueOf(TuePrice) + " kr");
						cpbeforetxt.setText(String.valueOf(TuePrice05) + " kr");
						priceaftertxt.setText(String.valueOf(TueEvPrice)
								+ " kr");
						cpaftertxt
								.setText(String.valueOf(TueEvPrice05) + " kr");
					}
				}
	  
				break;
			// Wednesday, using the Wed fields from columns 9, 10, 29 to 32 and 57 to 60.
			case 4:	
				daybar.setBackgroundResource(R.drawable.pub_wednesday_selected);		
				// WedSame "1": WedPrice "0" shows no price, any other text is shown followed by "
				// kr".
				if (WedSame.equals("1")) 
				{
					beertypetxt.setText(WedCB);
					String[] tmp = WedCS.split(" ");
					beerquantitytxt.setText(tmp[0] + " l");
					if (WedPrice.equals("0")) {
						price_msg.setText(this.getResources().getString(
								R.string.no_price_txt));
						priceaftertxt.setText("- kr");
						cpaftertxt.setText("- kr");
					} else {
						price_msg.setText(this.getResources().getString(
								R.string.same_price));
						priceaftertxt.setText(String.valueOf(WedPrice) + " kr");
						cpaftertxt.setText(String.valueOf(WedPrice05) + " kr");
					}
				} 
				else
				{
					beertypetxt.setText(WedCB);
					String[] tmp = WedCS.split(" ");
					beerquantitytxt.setText(tmp[0] + " l");
					// Two-price Wednesday: the checks run in order 0/0, x/0, 0/x, and the fourth
					// branch handles everything else.
					if (WedPrice.equals("0") && WedEvPrice.equals("0")) {
						price_msg.setText(this.getResources().getString(
								R.string.no_price_txt));
						priceaftertxt.setText("- kr");
						cpaftertxt.setText("- kr");
					} 
					else if (!WedPrice.equals("0") && WedEvPrice.equals("0")) 
					{
						price_msg.setText(this.getResources().getString(
								R.string.same_price));
						priceaftertxt.setText(String.valueOf(WedPrice) + " kr");
						cpaftertxt.setText(String.valueOf(WedPrice05) + " kr");
					} 
					else if (WedPrice.equals("0") && !WedEvPrice.equals("0")) 
					{
						price_msg.setText(this.getResources().getString(
								R.string.no_price_txt));
						priceaftertxt.setText("- kr");
						cpaftertxt.setText("- kr");
					} 
					else 
					{
						// Both Wednesday prices present: the message becomes different_price, a
						// space, then WedDiff.
						price_msg.setText(this.getResources().getString(
								R.string.different_price)+" "+WedDiff);
						pricebeforetxt.setText(String.valueOf(WedPrice) + " kr");
						cpbeforetxt.setText(String.valueOf(WedPrice05) + " kr");
						priceaftertxt.setText(String.valueOf(WedEvPrice)	+ " kr");
						cpaftertxt.setText(String.valueOf(WedEvPrice05) + " kr");
					}
				}
				
				break;
		 // Thursday, with the Thu fields; the flag comes from column 11, defaulted to "0" when
		 // null.
		 case 5:
				daybar.setBackgroundResource(R.drawable.pub_thursday_selected);
				// ThuSame "1" shows a single pair from ThuPrice and ThuPrice05.
				if (ThuSame.equals("1")) 
				{
					beertypetxt.setText(ThuCB);
					String[] tmp = ThuCS.split(" ");
					beerquantitytxt.setText(tmp[0] + " l");
					if (ThuPrice.equals("0")) {
						price_msg.setText(this.getResources().getString(
								R.string.no_price_txt));
						priceaftertxt.setText("- kr");
						cpaftertxt.setText("- kr");
					} else {
						price_msg.setText(this.getResources().getString(
								R.string.same_price));
						priceaftertxt.setText(String.valueOf(ThuPrice) + " kr");
						cpaftertxt.setText(String.valueOf(ThuPrice05) + " kr");
					}
				}				
				else 
				{
					beertypetxt.setText(ThuCB);
					String[] tmp = ThuCS.split(" ");
					beerquantitytxt.setText(tmp[0] + " l");
					// ThuPrice "0" and ThuEvPrice "0" together mean nothing is recorded for
					// Thursday.
					if (ThuPrice.equals("0") && ThuEvPrice.equals("0")) {
						price_msg.setText(this.getResources().getString(
								R.string.no_price_txt));
						priceaftertxt.setText("- kr");
						cpaftertxt.setText("- kr");
					} 
					else if (!ThuPrice.equals("0") && ThuEvPrice.equals("0")) 
					{
						// Only ThuPrice is nonzero, so it is shown as the day's single price.
						price_msg.setText(this.getResources().getString(
								R.string.same_price));
						priceaftertxt.setText(String.valueOf(ThuPrice) + " kr");
						cpaftertxt.setText(String.valueOf(ThuPrice05) + " kr");
					} 
					else if (ThuPrice.equals("0") && !ThuEvPrice.equals("0")) 
					{
						// ThuEvPrice alone does not count as a price here.
						price_msg.setText(this.getResources().getString(
								R.string.no_price_txt));
						priceaftertxt.setText("- kr");
						cpaftertxt.setText("- kr");
					} 
					else {
						// Both Thursday prices set: before fields from ThuPrice, after fields from
						// ThuEvPrice, and ThuDiff is appended.
						price_msg.setText(this.getResources().getString(
								R.string.different_price)+" "+ThuDiff);
						pricebeforetxt.setText(String.valueOf(ThuPrice) + " kr");
						cpbeforetxt.setText(String.valueOf(ThuPrice05) + " kr");
						priceaftertxt.setText(String.valueOf(ThuEvPrice)
								+ " kr");
						cpaftertxt.setText(String.valueOf(ThuEvPrice05) + " kr");
					}
				}
						
				break;
		 // Friday, using FriSame from column 13 and the Fri price fields.
		 case 6:
				daybar.setBackgroundResource(R.drawable.pub_friday_selected);
				// FriSame "1": single-pair display, with FriPrice "0" meaning no price.
				if (FriSame.equals("1")) {
					beertypetxt.setText(FriCB);
					String[] tmp = FriCS.split(" ");
					beerquantitytxt.setText(tmp[0] + " l");
					if (FriPrice.equals("0")) {
						price_msg.setText(this.getResources().getString(
								R.string.no_price_txt));
						priceaftertxt.setText("- kr");
						cpaftertxt.setText("- kr");
					} else {
						price_msg.setText(this.getResources().getString(
								R.string.same_price));
						priceaftertxt.setText(String.valueOf(FriPrice) + " kr");
						cpaftertxt.setText(String.valueOf(FriPrice05) + " kr");
					}
				} 
				else
				{
					beertypetxt.setText(FriCB);
					String[] tmp = FriCS.split(" ");
					beerquantitytxt.setText(tmp[0] + " l");
					// Friday two-price path, with the same four outcomes as the other days.
					if (FriPrice.equals("0") && FriEvPrice.equals("0")) 
					{
						price_msg.setText(this.getResources().getString(
								R.string.no_price_txt));
						priceaftertxt.setText("- kr");
						cpaftertxt.setText("- kr");
					} 
					else if (!FriPrice.equals("0") && FriEvPrice.equals("0")) 
					{
						// FriPrice nonzero, FriEvPrice "0": same_price with FriPrice and
						// FriPrice05.
						price_msg.setText(this.getResources().getString(
								R.string.same_price));
						priceaftertxt.setText(String.valueOf(FriPrice) + " kr");
						cpaftertxt.setText(String.valueOf(FriPrice05) + " kr");
					} 
					else if (FriPrice.equals("0") && !FriEvPrice.equals("0")) 
					{
						// FriEvPrice alone shows as no price.
						price_msg.setText(this.getResources().getString(
								R.string.no_price_txt));
						priceaftertxt.setText("- kr");
						cpaftertxt.setText("- kr");
					} 
					else 
					{
						// Both present: FriDiff is appended to the message, and the before and
						// after pairs are both filled.
						price_msg.setText(this.getResources().getString(
								R.string.different_price)+" "+FriDiff);
						pricebeforetxt.setText(String.valueOf(FriPrice) + " kr");
						cpbeforetxt.setText(String.valueOf(FriPrice05) + " kr");
						priceaftertxt.setText(String.valueOf(FriEvPrice)	+ " kr");
						cpaftertxt.setText(String.valueOf(FriEvPrice05) + " kr");
					}
				}
				break;
		// Saturday, DAY_OF_WEEK 7, using SatSame from column 15 and the Sat fields.
		case 7:
				daybar.setBackgroundResource(R.drawable.pub_saturday_selected);
				// SatSame "1" uses only SatPrice and SatPrice05.
				if (SatSame.equals("1")) {
					beertypetxt.setText(SatCB);
					String[] tmp = SatCS.split(" ");
					beerquantitytxt.setText(tmp[0] + " l");
					if (SatPrice.equals("0")) {
						price_msg.setText(this.getResources().getString(
								R.string.no_price_txt));
						priceaftertxt.setText("- kr");
						cpaftertxt.setText("- kr");
					} else {
						price_msg.setText(this.getResources().getString(
								R.string.same_price));
						priceaftertxt.setText(String.valueOf(SatPrice) + " kr");
						cpaftertxt.setText(String.valueOf(SatPrice05) + " kr");
					}
				} else {
					beertypetxt.setText(SatCB);
					String[] tmp = SatCS.split(" ");
					beerquantitytxt.setText(tmp[0] + " l");
					// Saturday with both prices "0" shows no_price_txt and "- kr".
					if (SatPrice.equals("0") && SatEvPrice.equals("0")) {
						price_msg.setText(this.getResources().getString(
								R.string.no_price_txt));
						priceaftertxt.setText("- kr");
						cpaftertxt.setText("- kr");
					} else if (!SatPrice.equals("0") && SatEvPrice.equals("0")) {
						// SatPrice alone is shown as the single price.
						price_msg.setText(this.getResources().getString(
								R.string.same_price));
						priceaftertxt.setText(String.valueOf(SatPrice) + " kr");
						cpaftertxt.setText(String.valueOf(SatPrice05) + " kr");
					} else if (SatPrice.equals("0") && !SatEvPrice.equals("0")) {
						// SatEvPrice alone is not shown.
						price_msg.setText(this.getResources().getString(
								R.string.no_price_txt));
						priceaftertxt.setText("- kr");
						cpaftertxt.setText("- kr");
					} else {
						// Both Saturday prices: SatDiff follows different_price, and the before
						// and after pairs are both filled.
						price_msg.setText(this.getResources().getString(
								R.string.different_price)+" "+SatDiff);
						pricebeforetxt.setText(String.valueOf(SatPrice) + " kr");
						cpbeforetxt.setText(String.valueOf(SatPrice05) + " kr");
						priceaftertxt.setText(String.valueOf(SatEvPrice) + " kr");
						cpaftertxt.setText(String.valueOf(SatEvPrice05) + " kr");
					}
				}
			   break;
			 // Unreachable for DAY_OF_WEEK values 1 to 7; if reached, the views keep their layout
			 // text.
			 default:
				 break;
			}
		 	
		 	
		 	
		 	// LastUpdateTime is split on literal dots (the regex escapes the dot), and the parts
		 	// are used as day, month number and year, e.g. "dd.mm.yyyy". Text with fewer than
		 	// three parts throws ArrayIndexOutOfBoundsException below.
		 	String[] date = LastUpdateTime.split("\\.");
		 	
		 	String month;
		 	
		 	// parseInt of the middle part picks a month string, e.g. "03" or "3" both give the
		 	// march string. A non-numeric part throws NumberFormatException.
		 	switch(Integer.parseInt(date[1]))
		 	{
		 	case 1:month = this.getResources().getString(R.string.january);break;
		 	case 2:month = this.getResources().getString(R.string.february);break;
		 	case 3:month = this.getResources().getString(R.string.march);break;
		 	case 4:month = this.getResources().getString(R.string.april);break;
		 	case 5:month = this.getResources().getString(R.string.may);break;
		 	case 6:month = this.getResources().getString(R.string.june);break;
		 	case 7:month = this.getResources().getString(R.string.july);break;
		 	case 8:month = this.getResources().getString(R.string.august);break;
		 	case 9:month = this.getResources().getString(R.string.september);break;
		 	case 10:month = this.getResources().getString(R.string.october);break;
		 	case 11:month = this.getResources().getString(R.string.november);break;
		 	case 12:month = this.getResources().getString(R.string.december);break;
		 	// Any number outside 1 to 12 falls back to the december string.
		 	default:month = this.getResources().getString(R.string.december);break;
		 	}
		 	
		 	
		 	// A non-empty ReportedBy is shown as reported_user, the name, then "(dd. month yyyy)".
		 	// Otherwise the fb_ic image is hidden and app_name is shown as the reporter, with the
		 	// same date.
		 	if(ReportedBy!=null && !ReportedBy.equals(""))
		 	{
		 		reportedusertxt.setText(this.getResources().getString(R.string.reported_user)+" "+ReportedBy+" ("+date[0]+". "+month+" "+date[2]+")");
		 	}
		 	else
		 	{
		 		// Hidden with GONE so its space collapses and the reporter line moves into it.
		 		ImageView fbic = (ImageView)findViewById(R.id.fb_ic);
		 		fbic.setVisibility(View.GONE);
		 		reportedusertxt.setText(this.getResources().getString(R.string.reported_user)+" "+this.getResources().getString(R.string.app_name)+" ("+date[0]+". "+month+" "+date[2]+")");
		 	}
		 	
		 
		
		  // Width is read from the default display in pixels and compared exactly with 240, 320
		  // and 480 in the touch listener.
		  display = getWindowManager().getDefaultDisplay();
		  width = display.getWidth();
		 
		 // touching or dragging over the day bar selects the day under the finger, by screen width
		 daybar.setOnTouchListener(new View.OnTouchListener() {
					

				// Maps a touch on daybar to a day: the x coordinate picks one of seven bands,
				// Monday at the left to Sunday at the right, and that day's prices replace
				// whatever is shown.
				public boolean onTouch(View v, MotionEvent event) 
				{
						  // getAction is compared directly with the action constants, so this
						  // relies on single-pointer events whose action carries no pointer index
						  // bits.
						  final int action = event.getAction();
						  // A DOWN or MOVE inside a mapped width always selects a day: clear the previous
						  // day's "before" prices, which only a two-price day writes.
						  if((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && (width == 240 || width == 320 || width == 480) && (int) event.getX() >= 0 && (int) event.getX() <= width)
						  {
							  pricebeforetxt.setText("");
							  cpbeforetxt.setText("");
						  }
					        // DOWN and MOVE run the same band lookup, so dragging updates the day
					        // as the finger moves; UP and CANCEL change nothing.
					        switch (action) 
					        {
					            // First contact: selects the day under the finger straight away.
					            case MotionEvent.ACTION_DOWN:
					                {
					                	// x is truncated to int, so 35.9 becomes 35 and still
					                	// falls in the first band at width 240.
					                	final int evX = (int) event.getX();
					                	
					                	// The band edges are fixed per width rather than scaled; a
					                	// width not listed matches no case and the display is left
					                	// as it is.
					                	switch(width)
					                	{
					                	// 240 px: seven inclusive bands of 34 or 35 px, 0–35
					                	// Monday, 36–69, 70–103, 104–137, 138–171, 172–205,
					                	// 206–240 Sunday. A touch at x = 120 falls in 104–137 and
					                	// selects Thursday.
					                	case 240: 
							                	if(evX >= 0 && evX <= 35)
							                	{
							                		// Monday band. The day logic matches onCreate's
							                		// Monday case, but strings are fetched through
							                		// Information.this, because inside the listener this
							                		// refers to the listener object.
							                		daybar.setBackgroundResource(R.drawable.pub_monday_selected);
													if(MonSame.equals("1")){
														  beertypetxt.setText(MonCB);
														  String[] tmp = MonCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													     if(MonPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else
													    {				    								    			
													       price_msg.setText(Information.this.getResources().getString(R.string.same_price));
													         priceaftertxt.setText(String.valueOf(MonPrice)+" kr");
													         cpaftertxt.setText(String.valueOf(MonPrice05)+" kr");
													     }	
												 }
												else {
														  beertypetxt.setText(MonCB);
														  String[] tmp = MonCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													     if(MonPrice.equals("0") && MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													     else if(!MonPrice.equals("0") && MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.same_price));
														    priceaftertxt.setText(String.valueOf(MonPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(MonPrice05)+" kr");
													     }
													     else if(MonPrice.equals("0") && !MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else 
													     {
														    // Two-price Monday fills the before fields. The
														    // clear at the top of onTouch matters after this:
														    // moving next to a one-price day would otherwise
														    // leave these before values on screen.
														    price_msg.setText(Information.this.getResources().getString(R.string.different_price) +" "+MonDiff);	
														    pricebeforetxt.setText(String.valueOf(MonPrice)+" kr");
														    cpbeforetxt.setText(String.valueOf(MonPrice05)+" kr");
														    priceaftertxt.setText(String.valueOf(MonEvPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(MonEvPrice05)+" kr");
													     }
												 }
							                	}
							                	else if(evX >= 36 && evX <= 69)
							                	{
							                		// Tuesday, 36–69 px at width 240.
							                		daybar.setBackgroundResource(R.drawable.pub_tuesday_selected);
													if (TueSame.equals("1"))
													{
														beertypetxt.setText(TueCB);
														String[] tmp = TueCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (TuePrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(TuePrice) + " kr");
															cpaftertxt.setText(String.valueOf(TuePrice05) + " kr");
														}
													}
													else 
													{
														beertypetxt.setText(TueCB);
														String[] tmp = TueCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (TuePrice.equals("0") && TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else if (!TuePrice.equals("0") && TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(TuePrice) + " kr");
															cpaftertxt.setText(String.valueOf(TuePrice05) + " kr");
														} else if (TuePrice.equals("0") && !TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															// Both Tuesday prices present; TueDiff is appended
															// after a space.
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)
																	+ " " + TueDiff);
															pricebeforetxt
																	.setText(String.valueOf(TuePrice) + " kr");
															cpbeforetxt.setText(String.valueOf(TuePrice05) + " kr");
															priceaftertxt.setText(String.valueOf(TueEvPrice)
																	+ " kr");
															cpaftertxt
																	.setText(String.valueOf(TueEvPrice05) + " kr");
														}
													}							                	
													
							                	}
							                	else if(evX >= 70 && evX <= 103)
							                	{
							                		// Wednesday, 70–103 px, the middle band at width
							                		// 240.
							                		daybar.setBackgroundResource(R.drawable.pub_wednesday_selected);
													if (WedSame.equals("1")) 
													{
														beertypetxt.setText(WedCB);
														String[] tmp = WedCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (WedPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(WedPrice) + " kr");
															cpaftertxt.setText(String.valueOf(WedPrice05) + " kr");
														}
													} 
													else
													{
														beertypetxt.setText(WedCB);
														String[] tmp = WedCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (WedPrice.equals("0") && WedEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!WedPrice.equals("0") && WedEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(WedPrice) + " kr");
															cpaftertxt.setText(String.valueOf(WedPrice05) + " kr");
														} 
														else if (WedPrice.equals("0") && !WedEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else 
														{
															// Both Wednesday prices: the before pair and the
															// after pair are both written.
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+WedDiff);
															pricebeforetxt.setText(String.valueOf(WedPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(WedPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(WedEvPrice)	+ " kr");
															cpaftertxt.setText(String.valueOf(WedEvPrice05) + " kr");
														}
													}			                	
													
							                		
							                	}
							                	else if(evX >= 104 && evX <= 137)
							                	{
							                		// Thursday, 104–137 px; x = 120 from the example
							                		// above lands here.
							                		daybar.setBackgroundResource(R.drawable.pub_thursday_selected);
													if (ThuSame.equals("1")) 
													{
														beertypetxt.setText(ThuCB);
														String[] tmp = ThuCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (ThuPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(ThuPrice) + " kr");
															cpaftertxt.setText(String.valueOf(ThuPrice05) + " kr");
														}
													}				
													else 
													{
														beertypetxt.setText(ThuCB);
														String[] tmp = ThuCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (ThuPrice.equals("0") && ThuEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!ThuPrice.equals("0") && ThuEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(ThuPrice) + " kr");
															cpaftertxt.setText(String.valueOf(ThuPrice05) + " kr");
														} 
														else if (ThuPrice.equals("0") && !ThuEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else {
															// Thursday with two prices shows ThuDiff after
															// different_price.
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+ThuDiff);
															pricebeforetxt.setText(String.valueOf(ThuPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(ThuPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(ThuEvPrice)
																	+ " kr");
															cpaftertxt.setText(String.valueOf(ThuEvPrice05) + " kr");
														}
													}
											
													
							                	}
							                	else if(evX >= 138 && evX <= 171)
							                	{
							                		// Friday, 138–171 px.
							                		daybar.setBackgroundResource(R.drawable.pub_friday_selected);
													if (FriSame.equals("1")) {
														beertypetxt.setText(FriCB);
														String[] tmp = FriCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (FriPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(FriPrice) + " kr");
															cpaftertxt.setText(String.valueOf(FriPrice05) + " kr");
														}
													} 
													else
													{
														beertypetxt.setText(FriCB);
														String[] tmp = FriCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (FriPrice.equals("0") && FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!FriPrice.equals("0") && FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(FriPrice) + " kr");
															cpaftertxt.setText(String.valueOf(FriPrice05) + " kr");
														} 
														else if (FriPrice.equals("0") && !FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else 
														{
															// Both Friday prices present: the before and after
															// pairs are filled and FriDiff is shown.
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+FriDiff);
															pricebeforetxt.setText(String.valueOf(FriPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(FriPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(FriEvPrice)	+ " kr");
															cpaftertxt.setText(String.valueOf(FriEvPrice05) + " kr");
														}
													}
													
							                	}
							                	else if(evX >= 172 && evX <= 205)
							                	{
							                		// Saturday, 172–205 px.
							                		daybar.setBackgroundResource(R.drawable.pub_saturday_selected);
													if (SatSame.equals("1")) {
														beertypetxt.setText(SatCB);
														String[] tmp = SatCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (SatPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(SatPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatPrice05) + " kr");
														}
													} else {
														beertypetxt.setText(SatCB);
														String[] tmp = SatCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (SatPrice.equals("0") && SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else if (!SatPrice.equals("0") && SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(SatPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatPrice05) + " kr");
														} else if (SatPrice.equals("0") && !SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															// Two Saturday prices: SatDiff follows
															// different_price.
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+SatDiff);
															pricebeforetxt.setText(String.valueOf(SatPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(SatPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(SatEvPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatEvPrice05) + " kr");
														}
													}
													
							                	}
							                	else if(evX >= 206 && evX <= 240)
							                	{
							                		// Sunday, 206–240 px, the right end of the bar; x =
							                		// 240 is still accepted because the upper bound is
							                		// inclusive.
							                		daybar.setBackgroundResource(R.drawable.pub_sunday_selected);
													if(SunSame.equals("1")){
														  beertypetxt.setText(SunCB);
														  String[] tmp = SunCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");							      
													    if(SunPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else{				    								    			
													       price_msg.setText(Information.this.getResources().getString(R.string.same_price));
													       priceaftertxt.setText(String.valueOf(SunPrice)+" kr");
													       cpaftertxt.setText(String.valueOf(SunPrice05)+" kr");
													     }
													          }
													  else
													 {
														  beertypetxt.setText(SunCB);
														  String[] tmp = SunCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													    if(SunPrice.equals("0") && SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													     else if(!SunPrice.equals("0") && SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.same_price));
														    priceaftertxt.setText(String.valueOf(SunPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(SunPrice05)+" kr");
													     }
													     else if(SunPrice.equals("0") && !SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else 
													     {
														    // Sunday with both prices: SunDiff is appended and
														    // both pairs are shown.
														    price_msg.setText(Information.this.getResources().getString(R.string.different_price) +" "+SunDiff);	
														    pricebeforetxt.setText(String.valueOf(SunPrice)+" kr");
														    cpbeforetxt.setText(String.valueOf(SunPrice05)+" kr");
														    priceaftertxt.setText(String.valueOf(SunEvPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(SunEvPrice05)+" kr");
													     }
													  }
											
													
							                	}
					                		    // Without this break the 240 case would fall into
					                		    // the 320 checks. A touch at x = 40 would select
					                		    // Tuesday and then be overwritten with Monday from
					                		    // the 320 bands.
					                		    break;	
							                	
					                	// 320 px: 0–47 Monday (48 px), 48–93, 94–139, 140–185,
					                	// 186–231, 232–277 (46 px each), 278–320 Sunday (43 px). x
					                	// = 200 is in 186–231 and selects Friday.
					                	case 320: 
							                	if(evX >= 0 && evX <= 47)
							                	{
							                		// Monday at 320 px, the leftmost 48 pixels.
							                		daybar.setBackgroundResource(R.drawable.pub_monday_selected);
													if(MonSame.equals("1")){
														  beertypetxt.setText(MonCB);
														  String[] tmp = MonCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													     if(MonPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else
													    {				    								    			
													       price_msg.setText(Information.this.getResources().getString(R.string.same_price));
													         priceaftertxt.setText(String.valueOf(MonPrice)+" kr");
													         cpaftertxt.setText(String.valueOf(MonPrice05)+" kr");
													     }	
												 }
												else {
														  beertypetxt.setText(MonCB);
														  String[] tmp = MonCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													     if(MonPrice.equals("0") && MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													     else if(!MonPrice.equals("0") && MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.same_price));
														    priceaftertxt.setText(String.valueOf(MonPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(MonPrice05)+" kr");
													     }
													     else if(MonPrice.equals("0") && !MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else 
													     {
														    // Two-price Monday on the 320 layout fills the
														    // before fields too; the next touch clears them
														    // first.
														    price_msg.setText(Information.this.getResources().getString(R.string.different_price) +" "+MonDiff);	
														    pricebeforetxt.setText(String.valueOf(MonPrice)+" kr");
														    cpbeforetxt.setText(String.valueOf(MonPrice05)+" kr");
														    priceaftertxt.setText(String.valueOf(MonEvPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(MonEvPrice05)+" kr");
													     }
												 }
							                	}
							                	else if(evX >= 48 && evX <= 93)
							                	{
							                		// Tuesday, 48–93 px.
							                		daybar.setBackgroundResource(R.drawable.pub_tuesday_selected);
													if (TueSame.equals("1"))
													{
														beertypetxt.setText(TueCB);
														String[] tmp = TueCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (TuePrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(TuePrice) + " kr");
															cpaftertxt.setText(String.valueOf(TuePrice05) + " kr");
														}
													}
													else 
													{
														beertypetxt.setText(TueCB);
														String[] tmp = TueCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (TuePrice.equals("0") && TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else if (!TuePrice.equals("0") && TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(TuePrice) + " kr");
															cpaftertxt.setText(String.valueOf(TuePrice05) + " kr");
														} else if (TuePrice.equals("0") && !TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)
																	+ " " + TueDiff);
															pricebeforetxt
																	.setText(String.valueOf(TuePrice) + " kr");
															cpbeforetxt.setText(String.valueOf(TuePrice05) + " kr");
															priceaftertxt.setText(String.valueOf(TueEvPrice)
																	+ " kr");
															cpaftertxt
																	.setText(String.valueOf(TueEvPrice05) + " kr");
														}
													}							                	
													
							                	}
							                	else if(evX >= 94 && evX <= 139)
							                	{
							                		// Wednesday, 94–139 px.
							                		daybar.setBackgroundResource(R.drawable.pub_wednesday_selected);
													if (WedSame.equals("1")) 
													{
														beertypetxt.setText(WedCB);
														String[] tmp = WedCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (WedPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(WedPrice) + " kr");
															cpaftertxt.setText(String.valueOf(WedPrice05) + " kr");
														}
													} 
													else
													{
														beertypetxt.setText(WedCB);
														String[] tmp = WedCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (WedPrice.equals("0") && WedEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!WedPrice.equals("0") && WedEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(WedPrice) + " kr");
															cpaftertxt.setText(String.valueOf(WedPrice05) + " kr");
														} 
														else if (WedPrice.equals("0") && !WedEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+WedDiff);
															pricebeforetxt.setText(String.valueOf(WedPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(WedPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(WedEvPrice)	+ " kr");
															cpaftertxt.setText(String.valueOf(WedEvPrice05) + " kr");
														}
													}				                	
													
							                		
							                	}
							                	else if(evX >= 140 && evX <= 185)
							                	{
							                		// Thursday, 140–185 px.
							                		daybar.setBackgroundResource(R.drawable.pub_thursday_selected);
													if (ThuSame.equals("1")) 
													{
														beertypetxt.setText(ThuCB);
														String[] tmp = ThuCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (ThuPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(ThuPrice) + " kr");
															cpaftertxt.setText(String.valueOf(ThuPrice05) + " kr");
														}
													}				
													else 
													{
														beertypetxt.setText(ThuCB);
														String[] tmp = ThuCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (ThuPrice.equals("0") && ThuEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!ThuPrice.equals("0") && ThuEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(ThuPrice) + " kr");
															cpaftertxt.setText(String.valueOf(ThuPrice05) + " kr");
														} 
														else if (ThuPrice.equals("0") && !ThuEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+ThuDiff);
															pricebeforetxt.setText(String.valueOf(ThuPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(ThuPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(ThuEvPrice)
																	+ " kr");
															cpaftertxt.setText(String.valueOf(ThuEvPrice05) + " kr");
														}
													}
											
													
							                	}
							                	else if(evX >= 186 && evX <= 231)
							                	{
							                		// Friday, 186–231 px; x = 200 from the example lands
							                		// here.
							                		daybar.setBackgroundResource(R.drawable.pub_friday_selected);
													if (FriSame.equals("1")) {
														beertypetxt.setText(FriCB);
														String[] tmp = FriCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (FriPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(FriPrice) + " kr");
															cpaftertxt.setText(String.valueOf(FriPrice05) + " kr");
														}
													} 
													else
													{
														beertypetxt.setText(FriCB);
														String[] tmp = FriCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (FriPrice.equals("0") && FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!FriPrice.equals("0") && FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(FriPrice) + " kr");
															cpaftertxt.setText(String.valueOf(FriPrice05) + " kr");
														} 
														else if (FriPrice.equals("0") && !FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+FriDiff);
															pricebeforetxt.setText(String.valueOf(FriPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(FriPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(FriEvPrice)	+ " kr");
															cpaftertxt.setText(String.valueOf(FriEvPrice05) + " kr");
														}
													}
													
							                	}
							                	else if(evX >= 232 && evX <= 277)
							                	{
							                		// Saturday, 232–277 px.
							                		daybar.setBackgroundResource(R.drawable.pub_saturday_selected);
													if (SatSame.equals("1")) {
														beertypetxt.setText(SatCB);
														String[] tmp = SatCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (SatPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(SatPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatPrice05) + " kr");
														}
													} else {
														beertypetxt.setText(SatCB);
														String[] tmp = SatCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (SatPrice.equals("0") && SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else if (!SatPrice.equals("0") && SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(SatPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatPrice05) + " kr");
														} else if (SatPrice.equals("0") && !SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+SatDiff);
															pricebeforetxt.setText(String.valueOf(SatPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(SatPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(SatEvPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatEvPrice05) + " kr");
														}
													}
													
							                	}
							                	else if(evX >= 278 && evX <= 320)
							                	{
							                		// Sunday, 278–320 px, inclusive of 320 itself.
							                		daybar.setBackgroundResource(R.drawable.pub_sunday_selected);
													if(SunSame.equals("1")){
														  beertypetxt.setText(SunCB);
														  String[] tmp = SunCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");							      
													    if(SunPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else{				    								    			
													       price_msg.setText(Information.this.getResources().getString(R.string.same_price));
													       priceaftertxt.setText(String.valueOf(SunPrice)+" kr");
													       cpaftertxt.setText(String.valueOf(SunPrice05)+" kr");
													     }
													          }
													  else
													 {
														  beertypetxt.setText(SunCB);
														  String[] tmp = SunCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													    if(SunPrice.equals("0") && SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													     else if(!SunPrice.equals("0") && SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.same_price));
														    priceaftertxt.setText(String.valueOf(SunPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(SunPrice05)+" kr");
													     }
													     else if(SunPrice.equals("0") && !SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else 
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.different_price) +" "+SunDiff);	
														    pricebeforetxt.setText(String.valueOf(SunPrice)+" kr");
														    cpbeforetxt.setText(String.valueOf(SunPrice05)+" kr");
														    priceaftertxt.setText(String.valueOf(SunEvPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(SunEvPrice05)+" kr");
													     }
													  }
											
													
							                	}
					                		    // Ends the 320 case before the 480 checks.
					                		    break;
					                	// 480 px: 0–69 Monday, 70–138, 139–205, 206–274, 275–341,
					                	// 342–409, 410–480 Sunday, bands between 67 and 71 px
					                	// wide. x = 300 lands in 275–341 and selects Friday.
					                	case 480: 
							                	if(evX >= 0 && evX <= 69)
							                	{
							                		// Monday at 480 px, the first 70 pixels.
							                		daybar.setBackgroundResource(R.drawable.pub_monday_selected);
													if(MonSame.equals("1")){
														  beertypetxt.setText(MonCB);
														  String[] tmp = MonCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													     if(MonPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else
													    {				    								    			
													       price_msg.setText(Information.this.getResources().getString(R.string.same_price));
													         priceaftertxt.setText(String.valueOf(MonPrice)+" kr");
													         cpaftertxt.setText(String.valueOf(MonPrice05)+" kr");
													     }	
												 }
												else {
														  beertypetxt.setText(MonCB);
														  String[] tmp = MonCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													     if(MonPrice.equals("0") && MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													     else if(!MonPrice.equals("0") && MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.same_price));
														    priceaftertxt.setText(String.valueOf(MonPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(MonPrice05)+" kr");
													     }
													     else if(MonPrice.equals("0") && !MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else 
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.different_price) +" "+MonDiff);	
														    pricebeforetxt.setText(String.valueOf(MonPrice)+" kr");
														    cpbeforetxt.setText(String.valueOf(MonPrice05)+" kr");
														    priceaftertxt.setText(String.valueOf(MonEvPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(MonEvPrice05)+" kr");
													     }
												 }
							                	}
							                	else if(evX >= 70 && evX <= 138)
							                	{
							                		// Tuesday, 70–138 px.
							                		daybar.setBackgroundResource(R.drawable.pub_tuesday_selected);
													if (TueSame.equals("1"))
													{
														beertypetxt.setText(TueCB);
														String[] tmp = TueCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (TuePrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(TuePrice) + " kr");
															cpaftertxt.setText(String.valueOf(TuePrice05) + " kr");
														}
													}
													else 
													{
														beertypetxt.setText(TueCB);
														String[] tmp = TueCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (TuePrice.equals("0") && TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else if (!TuePrice.equals("0") && TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(TuePrice) + " kr");
															cpaftertxt.setText(String.valueOf(TuePrice05) + " kr");
														} else if (TuePrice.equals("0") && !TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)
																	+ " " + TueDiff);
															pricebeforetxt
																	.setText(String.valueOf(TuePrice) + " kr");
															cpbeforetxt.setText(String.valueOf(TuePrice05) + " kr");
															priceaftertxt.setText(String.valueOf(TueEvPrice)
																	+ " kr");
															cpaftertxt
																	.setText(String.valueOf(TueEvPrice05) + " kr");
														}
													}
													
							                	}
							                	else if(evX >= 139 && evX <= 205)
							                	{
							                		// Wednesday, 139–205 px.
							                		daybar.setBackgroundResource(R.drawable.pub_wednesday_selected);
													if (WedSame.equals("1")) 
													{
														beertypetxt.setText(WedCB);
														String[] tmp = WedCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (WedPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(WedPrice) + " kr");
															cpaftertxt.setText(String.valueOf(WedPrice05) + " kr");
														}
													} 
													else
													{
														beertypetxt.setText(WedCB);
														String[] tmp = WedCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (WedPrice.equals("0") && WedEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!WedPrice.equals("0") && WedEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(WedPrice) + " kr");
															cpaftertxt.setText(String.valueOf(WedPrice05) + " kr");
														} 
														else if (WedPrice.equals("0") && !WedEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+WedDiff);
															pricebeforetxt.setText(String.valueOf(WedPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(WedPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(WedEvPrice)	+ " kr");
															cpaftertxt.setText(String.valueOf(WedEvPrice05) + " kr");
														}
													}					                	
													
							                		
							                	}
							                	else if(evX >= 206 && evX <= 274)
							                	{
							                		// Thursday, 206–274 px.
							                		daybar.setBackgroundResource(R.drawable.pub_thursday_selected);
													if (ThuSame.equals("1")) 
													{
														beertypetxt.setText(ThuCB);
														String[] tmp = ThuCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (ThuPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(ThuPrice) + " kr");
															cpaftertxt.setText(String.valueOf(ThuPrice05) + " kr");
														}
													}				
													else 
													{
														beertypetxt.setText(ThuCB);
														String[] tmp = ThuCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (ThuPrice.equals("0") && ThuEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!ThuPrice.equals("0") && ThuEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(ThuPrice) + " kr");
															cpaftertxt.setText(String.valueOf(ThuPrice05) + " kr");
														} 
														else if (ThuPrice.equals("0") && !ThuEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+ThuDiff);
															pricebeforetxt.setText(String.valueOf(ThuPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(ThuPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(ThuEvPrice)
																	+ " kr");
															cpaftertxt.setText(String.valueOf(ThuEvPrice05) + " kr");
														}
													}
											
													
							                	}
							                	else if(evX >= 275 && evX <= 341)
							                	{
							                		// Friday, 275–341 px; x = 300 lands here.
							                		daybar.setBackgroundResource(R.drawable.pub_friday_selected);
													if (FriSame.equals("1")) {
														beertypetxt.setText(FriCB);
														String[] tmp = FriCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (FriPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(FriPrice) + " kr");
															cpaftertxt.setText(String.valueOf(FriPrice05) + " kr");
														}
													} 
													else
													{
														beertypetxt.setText(FriCB);
														String[] tmp = FriCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (FriPrice.equals("0") && FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!FriPrice.equals("0") && FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(FriPrice) + " kr");
															cpaftertxt.setText(String.valueOf(FriPrice05) + " kr");
														} 
														else if (FriPrice.equals("0") && !FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+FriDiff);
															pricebeforetxt.setText(String.valueOf(FriPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(FriPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(FriEvPrice)	+ " kr");
															cpaftertxt.setText(String.valueOf(FriEvPrice05) + " kr");
														}
													}
													
							                	}
							                	else if(evX >= 342 && evX <= 409)
							                	{
							                		// Saturday, 342–409 px.
							                		daybar.setBackgroundResource(R.drawable.pub_saturday_selected);
													if (SatSame.equals("1")) {
														beertypetxt.setText(SatCB);
														String[] tmp = SatCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (SatPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(SatPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatPrice05) + " kr");
														}
													} else {
														beertypetxt.setText(SatCB);
														String[] tmp = SatCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (SatPrice.equals("0") && SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else if (!SatPrice.equals("0") && SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(SatPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatPrice05) + " kr");
														} else if (SatPrice.equals("0") && !SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+SatDiff);
															pricebeforetxt.setText(String.valueOf(SatPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(SatPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(SatEvPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatEvPrice05) + " kr");
														}
													}
													
							                	}
							                	else if(evX >= 410 && evX <= 480)
							                	{
							                		// Sunday, 410–480 px, the widest band at 71 px.
							                		daybar.setBackgroundResource(R.drawable.pub_sunday_selected);
													if(SunSame.equals("1")){
														  beertypetxt.setText(SunCB);
														  String[] tmp = SunCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");							      
													    if(SunPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else{				    								    			
													       price_msg.setText(Information.this.getResources().getString(R.string.same_price));
													       priceaftertxt.setText(String.valueOf(SunPrice)+" kr");
													       cpaftertxt.setText(String.valueOf(SunPrice05)+" kr");
													     }
													          }
													  else
													 {
														  beertypetxt.setText(SunCB);
														  String[] tmp = SunCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													    if(SunPrice.equals("0") && SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													     else if(!SunPrice.equals("0") && SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.same_price));
														    priceaftertxt.setText(String.valueOf(SunPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(SunPrice05)+" kr");
													     }
													     else if(SunPrice.equals("0") && !SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else 
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.different_price) +" "+SunDiff);	
														    pricebeforetxt.setText(String.valueOf(SunPrice)+" kr");
														    cpbeforetxt.setText(String.valueOf(SunPrice05)+" kr");
														    priceaftertxt.setText(String.valueOf(SunEvPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(SunEvPrice05)+" kr");
													     }
													  }
											
													
							                	}
					             		    // Last width case; a width not listed above never
					             		    // reaches any band.
					             		    break;
					                }
					                // Ends ACTION_DOWN so it does not run into the UP/CANCEL case.
					                break;
					                }
					            // UP and CANCEL share one empty case, so lifting the finger keeps
					            // the last day chosen.
					            case MotionEvent.ACTION_UP:
					            case MotionEvent.ACTION_CANCEL:
					                {					                	
					                // x is read but not used.
					                final int evX = (int) event.getX();
					                break;
					                }
					            // A drag repeats the ACTION_DOWN lookup on every move. Sliding
					            // from x = 10 to x = 220 on a 240 px bar steps through every day
					            // from Monday to Sunday.
					            case MotionEvent.ACTION_MOVE:
					                {
					                	// Same truncation as on ACTION_DOWN; a finger dragged left
					                	// of 0 or past the width matches no band and the last day
					                	// stays.
					                	final int evX = (int) event.getX();
					                	
					                	// The band tables below repeat the ACTION_DOWN ones
					                	// exactly, so a change to one width's edges has to be made
					                	// in both places.
					                	switch(width)
					                	{
					                	// 240 px bands for dragging, identical to the ACTION_DOWN
					                	// ones: 0–35 up to 206–240.
					                	case 240: 
							                	if(evX >= 0 && evX <= 35)
							                	{
							                		// Dragging back to the left edge reselects Monday.
							                		daybar.setBackgroundResource(R.drawable.pub_monday_selected);
													if(MonSame.equals("1")){
														  beertypetxt.setText(MonCB);
														  String[] tmp = MonCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													     if(MonPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else
													    {				    								    			
													       price_msg.setText(Information.this.getResources().getString(R.string.same_price));
													         priceaftertxt.setText(String.valueOf(MonPrice)+" kr");
													         cpaftertxt.setText(String.valueOf(MonPrice05)+" kr");
													     }	
												 }
												else {
														  beertypetxt.setText(MonCB);
														  String[] tmp = MonCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													     if(MonPrice.equals("0") && MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													     else if(!MonPrice.equals("0") && MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.same_price));
														    priceaftertxt.setText(String.valueOf(MonPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(MonPrice05)+" kr");
													     }
													     else if(MonPrice.equals("0") && !MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else 
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.different_price) +" "+MonDiff);	
														    pricebeforetxt.setText(String.valueOf(MonPrice)+" kr");
														    cpbeforetxt.setText(String.valueOf(MonPrice05)+" kr");
														    priceaftertxt.setText(String.valueOf(MonEvPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(MonEvPrice05)+" kr");
													     }
												 }
							                	}
							                	else if(evX >= 36 && evX <= 69)
							                	{
							                		// Tuesday while dragging, 36–69 px.
							                		daybar.setBackgroundResource(R.drawable.pub_tuesday_selected);
													if (TueSame.equals("1"))
													{
														beertypetxt.setText(TueCB);
														String[] tmp = TueCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (TuePrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(TuePrice) + " kr");
															cpaftertxt.setText(String.valueOf(TuePrice05) + " kr");
														}
													}
													else 
													{
														beertypetxt.setText(TueCB);
														String[] tmp = TueCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (TuePrice.equals("0") && TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else if (!TuePrice.equals("0") && TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(TuePrice) + " kr");
															cpaftertxt.setText(String.valueOf(TuePrice05) + " kr");
														} else if (TuePrice.equals("0") && !TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)
																	+ " " + TueDiff);
															pricebeforetxt
																	.setText(String.valueOf(TuePrice) + " kr");
															cpbeforetxt.setText(String.valueOf(TuePrice05) + " kr");
															priceaftertxt.setText(String.valueOf(TueEvPrice)
																	+ " kr");
															cpaftertxt
																	.setText(String.valueOf(TueEvPrice05) + " kr");
														}
													}							                	
													
							                	}
							                	else if(evX >= 70 && evX <= 103)
							                	{
							                		// Wednesday while dragging, 70–103 px.
							                		daybar.setBackgroundResource(R.drawable.pub_wednesday_selected);
													if (WedSame.equals("1")) 
													{
														beertypetxt.setText(WedCB);
														String[] tmp = WedCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (WedPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(WedPrice) + " kr");
															cpaftertxt.setText(String.valueOf(WedPrice05) + " kr");
														}
													} 
													else
													{
														beertypetxt.setText(WedCB);
														String[] tmp = WedCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (WedPrice.equals("0") && WedEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!WedPrice.equals("0") && WedEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(WedPrice) + " kr");
															cpaftertxt.setText(String.valueOf(WedPrice05) + " kr");
														} 
														else if (WedPrice.equals("0") && !WedEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+WedDiff);
															pricebeforetxt.setText(String.valueOf(WedPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(WedPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(WedEvPrice)	+ " kr");
															cpaftertxt.setText(String.valueOf(WedEvPrice05) + " kr");
														}
													}				                	
													
							                		
							                	}
							                	else if(evX >= 104 && evX <= 137)
							                	{
							                		// Thursday while dragging, 104–137 px.
							                		daybar.setBackgroundResource(R.drawable.pub_thursday_selected);
													if (ThuSame.equals("1")) 
													{
														beertypetxt.setText(ThuCB);
														String[] tmp = ThuCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (ThuPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(ThuPrice) + " kr");
															cpaftertxt.setText(String.valueOf(ThuPrice05) + " kr");
														}
													}				
													else 
													{
														beertypetxt.setText(ThuCB);
														String[] tmp = ThuCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (ThuPrice.equals("0") && ThuEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!ThuPrice.equals("0") && ThuEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(ThuPrice) + " kr");
															cpaftertxt.setText(String.valueOf(ThuPrice05) + " kr");
														} 
														else if (ThuPrice.equals("0") && !ThuEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+ThuDiff);
															pricebeforetxt.setText(String.valueOf(ThuPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(ThuPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(ThuEvPrice)
																	+ " kr");
															cpaftertxt.setText(String.valueOf(ThuEvPrice05) + " kr");
														}
													}
											
													
							                	}
							                	else if(evX >= 138 && evX <= 171)
							                	{
							                		// Friday while dragging, 138–171 px.
							                		daybar.setBackgroundResource(R.drawable.pub_friday_selected);
													if (FriSame.equals("1")) {
														beertypetxt.setText(FriCB);
														String[] tmp = FriCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (FriPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(FriPrice) + " kr");
															cpaftertxt.setText(String.valueOf(FriPrice05) + " kr");
														}
													} 
													else
													{
														beertypetxt.setText(FriCB);
														String[] tmp = FriCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (FriPrice.equals("0") && FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!FriPrice.equals("0") && FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(FriPrice) + " kr");
															cpaftertxt.setText(String.valueOf(FriPrice05) + " kr");
														} 
														else if (FriPrice.equals("0") && !FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+FriDiff);
															pricebeforetxt.setText(String.valueOf(FriPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(FriPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(FriEvPrice)	+ " kr");
															cpaftertxt.setText(String.valueOf(FriEvPrice05) + " kr");
														}
													}
													
							                	}
							                	else if(evX >= 172 && evX <= 205)
							                	{
							                		// Saturday while dragging, 172–205 px.
							                		daybar.setBackgroundResource(R.drawable.pub_saturday_selected);
													if (SatSame.equals("1")) {
														beertypetxt.setText(SatCB);
														String[] tmp = SatCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (SatPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(SatPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatPrice05) + " kr");
														}
													} else {
														beertypetxt.setText(SatCB);
														String[] tmp = SatCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (SatPrice.equals("0") && SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else if (!SatPrice.equals("0") && SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(SatPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatPrice05) + " kr");
														} else if (SatPrice.equals("0") && !SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+SatDiff);
															pricebeforetxt.setText(String.valueOf(SatPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(SatPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(SatEvPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatEvPrice05) + " kr");
														}
													}
													
							                	}
							                	else if(evX >= 206 && evX <= 240)
							                	{
							                		// Sunday while dragging, 206–240 px.
							                		daybar.setBackgroundResource(R.drawable.pub_sunday_selected);
													if(SunSame.equals("1")){
														  beertypetxt.setText(SunCB);
														  String[] tmp = SunCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");							      
													    if(SunPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else{				    								    			
													       price_msg.setText(Information.this.getResources().getString(R.string.same_price));
													       priceaftertxt.setText(String.valueOf(SunPrice)+" kr");
													       cpaftertxt.setText(String.valueOf(SunPrice05)+" kr");
													     }
													          }
													  else
													 {
														  beertypetxt.setText(SunCB);
														  String[] tmp = SunCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													    if(SunPrice.equals("0") && SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													     else if(!SunPrice.equals("0") && SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.same_price));
														    priceaftertxt.setText(String.valueOf(SunPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(SunPrice05)+" kr");
													     }
													     else if(SunPrice.equals("0") && !SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else 
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.different_price) +" "+SunDiff);	
														    pricebeforetxt.setText(String.valueOf(SunPrice)+" kr");
														    cpbeforetxt.setText(String.valueOf(SunPrice05)+" kr");
														    priceaftertxt.setText(String.valueOf(SunEvPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(SunEvPrice05)+" kr");
													     }
													  }
											
													
							                	}
					                		    // Keeps the 240 drag case from running the 320
					                		    // bands.
					                		    break;
					                	// 320 px bands for dragging, identical to ACTION_DOWN:
					                	// 0–47 up to 278–320.
					                	case 320: 
							                	if(evX >= 0 && evX <= 47)
							                	{
							                		// Monday while dragging, 0–47 px.
							                		daybar.setBackgroundResource(R.drawable.pub_monday_selected);
													if(MonSame.equals("1")){
														  beertypetxt.setText(MonCB);
														  String[] tmp = MonCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													     if(MonPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else
													    {				    								    			
													       price_msg.setText(Information.this.getResources().getString(R.string.same_price));
													         priceaftertxt.setText(String.valueOf(MonPrice)+" kr");
													         cpaftertxt.setText(String.valueOf(MonPrice05)+" kr");
													     }	
												 }
												else {
														  beertypetxt.setText(MonCB);
														  String[] tmp = MonCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													     if(MonPrice.equals("0") && MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													     else if(!MonPrice.equals("0") && MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.same_price));
														    priceaftertxt.setText(String.valueOf(MonPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(MonPrice05)+" kr");
													     }
													     else if(MonPrice.equals("0") && !MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else 
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.different_price) +" "+MonDiff);	
														    pricebeforetxt.setText(String.valueOf(MonPrice)+" kr");
														    cpbeforetxt.setText(String.valueOf(MonPrice05)+" kr");
														    priceaftertxt.setText(String.valueOf(MonEvPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(MonEvPrice05)+" kr");
													     }
												 }
							                	}
							                	else if(evX >= 48 && evX <= 93)
							                	{
							                		// Tuesday while dragging, 48–93 px.
							                		daybar.setBackgroundResource(R.drawable.pub_tuesday_selected);
													if (TueSame.equals("1"))
													{
														beertypetxt.setText(TueCB);
														String[] tmp = TueCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (TuePrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(TuePrice) + " kr");
															cpaftertxt.setText(String.valueOf(TuePrice05) + " kr");
														}
													}
													else 
													{
														beertypetxt.setText(TueCB);
														String[] tmp = TueCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (TuePrice.equals("0") && TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else if (!TuePrice.equals("0") && TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(TuePrice) + " kr");
															cpaftertxt.setText(String.valueOf(TuePrice05) + " kr");
														} else if (TuePrice.equals("0") && !TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)
																	+ " " + TueDiff);
															pricebeforetxt
																	.setText(String.valueOf(TuePrice) + " kr");
															cpbeforetxt.setText(String.valueOf(TuePrice05) + " kr");
															priceaftertxt.setText(String.valueOf(TueEvPrice)
																	+ " kr");
															cpaftertxt
																	.setText(String.valueOf(TueEvPrice05) + " kr");
														}
													}							                	
													
							                	}
							                	else if(evX >= 94 && evX <= 139)
							                	{
							                		// Wednesday while dragging, 94–139 px.
							                		daybar.setBackgroundResource(R.drawable.pub_wednesday_selected);
													if (WedSame.equals("1")) 
													{
														beertypetxt.setText(WedCB);
														String[] tmp = WedCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (WedPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(WedPrice) + " kr");
															cpaftertxt.setText(String.valueOf(WedPrice05) + " kr");
														}
													} 
													else
													{
														beertypetxt.setText(WedCB);
														String[] tmp = WedCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (WedPrice.equals("0") && WedEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!WedPrice.equals("0") && WedEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(WedPrice) + " kr");
															cpaftertxt.setText(String.valueOf(WedPrice05) + " kr");
														} 
														else if (WedPrice.equals("0") && !WedEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+WedDiff);
															pricebeforetxt.setText(String.valueOf(WedPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(WedPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(WedEvPrice)	+ " kr");
															cpaftertxt.setText(String.valueOf(WedEvPrice05) + " kr");
														}
													}				                	
													
							                		
							                	}
							                	else if(evX >= 140 && evX <= 185)
							                	{
							                		// Thursday while dragging, 140–185 px.
							                		daybar.setBackgroundResource(R.drawable.pub_thursday_selected);
													if (ThuSame.equals("1")) 
													{
														beertypetxt.setText(ThuCB);
														String[] tmp = ThuCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (ThuPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(ThuPrice) + " kr");
															cpaftertxt.setText(String.valueOf(ThuPrice05) + " kr");
														}
													}				
													else 
													{
														beertypetxt.setText(ThuCB);
														String[] tmp = ThuCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (ThuPrice.equals("0") && ThuEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!ThuPrice.equals("0") && ThuEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(ThuPrice) + " kr");
															cpaftertxt.setText(String.valueOf(ThuPrice05) + " kr");
														} 
														else if (ThuPrice.equals("0") && !ThuEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+ThuDiff);
															pricebeforetxt.setText(String.valueOf(ThuPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(ThuPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(ThuEvPrice)
																	+ " kr");
															cpaftertxt.setText(String.valueOf(ThuEvPrice05) + " kr");
														}
													}
											
													
							                	}
							                	else if(evX >= 186 && evX <= 231)
							                	{
							                		// Friday while dragging, 186–231 px.
							                		daybar.setBackgroundResource(R.drawable.pub_friday_selected);
													if (FriSame.equals("1")) {
														beertypetxt.setText(FriCB);
														String[] tmp = FriCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (FriPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(FriPrice) + " kr");
															cpaftertxt.setText(String.valueOf(FriPrice05) + " kr");
														}
													} 
													else
													{
														beertypetxt.setText(FriCB);
														String[] tmp = FriCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (FriPrice.equals("0") && FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!FriPrice.equals("0") && FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(FriPrice) + " kr");
															cpaftertxt.setText(String.valueOf(FriPrice05) + " kr");
														} 
														else if (FriPrice.equals("0") && !FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+FriDiff);
															pricebeforetxt.setText(String.valueOf(FriPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(FriPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(FriEvPrice)	+ " kr");
															cpaftertxt.setText(String.valueOf(FriEvPrice05) + " kr");
														}
													}
													
							                	}
							                	else if(evX >= 232 && evX <= 277)
							                	{
							                		// Saturday while dragging, 232–277 px.
							                		daybar.setBackgroundResource(R.drawable.pub_saturday_selected);
													if (SatSame.equals("1")) {
														beertypetxt.setText(SatCB);
														String[] tmp = SatCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (SatPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(SatPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatPrice05) + " kr");
														}
													} else {
														beertypetxt.setText(SatCB);
														String[] tmp = SatCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (SatPrice.equals("0") && SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else if (!SatPrice.equals("0") && SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(SatPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatPrice05) + " kr");
														} else if (SatPrice.equals("0") && !SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+SatDiff);
															pricebeforetxt.setText(String.valueOf(SatPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(SatPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(SatEvPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatEvPrice05) + " kr");
														}
													}
													
							                	}
							                	else if(evX >= 278 && evX <= 320)
							                	{
							                		// Sunday while dragging, 278–320 px.
							                		daybar.setBackgroundResource(R.drawable.pub_sunday_selected);
													if(SunSame.equals("1")){
														  beertypetxt.setText(SunCB);
														  String[] tmp = SunCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");							      
													    if(SunPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else{				    								    			
													       price_msg.setText(Information.this.getResources().getString(R.string.same_price));
													       priceaftertxt.setText(String.valueOf(SunPrice)+" kr");
													       cpaftertxt.setText(String.valueOf(SunPrice05)+" kr");
													     }
													          }
													  else
													 {
														  beertypetxt.setText(SunCB);
														  String[] tmp = SunCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													    if(SunPrice.equals("0") && SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													     else if(!SunPrice.equals("0") && SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.same_price));
														    priceaftertxt.setText(String.valueOf(SunPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(SunPrice05)+" kr");
													     }
													     else if(SunPrice.equals("0") && !SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else 
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.different_price) +" "+SunDiff);	
														    pricebeforetxt.setText(String.valueOf(SunPrice)+" kr");
														    cpbeforetxt.setText(String.valueOf(SunPrice05)+" kr");
														    priceaftertxt.setText(String.valueOf(SunEvPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(SunEvPrice05)+" kr");
													     }
													  }
											
													
							                	}
					             		    // Keeps the 320 drag case from running the 480 bands.
					             		    break;
					                	// 480 px bands for dragging, identical to ACTION_DOWN:
					                	// 0–69 up to 410–480.
					                	case 480: 
							                	if(evX >= 0 && evX <= 69)
							                	{
							                		// Monday while dragging, 0–69 px.
							                		daybar.setBackgroundResource(R.drawable.pub_monday_selected);
													if(MonSame.equals("1")){
														  beertypetxt.setText(MonCB);
														  String[] tmp = MonCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													     if(MonPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else
													    {				    								    			
													       price_msg.setText(Information.this.getResources().getString(R.string.same_price));
													         priceaftertxt.setText(String.valueOf(MonPrice)+" kr");
													         cpaftertxt.setText(String.valueOf(MonPrice05)+" kr");
													     }	
												 }
												else {
														  beertypetxt.setText(MonCB);
														  String[] tmp = MonCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													     if(MonPrice.equals("0") && MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													     else if(!MonPrice.equals("0") && MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.same_price));
														    priceaftertxt.setText(String.valueOf(MonPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(MonPrice05)+" kr");
													     }
													     else if(MonPrice.equals("0") && !MonEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else 
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.different_price) +" "+MonDiff);	
														    pricebeforetxt.setText(String.valueOf(MonPrice)+" kr");
														    cpbeforetxt.setText(String.valueOf(MonPrice05)+" kr");
														    priceaftertxt.setText(String.valueOf(MonEvPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(MonEvPrice05)+" kr");
													     }
												 }
							                	}
							                	else if(evX >= 70 && evX <= 138)
							                	{
							                		// Tuesday while dragging, 70–138 px.
							                		daybar.setBackgroundResource(R.drawable.pub_tuesday_selected);
													if (TueSame.equals("1"))
													{
														beertypetxt.setText(TueCB);
														String[] tmp = TueCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (TuePrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(TuePrice) + " kr");
															cpaftertxt.setText(String.valueOf(TuePrice05) + " kr");
														}
													}
													else 
													{
														beertypetxt.setText(TueCB);
														String[] tmp = TueCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (TuePrice.equals("0") && TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else if (!TuePrice.equals("0") && TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(TuePrice) + " kr");
															cpaftertxt.setText(String.valueOf(TuePrice05) + " kr");
														} else if (TuePrice.equals("0") && !TueEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)
																	+ " " + TueDiff);
															pricebeforetxt
																	.setText(String.valueOf(TuePrice) + " kr");
															cpbeforetxt.setText(String.valueOf(TuePrice05) + " kr");
															priceaftertxt.setText(String.valueOf(TueEvPrice)
																	+ " kr");
															cpaftertxt
																	.setText(String.valueOf(TueEvPrice05) + " kr");
														}
													}
													
							                	}
							                	else if(evX >= 139 && evX <= 205)
							                	{
							                		// Wednesday while dragging, 139–205 px.
							                		daybar.setBackgroundResource(R.drawable.pub_wednesday_selected);
													if (WedSame.equals("1")) 
													{
														beertypetxt.setText(WedCB);
														String[] tmp = WedCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (WedPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(WedPrice) + " kr");
															cpaftertxt.setText(String.valueOf(WedPrice05) + " kr");
														}
													} 
													else
													{
														beertypetxt.setText(WedCB);
														String[] tmp = WedCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (WedPrice.equals("0") && WedEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!WedPrice.equals("0") && WedEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(WedPrice) + " kr");
															cpaftertxt.setText(String.valueOf(WedPrice05) + " kr");
														} 
														else if (WedPrice.equals("0") && !WedEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+WedDiff);
															pricebeforetxt.setText(String.valueOf(WedPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(WedPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(WedEvPrice)	+ " kr");
															cpaftertxt.setText(String.valueOf(WedEvPrice05) + " kr");
														}
													}					                	
													
							                		
							                	}
							                	else if(evX >= 206 && evX <= 274)
							                	{
							                		// Thursday while dragging, 206–274 px.
							                		daybar.setBackgroundResource(R.drawable.pub_thursday_selected);
													if (ThuSame.equals("1")) 
													{
														beertypetxt.setText(ThuCB);
														String[] tmp = ThuCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (ThuPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(ThuPrice) + " kr");
															cpaftertxt.setText(String.valueOf(ThuPrice05) + " kr");
														}
													}				
													else 
													{
														beertypetxt.setText(ThuCB);
														String[] tmp = ThuCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (ThuPrice.equals("0") && ThuEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!ThuPrice.equals("0") && ThuEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(ThuPrice) + " kr");
															cpaftertxt.setText(String.valueOf(ThuPrice05) + " kr");
														} 
														else if (ThuPrice.equals("0") && !ThuEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+ThuDiff);
															pricebeforetxt.setText(String.valueOf(ThuPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(ThuPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(ThuEvPrice)
																	+ " kr");
															cpaftertxt.setText(String.valueOf(ThuEvPrice05) + " kr");
														}
													}
											
													
							                	}
							                	else if(evX >= 275 && evX <= 341)
							                	{
							                		// Friday while dragging, 275–341 px.
							                		daybar.setBackgroundResource(R.drawable.pub_friday_selected);
													if (FriSame.equals("1")) {
														beertypetxt.setText(FriCB);
														String[] tmp = FriCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (FriPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(FriPrice) + " kr");
															cpaftertxt.setText(String.valueOf(FriPrice05) + " kr");
														}
													} 
													else
													{
														beertypetxt.setText(FriCB);
														String[] tmp = FriCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (FriPrice.equals("0") && FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else if (!FriPrice.equals("0") && FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(FriPrice) + " kr");
															cpaftertxt.setText(String.valueOf(FriPrice05) + " kr");
														} 
														else if (FriPrice.equals("0") && !FriEvPrice.equals("0")) 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} 
														else 
														{
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+FriDiff);
															pricebeforetxt.setText(String.valueOf(FriPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(FriPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(FriEvPrice)	+ " kr");
															cpaftertxt.setText(String.valueOf(FriEvPrice05) + " kr");
														}
													}
													
							                	}
							                	else if(evX >= 342 && evX <= 409)
							                	{
							                		// Saturday while dragging, 342–409 px.
							                		daybar.setBackgroundResource(R.drawable.pub_saturday_selected);
													if (SatSame.equals("1")) {
														beertypetxt.setText(SatCB);
														String[] tmp = SatCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (SatPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(SatPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatPrice05) + " kr");
														}
													} else {
														beertypetxt.setText(SatCB);
														String[] tmp = SatCS.split(" ");
														beerquantitytxt.setText(tmp[0] + " l");
														if (SatPrice.equals("0") && SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else if (!SatPrice.equals("0") && SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.same_price));
															priceaftertxt.setText(String.valueOf(SatPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatPrice05) + " kr");
														} else if (SatPrice.equals("0") && !SatEvPrice.equals("0")) {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.no_price_txt));
															priceaftertxt.setText("- kr");
															cpaftertxt.setText("- kr");
														} else {
															price_msg.setText(Information.this.getResources().getString(
																	R.string.different_price)+" "+SatDiff);
															pricebeforetxt.setText(String.valueOf(SatPrice) + " kr");
															cpbeforetxt.setText(String.valueOf(SatPrice05) + " kr");
															priceaftertxt.setText(String.valueOf(SatEvPrice) + " kr");
															cpaftertxt.setText(String.valueOf(SatEvPrice05) + " kr");
														}
													}
													
							                	}
							                	else if(evX >= 410 && evX <= 480)
							                	{
							                		// Sunday while dragging, 410–480 px.
							                		daybar.setBackgroundResource(R.drawable.pub_sunday_selected);
													if(SunSame.equals("1")){
														  beertypetxt.setText(SunCB);
														  String[] tmp = SunCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");							      
													    if(SunPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else{				    								    			
													       price_msg.setText(Information.this.getResources().getString(R.string.same_price));
													       priceaftertxt.setText(String.valueOf(SunPrice)+" kr");
													       cpaftertxt.setText(String.valueOf(SunPrice05)+" kr");
													     }
													          }
													  else
													 {
														  beertypetxt.setText(SunCB);
														  String[] tmp = SunCS.split(" ");							 
													      beerquantitytxt.setText(tmp[0]+" l");
													    if(SunPrice.equals("0") && SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													     else if(!SunPrice.equals("0") && SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.same_price));
														    priceaftertxt.setText(String.valueOf(SunPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(SunPrice05)+" kr");
													     }
													     else if(SunPrice.equals("0") && !SunEvPrice.equals("0"))
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.no_price_txt));	
														    priceaftertxt.setText("- kr");
														    cpaftertxt.setText("- kr");
													     }
													    else 
													     {
														    price_msg.setText(Information.this.getResources().getString(R.string.different_price) +" "+SunDiff);	
														    pricebeforetxt.setText(String.valueOf(SunPrice)+" kr");
														    cpbeforetxt.setText(String.valueOf(SunPrice05)+" kr");
														    priceaftertxt.setText(String.valueOf(SunEvPrice)+" kr");
														    cpaftertxt.setText(String.valueOf(SunEvPrice05)+" kr");
													     }
													  }
											
													
							                	}
					             		    break;
					                	}
					              
					                // Ends ACTION_MOVE; any other action falls through the switch
					                // untouched.
					                break;
					            }
					        }

						// Returning true consumes every event. A listener that returned false on
						// ACTION_DOWN would not receive the MOVE events of the same gesture, and
						// dragging would stop working.
						return true;
		
				     }
				});
				
			// Labels for the option rows below take the bold font; the counts next to them use the
			// regular one.
			TextView reportprice =(TextView)findViewById(R.id.wrong_price_txt);
			reportprice.setTypeface(MainActivity.dsbFont);
			
			TextView typetxt =(TextView)findViewById(R.id.typename);
			typetxt.setTypeface(MainActivity.dsbFont);
			
			TextView pictxt =(TextView)findViewById(R.id.picname);
			pictxt.setTypeface(MainActivity.dsbFont);
			
			// frndname is styled only when Friend is nonzero, the case that loaded pub_info_one.
			if(Friend !=0)
			{
				 TextView frndtxt =(TextView)findViewById(R.id.frndname);
				 frndtxt.setTypeface(MainActivity.dsbFont);
			 }
			
			TextView contcttxt =(TextView)findViewById(R.id.cntctname);
			contcttxt.setTypeface(MainActivity.dsbFont);
			
			 // typevalue shows the TotalBrand count.
			 TextView typevaltxt = (TextView)findViewById(R.id.typevalue);
			 typevaltxt.setTypeface(MainActivity.dsFont);
			 // Example: TotalBrand 3 shows "3" followed by option_one_unit; zero or less leaves
			 // the field empty.
			 if(TotalBrand>0)
			 {
				 typevaltxt.setText(TotalBrand+" "+this.getResources().getString(R.string.option_one_unit));
			 }
			 else
			 {
				 typevaltxt.setText("");
			 }
			 
			 TextView picvaltxt = (TextView)findViewById(R.id.picvalue);
			 picvaltxt.setTypeface(MainActivity.dsFont);
			 // Another short-lived connection, used only to count the images for Bar_id.
			 DBAdapter db = new DBAdapter(this);
			 db.open();
			 Cursor c = db.getImageList(Bar_id);
			 // One image uses option_two_unit_single and more use option_two_unit. With none,
			 // picvaltxt keeps its layout text and noofimage stays 0, which the picture button
			 // checks.
			 if(c.getCount()>0)
			 {
				 noofimage = c.getCount();
				 if(noofimage ==1)
				 {
					 picvaltxt.setText(noofimage+" "+this.getResources().getString(R.string.option_two_unit_single));
				 }
				 else if(noofimage >1)
				 {
					 picvaltxt.setText(noofimage+" "+this.getResources().getString(R.string.option_two_unit));
				 }
			 }
			 c.close();
			 db.close();
			 
			 // Friend count with option_three_unit, e.g. 2 friend rows show "2" followed by that
			 // unit; only for pub_info_one.
			 if(Friend !=0)
			 {
				 TextView frndvaltxt = (TextView)findViewById(R.id.frndvalue);
				 frndvaltxt.setTypeface(MainActivity.dsFont);
				 frndvaltxt.setText(Friend+" "+this.getResources().getString(R.string.option_three_unit));
			 }
			 
			 TextView optratingtxt = (TextView)findViewById(R.id.rating_txt);
			 optratingtxt.setTypeface(MainActivity.dsbFont);
			 
			 TextView optratingvaltxt = (TextView)findViewById(R.id.no_of_rating);
			 optratingvaltxt.setTypeface(MainActivity.dsFont);
			 // NoOfRatings is shown as it is in parentheses, e.g. "12" shows as "(12)".
			 optratingvaltxt.setText("("+NoOfRatings+")");
			 
			 RatingBar optratingbar = (RatingBar)findViewById(R.id.optratingbar);
			 // Ratings is already a float; Float.valueOf boxes it and setRating unboxes it, so the
			 // value passes through unchanged.
			 optratingbar.setRating(Float.valueOf(Ratings));
			 
			 // Report-price button. It measures the distance to the bar and resets the daily
			 // counters on a new day. It then either shows one of two alerts or copies today's
			 // prices into ReportPrice1 and ReportPrice2 and opens ReportPrice1 in the current
			 // tab.
			 Button rpbtn = (Button)findViewById(R.id.rpricebtn);
			 rpbtn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					
					 // calculate current distance
					 SetGetMethods obj = new SetGetMethods();
						// lat and lng are the bar's coordinates as text from processInfo.
						// setDistance is given the user's last known position, which is 0.0, 0.0
						// when no fix was found.
						obj.setLatitude(lat);
						obj.setLongitude(lng);
						obj.setDistance(current_latitude,current_longitude);						
						// The currentDay preferences hold CurrentDay, the midnight of the last
						// reset, plus the RPLimit and RSLimit counters.
						final SharedPreferences cday = getSharedPreferences("currentDay", 0);
						
						 Calendar c = Calendar.getInstance();
							// Truncating to local midnight makes every tap on the same calendar
							// day give the same value, so the reset below happens at most once per
							// day.
							c.set(Calendar.HOUR_OF_DAY, 0);
							c.set(Calendar.MINUTE, 0);
							c.set(Calendar.SECOND, 0);
							c.set(Calendar.MILLISECOND, 0);
							
							long firstSelectedDayAsRequired = c.getTimeInMillis();
						    
							// a new day resets the daily report limits
							if(firstSelectedDayAsRequired>cday.getLong("CurrentDay", -1))
							{
								// Three separate commits: the date first, then the two counters.
								// If the stored value is yesterday's midnight, today's is larger,
								// so all three are rewritten and both counters start again at 0;
								// later taps today compare equal and skip this.
								cday.edit().putLong("CurrentDay", c.getTimeInMillis()).commit();
								cday.edit().putInt("RPLimit", 0).commit();
								cday.edit().putInt("RSLimit", 0).commit();
							}
							
							
						// A distance above 2000 blocks the report before the counter is looked at;
						// the dialog only informs.
						if(obj.getDistance()>2000)
						{
							// The dialog is built on getParent(), the activity hosting this screen
							// in its tab group, rather than on this embedded activity.
							AlertDialog.Builder alertbox = new AlertDialog.Builder(Information.this.getParent() );

							alertbox.setMessage(Information.this.getResources().getString(R.string.report_price_distance_alert));

							// The OK handler is empty; an AlertDialog dismisses itself when a
							// button is pressed, so closing is all that happens.
							alertbox.setNeutralButton("OK",new DialogInterface.OnClickListener() {
	
	
									public void onClick(DialogInterface arg0, int arg1) 
									{
	
								    
									}
								});
										 	
							AlertDialog alertDialog = alertbox.create();
							alertDialog.show();
					
						}
						
						else if(cday.getInt("RPLimit", -1)>=8)
						{
							// Eight or more price reports today block a ninth. RPLimit defaults to
							// -1 when absent, but the reset above has already written 0 on a new
							// day.
							AlertDialog.Builder alertbox = new AlertDialog.Builder(Information.this.getParent() );

							alertbox.setMessage(Information.this.getResources().getString(R.string.report_price_limit_alert));

							alertbox.setNeutralButton("OK",new DialogInterface.OnClickListener() {
	
	
									public void onClick(DialogInterface arg0, int arg1) 
									{
	
								    
									}
								});
										 	
							AlertDialog alertDialog = alertbox.create();
							alertDialog.show();
							
							
						}
						else
						{
							 
									 
									 // DAY_OF_WEEK is read again at tap time, so the prices copied
									 // are the ones for the day it is when the button is pressed.
									 final int currDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
										// Only the day's prices are copied; which day the day bar
										// shows plays no part here.
										switch(currDay)
										{
										// Sunday. ReportPrice1.price always gets SunPrice; on a
										// two-price day ReportPrice2.price2 also gets SunEvPrice,
										// while on a one-price day price2 keeps whatever it held
										// before. parseInt needs integer text, e.g. "45" gives 45.
										case 1: 
											if(SunSame.equals("1")){ 
												ReportPrice1.price = Integer.parseInt(SunPrice);				
											 }			
											else{
												ReportPrice1.price = Integer.parseInt(SunPrice);
												ReportPrice2.price2 = Integer.parseInt(SunEvPrice);				    					
						    			     }
											break;
										// Monday: MonPrice to price, and MonEvPrice to price2
										// unless MonSame is "1".
										case 2:
											if(MonSame.equals("1")){ 
												ReportPrice1.price = Integer.parseInt(MonPrice);				
											 }			
											else{
												ReportPrice1.price = Integer.parseInt(MonPrice);
												ReportPrice2.price2 = Integer.parseInt(MonEvPrice);				    					
						    			     }
										   break;
										// Tuesday: TuePrice, plus TueEvPrice on a two-price day.
										case 3:	
											if(TueSame.equals("1")){ 
												ReportPrice1.price = Integer.parseInt(TuePrice);				
											 }			
											else{
												ReportPrice1.price = Integer.parseInt(TuePrice);
												ReportPrice2.price2 = Integer.parseInt(TueEvPrice);				    					
						    			     }
								
								  
										  break;
										// Wednesday: WedPrice, plus WedEvPrice when WedSame is not
										// "1".
										case 4:	
											if(WedSame.equals("1")){ 
												ReportPrice1.price = Integer.parseInt(WedPrice);				
											 }			
											else{
												ReportPrice1.price = Integer.parseInt(WedPrice);
												ReportPrice2.price2 = Integer.parseInt(WedEvPrice);				    					
						    			     }									
											
												
											break;
									 // Thursday: ThuPrice, plus ThuEvPrice on a two-price day.
									 case 5:
											if(ThuSame.equals("1")){ 
												ReportPrice1.price = Integer.parseInt(ThuPrice);				
											 }			
											else{
												ReportPrice1.price = Integer.parseInt(ThuPrice);
												ReportPrice2.price2 = Integer.parseInt(ThuEvPrice);				    					
						    			     }									
									    	break;
									 // Friday: FriPrice, plus FriEvPrice when FriSame is not "1".
									 case 6:
											if(FriSame.equals("1")){ 
												ReportPrice1.price = Integer.parseInt(FriPrice);				
											 }			
											else{
												ReportPrice1.price = Integer.parseInt(FriPrice);
												ReportPrice2.price2 = Integer.parseInt(FriEvPrice);				    					
						    			     }									
										
											break;
									// default covers 7, Saturday, the only DAY_OF_WEEK value left.
									default:	
										if(SatSame.equals("1")){ 
											ReportPrice1.price = Integer.parseInt(SatPrice);				
										 }			
										else{
											ReportPrice1.price = Integer.parseInt(SatPrice);
											ReportPrice2.price2 = Integer.parseInt(SatEvPrice);				    					
					    			     }									
								   break;
									}
										 
										
										// ReportPrice3.barid is set to Bar_id before ReportPrice1
										// opens.
										ReportPrice3.barid = Bar_id;
										
										// Opens ReportPrice1 inside the tab group for tabFlag 0, 1
										// or 2. For any other value nothing opens, although the
										// static prices have already been set.
										if(MainActivity.tabFlag ==0 )
										{
											Intent myIntent = new Intent(Information.this, ReportPrice1.class);
									    	Activity1.group.replaceContentView("ReportPrice1",myIntent);   	
										}
										else if(MainActivity.tabFlag ==1 )
										{
											Intent myIntent = new Intent(Information.this, ReportPrice1.class);
									    	Activity2.group.replaceContentView("ReportPrice1",myIntent);   	
										}
										else if(MainActivity.tabFlag ==2)
										{
											Intent myIntent = new Intent(Information.this, ReportPrice1.class);
									    	Activity3.group.replaceContentView("ReportPrice1",myIntent);   	
										}
						}
				  }
							
		    });
			 
			 // Report-selection button: the same distance check and daily reset as the price
			 // button, but limited by RSLimit, and it hands TotalBrand and Bar_id to
			 // ReportSelection.
			 Button rsbtn = (Button)findViewById(R.id.rtypebtn);
			 rsbtn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					// Same distance measurement as the price button, from the bar's text
					// coordinates to the last known user position.
					SetGetMethods obj = new SetGetMethods();
					obj.setLatitude(lat);
					obj.setLongitude(lng);
					obj.setDistance(current_latitude,current_longitude);						
					final SharedPreferences cday = getSharedPreferences("currentDay", 0);
					
					 Calendar c = Calendar.getInstance();
						c.set(Calendar.HOUR_OF_DAY, 0);
						c.set(Calendar.MINUTE, 0);
						c.set(Calendar.SECOND, 0);
						c.set(Calendar.MILLISECOND, 0);
						
						long firstSelectedDayAsRequired = c.getTimeInMillis();
					    
						// Shares the CurrentDay stamp with the price button, so whichever button
						// is pressed first on a new day resets both RPLimit and RSLimit.
						if(firstSelectedDayAsRequired>cday.getLong("CurrentDay", -1))
						{
							cday.edit().putLong("CurrentDay", c.getTimeInMillis()).commit();
							cday.edit().putInt("RPLimit", 0).commit();
							cday.edit().putInt("RSLimit", 0).commit();
						}
						
						
					// Distance is checked before the counter here too; the alert uses
					// report_selection_distance_alert.
					if(obj.getDistance()>2000)
					{
						AlertDialog.Builder alertbox = new AlertDialog.Builder(Information.this.getParent() );

						alertbox.setMessage(Information.this.getResources().getString(R.string.report_selection_distance_alert));

						alertbox.setNeutralButton("OK",new DialogInterface.OnClickListener() {


								public void onClick(DialogInterface arg0, int arg1) 
								{

							    
								}
							});
								 	
						AlertDialog alertDialog = alertbox.create();
						alertDialog.show();
				
					}
					
					else if(cday.getInt("RSLimit", -1)>=8)
					{
						// Eight or more selection reports today block another; the dialog uses
						// report_selection_limit_alert.
						AlertDialog.Builder alertbox = new AlertDialog.Builder(Information.this.getParent() );

						alertbox.setMessage(Information.this.getResources().getString(R.string.report_selection_limit_alert));

						alertbox.setNeutralButton("OK",new DialogInterface.OnClickListener() {


								public void onClick(DialogInterface arg0, int arg1) 
								{

							    
								}
							});
									 	
						AlertDialog alertDialog = alertbox.create();
						alertDialog.show();
					}
					else
					{				
					 // ReportSelection.selection gets the current TotalBrand count before the
					 // screen opens.
					 ReportSelection.selection = TotalBrand;
					 ReportSelection.barid = Bar_id;
					 
						// Same three-way tab routing as the other buttons; a tabFlag outside 0 to
						// 2 opens nothing.
						if(MainActivity.tabFlag ==0 )
						{
			     	    Intent myIntent = new Intent(Information.this, ReportSelection.class);
			     	    Activity1.group.replaceContentView("ReportSelection",myIntent);
						}
						else if(MainActivity.tabFlag ==1 )
						{
			     	    Intent myIntent = new Intent(Information.this, ReportSelection.class);
			     	    Activity2.group.replaceContentView("ReportSelection",myIntent);
						}
						else if(MainActivity.tabFlag ==2)
						{
			     	    Intent myIntent = new Intent(Information.this, ReportSelection.class);
			     	    Activity3.group.replaceContentView("ReportSelection",myIntent);
						}
					}	
				}
			});
			 
			 // The picture button branches on the count found in onCreate, not on a fresh query.
			 Button imgbtn = (Button)findViewById(R.id.picbtn);
			 imgbtn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) 
				{
					// With at least one image, Images opens as a separate activity started from
					// the parent with FLAG_ACTIVITY_NEW_TASK, outside the tab group; with none,
					// ImagesNone replaces the tab content.
					if (noofimage > 0) 
					{
						Intent myIntent = new Intent(v.getContext(), Images.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// Started from getParent(), the activity that hosts this one.
						getParent().startActivity(myIntent);
					}
					else
					{
						if(MainActivity.tabFlag ==0 )
						{
			     	       Intent myIntent = new Intent(Information.this, ImagesNone.class);
			     	       Activity1.group.replaceContentView("ImagesNone",myIntent); 
						}
						else if(MainActivity.tabFlag ==1 )
						{
			     	       Intent myIntent = new Intent(Information.this, ImagesNone.class);
			     	       Activity2.group.replaceContentView("ImagesNone",myIntent); 
						}
						else if(MainActivity.tabFlag ==2)
						{
			     	       Intent myIntent = new Intent(Information.this, ImagesNone.class);
			     	       Activity3.group.replaceContentView("ImagesNone",myIntent); 
						}
					 }
				}
			});
			 
			 // frndbtn only gets a listener when Friend is nonzero, the pub_info_one layout.
			 if(Friend !=0)
			 {
				 Button fbtn = (Button)findViewById(R.id.frndbtn);
				 fbtn.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						
					if(MainActivity.tabFlag ==0 )
					{
			     	 Intent myIntent = new Intent(Information.this,FavoritePubInfo.class);
			     	 Activity1.group.replaceContentView("FavoritePubInfo",myIntent); 
					}
					else 	if(MainActivity.tabFlag ==1 )
					{
			     	 Intent myIntent = new Intent(Information.this,FavoritePubInfo.class);
			     	 Activity2.group.replaceContentView("FavoritePubInfo",myIntent); 
					}
					else 	if(MainActivity.tabFlag ==2)
					{
			     	 Intent myIntent = new Intent(Information.this,FavoritePubInfo.class);
			     	 Activity3.group.replaceContentView("FavoritePubInfo",myIntent); 
					}
					}
				});
			 }
			 
			 // Contact button: opens ContactPubInfo in the tab group chosen by
			 // MainActivity.tabFlag.
			 Button cntct = (Button)findViewById(R.id.cntctbtn);
		     cntct.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) 
				{
					
				if(MainActivity.tabFlag ==0 )
				{
			     	 Intent myIntent = new Intent(Information.this,ContactPubInfo.class);
			     	 Activity1.group.replaceContentView("ContactPubInfo",myIntent); 
				}
				else 	if(MainActivity.tabFlag ==1 )
				{
			     	 Intent myIntent = new Intent(Information.this,ContactPubInfo.class);
			     	 Activity2.group.replaceContentView("ContactPubInfo",myIntent); 
				}
				else 	if(MainActivity.tabFlag ==2)
				{
			     	 Intent myIntent = new Intent(Information.this,ContactPubInfo.class);
			     	 Activity3.group.replaceContentView("ContactPubInfo",myIntent); 
				}				   
			
				}
			});
		     
		     
		     
		    // Rating button: queries the ratings for this bar and the app's language and opens
		    // either the list or a new rating.
		    Button rlist = (Button)findViewById(R.id.ratingbtn);
		    rlist.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) 
				{
					DBAdapter db = new DBAdapter(v.getContext());
					final Cursor c;
					db.open();
					
					// The language resource is wrapped in single quotes before it is passed, so a
					// value xx becomes 'xx'.
					c = db.getRatingList(Bar_id, "'" + getResources().getString(R.string.language) + "'"); 

			     	// Existing ratings open RatingListPubInfo; none opens RatingNew, with
			     	// RatingNew.fromFlag set to 1 first.
			     	if (c.getCount() > 0) 
			    	{
			     		
			     		if(MainActivity.tabFlag ==0 )
						{
						 Intent myIntent = new Intent(Information.this,RatingListPubInfo.class);
						 Activity1.group.replaceContentView("RatingListPubInfo",myIntent); 
						}
						else if(MainActivity.tabFlag ==1 )
						{
						 Intent myIntent = new Intent(Information.this,RatingListPubInfo.class);
						 Activity2.group.replaceContentView("RatingListPubInfo",myIntent); 
						}
						else if(MainActivity.tabFlag ==2)
						{
						 Intent myIntent = new Intent(Information.this,RatingListPubInfo.class);
						 Activity3.group.replaceContentView("RatingListPubInfo",myIntent); 
						}
			     		
			    	}
			     	else
			     	{   
			     		
			     		  RatingNew.fromFlag = 1;
			     		
			     		if(MainActivity.tabFlag ==0 )
			     		{
			     		    Intent myIntent = new Intent(Information.this,RatingNew.class);
				     	    Activity1.group.replaceContentView("RatingNew",myIntent);
			     		}
			     		else if(MainActivity.tabFlag ==1 )
			     		{
			     		    Intent myIntent = new Intent(Information.this,RatingNew.class);
				     	    Activity2.group.replaceContentView("RatingNew",myIntent);
			     		}
			     		else if(MainActivity.tabFlag ==2)
			     		{
			     		    Intent myIntent = new Intent(Information.this,RatingNew.class);
				     	    Activity3.group.replaceContentView("RatingNew",myIntent);
			     		}
			     		
			     	 }
				 // The cursor is only needed for its count and is closed after navigating,
				 // together with the database.
				 c.close();
				 db.close();
				}
			});
		    	    
 }
    
    /** Sends a request to remove a pub from the user's favourites, then clears the local deletion marker. */
    class PostDelFavId extends AsyncTask<URL, Integer, Long> {
		/**
		 * Server reply body, null until doInBackground succeeds; read on the main thread in
		 * onPostExecute.
		 */
		String response;
		/**
		 * Comma-joined ids, e.g. "7,9,15", sent as the pub_id field.
		 */
		String favid;
		/**
		 * Used for the preferences in doInBackground and for the DBAdapter in onPostExecute.
		 */
		Context context;

        /**
         * Stores the context and id list. Logging favid + "" prints "null" rather than throwing
         * when data is null.
         */
        public PostDelFavId(Context c, String data) {

			context=c;
			favid=data;
			Log.v("AsyncTask FavId", favid+"");
		}
		
		@Override
		protected Long doInBackground(URL... urls) {
            // The user's Uid from uPrefs is sent as fb_id; a missing Uid gives null.
            SharedPreferences info = context.getSharedPreferences("uPrefs", 0);
			try {
				// A new client for each post. The body is form-encoded with two fields, pub_id and
				// fb_id.
				DefaultHttpClient hc=  new DefaultHttpClient();
				// BasicResponseHandler returns the body as a String and throws
				// HttpResponseException for a status of 300 or above; the catch below takes that
				// too.
				ResponseHandler <String> res =  new BasicResponseHandler();
				// Olpriser.server builds the address from the page name deletefavouritean.html.
				HttpPost postMethod = new HttpPost(Olpriser.server("deletefavouritean.html"));
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("pub_id", favid));
				nameValuePairs.add(new BasicNameValuePair("fb_id", info.getString("Uid", null)));
				postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// execute blocks until the reply arrives, which is why it runs in doInBackground
				// and not on the main thread.
				response = hc.execute(postMethod,res);
			} catch (Exception e) {
				// Any failure, network or status, is only printed. response stays null, and
				// onPostExecute then leaves the markers in place.
				e.printStackTrace();
			}
			// The Long result is always null; onPostExecute reads response instead.
			return null;
		}
		
		public void onProgressUpdate(String... a) {}

		/**
		 * Runs on the main thread after doInBackground returns, so it may open the database and
		 * act on response.
		 */
		@Override
		protected void onPostExecute(Long result) {
			
			System.out.println(response);
			// The markers are cleared only when the reply contains "<id>"; any other reply, or
			// none, keeps every deleted marker for the user.
			if (response != null && response.contains("<id>")) {
				DBAdapter db = new DBAdapter(context);
				db.open();
				// Clears all deleted markers for the Uid, not just the ids in favid. The Uid is
				// read here through the enclosing activity's preferences.
				db.clearDeletedFavorite(getSharedPreferences("uPrefs",0).getString("Uid",null));
				db.close();
			}
		}
		
	}
	
	/** Sends a request to add a pub to the user's favourites, then clears the local insertion marker. */
	class PostInsFavId extends AsyncTask<URL, Integer, Long> {
		/**
		 * Server reply body for the add request, null until doInBackground succeeds.
		 */
		String response;
		/**
		 * Comma-joined inserted marker ids from the heart listener, sent as pub_id.
		 */
		String favid;
		/**
		 * Context from the tapped view, used for the DBAdapter in onPostExecute.
		 */
		Context context;

        /**
         * Stores the context and id list and logs the list under the same tag PostDelFavId uses.
         */
        public PostInsFavId(Context c, String data) {

			context=c;
			favid=data;
			Log.v("AsyncTask FavId", favid+"");
		}
		
		@Override
		protected Long doInBackground(URL... urls) {
            // Reads uPrefs through the enclosing activity rather than through context; either way
            // the Uid is sent as fb_id.
            SharedPreferences info = getSharedPreferences("uPrefs", 0);
			try {
				DefaultHttpClient hc=  new DefaultHttpClient();
				ResponseHandler <String> res =  new BasicResponseHandler();
				// Same form post as PostDelFavId, sent to the page storefavouritean.html.
				HttpPost postMethod = new HttpPost(Olpriser.server("storefavouritean.html"));
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("pub_id", favid));
				nameValuePairs.add(new BasicNameValuePair("fb_id", info.getString("Uid", null)));
				postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// Blocks until the body is returned; a status of 300 or above throws and leaves
				// response null.
				response = hc.execute(postMethod,res);
			} catch (Exception e) {
				// Failures are printed only; with response null the inserted markers stay for a
				// later post.
				e.printStackTrace();
			}
			// Always null; the outcome is carried by response.
			return null;
		}
		
		public void onProgressUpdate(String... a) {}

		@Override
		protected void onPostExecute(Long result) {
			System.out.println(response);
			// Only a reply containing "<id>" counts as success here.
			if (response != null && response.contains("<id>")) {
				DBAdapter db = new DBAdapter(context);
				db.open();
				// Clears every inserted marker for the Uid, including ids added by earlier taps
				// that this post carried in favid.
				db.clearInsertedFavorite(getSharedPreferences("uPrefs",0).getString("Uid",null));
				db.close();
			}
		}
	}
	
}
