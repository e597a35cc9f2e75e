// Stand-in for Google Maps API v1's MapActivity: a plain Activity that leaves
// isRouteDisplayed() to its subclasses; no map service behind it.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity
{
	protected abstract boolean isRouteDisplayed();
}
