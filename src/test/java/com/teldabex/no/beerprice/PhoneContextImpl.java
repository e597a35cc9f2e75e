package com.teldabex.no.beerprice;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * A phone refuses implicit service intents only to apps that target Lollipop or later; Robolectric refuses them to all.
 * A phone has one location service, so every screen sees the same last known location; Robolectric gives each context
 * its own LocationManager, so this hands every context the application's.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class PhoneContextImpl extends ShadowContextImpl
{
	@RealObject
	Context real;

	@Override
	@Implementation
	protected Object getSystemService(String name)
	{
		Application app = RuntimeEnvironment.getApplication();
		if (Context.LOCATION_SERVICE.equals(name) && app != null && app.getBaseContext() != real)
			return app.getSystemService(name);
		return super.getSystemService(name);
	}

	@Override
	protected void validateServiceIntent(Intent service)
	{
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP)
			super.validateServiceIntent(service);
	}
}
