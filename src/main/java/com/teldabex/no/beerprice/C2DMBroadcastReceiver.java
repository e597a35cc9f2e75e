package com.teldabex.no.beerprice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the C2DM intents and hands them to the subclass: the answer to a REGISTER or
 * UNREGISTER request (REGISTRATION) and each pushed message (RECEIVE).
 */
public abstract class C2DMBroadcastReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if("com.google.android.c2dm.intent.REGISTRATION".equals(action))
		{
			// A REGISTRATION answer carries exactly one of these extras.
			String error = intent.getStringExtra("error");
			String unregistered = intent.getStringExtra("unregistered");
			String regId = intent.getStringExtra("registration_id");
			if(error != null)
			{
				onError(context, error);
			}
			else if(unregistered != null)
			{
				onUnregistration(context);
			}
			else if(regId != null)
			{
				onRegistration(context, regId);
			}
		}
		else if("com.google.android.c2dm.intent.RECEIVE".equals(action))
		{
			onMessageReceived(context, intent);
		}
	}
	protected abstract void onError(Context context, String errorId);
	protected abstract void onRegistration(Context context, String regId);
	protected abstract void onUnregistration(Context context);
	protected abstract void onMessageReceived(Context context, Intent intent);
}
