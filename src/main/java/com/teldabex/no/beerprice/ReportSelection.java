/*
 * Lets the user pick a number between 1 and 500 with held-down arrow buttons and post it, with the
 * bar id, to the server. The count and bar id are static, so they outlive this activity. Repeating
 * Runnables on one Handler step the count while a flag set by the touch listener stays 1. Posting
 * needs a valid Facebook session; if there is none, a dialog offers the Facebook login, and
 * handleActivityResult retries the post when the login returns with request code 4. A successful
 * post updates a daily counter in preferences and moves the tab to the confirmation screen.
 */
package com.teldabex.no.beerprice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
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

public class ReportSelection extends TrackedActivity {
	TextView rstitle,typetxt;
	/**
	 * Static, so the last chosen number carries over to the next visit; together with barid it
	 * forms the request body in postData.
	 */
	static int selection;
	static int barid;
	/**
	 * These are set to 1 while an arrow is held and cleared on release; the Runnables only
	 * reschedule themselves while theirs is 1.
	 */
	int upflag,downflag;
	int nearFlag=1;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(MainActivity.tabFlag==0){
        	Activity1.id=421;
        	Activity1.con=this;
        }
        else if(MainActivity.tabFlag==1){
        	Activity2.id=221;
        	Activity2.con=this;
        }
        else if(MainActivity.tabFlag==2){
        	Activity3.id=321;
        	Activity3.con=this;
        }
        else if(MainActivity.tabFlag==3){
        	Activity4.id=121;
        	Activity4.con=this;
        }
        
        setContentView(R.layout.report_selection);
        
        rstitle=(TextView) findViewById(R.id.rstitle);
        rstitle.setTypeface(MainActivity.dsbFont);
        
