/*
 * Confirmation screen in the fourth tab host: onCreate stores this activity and code 141 in
 * Activity4, sets fonts on the title, message and Done button, and Done swaps the tab's content to
 * TipUs.
 */
package com.teldabex.no.beerprice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

public class RemoveBarConfirmation extends TrackedActivity {
	     /** Called when the activity is first created. */
	     @Override
	     public void onCreate(Bundle savedInstanceState) 
	     {
	         super.onCreate(savedInstanceState);
	         setContentView(R.layout.removebar_confirm);
	         Activity4.id=141;
	         Activity4.con=this;
	         
	         TextView rmvbctitle=(TextView) findViewById(R.id.rsctitle);
	         rmvbctitle.setTypeface(MainActivity.dsbFont);
	         
	         Button done=(Button) findViewById(R.id.done_btn);
	         done.setTypeface(MainActivity.dsbFont);
	         // This activity is not finished; Activity4.group replaces it in place, under the name
	         // "TipUs".
	         done.setOnClickListener(new View.OnClickListener() {
	 			
	 			@Override
	 			public void onClick(View v) {
	 				Intent myIntent = new Intent(RemoveBarConfirmation.this, TipUs.class);
					Activity4.group.replaceContentView("TipUs", myIntent);
					
	 			}
	 		});
	         TextView rscmsg1=(TextView) findViewById(R.id.confirm_txt);
	  	  	 rscmsg1.setTypeface(MainActivity.dsFont);
	         
	         
	         
	     }
}
