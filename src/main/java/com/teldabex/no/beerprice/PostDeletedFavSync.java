/*
 * Background task that sends the current user's locally deleted favourite pubs to the backend as
 * one comma-separated id list. When the reply contains <id>, it clears those local deletion
 * records on the UI thread. It then closes the cursor and database it opened and, if the Facebook
 * session is valid, chains to UpdateFriendSync; otherwise it resets CombineSync.CombineSyncFlag to
 * 0.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * AsyncTask to send any deleted favorite bars from the local database to the server.
 * Posts pub_id (comma separated deleted pub ids) and fb_id (the user uid from uPrefs).
 */

public class PostDeletedFavSync extends AsyncTask<URL, Integer, Long> 
{
	Context context;
	SharedPreferences info;
	/**
	 * Opened in doInBackground and closed only in onPostExecute, so the cursor and db stay open
	 * between the two steps.
	 */
	Cursor c;
	String response;
	DBAdapter db ;

	public PostDeletedFavSync(Context c)
	{
		context=c;	
		info = context.getSharedPreferences("uPrefs", 0);
	}

	protected Long doInBackground(URL... urls) 
	{			
		StringBuilder idlist= new StringBuilder();
		db = new DBAdapter(context);
		db.open();
		// Rows are selected by the Uid stored in uPrefs, the same value sent as fb_id below.
		c=db.getAllDeletedFavorite(info.getString("Uid", null));
		if(c.getCount()>0)
		{
			// Builds the list by reading column 0 of each row; rows 3, 7 and 9 give "3,7,9", and a
			// single row gives just "3".
			if(c.getCount()==1)
			{
				idlist.append(c.getString(0));
			}
			else if(c.getCount()>1)
			{				
				idlist.append(c.getString(0));
				c.moveToNext();
				for(int i=1;i<c.getCount();i++)
				{
					idlist.append(","+c.getString(0));
					c.moveToNext();
				}
			}
			try
			{
				DefaultHttpClient hc=new DefaultHttpClient();
				ResponseHandler <String> res=new BasicResponseHandler();
				HttpPost postMethod=new HttpPost(Olpriser.server("deletefavouritean.html"));
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("pub_id", idlist.toString()));
				nameValuePairs.add(new BasicNameValuePair("fb_id", info.getString("Uid", null)));
				postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// If the request throws, response stays null and onPostExecute keeps the local
				// records for a later attempt.
				response=hc.execute(postMethod,res);
			}
			catch(Exception e)
			{	
				e.printStackTrace();
			}
		}
		return null;
	}

	public void onProgressUpdate(String... msg) 
	{    
	}

	protected void onPostExecute(Long result) 
	{    	
		if(c.getCount()>0)
		{
			System.out.println(response);
			// Only a reply containing <id> counts as success.
			if(response != null && response.contains("<id>"))
			{
				db.clearDeletedFavorite(info.getString("Uid", null));
			}
		}	
		c.close();
		db.close();
		// Keeps the chain going only while the Facebook session is valid.
		if(FaceBook.facebook.isSessionValid())
		{
			new UpdateFriendSync(context).execute();
		}
		else
			CombineSync.CombineSyncFlag=0;			
	}
}
