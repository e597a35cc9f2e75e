package com.teldabex.no.beerprice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

/*
 * This Activity will work as Tip Us tab which contains the Add price, New Selection, Add Bar, Remove Bar, Faq, Feedback and rate the app options.
 */
public class TipUs extends TrackedActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//setting the layout file
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tipus);
		
		Activity4.id = 1;
		Activity4.con = this;
		
		//Defining and settign the customized fonts to controls of this layout
		TextView title = (TextView) findViewById(R.id.tip_us_title);
		title.setTypeface(MainActivity.dsbFont);
		TextView opttxt1 = (TextView) findViewById(R.id.new_price_txt);
		opttxt1.setTypeface(MainActivity.dsFont);
		TextView opttxt2 = (TextView) findViewById(R.id.new_beer_txt);
		opttxt2.setTypeface(MainActivity.dsFont);
		TextView opttxt3 = (TextView) findViewById(R.id.add_bar_txt);
		opttxt3.setTypeface(MainActivity.dsFont);
		TextView opttxt4 = (TextView) findViewById(R.id.remove_bar_txt);
		opttxt4.setTypeface(MainActivity.dsFont);
		TextView opttxt5 = (TextView) findViewById(R.id.faq_read_txt);
		opttxt5.setTypeface(MainActivity.dsFont);
		TextView opttxt6 = (TextView) findViewById(R.id.praise_txt);
		opttxt6.setTypeface(MainActivity.dsFont);
		TextView opttxt7 = (TextView) findViewById(R.id.love_txt);
		opttxt7.setTypeface(MainActivity.dsFont);
		TextView barregtxt = (TextView) findViewById(R.id.registed_bar_txt);
		barregtxt.setTypeface(MainActivity.dsFont);
		
		//Fetching the Bar count from database and setting it to text view
		DBAdapter db = new DBAdapter(this);
		db.open();
		Cursor cursor = db.fetchBarCount();
		barregtxt.setText(cursor.getString(0) + " " + getResources().getString(R.string.bar_register_txt));
		
		cursor.close();
		db.close();
		//Adding Clicked event handler for all the buttons 
		
		Button addprice = (Button) findViewById(R.id.new_price_btn);
		addprice.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// for starting new activity as a Tab item
				Intent myIntent= new Intent(TipUs.this, AddPriceBarList.class);
				Activity4.group.replaceContentView("AddPriceBarList", myIntent);
			}
		});
		
		Button addsel = (Button) findViewById(R.id.new_beer_btn);
		addsel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// for starting new activity as a Tab item
				Intent myIntent= new Intent(TipUs.this, AddSelectionBarList.class);
				Activity4.group.replaceContentView("AddSelectionBarList", myIntent);
			}
		});
		
		Button addbar = (Button) findViewById(R.id.add_bar_btn);
		addbar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// for starting new activity as a Tab item
				Intent myIntent= new Intent(TipUs.this, AddBar.class);
				Activity4.group.replaceContentView("AddBar", myIntent);				
				}
		});
		
		Button removebar = (Button) findViewById(R.id.remove_bar_btn);
		removebar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// for starting new activity as a Tab item
				Intent myIntent= new Intent(TipUs.this, RemoveBar.class);
				Activity4.group.replaceContentView("RemoveBar", myIntent);				
				}
		});
		
		Button faqbtn = (Button) findViewById(R.id.faq_read_btn);
		faqbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// for starting new activity as a Tab item
				Intent myIntent= new Intent(TipUs.this, Faq.class);
				Activity4.group.replaceContentView("Faq", myIntent);
			}
		});

		Button fdbckbtn = (Button) findViewById(R.id.feedback_btn);
		fdbckbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// for starting new activity as a Tab item
				Intent myIntent= new Intent(TipUs.this, Feedback.class);
				Activity4.group.replaceContentView("Feedback", myIntent);
			}
		});
		
		Button rateappbtn = (Button) findViewById(R.id.rateapp_btn);
		rateappbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				//Creating alert dialog box for asking user about redirect to google play app store for giving praise for app
				AlertDialog.Builder alertbox = new AlertDialog.Builder(TipUs.this.getParent());
				alertbox.setTitle(getResources().getString(R.string.rate_title));
				alertbox.setMessage(getResources().getString(R.string.rate_msg));
				alertbox.setNegativeButton(getResources().getString(R.string.rate_cancel),null);
				alertbox.setPositiveButton(getResources().getString(R.string.rate_done),
				//Adding listener for OK button which is to redirect the user to Google market app rating section
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								try {
									//Redirect to Google play url
									Uri marketUri = Uri.parse("market://details?id=" + getPackageName()+"#rate");
									Intent intent = new Intent(Intent.ACTION_VIEW).setData(marketUri);
									startActivity(intent);
								}
								
								//If exception occurs goes to Browser
								catch (Exception e) {
									e.printStackTrace();
									Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.teldabex.no.beerprice"));
								    startActivity(browserIntent);
								
								}
							}
				  		});
		        final AlertDialog alertDialog = alertbox.create();
				alertDialog.show();
			}
		});
	}
}
