/*
 * Lets the user pick a brand from a database list filtered by the current bar's country, pick a
 * glass size from a fixed list, and set a whole-number price with press-and-hold arrows, then
 * hands the choices to the next screen. onCreate registers this activity with one of four tab
 * holders, calls processBrandList to fill bbrand, and wires the spinners, arrows and continue
 * button. The placeholder texts dtxt1 and dtxt2 are hidden two seconds after their spinner is
 * touched, and the continue button reads their visibility as "chosen". Results go into static
 * fields of ReportPrice3 before the tab's content is swapped to ReportPrice2 or ReportPrice3.
 */
package com.teldabex.no.beerprice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ReportPrice1 extends TrackedActivity {
	Spinner spinner1, spinner2;
	String brand_sl,size_sl;
	TextView title,sp1txt,sp2txt,dtxt1,dtxt2,pricetxt,priceunittxt;
	Display display;
	/**
	 * upflag and downflag are 1 while the matching arrow is held, and the repeat runnables stop
	 * once they read anything else.
	 */
	int width,upflag,downflag,sf1,sf2;
	/**
	 * Static, so the price survives when this screen is recreated. onCreate raises it to at least
	 * 15, and the arrows keep it between 15 and 150.
	 */
	static int price=15;
	CheckBox repeatChkBx;
	String[]bbrand;
	 /**
	  * The continue handler maps these labels to decimal strings by exact text, so a renamed label
	  * also needs a matching branch there.
	  */
	 String []szlist = {
			 "0,33 liter", "0,4 liter",
			 "0,5 liter", "0,6 liter" };

	/**
	 * Runs the delayed hide runnables and the repeating arrow steps on the thread that built the
	 * activity.
	 */
	private Handler handler = new Handler();

	/**
	 * Hiding dtxt1 is what marks a brand as chosen for the continue button's check.
	 */
	Runnable hide_one = new Runnable() {
		@Override
		public void run() {
			dtxt1.setVisibility(View.GONE);
		}
	};

	/**
	 * Hiding dtxt2 marks a size as chosen in the same way.
	 */
	Runnable hide_two = new Runnable() {
		@Override
		public void run() {
			dtxt2.setVisibility(View.GONE);
		}
	};

	Animation slide;
	View popupview,popupview1;
	PopupWindow pw,pw1;
	/**
	 * Reads the country of the bar Information.Bar_id from column 0, keeps only brands whose
	 * column 1 is null, empty or equal to that country, sorts them and copies their names into
	 * bbrand.
	 */
	public void processBrandList(){
		ArrayList<SetGetMethods> tbrand = new ArrayList<SetGetMethods>();
		
		DBAdapter db = new DBAdapter(this);
		db.open();
		
		Cursor cntry=db.getBarCountry(Information.Bar_id);
		String country=cntry.getString(0);
		cntry.close();
		Log.v("Country Name",country);
		
		Cursor c = db.getAllBrand();
		Log.v("Cursor Count",""+c.getCount());
		if (c.moveToFirst()) // moveToFirst -> returns false if cursor is empty 
        {
            do  
            {
            	// A brand with no country is shown for every bar. For country X, rows with "" or X
            	// in column 1 are kept and a row with any other country is dropped.
            	if(c.getString(1)==null || c.getString(1).equals("") || c.getString(1).equals(country)){
                SetGetMethods obj = new SetGetMethods();
                obj.setName(c.getString(0));
                tbrand.add(obj);
            	}
            }while (c.moveToNext());
        }
		c.close();
		db.close();
		
		Log.v("tbrand Size",""+tbrand.size());

		// Norwegian alphabetical order for the brand names
		 String norwegian = "< a=å=à,A=Å=À< b,B< c,C< d,D< e=é=ê,E=É=Ê< f,F< g,G< h,H< i,I< j,J< k,K< l,L< m,M< n,N< o=ø=ó=ò=ô,O=Ø=Ó=Ò=Ô< p,P< q,Q< r,R< s,S< t,T< u,U< v,V< w,W< x,X< y,Y< z,Z< æ,Æ";
		
		// '<' marks a letter difference, ',' a case difference and '=' no difference. So "å" sorts
		// as "a", "ø" sorts as "o", and "æ" sorts after "z".
		try
		 {
		RuleBasedCollator collator =
		   new RuleBasedCollator(norwegian);

		 Comparator<SetGetMethods> comperator = new Comparator<SetGetMethods>() {
		  @Override
		  public int compare(SetGetMethods object1, SetGetMethods object2) {
		   return collator.compare(object1.getName(),object2.getName());
		  }
		 };

		 Collections.sort(tbrand, comperator);
		 
		 }
		 catch (Exception e) {
		  e.printStackTrace();
		 }
		
		
		// bbrand backs spinner1's adapter and is empty when no row matches.
		bbrand = new String[tbrand.size()];
		for(int i=0;i<tbrand.size();i++)
			bbrand[i]=tbrand.get(i).getName();
		
		Log.v("Brand Size",""+bbrand.length);
	}
	

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated through the parent activity because this screen is shown inside a tab group
		// rather than as a standalone activity.
		View viewToLoad = LayoutInflater.from(this.getParent()).inflate(
				R.layout.report_price1, null);		
		this.setContentView(viewToLoad);
		
		// tabFlag 0 to 3 chooses which tab holder records this screen and its id. Any other value
		// registers nothing.
		if(MainActivity.tabFlag==0){
			Activity1.id=411;
			Activity1.con=this;
		}else if(MainActivity.tabFlag==1){
			Activity2.id=211;
			Activity2.con=this;
		}else if(MainActivity.tabFlag==2){
			Activity3.id=311;
			Activity3.con=this;
		}else if(MainActivity.tabFlag==3){
			Activity4.id=111;
			Activity4.con=this;
		}
		
		processBrandList();
		title = (TextView) this.findViewById(R.id.rpricetitle);
		title.setTypeface(MainActivity.dsbFont);
		
		TextView hup_txt = (TextView)this.findViewById(R.id.help_us_txt);
		hup_txt.setTypeface(MainActivity.dsFont);

		pricetxt = (TextView) this.findViewById(R.id.changeprice);
		pricetxt.setTypeface(MainActivity.dsbFont);
		priceunittxt=(TextView) this.findViewById(R.id.changepriceunit);
		priceunittxt.setTypeface(MainActivity.dsbFont);
		
		// The lowest reportable price is 15, so a smaller stored value is raised before it is
		// shown.
		if(price<15)
			price=15;
		pricetxt.setText(Integer.toString(price));
		
		/*********** UP ARROW ************/
		Button priceup = (Button) this.findViewById(R.id.up_arrow);		
		priceup.setOnTouchListener(new View.OnTouchListener() {
			// Adds one, then reschedules itself every 100 ms while upflag is 1 and the new price
			// is below 150. For example, starting at 148 and holding the button gives 149, then
			// 150, and then it stops.
			private Runnable increase_sl = new Runnable() {
				@Override
	            public void run() {
					price=price+1;
					pricetxt.setText(Integer.toString(price));
					if(upflag!= 1){
						return;
	                } else {
	                	if(price<150){
	                		handler.postDelayed(increase_sl, 100);
	                	}
	                }
				}
            };
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// At 150 every touch is ignored, including ACTION_UP, so upflag keeps its last
				// value.
				if (price<150) {
					int action = event.getAction();
					switch (action) {
					case MotionEvent.ACTION_DOWN:
						upflag=1;
						// The first step comes 330 ms after the press. ACTION_UP only clears the
						// flag and does not remove the callback, so even a quick tap still adds
						// exactly one.
						handler.postDelayed(increase_sl, 330);
						break;
					case MotionEvent.ACTION_UP:
						upflag=0;
						break;
					default:
						break;
					}
				}
				// Consuming every event keeps the button's own click handling from running.
				return true;
			}
		});
		
		/*********** DOWN ARROW ************/
		Button pricedown = (Button) this.findViewById(R.id.down_arrow);		
		pricedown.setOnTouchListener(new View.OnTouchListener() {
			// Mirrors the up arrow: subtracts one every 100 ms while downflag is 1 and the price
			// is above 15.
			private Runnable decrease_sl = new Runnable() {
				@Override
	            public void run() {
					price=price-1;
					pricetxt.setText(Integer.toString(price));
					if(downflag!= 1){
						return;
	                } else {
	                	if(price>15){
	                		handler.postDelayed(decrease_sl, 100);
	                	}
	                }
				}
            };
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// At 15 touches are ignored, so the price cannot be held below the minimum.
				if (price>15) {
					int action = event.getAction();
					switch (action) {
					case MotionEvent.ACTION_DOWN:
						downflag=1;
						handler.postDelayed(decrease_sl, 330);
						break;
					case MotionEvent.ACTION_UP:
						downflag=0;
						break;
					default:
						break;
					}
				}
				return true;
			}
		});
		
		
		dtxt1 = (TextView) this.findViewById(R.id.dummytxt1);
		dtxt1.setTypeface(MainActivity.dsFont);

		dtxt2 = (TextView) this.findViewById(R.id.dummytxt2);
		dtxt2.setTypeface(MainActivity.dsFont);

		spinner1 = (Spinner) this.findViewById(R.id.spinner1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinnertextlayout, bbrand) {
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				((TextView) v).setTypeface(MainActivity.dsFont);
				return v;
			}

			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				View v = super.getDropDownView(position, convertView, parent);
				((TextView) v).setTypeface(MainActivity.dsFont);
				return v;

			}

		};
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(adapter);

		// Every down, up or move touch schedules dtxt1 to be hidden two seconds later. Extra posts
		// only hide it again. Returning false still lets the spinner open.
		spinner1.setOnTouchListener(new Spinner.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					handler.postDelayed(hide_one, 2000);

					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_MOVE:
					handler.postDelayed(hide_one, 2000);
					break;
				}
				// Let the spinner handle the touch itself
				return false;
			}
		});
		
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// brand_sl holds the label at the selected position and is what gets reported.
				brand_sl = parent.getItemAtPosition(pos).toString();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		spinner2 = (Spinner) this.findViewById(R.id.spinner2);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				R.layout.spinnertextlayout, szlist) {

			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				((TextView) v).setTypeface(MainActivity.dsFont);
				return v;
			}

			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				View v = super.getDropDownView(position, convertView, parent);
				((TextView) v).setTypeface(MainActivity.dsFont);
				return v;

			}

		};
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner2.setAdapter(adapter2);

		// Works like spinner1's listener but hides dtxt2 for the size choice.
		spinner2.setOnTouchListener(new Spinner.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					handler.postDelayed(hide_two, 2000);

					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_MOVE:
					handler.postDelayed(hide_two, 2000);
					break;
				}
				// Let the spinner handle the touch itself
				return false;
			}
		});

		spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				size_sl = parent.getItemAtPosition(pos).toString();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		

		TextView chkmsg = (TextView) this.findViewById(R.id.chkbox_txt);
		chkmsg.setTypeface(MainActivity.dsFont);

		Button gts2btn = (Button) this.findViewById(R.id.continue_btn);
		gts2btn.setTypeface(MainActivity.dsbFont);

		repeatChkBx = (CheckBox)this.findViewById(R.id.checkBox1);
		
		// Checks the brand placeholder first and then the size placeholder. Only when both are
		// hidden does it store the values and move on.
		gts2btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				
				if (dtxt1.getVisibility() == View.VISIBLE) {
					// Display alert if no brand has been chosen yet
					AlertDialog.Builder alertbox = new AlertDialog.Builder(ReportPrice1.this.getParent());
					alertbox.setTitle(getResources().getString(R.string.alert_txt));
					alertbox.setMessage(getResources().getString(R.string.alert_brand));
					alertbox.setNeutralButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
								}
							});
					AlertDialog alertDialog = alertbox.create();
					alertDialog.show();
				} else if (dtxt2.getVisibility() == View.VISIBLE) {
					// Display alert if no size has been chosen yet
					AlertDialog.Builder alertbox = new AlertDialog.Builder(ReportPrice1.this.getParent());
					alertbox.setTitle(getResources().getString(R.string.alert_txt));
					alertbox.setMessage(getResources().getString(R.string.alert_size));
					alertbox.setNeutralButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
								}
							});
					AlertDialog alertDialog = alertbox.create();
					alertDialog.show();

				} else {
					// ReportPrice3's static fields carry the price, brand and size to the
					// following screens.
					ReportPrice3.Price_Before=Integer.toString(price);
					ReportPrice3.Price_Before_BeerBrand=brand_sl;
					// For example, "0,5 liter" becomes "0.5". A label with no matching branch
					// leaves the previous size value in place.
					if(size_sl.equals("0,33 liter"))
						ReportPrice3.Price_Before_BeerSize="0.33";
					else if(size_sl.equals("0,4 liter"))
						ReportPrice3.Price_Before_BeerSize="0.4";
					else if(size_sl.equals("0,5 liter"))
						ReportPrice3.Price_Before_BeerSize="0.5";
					else if(size_sl.equals("0,6 liter"))
						ReportPrice3.Price_Before_BeerSize="0.6";
					
					// When the checkbox is ticked, ReportPrice2 is shown next. Otherwise the flow
					// goes straight to ReportPrice3 with fromflag set to 1.
					if(repeatChkBx.isChecked()){
						Intent myIntent = new Intent(ReportPrice1.this,ReportPrice2.class);
						// The same tabFlag value that chose the holder in onCreate now picks which
						// tab group swaps in the next screen.
						if(MainActivity.tabFlag==0)
							Activity1.group.replaceContentView("ReportPrice2",myIntent);
						else if(MainActivity.tabFlag==1)
							Activity2.group.replaceContentView("ReportPrice2",myIntent);
						else if(MainActivity.tabFlag==2)
							Activity3.group.replaceContentView("ReportPrice2",myIntent);
						else if(MainActivity.tabFlag==3)
							Activity4.group.replaceContentView("ReportPrice2",myIntent);
					}else{
						Intent myIntent = new Intent(ReportPrice1.this,ReportPrice3.class);
						ReportPrice3.fromflag=1;	
						if(MainActivity.tabFlag==0)
							Activity1.group.replaceContentView("ReportPrice3",myIntent);
						else if(MainActivity.tabFlag==1)
							Activity2.group.replaceContentView("ReportPrice3",myIntent);
						else if(MainActivity.tabFlag==2)
							Activity3.group.replaceContentView("ReportPrice3",myIntent);
						else if(MainActivity.tabFlag==3)
							Activity4.group.replaceContentView("ReportPrice3",myIntent);
					}
				}
			}
		});
	}
}
