/*
 * Collects the name of a bar to remove and an optional reason, and mails them. onCreate registers
 * the screen in Activity4 and wires the send button. An empty name shows the pub-name alert.
 * Otherwise Feedback.mail sends the text and the group's content is replaced by
 * RemoveBarConfirmation. An exception thrown by either step shows the network-error alert and
 * leaves this screen as it is.
 */
package com.teldabex.no.beerprice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

/**
 * Ask to remove a bar: the bar's name and the reason are mailed through contactusmail.html, then
 * RemoveBarConfirmation is shown.
 */
public class RemoveBar extends TrackedActivity
{
	/**
	 * ed1 holds the bar's name and ed2 the reason; only ed1 is checked.
	 */
	EditText ed1,ed2;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remove_pub);
		Activity4.id=14;
		Activity4.con=this;

		TextView title=(TextView)findViewById(R.id.tipus_addbar_title);
		title.setTypeface(MainActivity.dsbFont);
		ed1=(EditText)findViewById(R.id.enter_name_of_pub);
		ed1.setTypeface(MainActivity.dsFont);
		ed2=(EditText)findViewById(R.id.enter_msg);
		ed2.setTypeface(MainActivity.dsFont);

		Button sendbtn=(Button)findViewById(R.id.send_feedback_btn);
		sendbtn.setTypeface(MainActivity.dsbFont);
		sendbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				// A name made only of spaces counts as empty.
				if(ed1.getText().toString().trim().length()==0)
				{
					AlertDialog.Builder alertbox = new AlertDialog.Builder(RemoveBar.this.getParent());
					alertbox.setTitle(getResources().getString(R.string.alert_txt));
					alertbox.setMessage(getResources().getString(R.string.alert_pub_name));
					alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1)
						{
						}
					});
					AlertDialog alertDialog = alertbox.create();
					alertDialog.show();
				}
				else
				{
					try
					{
						// The first argument is an empty string where AddBar passes the user's
						// email. For name X and reason Y the body is "Remove bar: X", then
						// "Reason: Y" on the next line, with an empty reason left blank.
						Feedback.mail("", "Remove bar: " + ed1.getText().toString()
								+ "\nReason: " + ed2.getText().toString(), ed1.getText().toString());
						Intent myIntent = new Intent(v.getContext(), RemoveBarConfirmation.class);
						// Runs only if mail did not throw. A failure here is also caught below and
						// shown as a network error.
						Activity4.group.replaceContentView("RemoveBarConfirmation", myIntent);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						AlertDialog.Builder alertbox = new AlertDialog.Builder(RemoveBar.this.getParent());
						alertbox.setTitle(getResources().getString(R.string.net_error_title));
						alertbox.setMessage(getResources().getString(R.string.net_error_msg));
						// A null listener still lets OK dismiss the dialog.
						alertbox.setNeutralButton("OK", null);
						alertbox.create().show();
					}
				}
			}
		});
	}
}
