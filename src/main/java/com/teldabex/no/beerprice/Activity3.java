/*
 * Runs the favorites child-screen stack. At creation, isMoreThanOne builds a list of countries
 * from the database, keeps only those that contain at least one of the user's favorites, and picks
 * the first screen from the count. Exactly one country sends the user straight to that country's
 * favorite pub list; any other count shows the general Favorite screen. Child results and back
 * presses are then routed like the other groups: by request code to the current child, and by the
 * static id screen code to a target screen. Back code 3 consults the database again.
 */
package com.teldabex.no.beerprice;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

public class Activity3 extends ActivityGroup {
	public static Activity3 group;
	static Context con;
	/**
	 * Screen code switched on by onBackPressed to pick the back target.
	 */
	static int id;
	
	/**
	 * Returns true unless exactly one country remains after filtering, and leaves that filtered
	 * list in chkfavcountry for onCreate. An empty result also returns true, so the caller never
	 * reads index 0 in that case.
	 */
	public boolean isMoreThanOne()
	{
		// The list is a field, so it is cleared first to drop entries from any earlier call.
		chkfavcountry.clear();
    	DBAdapter db=new DBAdapter(Activity3.this);
    	db.open();
    	ArrayList<String> temp=new ArrayList<String>();

    	Cursor m=db.getAllCountry();
    	if(m.moveToFirst())
    	{
    		// Copies column 1 of every country row into a new SetGetMethods entry; advancing with
    		// moveToNext keeps the row index in step with i.
    		for(int i=0;i<m.getCount();i++)
    		{
    		    	SetGetMethods obj=new SetGetMethods();
    		    	obj.setCountry(m.getString(1));
    		    	chkfavcountry.add(obj);
    		    	m.moveToNext();
    		}
    	}

    	 m.close();
    	 SharedPreferences set=getSharedPreferences("uPrefs", MODE_PRIVATE);
    	 // Yields null when no Uid has been stored; the value is passed to getAllFavorite as is.
    	 String strUserID=set.getString("Uid", null);
    	 
    	 
    	 //ADD COUNTRY
    	 Cursor mon=db.getAllFavorite(strUserID);
    		if(mon.moveToFirst())
    		{
	    		for(int i=0;i<mon.getCount();i++)
	    		{
	    			// Column 0 of each favorite row is parsed as an int and passed to
	    			// getBarCountry, and that cursor's first column is collected. temp can
	    			// therefore hold the same country more than once.
	    			Cursor t=db.getBarCountry(Integer.parseInt(mon.getString(0)));
	    			temp.add(t.getString(0));
	    			t.close();
	    			mon.moveToNext();	    			
	    		}
    		}

    		mon.close();
    	
    	 
		// drop countries that have no favorite bar
		int i = 0;
		while (i < chkfavcountry.size())
		{
			int check = 0;
			// check counts how many entries of temp are passed before a match. For example, with
			// temp = [Norway, Sweden], Denmark ends with check 2, which equals the size, so
			// Denmark is dropped. Sweden stops at j = 1 with check 1, so it is kept. With an empty
			// temp, check is 0 for every country, so all of them are removed.
			for (int j = 0; j < temp.size() && !chkfavcountry.get(i).getCountry().equals(temp.get(j)); j++)
			{
				check++;
			}
			Log.v("Count", Integer.toString(check));
			if (check == temp.size()) 
			{
				// i is not advanced after a removal, because the next element has shifted down
				// into position i.
				chkfavcountry.remove(i);
			} 
			else
			{
				i++;
			}
		}
		
		Log.v("Activity3 - List Size", Integer.toString(chkfavcountry.size()));
		db.close();
		if(chkfavcountry.size() != 1)
			return true;
		else
			return false;
	}
	
	

	 /**
	  * Initialised when the object is constructed, so it exists before onCreate calls
	  * isMoreThanOne even though it is declared below that method.
	  */
	 ArrayList<SetGetMethods> chkfavcountry=new ArrayList<SetGetMethods>();
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			group = this;
			
