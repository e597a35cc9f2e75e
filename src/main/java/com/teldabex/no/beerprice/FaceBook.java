/*
 * Runs a Facebook login, and once it succeeds, stores the user's profile and friend ids in the
 * uPrefs preferences and links local favorites to that user. onCreate starts authorize on the
 * shared static Facebook object, and onActivityResult passes results back so the listener's
 * callbacks can fire. Every callback ends the activity. On success the order is fixed: UserInfo
 * writes Uid, the session is checked, and UserFriendList stores friend ids. The database then
 * records the Uid, posting to the user's wall only the first time it is seen, and moves favorites
 * to it.
 */
package com.teldabex.no.beerprice;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceBook extends Activity
{
	/**
	 * Static, so the session and token outlive this activity and are shared by everything that
	 * uses FaceBook.facebook.
	 */
	static Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	/**
	 * Preferences file holding the user fields that the methods below write and read.
	 */
	public static final String uPrefs = "uPrefs";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The array lists the permissions requested; the outcome arrives in exactly one of the
		// four listener callbacks.
		facebook.authorize(this,new String[] { "publish_stream","email","user_location","user_birthday" }, new Facebook.DialogListener()
		{
			@Override
			public void onComplete(Bundle values)
			{
				Log.v("Inside", "onComplete");
				Log.v("Session", "Renewed");
				
				facebook.setAccessToken(facebook.getAccessToken());
				facebook.setAccessExpires(facebook.getAccessExpires());
				
				// UserInfo must run first, because it writes the "Uid" read below. Both calls do
				// network requests and swallow their errors; a failed UserInfo ends the session, and
				// the login ends as a failed one.
				UserInfo();
				if(!facebook.isSessionValid())
				{
					FaceBook.this.finish();
					return;
				}
				UserFriendList();
				
				SharedPreferences info = getSharedPreferences(uPrefs, 0);
	        	
	        	DBAdapter db = new DBAdapter(FaceBook.this);
	            
				db.open();
				
	            // The Uid is wrapped in single quotes before being passed to CheckFBID; a count
	            // above zero means this user was recorded on an earlier login.
	            Cursor c = db.CheckFBID("'"+info.getString("Uid", null)+"'");
	            
	            if(c.getCount()>0)
	            {
	            	// Do Nothing	            	
	            }
	            else
	            {
	            	db.insertFBID(info.getString("Uid", null));
	            	
	            	// Only a Uid not yet in the table triggers the wall post, so each user is
	            	// posted about once per local database.
	            	postOnWall();
	            }
	            c.close();
	            db.updateFavorite(info.getString("Uid", null)); // Assign old favorite to current user 
	            db.updateInsertedFavorite(info.getString("Uid", null)); // Assign old insert favorite to current user 
	            db.updateDeletedFavorite(info.getString("Uid", null));  // Assign old deleted favorite to current user 
	            db.close();
	           
	            FaceBook.this.finish();
			}
			@Override
			public void onFacebookError(FacebookError error)
			{
				Log.v("Inside", "onFacebookError");
				Log.v("Facebook Error Message", error.getMessage());
				
				FaceBook.this.finish();
			}
			@Override
			public void onError(DialogError e)
			{
				Log.v("Inside", "onError");
				Log.v("Error Message", e.getMessage());
				
				FaceBook.this.finish();
			}
			@Override
			public void onCancel()
			{
				Log.v("Inside", "onCancel");
				
				FaceBook.this.finish();
			}
		});
	}
	
	public void UserInfo()
	{
		try 
		{
			// Blocking request for the logged-in user's profile, whose JSON text is parsed next.
			String response = facebook.request("me");
			
			Log.v("Response Length", "" + response.length());
			Log.v("Response", "" + response);
			
			JSONObject json = new JSONObject(response);
			
			SharedPreferences info = getSharedPreferences(uPrefs, 0);
			SharedPreferences.Editor ed=info.edit();
			
			// Each field is stored when present and otherwise written as null, which removes the
			// key, so a value left by an earlier account is not kept.
			if(json.has("id"))
			{
				ed.putString("Uid",json.getString("id"));
			}
			else
			{
				ed.putString("Uid", null);
			}
			
			
			if(json.has("username"))
			{
				ed.putString("Ufbusername",json.getString("username"));
			}
			else
			{
				ed.putString("Ufbusername", null);
			}
			
			
			if(json.has("name"))
			{
				ed.putString("Ufbname",json.getString("name"));
			}
			else
			{
				ed.putString("Ufbname", null);
			}
			
			
			if(json.has("first_name"))
			{
				ed.putString("Ufname",json.getString("first_name"));
			}
			else
			{
				ed.putString("Ufname", null);
			}
			
			
			if(json.has("last_name"))
			{
				ed.putString("Ulname",json.getString("last_name"));
			}
			else
			{
				ed.putString("Ulname", null);
			}
			
			
			if(json.has("email"))
			{
				ed.putString("Uemail",json.getString("email"));
			}
			else
			{
				ed.putString("Uemail", null);
			}
			
			
			if(json.has("birthday"))
			{
				ed.putString("Ubirthday",json.getString("birthday"));
			}
			else
			{
				ed.putString("Ubirthday", null);
			}
			
			
			if(json.has("gender"))
			{
				ed.putString("Ugender",json.getString("gender"));
			}
			else
			{
				ed.putString("Ugender", null);
			}
			
			
			// hometown and location are nested objects, of which only the name is kept; for
			// example, location {"id":"1","name":"Oslo"} stores Oslo under ULocationName.
			if(json.has("hometown"))
			{
				JSONObject jsonObj = new JSONObject(json.getString("hometown"));
				
				if(jsonObj.has("name"))
				{
					ed.putString("UHomeTownName",jsonObj.getString("name"));
				}
				else
				{
					ed.putString("UHomeTownName",null);
				}
			}
			else
			{
				ed.putString("UHomeTownName",null);
			}
			
			if(json.has("location"))
			{
				JSONObject jsonObj = new JSONObject(json.getString("location"));
				
				if(jsonObj.has("name"))
				{
					ed.putString("ULocationName",jsonObj.getString("name"));
				}
				else
				{
					ed.putString("ULocationName",null);
				}
			}
			else
			{
				ed.putString("ULocationName",null);
			}
			
			
			// commit writes synchronously, so onComplete can read Uid as soon as this method
			// returns.
			ed.commit();
			
			
			Log.v("After Facebook id", info.getString("Uid", null)+".");
			Log.v("After Facebook username", info.getString("Ufbusername", null)+".");
			Log.v("After Facebook name", info.getString("Ufbname", null)+".");
			Log.v("After Facebook first name", info.getString("Ufname", null)+".");
			Log.v("After Facebook last name", info.getString("Ulname", null)+".");
			Log.v("After Facebook email", info.getString("Uemail", null)+".");
			Log.v("After Facebook birthday", info.getString("Ubirthday", null)+".");
			Log.v("After Facebook gender", info.getString("Ugender", null)+".");
			Log.v("After Facebook hometown", info.getString("UHomeTownName", null)+".");
			Log.v("After Facebook location", info.getString("ULocationName", null)+".");
			
		}
		catch (Exception e)
		{	
			e.printStackTrace();
			facebook.setAccessToken(null);
		}
	}
	
	public void UserFriendList()
	{
		try 
		{
			JSONArray d=null;
			int l=0 ;
			
			// Requests the friend list; a response without a data array throws in getJSONArray,
			// and UserFriendsId is left unchanged.
			String response = facebook.request("me/friends");
			
			Log.v("Response Length", "" + response.length());
			Log.v("Response", "" + response);
			
			JSONObject json = new JSONObject(response);
			
			// d object is JSONArray of list
			d = json.getJSONArray("data");

			if (d != null) 
			{
				   l=d.length();
			}
			Log.v("JSONArray Length",""+l);
			
		 	// An empty "data" array stores an empty UserFriendsId, so no earlier account's ids stay.
		 	StringBuilder frndsid = new StringBuilder();
		 	// The first id is written bare and each later one with a leading comma; for example,
		 	// ids 11, 22 and 33 give "11,22,33".
		 	if(l>0)
		 	{
		 	JSONObject o=d.getJSONObject(0);
		 	
		 	frndsid.append(o.getString("id"));
		 	}
     	   
     	    for(int i=1;i<l;i++)
     	    {
     	    	JSONObject o1=d.getJSONObject(i);
     	    	frndsid.append(","+o1.getString("id"));
     	    }
     	    
     	   SharedPreferences info = getSharedPreferences(uPrefs, 0);
		   SharedPreferences.Editor ed=info.edit();
		   
		   ed.putString("UserFriendsId",frndsid.toString());
		   ed.commit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void postOnWall()
	{
		// Ufbname was written by UserInfo earlier in the same login.
		SharedPreferences info = getSharedPreferences(uPrefs, 0);
		
	    try 
	    {
	    	Bundle parameters = new Bundle();
		    // The post title joins the resource text and the user's name with one space.
		    parameters.putString("name", getResources().getString(R.string.fbwallpost_name)+" "+info.getString("Ufbname", null));
		    parameters.putString("picture", Olpriser.server("Icon.png"));
		    parameters.putString("caption", getResources().getString(R.string.fbwallpost_msg));
		    parameters.putString("link", getResources().getString(R.string.postlink));
	        
	        // POST to the user's feed; any failure is only logged, and the login goes on.
	        String response = facebook.request("me/feed",parameters,"POST");
	        
	        Log.v("response",response);   
	    }
	    catch (Exception e)
	    {
			e.printStackTrace();
	    }
	}
	
	@Override
    public void onBackPressed() 
	{
		Log.v("Inside", "Back Pressed");
		
		// Back ends the activity without waiting for any login callback.
		FaceBook.this.finish();
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the login result to the Facebook object so the authorize call from onCreate can
		// finish and reach the listener.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}
}
