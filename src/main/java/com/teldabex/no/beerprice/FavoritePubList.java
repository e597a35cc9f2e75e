/*
 * Shows the user's favorite bars for the country in the static field country, as one list of city
 * header rows each followed by that city's bars sorted by name. processFavoritePubList builds
 * favpublist from DBAdapter and a Norwegian collator before onCreate attaches it to
 * FavPubListBaseAdapter. Tapping a bar opens Information for it, header taps do nothing, and Edit
 * swaps the tab's content for FavoriteEdit, which reads the same country and fromFlag statics.
 */
package com.teldabex.no.beerprice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FavoritePubList extends TrackedActivity{
	/**
	 * Shared with FavoriteEdit, which filters by the same value; it reaches the query wrapped in
	 * single quotes.
	 */
	public static String country="";
	/**
	 * Selects which screen code Activity3 receives in onCreate here and in FavoriteEdit; values
	 * other than 1 and 2 leave Activity3 untouched.
	 */
	static int fromFlag;
	RuleBasedCollator collator;
	TextView title;
	ArrayList<SetGetMethods> favpublist = new ArrayList<SetGetMethods>();
	String norwegian="< a=å=à,A=Å=À< b,B< c,C< d,D< e=é=ê,E=É=Ê< f,F< g,G< h,H< i,I< j,J< k,K< l,L< m,M< n,N< o=ø=ó=ò=ô,O=Ø=Ó=Ò=Ô< p,P< q,Q< r,R< s,S< t,T< u,U< v,V< w,W< x,X< y,Y< z,Z< æ,Æ";
	public void processFavoritePubList()
	{
		DBAdapter db=new DBAdapter(this);
        db.open();
        SetGetMethods obj;
        ArrayList<SetGetMethods> countryfavpublist = new ArrayList<SetGetMethods>();
        Cursor f,item;
        SharedPreferences info = getSharedPreferences("uPrefs", 0);
  	    f=db.getAllFavorite(info.getString("Uid", null));
  		int i,k;
  		if(f.moveToFirst())
  		{
  			for(i=0;i<f.getCount();i++)
  			{
  				
  				// Favorites with no detail row for this country are skipped, so only this
  				// country's bars reach the list.
  				item=db.getFavBarItemList(Integer.parseInt(f.getString(0)),"'"+country+"'");
  				if(item.getCount()>0)
  				{
  					obj=new SetGetMethods();
  	  				obj.setId(Integer.parseInt(item.getString(0)));
  	  				obj.setName(item.getString(1));
  	  				obj.setCityname(item.getString(2));
  	  				obj.setRatings(Float.valueOf(item.getString(3)));
  	  				obj.setNoOfRatings(item.getString(4));
  	  				obj.setPrice05(Integer.parseInt(item.getString(5)));
  	  				obj.setCIFlag(2);
  	  				countryfavpublist.add(obj);
  				}
  				item.close();
  				f.moveToNext();
  				
  			}
  		}
  		f.close();
  		db.close();
  		
  		try {
  			collator =new RuleBasedCollator(norwegian);
  		}catch (Exception e) {
  			e.printStackTrace();
  			collator = (RuleBasedCollator)Collator.getInstance();
  		}
  		
  		Comparator<SetGetMethods> comperator =new Comparator<SetGetMethods>() {
  	         public int compare(SetGetMethods object1, SetGetMethods object2) {
  	             return collator.compare(object1.getCityname(), object2.getCityname());
  	         }
  	    };
  	    
  		// Sorting by city makes equal names adjacent, which the single-pass duplicate removal
  		// below depends on.
  		Collections.sort(countryfavpublist,comperator);

  		ArrayList<String> city = new ArrayList<String>();
  		for(i=0;i<countryfavpublist.size();i++)
  		{
  			city.add(countryfavpublist.get(i).getCityname());
  		}
  		
		// drop adjacent duplicate city names from the sorted list
		for(k=0;k<city.size()-1;)
		{
			
			// Case-insensitive: ["oslo", "Oslo", "Tromsø"] becomes ["oslo", "Tromsø"]; k advances
			// only when no element was removed.
			if(city.get(k).equalsIgnoreCase(city.get(k+1)))
			{
				
				city.remove(k+1);
			}
			else{
				k++;
			}
		}
		// For Bar List
  		favpublist.clear();
  		Comparator<SetGetMethods> BarNameComperator =new Comparator<SetGetMethods>() {
  	         public int compare(SetGetMethods object1, SetGetMethods object2) {
  	             return collator.compare(object1.getName(), object2.getName());
  	         }
  	         
  	     };
  		// For each unique city, appends a CIFlag 1 header and then its bars sorted by name; the
  		// city match ignores case, so "oslo" and "Oslo" bars fall under one header.
  		for(i=0;i<city.size();i++)
  		{
  			obj=new SetGetMethods();
  			obj.setCityname(city.get(i));
  			obj.setCIFlag(1);
  			favpublist.add(obj);
  			
  			ArrayList<SetGetMethods> temp = new ArrayList<SetGetMethods>();
  			for(int j=0;j<countryfavpublist.size();j++)
  	  		{
  	  			if(city.get(i).equalsIgnoreCase(countryfavpublist.get(j).getCityname()))
  	  			{
  	  				temp.add(countryfavpublist.get(j));
  	  			}
  	  		}
  			Collections.sort(temp, BarNameComperator);
  			favpublist.addAll(temp);
  		}
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		
		if (fromFlag == 1) {
			Activity3.id = 210;
			Activity3.con = this;
		} else if (fromFlag == 2) {
			Activity3.id = 21;
			Activity3.con = this;
		}
		// Runs before setContentView so favpublist is complete when the adapter is created below.
		processFavoritePubList();
		setContentView(R.layout.favorite_pub_list);
		title = (TextView)findViewById(R.id.favlist_title);
		title.setTypeface(MainActivity.dsbFont);
		
		Button editbtn=(Button)findViewById(R.id.edit_btn);
		editbtn.setTypeface(MainActivity.dsbFont);
		editbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent myIntent = new Intent(FavoritePubList.this, FavoriteEdit.class);
    			Activity3.group.replaceContentView("FavoriteEdit", myIntent);
			}
		});
		
		final ListView lv1=(ListView)findViewById(R.id.fav_listview);
		lv1.setAdapter(new FavPubListBaseAdapter(this,favpublist));
		
    	lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
					
				SetGetMethods obj=(SetGetMethods)lv1.getItemAtPosition(position);
				// Header rows carry CIFlag 1 and are not bars, so only bar rows open Information;
				// Bar_id and cameFromFlag are static fields set before the content switch.
				if(obj.getCIFlag()!=1)
				{
					Intent myIntent = new Intent(FavoritePubList.this, Information.class);
	    			Information.Bar_id=obj.getId();
	    			Information.cameFromFlag = 4;
	    			Activity3.group.replaceContentView("Information", myIntent);
				}
			}
		});
    }
}
