package com.teldabex.no.beerprice;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * An activity a group starts (LocalActivityManager) has that group as its parent on a phone; Robolectric's getParent()
 * answers only what a test set, so this hands it the parent the activity was attached to before onCreate runs.
 */
@Implements(Instrumentation.class)
public class PhoneInstrumentation extends ShadowInstrumentation
{
	@RealObject
	Instrumentation real;

	@Implementation
	protected void callActivityOnCreate(Activity activity, Bundle icicle)
	{
		Activity parent = ReflectionHelpers.getField(activity, "mParent");
		if (parent != null)
			Shadows.shadowOf(activity).setParent(parent);
		reflector(Real.class, real).callActivityOnCreate(activity, icicle);
	}

	@ForType(Instrumentation.class)
	interface Real
	{
		@Direct
		void callActivityOnCreate(Activity activity, Bundle icicle);
	}
}
