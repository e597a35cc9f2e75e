/*
 * Hosts a stack of child screens inside one ActivityGroup. It starts at either the country list or
 * the city list and swaps child views in place through replaceContentView. onActivityResult
 * forwards each child result, by request code, to whichever child is currently shown. Back presses
 * read the static id, a numeric code for the current screen, and rebuild the screen that code maps
 * to, using the static con as the intent context.
 */
package com.teldabex.no.beerprice;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Activity1 extends ActivityGroup {
	/**
	 * Set to this in onCreate, so it always refers to the most recently created instance of this
	 * group.
	 */
	public static Activity1 group;
	static Context con;
	/**
	 * Screen code read by onBackPressed; each case below maps one code to the screen that back
	 * should show.
	 */
	static int id;
	
@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		
		// in_city is a static flag on CityList: only the value 1 opens the city list, and any
		// other value, including the default 0, opens the country list.
		if(CityList.in_city!=1)
		{
			Intent myIntent = new Intent(group,CountryList.class);
			replaceContentView("CountryList",myIntent);
		}
		else
		{
			Intent myIntent = new Intent(group,CityList.class);
			replaceContentView("CityList",myIntent);
		}
	}
	/**
	 * Starts or brings forward the child registered under the given key and shows its decor view
	 * as this group's whole content. FLAG_ACTIVITY_CLEAR_TOP is added to the intent first. The
	 * parameter named id shadows the static field of the same name, so the back-navigation code is
	 * not changed here.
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
	    
	    // Each request code assumes the child on screen is the class that asked for the result,
	    // and casts to it. If a different child is current, the cast throws ClassCastException.
	    // Codes with no case are ignored after the superclass call.
	    switch(requestCode) { 
	       case (0) : {
	    	   ImagesNone g=(ImagesNone) getLocalActivityManager(). getCurrentActivity();
	    	   g.handleActivityResult(requestCode, resultCode, data);
	    	   break; 
	       } 
	       case (10) : {
	    	   PubList a=(PubList) getLocalActivityManager(). getCurrentActivity();
	    	   a.handleActivityResult(requestCode, resultCode, data);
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
	       case (6):
	       {
	    	   RatingListPubInfo e=(RatingListPubInfo) getLocalActivityManager(). getCurrentActivity();
	    	   e.handleActivityResult(requestCode, resultCode, data);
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
	 * Back is fully replaced: the superclass handler is never called. A code with no case
	 * therefore does nothing, and code 1 is the only one in this switch that closes the group.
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
		 // Codes 11 and 12 lead to the same screen; several other pairs below, such as 4302 and
		 // 4303, also share a target.
		 case 11:
	     {
			 Intent myIntent = new Intent(con,CountryList.class);
			 replaceContentView("CountryList", myIntent);
			 break;
	     }
		 case 12:
	     {
			 Intent myIntent = new Intent(con,CountryList.class);
			 replaceContentView("CountryList", myIntent);
			 break;
	     }
		 case 1114:
		 {
			 Intent myIntent = new Intent(con,NearMe.class);
			 replaceContentView("NearMe", myIntent);
			 break;
	     }
		 case 111:
		 {
			 Intent myIntent = new Intent(con,CityList.class);
			 replaceContentView("CityList", myIntent);
			 break;
	     }
		 case 1124:
		 {
			 Intent myIntent = new Intent(con,PubList.class);
			 replaceContentView("PubList", myIntent);
			 break;
	     }
	     case 4113:
	     {
	    	 Intent myIntent = new Intent(con,ReportPrice1.class);
	    	 replaceContentView("ReportPrice1", myIntent);
	    	 break;
	     }
		 case 411:
		 {
			 Intent myIntent = new Intent(con,Information.class);
			 replaceContentView("Information", myIntent);
			 break;
	     }
		 case 112:
		 {
			 Intent myIntent = new Intent(con,CityList.class);
			 replaceContentView("CityList", myIntent);
			 break;
	     }
		 case 4123:
		 {
			 Intent myIntent = new Intent(con,ReportPrice2.class);
			 replaceContentView("ReportPrice2", myIntent);
			 break;
	     }
		 case 414:
		 {
			 Intent myIntent = new Intent(con,ReportPrice3.class);
			 replaceContentView("ReportPrice3", myIntent);
			 
			 break;
	     }
		 case 412:
		 {
			 Intent myIntent = new Intent(con,ReportPrice1.class);
			 replaceContentView("ReportPrice1", myIntent);
			 break;
	     }
		 case 422:
		 {
			 Intent myIntent = new Intent(con,ReportSelection.class);
			 replaceContentView("ReportSelection", myIntent);
			 break;
	     }
		 case 421:
		 {
			 Intent myIntent = new Intent(con,Information.class);
			 replaceContentView("Information", myIntent);
			 break;
	     }
		 case 430:
		 {
			 Intent myIntent = new Intent(con,Information.class);
			 replaceContentView("Information", myIntent);
			 break;
	     }
		 case 4303:
		 {
			 Intent myIntent = new Intent(con,ImagesNone.class);
			 replaceContentView("ImagesNone", myIntent);
			 break;
	     }
		 case 4302:
		 {
			 Intent myIntent = new Intent(con,ImagesNone.class);
			 replaceContentView("ImagesNone", myIntent);
			 break;
	     }
		 // Images is launched as a separate activity with startActivity, not embedded through
		 // replaceContentView, so it opens outside this group's content.
		 case 4312:
		 {
			 Intent myIntent = new Intent(con,Images.class);
			 startActivity(myIntent);
			 break;
	     }
		 case 4313:
		 {
			 Intent myIntent = new Intent(con,Images.class);
			 startActivity(myIntent);
			 break;
	     }
		 case 4512:
		 {
			 Intent myIntent = new Intent(con,ContactPubInfo.class);
			 replaceContentView("ContactPubInfo", myIntent);
			 break;
	     }
		 case 4511:
		 {
			 Intent myIntent = new Intent(con,Information.class);
			 replaceContentView("Information", myIntent);
			 break;
	     }
		 case 4611:
	     {
			 Intent myIntent = new Intent(con,Information.class);
			 replaceContentView("Information", myIntent);
			 break;
	     }
		 case 46:
	     {
			 Intent myIntent = new Intent(con,Information.class);
			 replaceContentView("Information", myIntent);
			 break;
	     }
		 case 45:
	     {
			 Intent myIntent = new Intent(con,Information.class);
			 replaceContentView("Information", myIntent);
			 break;
	     }
		 case 44:
	     {
			 Intent myIntent = new Intent(con,Information.class);
			 replaceContentView("Information", myIntent);
			 break;
	     }
		 case 4612:
	     {
			 Intent myIntent = new Intent(con,RatingListPubInfo.class);
			 replaceContentView("RatingListPubInfo", myIntent);
			 break;
	     }
		 case 462:
	     {
			 Intent myIntent = new Intent(con,RatingNew.class);
			 replaceContentView("RatingNew", myIntent);
			 break;
	     }
		}
	}

	
	
	
}
