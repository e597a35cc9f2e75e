/*
 * Handles push-messaging callbacks from the base receiver. On registration it posts the
 * registration id and the app's language string to the backend; on an incoming message it shows a
 * sound-playing notification built from a custom layout, which opens the splash activity when
 * tapped. Errors are shown as a toast, and unregistration is only logged.
 */
package com.teldabex.no.beerprice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Receiver of C2DM messages.
 */
public class NotificationsReceiver extends C2DMBroadcastReceiver {
	/**
	 * Each shown message takes the current value and increments it, so messages stack as separate
	 * notifications instead of replacing one another; the counter is static, so it is shared by
	 * all receiver instances and starts at 0 again in a new process.
	 */
	private static int NOTIFICATION_ID = 0;

	protected void onError(Context context, String errorId) {
		Log.v("Inside", "onError");  
		// Display a simple message
		Toast.makeText(context, errorId, Toast.LENGTH_LONG).show();
	}
	protected void onRegistration(Context context, String regId) {
		Log.v("Inside", "onRegistration");
		Log.v("Id", regId);
		try {
		DefaultHttpClient hc=new DefaultHttpClient();
		ResponseHandler <String> res=new BasicResponseHandler();
		// The form carries udid (the registration id) and language; the reply is only printed, and
		// any failure is printed and swallowed, so nothing here retries the registration.
		HttpPost postMethod=new HttpPost(Olpriser.server("saveudidan.html"));   
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
		    nameValuePairs.add(new BasicNameValuePair("udid", regId));
		    nameValuePairs.add(new BasicNameValuePair("language", context.getResources().getString(R.string.language)));
		postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs)); 
		String response=hc.execute(postMethod,res);
		System.out.println(response);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	protected void onUnregistration(Context context) {
		Log.v("Inside", "onUnregistration");
	}
	
	protected void onMessageReceived(Context context, Intent intent) {
		Log.v("Inside", "onMessageReceived");
		String message = intent.getStringExtra("message");
		
		String title=context.getResources().getString(R.string.app_name);
		int icon=R.drawable.icon;
		String messagetext=message;
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon,messagetext,System.currentTimeMillis());		
		Intent notifIntent = new Intent(context, Olpriser.class);	
		// Request code 0 and flags 0 with the same target intent each time, so every notification
		// opens the splash activity when tapped.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notifIntent, 0);
		 // Auto-cancel removes the notification once it is tapped; the default sound is added on
		 // top of any other defaults.
		 notification.flags|=Notification.FLAG_AUTO_CANCEL;
		notification.defaults|=Notification.DEFAULT_SOUND;
		
		 RemoteViews contentView = new RemoteViews(context.getPackageName(),R.layout.custom_notification);
		 contentView.setTextViewText(R.id.title, title);
		 contentView.setTextViewText(R.id.text, messagetext);		 
		 notification.contentView=contentView;
		 notification.contentIntent=contentIntent;
		// Post-increment means the first message is posted under id 0, the next under 1, and so
		// on.
		notificationManager.notify(NOTIFICATION_ID++, notification);		
	}
}
