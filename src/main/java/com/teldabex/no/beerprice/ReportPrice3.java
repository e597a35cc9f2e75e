/*
 * Shows the confirmation step of a beer price report and sends the report to a server. onCreate
 * reads static fields that an earlier screen must set first (brand, size, prices, change time, bar
 * id, fromflag), shows both prices and their half-litre equivalents, and lets the user toggle
 * weekdays, with today pre-checked. The report button needs at least one checked day and a valid
 * Facebook session; without a session it opens the login screen, and handleActivityResult calls
 * postData once login succeeds. postData posts the form and then either counts the report in
 * preferences and swaps the tab's content to a confirmation screen, or stores the limit and shows
 * an alert. MainActivity.tabFlag decides which tab holder class receives registration and
 * navigation.
 */
package com.teldabex.no.beerprice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ReportPrice3 extends TrackedActivity
{
	/**
	 * Shared input for this screen, read in both onCreate and postData, so it must be filled
	 * before the activity is created; the two prices and the size must parse as numbers or
	 * onCreate throws.
	 */
	static String Price_Before_BeerBrand = "", Price_Before_BeerSize = "", Price_Before = "", Price_After = "", changetime = "";
	/**
	 * One flag per weekday: 1 means checked (check image visible), 0 means unchecked; the click
	 * handlers and postData only ever test these two values.
	 */
	int suf = 0, mf, tf, wf, thf, ff, saf;
	/**
	 * fromflag 1 is the same-price report and 2 the different-price report with a change time; any
	 * other value leaves the price texts unset and posts as same price.
	 */
	static int barid, fromflag;
	TextView btxt, stxt, bptxt, aptxt, cbptxt, captxt, conv_txt, chngpricetxt;
	ImageView suimg, mimg, timg, wimg, thimg, fimg, saimg;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_price3);
		// Stores a distinct numeric id and this instance in the holder class of the current tab,
		// chosen by tabFlag and fromflag; tabFlag outside 0 to 3 or fromflag outside 1 to 2
		// registers nothing.
		if(MainActivity.tabFlag == 0)
		{
			if(fromflag == 1)
			{
				Activity1.id = 4113;
				Activity1.con = this;
			}
			else if(fromflag == 2)
			{
				Activity1.id = 4123;
				Activity1.con = this;
			}	
		}
		else if(MainActivity.tabFlag == 1)
		{
			if(fromflag == 1)
			{
				Activity2.id = 2113;
				Activity2.con = this;
			}
			else if(fromflag == 2)
			{
				Activity2.id = 2123;
				Activity2.con = this;
			}	
		}
		else if(MainActivity.tabFlag == 2)
		{
			if(fromflag == 1)
			{
				Activity3.id = 3113;
				Activity3.con = this;
			}
			else if(fromflag == 2)
			{
				Activity3.id = 3123;
				Activity3.con = this;
			}	
		}
		else if(MainActivity.tabFlag == 3)
		{
			if(fromflag == 1)
			{
				Activity4.id = 1113;
				Activity4.con = this;
			}
			else if(fromflag == 2)
			{
				Activity4.id = 1123;
				Activity4.con = this;
			}	
		}
		
		TextView title = (TextView) findViewById(R.id.rpricetitle);
		title.setTypeface(MainActivity.dsbFont);
		
		Button cancel = (Button) findViewById(R.id.cancel_btn);
		cancel.setTypeface(MainActivity.dsbFont);
		// Cancel leaves this screen inside the current tab: tabs 0 to 2 show Information, tab 3
		// shows TipUs.
		cancel.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				if(MainActivity.tabFlag == 0)
				{
					Intent myIntent = new Intent(ReportPrice3.this, Information.class);
					Activity1.group.replaceContentView("Information", myIntent);
				}
				else if(MainActivity.tabFlag == 1)
				{
					Intent myIntent = new Intent(ReportPrice3.this, Information.class);
					Activity2.group.replaceContentView("Information", myIntent);
				}
				else if(MainActivity.tabFlag == 2)
				{
					Intent myIntent = new Intent(ReportPrice3.this, Information.class);
					Activity3.group.replaceContentView("Information", myIntent);
				}
				else if(MainActivity.tabFlag == 3)
				{
					Intent myIntent = new Intent(ReportPrice3.this, TipUs.class);
					Activity4.group.replaceContentView("TipUs", myIntent);
				}
			}
		});
		
		TextView confirmtxttitle = (TextView) findViewById(R.id.confirmation_title);
		confirmtxttitle.setTypeface(MainActivity.dsbFont);
		
		chngpricetxt = (TextView) findViewById(R.id.price_chng_tym_msg);
		chngpricetxt.setTypeface(MainActivity.dsFont);
		
		btxt = (TextView) findViewById(R.id.beer_name_p3);
		btxt.setTypeface(MainActivity.dsFont);
		
		stxt = (TextView) findViewById(R.id.beer_quantity_p3);
		stxt.setTypeface(MainActivity.dsFont);
		
		bptxt = (TextView) findViewById(R.id.before_price_p3);
		bptxt.setTypeface(MainActivity.dsFont);
		
		aptxt = (TextView) findViewById(R.id.after_price_p3);
		aptxt.setTypeface(MainActivity.dsFont);
		
		conv_txt = (TextView) findViewById(R.id.converted_msg);
		conv_txt.setTypeface(MainActivity.dsFont);
		
		cbptxt = (TextView) findViewById(R.id.conv_before_price_p3);
		cbptxt.setTypeface(MainActivity.dsFont);
		
		captxt = (TextView) findViewById(R.id.conv_after_price_p3);
		captxt.setTypeface(MainActivity.dsFont);
		
		// Same-price report: only the after column carries the single price, and the before
		// columns are blanked.
		if(fromflag == 1)
		{
			chngpricetxt.setText(getResources().getString(R.string.same_price));
			
			btxt.setText(Price_Before_BeerBrand);
			
			// Turns the decimal-point size into the comma form shown to the user; a size other
			// than these four leaves the quantity text as the layout set it.
			if(Price_Before_BeerSize.equals("0.33"))
				stxt.setText("0,33 l");
			else if(Price_Before_BeerSize.equals("0.4"))
				stxt.setText("0,4 l");
			else if(Price_Before_BeerSize.equals("0.5"))
				stxt.setText("0,5 l");
			else if(Price_Before_BeerSize.equals("0.6"))
				stxt.setText("0,6 l");
			
			bptxt.setText("");
			aptxt.setText(Price_Before + " kr");
			cbptxt.setText("");
			
			// price converted to a half-litre, rounded up
			double a=Double.valueOf(Price_Before);
			// Example: price "60" and size "0.33" give 60 / 0.33 = 181.82, times 0.5 = 90.91, and
			// the ceiling prints "91 kr".
			double b=Double.valueOf(Price_Before_BeerSize);
			double ans=(a/b)*0.5;
			
			captxt.setText((int) Math.ceil(ans)+" kr");
		}
		else if(fromflag == 2)
		{
			// Different-price report: the message ends with the change time, and both the before
			// and after prices are shown with their half-litre values.
			chngpricetxt.setText(getResources().getString(R.string.different_price) + " " + changetime);
			
			btxt.setText(Price_Before_BeerBrand);
			
			if(Price_Before_BeerSize.equals("0.33"))
				stxt.setText("0,33 l");
			else if(Price_Before_BeerSize.equals("0.4"))
				stxt.setText("0,4 l");
			else if(Price_Before_BeerSize.equals("0.5"))
				stxt.setText("0,5 l");
			else if(Price_Before_BeerSize.equals("0.6"))
				stxt.setText("0,6 l");
			
			bptxt.setText(Price_Before + " kr");
			aptxt.setText(Price_After + " kr");
			
			// Same conversion for each price, both divided by the one size; price "70" at "0.4"
			// gives 175 times 0.5 = 87.5, shown as "88 kr".
			double a=Double.valueOf(Price_Before);
			double b=Double.valueOf(Price_Before_BeerSize);
			double ans=(a/b)*0.5;
			
			cbptxt.setText((int) Math.ceil(ans)+" kr");
			
			a=Double.valueOf(Price_After);
			b=Double.valueOf(Price_Before_BeerSize);
			ans=(a/b)*0.5;
			
			captxt.setText((int) Math.ceil(ans)+ " kr");
		}
		
		TextView sldaytxt = (TextView) findViewById(R.id.day_select_msg);
		sldaytxt.setTypeface(MainActivity.dsbFont);
		
		TextView m = (TextView) findViewById(R.id.mon_p3);
		m.setTypeface(MainActivity.dsFont);
		TextView t = (TextView) findViewById(R.id.tue_p3);
		t.setTypeface(MainActivity.dsFont);
		TextView w = (TextView) findViewById(R.id.wed_p3);
		w.setTypeface(MainActivity.dsFont);
		TextView th = (TextView) findViewById(R.id.thu_p3);
		th.setTypeface(MainActivity.dsFont);
		TextView f = (TextView) findViewById(R.id.fri_p3);
		f.setTypeface(MainActivity.dsFont);
		TextView sa = (TextView) findViewById(R.id.sat_p3);
		sa.setTypeface(MainActivity.dsFont);
		TextView su = (TextView) findViewById(R.id.sun_p3);
		su.setTypeface(MainActivity.dsFont);
		
		mimg = (ImageView) findViewById(R.id.mon_chk);
		timg = (ImageView) findViewById(R.id.tue_chk);
		wimg = (ImageView) findViewById(R.id.wed_chk);
		thimg = (ImageView) findViewById(R.id.thu_chk);
		fimg = (ImageView) findViewById(R.id.fri_chk);
		saimg = (ImageView) findViewById(R.id.sat_chk);
		suimg = (ImageView) findViewById(R.id.sun_chk);
		
		// Pre-checks today, so the report button works without a tap; Calendar.getInstance uses
		// the device's default time zone.
		Calendar day = Calendar.getInstance();
		switch (day.get(Calendar.DAY_OF_WEEK)) 
		{
		case Calendar.MONDAY:
			mimg.setVisibility(View.VISIBLE);
			mf = 1;
			break;
		case Calendar.TUESDAY:
			timg.setVisibility(View.VISIBLE);
			tf = 1;
			break;
		case Calendar.WEDNESDAY:
			wimg.setVisibility(View.VISIBLE);
			wf = 1;
			break;
		case Calendar.THURSDAY:
			thimg.setVisibility(View.VISIBLE);
			thf = 1;
			break;
		case Calendar.FRIDAY:
			fimg.setVisibility(View.VISIBLE);
			ff = 1;
			break;
		case Calendar.SATURDAY:
			saimg.setVisibility(View.VISIBLE);
			saf = 1;
			break;
		case Calendar.SUNDAY:
			suimg.setVisibility(View.VISIBLE);
			suf = 1;
			break;
		}

		Button mon = (Button) findViewById(R.id.mon_btn);
		// Each day button flips its flag and check image together, so the flag always matches what
		// is on screen; the other six buttons follow the same pattern.
		mon.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				if(mf == 1) 
				{
					mimg.setVisibility(View.INVISIBLE);
					mf = 0;
				}
				else if(mf == 0) 
				{
					mimg.setVisibility(View.VISIBLE);
					mf = 1;
				}
			}
		});
		
		Button tue = (Button) findViewById(R.id.tue_btn);
		tue.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				if(tf == 1) 
				{
					timg.setVisibility(View.INVISIBLE);
					tf = 0;
				}
				else if(tf == 0) 
				{
					timg.setVisibility(View.VISIBLE);
					tf = 1;
				}
			}
		});
		
		Button wed = (Button) findViewById(R.id.wed_btn);
		wed.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				if(wf == 1) 
				{
					wimg.setVisibility(View.INVISIBLE);
					wf = 0;
				}
				else if(wf == 0) 
				{
					wimg.setVisibility(View.VISIBLE);
					wf = 1;
				}
			}
		});
		
		Button thu = (Button) findViewById(R.id.thu_btn);
		thu.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				if(thf == 1) 
				{
					thimg.setVisibility(View.INVISIBLE);
					thf = 0;
				}
				else if(thf == 0) 
				{
					thimg.setVisibility(View.VISIBLE);
					thf = 1;
				}
			}
		});
		
		Button fri = (Button) findViewById(R.id.fri_btn);
		fri.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				if(ff == 1) 
				{
					fimg.setVisibility(View.INVISIBLE);
					ff = 0;
				}
				else if(ff == 0) 
				{
					fimg.setVisibility(View.VISIBLE);
					ff = 1;
				}
			}
		});
		
		Button sat = (Button) findViewById(R.id.sat_btn);
		sat.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				if(saf == 1) 
				{
					saimg.setVisibility(View.INVISIBLE);
					saf = 0;
				}
				else if(saf == 0) 
				{
					saimg.setVisibility(View.VISIBLE);
					saf = 1;
				}
			}
		});
		
		Button sun = (Button) findViewById(R.id.sun_btn);
		sun.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				if(suf == 1) 
				{
					suimg.setVisibility(View.INVISIBLE);
					suf = 0;
				}
				else if(suf == 0) 
				{
					suimg.setVisibility(View.VISIBLE);
					suf = 1;
				}
			}
		});
		
		Button rprtbtn = (Button) findViewById(R.id.report_pris_btn);
		rprtbtn.setTypeface(MainActivity.dsbFont);
		rprtbtn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// With no day checked nothing is sent; the user only gets an alert.
				if(mf == 0 && tf == 0 && wf == 0 && thf == 0 && ff == 0 && saf == 0 && suf == 0)
				{
					AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
					alertbox.setTitle(getResources().getString(R.string.alert_txt));
					alertbox.setMessage(getResources().getString(R.string.day_select_msg));
					alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() 
					{
					    public void onClick(DialogInterface arg0, int arg1) 
					    {
					    }
					});
					AlertDialog alertDialog = alertbox.create();
					alertDialog.show();
				}
				else
				{
					// A valid Facebook session is needed because postData sends the stored user id
					// as fbid.
					if(FaceBook.facebook.isSessionValid())
						postData();
					else
					{
						// Without a session the user can cancel or go on to the login screen,
						// launched by the parent activity with request code 3.
						AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
						alertbox.setTitle(getResources().getString(R.string.fblogin_title));
						alertbox.setMessage(getResources().getString(R.string.rprice_fbloging_msg));
						alertbox.setNegativeButton(getResources().getString(R.string.cancel_txt), null);
						alertbox.setPositiveButton(getResources().getString(R.string.frwrd_btn_txt), new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int which) 
							{
								Intent intent = new Intent(ReportPrice3.this, FaceBook.class);
								// Request code 3 is the case handleActivityResult acts on.
								getParent().startActivityForResult(intent, 3);
							}
						});
						AlertDialog alertDialog = alertbox.create();
						alertDialog.show();
					}
				}
			}
		});
	}
	
	/**
	 * Handles the return from the login screen: a valid session now sends the report at once,
	 * otherwise a network error alert is shown; other request codes are ignored.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) 
	{
		switch (requestCode) 
		{
			case 3:
				if(FaceBook.facebook.isSessionValid())
					postData();
				else
				{
					AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
					alertbox.setTitle(getResources().getString(R.string.net_error_title));
					alertbox.setMessage(getResources().getString(R.string.net_error_msg));
					alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() 
					{
					    public void onClick(DialogInterface arg0, int arg1) 
					    {	
					    }
					});
					AlertDialog alertDialog = alertbox.create();
					alertDialog.show();
				}
			break;
		}
	}
	
	public void postData() 
	{
		// The stored user id is read from "uPrefs"; if "Uid" is missing the fbid value is null.
		SharedPreferences info = getSharedPreferences("uPrefs",MODE_PRIVATE);
	    try 
	    {
	    	// The request runs synchronously on the calling thread, and any exception in building,
	    	// sending or reading it lands in the catch block below.
	    	DefaultHttpClient hc=new DefaultHttpClient();  
      	 	ResponseHandler <String> res=new BasicResponseHandler();  
      	 	HttpPost postMethod = new HttpPost(Olpriser.server("updateShortPrice.html")); 
      	 	
      	 	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(12);
      	 	
      	 	nameValuePairs.add(new BasicNameValuePair("fbid",info.getString("Uid",null)));

			StringBuilder str = new StringBuilder(); 
			// Builds the day list in Sun-to-Sat order, each name followed by ", "; Monday and
			// Friday give "Mon, Fri, " with the trailing separator kept.
			if(suf == 1)
				str.append("Sun, ");
			if(mf == 1)
				str.append("Mon, ");
			if(tf == 1)
				str.append("Tue, ");
			if(wf == 1)
				str.append("Wed, ");
			if(thf == 1)
				str.append("Thu, ");
			if(ff == 1)
				str.append("Fri, ");
			if(saf == 1)
				str.append("Sat, ");
			
			nameValuePairs.add(new BasicNameValuePair("daylist",str.toString()));
			nameValuePairs.add(new BasicNameValuePair("price",Price_Before));
			nameValuePairs.add(new BasicNameValuePair("brand",Price_Before_BeerBrand));
			
			// The size is sent in comma form with "liter"; an unrecognised size adds no brandsize
			// pair, which shifts the indexes of every later pair down by one.
			if(Price_Before_BeerSize.equals("0.33"))
				nameValuePairs.add(new BasicNameValuePair("brandsize","0,33 liter"));
			else if(Price_Before_BeerSize.equals("0.4"))
				nameValuePairs.add(new BasicNameValuePair("brandsize","0,4 liter"));
			else if(Price_Before_BeerSize.equals("0.5"))
				nameValuePairs.add(new BasicNameValuePair("brandsize","0,5 liter"));
			else if(Price_Before_BeerSize.equals("0.6"))
				nameValuePairs.add(new BasicNameValuePair("brandsize","0,6 liter"));
			
			// barid goes out as a decimal string.
			nameValuePairs.add(new BasicNameValuePair("pubid",Integer.toString(barid)));
			
			// Only the different-price report adds the second price, with the same brand and size,
			// and the hour and minute of the change.
			if(fromflag == 2)
			{
				nameValuePairs.add(new BasicNameValuePair("evenPrice",Price_After));
				nameValuePairs.add(new BasicNameValuePair("evenBrand",Price_Before_BeerBrand));
				
				if(Price_Before_BeerSize.equals("0.33"))
					nameValuePairs.add(new BasicNameValuePair("evenSize","0,33 liter"));
				else if(Price_Before_BeerSize.equals("0.4"))
					nameValuePairs.add(new BasicNameValuePair("evenSize","0,4 liter"));
				else if(Price_Before_BeerSize.equals("0.5"))
					nameValuePairs.add(new BasicNameValuePair("evenSize","0,5 liter"));
				else if(Price_Before_BeerSize.equals("0.6"))
					nameValuePairs.add(new BasicNameValuePair("evenSize","0,6 liter"));
	
				// changetime must be "hour:minute"; without a colon hrmin[1] throws
				// ArrayIndexOutOfBoundsException, which the catch turns into the network error
				// alert.
				String[] hrmin = changetime.split(":");
				nameValuePairs.add(new BasicNameValuePair("hour",hrmin[0]));
				nameValuePairs.add(new BasicNameValuePair("min",hrmin[1]));
			}
			
			// same is "0" only for fromflag 2, so every other flag value is reported as same
			// price.
			if(fromflag == 2)
				nameValuePairs.add(new BasicNameValuePair("same","0"));
			else 
				nameValuePairs.add(new BasicNameValuePair("same","1"));
		
			// Logs whatever pair sits at index 6: with a recognised size that is evenPrice for
			// fromflag 2 and same for fromflag 1.
			Log.v("Diff/Same Price", (String.valueOf(nameValuePairs.get(6))+""));
			
			postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	      	// BasicResponseHandler returns the body as a string and throws HttpResponseException
	      	// for a status of 300 or above, which also reaches the catch block.
	      	String response=hc.execute(postMethod,res); 
		    System.out.println(response);
		    
		    // Success is detected by searching the body for fixed text; a body holding neither
		    // phrase changes nothing and shows nothing.
		    if(response.contains("Price Updated Successfully"))
		    {
		    	SharedPreferences cday = getSharedPreferences("currentDay", MODE_PRIVATE);
				// Adds one to the stored report count; with no stored value the default -1 makes
				// the first save 0.
				int count = cday.getInt("RPLimit", -1);
				int limit = count + 1;
				cday.edit().putInt("RPLimit", limit).commit();
		    	
		    	// Replaces the current tab's content with the confirmation screen; tabFlag outside
		    	// 0 to 3 stays on this screen.
		    	if(MainActivity.tabFlag == 0)
				{
					Intent myIntent = new Intent(ReportPrice3.this, ReportPriceConfirmation.class);
					Activity1.group.replaceContentView("ReportPriceConfirmation", myIntent);
				}
		    	else if(MainActivity.tabFlag == 1)
				{
					Intent myIntent = new Intent(ReportPrice3.this, ReportPriceConfirmation.class);
					Activity2.group.replaceContentView("ReportPriceConfirmation", myIntent);
				}
		    	else if(MainActivity.tabFlag == 2)
				{
					Intent myIntent = new Intent(ReportPrice3.this, ReportPriceConfirmation.class);
					Activity3.group.replaceContentView("ReportPriceConfirmation", myIntent);
				}
		    	else if(MainActivity.tabFlag == 3)
				{
					Intent myIntent = new Intent(ReportPrice3.this, ReportPriceConfirmation.class);
					Activity4.group.replaceContentView("ReportPriceConfirmation", myIntent);
				}
		    }
		    else if(response.contains("report limit exceed"))
		    {
		    	// On a limit reply the stored count is set to 8 and the user is told through an
		    	// alert.
		    	SharedPreferences cday = getSharedPreferences("currentDay", MODE_PRIVATE);
				cday.edit().putInt("RPLimit", 8).commit();
		    	
		    	AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
		    	alertbox.setMessage(getResources().getString(R.string.report_price_limit_alert));
				alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() 
				{
				    public void onClick(DialogInterface arg0, int arg1) 
				    {
				    }
				});
				alertbox.create().show();
		    }
		} 
	    catch (Exception e) 
	    {
			// Any failure, from a missing time part to a network error, ends here and shows the
			// same network error alert.
			e.printStackTrace();
			AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
			alertbox.setTitle(getResources().getString(R.string.net_error_title));
			alertbox.setMessage(getResources().getString(R.string.net_error_msg));
			alertbox.setNeutralButton("OK", null);
			alertbox.create().show();
		}
	}
}
