/*
 * Shows the confirmation screen after a price report and starts a background combined sync with
 * the server as soon as it loads. On creation it registers itself with the holder class of the tab
 * chosen by MainActivity.tabFlag. The done button swaps that tab's content back to Information, or
 * to TipUs on tab 3. callCombineSync builds the sync URL from stored preferences and starts
 * CombineSync only when that class's shared flag is 0.
 */
package com.teldabex.no.beerprice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

public class ReportPriceConfirmation extends TrackedActivity {
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_price_confirm);
        // tabFlag picks the tab (0 to 3) whose holder gets this activity as its context and a
        // per-screen id; any other value leaves every holder unchanged.
        if(MainActivity.tabFlag==0){
        	Activity1.id=414;
        	Activity1.con=this;
        }
        else if(MainActivity.tabFlag==1){
        	Activity2.id=214;
        	Activity2.con=this;
        }
        else if(MainActivity.tabFlag==2){
        	Activity3.id=314;
        	Activity3.con=this;
        }
        else if(MainActivity.tabFlag==3){
        	Activity4.id=114;
        	Activity4.con=this;
        }
        TextView title=(TextView) findViewById(R.id.rpricetitle);
        title.setTypeface(MainActivity.dsbFont);
        TextView txt1=(TextView) findViewById(R.id.confirm_txt);
        txt1.setTypeface(MainActivity.dsFont);
        TextView txt2=(TextView) findViewById(R.id.confirm_txt2);
        txt2.setTypeface(MainActivity.dsFont);
        Button done=(Button) findViewById(R.id.cancel_btn);
        done.setTypeface(MainActivity.dsbFont);
        done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same tabFlag test chooses which tab group swaps its content, so with a value
				// outside 0 to 3 the button does nothing.
				if(MainActivity.tabFlag==0){
					Intent myIntent = new Intent(ReportPriceConfirmation.this, Information.class);
	    			Activity1.group.replaceContentView("Information", myIntent);
				}
				else if(MainActivity.tabFlag==1){
					Intent myIntent = new Intent(ReportPriceConfirmation.this, Information.class);
	    			Activity2.group.replaceContentView("Information", myIntent);
				}
				else if(MainActivity.tabFlag==2){
					Intent myIntent = new Intent(ReportPriceConfirmation.this, Information.class);
	    			Activity3.group.replaceContentView("Information", myIntent);
				}
				else if(MainActivity.tabFlag==3){
					Intent myIntent = new Intent(ReportPriceConfirmation.this, TipUs.class);
	    			Activity4.group.replaceContentView("TipUs", myIntent);
				}
				
			}
		});
    callCombineSync();	
	}

	 public void callCombineSync(){
			SharedPreferences lut = getSharedPreferences("LastUpdateTimePrefs", MODE_PRIVATE); 
			SharedPreferences info=getSharedPreferences("uPrefs", MODE_PRIVATE);
			String Url;
			// With a valid Facebook session the stored Uid fills the fbid parameter; otherwise
			// fbid is sent empty and only updated_at carries a value.
			if(FaceBook.facebook.isSessionValid()){
				Log.v("Session","Valid");
				// getString returns null for a missing key, and string concatenation then inserts
				// the text "null" into the URL.
				Url=Olpriser.server("combineSyncanZip.html?fbid=")+info.getString("Uid", null)+"&updated_at="+lut.getString("LastUpdateTime", null);
	        	}
			else{
				Log.v("Session","Invalid");
				Url=Olpriser.server("combineSyncanZip.html?fbid=&updated_at=")+lut.getString("LastUpdateTime", null);
				}
			// A sync is started from here only when CombineSyncFlag is 0; for any other value the
			// call does nothing.
			if(CombineSync.CombineSyncFlag==0){
				Log.v("Combine Sync","Report Price");
				new CombineSync(this,Url).execute();
			}

	 }
}
