/*
 * Activity listing the countries that hold at least one of the user's favorite pubs, sorted with
 * Norwegian collation; tapping a country opens its favorite pubs. processFavorite loads every
 * country, finds the country of each favorite bar, drops countries with none and sorts the rest.
 * onCreate calls it before choosing a layout, because an empty list selects the no-favorites
 * screen. A tap stores the country in static fields of FavoritePubList before the content view is
 * swapped.
 */
package com.teldabex.no.beerprice;

import android.content.Intent;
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

public class Favorite extends TrackedActivity{

	ArrayList<SetGetMethods> favcountrylist = new ArrayList<SetGetMethods>();
	RuleBasedCollator collator;
	/**
	 * Collation rules: letters sort a to z, with case as a tertiary difference. å and à count as
	 * a, é and ê as e, and ø and the accented o forms as o, while æ sorts after z.
	 */
	String norwegian = "< a=å=à,A=Å=À< b,B< c,C< d,D< e=é=ê,E=É=Ê< f,F< g,G< h,H< i,I< j,J< k,K< l,L< m,M< "
        + "n,N< o=ø=ó=ò=ô,O=Ø=Ó=Ò=Ô< p,P< q,Q< r,R< s,S< t,T< u,U< v,V< w,W< x,X< y,Y< z,Z< æ,Æ";	
	
	public void processFavorite(){
        
		favcountrylist.clear();
		DBAdapter db = new DBAdapter(Favorite.this);
		db.open();
		Cursor c = db.getAllCountry();
		int i= 0;
		// Column 1 of each country row supplies the name.
		if (c.moveToFirst()) {
			while(i < c.getCount()){
					SetGetMethods obj = new SetGetMethods();
					obj.setCountry(c.getString(1));
					favcountrylist.add(obj);
					c.moveToNext();
					i++;
				}
		}
		c.close();
		
		ArrayList<String> temp = new ArrayList<String>();
		Cursor f = db.getAllFavorite(getSharedPreferences("uPrefs", 0).getString("Uid", null));
		if (f.moveToFirst()) {
			i= 0;
			while(i < f.getCount()){
					
					// Column 0 of each favorite is a bar id parsed as an int, and the bar's
					// country is read from column 0 of the lookup cursor.
					Cursor cntry = db.getBarCountry(Integer.parseInt(f.getString(0)));
					temp.add(cntry.getString(0));
					cntry.close();
					
					f.moveToNext();
					i++;
				}
		}
		f.close();
		i=0;
		int count = 0;
		// i only advances when an entry is kept, because remove shifts the next entry into slot i.
		// For example, with countries [Norge, Danmark] and favorites only in Norge, Norge matches
		// at j=0 and is kept. Danmark never matches, so count ends at 1 and it is removed.
		while(i < favcountrylist.size()){
			// count reaches temp.size() when no favorite belongs to this country
			count = 0;
			for(int j = 0; j < temp.size(); j++){
				if(favcountrylist.get(i).getCountry().equals(temp.get(j))){
					break;
				}
				count++;
			}
			
			Log.v("Count", ""+count);
			
			// When temp is empty, count is 0 and equals its size, so every country is removed.
			if(count == temp.size()){
				favcountrylist.remove(i);
			}else{
				i++;
			}
		}
		Log.v("Size", ""+favcountrylist.size());
		
		db.close();
		
		try {
			collator = new RuleBasedCollator(norwegian);
		} catch (Exception e) {
			e.printStackTrace();
			// Falls back to the default-locale collator if parsing the rule string throws.
			collator = (RuleBasedCollator)Collator.getInstance();
		}

        Comparator<SetGetMethods> comperator = new Comparator<SetGetMethods>() {			
			@Override
			public int compare(SetGetMethods object1, SetGetMethods object2) {
				return collator.compare(object1.getCountry(), object2.getCountry());
			}
		};
		Collections.sort(favcountrylist, comperator);
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		processFavorite();
		
		if(favcountrylist.size() == 0){
			setContentView(R.layout.favorite_none);
		}else{
			setContentView(R.layout.favorite_country_list);
		}
		
		Activity3.id = 1;
		Activity3.con = this;
		
		TextView title = (TextView)findViewById(R.id.favorite_title);
		title.setTypeface(MainActivity.dsbFont);
		
		if(favcountrylist.size() == 0){
			TextView txt1 = (TextView)findViewById(R.id.add_fav_txt);
			txt1.setTypeface(MainActivity.dsFont);
			
			TextView txt2 = (TextView)findViewById(R.id.add_fav_txt2);
			txt2.setTypeface(MainActivity.dsFont);
			
			TextView txt3 = (TextView)findViewById(R.id.add_fav_txt3);
			txt3.setTypeface(MainActivity.dsFont);
		}else{
		final ListView lv1 = (ListView) findViewById(R.id.fav_country_listview);
			lv1.setAdapter(new FavoriteCountryAdapter(Favorite.this, favcountrylist));
			
		lv1.setOnItemClickListener(new ListView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> a, View v, int position, long id) {

					SetGetMethods obj = (SetGetMethods) lv1.getItemAtPosition(position);
					
					Intent myIntent = new Intent(Favorite.this,FavoritePubList.class);
					// Both static fields are set before the content view is replaced, which hands
					// the tapped country to FavoritePubList.
					FavoritePubList.fromFlag = 2;
					FavoritePubList.country = obj.getCountry();
					Activity3.group.replaceContentView("FavoritePubList", myIntent);
				}
			 });
		}
	}
}
