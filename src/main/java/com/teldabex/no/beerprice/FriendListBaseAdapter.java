/*
 * Feeds a list view with one row per SetGetMethods record, showing each record's getFBName() text
 * in the friends_list_row layout. A row view is inflated only when no recycled view is offered;
 * its ViewHolder is kept as the view's tag, so later calls only look up the TextView holder and
 * rebind the text.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FriendListBaseAdapter extends BaseAdapter 
{
	Context context;
	
    private LayoutInflater mInflater;
 
    /**
     * Static, so building another adapter replaces the list that every existing instance reads;
     * counts and rows come from the latest list passed in.
     */
    private static ArrayList<SetGetMethods> cntrInfos;
 
    public FriendListBaseAdapter(Context context,ArrayList<SetGetMethods> results) 
    {
        cntrInfos = results;
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }
 
    @Override
    public 
    int getCount() 
    {        
        return cntrInfos.size();
    }
 
    @Override
    public Object getItem(int position) 
    {
        return cntrInfos.get(position);
    }
 
    @Override
    public long getItemId(int position) 
    {
        // The position doubles as the id, so an id follows the slot, not the record, when the list
        // changes.
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        ViewHolder holder;
     
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.friends_list_row, null);
            holder = new ViewHolder();
            holder.FriendName = (TextView) convertView.findViewById(R.id.friend_name_txt);
            holder.FriendName.setTypeface(MainActivity.dsFont);
            convertView.setTag(holder);
        }
        else 
        {
            holder = (ViewHolder) convertView.getTag();
        }
 
        holder.FriendName.setText(cntrInfos.get(position).getFBName());
 
        return convertView;
    }
    static class ViewHolder 
    {
    	TextView FriendName;
    }
}
