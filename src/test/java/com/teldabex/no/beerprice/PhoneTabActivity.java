package com.teldabex.no.beerprice;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/** Robolectric hands TabActivity a detached TabHost; this shadow leaves the real one, found in the content view. */
@Implements(TabActivity.class)
public class PhoneTabActivity extends ShadowActivityGroup
{
}
