/*
 * Turns CityList's rows into list items. Position 0 uses a single-line near-me layout showing the
 * item's name; every other position uses the country-city row showing its city name. The row list
 * is kept in a static field, so every instance reads the list given to the most recently
 * constructed adapter.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CityListBaseAdapter extends BaseAdapter
{
	private static ArrayList<SetGetMethods> cntrInfos;
	private LayoutInflater mInflater;
	Context context;
    public CityListBaseAdapter(Context context, ArrayList<SetGetMethods> results)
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
    public long getItemId(int position) 
    {
        // Returning the position lets getView spot row 0 through getItemId.
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	View v;
    	if(getItemId(position)==0)//If Item is at zero position
    	{
    		// Each call inflates a new row and never reuses convertView, so the two row layouts
    		// are never swapped through recycling.
    		v=mInflater.inflate(R.layout.city_list_row_one, null);
    		TextView nmtxt=(TextView)v.findViewById(R.id.rowonetxt);
    		nmtxt.setTypeface(MainActivity.dsFont);
        	nmtxt.setText(cntrInfos.get(position).getName());
    	}
    	else
    	{
	    	v = mInflater.inflate(R.layout.country_city_row, null);
	    	TextView ctxt=(TextView)v.findViewById(R.id.countryrowtxt);
	    	ctxt.setTypeface(MainActivity.dsFont);
	    	ctxt.setText(cntrInfos.get(position).getCityname());
    	}
    	return v;
    }
}
