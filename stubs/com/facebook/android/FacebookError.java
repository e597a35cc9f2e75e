// Stand-in for the old Facebook Android SDK's FacebookError: an error reported by Facebook.
package com.facebook.android;

public class FacebookError extends Throwable
{
	public FacebookError(String message)
	{
		super(message);
	}
}
