/*
 * Confirmation screen shown after an image upload inside one of three tab groups, chosen by
 * MainActivity.tabFlag. On creation it records a screen code and itself as context in the static
 * fields of that tab's Activity1, Activity2 or Activity3, styles its texts and starts a combined
 * sync. Its done button swaps the tab group's content to the Information screen.
 */
package com.teldabex.no.beerprice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.net.URL;

public class ImageUploadConfirmation extends TrackedActivity
{
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_uploading_confirm);
		
		// The code depends on the tab and on ImageUploading.cameFromFlag; a tabFlag outside 0 to 2
		// or a cameFromFlag other than 0 or 1 leaves the tab fields unchanged.
		if(MainActivity.tabFlag == 0)
		{
			if(ImageUploading.cameFromFlag == 0)
			{
				Activity1.id = 4303;
				Activity1.con = this;
			}
			else if(ImageUploading.cameFromFlag == 1)
			{
				Activity1.id = 4313;
				Activity1.con = this;
			}
		}
		else if(MainActivity.tabFlag == 1)
		{
			if(ImageUploading.cameFromFlag == 0)
			{
				Activity2.id = 2303;
				Activity2.con = this;
			}
			else if(ImageUploading.cameFromFlag == 1)
			{
				Activity2.id = 2313;
				Activity2.con = this;
			}
		}
		else if(MainActivity.tabFlag == 2)
		{
			if(ImageUploading.cameFromFlag == 0)
			{
				Activity3.id = 3303;
				Activity3.con = this;
			}
			else if(ImageUploading.cameFromFlag == 1)
			{
				Activity3.id = 3313;
				Activity3.con = this;
			}
		}
		
		TextView title = (TextView)findViewById(R.id.ul_img_confirm_title);
		title.setTypeface(MainActivity.dsbFont);
		
		Button done = (Button)findViewById(R.id.done_btn);
		done.setTypeface(MainActivity.dsbFont);
		done.setOnClickListener(new Button.OnClickListener() 
		{
		  @Override
		  public void onClick(View v) 
		  {
			// tabFlag is read at click time, so the group switched is the one current when the
			// button is pressed, not at creation.
			if(MainActivity.tabFlag == 0)
			{
				Intent myIntent = new Intent(v.getContext(), Information.class);
				Activity1.group.replaceContentView("Information", myIntent);
			}
			else if(MainActivity.tabFlag == 1)
			{
				Intent myIntent = new Intent(v.getContext(), Information.class);
				Activity2.group.replaceContentView("Information", myIntent);
			}
			else if(MainActivity.tabFlag == 2)
			{
				Intent myIntent = new Intent(v.getContext(), Information.class);
				Activity3.group.replaceContentView("Information", myIntent);
			}
		  }
		});
		
		TextView msg1 = (TextView)findViewById(R.id.txt1);
		msg1.setTypeface(MainActivity.dsFont);
		
		TextView msg2 = (TextView)findViewById(R.id.txt2);
		msg2.setTypeface(MainActivity.dsFont);
		
		callCombineSync();
	}
	public void callCombineSync()
	{
		SharedPreferences lut = getSharedPreferences("LastUpdateTimePrefs", 0);
		SharedPreferences info = getSharedPreferences("uPrefs", 0);
		String url;
		
		// With a valid session the stored Uid is sent as fbid; otherwise fbid is sent empty. A
		// missing preference is concatenated as the text null, e.g. updated_at=null.
		if(FaceBook.facebook.isSessionValid())
		{
			Log.v("Session", "Valid");
			url = Olpriser.server("combineSyncanZip.html?") + 
			"fbid=" + info.getString("Uid", null) + "&" +
			"updated_at=" + lut.getString("LastUpdateTime", null);
		}
		else
		{
			Log.v("Session", "Invalid");
			url = Olpriser.server("combineSyncanZip.html?") + 
			"fbid=" + "&" +
			"updated_at=" + lut.getString("LastUpdateTime",null);
		}
		
		// A new CombineSync starts only when CombineSync.CombineSyncFlag is 0; any other value
		// skips the sync from this screen.
		if(CombineSync.CombineSyncFlag == 0)
		{
			Log.v("Combine Sync", "Image Upload");
			new CombineSync(this,url).execute();
		}
	}
}
