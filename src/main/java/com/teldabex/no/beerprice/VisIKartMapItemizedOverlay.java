/*
 * Holds map pins for the bar map screen and shows a popup with bar name, rating and rating count
 * when a pin is tapped. Items are added with addOverlay and then published by callpopulate, which
 * the map library needs before it calls size and createItem. The popup view is static, so all
 * instances share one popup and tapping any pin replaces the previous one, while tapping empty map
 * removes it. Pins of type 1 carry their data in the title as "name,rating,count"; other types
 * show zeros.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

public class VisIKartMapItemizedOverlay extends ItemizedOverlay<OverlayItem> {
	
	protected ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
	Context mContext;
	LayoutInflater inflater;
	MapView.LayoutParams mapParams;
	static View popupview;
	/**
	 * 1 marks a bar pin whose title is parsed in onTap; any other value shows placeholder zeros.
	 */
	int type;
	
	public VisIKartMapItemizedOverlay(Drawable defaultMarker, Context context,int Type) {
		  super(boundCenterBottom(defaultMarker));
		  mContext = context;
		  type = Type;
		  inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	protected OverlayItem createItem(int i) {
		  return mOverlays.get(i);
	}

	public int size() {
		  return mOverlays.size();
	}

	@Override
	protected boolean onTap(int index) {
		  Log.v("Inside","onTap");
		  OverlayItem item = mOverlays.get(index);
		  VisIKart.mapView.removeView(popupview);
		  popupview = inflater.inflate(R.layout.map_popup, null, false);	  
		  
		  //getting popup position based on view size
		  switch(VisIKart.width){
		  case 240:
			  mapParams = new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, item.getPoint(), 0,-29, MapView.LayoutParams.BOTTOM_CENTER);
			  break;
		  case 320:
			  mapParams = new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, item.getPoint(), 0,-38, MapView.LayoutParams.BOTTOM_CENTER);
			  break;
		  default:
		  case 480:
			  mapParams = new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, item.getPoint(), 0,-57, MapView.LayoutParams.BOTTOM_CENTER);
			  break;
		  }
		  
		  String title;
		  String[] info; 
		  if(type == 1){
			  //getting bar information from item title
			  title = item.getTitle();
			  // A title such as "Bar,4.5,12" yields name "Bar", rating 4.5 and "12 " followed by
			  // the rating label.
			  info = title.split(",");
		  }
		  else{
			  //the user's own pin carries no bar information
			  info = new String[]{"0","0","0"};
		  }
		  
		  //assigning customized font to the selected bar name
		  TextView barname = (TextView) popupview.findViewById(R.id.barname);
		  barname.setTypeface(MainActivity.dsbFont);
		  barname.setText(info[0]);
		  
		  //setting bar ratings to rating bar
		  RatingBar rbar = (RatingBar) popupview.findViewById(R.id.popuprbar);
		  rbar.setRating(Float.valueOf(info[1]));
		  
		  //setting font for the total rating number
		  TextView noofrating = (TextView) popupview.findViewById(R.id.poptotalrating);
		  noofrating.setTypeface(MainActivity.dsFont);
		  noofrating.setText(info[2] + " " + mContext.getResources().getString(R.string.rating));
		  
		  //hiding the forward btn
		  Button frwrdbtn = (Button) popupview.findViewById(R.id.frwrdbtn);
		  frwrdbtn.setVisibility(View.GONE);
		  
		  VisIKart.mapView.addView(popupview , mapParams);

		  return true;
	}
		
	public void addOverlay(OverlayItem overlay) {
		mOverlays.add(overlay);
	}
	

	public void callpopulate(){
		this.populate();
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView){
		boolean val = super.onTap(p, mapView);
		Log.v("Inside Double Parameter onTap","Yes");
		// super.onTap returns false when no pin was hit, so the open popup is removed; returning
		// true always consumes the tap.
		if(!val){
			VisIKart.mapView.removeView(popupview);	
		}
		return true;
	}
}
