// Stand-in for the old Facebook Android SDK's DialogError: the error a Facebook dialog reports
// when it cannot reach the (replacement) server.
package com.facebook.android;

public class DialogError extends Throwable
{
	public DialogError(String message)
	{
		super(message);
	}
}
