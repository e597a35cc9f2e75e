// Stand-in for Google Maps API v1's MapController: moves the stand-in MapView's centre and
// zoom at once (no animation, no tiles).
package com.google.android.maps;

public class MapController
{
	private final MapView mapView;

	MapController(MapView mapView)
	{
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point)
	{
		mapView.center = point;
	}

	public void setCenter(GeoPoint point)
	{
		mapView.center = point;
	}

	/** Keeps the level within 1..21, as the real map does, and returns it. */
	public int setZoom(int zoomLevel)
	{
		mapView.zoomLevel = Math.max(1, Math.min(21, zoomLevel));
		return mapView.zoomLevel;
	}
}