			if(isMoreThanOne())
				{
					Intent myIntent = new Intent(group,Favorite.class);
					replaceContentView("Favorite", myIntent);
				}
				else
				{
					// These static fields are set before the child starts, so FavoritePubList can
					// read them. Index 0 is valid here because isMoreThanOne returned false only
					// when the list size was exactly 1.
					Intent myIntent = new Intent(group,FavoritePubList.class);
					FavoritePubList.fromFlag = 1;
					FavoritePubList.country = chkfavcountry.get(0).getCountry();
					replaceContentView("FavoritePubList", myIntent);
				}
		}
		public void replaceContentView(String id, Intent newIntent) {
		     View view = getLocalActivityManager().startActivity(id, 
		    		 newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
		                        	                .getDecorView();
		    this.setContentView(view);
		}
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
		    super.onActivityResult(requestCode, resultCode, data);
		    
		    // The current child is cast to the class tied to the request code, so results must
		    // arrive while that child is shown. Unknown codes fall through with no action.
		    switch(requestCode) { 
		    case (6):
		       {
		    	   RatingListPubInfo e=(RatingListPubInfo) getLocalActivityManager(). getCurrentActivity();
		    	   e.handleActivityResult(requestCode, resultCode, data);
		    	   break;
		       }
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
		 * Back never reaches the superclass handler. Codes 1, 210 and 2110 close the group, and
		 * any code without a case does nothing.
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
			case 34:
			{
				Intent myIntent = new Intent(con,Information.class);
				replaceContentView("Information", myIntent);
				break;
			}
			case 21:
		     {
				 Intent myIntent = new Intent(con,Favorite.class);
				 replaceContentView("Favorite", myIntent);
				 break;
		     }
			case 210:
			{
				finish();
				break;
			}
			case 2110:
			{
				finish();
				break;
			}
			case 3612:
			{
				Intent myIntent = new Intent(con,RatingListPubInfo.class);
				 replaceContentView("RatingListPubInfo", myIntent);
				break;
			}
			case 3611:
			{
				Intent myIntent = new Intent(con,Information.class);
				 replaceContentView("Information", myIntent);
				break;
			}
			case 3512:
			{
				Intent myIntent = new Intent(con,ContactPubInfo.class);
				replaceContentView("ContactPubInfo", myIntent);
				break;
			}
			case 3511:
			{
				Intent myIntent = new Intent(con,Information.class);
				 replaceContentView("Information", myIntent);
				break;
			}
			case 3303:
			{
				Intent myIntent = new Intent(con,ImagesNone.class);
				 replaceContentView("ImagesNone", myIntent);
				break;
			}
			case 3302:
			{
				Intent myIntent = new Intent(con,ImagesNone.class);
				 replaceContentView("ImagesNone", myIntent);
				 break;
			}
			case 3312:
			{
				// Images starts as a separate activity, outside this group's content view.
				Intent myIntent = new Intent(con,Images.class);
				 startActivity(myIntent);
				 break;
			}
			case 3313:
			{
				Intent myIntent = new Intent(con,Images.class);
				 startActivity(myIntent);
				 break;
			}
			case 362:
		    {
				 Intent myIntent = new Intent(con,RatingNew.class);
				 replaceContentView("RatingNew", myIntent);
				 break;
		    }
			case 3123:
			{
				Intent myIntent = new Intent(con,ReportPrice2.class);
				replaceContentView("ReportPrice2", myIntent);
				break;
			}
			case 3113:
			{
				Intent myIntent = new Intent(con,ReportPrice1.class);
				replaceContentView("ReportPrice1", myIntent);
				break;
			}
			case 330:
			{
				Intent myIntent = new Intent(con,Information.class);
				 replaceContentView("Information", myIntent);
				 break;
			}
			case 322:
			{
				Intent myIntent = new Intent(con,ReportSelection.class);
				 replaceContentView("ReportSelection", myIntent);
				 break;
			}
			case 321:
		    {
				 Intent myIntent = new Intent(con,Information.class);
				 replaceContentView("Information", myIntent);
				 break;
		    }
		     case 35:
		     {
				 Intent myIntent = new Intent(con,Information.class);
				 replaceContentView("Information", myIntent);
				 break;
		     }
		     case 314:
		     {
				 Intent myIntent = new Intent(con,ReportPrice3.class);
				 replaceContentView("ReportPrice3", myIntent);
				 break;
		     }
			 case 312:
			 {
				 Intent myIntent = new Intent(con,ReportPrice1.class);
				 replaceContentView("ReportPrice1", myIntent);
				 break;
		     }
			 case 311:
			 {
				 Intent myIntent = new Intent(con,Information.class);
				 replaceContentView("Information", myIntent);
				 break;
		     }
			 case 211:
			 {
				 Intent myIntent = new Intent(con,Favorite.class);
				 replaceContentView("Favorite", myIntent);
				 break;
		     }
			 case 36:
		     {
				 Intent myIntent = new Intent(con,Information.class);
				 replaceContentView("Information", myIntent);
				 break;
		     }
			 // Decides whether FavoritePubList.country still holds any favorite. chkincase counts
			 // favorites with no matching rows in getFavBarItemList for that country, and the loop
			 // stops at the first favorite that has rows. If every favorite is empty, or there are
			 // no favorites at all (0 equals 0), the Favorite screen is shown; otherwise the pub
			 // list is shown again.
			 case 3:
			 {
				 int chkincase=0;
				DBAdapter db=new DBAdapter(Activity3.this);
				db.open();
				//Get String UID from preference
				SharedPreferences set=getSharedPreferences("uPrefs", MODE_PRIVATE);
				String strUserID=set.getString("Uid", null);
				Cursor mon=db.getAllFavorite(strUserID);
				int cntrycnt=mon.getCount();
				if(mon.moveToFirst())
				{
					for(int i=0;i<cntrycnt;i++)
					{
						// The country is wrapped in single quotes before it is passed on, so
						// getFavBarItemList receives a quoted string.
						Cursor f=db.getFavBarItemList(Integer.parseInt(mon.getString(0)),"'"+FavoritePubList.country+"'");
						if(f.getCount()<=0)
						{
							chkincase=chkincase+1;
						}
						else
						{
							f.close();
							// Leaving early keeps chkincase below cntrycnt, which selects the pub
							// list below; f is closed first because the close after the if/else is
							// skipped.
							break;
						}
						f.close();
						mon.moveToNext();
					}
				}
				mon.close();
				db.close();
				if(chkincase==cntrycnt)
				{			
								
					Intent myIntent = new Intent(con,Favorite.class);
					replaceContentView("Favorite", myIntent);
					break;
				}
				else
				{
					Intent myIntent = new Intent(con,FavoritePubList.class);
					replaceContentView("FavoritePubList", myIntent);
					break;
				}
			}
			
			}
		}

		
		
		
}
