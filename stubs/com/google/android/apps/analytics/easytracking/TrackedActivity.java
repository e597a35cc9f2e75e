// Stand-in for Google Analytics EasyTracker 1.0's TrackedActivity: a plain Activity that
// records no screen views and sends nothing.
package com.google.android.apps.analytics.easytracking;

import android.app.Activity;

public class TrackedActivity extends Activity
{
}
