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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Ask to remove a bar: the bar's name and the reason are mailed through contactusmail.html, then
 * RemoveBarConfirmation is shown.
 */
public class RemoveBar extends TrackedActivity
{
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
						DefaultHttpClient hc = new DefaultHttpClient();
						org.apache.http.client.ResponseHandler<String> res = new BasicResponseHandler();
						HttpPost postMethod = new HttpPost(Olpriser.server("contactusmail.html"));
						String text = "Remove bar: " + ed1.getText().toString()
								+ "\nReason: " + ed2.getText().toString();
						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
						nameValuePairs.add(new BasicNameValuePair("useremail", ""));
						nameValuePairs.add(new BasicNameValuePair("text", text));
						nameValuePairs.add(new BasicNameValuePair("name", ed1.getText().toString()));
						postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
						String response = hc.execute(postMethod, res);
						System.out.println(response);
						Intent myIntent = new Intent(v.getContext(), RemoveBarConfirmation.class);
						Activity4.group.replaceContentView("RemoveBarConfirmation", myIntent);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		});
	}
}
