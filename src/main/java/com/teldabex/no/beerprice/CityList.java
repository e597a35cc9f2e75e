/*
 * Lists the cities of the country held in the static countryname, read from the local database and
 * sorted with Norwegian collation, under a leading near-me row. processCity rebuilds citylist.
 * onCreate sets the title from the country name and binds CityListBaseAdapter. A tap on row 0 goes
 * to NearMe and a tap on any other row goes to PubList, with the city name as its title. Back
 * returns to CountryList through Activity1.group.
 */
package com.teldabex.no.beerprice;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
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

public class CityList extends TrackedActivity
{
	ListView lv1;
	ArrayList<SetGetMethods> citylist=new ArrayList<SetGetMethods>();
	private Handler handler=new Handler();
	 RuleBasedCollator collator;
	/**
	 * Must hold the country name before the activity is created; its exact value also picks the
	 * title text.
	 */
	static String countryname="";
	static int in_city;
	/**
	 * Primary order is a to z and then æ. å and à are identical to a, the accented o forms and ø
	 * to o, and é and ê to e. Upper case differs from lower case only at the tertiary level.
	 */
	String norwegian="< a=å=à,A=Å=À< b,B< c,C< d,D< e=é=ê,E=É=Ê< f,F< g,G< h,H< i,I< j,J< k,K< l,L< m,M< n,N< o=ø=ó=ò=ô,O=Ø=Ó=Ò=Ô< p,P< q,Q< r,R< s,S< t,T< u,U< v,V< w,W< x,X< y,Y< z,Z< æ,Æ" ; 
	public void processCity()
	{
		// Cleared first, so calling this again does not stack rows.
		citylist.clear();
		ArrayList<SetGetMethods> temp=new ArrayList<SetGetMethods>();
		DBAdapter db=new DBAdapter(this);
		db.open();
		// The name is wrapped in single quotes here, so getCity receives it already quoted.
		Cursor c=db.getCity("'"+countryname+"'");
		if(c.moveToFirst())
		{
			for(int i=0;i<c.getCount();i++)
			{
				SetGetMethods obj=new SetGetMethods();
				obj.setId(Integer.parseInt(c.getString(0)));
				obj.setCityname(c.getString(1));
				temp.add(obj);
				c.moveToNext();
			}
			Log.v("Size", temp.size()+"");
		}
		c.close();
		db.close();
		// Falls back to the default Collator if the rule string fails to parse.
		try 
		{	collator = new RuleBasedCollator(norwegian);} 
		catch (Exception e) 
		{e.printStackTrace(); collator = (RuleBasedCollator)Collator.getInstance();}
		Comparator<SetGetMethods> comperator = new Comparator<SetGetMethods>() 
		{
	                public int compare(SetGetMethods object1, SetGetMethods object2)
	                {
	                return collator.compare(object1.getCityname(), object2.getCityname());
	                }
	    };
	    // Only the cities are sorted. The near-me row is added afterwards so it stays at position
	    // 0, which onItemClick and CityListBaseAdapter both rely on.
	    Collections.sort(temp, comperator);
		// First row is the "near me" entry, followed by the sorted cities
		SetGetMethods obj=new SetGetMethods();
		obj.setName(getResources().getString(R.string.near_me));
		citylist.add(obj);
		citylist.addAll(temp);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list);
		in_city=1;
		Kart.viewFlag=1;
		Activity1.id=11;
		Activity1.con=this;
		processCity();
		TextView title=(TextView)findViewById(R.id.citynametxt);
		title.setTypeface(MainActivity.dsbFont);
		// Any other name keeps the title text set in the layout.
		if(countryname.equals("Norge"))
		{title.setText(getResources().getString(R.string.nor));}
		else if(countryname.equals("Danmark"))
		{title.setText(getResources().getString(R.string.den));}
		else if(countryname.equals("Sverige"))
		{title.setText(getResources().getString(R.string.swe));}
		lv1=(ListView)findViewById(R.id.city_listview);
		lv1.setAdapter(new CityListBaseAdapter(this, citylist));
		lv1.setOnKeyListener(new View.OnKeyListener() 
		{
		    public boolean onKey(View v, int keyCode, KeyEvent event) 
		    {
		    	if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK))
		    	{
		    		Log.i("Back event Trigered", "Back event");
		    		Intent myIntent=new Intent(CityList.this, CountryList.class);
		    		Activity1.group.replaceContentView("CountryList", myIntent);
		    	}
		        return false; 
		    }
		});
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
			{
				SetGetMethods obj=(SetGetMethods) lv1.getItemAtPosition(position);
				Intent myIntent;
				// Row 0 is the near-me entry, which has no city name.
				switch(position)
				{
					case 0:
						myIntent=new Intent(CityList.this, NearMe.class);
						Activity1.group.replaceContentView("NearMe", myIntent);
						break;
					default:
			    		myIntent=new Intent(CityList.this, PubList.class);
			    		// PubList reads pltitle as static state, so it is set before the content
			    		// view is replaced.
			    		PubList.pltitle=obj.getCityname();
			    		Activity1.group.replaceContentView("PubList", myIntent);
				}
			}
		});
		// Focus is requested 500 ms later rather than during onCreate.
		handler.postDelayed(focus, 500);
	}
	private Runnable focus = new Runnable() 
	{
	    public void run() 
	    {
	    	lv1.requestFocus();
	    }
	};
}
