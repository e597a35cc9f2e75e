/*
 * List adapter for pub rows. Its flag picks the row layout and what the right-hand text shows: 1
 * the half-litre price, 2 the brand count, 3 the rating, 4 the favourite count on the friends
 * layout. Rows are recycled through a tagged view holder. filter rebuilds the shown list in place
 * from a snapshot taken at construction, matching names by case-insensitive substring.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;

public class PubListBaseAdapter extends BaseAdapter 
{
	/**
	 * The caller's list itself, not a copy; filter clears and refills it, so the caller sees the
	 * filtered contents too.
	 */
	private ArrayList<SetGetMethods> cntrInfos;
	/**
	 * A snapshot of the list as it was at construction; items the caller adds later are never
	 * matched by filter.
	 */
	ArrayList<SetGetMethods> filter = new ArrayList<SetGetMethods>();
	private LayoutInflater mInflater;
	Context context;
	/**
	 * The flag is fixed for the adapter's life, so a recycled view always has the layout this
	 * adapter inflates.
	 */
	int flag;
	public PubListBaseAdapter(Context context,ArrayList<SetGetMethods> results,int type)
	{
		cntrInfos = results;
		filter.clear();
		filter.addAll(cntrInfos);
		mInflater = LayoutInflater.from(context);
		this.context=context;
		flag=type;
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
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		// A new row inflates the layout for the flag and stores its holder in the view's tag; a
		// recycled row reuses that holder.
		if (convertView == null) 
		{
			holder = new ViewHolder();
			if(flag!=4)
			{
				convertView = mInflater.inflate(R.layout.nearme_row, null);
				holder.PubName = (TextView) convertView.findViewById(R.id.nmpubname);
				holder.PubName.setTypeface(MainActivity.dsbFont);
				holder.Rating = (RatingBar)convertView.findViewById(R.id.nmratingBar);
				holder.RatedNo = (TextView)convertView.findViewById(R.id.nmratedno);
				holder.RatedNo.setTypeface(MainActivity.dsFont);
				holder.righttxt = (TextView)convertView.findViewById(R.id.nmdistance);	
				holder.righttxt.setTypeface(MainActivity.dsFont);
			}
			else
			{
				convertView = mInflater.inflate(R.layout.friends_row, null);
				holder.PubName = (TextView) convertView.findViewById(R.id.frndpubname);
				holder.PubName.setTypeface(MainActivity.dsbFont);	
				holder.Rating = (RatingBar)convertView.findViewById(R.id.frndratingbar);
				holder.RatedNo = (TextView)convertView.findViewById(R.id.frndratedno);
				holder.RatedNo.setTypeface(MainActivity.dsFont);
				holder.righttxt = (TextView)convertView.findViewById(R.id.frndsnumber);
				holder.righttxt.setTypeface(MainActivity.dsbFont);

			}
			convertView.setTag(holder);
		}
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.PubName.setText(cntrInfos.get(position).getName());
		holder.Rating.setRating(cntrInfos.get(position).getRatings());

		// The rating count is stored as text and parsed: 0 shows the zero-ratings string, 1 shows
		// "1 " plus the singular word, and any other value such as 5 shows "5 " plus the plural
		// word; text that is not a number throws NumberFormatException.
		if(Integer.parseInt(cntrInfos.get(position).getNoOfRatings())==0)
			holder.RatedNo.setText(context.getResources().getString(R.string.rating_zero));
		else if(Integer.parseInt(cntrInfos.get(position).getNoOfRatings())==1)
			holder.RatedNo.setText(cntrInfos.get(position).getNoOfRatings()+" "+context.getResources().getString(R.string.rating_single));
		else
			holder.RatedNo.setText(cntrInfos.get(position).getNoOfRatings()+" "+context.getResources().getString(R.string.rating));

		if(flag==1)
		{
			// A price of zero or less shows an empty cell rather than "0 kr".
			if(cntrInfos.get(position).getPrice05()>0)
				holder.righttxt.setText(cntrInfos.get(position).getPrice05()+" kr");	
			else
				holder.righttxt.setText("");	
		}
		else if(flag==2)
		{
			if(cntrInfos.get(position).getTotalBrand()>0)
				holder.righttxt.setText(Integer.toString(cntrInfos.get(position).getTotalBrand()));	
			else
				holder.righttxt.setText("");	
		}
		else if(flag==3)
		{
			// The rating is truncated to three characters, not rounded: 3.79 becomes "3.7" and 4.0
			// stays "4.0".
			if(cntrInfos.get(position).getRatings()>0)
				holder.righttxt.setText((Float.toString(cntrInfos.get(position).getRatings()).trim()).substring(0,3));	
			else
				holder.righttxt.setText("");
		}
		else if(flag==4)
		{
			// Unlike the other modes, the favourite count is shown even when it is 0.
			holder.righttxt.setText(Integer.toString(cntrInfos.get(position).getNoOfFavorite()));	
		}
		return convertView;
	}

	static class ViewHolder 
	{
		TextView PubName,RatedNo,righttxt;
		RatingBar Rating;
	}

	public void filter(CharSequence text)
	{
		// Empty text restores the full snapshot.
		if(text.toString().equals("") || text.toString() == null)
		{
			cntrInfos.clear();
			cntrInfos.addAll(filter);
			notifyDataSetChanged();
		}
		else
		{
			ArrayList<SetGetMethods> temp = new ArrayList<SetGetMethods>();
			for(int i=0;i<filter.size();i++)
			{
				// Case-insensitive substring match: "pub" keeps "The Pub Corner".
				if(filter.get(i).getName().toLowerCase().contains(text.toString().toLowerCase()))
				{
					temp.add(filter.get(i));
				}
			}
			Log.v("",temp.size()+"");
			// The shown list is replaced in place, then the view is told to redraw.
			cntrInfos.clear();
			cntrInfos.addAll(temp);
			notifyDataSetChanged();
		}
	}
}
