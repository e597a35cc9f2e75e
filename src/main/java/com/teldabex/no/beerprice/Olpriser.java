/*
 * Splash activity. On create it shows a background drawable chosen by name from a string resource.
 * On each resume it installs the bundled database if the file is missing, keeps a launch count,
 * and on first use asks the backend for the device's default country. It then schedules a fade-out
 * after 3 seconds and, 500 ms later, swaps itself for the main activity. The preference files
 * LaunchCount, LastUpdateTimePrefs and CountryPrefs hold the state that carries over between
 * launches.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings.Secure;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Olpriser extends TrackedActivity
{	
	// The backend's address; a run or test points it elsewhere.
	public static String server(String path)
	{
		// The path is appended directly to the base, so a base set through the property must end
		// with a slash; with the property unset, server("saveudidan.html") yields the default base
		// followed by saveudidan.html.
		return System.getProperty("beerprice.server", "http://203.0.113.10/beer-price/") + path;
	}
	/**
	 * Same scheme as server, but with its own property and default host.
	 */
	public static String uploadServer(String path)
	{
		return System.getProperty("beerprice.upload", "http://203.0.113.76/beer-price/") + path;
	}
	/**
	 * Assigned in onCreate and used by both runnables, so they must not run before onCreate.
	 */
	RelativeLayout rl;
	private Handler handler = new Handler();
	/**
	 * First step of leaving the splash: start the fade, then queue the switch 500 ms later on the
	 * same handler.
	 */
	private Runnable startanimate = new Runnable()
	{
		public void run()
		{
			Animation myFadeOutAnimation = AnimationUtils.loadAnimation(Olpriser.this, R.anim.fade_out);

			rl.startAnimation(myFadeOutAnimation);
			handler.postDelayed(changeactivity, 500);
		}
	};
	private Runnable changeactivity = new Runnable()
	{
		public void run() {
			rl.setVisibility(View.INVISIBLE);
			Intent intent=new Intent(Olpriser.this, MainActivity.class);
			// Finishing before starting the next activity removes the splash from the back stack,
			// so Back from the main screen does not return here.
			finish();
			startActivity(intent);	
		}
	};
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startupscreen);			
		CityList.in_city=0;
		// The drawable is looked up by the name held in a string resource, so each localisation
		// can pick its own image; getIdentifier returns 0 when no drawable has that name.
		int resID = getResources().getIdentifier(getResources().getString(R.string.img_app_name) , "drawable", getPackageName());		
		rl=(RelativeLayout)findViewById(R.id.rlmain);
		rl.setBackgroundResource(resID);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Log.v("onResume","Called");	
		final SharedPreferences c = getSharedPreferences("LaunchCount", 0);    
		// A missing database file is the first-run test; installing the database, seeding the
		// last-update value and setting the count to 1 happen only on this path.
		File myFile = getDatabasePath("BeerPrices.db");
		if (!myFile.exists())
		{
			createNewDatabase();
			final SharedPreferences lut = getSharedPreferences("LastUpdateTimePrefs",Context.MODE_PRIVATE);
			final Editor editor1 = lut.edit();
			editor1.putString("LastUpdateTime", "1340024985");	
			editor1.commit();
			c.edit().putInt("Count", 1).commit();		
		} 
		else 
		{
			// Defaults to -1, so a database that exists without a stored count yields 0; a stored
			// 4 becomes 5.
			int aa=c.getInt("Count", -1);
			aa++;
			c.edit().putInt("Count", aa).commit();		
		}		

		Log.v("Language Checking","Start");		
		final SharedPreferences lPref = getSharedPreferences("CountryPrefs", MODE_PRIVATE);
		final Editor editor = lPref.edit();
		// The key is read and written with this exact spelling; once it holds "1" the network
		// lookup below is skipped on every later resume.
		String DefaultCountryCheck =lPref.getString("DeFaultCountryCheck", null);	

		if(DefaultCountryCheck==null)
		{
			Log.v("DefaultCountryCheck Set","Start");	
			try
			{
				DefaultHttpClient hc=new DefaultHttpClient();
				ResponseHandler <String> res=new BasicResponseHandler();
				HttpPost postMethod=new HttpPost(server("getUserDefaults.html"));  
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
				// The device is identified to the backend by its ANDROID_ID.
				nameValuePairs.add(new BasicNameValuePair("did", Secure.getString(getContentResolver(),Secure.ANDROID_ID)));
				postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));      

				String response=hc.execute(postMethod,res);
				System.out.println(response);

				// A reply of NoDefault registers a country derived from the app language; no, se
				// and dk store that country directly; any other reply, or a failed request, leaves
				// the check unset, so the next resume asks again.
				if(response.equals("NoDefault"))
				{
					Log.v("Inside", "NoDefault");
					try
					{
						DefaultHttpClient hc1=new DefaultHttpClient();
						ResponseHandler <String> res1=new BasicResponseHandler();
						HttpPost postMethod1=new HttpPost(server("setUserDefaults.html")); 
						List<NameValuePair> nameValuePairs1 = new ArrayList<NameValuePair>(2);  
						nameValuePairs1.add(new BasicNameValuePair("did", Secure.getString(getContentResolver(),Secure.ANDROID_ID)));

						// Language to country code: en and nb map to no, da to dk, sv to se; any
						// other language sends the request with no language field.
						if(getResources().getString(R.string.language).equals("en"))
							nameValuePairs1.add(new BasicNameValuePair("language", "no"));

						else if(getResources().getString(R.string.language).equals("da"))
							nameValuePairs1.add(new BasicNameValuePair("language", "dk"));

						else if(getResources().getString(R.string.language).equals("nb"))
							nameValuePairs1.add(new BasicNameValuePair("language", "no"));

						else if(getResources().getString(R.string.language).equals("sv"))
							nameValuePairs1.add(new BasicNameValuePair("language", "se"));					

						postMethod1.setEntity(new UrlEncodedFormEntity(nameValuePairs1));     							
						response=hc1.execute(postMethod1,res1);						
						System.out.println(response);

						// Preferences are written only on a Save reply; otherwise the whole lookup
						// repeats on the next resume.
						if(response.equals("Save"))
						{
							Log.v("Android Id", "Saved");

							editor.putString("DeFaultCountryCheck", "1");							

							// Marks the same country as the request above, as a key holding "1" in
							// CountryPrefs.
							if(getResources().getString(R.string.language).equals("en"))
								editor.putString("Norge", "1");

							else if(getResources().getString(R.string.language).equals("da"))
								editor.putString("Danmark", "1");

							else if(getResources().getString(R.string.language).equals("nb"))
								editor.putString("Norge", "1");

							else if(getResources().getString(R.string.language).equals("sv"))
								editor.putString("Sverige", "1");

							editor.commit();
						}						
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				else if(response.equals("no"))
				{
					Log.v("Inside", "no");
					editor.putString("DeFaultCountryCheck", "1");
					editor.putString("Norge", "1");
					editor.commit();
				}
				else if(response.equals("se"))
				{
					Log.v("Inside", "se");	
					editor.putString("DeFaultCountryCheck", "1");
					editor.putString("Sverige", "1");
					editor.commit();	
				}
				else if(response.equals("dk"))
				{
					Log.v("Inside", "dk");	
					editor.putString("DeFaultCountryCheck", "1");
					editor.putString("Danmark", "1");	
					editor.commit();
				}			
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}	
		}
		// Posted on every resume, whether or not the lookups above succeeded.
		handler.postDelayed(startanimate, 3000);	
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// onResume posts the splash's steps again
		handler.removeCallbacks(startanimate);
		handler.removeCallbacks(changeactivity);
	}

	/**
	 * Extracts every entry of BeerPrices.zip from the database directory into that same directory,
	 * each under its entry name, then deletes the zip whether or not extraction worked.
	 */
	public void unZip() 
	{
		try 
		{
			FileInputStream fis = new FileInputStream(getDatabasePath("BeerPrices.zip"));
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
			ZipEntry ze = null;
			while ((ze = zis.getNextEntry()) != null) 
			{
				System.out.println("Unzipping: " + ze.getName());
				byte[] buffer = new byte[2048];
				// The entry name becomes the file name, so the archive decides which database file
				// is created.
				FileOutputStream fos = new FileOutputStream(getDatabasePath("BeerPrices.db").getParent()+"/"+ze.getName());
				BufferedOutputStream bos = new BufferedOutputStream(fos,buffer.length);
				int size;
				while ((size = zis.read(buffer, 0, buffer.length)) != -1)
				{
					bos.write(buffer, 0, size);
				}
				bos.flush();
				// Each entry's output is flushed and closed before the next entry is read.
				bos.close();
			}
			zis.close();
			fis.close();
		} 
		catch (IOException e)
		{
			e.printStackTrace();
			// A partly written database is removed, so that the next start installs it again
			getDatabasePath("BeerPrices.db").delete();
		}    	   
		// Runs after the try/catch, so the zip is removed on failure as well as on success.
		File file = getDatabasePath("BeerPrices.zip");
		boolean deleted = file.delete();  
		Log.v("Zip file deleted", deleted+"");    	   
	}

	/**
	 * Copies the zipped database from the assets into the database directory and unpacks it; unZip
	 * reads the file written here, so the copy must finish first.
	 */
	public void createNewDatabase()
	{
		try
		{ 
			InputStream assetsDB = getAssets().open("BeerPrices.zip");  
			File directory = getDatabasePath("BeerPrices.db").getParentFile();
			// The database directory may not exist yet on a fresh install, and the
			// FileOutputStream below would fail without it.
			if(!directory.exists())
			{
				directory.mkdirs();
			}
			OutputStream dbOut = new FileOutputStream(getDatabasePath("BeerPrices.zip"));   
			byte[] buffer = new byte[1024];
			int length;
			while ((length = assetsDB.read(buffer))>0)
			{
				dbOut.write(buffer, 0, length);
			}   
			dbOut.flush();
			dbOut.close();
			assetsDB.close(); 
			Log.v("TAG", "New database created...");
			unZip();
			Log.v("TAG", "Database unzipped...");
		} 
		catch (IOException e)
		{
			// When the copy fails, unZip is not called and no database file appears, so the next
			// resume runs this install again.
			Log.v("TAG", "Could not create new database...");
			e.printStackTrace();
		}   
	}      
}
