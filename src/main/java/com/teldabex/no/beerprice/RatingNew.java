/*
 * Shows a form where the user gives a bar a star rating with a title, a name and a review text,
 * then posts it to the server. onCreate stores this activity and a code in the static fields of
 * one of three tab host classes, chosen by MainActivity.tabFlag and fromFlag. It also sets fonts
 * and makes Back in any text field swap the tab to RatingListPubInfo. Sending needs a nonzero
 * rating and a valid Facebook session, and the local database must hold no rating by the stored
 * user for Information.Bar_id. Without a session, login starts with request code 62 and
 * handleActivityResult repeats the check. A reply containing "rating added" swaps the tab to
 * ReviewNewConfirmation.
 */
package com.teldabex.no.beerprice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class RatingNew extends TrackedActivity
{
	/**
	 * Star rating bar; a value of 0 blocks sending, and the value is posted as "rate" via
	 * Float.toString, so 3.5 stars become "3.5".
	 */
	RatingBar rb;
	/**
	 * Title field, posted as "title".
	 */
	EditText ed1;
	/**
	 * Name field, posted as "username".
	 */
	EditText ed2;
	/**
	 * Review text field, posted as "comment".
	 */
	EditText ed3;
	/**
	 * Static, so it is set before this screen starts; values other than 1 or 2 leave every tab
	 * host field unchanged in onCreate.
	 */
	static int fromFlag;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pub_rating);
		// MainActivity.tabFlag 0, 1 or 2 picks the host; the code's last digit follows fromFlag,
		// so fromFlag 2 on tab 1 stores 2612 in Activity2.id.
		if(fromFlag==1){
			if(MainActivity.tabFlag==0){
				Activity1.id=4611;
				Activity1.con=this;
			} else if(MainActivity.tabFlag==1){
				Activity2.id=2611;
				Activity2.con=this;
			} else if(MainActivity.tabFlag==2){
				Activity3.id=3611;
				Activity3.con=this;
			}
		} else if(fromFlag==2){
			if(MainActivity.tabFlag==0){
				Activity1.id=4612;
				Activity1.con=this;
			} else if(MainActivity.tabFlag==1){
				Activity2.id=2612;
				Activity2.con=this;
			} else if(MainActivity.tabFlag==2){
				Activity3.id=3612;
				Activity3.con=this;
			}
		}
		
		TextView tt=(TextView) findViewById(R.id.review_new_tilte);
		tt.setTypeface(MainActivity.dsbFont);
		
		rb=(RatingBar) findViewById(R.id.review_new_ratingbar);
		
		TextView ratingtxt=(TextView) findViewById(R.id.txt);
		ratingtxt.setTypeface(MainActivity.dsFont);
		
		ed1=(EditText) findViewById(R.id.enter_title);
		ed1.setTypeface(MainActivity.dsFont);
		// All three fields get the same listener, so Back leads to RatingListPubInfo whichever
		// field has focus.
		ed1.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down is matched, so the key-up of the same press does not swap the
				// content a second time.
				if((event.getAction()==KeyEvent.ACTION_DOWN)&&(event.getKeyCode()==KeyEvent.KEYCODE_BACK))
				{
					Log.i("Back event Trigered", "Back event");
					if(MainActivity.tabFlag==0)
					{
						Intent myIntent = new Intent(RatingNew.this, RatingListPubInfo.class);
						Activity1.group.replaceContentView("RatingListPubInfo", myIntent);
					}else if(MainActivity.tabFlag==1)
					{
						Intent myIntent = new Intent(RatingNew.this, RatingListPubInfo.class);
						Activity2.group.replaceContentView("RatingListPubInfo", myIntent);
					}else if(MainActivity.tabFlag==2)
					{
						Intent myIntent = new Intent(RatingNew.this, RatingListPubInfo.class);
						Activity3.group.replaceContentView("RatingListPubInfo", myIntent);
					}
				}
				// Returning false leaves the event unconsumed, so default Back handling still runs
				// after the swap.
				return false;
			}
		});
		ed2=(EditText) findViewById(R.id.enter_username);
		ed2.setTypeface(MainActivity.dsFont);
		ed2.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if((event.getAction()==KeyEvent.ACTION_DOWN)&&(event.getKeyCode()==KeyEvent.KEYCODE_BACK))
				{
					Log.i("Back event Trigered", "Back event");
					if(MainActivity.tabFlag==0)
					{
						Intent myIntent = new Intent(RatingNew.this, RatingListPubInfo.class);
						Activity1.group.replaceContentView("RatingListPubInfo", myIntent);
					}else if(MainActivity.tabFlag==1)
					{
						Intent myIntent = new Intent(RatingNew.this, RatingListPubInfo.class);
						Activity2.group.replaceContentView("RatingListPubInfo", myIntent);
					}else if(MainActivity.tabFlag==2)
					{
						Intent myIntent = new Intent(RatingNew.this, RatingListPubInfo.class);
						Activity3.group.replaceContentView("RatingListPubInfo", myIntent);
					}
				}
				return false;
			}
		});
		ed3=(EditText) findViewById(R.id.enter_review);
		ed3.setTypeface(MainActivity.dsFont);
		ed3.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if((event.getAction()==KeyEvent.ACTION_DOWN)&&(event.getKeyCode()==KeyEvent.KEYCODE_BACK))
				{
					Log.i("Back event Trigered", "Back event");
					if(MainActivity.tabFlag==0)
					{
						Intent myIntent = new Intent(RatingNew.this, RatingListPubInfo.class);
						Activity1.group.replaceContentView("RatingListPubInfo", myIntent);
					}else if(MainActivity.tabFlag==1)
					{
						Intent myIntent = new Intent(RatingNew.this, RatingListPubInfo.class);
						Activity2.group.replaceContentView("RatingListPubInfo", myIntent);
					}else if(MainActivity.tabFlag==2)
					{
						Intent myIntent = new Intent(RatingNew.this, RatingListPubInfo.class);
						Activity3.group.replaceContentView("RatingListPubInfo", myIntent);
					}
				}
				return false;
			}
		});
		
		Button sendbtn=(Button) findViewById(R.id.review_new_sendbtn);
		sendbtn.setTypeface(MainActivity.dsbFont);
		sendbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				// The keyboard is hidden for all three fields first, so it is not left over the
				// dialog or the next screen.
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(ed1.getWindowToken(), 0);
				mgr.hideSoftInputFromWindow(ed2.getWindowToken(), 0);
				mgr.hideSoftInputFromWindow(ed3.getWindowToken(), 0);
				// Checks run in a fixed order: rating, then Facebook session, then duplicate
				// rating; the first failure shows its dialog and stops.
				if(rb.getRating()==0)
				{
					// Dialogs are built on getParent(), the activity hosting this screen, not on
					// this activity itself.
					AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
					alertbox.setTitle(getResources().getString(R.string.alert_txt));
					alertbox.setMessage(getResources().getString(R.string.newrating_rating_err ));
					alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() 
					{
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					AlertDialog  alertDialog = alertbox.create();
					alertDialog.show();
				}
				else if(FaceBook.facebook.isSessionValid())
				{
					// The "Uid" preference is the user id used both for the duplicate check and as
					// "fbuserid" in the post; it is wrapped in single quotes before
					// CheckRatingList gets it.
					SharedPreferences info = getSharedPreferences("uPrefs",MODE_PRIVATE);
					DBAdapter db=new DBAdapter(RatingNew.this);
			 		db.open();
			 		Cursor c=db.CheckRatingList("'"+info.getString("Uid", null)+"'", Information.Bar_id);
			 		// Any matching row means this user already rated this bar, so nothing is
			 		// posted.
			 		if(c.getCount()>0)
			 		{
			 			AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
						alertbox.setTitle("Alert!");
						alertbox.setMessage("You have already rated this bar.");
						alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() 
						{
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						AlertDialog  alertDialog = alertbox.create();
						alertDialog.show();
			 		}
			 		else{
			 			postNewRating();
			 		}
			 		// The cursor and database are closed after either branch; postNewRating runs
			 		// synchronously, so they stay open until the post finishes.
			 		c.close();
			 		db.close();
					
				}
				else
				{
					AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
					alertbox.setTitle(getResources().getString(R.string.fblogin_title));
					alertbox.setMessage(getResources().getString(R.string.newrating_fbloging_msg));
					alertbox.setNegativeButton(getResources().getString(R.string.cancel_txt), null);
					// Login is started from the parent with request code 62, the code
					// handleActivityResult matches.
					alertbox.setPositiveButton(getResources().getString(R.string.frwrd_btn_txt), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							Intent intent = new Intent(RatingNew.this, FaceBook.class);
							getParent().startActivityForResult(intent,62);
						}
					});
					AlertDialog alertDialog = alertbox.create();
					alertDialog.show();
				}
			}
		});
	}
	
	/**
	 * Acts only on request code 62; resultCode and data are ignored, and the session state alone
	 * decides the outcome.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    	switch (requestCode) {
    	case 62:
    		// If the session is still invalid after login, a network error is shown rather than
    		// the login prompt again.
    		if(FaceBook.facebook.isSessionValid())
			{
    			SharedPreferences info = getSharedPreferences("uPrefs",MODE_PRIVATE);
	    		DBAdapter db=new DBAdapter(RatingNew.this);
		 		db.open();
		 		// Same duplicate check as the send button, so a login detour cannot post a second
		 		// rating.
		 		Cursor c=db.CheckRatingList("'"+info.getString("Uid", null)+"'", Information.Bar_id);
		 		if(c.getCount()>0)
		 		{
		 			AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
					alertbox.setTitle("Alert!");
					alertbox.setMessage("You have already rated this bar.");
					alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() 
					{
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					AlertDialog  alertDialog = alertbox.create();
					alertDialog.show();
		 		}
		 		else{
		 			postNewRating();
		 		}
		 		c.close();
		 		db.close();
			}
    		else
    		{
    			AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
				alertbox.setTitle(getResources().getString(R.string.net_error_title));
				alertbox.setMessage(getResources().getString(R.string.net_error_msg));
				alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() 
				{
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				AlertDialog  alertDialog = alertbox.create();
				alertDialog.show();
    		}
	    	}
	}
	
	//Posting new rating
		public void postNewRating()
		{
			SharedPreferences info = getSharedPreferences("uPrefs",MODE_PRIVATE);
			
			 try {
				 
			      DefaultHttpClient hc=new DefaultHttpClient();
			      ResponseHandler <String> res=new BasicResponseHandler();
			      // The body is a form-encoded POST of seven fields to the URL Olpriser.server
			      // builds for "pubrating.html"; the list capacity 7 matches the seven fields.
			      HttpPost postMethod=new HttpPost(Olpriser.server("pubrating.html"));
			      List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
			      nameValuePairs.add(new BasicNameValuePair("fbuserid",info.getString("Uid", null)));
			      nameValuePairs.add(new BasicNameValuePair("comment",ed3.getText().toString()));
			      nameValuePairs.add(new BasicNameValuePair("language",getResources().getString(R.string.language)));
			      nameValuePairs.add(new BasicNameValuePair("pub_id",Integer.toString(Information.Bar_id)));
			      nameValuePairs.add(new BasicNameValuePair("title",ed1.getText().toString()));
			      nameValuePairs.add(new BasicNameValuePair("username",ed2.getText().toString()));
			      nameValuePairs.add(new BasicNameValuePair("rate",Float.toString(rb.getRating())));
			      postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			      
			      //Execute the POST using the POST method & the HttpClient object. 
			      String response = hc.execute(postMethod, res);
			      System.out.println(response);
			      // Only a body containing "rating added" moves on; any other body leaves the form
			      // as it is with no message.
			      if(response.contains("rating added"))
			      {
			    	  // The confirmation replaces the content of the same tab host chosen by
			    	  // MainActivity.tabFlag.
			    	  if(MainActivity.tabFlag==0)
							{
								Intent myIntent = new Intent(RatingNew.this, ReviewNewConfirmation.class);
								Activity1.group.replaceContentView("ReviewNewConfirmation", myIntent);
							}else if(MainActivity.tabFlag==1)
							{
								Intent myIntent = new Intent(RatingNew.this, ReviewNewConfirmation.class);
								Activity2.group.replaceContentView("ReviewNewConfirmation", myIntent);
							}else if(MainActivity.tabFlag==2)
							{
								Intent myIntent = new Intent(RatingNew.this, ReviewNewConfirmation.class);
								Activity3.group.replaceContentView("ReviewNewConfirmation", myIntent);
							}
			      }
			    }
			    catch (Exception e) 
			    {
				      // Any exception, from encoding, the network or the response status, shows
				      // the same network error dialog on the parent.
				      e.printStackTrace();
				      AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
				      alertbox.setTitle(getResources().getString(R.string.net_error_title));
				      alertbox.setMessage(getResources().getString(R.string.net_error_msg));
				      alertbox.setNeutralButton("OK", null);
				      alertbox.create().show();
				}
			
		}
		
	
}
