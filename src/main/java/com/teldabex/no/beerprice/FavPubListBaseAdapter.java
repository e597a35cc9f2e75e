/*
 * Read-only counterpart of the editable favorites list: it renders favorite pubs under city header
 * rows with no delete action. Entries with CI flag 1 become headers showing the city name. Other
 * entries show the pub name, rating, rating count and price.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;

public class FavPubListBaseAdapter extends BaseAdapter{
	/**
	 * Static, so every instance of this adapter class reads the list passed to the most recently
	 * constructed one.
	 */
	private static ArrayList<SetGetMethods> cntrInfos;
	private LayoutInflater mInflater;
	Context context;
	
	public FavPubListBaseAdapter(Context context, ArrayList<SetGetMethods> results) {
		cntrInfos = results;
		mInflater = LayoutInflater.from(context);
		this.context = context;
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
		return position;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View Vi;
		
		// A new row is inflated for each position, and convertView is ignored.
		if(cntrInfos.get(position).getCIFlag() == 1){
			Vi = mInflater.inflate(R.layout.category_row, null);
			
			TextView CityName = (TextView)Vi.findViewById(R.id.catagory_name);
			CityName.setTypeface(MainActivity.dsbFont);
			CityName.setText(cntrInfos.get(position).getCityname());
			
		}else{
			Vi = mInflater.inflate(R.layout.category_item_row, null);
			
			TextView PubName = (TextView)Vi.findViewById(R.id.fav_bar_name);
			PubName.setTypeface(MainActivity.dsbFont);
			
			RatingBar RBar = (RatingBar)Vi.findViewById(R.id.fav_ratingbar);
			
			TextView RatedNo = (TextView)Vi.findViewById(R.id.total_rating);
			RatedNo.setTypeface(MainActivity.dsFont);
			
			TextView Price = (TextView)Vi.findViewById(R.id.favprice05);
			Price.setTypeface(MainActivity.dsFont);
			
			PubName.setText(cntrInfos.get(position).getName());
			
			RBar.setRating(cntrInfos.get(position).getRatings());
			
			// The rating count is parsed from a string: 0 gets a fixed text, 1 the singular label,
			// and any other number is followed by the plural label.
			if(Integer.parseInt(cntrInfos.get(position).getNoOfRatings()) == 0){
				RatedNo.setText(context.getResources().getString(R.string.rating_zero));
			}else if(Integer.parseInt(cntrInfos.get(position).getNoOfRatings()) == 1){
				RatedNo.setText(cntrInfos.get(position).getNoOfRatings()+ " "+context.getResources().getString(R.string.rating_single));
			}else{
				RatedNo.setText(cntrInfos.get(position).getNoOfRatings()+ " "+context.getResources().getString(R.string.rating));
			}
			
			// A price of 0 or less leaves the field blank, while 48 shows "48 kr".
			if(cntrInfos.get(position).getPrice05() > 0){
				Price.setText(cntrInfos.get(position).getPrice05() + " kr");
			}else{
				Price.setText("");
			}
		}
		return Vi ;
	}
}
