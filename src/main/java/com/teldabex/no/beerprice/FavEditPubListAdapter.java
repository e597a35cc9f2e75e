/*
 * Backs an editable list of favorite pubs grouped under city header rows, where each pub row has a
 * delete button. An entry whose CI flag is 1 renders as a city header; any other entry renders a
 * pub with its name, rating, rating count and price. A delete removes the pub from the local
 * favorites table, queues its id in a deleted-favorites table, cancels any pending
 * inserted-favorite record, and trims city headers left empty. When a single entry remains, it is
 * dropped too, the queued ids are posted to the server if the Facebook session is valid, and the
 * Favorite screen is shown again.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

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

public class FavEditPubListAdapter extends BaseAdapter {
	/**
	 * Static, so it holds the list given to the most recently built adapter for every instance of
	 * this class. The caller's list object is stored, not copied, so removals here also change the
	 * caller's list.
	 */
	private static ArrayList<SetGetMethods> cntrInfos;
	private LayoutInflater mInflater;
	Context context;
	SharedPreferences info;
	
	public FavEditPubListAdapter(Context context, ArrayList<SetGetMethods> results) {
		cntrInfos = results;
		mInflater = LayoutInflater.from(context);
		this.context = context;
		// Mode 0 is Context.MODE_PRIVATE. Every favorites table call below is keyed by the "Uid"
		// value read from these preferences.
		info = context.getSharedPreferences("uPrefs", 0);
	}
	
	@Override
	public int getCount() {
		return cntrInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return cntrInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so ids shift whenever an entry is deleted.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		View Vi;
		
		final int index = position;
		
		// convertView is ignored and a new row is inflated on every call, so header and pub
		// layouts never have to be told apart on reuse.
		if(cntrInfos.get(position).getCIFlag() == 1){
			Vi = mInflater.inflate(R.layout.category_row, null);
			
			TextView CityName = (TextView)Vi.findViewById(R.id.catagory_name);
			CityName.setTypeface(MainActivity.dsbFont);
			CityName.setText(cntrInfos.get(position).getCityname());
			
		}else{
			Vi = mInflater.inflate(R.layout.favedit_row, null);
		
			TextView PubName = (TextView)Vi.findViewById(R.id.fav_bar_name);
			PubName.setTypeface(MainActivity.dsbFont);
			PubName.setText(cntrInfos.get(position).getName());
			
			RatingBar RBar = (RatingBar)Vi.findViewById(R.id.fav_ratingbar);
			RBar.setRating(cntrInfos.get(position).getRatings());
			
			TextView RatedNo = (TextView)Vi.findViewById(R.id.total_rating);
			RatedNo.setTypeface(MainActivity.dsFont);
			// The rating count is stored as a string, and parseInt throws NumberFormatException on
			// non-numeric text. Zero shows a fixed text, 1 shows the singular label, and any other
			// count, such as 7, shows "7 " followed by the plural label.
			if(Integer.parseInt(cntrInfos.get(position).getNoOfRatings()) == 0){
				RatedNo.setText(context.getResources().getString(R.string.rating_zero));
			}else if(Integer.parseInt(cntrInfos.get(position).getNoOfRatings()) == 1){
				RatedNo.setText(cntrInfos.get(position).getNoOfRatings()+ " "+context.getResources().getString(R.string.rating_single));
			}else{
				RatedNo.setText(cntrInfos.get(position).getNoOfRatings()+ " "+context.getResources().getString(R.string.rating));
			}
			
			TextView Price = (TextView)Vi.findViewById(R.id.favprice05);
			Price.setTypeface(MainActivity.dsFont);
			// A price of zero or below counts as unknown and leaves the field blank, while 65
			// shows "65 kr".
			if(cntrInfos.get(position).getPrice05() > 0){
				Price.setText(cntrInfos.get(position).getPrice05()+" kr");
			}else{
				Price.setText("");
			}
			
			Button del = (Button)Vi.findViewById(R.id.del);
			del.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					
					// The order keeps the local tables consistent for a later sync. The favorite
					// row is deleted first. Its id is then queued in the deleted table only if it
					// is not already there. Finally, a still-pending inserted record for the same
					// pub is removed.
					DBAdapter db = new DBAdapter(context);
					db.open();
					db.deleteFavorite(cntrInfos.get(index).getId(),info.getString("Uid", null));
					Cursor cdf = db.CheckDeletedFavorite(cntrInfos.get(index).getId(),info.getString("Uid", null));
					if(cdf.getCount() <= 0){
						db.addDeletedFavorite(cntrInfos.get(index).getId(),info.getString("Uid", null));
					}
					cdf.close();
					Cursor cif = db.CheckInsertedFavorite(cntrInfos.get(index).getId(),info.getString("Uid", null));
					if(cif.getCount() > 0){
						db.removeInsertedFavorite(cntrInfos.get(index).getId(),info.getString("Uid", null));
					}
					cif.close();
					db.close();
					
					// index is the position the row had when its view was built, and removing it
					// shifts every later entry down by one.
					cntrInfos.remove(index);
					
					// With one entry left, that entry is removed as well, which empties the list,
					// and the queued deletions are then sent.
					if(cntrInfos.size() == 1){
						cntrInfos.remove(0);
						
						String favIds = "";
				        db.open();
				        Cursor c = db.getAllDeletedFavorite(info.getString("Uid", null));
				        // With no queued rows, favIds stays an empty string and is still passed
				        // on.
				        if(c.getCount() == 1){
				        	favIds += c.getString(0);
				        }else if(c.getCount() > 1){
				        	favIds += c.getString(0);
				        	c.moveToNext();
				        	for(int i = 1; i < c.getCount(); i++){
				        		favIds += ","+c.getString(0);
				        		c.moveToNext();
				        	}
				        }
				        c.close();
				        db.close();
				        
				        // With a valid session, the task reopens Favorite itself in onPostExecute;
				        // otherwise Favorite is reopened here directly.
				        if(FaceBook.facebook.isSessionValid()){
							new PostAdpDelFavId(context, favIds).execute();
						}else{
							Intent myIntent = new Intent(context,Favorite.class);
							Activity3.group.replaceContentView("Favorite", myIntent);
						}
				        
					}else{
						// Removes a header left without pubs, either because the deleted pub was
						// last and a header precedes it, or because it sat between two headers.
						// For example, deleting B at 3 from [Oslo, A, Bergen, B] leaves size 3 ==
						// index, and entry 2 is a header, so Bergen is removed.
						if((cntrInfos.size() == index) && (cntrInfos.get(index-1).getCIFlag() == 1)){
							cntrInfos.remove(index-1);
						}else if((cntrInfos.get(index-1).getCIFlag() == 1) && (cntrInfos.get(index).getCIFlag() == 1)){
							cntrInfos.remove(index-1);
						}
					}
					
					// Visible rows are rebuilt, so each new delete listener captures its row's
					// updated position.
					notifyDataSetChanged();
				}
			});
		}
		return Vi ;
	}
	
	/**
	 * Posts the comma-separated pub ids and the user's id, sent as fb_id, to the
	 * deletefavouritean.html endpoint off the UI thread, keeping the reply in response.
	 */
	class PostAdpDelFavId extends AsyncTask<URL, Integer,Long>{

		String favid; 
		Context context;
		String response;
		
		public PostAdpDelFavId(Context c, String data){
			context = c;
			favid = data;
			Log.v("AsyncTask FavId", ""+favid);
		}
		
		@Override
		protected Long doInBackground(URL... params) {
			
			SharedPreferences info = context.getSharedPreferences("uPrefs", 0);
			
			try{
				DefaultHttpClient hc=new DefaultHttpClient();  
				ResponseHandler<String> res=new BasicResponseHandler();  
				HttpPost postMethod=new HttpPost(Olpriser.server("deletefavouritean.html"));
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	            nameValuePairs.add(new BasicNameValuePair("pub_id", favid));
	            nameValuePairs.add(new BasicNameValuePair("fb_id", info.getString("Uid", null)));
	            postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	
				response = hc.execute(postMethod,res);  
			}
			catch(Exception e){
				e.printStackTrace();
			}
			// The Long result is unused, because onPostExecute reads the response field instead.
			return null;
		}
		
		public void onProgressUpdate(String... progress){
			
		}
		
		protected void onPostExecute(Long result) {
			System.out.println(""+response);
			// A reply containing an <id> tag is taken as acknowledgement, and the whole
			// deleted-favorites queue for the user is cleared. Here info is the enclosing
			// adapter's preferences field, not the local one read in doInBackground.
			if(response != null && response.contains("<id>")){
				DBAdapter db = new DBAdapter(context);
				
				db.open();
				db.clearDeletedFavorite(info.getString("Uid", null));
				db.close();
			}
			// Without the server's answer the deletions stay queued for the next sync.
			Intent myIntent = new Intent(context,Favorite.class);
			Activity3.group.replaceContentView("Favorite", myIntent);
		}
	}
}
