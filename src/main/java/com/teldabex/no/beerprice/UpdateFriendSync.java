/*
 * Runs in the background to fetch the signed-in user's Facebook friends, store their ids and post
 * them to the app's server. doInBackground first checks the shared FaceBook session.
 * UpdateFriendlist then fills ufrndsid and saves it under "UserFriendsId" in the "uPrefs"
 * preferences, and doInBackground posts that same builder along with the stored "Uid". When the
 * work ends, onPostExecute clears CombineSync.CombineSyncFlag, whether or not the request
 * succeeded.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateFriendSync  extends AsyncTask<java.net.URL, Integer, Long>{
	Context context;
	String response;
	/**
	 * Comma-separated friend ids built by UpdateFriendlist and read by doInBackground; it is only
	 * appended to, and since an AsyncTask instance executes once it is filled a single time per
	 * task.
	 */
	StringBuilder ufrndsid = new StringBuilder();
	

	public UpdateFriendSync(Context c) {
		context = c;
	}
	
	public void UpdateFriendlist(){ 
		SharedPreferences info = context.getSharedPreferences("uPrefs", 0);
		try{
			
			//Collecting user friend list from Facebook
			String response = FaceBook.facebook.request("me/friends");
			JSONObject json = new JSONObject(response);
			JSONArray obj = json.getJSONArray("data");
			
			
			int count = 0;
			if(obj != null){
				count = obj.length();				
			}
		    // The first id is written without a comma and the rest with a leading one, so ids 11,
		    // 22 and 33 give "11,22,33". An empty data array makes getJSONObject(0) throw, and the
		    // catch below then leaves the stored preference unchanged and the builder empty.
		    JSONObject iobj = obj.getJSONObject(0);
		    ufrndsid.append(iobj.getString("id"));
			
		    for (int i=1 ; i<count ; i++) {
					iobj = obj.getJSONObject(i);
					ufrndsid.append(","+iobj.getString("id"));
		    }
					
					//saving the friend list to shared preferences
				    SharedPreferences.Editor editor = info.edit();
				    editor.putString("UserFriendsId", ufrndsid.toString());
				    editor.commit();
			  }		
			
		    catch(Exception e){
			e.printStackTrace();
		    }
	}
	
	protected Long doInBackground(URL... arg0) {

		if (FaceBook.facebook.isSessionValid()) {
			
			//getting friend list from Facebook
			UpdateFriendlist();
			SharedPreferences info = context.getSharedPreferences("uPrefs", 0);
		
			try{
				//sending the user's friend list to the server
				HttpClient client = new DefaultHttpClient();
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				
				HttpPost postMethod = new HttpPost(Olpriser.server("savefbfriendlistan.html"));
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				
			    //posting data
				nameValuePairs.add(new BasicNameValuePair("fbid", info.getString("Uid", null)));
				nameValuePairs.add(new BasicNameValuePair("fbfrndid", ufrndsid.toString()));
				
				postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = client.execute(postMethod,responseHandler);
			
			}catch (Exception e)
		    {
		    	e.printStackTrace();
		    }			
		}	
		
		// The result is not used; onPostExecute only resets the sync flag.
		return null;
	}
	
	public void onProgressUpdate(String... progress) { }
	
	@Override
	protected void onPostExecute(Long result) { 		
		//Completed the all asynchronous work
		CombineSync.CombineSyncFlag = 0;
	}
}
