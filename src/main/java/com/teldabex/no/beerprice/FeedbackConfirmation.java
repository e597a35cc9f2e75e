/*
 * Confirms that feedback was sent, registering itself in Activity4's static fields, and its Done
 * button switches Activity4's tab content back to TipUs.
 */
package com.teldabex.no.beerprice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

public class FeedbackConfirmation extends TrackedActivity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_confirm);
		
		Activity4.id = 161;
		Activity4.con = this;
		
		TextView rmvbctitle = (TextView) findViewById(R.id.rsctitle);
    	rmvbctitle.setTypeface(MainActivity.dsbFont);
    	
    	Button done=(Button)findViewById(R.id.done_btn);
    	done.setTypeface(MainActivity.dsbFont);
    	// Returns to TipUs by replacing the tab's content through Activity4.group.
    	done.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent myIntent = new Intent(v.getContext(), TipUs.class);
    			Activity4.group.replaceContentView("TipUs", myIntent);
			}
		});
    	
    	TextView rscmsg1 = (TextView) findViewById(R.id.confirm_txt);
    	rscmsg1.setTypeface(MainActivity.dsFont);
    	
	}

}
