/*
 * Adapts a list of SetGetMethods bars to rows showing the name, the rating, the rating-count text
 * and, when flag is 1, the distance in km. The displayed list is the caller's own list held in a
 * static field, while filter keeps a copy taken at construction. filter(CharSequence) refills the
 * displayed list from that copy by case-insensitive name match. Because the displayed list is
 * shared, filtering also changes the caller's list and affects every instance.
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

public class NearMeBaseAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	Context context;
	int flag;
	ArrayList<SetGetMethods> filter = new ArrayList<SetGetMethods>();
	/**
	 * Static, so the last adapter constructed sets the list that all instances show.
	 */
	private static ArrayList<SetGetMethods> cntrInfos;

    public NearMeBaseAdapter(Context context,ArrayList<SetGetMethods> results,int flag) {
    	cntrInfos = results;
    	filter.clear();
    	filter.addAll(cntrInfos);
		mInflater = LayoutInflater.from(context);
        this.context = context;
        this.flag = flag;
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
	        ViewHolder holder;
	        // Rows are inflated once and their child views cached in a ViewHolder tag; recycled
	        // rows reuse those views.
	        if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.nearme_row, null);
	            holder = new ViewHolder();
	            
	            holder.PubName = (TextView) convertView.findViewById(R.id.nmpubname);
	            holder.PubName.setTypeface(MainActivity.dsbFont);
	            holder.Rating = (RatingBar) convertView.findViewById(R.id.nmratingBar);
	            holder.RatedNo = (TextView) convertView.findViewById(R.id.nmratedno);
	            holder.RatedNo.setTypeface(MainActivity.dsFont);
	            holder.Distance = (TextView) convertView.findViewById(R.id.nmdistance);
	            holder.Distance.setTypeface(MainActivity.dsFont);
	            
	            convertView.setTag(holder);
	        } 
	        else {
	            holder = (ViewHolder) convertView.getTag();
	        }	
			holder.PubName.setText(cntrInfos.get(position).getName());
			holder.Rating.setRating(Float.valueOf(cntrInfos.get(position).getRatings()));
			// Count text: 0 uses rating_zero, 1 gives "1 " plus rating_single, and any other
			// number gives that number plus rating.
			if (Integer.parseInt(cntrInfos.get(position).getNoOfRatings()) == 0)
			{
				holder.RatedNo.setText(context.getResources().getString(R.string.rating_zero));
			} else if (Integer.parseInt(cntrInfos.get(position).getNoOfRatings()) == 1)
			{
				holder.RatedNo.setText(cntrInfos.get(position).getNoOfRatings()+" "+context.getResources().getString(R.string.rating_single)); 
			} else
			{
				holder.RatedNo.setText(cntrInfos.get(position).getNoOfRatings()+" "+context.getResources().getString(R.string.rating));
			}
			// The distance is divided by 1000 and shown in km to one decimal. Flag 2 blanks it,
			// and any other flag leaves a recycled row's old text.
			double d = cntrInfos.get(position).getDistance()/1000;
			if(flag==1)
			{
				holder.Distance.setText(round(d,1)+" km");
			}
			else if(flag==2)
			{
				holder.Distance.setText("");
			}
			return convertView;
		}
	    
	    /**
	     * Scales by 10^places, rounds half up with Math.round, then scales back; e.g. round(1.537,
	     * 1) turns 15.37 into 15 and returns 1.5.
	     */
	    public double round(double value, int places) {
	        if (places < 0) throw new IllegalArgumentException();

	        long factor = (long) Math.pow(10, places);
	        long tmp = Math.round(value * factor);
	        return (double) tmp / factor;
	    }
	    
	    public void filter(CharSequence charsequence)
	    {
	        // A non-empty query keeps only entries with a non-empty name that contains it,
	        // ignoring case. An empty query restores the full copy. In both cases the list view is
	        // notified.
	        if(!charsequence.toString().equals("")&&charsequence.toString()!=null)
	        {
	        	ArrayList<SetGetMethods> filtered = new ArrayList<SetGetMethods>();
		        
	        	for(int i=0;i<filter.size();i++)
	        	{
	        		if(filter.get(i).getName()!=null&&!filter.get(i).getName().equals(""))
		          	if(filter.get(i).getName().toLowerCase().contains(charsequence.toString().toLowerCase()))   
		          	{
		                filtered.add(filter.get(i));
		        	}
		         }
	        	Log.v("",filtered.size()+"");
				cntrInfos.clear();
				cntrInfos.addAll(filtered);
				notifyDataSetChanged();         
	      	   }
	        else
	        {
	        	cntrInfos.clear();
				cntrInfos.addAll(filter);
				notifyDataSetChanged();
	        }
	     }

		static class ViewHolder {
	        TextView PubName;
	        RatingBar Rating;
	        TextView RatedNo;
	        TextView Distance;
	    }
}