        Button cnclbtn=(Button) findViewById(R.id.cancel_btn);
        cnclbtn.setTypeface(MainActivity.dsbFont);
        cnclbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(MainActivity.tabFlag==0){
					Intent myIntent = new Intent(v.getContext(), Information.class);
	    			Activity1.group.replaceContentView("Information", myIntent);
				}
				else if(MainActivity.tabFlag==1){
					Intent myIntent = new Intent(v.getContext(), Information.class);
	    			Activity2.group.replaceContentView("Information", myIntent);
				}
				else if(MainActivity.tabFlag==2){
					Intent myIntent = new Intent(v.getContext(), Information.class);
	    			Activity3.group.replaceContentView("Information", myIntent);
				}
				else if(MainActivity.tabFlag==3){
					Intent myIntent = new Intent(v.getContext(), TipUs.class);
	    			Activity4.group.replaceContentView("TipUs", myIntent);
				}
				
			}
		});
        
        
        TextView helpmsg=(TextView) findViewById(R.id.update_help_txt);
        helpmsg.setTypeface(MainActivity.dsbFont);
        
        TextView guidemsg1=(TextView) findViewById(R.id.enter_no_of_beer_txt);
        guidemsg1.setTypeface(MainActivity.dsFont);
        
        TextView guidemsg2=(TextView) findViewById(R.id.enter_no_of_beer_txt1);
        guidemsg2.setTypeface(MainActivity.dsFont);
        
        TextView guidemsg3=(TextView) findViewById(R.id.enter_no_of_beer_txt2);
        guidemsg3.setTypeface(MainActivity.dsFont);
        
        typetxt=(TextView) findViewById(R.id.number);
        typetxt.setTypeface(MainActivity.dsbFont);
       // A count of 0 or below, such as the static default on first use, is shown as 10.
       if(selection<=0)
    	selection=10;
       typetxt.setText(""+selection);
        
        Button upsl=(Button) findViewById(R.id.up_arrow);
        upsl.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches are ignored once the count reaches 500, so holding the arrow cannot
				// start a new run at the top of the range.
				if(selection<500)
				{
				 int action = event.getAction();
			        switch (action) {
			        case MotionEvent.ACTION_DOWN:
			           upflag=1;
			           // The first step comes 330 ms after the press and later ones every 100 ms.
			           // A tap released before 330 ms still fires once, so it adds exactly 1.
			           handler.postDelayed(increase_sl, 330);
			            break;

			        case MotionEvent.ACTION_UP:
			           upflag=0;
			            break;

			        case MotionEvent.ACTION_MOVE:
			           
			            break;
			        }
			      }
			      
			 return true;
		   }

			
		});
        Button downsl=(Button) findViewById(R.id.down_arrow);
        downsl.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Mirrors the up arrow: presses are ignored at 1 or below, so holding down stops
				// at 1.
				if(selection>1)
				{
				 int action = event.getAction();
			        switch (action) {
			        case MotionEvent.ACTION_DOWN:
			           downflag=1;
			           handler.postDelayed(decrease_sl, 330);
			            break;

			        case MotionEvent.ACTION_UP:
			           downflag=0;
			            break;

			        case MotionEvent.ACTION_MOVE:
			           
			            break;
			        }
			      }
			      
			 return true;
		   }

			
		});
        
        

        Button rprtslbtn=(Button) findViewById(R.id.report_beer_no_btn);
        rprtslbtn.setTypeface(MainActivity.dsbFont);
        
        rprtslbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posting needs a valid Facebook session; without one the user is asked to log in
				// first.
				if(FaceBook.facebook.isSessionValid())
				{
					postData();
				}
				else
				{

					// The dialog is built on the parent activity and the login is started through
					// it with request code 4, which handleActivityResult checks.
					AlertDialog.Builder alertbox = new AlertDialog.Builder(ReportSelection.this.getParent());
					alertbox.setTitle(getResources().getString(R.string.fblogin_title));
					alertbox.setMessage(getResources().getString(R.string.rselection_fbloging_msg));
					alertbox.setNegativeButton(getResources().getString(R.string.cancel_txt),null);					
					alertbox.setPositiveButton(getResources().getString(R.string.frwrd_btn_txt), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(ReportSelection.this, FaceBook.class);
							ReportSelection.this.getParent().startActivityForResult(intent,4);
						}
					});
					AlertDialog alertDialog = alertbox.create();
					alertDialog.show();
				}
				
			}
		});
        
        
	}
    
 	
 	
 	/**
 	 * Request code 4 is the one used when the Facebook login screen is launched from the report
 	 * button. If the session is valid afterwards, the post is sent; otherwise a network error
 	 * dialog is shown.
 	 */
 	public void handleActivityResult(int requestCode, int resultCode, Intent data){
 		switch(requestCode){
 	
 		case 4:
 				if(FaceBook.facebook.isSessionValid())
 				{
 					postData();
 				}
 				else
 				{
 					AlertDialog.Builder alertbox = new AlertDialog.Builder(this.getParent());
 		            alertbox.setTitle(getResources().getString(R.string.net_error_title));
 		            alertbox.setMessage(getResources().getString(R.string.net_error_msg));
 		            alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener(){
 						public void onClick(DialogInterface arg0, int arg1) {
 						}
 					});
 		            AlertDialog alertDialog = alertbox.create();
 		            alertDialog.show();
 				}
 				break;
 				
 		default:
 					break;
 	
 	}

 	}
 	
 	/**
 	 * One Handler schedules both stepping Runnables on the thread that created this activity, so
 	 * the text view updates run there.
 	 */
 	private Handler handler = new Handler();
 	// Keep stepping the count while the arrow button is held down
 	 private Runnable increase_sl =new Runnable() {
         @Override
         public void run() {
        	selection++;
     		typetxt.setText(""+selection);
             if (upflag == 1 && selection < 500) {
                 handler.postDelayed(increase_sl, 100);
             }
         }
     };
     /**
      * Runs the same way as increase_sl but counts down; from 3 with the button held it shows 2,
      * then 1, and stops rescheduling.
      */
     private Runnable decrease_sl =new Runnable() {	    
         @Override
         public void run() {
        	selection--;
        	typetxt.setText(""+selection);
             if (downflag == 1 &&  selection > 1) {
                 handler.postDelayed(decrease_sl, 100);
             }
         }
     };
 	public void postData() {
 		SharedPreferences info=getSharedPreferences("uPrefs", MODE_PRIVATE);
try {
	DefaultHttpClient hc=new DefaultHttpClient();

    ResponseHandler<String> res=new BasicResponseHandler();
	 // Sends a form-encoded POST with fbid from the stored Uid, the current count as selection and
	 // the static barid as pubid. BasicResponseHandler returns the body as a string.
	 HttpPost postMethod = new HttpPost(Olpriser.server("updateSelection.html"));
   
    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
    nameValuePairs.add(new BasicNameValuePair("fbid", info.getString("Uid", null)));
	nameValuePairs.add(new BasicNameValuePair("selection", Integer.toString(selection)));
	nameValuePairs.add(new BasicNameValuePair("pubid", Integer.toString(barid)));
	
   
    postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
    String response=hc.execute(postMethod,res);
    System.out.println(response);
    
	
    // The outcome is read by substring match on the response text; a body that contains neither
    // phrase leaves the screen and preferences unchanged.
    if(response.contains("Selection Updated Successfully"))
	{
		SharedPreferences cday=getSharedPreferences("currentDay", MODE_PRIVATE);
		// Counts successful posts in RSLimit. A missing key starts from -1, so the first success
		// stores 0; a stored 3 becomes 4.
		int count=cday.getInt("RSLimit", -1)+1;
		cday.edit().putInt("RSLimit", count).commit();
		
			if(MainActivity.tabFlag==0){
				Intent myIntent = new Intent(this, ReportSelectionConfirmation.class);
	    		Activity1.group.replaceContentView("ReportSelectionConfirmation", myIntent);
			}
			else if(MainActivity.tabFlag==1){
				Intent myIntent = new Intent(this, ReportSelectionConfirmation.class);
	    		Activity2.group.replaceContentView("ReportSelectionConfirmation", myIntent);
			}
			else if(MainActivity.tabFlag==2){
				Intent myIntent = new Intent(this, ReportSelectionConfirmation.class);
	    		Activity3.group.replaceContentView("ReportSelectionConfirmation", myIntent);
			}
			else if(MainActivity.tabFlag==3){
				Intent myIntent = new Intent(this, ReportSelectionConfirmation.class);
	    		Activity4.group.replaceContentView("ReportSelectionConfirmation", myIntent);
			}
		
	
	}
	else if(response.contains("report limit exceed")){
		SharedPreferences cday=getSharedPreferences("currentDay", MODE_PRIVATE);
		cday.edit().putInt("RSLimit", 8).commit();
		AlertDialog.Builder alertbox = new AlertDialog.Builder(ReportSelection.this.getParent());
        alertbox.setMessage(getResources().getString(R.string.report_selection_limit_alert));
        alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
        AlertDialog alertDialog = alertbox.create();
        alertDialog.show();
	}
  
}
catch(Exception e){e.printStackTrace();
	// Any exception from the request or the handling above ends here and shows the generic network
	// error dialog.
	AlertDialog.Builder alertbox = new AlertDialog.Builder(ReportSelection.this.getParent());
	alertbox.setTitle(getResources().getString(R.string.net_error_title));
	alertbox.setMessage(getResources().getString(R.string.net_error_msg));
	alertbox.setNeutralButton("OK", null);
	alertbox.create().show();
}



		
    	}
 }
