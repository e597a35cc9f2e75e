/*
 * Lists bars near the user's position, nearest first. processBarList reads the last known
 * location, loads bars from DBAdapter, keeps those within 2000 distance units whose country has a
 * CountryPrefs entry, and sorts them. onCreate then shows either an error layout or a list through
 * NearMeBaseAdapter. Tapping a row opens Information in Activity1's group, and the refresh button
 * rebuilds this screen. Location updates requested while reading the position are removed in
 * onDestroy.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class NearMe extends TrackedActivity {
	
	TextView title;
	/**
	 * These stay 0.0 until a last known location is found, and keep their earlier value when both
	 * providers return null.
	 */
	private double current_latitude;
	private double current_longitude;
	protected LocationManager locationManager;
	/**
	 * Its callbacks do nothing, so distances use only the last known fix read in
	 * getUserCurrentLocation.
	 */
	private LocationListener locationListener = new MyLocationListener();
    ArrayList<SetGetMethods> searchresults = new ArrayList<SetGetMethods>();
	
    public void processBarList()
    {
    	getUserCurrentLocation();
    	
    	SharedPreferences lPref = getSharedPreferences("CountryPrefs", 0);
    	
    	// Cleared first, so repeated calls do not keep rows from an earlier pass.
    	searchresults.clear();
    	
    	DBAdapter db = new DBAdapter(this);
		db.open();
		Cursor c = db.getNearMePubList();
		
    	if (c.moveToFirst()) 
		{   		
    		for(int i=0;i<c.getCount();i++)
    		{
    			SetGetMethods obj = new SetGetMethods();
    			
    			// Missing or empty coordinates are replaced with "0.0" before setDistance runs.
    			if(c.getString(4)==null||c.getString(4).equals(""))
    			{
    				obj.setLatitude("0.0");
    				
    			}
    			else
    			{
    				obj.setLatitude(c.getString(4));
    			}
    			
    			if(c.getString(5)==null||c.getString(5).equals(""))
    			{
    				obj.setLongitude("0.0");
    			}
    			else
    			{
    				obj.setLongitude(c.getString(5));
    			}
    			
    			obj.setDistance(current_latitude, current_longitude);
    				
    			// A row is kept only if its distance lies between 0 and 2000 inclusive and
    			// CountryPrefs has an entry for the country in column 6. Columns 0 to 3 give the
    			// id, name, rating and rating count.
    			if(obj.getDistance()>=0.0&&obj.getDistance()<=2000.0&&lPref.getString(c.getString(6),null)!=null)
    			{
    				obj.setId(Integer.parseInt(c.getString(0)));
    				obj.setName(c.getString(1));
    				obj.setRatings(Float.valueOf(c.getString(2)));
    				obj.setNoOfRatings(c.getString(3));
    				searchresults.add(obj);
    			}	
    			c.moveToNext();
    		}
		}
    	c.close();
    	db.close();
    	
    	// Sorts by ascending distance, with equal distances comparing as 0; e.g. distances 1200
    	// and 350 end up ordered 350, 1200.
    	Comparator<SetGetMethods> comperator = new Comparator<SetGetMethods>()
        {
            public int compare( SetGetMethods object1, SetGetMethods object2 )
            {
            	return (object1.getDistance() < object2.getDistance() ? -1 :
        		        (object1.getDistance() > object2.getDistance() ? 1 : 0));
             }
         };
     
         Collections.sort(searchresults, comperator);
         Log.v("3","3");
    	
    }

	private void getUserCurrentLocation() {
		
		
	      locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	      Criteria criteria = new Criteria();
	      // Empty criteria with enabledOnly set to true picks any enabled provider, or null when
	      // none is enabled, in which case no updates are requested.
	      String bestProvider = locationManager.getBestProvider(criteria, true);
	      if(bestProvider!=null)
	      {
	    	  System.out.println("Using provider: " + bestProvider);
	    	  // Updates at most every 120000 ms and only after 10000 m of movement.
	    	  locationManager.requestLocationUpdates(bestProvider, 120000, 10000, locationListener);
	      }
	      // The GPS provider's last fix is preferred; the network provider's fix is used only when
	      // GPS has none.
	      Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
	      if ( location!=null )
	      {
	    	  useLocation( location );
	      }
	      else
	      {
	        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	        useLocation( location );
	      }
  }
  private void useLocation( Location user_location )
  {
  	if ( user_location!=null )
  	{
  		current_longitude = user_location.getLongitude();
  		current_latitude = user_location.getLatitude();
  	}
  }
  
  private class MyLocationListener implements LocationListener {
	  
	    @Override
	    public void onLocationChanged(Location location) {

	    }

	    @Override
	    public void onProviderDisabled(String provider) {
	    }

	    @Override
	    public void onProviderEnabled(String provider) {

	    }

	    @Override
	    public void onStatusChanged(String provider, int status, Bundle extras) {
	    }
	}
    
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        processBarList();
        
        // Both layouts must contain nearmetitle, since it is looked up in either case.
        if(searchresults.size()==0){
        	setContentView(R.layout.near_me_error);
        }
        else
        {
        	setContentView(R.layout.near_me);
        }
         
        Activity1.id=111;
        Activity1.con=this;
        
        title = (TextView)findViewById(R.id.nearmetitle);
        title.setTypeface(MainActivity.dsbFont);
        
        if(searchresults.size()==0)
        {
	       title.setText(getResources().getString(R.string.near_me_err_title));
		   TextView nfmsg1 = (TextView)findViewById(R.id.error_msg_p1);
		   nfmsg1.setTypeface(MainActivity.dsFont);
		   TextView nfmsg2 = (TextView)findViewById(R.id.error_msg_p2);
		   nfmsg2.setTypeface(MainActivity.dsFont);
        }
        else
        {
        		title.setText(getResources().getString(R.string.near_me));
        		ListView lv = (ListView)findViewById(R.id.nearme_listview);
        		// Flag 1 makes the adapter show distances in km.
        		lv.setAdapter(new NearMeBaseAdapter(this, searchresults, 1));
        		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        		
        			@Override
        			public void onItemClick(AdapterView<?> parent, View v,
        					int position, long id) {
        				   Intent myIntent = new Intent(NearMe.this, Information.class);
        				   SetGetMethods obj = (SetGetMethods) lv.getItemAtPosition(position);
        				   Information.Bar_id = obj.getId();
        				   // 1 marks this list as the origin; the map popup uses 3.
        				   Information.cameFromFlag = 1;
        				   Activity1.group.replaceContentView("Information", myIntent);
        			}
        		});
        		
        		Button rbtn = (Button) findViewById(R.id.nearme_refresh);
        		rbtn.setOnClickListener(new View.OnClickListener() {
        			
        			@Override
        			public void onClick(View v) {

        				// Replacing the content with a new NearMe reruns onCreate, which reads the
        				// location and the database again.
        				Intent myIntent = new Intent(v.getContext(), NearMe.class);
         			    Activity1.group.replaceContentView("NearMe", myIntent);
         		
        			}
        		});
  
        }
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates requested in getUserCurrentLocation.
        locationManager.removeUpdates(locationListener);
    }

}
