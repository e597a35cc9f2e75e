/*
 * Turns the country rows built by CountryList into list items, choosing the layout from each row's
 * lock value. A lock of 1 gets the country_city_row layout, and any other value gets the
 * country_row_unlock layout. Only the names Norge, Danmark and Sverige are given display text,
 * taken from string resources. Any other name leaves the row's text as the layout defines it.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CountryListBaseAdapter extends BaseAdapter 
{
	/**
	 * Backing list, the same object the caller passes in; counts and items come straight from it.
	 */
	private static ArrayList<SetGetMethods> cntrInfos;
	private LayoutInflater mInflater;
	
	Context context;

	public CountryListBaseAdapter(Context context, ArrayList<SetGetMethods> results)
	{
		cntrInfos = results;
		mInflater = LayoutInflater.from(context);
		this.context=context;
	}

	public int getCount()
	{
		return cntrInfos.size();
	}
	
	public Object getItem(int position)
	{
		return cntrInfos.get(position);
	}
	
	/**
	 * The row position doubles as its id, while the database id stays inside the SetGetMethods
	 * object.
	 */
	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{	
		// convertView is not reused; each call inflates a fresh row for the layout its lock value
		// selects.
		View v=null;
		
		if(cntrInfos.get(position).getLock()==1)
		{
			v = mInflater.inflate(R.layout.country_city_row, null);
			
			TextView CountryName = (TextView) v.findViewById(R.id.countryrowtxt);
			CountryName.setTypeface(MainActivity.dsFont);
			
			// Names are matched exactly, case-sensitive, and each one is shown as its resource
			// text; for example, Norge shows R.string.nor.
			if(cntrInfos.get(position).getCountry().equals("Norge"))
	    	{
				CountryName.setText(context.getResources().getString(R.string.nor));
	    	}
			else if(cntrInfos.get(position).getCountry().equals("Danmark"))
			{
				CountryName.setText(context.getResources().getString(R.string.den));
			}
			else if(cntrInfos.get(position).getCountry().equals("Sverige"))
			{
				CountryName.setText(context.getResources().getString(R.string.swe));
			}
		}
		else
		{
			v = mInflater.inflate(R.layout.country_row_unlock, null);
			
			TextView CountryName = (TextView) v.findViewById(R.id.country_row_ul_txt1);
			CountryName.setTypeface(MainActivity.dsFont);
			
			if(cntrInfos.get(position).getCountry().equals("Norge"))
	    	{
				CountryName.setText(context.getResources().getString(R.string.nor));
	    	}
			else if(cntrInfos.get(position).getCountry().equals("Danmark"))
			{
				CountryName.setText(context.getResources().getString(R.string.den));
			}
			else if(cntrInfos.get(position).getCountry().equals("Sverige"))
			{
				CountryName.setText(context.getResources().getString(R.string.swe));
			}
			
			// The second text field of a locked row only gets the font here; this method does not
			// set its text.
			TextView CountryPrice = (TextView) v.findViewById(R.id.country_row_ul_txt2);
			CountryPrice.setTypeface(MainActivity.dsFont);
		}
		
		return v;
	}
}
