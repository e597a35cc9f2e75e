/*
 * Adapter that shows one localized country name per entry, inflating a new country_city_row for
 * every position.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FavoriteCountryAdapter extends BaseAdapter{
	/**
	 * Static, so all instances of this adapter class share the list passed to the most recently
	 * built one.
	 */
	private static ArrayList<SetGetMethods> cntrInfos;
	private LayoutInflater mInflater;
	Context context;
	
	public FavoriteCountryAdapter(Context context,ArrayList<SetGetMethods> results) {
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
		
		Vi = mInflater.inflate(R.layout.country_city_row, null);
			
		TextView CountryName = (TextView)Vi.findViewById(R.id.countryrowtxt);
		CountryName.setTypeface(MainActivity.dsFont);
		
		// Only Norge, Danmark and Sverige map to string resources. Any other country leaves the
		// row's text as the layout defines it.
		if(cntrInfos.get(position).getCountry().equals("Norge")){
			CountryName.setText(context.getResources().getString(R.string.nor));
		}else if(cntrInfos.get(position).getCountry().equals("Danmark")){
			CountryName.setText(context.getResources().getString(R.string.den));
		}else if(cntrInfos.get(position).getCountry().equals("Sverige")){
			CountryName.setText(context.getResources().getString(R.string.swe));
		}
		return Vi ;
	}
}
