package com.teldabex.no.beerprice;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Robolectric fakes TabHost's tabs; this shadow leaves the real TabHost to start each tab's activity, as a phone does. */
@Implements(TabHost.class)
public class PhoneTabHost extends ShadowViewGroup
{
	/** and the real TabSpec, which keeps the indicator and content it is given. */
	@Implements(TabHost.TabSpec.class)
	public static class PhoneTabSpec
	{
	}
}
