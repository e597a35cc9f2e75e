/*
 * Adapts the FAQ rows to list items with view reuse: a row is inflated only when convertView is
 * null, and its text view is kept in a ViewHolder tag so that a reused row only gets new text.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FaqBaseAdapter extends BaseAdapter 
{
	private static ArrayList<SetGetMethods> cntrInfos;
	private LayoutInflater mInflater;
	Context context;

	public FaqBaseAdapter(Context context, ArrayList<SetGetMethods> results)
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
		// The row position doubles as its id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{	
		ViewHolder holder;
		
		
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.faq_row, null);
			holder = new ViewHolder();
			holder.FaqName = (TextView) convertView.findViewById(R.id.countryrowtxt);	
			holder.FaqName.setTypeface(MainActivity.dsFont);
			convertView.setTag(holder);
		}
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Set on every call, for new and reused rows alike, so a recycled row never shows the
		// previous question.
		holder.FaqName.setText(cntrInfos.get(position).getName());
		
		return convertView;
	}
	static class ViewHolder 
	{
		/**
		 * Text view looked up once per inflated row and reused through the tag.
		 */
		TextView FaqName;
	}
}
