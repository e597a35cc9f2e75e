package com.teldabex.no.beerprice;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Robolectric answers getParent() with a parent of its own (null); this shadow gives the screen's real parent, its tab group, as a phone does. */
@Implements(Activity.class)
public class PhoneActivity extends ShadowActivity
{
	@Implementation
	@Override
	protected Activity getParent()
	{
		return ReflectionHelpers.getField(realActivity, "mParent");
	}
}
