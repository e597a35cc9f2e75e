/*
 * Builds and shows the country list of one tab: processCountry reads every country row through
 * DBAdapter, marks each as open (lock 1) or locked (lock 2), sorts each group with a collator, and
 * puts the open ones first in countrylist. onCreate runs it once and hands countrylist to
 * CountryListBaseAdapter. Which countries are open comes from the CountryPrefs preferences. When
 * none of the three names has a value there, the app's language string decides instead. A tap
 * sends an open country to CityList and a locked one to PurchaseAccess, passing the choice through
 * static fields that are set before the tab's content is replaced.
 */
package com.teldabex.no.beerprice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CountryList extends TrackedActivity{
	
	/**
	 * Rows shown by the list. The adapter keeps this same list object, so processCountry refills
	 * it in place with clear and addAll instead of assigning a new list.
	 */
	ArrayList<SetGetMethods> countrylist = new ArrayList<SetGetMethods>();
	
	/**
	 * Preferences file whose keys are country names as stored in the database; a non-null value
	 * under a name opens that country.
	 */
	public static final String CountryPrefs = "CountryPrefs";
	
	RuleBasedCollator collator;
	/**
	 * Collation rules tried first in processCountry; if the RuleBasedCollator constructor throws,
	 * the device's default collator is used instead.
	 */
	String norwegian = "< a=\u00E5=\u00E0,A=\u00C5=\u00C0< b,B< c,C< d,D< e=\u00E9=\u00EA,E=\u00C9=\u00CA< f,F< g,G< h,H< i,I< j,J< k,K< l,L< m,M< n,N< o=\u00F8=\u00F3=\u00F2=\u00F4,O=\u00D8=\u00D3=\u00D2=\u00D4< p,P< q,Q< r,R< s,S< t,T< u,U< v,V< w,W< x,X< y,Y< z,Z< \u00E6,\u00C6";
	
	public void processCountry()
	{	
		// Mode 0 keeps the preferences file private to the app.
		SharedPreferences lPref = getSharedPreferences(CountryPrefs, 0);
		
		// Cleared so that a repeated call does not duplicate rows.
		countrylist.clear();
		
		// tempcl1 collects open countries (lock 1) and tempcl2 locked ones (lock 2); each is
		// sorted on its own and then joined, so open countries always come first.
		ArrayList<SetGetMethods> tempcl1 = new ArrayList<SetGetMethods>();
		ArrayList<SetGetMethods> tempcl2 = new ArrayList<SetGetMethods>();
		
		DBAdapter db = new DBAdapter(this);
	      
        db.open();
        //get all records from table
        Cursor c = db.getAllCountry();
        // An empty table skips both branches and leaves countrylist empty; moveToFirst also places
        // the cursor on the first row the loops read.
        if (c.moveToFirst())
        {
            
        	// No stored value for any of the three names, so the language resource picks the
        	// single open country. Example: language "da" opens Danmark and locks every other row,
        	// while "en" and "nb" both open Norge.
        	if(lPref.getString("Norge", null) == null && lPref.getString("Sverige", null) == null && lPref.getString("Danmark",null) == null)
        	{
        		Log.v("All Country","locked");
        		
        		for(int i=0;i<c.getCount();i++)
        		{	
        			SetGetMethods obj = new SetGetMethods();
        		
        			// Column 0 holds the id as text and is parsed here, so a non-numeric value
        			// throws NumberFormatException; column 1 is the country name, matched
        			// case-insensitively below.
        			obj.setId(Integer.parseInt(c.getString(0)));
        			obj.setCountry(c.getString(1));
        			
        			if((getResources().getString(R.string.language).equals("en") || getResources().getString(R.string.language).equals("nb")) && obj.getCountry().equalsIgnoreCase("Norge"))
        			{		
        				obj.setLock(1);
            	    	tempcl1.add(obj);
        			}
        			else if(getResources().getString(R.string.language).equals("da") && obj.getCountry().equalsIgnoreCase("Danmark"))
        			{
        				obj.setLock(1);
            	    	tempcl1.add(obj);
        			}
        			else if(getResources().getString(R.string.language).equals("sv") && obj.getCountry().equalsIgnoreCase("Sverige"))
        			{
        				obj.setLock(1);
            	    	tempcl1.add(obj);
        			}
        			else
        			{
        				obj.setLock(2);
        				tempcl2.add(obj);
        			}		
        			c.moveToNext();
        		}
        		
        		Log.v("Size One", tempcl1.size()+"");
        		Log.v("Size Two", tempcl2.size()+"");
        		
        	}
        	else if((lPref.getString("Norge", null) != null) | (lPref.getString("Sverige", null) != null) | (lPref.getString("Danmark",null) != null))
        	{
        		Log.v("Atleast One Country","Unlocked");
        		
        		for(int i=0;i<c.getCount();i++)
        		{
        			SetGetMethods obj = new SetGetMethods();
        			obj.setId(Integer.parseInt(c.getString(0)));
        			obj.setCountry(c.getString(1));
        			
        			// Exact-case lookup by the stored name, unlike the equalsIgnoreCase checks in
        			// the language branch.
        			if(lPref.getString(obj.getCountry(), null) != null)
        			{	
        				obj.setLock(1);
            	    	tempcl1.add(obj);
        			}
        			else
        			{
        				obj.setLock(2);
        				tempcl2.add(obj);
        			}
        			c.moveToNext();
        		}
        	}
        }
        c.close();
        db.close();
        
        ///////////////////////////////////////////Alphabetical List////////////////////////////////////
        
        try 
        {
			collator= new RuleBasedCollator(norwegian);
		} 
        catch (Exception e) 
		{
			// Android's collator rejects these rules, as it wants a reset such as "&a" first; the
			// phone's own collator then sorts the names.
			e.printStackTrace();
			collator = (RuleBasedCollator)Collator.getInstance();
		}
        
        // Reads the collator field at compare time, so collator must be assigned, as just above,
        // before either sort runs.
        Comparator<SetGetMethods> comperator = new Comparator<SetGetMethods>()
        {
        	public int compare(SetGetMethods object1,SetGetMethods object2)
            {
        		return collator.compare(object1.getCountry(), object2.getCountry());
            	
            }
        };
	        
        Collections.sort(tempcl1, comperator);
        Collections.sort(tempcl2, comperator);
        
        // Example: open [Sverige] and locked [Danmark, Norge] give the final order Sverige,
        // Danmark, Norge.
        tempcl1.addAll(tempcl2);
        
        countrylist.addAll(tempcl1);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.country_list);
		
		// Static fields shared with other screens are set before the list is built; Activity1.con
		// and Activity1.id point the tab's activity group at this screen.
		CityList.in_city=0;
		Kart.viewFlag=1;
		/////////////////////////TabHost Activity////////////////////////////////////
		Activity1.id=1;
		Activity1.con=this;
		///////////////////////////////////////////////////////////////////////////
		
		processCountry();
		
		TextView txt = (TextView)findViewById(R.id.country_sl_txt);
		txt.setTypeface(MainActivity.dsbFont);
		txt.setText(getResources().getString(R.string.country_title));
				
		final ListView lv1 = (ListView) findViewById(R.id.country_listview);
		// The adapter receives countrylist only after processCountry has filled it.
		lv1.setAdapter(new CountryListBaseAdapter(this,countrylist));
	    
		
	    lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
            {
            	// getItemAtPosition returns the adapter's SetGetMethods for the tapped row.
            	SetGetMethods obj=(SetGetMethods)lv1.getItemAtPosition(position);
            	
            	if(obj.getLock()==1)
            	{
            	
            		Intent myIntent = new Intent(CountryList.this , CityList.class);
	            	// The chosen name is passed through CityList's static countryname, which is
	            	// set before the tab content is replaced with the CityList intent.
	            	CityList.countryname = obj.getCountry();
	            	
	            	//////////////////////////TabHost replace Activity////////////////////////////////
	            	
	        		Activity1.group.replaceContentView("CityList", myIntent);
	        		
	        		/////////////////////////////////////////////////////////////////////////////////
            	  
            	}
            	else
            	{
            		Intent myIntent = new Intent(CountryList.this , PurchaseAccess.class);
	            	// Locked country: the row's id and name go to PurchaseAccess through its
	            	// static fields, set before the switch.
	            	PurchaseAccess.id=obj.getId();
	            	PurchaseAccess.Title=obj.getCountry();
	            	
	            	//////////////////////////TabHost replace Activity////////////////////////////////
	            	
	        		Activity1.group.replaceContentView("PurchaseAccess", myIntent);
	        		
	        		/////////////////////////////////////////////////////////////////////////////////
            	}		
            }
        });
    }
}
