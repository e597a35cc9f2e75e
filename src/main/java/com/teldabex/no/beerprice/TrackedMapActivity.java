package com.teldabex.no.beerprice;

import com.google.android.maps.MapActivity;

/**
 * Base of the map screens (Kart, VisIKart, ContactPubInfo), tracked like the screens that extend
 * TrackedActivity. Subclasses supply isRouteDisplayed().
 */
public abstract class TrackedMapActivity extends MapActivity
{
}
