package com.teldabex.no.beerprice;

import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLocationManager;

/** A phone has one location service for every screen; Robolectric gives each context's LocationManager a last known location of its own. This shadow answers every screen from the application's, where a run sets it. */
@Implements(LocationManager.class)
public class PhoneLocationManager extends ShadowLocationManager
{
	@RealObject
	private LocationManager real;

	@Implementation
	@Override
	protected Location getLastKnownLocation(String provider)
	{
		LocationManager phone = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		if (real != phone)
			return phone.getLastKnownLocation(provider);
		return super.getLastKnownLocation(provider);
	}
}
