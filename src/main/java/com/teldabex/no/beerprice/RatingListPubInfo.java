/*
 * Lists the reviews stored for the bar in Information.Bar_id in the app's language and lets the
 * user add one. processRatingList fills reviewlist from DBAdapter before the adapter is attached,
 * and the count is shown beside the title. The rating button goes to RatingNew on the current tab,
 * first checking for an existing review by the stored user id when the Facebook session is valid.
 */
package com.teldabex.no.beerprice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.util.ArrayList;

public class RatingListPubInfo extends TrackedActivity {
	/**
	 * Filled by processRatingList and passed to the adapter, which reads this list directly.
	 */
	ArrayList<SetGetMethods> reviewlist = new ArrayList<SetGetMethods>();
	public void processRatingList() {
		DBAdapter db = new DBAdapter(this);
		db.open();
		// The language string is wrapped in single quotes before it is passed to the query.
		Cursor c = db.getRatingList(Information.Bar_id, "'"+getResources().getString(R.string.language)+"'");
		// Rows are read only when the cursor has at least one row; the list is cleared first, so
		// calling this again replaces the entries rather than adding to them.
		if (c.moveToFirst()){
			    reviewlist.clear();
			    for(int i = 0; i < c.getCount(); i++ ) {
			    	SetGetMethods objSetGet = new SetGetMethods();
			    	objSetGet.setTitle(c.getString(0));
					// Column 1 is text parsed as a float, and Float.valueOf throws
					// NumberFormatException if it is not numeric.
					objSetGet.setRatings(Float.valueOf(c.getString(1)));
					objSetGet.setUsername(c.getString(2));
					objSetGet.setComment(c.getString(3));
					  reviewlist.add(objSetGet);
					  c.moveToNext();
			       }
		}
		c.close();
		db.close();
    }
	@Override
    public void onCreate(Bundle savedInstanceState) {
       	super.onCreate(savedInstanceState);
       	setContentView(R.layout.pub_ratinglist);
       	
       	// The code stored for this screen depends on the tab: 46 on tab 0, 26 on tab 1 and 36 on
       	// tab 2.
       	if (MainActivity.tabFlag == 0) {
			Activity1.id = 46; 
			Activity1.con=this;
		} else if (MainActivity.tabFlag == 1) {
			Activity2.id = 26; 
			Activity2.con=this;
		}else if (MainActivity.tabFlag == 2) {
			Activity3.id = 36; 
			Activity3.con=this;
		}
       	// Must run before the count label and the adapter are set, since both read reviewlist.
       	processRatingList();
       	
		TextView title = (TextView) findViewById(R.id.ratinglist_title);
		title.setTypeface(MainActivity.dsbFont);
		TextView no = (TextView) findViewById(R.id.ratinglist_no);
		no.setTypeface(MainActivity.dsFont);
		// Shows the number of loaded reviews, for example "(3)" for three rows.
		no.setText("("+reviewlist.size()+")");
		Button ratingbtn = (Button) findViewById(R.id.ratingbtn);
		ratingbtn.setTypeface(MainActivity.dsbFont);
		ratingbtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// With a valid session, remainingTask blocks a second review by the same user;
				// without one, the user goes straight to RatingNew with fromFlag 2.
				if(FaceBook.facebook.isSessionValid()) {
					remainingTask();
				} else {
					RatingNew.fromFlag=2;
					if (MainActivity.tabFlag == 0) {
						Intent myIntent = new Intent(RatingListPubInfo.this,RatingNew.class);
						Activity1.group.replaceContentView("RatingNew", myIntent);
					} else if (MainActivity.tabFlag == 1) {
						Intent myIntent = new Intent(RatingListPubInfo.this,RatingNew.class);
						Activity2.group.replaceContentView("RatingNew", myIntent);
					} else if (MainActivity.tabFlag == 2) {
						Intent myIntent = new Intent(RatingListPubInfo.this,RatingNew.class);
						Activity3.group.replaceContentView("RatingNew", myIntent);
					}
				}
			}
		});
		ListView lv = (ListView) findViewById(R.id.ratinglist_lv);
        lv.setAdapter(new RatingListBaseAdapter(this, reviewlist));
        
       } 
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}
	public void remainingTask() {
		SharedPreferences settings = getSharedPreferences("uPrefs", MODE_PRIVATE);
		DBAdapter db = new DBAdapter(this);
		db.open();
		// Looks up reviews for this bar by the "Uid" stored in "uPrefs", wrapped in quotes; if no
		// Uid is stored, the string passed is "'null'".
		Cursor res = db.CheckRatingList("'"+settings.getString("Uid", null)+"'",Information.Bar_id);
		if(res.getCount()>0){
			// The dialog is built on the parent activity rather than on this one.
			AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
			alertbox.setTitle(getResources().getString(R.string.alert_txt));
			alertbox.setMessage(getResources().getString(R.string.review_done_txt));
			alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) { }
			});
			AlertDialog alertDialog = alertbox.create();
			alertDialog.show();
		} else {
			RatingNew.fromFlag=2;
			if (MainActivity.tabFlag == 0) {
				Intent myIntent = new Intent(RatingListPubInfo.this,RatingNew.class);
				Activity1.group.replaceContentView("RatingNew", myIntent);
			} else if (MainActivity.tabFlag == 1) {
				Intent myIntent = new Intent(RatingListPubInfo.this,RatingNew.class);
				Activity2.group.replaceContentView("RatingNew", myIntent);
			} else if (MainActivity.tabFlag == 2) {
				Intent myIntent = new Intent(RatingListPubInfo.this,RatingNew.class);
				Activity3.group.replaceContentView("RatingNew", myIntent);
			}
		}
		// Both branches reach this point, so the cursor and the database are closed whether the
		// alert is shown or the screen changes.
		res.close();
		db.close();
	}
}
