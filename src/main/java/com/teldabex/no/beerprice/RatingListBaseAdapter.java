/*
 * Binds a list of SetGetMethods reviews to inflated rows, each showing a title, a rating bar, an
 * author line and a comment on alternating gray backgrounds. Row views are reused through a
 * ViewHolder stored in each view's tag.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class RatingListBaseAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list directly, so later changes to that list show up in getCount and
	 * getView.
	 */
	private ArrayList<SetGetMethods> cntrInfos;
		Context context;
	private LayoutInflater mInflater;

	public RatingListBaseAdapter(Context context, ArrayList<SetGetMethods> results) {
		cntrInfos = results;
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}

		public int getCount() {
		return cntrInfos.size();
	}

	public Object getItem(int position) {
		return cntrInfos.get(position);
	}

	/**
	 * The position doubles as the id, and getView uses this value to alternate the row colors.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its child views are looked up only when there is no recycled
		// view; otherwise the cached holder is read from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.rating_list_row, null);
			holder = new ViewHolder();
			holder.rl = (RelativeLayout) convertView.findViewById(R.id.rating_list_row);
			holder.TitleName = (TextView) convertView.findViewById(R.id.rvtitle);
			holder.TitleName.setTypeface(MainActivity.dsbFont);
			
			holder.RBar = (RatingBar) convertView.findViewById(R.id.rvratingBar);
			holder.Username = (TextView) convertView.findViewById(R.id.username);
			holder.Username.setTypeface(MainActivity.dsFont);
			holder.Usercmnt = (TextView) convertView.findViewById(R.id.usercmnt);
			holder.Usercmnt.setTypeface(MainActivity.dsFont);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Even positions (0, 2, 4) get the light gray drawable and odd ones get the deep gray.
		// Both drawables are looked up by name at runtime, and getIdentifier returns 0 when the
		// name is not found.
		if(getItemId(position)%2==0) {
			int resid = 0;
			resid = context.getResources().getIdentifier("review_list_lightgray", "drawable", context.getPackageName());
			holder.rl.setBackgroundResource(resid);
		} else {
			int resid = 0;
			resid = context.getResources().getIdentifier("review_list_deepgray", "drawable", context.getPackageName());
			holder.rl.setBackgroundResource(resid);
		}
		holder.TitleName.setText(cntrInfos.get(position).getTitle());
		holder.RBar.setRating(cntrInfos.get(position).getRatings());
		// Joins the translated "by" string, a space and the username, for example "by" plus " "
		// plus "anna".
		holder.Username.setText(context.getResources().getString(R.string.by_translate)+" "+cntrInfos.get(position).getUsername());
		holder.Usercmnt.setText(cntrInfos.get(position).getComment());
		
		return convertView;
	}

	static class ViewHolder {
		TextView TitleName,Username,Usercmnt;
		RatingBar RBar;
		RelativeLayout rl;
	}
}
