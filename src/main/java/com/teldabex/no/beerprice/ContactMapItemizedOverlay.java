/*
 * Holds the markers of a map overlay in mOverlays. addOverlay only appends, so callpopulate must
 * follow the additions. Its populate() makes the overlay read size() and then createItem(i) for
 * each index.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * The bar's marker on the contact screen's map. Tapping it does nothing.
 */
public class ContactMapItemizedOverlay extends ItemizedOverlay<OverlayItem>
{
	protected ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
	Context mContext;

	public ContactMapItemizedOverlay(Drawable defaultMarker, Context context)
	{
		// boundCenterBottom puts the marker's bottom centre on the item's point.
		super(boundCenterBottom(defaultMarker));
		mContext = context;
	}

	@Override
	protected OverlayItem createItem(int i)
	{
		return mOverlays.get(i);
	}

	public int size()
	{
		return mOverlays.size();
	}

	public void addOverlay(OverlayItem overlay)
	{
		mOverlays.add(overlay);
	}

	public void callpopulate()
	{
		this.populate();
	}
}
