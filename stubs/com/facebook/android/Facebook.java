// Stand-in for the old Facebook Android SDK's Facebook class: talks to the replacement server
// instead of Facebook. authorize() fetches the signed-in user's token from
// Olpriser.server("graph/oauth") at once (no login dialog); request() and dialog("feed") send
// the Graph call to Olpriser.server("graph/" + path) with the access_token.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teldabex.no.beerprice.Olpriser;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class Facebook
{
	/** Lifetime given to a token from graph/oauth (the server sends the token only). */
	private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

	private String accessToken = null;
	private long accessExpires = 0;

	/** The app id is not needed by the replacement server. */
	public Facebook(String appId)
	{
	}

	/** Completes at once: onComplete with access_token, or onError if the server is not reached. */
	public void authorize(Activity activity, String[] permissions, DialogListener listener)
	{
		String token;
		try
		{
			token = fetch(new URL(Olpriser.server("graph/oauth")), null).trim();
		}
		catch (IOException e)
		{
			listener.onError(new DialogError(e.toString()));
			return;
		}
		setAccessToken(token);
		setAccessExpires(System.currentTimeMillis() + TOKEN_LIFETIME_MS);
		Bundle values = new Bundle();
		values.putString("access_token", token);
		listener.onComplete(values);
	}

	/** Completes an authorize that waits for a login screen's result; authorize() here never waits, so none is pending. */
	public void authorizeCallback(int requestCode, int resultCode, Intent data)
	{
	}

	public boolean isSessionValid()
	{
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public void setAccessToken(String token)
	{
		accessToken = token;
	}

	public long getAccessExpires()
	{
		return accessExpires;
	}

	public void setAccessExpires(long time)
	{
		accessExpires = time;
	}

	public String request(String graphPath)
			throws FileNotFoundException, MalformedURLException, IOException
	{
		return request(graphPath, new Bundle(), "GET");
	}

	/** GET: the parameters go in the query; POST: as a form body. Returns the reply text. */
	public String request(String graphPath, Bundle params, String httpMethod)
			throws FileNotFoundException, MalformedURLException, IOException
	{
		StringBuilder form = new StringBuilder("access_token=");
		form.append(URLEncoder.encode(accessToken == null ? "" : accessToken, "UTF-8"));
		for (String key : params.keySet())
		{
			String value = params.getString(key);
			form.append('&').append(URLEncoder.encode(key, "UTF-8")).append('=');
			form.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		}
		String url = Olpriser.server("graph/" + graphPath);
		if ("POST".equals(httpMethod))
		{
			return fetch(new URL(url), form.toString());
		}
		return fetch(new URL(url + "?" + form), null);
	}

	/** Only "feed" is used: posts to me/feed and answers onComplete with the new "post_id". */
	public void dialog(Context context, String action, Bundle parameters, DialogListener listener)
	{
		try
		{
			String reply = request("me/" + action, parameters, "POST");
			Bundle values = new Bundle();
			values.putString("post_id", new JSONObject(reply).getString("id"));
			listener.onComplete(values);
		}
		catch (Exception e)
		{
			listener.onError(new DialogError(e.toString()));
		}
	}

	/** GET when form is null, otherwise POST of the url-encoded form. */
	private static String fetch(URL url, String form) throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try
		{
			if (form != null)
			{
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1)
			{
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		}
		finally
		{
			conn.disconnect();
		}
	}

	public static interface DialogListener
	{
		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);

		public void onError(DialogError e);

		public void onCancel();
	}
}
