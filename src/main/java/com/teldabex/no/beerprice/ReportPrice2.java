/*
 * Runs the second step of a price report: it shows a price counter, lets the user move it with
 * press-and-hold arrow buttons between 15 and 150, records a change time, then hands price and
 * time to ReportPrice3 through its static fields. MainActivity.tabFlag (0 to 3) decides which tab
 * host (Activity1 to Activity4) the screen registers with and whose group swaps in the next or
 * previous screen. ReportPrice3.Price_Before must hold an integer string before onCreate runs,
 * since several branches parse it.
 */
package com.teldabex.no.beerprice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.util.Calendar;

public class ReportPrice2 extends TrackedActivity {
	/**
	 * Views and dialog fields; several (the spinners, popup windows, display, width and most dummy
	 * texts) are never assigned here.
	 */
	TextView title,p2,p2unit,dtxt1,dtxt2,dtxt3,sp1txt,sp2txt,sp3txt;
	Button cancel;
	/**
	 * Static, so the counter value survives between instances of this screen; its start value 15
	 * equals the lower bound of the down arrow.
	 */
	static int price2 = 15;
	/**
	 * Set to 1 while the matching arrow is held; the repeat runnables check them after each step
	 * and stop once they are 0.
	 */
	int upflag,downflag;
	Spinner spinner1,spinner2;
	String brand_sl,size_sl,time_sl;
	private Handler handler = new Handler();
	PopupWindow pw,pw1,pw2;
	View popupview,popupview1,popupview2;
	Display display;
	int width;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_price2);
		
		//Backbutton functionalities
		if(MainActivity.tabFlag==0){
			// Registers this screen with the host for the current tab; each tab uses its own code.
			Activity1.id = 412;
			Activity1.con = this;
		}
		else if(MainActivity.tabFlag==1){
			Activity2.id = 212;
			Activity2.con = this;
		}
		else if(MainActivity.tabFlag==2){
			Activity3.id = 312;
			Activity3.con = this;
		}
		else if(MainActivity.tabFlag==3){
			Activity4.id = 112;
			Activity4.con = this;
		}

		//Title
		title = (TextView)findViewById(R.id.rpricetitle);
		title.setTypeface(MainActivity.dsbFont);

		cancel = (Button)findViewById(R.id.cancel_btn);
		cancel.setTypeface(MainActivity.dsbFont);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Tabs 0 to 2 go back to Information, while tab 3 goes back to TipUs.
				if(MainActivity.tabFlag==0){
					Intent myIntent = new Intent(ReportPrice2.this,Information.class);
					Activity1.group.replaceContentView("Information",myIntent);
				}
				else if(MainActivity.tabFlag==1){
					Intent myIntent = new Intent(ReportPrice2.this,Information.class);
					Activity2.group.replaceContentView("Information",myIntent);
				}
				else if(MainActivity.tabFlag==2){
					Intent myIntent = new Intent(ReportPrice2.this,Information.class);
					Activity3.group.replaceContentView("Information",myIntent);
				}
				else if(MainActivity.tabFlag==3){
					Intent myIntent = new Intent(ReportPrice2.this,TipUs.class);
					Activity4.group.replaceContentView("TipUs",myIntent);
				}
			}
		});
		
		TextView p2msg1 = (TextView)findViewById(R.id.price2_msg1);
		p2msg1.setTypeface(MainActivity.dsFont);
		
		TextView p2msg2 = (TextView)findViewById(R.id.price2_msg2);
		p2msg2.setTypeface(MainActivity.dsFont);

		p2 = (TextView)findViewById(R.id.price2);
		p2.setTypeface(MainActivity.dsbFont);

		p2unit = (TextView)findViewById(R.id.price2unit);
		p2unit.setTypeface(MainActivity.dsbFont);
		
		Calendar c = Calendar.getInstance();
		// Replaces the counter with the previous step's price only if that weekday's Information
		// flag is "1"; otherwise price2 keeps whatever value it last had.
		switch(c.get(Calendar.DAY_OF_WEEK)){
		
		case Calendar.SUNDAY:
			if(Information.SunSame.equals("1"))
				price2 = (Integer.parseInt(ReportPrice3.Price_Before));
			break;
			
		case Calendar.MONDAY:
			if(Information.MonSame.equals("1"))
				price2 = (Integer.parseInt(ReportPrice3.Price_Before));
			break;
			
		case Calendar.TUESDAY:
			if(Information.TueSame.equals("1"))
				price2 = (Integer.parseInt(ReportPrice3.Price_Before));
			break;
			
		case Calendar.WEDNESDAY:
			if(Information.WedSame.equals("1"))
				price2 = (Integer.parseInt(ReportPrice3.Price_Before));
			break;
			
		case Calendar.THURSDAY:
			if(Information.ThuSame.equals("1"))
				price2 = (Integer.parseInt(ReportPrice3.Price_Before));
			break;
			
		case Calendar.FRIDAY:
			if(Information.FriSame.equals("1"))
				price2 = (Integer.parseInt(ReportPrice3.Price_Before));
			break;
			
		// Only Saturday reaches the default branch, since every other weekday has its own case.
		default:
			if(Information.SatSame.equals("1"))
				price2 = (Integer.parseInt(ReportPrice3.Price_Before));
			break;
			
		}
		
		// Falls back to the previous step's price when the counter holds 0.
		if(price2 == 0)
			price2 = (Integer.parseInt(ReportPrice3.Price_Before));
		
		p2.setText(Integer.toString(price2));

		Button p2upbtn = (Button) findViewById(R.id.p2_up_arrow);
		p2upbtn.setOnTouchListener(new View.OnTouchListener() {
			private Runnable increase_sl = new Runnable() {
				public void run() {
					// Steps first and checks afterwards, so a quick tap still moves the price
					// once. From 149, for example, it reaches 150, then 150 < 150 fails and the
					// repeat stops.
					price2++;
					p2.setText(Integer.toString(price2));
					if(upflag == 1 && price2 < 150)
						handler.postDelayed(increase_sl, 100);
				}
			};
			public boolean onTouch(View v, MotionEvent event) {
				// At or above 150, touches are ignored entirely, so no new repeat starts.
				if(price2 < 150){
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN :
						upflag = 1;
						// The first step waits 330 ms and later steps follow every 100 ms, giving
						// a press-and-hold repeat.
						handler.postDelayed(increase_sl, 330);
						break;

					case MotionEvent.ACTION_UP :
						upflag = 0;
						break;
					}
				}
				return true;
			}
		});

		Button p2downbtn = (Button) findViewById(R.id.p2_down_arrow);
		p2downbtn.setOnTouchListener(new View.OnTouchListener() {
			private Runnable decrease_sl = new Runnable() {
				public void run() {
					price2--;
					p2.setText(Integer.toString(price2));
					// Mirrors the up arrow with a floor of 15. From 16 one step gives 15 and
					// repeating stops.
					if(downflag == 1 && price2 > 15)
						handler.postDelayed(decrease_sl, 100);
				}
			};
			public boolean onTouch(View v, MotionEvent event) {
				if(price2 > 15){
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN :
						downflag = 1;
						handler.postDelayed(decrease_sl, 330);
						break;

					case MotionEvent.ACTION_UP :
						downflag = 0;
						break;
					}
				}
				return true;
			}
		});

		dtxt3 = (TextView)findViewById(R.id.dummytxt3);
		dtxt3.setTypeface(MainActivity.dsFont);

		// Starts the time at the current clock time in HH:MM form. For example, 9:05 is shown as
		// "09:05", so time_sl is never empty.
		dtxt3.setText(new StringBuilder().append(pad(c.get(Calendar.HOUR_OF_DAY))).append(":").append(pad(c.get(Calendar.MINUTE))));

		time_sl = dtxt3.getText().toString();

		TextView tymmsg = (TextView)findViewById(R.id.enter_time_txt);
		tymmsg.setTypeface(MainActivity.dsFont);

		Button timespin = (Button) findViewById(R.id.tympickerbtn);
		timespin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(0);
			}
		});

		//Go to step3 button		
		Button gts3btn = (Button)findViewById(R.id.continue_btn_p2);
		gts3btn.setTypeface(MainActivity.dsbFont);
		gts3btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(time_sl.equals("-- : --")){
					// Uses the parent activity as the dialog context, because this screen's view
					// lives inside a tab group.
					AlertDialog.Builder alertbox=new AlertDialog.Builder(getParent());
					alertbox.setTitle(getResources().getString(R.string.alert_txt));
					alertbox.setMessage(getResources().getString(R.string.alert_time));

					alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface arg0,int arg1){
						}
					});

					AlertDialog alertDialog = alertbox.create();
					alertDialog.show();
				}
				else
				{
					Intent myIntent = new Intent(ReportPrice2.this,ReportPrice3.class);
					// These static fields must be set before the content swap so that ReportPrice3
					// can read them on creation; fromflag 2 marks this step as the source.
					ReportPrice3.fromflag = 2;
					ReportPrice3.Price_After = Integer.toString(price2);
					ReportPrice3.changetime = time_sl;

					if(MainActivity.tabFlag==0){
						Activity1.group.replaceContentView("ReportPrice3",myIntent);
					}
					else if(MainActivity.tabFlag==1){
						Activity2.group.replaceContentView("ReportPrice3",myIntent);
					}
					else if(MainActivity.tabFlag==2){
						Activity3.group.replaceContentView("ReportPrice3",myIntent);
					}
					else if(MainActivity.tabFlag==3){
						Activity4.group.replaceContentView("ReportPrice3",myIntent);
					}
				}
			}
		});
	}

	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener(){
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Keeps the label and time_sl in the same padded format as the initial clock time.
			dtxt3.setText(new StringBuilder().append(pad(hourOfDay)).append(":").append(pad(minute)));
			time_sl = dtxt3.getText().toString();
			
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Calendar c = Calendar.getInstance();
		return new TimePickerDialog(this.getParent(), mTimeSetListener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
	}

	/**
	 * Zero-pads to two digits for clock fields, e.g. 7 gives "07" and 12 stays "12".
	 */
	private static String pad(int c) {
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}
}
