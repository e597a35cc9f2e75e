/*
 * Shows the first-column values that DBAdapter.getFriendFavList returns for the bar in
 * Information.Bar_id and the current user, each stored as an FB name in friendlist. onCreate
 * registers the screen with the tab MainActivity.tabFlag selects, fills friendlist, then hands it
 * to FriendListBaseAdapter.
 */
package com.teldabex.no.beerprice;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.util.ArrayList;

public class FavoritePubInfo extends TrackedActivity{
	ArrayList<SetGetMethods> friendlist = new ArrayList<SetGetMethods>();
	public void processFrndFavList()
	{
		DBAdapter db=new DBAdapter(this);
		Cursor c;
        db.open();
        SharedPreferences info = getSharedPreferences("uPrefs", 0);
		c=db.getFriendFavList(Information.Bar_id, info.getString("Uid", null));
		SetGetMethods obj;
		if(c.moveToFirst())
		{
			for(int i=0;i<c.getCount();i++)
			{
				obj=new SetGetMethods();
				obj.setFBName(c.getString(0));
				friendlist.add(obj);
				c.moveToNext();
			}
		}
		c.close();
		db.close();
	}
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_pubinfo);
		 
		// Tab 0, 1 or 2 receives this activity and a screen code; for any other tabFlag no tab's
		// fields are updated.
		if (MainActivity.tabFlag == 0) {
			Activity1.id = 44;
			Activity1.con = this;
		} else if (MainActivity.tabFlag == 1) {
			Activity2.id = 24;
			Activity2.con = this;
		} else if (MainActivity.tabFlag == 2) {
			Activity3.id = 34;
			Activity3.con = this;
		}
		
		// Must run before the adapter is created, since FriendListBaseAdapter is given friendlist
		// as filled here.
		processFrndFavList();
		
		TextView title = (TextView)findViewById(R.id.pub_favorite_title);
		title.setTypeface(MainActivity.dsbFont);
		TextView msg1=(TextView)findViewById(R.id.friend_txt);
		msg1.setTypeface(MainActivity.dsFont);
		
		ListView lv1=(ListView)findViewById(R.id.fav_frnd_listview);
		lv1.setAdapter(new FriendListBaseAdapter(this,friendlist));
    }

}
