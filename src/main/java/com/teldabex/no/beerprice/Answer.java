/*
 * Shows the answer to one FAQ entry: onCreate reads the HTML for the static id from the local
 * database and loads it into a WebView, which stays blank when no row matches.
 */
package com.teldabex.no.beerprice;

import android.database.Cursor;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

public class Answer extends TrackedActivity
{
	static int id;
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer);
		Activity4.id=152;
		Activity4.con=this;
		TextView title=(TextView)findViewById(R.id.answer_title);
		title.setTypeface(MainActivity.dsbFont);
		WebView ans=(WebView)findViewById(R.id.webview);
		DBAdapter db=new DBAdapter(this);
		db.open();
		Cursor c=db.getFAQAns(id);
		if(c.moveToFirst())
		{
			ans.loadData(c.getString(0), "text/html", "UTF-8");
		}
		c.close();
		db.close();
	}
}
