/*
 * Runs the child-screen stack that starts at TipUs and swaps children in place through
 * replaceContentView. Only results for request codes 3 and 4 are passed on, to the child currently
 * shown. Back presses map the static id screen code to a target screen, mostly returning to TipUs
 * or to the preceding report or bar screen.
 */
package com.teldabex.no.beerprice;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Activity4 extends ActivityGroup {
	/**
	 * Set to this in onCreate, so it holds the latest instance created.
	 */
	public static Activity4 group;
	static Context con;
	/**
	 * Numeric screen code that onBackPressed switches on.
	 */
	static int id;
	
	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			group = this;
			
			Intent myIntent = new Intent(group,TipUs.class);
		    replaceContentView("TipUs", myIntent);	
		}
		/**
		 * Starts or brings forward the child under the given key with FLAG_ACTIVITY_CLEAR_TOP and
		 * installs its decor view as this group's content. The id parameter shadows the static id
		 * field.
		 */
		public void replaceContentView(String id, Intent newIntent) {
		     View view = getLocalActivityManager().startActivity(id, 
		    		 newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
		                        	                .getDecorView();
		    this.setContentView(view);
		}
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
		    super.onActivityResult(requestCode, resultCode, data);
		    
		    // The cast assumes the child on screen is the one that made the request; if it is not,
		    // the cast throws. Other request codes are ignored here.
		    switch(requestCode) { 
		       case (3) :
		       {
		    	   ReportPrice3 b=(ReportPrice3) getLocalActivityManager(). getCurrentActivity();
		    	   b.handleActivityResult(requestCode, resultCode, data);
		    	   break;
		       }
		       case (4) :
		       {
		    	   ReportSelection c=(ReportSelection) getLocalActivityManager(). getCurrentActivity();
		    	   c.handleActivityResult(requestCode, resultCode, data);
		    	   break;
		       }
		    }
		}	
		
		/**
		 * The superclass back handler is not called, so a code with no case leaves the screen
		 * unchanged. Code 1 is the only one that finishes the group.
		 */
		@Override
		public void onBackPressed()
		{
			switch (id) {
			case 1:
			{
				finish();
				break;
			}
			 // Codes 13, 14, 16, 110, 120 and 151 all return to the TipUs starting screen.
			 case 13:
			 {
				 Intent myIntent = new Intent(con,TipUs.class);
				 replaceContentView("TipUs", myIntent);
				 break;
		     }
			 // Codes 112 and 1113 both go back to ReportPrice1.
			 case 112:
			 {
				 Intent myIntent = new Intent(con,ReportPrice1.class);
				 replaceContentView("ReportPrice1", myIntent);
				 break;
		     }
			 case 14:
			 {
				 Intent myIntent = new Intent(con,TipUs.class);
				 replaceContentView("TipUs", myIntent);
				 break;
		     }
			 case 114:
		     {
				 Intent myIntent = new Intent(con,ReportPrice3.class);
				 replaceContentView("ReportPrice3", myIntent);
				 break;
		     }
			 case 16:
			 {
				 Intent myIntent = new Intent(con,TipUs.class);
				 replaceContentView("TipUs", myIntent);
				 break;
		     }
			 case 111:
			 {
				 Intent myIntent = new Intent(con,AddPriceBarList.class);
				 replaceContentView("AddPriceBarList", myIntent);
				 break;
		     }
		     case 120:
		     {
				 Intent myIntent = new Intent(con,TipUs.class);
				 replaceContentView("TipUs", myIntent);
				 break;
		     }
		     case 121:
			 {
				 Intent myIntent = new Intent(con,AddSelectionBarList.class);
				 replaceContentView("AddSelectionBarList", myIntent);
				 break;
		     }
		     case 1123:
			 {
				 Intent myIntent = new Intent(con,ReportPrice2.class);
				 replaceContentView("ReportPrice2", myIntent);
				 break;
		     }
		     case 122:
			 {
				 Intent myIntent = new Intent(con,ReportSelection.class);
				 replaceContentView("ReportSelection", myIntent);
				 break;
		     }
			 case 1113:
			 {
				 Intent myIntent = new Intent(con,ReportPrice1.class);
				 replaceContentView("ReportPrice1", myIntent);
				 break;
		     }
		     case 131:
			 {
				 Intent myIntent = new Intent(con,AddBar.class);
				 replaceContentView("AddBar", myIntent);
				 break;
		     }
		     case 141:
			 {
				 Intent myIntent = new Intent(con,RemoveBar.class);
				 replaceContentView("RemoveBar", myIntent);
				 break;
		     }
		     case 152:
			 {
				 Intent myIntent = new Intent(con,Faq.class);
				 replaceContentView("Faq", myIntent);
				 break;
		     }
		     case 151:
			 {
				 Intent myIntent = new Intent(con,TipUs.class);
				 replaceContentView("TipUs", myIntent);
				 break;
		     }
		     case 110:
		     {
				 Intent myIntent = new Intent(con,TipUs.class);
				 replaceContentView("TipUs", myIntent);
				 break;
		     }
			 case 161:
			 {
				 Intent myIntent = new Intent(con,Feedback.class);
				 replaceContentView("Feedback", myIntent);
				 break;
		     }
			}
		}
}
