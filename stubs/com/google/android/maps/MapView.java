// Stand-in for Google Maps API v1's MapView: a ViewGroup that keeps its overlays, controller,
// centre and zoom level and holds child views (popups); loads no tiles and draws no map.
// tap(GeoPoint) hands a tap on a map point to the overlays, as a finger tap on the real map does.
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup
{
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	GeoPoint center = new GeoPoint(0, 0);
	int zoomLevel = 1;

	public MapView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setBuiltInZoomControls(boolean on)
	{
	}

	public void setStreetView(boolean on)
	{
	}

	public int getZoomLevel()
	{
		return zoomLevel;
	}

	public GeoPoint getMapCenter()
	{
		return center;
	}

	public MapController getController()
	{
		return controller;
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}

	/**
	 * For tests: a tap on the map at p. Offers it to the overlays from the top (last added)
	 * down until one handles it, as the real map does; returns whether one did.
	 */
	public boolean tap(GeoPoint p)
	{
		List<Overlay> fromTop = new ArrayList<Overlay>(overlays);
		for (int i = fromTop.size() - 1; i >= 0; i--)
		{
			if (fromTop.get(i).onTap(p, this))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
		}
	}

	/** Child view placement on the map: a point, a pixel offset and an alignment. */
	public static class LayoutParams extends ViewGroup.LayoutParams
	{
		public static final int BOTTOM_CENTER = 81;

		public GeoPoint point;
		public int x;
		public int y;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment)
		{
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
			this.alignment = alignment;
		}
	}
}
