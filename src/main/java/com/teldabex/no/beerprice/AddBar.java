/*
 * Collects a suggested bar and mails it. onCreate fills the country spinner from the local
 * database, and each country choice refills the city spinner with that country's cities and shows
 * the city hint dtxt2 again. Touching the city spinner posts hide_two on the shared handler, so
 * the add button accepts a city only after that hint is gone and a city is selected. The add
 * button checks name, city, contact info and email in that order and shows the first failing
 * check's alert through alert(). When all checks pass it mails the text and swaps in the
 * confirmation layout, or shows the network-error alert if mailing throws.
 */
package com.teldabex.no.beerprice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggest a new bar: its name, its city (country spinner, then city spinner), contact info and the
 * user's email are mailed through contactusmail.html, after which the addbar_confirm screen is
 * shown in place.
 */
public class AddBar extends TrackedActivity
{
	/**
	 * ed1 holds the bar name, ed2 the contact info and ed3 the user's email, as the add button's
	 * checks and the mailed text read them.
	 */
	EditText ed1,ed2,ed3;
	Spinner spinner1,spinner2;
	TextView dtxt2;
	/**
	 * Created with the activity on the main thread, so hide_two runs there. Several touches post
	 * several copies; each copy only sets the hint GONE, so extra runs change nothing.
	 */
	private Handler handler = new Handler();

	/**
	 * Hides the city hint; the add button treats a still-visible hint as "no city chosen yet".
	 */
	Runnable hide_two = new Runnable() {
		public void run()
		{
			dtxt2.setVisibility(View.GONE);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_pub);
		// Registers this screen in the static Activity4.id and Activity4.con; showConfirmation
		// overwrites both when the layout is swapped.
		Activity4.id=13;
		Activity4.con=this;

		TextView title=(TextView)findViewById(R.id.tipus_addbar_title);
		title.setTypeface(MainActivity.dsbFont);
		ed1=(EditText)findViewById(R.id.enter_name_of_pub);
		ed1.setTypeface(MainActivity.dsFont);
		ed2=(EditText)findViewById(R.id.enter_msg);
		ed2.setTypeface(MainActivity.dsFont);
		ed3=(EditText)findViewById(R.id.enter_email);
		ed3.setTypeface(MainActivity.dsFont);
		dtxt2=(TextView)findViewById(R.id.dummytxt2);
		dtxt2.setTypeface(MainActivity.dsFont);

		// Column 1 of each getAllCountry row is the shown name. An empty cursor leaves the spinner
		// without items, so no city list is built and the city check later fails on a null
		// selection.
		ArrayList<String> countries=new ArrayList<String>();
		DBAdapter db=new DBAdapter(this);
		db.open();
		Cursor c=db.getAllCountry();
		if(c.moveToFirst())
		{
			do
			{
				countries.add(c.getString(1));
			}while(c.moveToNext());
		}
		c.close();
		db.close();

		spinner1=(Spinner)findViewById(R.id.spinner1);
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, R.layout.spinnertextlayout, countries);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(adapter);
		spinner2=(Spinner)findViewById(R.id.spinner2);
		// A new country fills the city spinner with its cities and shows the city hint again.
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
			{
				// Android spinners report their first selection after layout, so this also runs
				// once without a touch and loads the first country's cities.
				String country=parent.getItemAtPosition(pos).toString();
				ArrayList<String> cities=new ArrayList<String>();
				DBAdapter db=new DBAdapter(AddBar.this);
				db.open();
				Cursor c=db.getCity("'"+country+"'");
				if(c.moveToFirst())
				{
					do
					{
						cities.add(c.getString(1));
					}while(c.moveToNext());
				}
				c.close();
				db.close();
				ArrayAdapter<String> adapter2=new ArrayAdapter<String>(AddBar.this, R.layout.spinnertextlayout, cities);
				adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner2.setAdapter(adapter2);
				// Showing the hint again means a city picked under the previous country is not
				// accepted until the city spinner is touched again.
				dtxt2.setVisibility(View.VISIBLE);
			}
			public void onNothingSelected(AdapterView<?> arg0)
			{
			}
		});
		spinner2.setOnTouchListener(new Spinner.OnTouchListener() {
			// Returning false leaves the touch to the spinner, so it still opens its dropdown.
			public boolean onTouch(View v, MotionEvent event)
			{
				// As in ReportPrice1: the hint goes 2 s after the spinner is touched.
				handler.postDelayed(hide_two, 2000);
				return false;
			}
		});

		Button addbtn=(Button)findViewById(R.id.add_bar_btn);
		addbtn.setTypeface(MainActivity.dsbFont);
		addbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				// trim() makes a name of only spaces count as empty.
				if(ed1.getText().toString().trim().length()==0)
				{
					alert(R.string.alert_pub_name);
				}
				else if(dtxt2.getVisibility()==View.VISIBLE || spinner2.getSelectedItem()==null)
				{
					alert(R.string.alert_city);
				}
				else if(ed2.getText().toString().trim().length()==0)
				{
					alert(R.string.alert_bar_cntcninfo);
				}
				else if(!Feedback.isEmailValid(ed3.getText().toString()))
				{
					alert(R.string.alert_email);
				}
				else
				{
					try
					{
						// For name "Kaien", city "Bergen" and country "Norge" the body reads "New
						// bar: Kaien", then "City: Bergen, Norge", then the contact line, each on
						// its own line; the bar name is also passed as the third argument.
						Feedback.mail(ed3.getText().toString(), "New bar: " + ed1.getText().toString()
								+ "\nCity: " + spinner2.getSelectedItem() + ", " + spinner1.getSelectedItem()
								+ "\nContact info: " + ed2.getText().toString(), ed1.getText().toString());
						// Reached only when mail returned without throwing, so a failed send never
						// shows the confirmation.
						showConfirmation();
					}
					catch (Exception e)
					{
						e.printStackTrace();
						alert(R.string.net_error_msg);
					}
				}
			}
		});
	}

	private void alert(int msg)
	{
		// The dialog is built on getParent(), the activity that contains this one, not on this
		// activity itself.
		AlertDialog.Builder alertbox = new AlertDialog.Builder(AddBar.this.getParent());
		alertbox.setTitle(getResources().getString(R.string.alert_txt));
		alertbox.setMessage(getResources().getString(msg));
		// The empty listener means OK only dismisses the dialog.
		alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1)
			{
			}
		});
		AlertDialog alertDialog = alertbox.create();
		alertDialog.show();
	}

	/**
	 * The addbar_confirm screen, shown by this activity itself; Back (id 131) rebuilds AddBar.
	 */
	private void showConfirmation()
	{
		// The layout is swapped inside this same activity. ed1, ed2, ed3 and the spinners still
		// point at views that are no longer shown.
		setContentView(R.layout.addbar_confirm);
		Activity4.id=131;
		Activity4.con=this;
		TextView title=(TextView)findViewById(R.id.rsctitle);
		title.setTypeface(MainActivity.dsbFont);
		Button done=(Button)findViewById(R.id.done_btn);
		done.setTypeface(MainActivity.dsbFont);
		done.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				// Done replaces the group's content with a fresh TipUs screen rather than going
				// back.
				Intent myIntent = new Intent(v.getContext(), TipUs.class);
				Activity4.group.replaceContentView("TipUs", myIntent);
			}
		});
		// Only the font is set here; the confirmation text comes from the layout.
		TextView msg=(TextView)findViewById(R.id.confirm_txt);
		msg.setTypeface(MainActivity.dsFont);
	}
}
