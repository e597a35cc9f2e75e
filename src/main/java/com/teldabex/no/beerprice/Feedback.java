/*
 * Collects a name, email and message, validates them and posts them to the server's contact form,
 * then shows FeedbackConfirmation in the tab run by Activity4.group. The back key in any of the
 * three fields switches that tab back to TipUs. Validation checks name, email and message in that
 * order and alerts on the first that fails; only when all pass does mail run, synchronously inside
 * the click handler, and a thrown exception shows a network error instead of moving on.
 */
package com.teldabex.no.beerprice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Feedback extends TrackedActivity{
	EditText ed1,ed2,ed3;
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		
		
		// Stores this activity and a screen code in Activity4's static fields.
		Activity4.id = 16;
		Activity4.con = this;
		
		TextView title = (TextView)findViewById(R.id.feedback_title);
		title.setTypeface(MainActivity.dsbFont);
		
		ed1 = (EditText)findViewById(R.id.enter_name);
		ed1.setTypeface(MainActivity.dsFont);
		// Returning false leaves the back key event unconsumed after the tab content is switched
		// to TipUs; the email and message fields use the same listener.
		ed1.setOnKeyListener(new View.OnKeyListener() {
			
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
						Log.i("Back event Trigered", "Back event");
						Intent myIntent = new Intent(Feedback.this, TipUs.class);
						Activity4.group.replaceContentView("TipUs", myIntent);
					}
				}
				return false;
			}
		});
		
		ed2 = (EditText)findViewById(R.id.enter_email);
		ed2.setTypeface(MainActivity.dsFont);
		ed2.setOnKeyListener(new View.OnKeyListener() {
			
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
						Log.i("Back event Trigered", "Back event");
						Intent myIntent = new Intent(Feedback.this, TipUs.class);
						Activity4.group.replaceContentView("TipUs", myIntent);
					}
				}
				return false;
			}
		});
		
		ed3 = (EditText)findViewById(R.id.enter_msg);
		ed3.setTypeface(MainActivity.dsFont);
		ed3.setOnKeyListener(new View.OnKeyListener() {
			
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
						Log.i("Back event Trigered", "Back event");
						Intent myIntent = new Intent(Feedback.this, TipUs.class);
						Activity4.group.replaceContentView("TipUs", myIntent);
					}
				}
				return false;
			}
		});
		
		Button sendbtn=(Button)findViewById(R.id.send_feedback_btn);
		sendbtn.setTypeface(MainActivity.dsbFont);
		sendbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ed1.getText().toString().length()==0)
				{
					// An empty name is rejected first; the OK button's listener does nothing
					// beyond the dialog's own dismissal.
					AlertDialog.Builder alertbox = new AlertDialog.Builder(Feedback.this.getParent());
		        	alertbox.setTitle(getResources().getString(R.string.alert_txt));
		        	alertbox.setMessage(getResources().getString(R.string.alert_username));
		        	
		        	alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() {
		        		
						public void onClick(DialogInterface arg0, int arg1) {
		
						}
		        	});
		        	AlertDialog alertDialog = alertbox.create();
		        	alertDialog.show();
				}
				else if(!isEmailValid(ed2.getText().toString()))
				{
					// Reached only with a non-empty name; the message is checked only after the
					// email passes isEmailValid.
					AlertDialog.Builder alertbox = new AlertDialog.Builder(Feedback.this.getParent());
		        	alertbox.setTitle(getResources().getString(R.string.alert_txt));
		        	alertbox.setMessage(getResources().getString(R.string.alert_email));
		        	
		        	alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() {
		        		
						public void onClick(DialogInterface arg0, int arg1) {
		
						}
		        	});
		        	AlertDialog alertDialog = alertbox.create();
		        	alertDialog.show();
				}
				else if(ed3.getText().toString().length()==0)
				{
					AlertDialog.Builder alertbox = new AlertDialog.Builder(Feedback.this.getParent());
		        	alertbox.setTitle(getResources().getString(R.string.alert_txt));
		        	alertbox.setMessage(getResources().getString(R.string.alert_message));
		        	
		        	alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() {
		        		
						public void onClick(DialogInterface arg0, int arg1) {
		
						}
		        	});
		        	AlertDialog alertDialog = alertbox.create();
		        	alertDialog.show();
				}
				else
				{
					try {
		                // Argument order matters: mail takes email, message text, then name. The
		                // confirmation screen is shown only if mail returns without throwing.
		                mail(ed2.getText().toString(), ed3.getText().toString(), ed1.getText().toString());
		                Intent myIntent = new Intent(v.getContext(), FeedbackConfirmation.class);
		                Activity4.group.replaceContentView("FeedbackConfirmation", myIntent);
		            } catch (Exception e) {
		                e.printStackTrace();
		                // Any failure from mail, including a server status of 300 or more, lands
		                // here and keeps the form with the user's input.
		                AlertDialog.Builder alertbox = new AlertDialog.Builder(Feedback.this.getParent());
		                alertbox.setTitle(getResources().getString(R.string.net_error_title));
		                alertbox.setMessage(getResources().getString(R.string.net_error_msg));
		                alertbox.setNeutralButton("OK", null);
		                alertbox.create().show();
		            }
				}
			}
		});
	}
	
	// Posts a message to contactusmail.html; AddBar and RemoveBar send theirs the same way.
	static void mail(String useremail, String text, String name) throws Exception
	{
		DefaultHttpClient hc = new DefaultHttpClient();
		org.apache.http.client.ResponseHandler<String> res = new BasicResponseHandler();
		HttpPost postMethod = new HttpPost(Olpriser.server("") +
				"contactusmail.html");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
		nameValuePairs.add(new BasicNameValuePair("useremail",useremail));
		nameValuePairs.add(new BasicNameValuePair("text", text));
		nameValuePairs.add(new BasicNameValuePair("name", name));
		
		postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		// BasicResponseHandler returns the body as a string and throws for a status of 300 or
		// more, so failed requests reach the caller as exceptions; the body is only printed.
		String response = hc.execute(postMethod, res);
		System.out.println(response);
	}

	public static boolean isEmailValid(String email) {
	    boolean isValid = false;
	    
	    String expression = "^([a-zA-Z0-9%_.+\\-]+)@([a-zA-Z0-9.\\-]+?\\.[a-zA-Z]{2,6})$";
	    CharSequence inputStr = email;
	    
	    Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
	    Matcher matcher = pattern.matcher(inputStr);
	    if (matcher.matches()) {
	        isValid = true;
	    }
	    return isValid;
	}
}
