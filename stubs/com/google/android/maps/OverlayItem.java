// Stand-in for Google Maps API v1's OverlayItem: a point with title, snippet and marker.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

public class OverlayItem
{
	private final GeoPoint point;
	private final String title;
	private final String snippet;
	private Drawable marker;

	public OverlayItem(GeoPoint point, String title, String snippet)
	{
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint()
	{
		return point;
	}

	public String getTitle()
	{
		return title;
	}

	public Drawable getMarker(int stateBitset)
	{
		return marker;
	}

	public void setMarker(Drawable marker)
	{
		this.marker = marker;
	}
}
