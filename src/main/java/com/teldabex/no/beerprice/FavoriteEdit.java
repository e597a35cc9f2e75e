/*
 * Shows the current user's favorite bars for the country in FavoritePubList.country as an editable
 * list grouped by city, and on Done reports the locally recorded deleted favorites to the server.
 * processFavoritePubList reads DBAdapter rows, sorts them with a Norwegian collator and builds
 * favpublist, which onCreate hands to FavEditPubListAdapter. The Done handler joins the deleted
 * ids into one string, starts PostDelFavId only with a valid Facebook session, and switches the
 * tab back to FavoritePubList. PostDelFavId clears the local deleted records only after a reply
 * containing "<id>".
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.net.URL;
import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class FavoriteEdit extends TrackedActivity{
	RuleBasedCollator collator;
	TextView title;
	/**
	 * Flat display list: a city header row (CIFlag 1) followed by that city's bars (CIFlag 2),
	 * rebuilt by processFavoritePubList and read by the list adapter.
	 */
	ArrayList<SetGetMethods> favpublist = new ArrayList<SetGetMethods>();
	/**
	 * Collation rules: letters sort alphabetically with lowercase before uppercase, å and à equal
	 * to a, ø and accented o equal to o, and æ after z.
	 */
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
  				
  				// Looks up the bar's details for the selected country, passed wrapped in single
  				// quotes; favorites with no row for that country are skipped.
  				item=db.getFavBarItemList(Integer.parseInt(f.getString(0)),"'"+FavoritePubList.country+"'");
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
  	    
  		Collections.sort(countryfavpublist,comperator);

  		ArrayList<String> city = new ArrayList<String>();
  		for(i=0;i<countryfavpublist.size();i++)
  		{
  			city.add(countryfavpublist.get(i).getCityname());
  		}
  		
		// drop adjacent duplicate city names from the sorted list
		for(k=0;k<city.size()-1;)
		{
			
			// Case-insensitive compare on the city-sorted list: ["bergen", "Bergen", "Oslo"]
			// becomes ["bergen", "Oslo"]. k only advances when nothing was removed, so runs of
			// three or more equal names also collapse to one.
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
  		// Example: bars A and B in Oslo and C in Bergen give [Bergen header, C, Oslo header, A,
  		// B]. Each city rescans the whole country list, so the cost grows with cities times bars.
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
		
		processFavoritePubList();
		setContentView(R.layout.editfav_pub_list);
		
		// Stores this activity and a screen code in Activity3's static fields; the code depends on
		// fromFlag, and for values other than 1 and 2 neither field is set.
		if (FavoritePubList.fromFlag == 1) {
			Activity3.id = 2110;
			Activity3.con = this;
		} else if (FavoritePubList.fromFlag == 2) {
			Activity3.id = 211;
			Activity3.con = this;
		}
		
		title = (TextView)findViewById(R.id.favlist_title);
		title.setTypeface(MainActivity.dsbFont);
		Button donebtn=(Button)findViewById(R.id.edit_btn);
		donebtn.setTypeface(MainActivity.dsbFont);
		donebtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StringBuilder idlist = new StringBuilder();
				DBAdapter db=new DBAdapter(v.getContext());
				db.open();
				Cursor c;
				SharedPreferences info = getSharedPreferences("uPrefs", 0);
				// Joins the first column of every returned row with commas, so rows 5, 9 and 12
				// give "5,9,12"; with no rows the string stays empty.
				c=db.getAllDeletedFavorite(info.getString("Uid", null));
				if(c.getCount()==1)
				{
					idlist.append(c.getString(0));
					
				}
				else if(c.getCount()>1)
				{
					idlist.append(c.getString(0));
					c.moveToNext();
					for(int i=1;i<c.getCount();i++)
					{
						idlist.append(","+c.getString(0));
						c.moveToNext();
					}
				}
				c.close();
				db.close();
				// The server is told only with a valid Facebook session; the switch back to
				// FavoritePubList happens either way, and the local deleted records are cleared
				// only by PostDelFavId's reply check.
				if(FaceBook.facebook.isSessionValid()){
					new PostDelFavId(v.getContext(),idlist.toString()).execute();
				}
				Intent myIntent = new Intent(v.getContext(), FavoritePubList.class);
    			Activity3.group.replaceContentView("FavoritePubList", myIntent);
				
			}
		});
		ListView lv1=(ListView)findViewById(R.id.fav_listview);
		lv1.setAdapter(new FavEditPubListAdapter(this,favpublist));
      }
	class PostDelFavId extends AsyncTask<URL, Integer, Long> {
        Context context;
        String response;
        String favid;
		public PostDelFavId(Context c, String data) {
			 context = c;
			 favid = data;
			 Log.v("AsyncTask FavId", "" + favid);
		}
		 
		@Override
		protected Long doInBackground(URL... params) {
			SharedPreferences info = getSharedPreferences("uPrefs", 0);
			try {
                DefaultHttpClient hc = new DefaultHttpClient();
                org.apache.http.client.ResponseHandler<String> res = new BasicResponseHandler();
                // Posts pub_id (the comma-joined list) and fb_id as a form; BasicResponseHandler
                // throws on a status of 300 or more, and any exception leaves response null.
                HttpPost postMethod = new HttpPost(Olpriser.server("") +
                        		"deletefavouritean.html");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("pub_id",favid));
                nameValuePairs.add(new BasicNameValuePair("fb_id", info.getString("Uid", null)));
                postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                response = hc.execute(postMethod, res);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
	    public void onProgressUpdate(String ... args){
	    }
	    
	    @Override
	    protected void onPostExecute(Long result){
	    	System.out.println(response);
	    	// Only a reply containing "<id>" counts as success and clears this user's deleted
	    	// favorites locally; a null or other reply leaves them in place.
	    	if(response != null && response.contains("<id>"))
	    	{
	    		DBAdapter db=new DBAdapter(context);
				db.open();
				SharedPreferences info = getSharedPreferences("uPrefs", 0);
				db.clearDeletedFavorite(info.getString("Uid", null));
				db.close();
	    	}
	    }
    }
}
