package com.teldabex.no.beerprice;

import android.content.Context;
import android.database.Cursor;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Display;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;
import java.util.ArrayList;

/**
 * Bar details live in static fields, so every instance and any other class reading them sees the
 * last bar loaded by processInfo.
 */
public class Information extends TrackedActivity{
	static int cameFromFlag;
	 
	ArrayList<SetGetMethods> options = new ArrayList<SetGetMethods>();
	public static int Bar_id,TotalBrand;
	public static float Ratings;
	public static String CityName="",BarName="",BarAddress="",SunSame="",SunDiff="",MonSame="",MonDiff="",TueSame="",TueDiff="",WedSame="",WedDiff="",
			ThuSame="",ThuDiff="",FriSame="",FriDiff="",SatSame="",SatDiff="",SunPrice="",SunPrice05="",SunCB="",SunCS="",
			MonPrice="",MonPrice05="",MonCB="",MonCS="",TuePrice="",TuePrice05="",TueCB="",TueCS="",WedPrice="",WedPrice05="",WedCB="",WedCS="",
			ThuPrice="",ThuPrice05="",ThuCB="",ThuCS="",FriPrice="",FriPrice05="",FriCB="",FriCS="",
			SatPrice="",SatPrice05="",SatCB="",SatCS="",SunEvPrice="",SunEvPrice05="",SunEvCB="",SunEvCS="",MonEvPrice="",MonEvPrice05="",MonEvCB="",MonEvCS="",
			TueEvPrice="",TueEvPrice05="",TueEvCB="",TueEvCS="",WedEvPrice="",WedEvPrice05="",WedEvCB="",WedEvCS="",ThuEvPrice="",ThuEvPrice05="",ThuEvCB="",
			ThuEvCS="",FriEvPrice="",FriEvPrice05="",FriEvCB="",FriEvCS="",SatEvPrice="",SatEvPrice05="",SatEvCB="",SatEvCS="",
			ModByAdmin="",ReportedBy="",LastUpdateTime="",NoOfRatings="";
	 int Friend=0;
	TextView title,pricebeforetxt,priceaftertxt,beertypetxt,beerquantitytxt,reportedusertxt,convertedtxt,cpbeforetxt,cpaftertxt,price_msg;
	LinearLayout daybar;
	Display display;
	Button fav;
	int favorite;
	StringBuilder idlist;
	
	int width;
	String lat, lng;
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


    int noofimage;
	protected LocationManager locationManager;
	private double current_latitude, current_longitude;
	private void getUserCurrentLocation() {
		
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		// Empty criteria with enabledOnly true picks any enabled provider, or returns null if none
		// is enabled.
		String provider = locationManager.getBestProvider(criteria, true);

		
		if (provider != null) { 
			System.out.println("Using provider: " + provider);
		    
			LocationListener listener = new MyLocationListener();
		    // Updates come at most every 2 minutes (2 * 60 * 1000 = 120000 ms) or 10000 metres,
		    // but the listener ignores them.
		    locationManager.requestLocationUpdates(provider, 2 * 60 * 1000, 10000, listener);
		}
		
	    
	    // Coordinates come only from last known fixes, and GPS is queried whatever provider was
	    // picked above.
	    Location location = locationManager
	    		.getLastKnownLocation(LocationManager.GPS_PROVIDER);

	    // Fall back to the network provider when no GPS fix is known
	    if (location != null) {
	    	useLocation(location);
	    } else {
	    	Location locationnet = locationManager
	        		.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	    	
	    	useLocation(locationnet);
	    }
	}
	
	private void useLocation(Location _location) {
		// A null fix leaves current_latitude and current_longitude at their previous values, 0.0
		// if never set.
		if (_location != null) {
			
			current_longitude = _location.getLongitude();
			current_latitude = _location.getLatitude();

		
		}
	}

	// Loads the selected bar's details into the static fields, by column position
	public void processInfo()
	{
		DBAdapter db = new DBAdapter(this);
		db.open(); 

		
	// Reads columns 0 to 80 by position, so getInformation must return them in exactly this order.
	Cursor c= db.getInformation(Bar_id);
	// With no row for Bar_id the statics keep the previous bar's values.
	if (c.moveToFirst())
	{
		CityName = c.getString(0);
		BarName = c.getString(1);
		BarAddress = c.getString(2);
		// Only the "Same" columns fall back to "0" when null; the "Diff" and price columns keep
		// null.
		if(c.getString(3)!=null)
			SunSame=c.getString(3);
		else
			SunSame="0";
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
		ModByAdmin=c.getString(73);
		ReportedBy=c.getString(74);
		LastUpdateTime=c.getString(75);
		// Column 76 must hold an integer string and column 77 a float string; null or other text
		// throws from parseInt or valueOf.
		TotalBrand=Integer.parseInt(c.getString(76));
		Ratings=Float.valueOf(c.getString(77));
		NoOfRatings=c.getString(78);
		// Coordinates stay as strings in instance fields, not in the shared statics.
		lat=c.getString(79);
		lng=c.getString(80);
	
	}
	c.close();
	db.close();
	}
}
