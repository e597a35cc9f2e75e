/*
 * Runs a second child-screen stack that starts at Kart and swaps children in place through
 * replaceContentView. Results for request codes 0, 3, 4 and 62 go to the current child in
 * onActivityResult. The back button is mapped through the static id screen code to a target
 * screen, with the static con as the intent context.
 */
package com.teldabex.no.beerprice;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Activity2 extends ActivityGroup {
	/**
	 * Assigned in onCreate, so it points to the latest instance created.
	 */
	public static Activity2 group;
	static Context con;
	/**
	 * Numeric code of the current screen; only onBackPressed reads it in this class.
	 */
	static int id;
	
	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			group = this;
			
			// Kart is always the first child; there is no branch on saved state or flags.
			Intent myIntent = new Intent(group,Kart.class);
		    replaceContentView("Kart", myIntent);	
		}
		/**
		 * The key passed to startActivity identifies the child, so the same key brings back the
		 * same registered child. The decor view it returns becomes this group's content. The id
		 * parameter hides the static id field inside this method.
		 */
		public void replaceContentView(String id, Intent newIntent) {
		     View view = getLocalActivityManager().startActivity(id, 
		    		 newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
		                        	                .getDecorView();
		    this.setContentView(view);
		}
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) 
		{
		    super.onActivityResult(requestCode, resultCode, data);
		    
		    // The switch casts the current child to the class tied to each request code, so a
		    // result must arrive while that child is on screen or the cast fails. Codes without a
		    // case are dropped.
		    switch(requestCode) { 
		    case (0) : {
		    	ImagesNone g=(ImagesNone) getLocalActivityManager(). getCurrentActivity();
		    	g.handleActivityResult(requestCode, resultCode, data);
		    	break; 
		       } 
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
		       case (62):
		       {
		    	   RatingNew f=(RatingNew) getLocalActivityManager(). getCurrentActivity();
		    	   f.handleActivityResult(requestCode, resultCode, data);
		    	   break;
		       }
		       
		       
		    }
		}
		
		/**
		 * Overrides back without calling the superclass, so unmatched codes leave the screen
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
			 // Codes 2 and 12 both return to the starting Kart screen.
			 case 2:
			 {
				 Intent myIntent = new Intent(con,Kart.class);
				 replaceContentView("Kart", myIntent);
				 break;
		     }
			 case 12:
			 {
				 Intent myIntent = new Intent(con,Kart.class);
				 replaceContentView("Kart", myIntent);
				 break;
		     }
			 case 24:
			 {
				 Intent myIntent = new Intent(con,Information.class);
				 replaceContentView("Information", myIntent);
				 break;
		     }
		     case 2113:
		     {
		    	 Intent myIntent = new Intent(con,ReportPrice1.class);
		    	 replaceContentView("ReportPrice1", myIntent);
		    	 break;
		     }
			 case 211:
			 {
				 Intent myIntent = new Intent(con,Information.class);
				 replaceContentView("Information", myIntent);
				 break;
		     }
			 // Codes 212 and 2113 both lead back to ReportPrice1.
			 case 212://ReportPrice1
			 {
				 Intent myIntent = new Intent(con,ReportPrice1.class);
				 replaceContentView("ReportPrice1", myIntent);
				 break;
		     }
		     case 2123:
			 {
				
				 Intent myIntent = new Intent(con,ReportPrice2.class);
				 replaceContentView("ReportPrice2", myIntent);
				 break;
		     }
		     case 214:
			 {
				 Intent myIntent = new Intent(con,ReportPrice3.class);
				 replaceContentView("ReportPrice3", myIntent);
				 break;
		     }
			 case 25:
		     {
				 Intent myIntent = new Intent(con,Information.class);
				 replaceContentView("Information", myIntent);
				 break;
		     }
			 case 222:
			 {
				 Intent myIntent = new Intent(con,ReportSelection.class);
				 replaceContentView("ReportSelection", myIntent);
				 break;
		     }
			 case 221:
			 {
				 Intent myIntent = new Intent(con,Information.class);
				 replaceContentView("Information", myIntent);
				 break;
		     }
			 case 26:
			 {
				 Intent myIntent = new Intent(con,Information.class);
				 replaceContentView("Information", myIntent);
				 break;
		     }
			 case 230:
			 {
				 Intent myIntent = new Intent(con,Information.class);
				 replaceContentView("Information", myIntent);
				 break;
		     }
			 case 2303:
			 {
				 Intent myIntent = new Intent(con,ImagesNone.class);
				 replaceContentView("ImagesNone", myIntent);
				 break;
		     }
			 case 2302:
			 {
				 Intent myIntent = new Intent(con,ImagesNone.class);
				 replaceContentView("ImagesNone", myIntent);
				 break;
		     }
			 // Images opens through startActivity as its own activity rather than as an embedded
			 // child view.
			 case 2312:
			 {
				 Intent myIntent = new Intent(con,Images.class);
				 startActivity(myIntent);
				 break;
		     }
			 case 2313:
			 {
				 Intent myIntent = new Intent(con,Images.class);
				 startActivity(myIntent);
				 break;
		     }
			 case 2511:
			 {
				 Intent myIntent = new Intent(con,Information.class);
				 replaceContentView("Information", myIntent);
				 break;
		     }
			 case 2512:
			 {
				 Intent myIntent = new Intent(con,ContactPubInfo.class);
				 replaceContentView("ContactPubInfo", myIntent);
				 break;
		     }
			 case 2611:
		     {
				 Intent myIntent = new Intent(con,Information.class);
				 replaceContentView("Information", myIntent);
				 break;
		     }
			 case 2612:
			 {
				 Intent myIntent = new Intent(con,RatingListPubInfo.class);
				 replaceContentView("RatingListPubInfo", myIntent);
				 break;
		     }
			 case 262:
		     {
				 Intent myIntent = new Intent(con,RatingNew.class);
				 replaceContentView("RatingNew", myIntent);
				 break;
		     }
			 
			}
		}
}
