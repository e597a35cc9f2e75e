/*
 * Shows markers on the Kart map and one popup for the tapped marker. Callers add markers with
 * addItem and then call callpopulate, so the ItemizedOverlay base rebuilds its items from size and
 * createItem. A marker tap replaces the shared popup, fills it from the comma-separated item
 * title, and wires its button to Kart, PurchaseAccess or Information depending on type and
 * CountryPrefs. A tap that hits no marker removes the popup.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

public class KartMapItemizedOverlay extends ItemizedOverlay<OverlayItem>
{
	 
/**
 * Kept in addItem order; indices that the base class passes to createItem and onTap point into
 * this list.
 */
protected ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
Context mContext;
MapView.LayoutParams mapParams;
/**
 * Static, so all instances share one popup; onTap removes the old view before adding a new one.
 */
static  View popupview;
LayoutInflater inflater;
int type;
SharedPreferences lPref;


public KartMapItemizedOverlay(Context context, int Type)
{
super((Drawable) null);
mContext = context;
type=Type;

inflater = (LayoutInflater)mContext.getSystemService(
		Context.LAYOUT_INFLATER_SERVICE);
lPref = mContext.getSharedPreferences("CountryPrefs", 0);

}

@Override
protected OverlayItem createItem(int index)
{
return mOverlays.get(index);
}

public int size()
{
return mOverlays.size();
}

@Override
protected boolean onTap(int index)
{	
	Log.v("Inside","onTap");

    OverlayItem item = mOverlays.get(index);
	Kart.mapView.removeView(popupview);
	
	popupview = inflater.inflate(R.layout.map_popup, null);
	
		// Lifts the popup above the marker by an amount that follows screen width: 240 gives -29,
		// 320 gives -38, and 480 or any other width gives -57.
		switch(Kart.width)
	{
		case 240: mapParams = new MapView.LayoutParams(
			MapView.LayoutParams.WRAP_CONTENT, 
			MapView.LayoutParams.WRAP_CONTENT, 
			item.getPoint(), 0, -29,
			MapView.LayoutParams.BOTTOM_CENTER);
		break;
	
		case 320: mapParams = new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, 
				MapView.LayoutParams.WRAP_CONTENT, 
				item.getPoint(), 0, -38,
				MapView.LayoutParams.BOTTOM_CENTER);
		break;
	
		default:
		case 480: mapParams = new MapView.LayoutParams(
			MapView.LayoutParams.WRAP_CONTENT, 
			MapView.LayoutParams.WRAP_CONTENT, 
			item.getPoint(), 0, -57,
			MapView.LayoutParams.BOTTOM_CENTER);
		break;
	}
		
	TextView name = (TextView) popupview.findViewById(R.id.barname);
	name.setTypeface(MainActivity.dsbFont);
	
	RatingBar rbar = (RatingBar) popupview.findViewById(R.id.popuprbar);
	
	TextView noofrating = (TextView) popupview.findViewById(R.id.poptotalrating);
	noofrating.setTypeface(MainActivity.dsFont);
	
	Button btn = (Button) popupview.findViewById(R.id.frwrdbtn);		
	
	// The title needs at least "city,country". Type 2 with a CountryPrefs entry also reads the
	// rating at index 2 and the count at 3, and its button reads the bar id at 4, e.g.
	// "Oslo,Norway,4.5,12,77".
	String info[] = item.getTitle().split(",");
	String city = info[0];
	String country = info[1];
	
	if(type==1)
	{
		name.setText(info[0]);
		rbar.setVisibility(View.GONE);
		noofrating.setVisibility(View.GONE);
	}
	else if(type==2)
	{
		if(lPref.getString(country, null)==null)
		{
			name.setText(info[0]);
			rbar.setVisibility(View.GONE);
			noofrating.setVisibility(View.GONE);
		}
		else
		{
			name.setText(info[0]);
			rbar.setRating(Float.valueOf(info[2]));
			noofrating.setText(info[3]+" "+mContext.getResources().getString(R.string.rating));
		}
		
	}
	
	btn.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if(type==1)
			{
				Intent myIntent = new Intent(mContext, Kart.class);
				 Kart.viewFlag = 2;
				 Kart.city = city;
				 Activity2.group.replaceContentView("Kart", myIntent);		
			}
			else if(type==2)
			{
				if(lPref.getString(country, null)==null)
				{
					DBAdapter db = new DBAdapter(mContext);
					db.open();
					// The country is quoted by sqlEscapeString; columns 0 and 1 of the match give
					// PurchaseAccess its id and title, and no matching row means the button does
					// nothing.
					Cursor c = db.getCountryId(DatabaseUtils.sqlEscapeString(country));
					if(c.getCount()>0)
					{
						Intent myIntent = new Intent(mContext, PurchaseAccess.class);
						
						PurchaseAccess.id = Integer.parseInt(c.getString(0));
						PurchaseAccess.Title = c.getString(1);
						PurchaseAccess.BarId = Integer.parseInt(info[4]);
						
						Activity2.group.replaceContentView("PurchaseAccess", myIntent);
					}
					c.close();
					db.close();
				}
				else
				{
					 Intent myIntent = new Intent(mContext, Information.class);
					 Information.Bar_id = Integer.parseInt(info[4]);
					 Information.cameFromFlag = 3;
					 Activity2.group.replaceContentView("Information", myIntent);
				}
			}
			
		}
	});

	// BOTTOM_CENTER puts the popup's bottom middle at the item point, shifted by the offset chosen
	// above.
	Kart.mapView.addView(popupview, mapParams);

	return true;
	
}

public void addItem(GeoPoint p, String Title, String Snippet, int markerResId) 

{
mOverlays.add(new CustomItem(p, Title, Snippet,
getMarker(markerResId)));
}

class CustomItem extends OverlayItem {
Drawable marker = null;

CustomItem(GeoPoint pt, String name, String snippet,
Drawable marker) {
super(pt, name, snippet);

this.marker = marker;
}

@Override
public Drawable getMarker(int stateBitset) {
setMarker(marker);
return(marker);
}
}

/**
 * Sets bounds so the image is centered horizontally with its bottom edge on the point, e.g. a
 * 20x30 image gives (-10, -30, 10, 0).
 */
private Drawable getMarker(int resource) {
Drawable marker = mContext.getResources()
.getDrawable(resource);
int w = marker.getIntrinsicWidth();
int h = marker.getIntrinsicHeight();
marker.setBounds(-w / 2, -h, w / 2, 0);
boundCenterBottom(marker);
return marker;
}

/**
 * Exposes the protected populate; call it after adding items, because addItem does not call it.
 */
public void callpopulate()
{
populate();
}

@Override
public boolean onTap(GeoPoint p, MapView mapView) {
		
		// The base returns false when no marker was hit, and then the popup is removed; true is
		// returned in every case, so the tap stops here.
		boolean val = super.onTap(p,mapView);
		Log.v("Inside Double Parameter onTap","Yes");
		
		if(!val){
			Kart.mapView.removeView(popupview);
		}
		
		return true;
}


}
