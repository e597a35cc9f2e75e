// Stand-in for Google Maps API v1's ItemizedOverlay: keeps the items populate() collects and
// turns a tap on a map point into onTap(index) for the item there; draws nothing.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay
{
	/** How far from a pin, in screen pixels at the map's zoom, a tap still hits it. */
	private static final int HIT_PIXELS = 16;

	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker)
	{
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate()
	{
		items.clear();
		for (int i = 0; i < size(); i++)
		{
			items.add(createItem(i));
		}
	}

	protected static Drawable boundCenterBottom(Drawable balloon)
	{
		int w = balloon.getIntrinsicWidth();
		int h = balloon.getIntrinsicHeight();
		balloon.setBounds(-w / 2, -h, w - w / 2, 0);
		return balloon;
	}

	protected boolean onTap(int index)
	{
		return false;
	}

	/**
	 * Finds the populated item nearest to p within HIT_PIXELS at the map's zoom level (256-pixel
	 * tiles, 2^zoom of them around the world) and returns onTap(index); false if none is there.
	 */
	@Override
	public boolean onTap(GeoPoint p, MapView mapView)
	{
		double tolerance = HIT_PIXELS * 360e6 / (256.0 * Math.pow(2, mapView.getZoomLevel()));
		int hit = -1;
		double best = 0;
		for (int i = 0; i < items.size(); i++)
		{
			GeoPoint q = items.get(i).getPoint();
			double dLat = Math.abs((double) q.getLatitudeE6() - p.getLatitudeE6());
			double dLon = Math.abs((double) q.getLongitudeE6() - p.getLongitudeE6());
			double d = Math.max(dLat, dLon);
			if (d <= tolerance && (hit == -1 || d < best))
			{
				hit = i;
				best = d;
			}
		}
		return hit != -1 && onTap(hit);
	}
}
