package com.teldabex.no.beerprice;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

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

public class Information extends TrackedActivity {

    private class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) { }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) { }

        @Override
        public void onProviderEnabled(String provider) { }

        @Override
        public void onProviderDisabled(String provider) { }
    }
    
    /** Sends a request to remove a pub from the user's favourites, then clears the local deletion marker. */
    class PostDelFavId extends AsyncTask<URL, Integer, Long> {
		String response;
		String favid;
		Context context;

        public PostDelFavId(Context c, String data) {

			context=c;
			favid=data;
			Log.v("AsyncTask FavId", favid+"");
		}
		
		@Override
		protected Long doInBackground(URL... urls) {
            SharedPreferences info = context.getSharedPreferences("uPrefs", 0);
			try {
				DefaultHttpClient hc=  new DefaultHttpClient();
				ResponseHandler <String> res =  new BasicResponseHandler();
				HttpPost postMethod = new HttpPost("http://203.0.113.10/beer-price/deletefavouritean.html");
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("pub_id", favid));
				nameValuePairs.add(new BasicNameValuePair("fb_id", info.getString("Uid", null)));
				postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = (String) hc.execute(postMethod,res);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		public void onProgressUpdate(String... a) {}

		@Override
		protected void onPostExecute(Long result) {
			
			System.out.println(response);
			if (response != null && response.contains("<id>")) {
				DBAdapter db = new DBAdapter(context);
				db.open();
				db.clearDeletedFavorite(getSharedPreferences("uPrefs",0).getString("Uid",null));
				db.close();
			}
		}
		
	}
	
	/** Sends a request to add a pub to the user's favourites, then clears the local insertion marker. */
	class PostInsFavId extends AsyncTask<URL, Integer, Long> {
		String response;
		String favid;
		Context context;

        public PostInsFavId(Context c, String data) {

			context=c;
			favid=data;
			Log.v("AsyncTask FavId", favid+"");
		}
		
		@Override
		protected Long doInBackground(URL... urls) {
            SharedPreferences info = getSharedPreferences("uPrefs", 0);
			try {
				DefaultHttpClient hc=  new DefaultHttpClient();
				ResponseHandler <String> res =  new BasicResponseHandler();
				HttpPost postMethod = new HttpPost("http://203.0.113.10/beer-price/storefavouritean.html");
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("pub_id", favid));
				nameValuePairs.add(new BasicNameValuePair("fb_id", info.getString("Uid", null)));
				postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = (String) hc.execute(postMethod,res);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		
		public void onProgressUpdate(String... a) {}

		@Override
		protected void onPostExecute(Long result) {
			System.out.println(response);
			if (response != null && response.contains("<id>")) {
				DBAdapter db = new DBAdapter(context);
				db.open();
				db.clearInsertedFavorite(getSharedPreferences("uPrefs",0).getString("Uid",null));
				db.close();
			}
		}
	}
	
}
