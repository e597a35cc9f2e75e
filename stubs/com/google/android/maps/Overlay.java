// Stand-in for Google Maps API v1's Overlay: the base of everything in MapView.getOverlays();
// draws nothing and by default does not handle taps.
package com.google.android.maps;

public abstract class Overlay
{
	/** Called by MapView.tap(GeoPoint); true means the tap was handled. */
	public boolean onTap(GeoPoint p, MapView mapView)
	{
		return false;
	}
}
