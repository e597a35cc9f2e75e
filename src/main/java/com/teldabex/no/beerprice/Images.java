/*
 * Shows the current bar's stored photos in a gallery and lets the user take a new photo to upload.
 * processImageList loads that bar's image rows from DBAdapter into the static imglist, which the
 * static adapter shares. onCreate builds a new adapter on a fresh start and reuses the old one
 * after a configuration change, which onRetainNonConfigurationInstance flags. The upload popup
 * launches the camera with output to Temp.jpg. onActivityResult scales that photo if it is too
 * large, stores it as BarImage.jpg and shows ImageUploading in the current tab group. Back deletes
 * a storage directory and returns to Information.
 */
package com.teldabex.no.beerprice;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Images extends TrackedActivity{
	
	ImageGallery gallery;
	
	/**
	 * Static, so it outlives the recreated instance. onRetainNonConfigurationInstance sets it, and
	 * onCreate reads it and resets it.
	 */
	static boolean isOrientationChanged = false;
	int nBarhideflag = 0;
	int setflag = 0;
	/**
	 * The request code that ties the camera launch to its result in onActivityResult.
	 */
	int TAKE_PHOTO_CODE = 0;
	String CAPTURE_TITLE = "BarImage.jpg";
	static TextView title;
	RelativeLayout r1,r2;
	Handler handler = new Handler();
	static int currentIndex;
	Dialog dialog;
	/**
	 * Static, so it is shared with adp and kept across recreation of the activity.
	 */
	static ArrayList<SetGetMethods> imglist = new ArrayList<SetGetMethods>();
	static int totalimg;
	static GalleryAdapter adp;
	int newWidth,newHeight;
	
	@Override
	public Object onRetainNonConfigurationInstance() {

	// Returning null retains no object; only the flag matters.
	isOrientationChanged = true;

	return null;

	}
	
	public void processImageList()
	{
		DBAdapter processdb = new DBAdapter(this);
		processdb.open();
		
		Cursor c = processdb.getImageList(Information.Bar_id);
		
		// When the bar has no rows, imglist and totalimg keep their earlier contents.
		if(c.getCount()>0)
		{
			Log.v("No. of Images",c.getCount()+"");
			totalimg = c.getCount();
			imglist.clear();
			
			for (int i=0; i<c.getCount(); i++) 
			{
				SetGetMethods obj = new SetGetMethods();
				// Columns 2 and 3 go to setImgPortrait and setImgPortraitUrl; moveToNext advances
				// the cursor after each row is read.
				obj.setImgPortrait(c.getString(2));
				obj.setImgPortraitUrl(c.getString(3));
				imglist.add(obj);
				
				c.moveToNext();
			}//end for
		}//end if countzero
		
		c.close();
		
		processdb.close();
		
	}//end processImageList
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.image_gallery);
		
		processImageList();
		
		if(!isOrientationChanged)
		{
			// setflag 1 marks a fresh start, which creates a new adapter and derives the title
			// from the gallery's selection.
			setflag = 1;
		}
		isOrientationChanged = false;
		
		title = (TextView)findViewById(R.id.images_title);
		title.setTypeface(MainActivity.dsbFont);
		
		
		Button ulpopupbtn = (Button)findViewById(R.id.upload_btn);
		ulpopupbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dialog = new Dialog(Images.this,R.style.CustomDialogTheme);
				dialog.setContentView(R.layout.upload_popup);
				
				
				TextView ulpoptitle = (TextView)dialog.findViewById(R.id.headertitle);
			    ulpoptitle.setTypeface(MainActivity.dsFont);
				
				final ToggleButton btn1 = (ToggleButton)dialog.findViewById(R.id.ulpopopt1);
			    final ToggleButton btn2 = (ToggleButton)dialog.findViewById(R.id.ulpopopt2);
				
				btn1.setTypeface(MainActivity.dsFont);
				btn1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						if(btn1.isChecked())
						{
							btn2.setChecked(false);
							
							dialog.dismiss();
							
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// EXTRA_OUTPUT makes the camera write the full picture to Temp.jpg,
							// the file onActivityResult later reads.
							intent.putExtra(MediaStore.EXTRA_OUTPUT,getImageUri());
							startActivityForResult(intent,TAKE_PHOTO_CODE);
						}
					}
				});
				
				btn2.setTypeface(MainActivity.dsFont);
				btn2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// The second toggle only closes the popup. It re-checks itself, so it
						// stays selected.
						if(!btn2.isChecked())
						{
							btn2.setChecked(true);
							
							dialog.dismiss();
						}
					}
				});
				
				
			    // The popup opens with the second option checked, so the first one starts
			    // unchecked.
			    btn2.setChecked(true);
				
				
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			}
		});
		
		r1 = (RelativeLayout)findViewById(R.id.images_header);
		r2 = (RelativeLayout)findViewById(R.id.leftrightbarrl);
	
		gallery = (ImageGallery)findViewById(R.id.img_gallery);
		
		if(setflag == 1)
		{
			adp = new GalleryAdapter(this,Images.imglist);
		}
		gallery.setAdapter(adp);
		
		if(setflag == 1)
		{
			// Shows the selected position and the total. With the first of 5 images selected, the
			// title reads "1", the of_txt string, then "5".
			title.setText((gallery.getSelectedItemPosition()+1) + " " + getResources().getString(R.string.of_txt) + " " + totalimg);
		}
		else
		{
			title.setText(currentIndex + " " + getResources().getString(R.string.of_txt) + " " + totalimg);
		}
		
		
		
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent,
					View v, int position, long id) {
				
				Log.v("Current Position",position + "");
				
				
				// Each tap on a gallery item toggles both header bars between gone and visible.
				if(nBarhideflag == 0)
				{
					nBarhideflag = 1;
					
					r1.setVisibility(RelativeLayout.GONE);
					r2.setVisibility(RelativeLayout.GONE);
				}
				else if(nBarhideflag == 1)
				{
					nBarhideflag = 0;
					
					r1.setVisibility(RelativeLayout.VISIBLE);
					r2.setVisibility(RelativeLayout.VISIBLE);
				}

				
			}
			
			
		});
		
	}//end onCreate
	
	/**
	 * Sets newWidth and newHeight so that landscape and square images are at most 800 wide and
	 * portrait images at most 480 wide, keeping the aspect ratio. Integer division truncates:
	 * 1600x1200 becomes 800x600, and 960x1280 becomes 480x640. When it returns false, both fields
	 * keep their earlier values.
	 */
	public boolean isResizable(Bitmap bm)
	{
		boolean val = false;
		
		int imageMode;  
		int w = bm.getWidth();  
		int h = bm.getHeight(); 
		
		Log.v("W x H",w + " x " + h);
		if (w > h) {  // Landscape  
		    imageMode = -1;  
		}
		else if (w < h) { // Portrait  
		    imageMode = 1;  
		}
		else { // Square  
		    imageMode = 0;  
		}
		
		Log.v("Orientation",imageMode + "");
		
		switch(imageMode)
		{
			case -1:
			{
				if(w > 800)
				{
					newWidth = 800;
					newHeight = (800 * h)/w;
					val = true;
					
					Log.v("W x H (-1)",newWidth + " x " + newHeight);
				}
			}
			break;
			
			case 0:
			{
				if(w > 800)
				{
					// A square image wider than 800 becomes exactly 800x800.
					newWidth = newHeight = 800;
					val = true;
					
					Log.v("W x H (0)",newWidth + " x " + newHeight);
				}
			}
			break;
			
			case 1:
			{
				if(w > 480)
				{
					newWidth = 480;
					newHeight = (480 * h)/w;
					val = true;
					
					Log.v("W x H (1)",newWidth + " x " + newHeight);
				}
			}
			break;
		}
		
		
		
		return val;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The camera wrote Temp.jpg to the URI from getImageUri. It is either resized into
		// BarImage.jpg or renamed to it, the name ImageUploading reads when cameFromFlag is 1.
		// Without a picture there, nothing is uploaded.
		if(requestCode == TAKE_PHOTO_CODE && resultCode == RESULT_OK )
		{
			String path = Environment.getExternalStorageDirectory()+"/DCIM";
	
			File imageFile = new File(path, "Temp.jpg");
			// decodeFile gives null when the file is missing or cannot be decoded, and in that
			// case nothing further happens.
			Bitmap iBmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
			if(iBmp == null)
			{
				return;
			}
			
			boolean resizable = isResizable(iBmp);
			
			if(resizable)
			{
				iBmp = Bitmap.createScaledBitmap(iBmp, newWidth, newHeight, true);
				
				File filename = new File(path, CAPTURE_TITLE);
				try {
					 FileOutputStream out = new FileOutputStream(filename);
					 // The scaled image is saved at JPEG quality 100; Temp.jpg is deleted only
					 // after that write succeeds.
					 iBmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
					 out.flush();
					 out.close();
					 
					 imageFile.delete();
		  
		  		}
				catch (Exception e) {
					e.printStackTrace();
					// Without the scaled copy the upload would send no photo or an earlier one.
					return;
				}
			
				Log.v("Resizing","Finished");
			}
			else
			{
				Log.v("Resizing","Not needed");
				
				// A small enough photo is renamed rather than re-encoded, so its bytes are
				// uploaded unchanged.
				imageFile.renameTo(new File(path, CAPTURE_TITLE));
			}
				
			Intent myIntent = new Intent(Images.this,ImageUploading.class);
			// This is set before the content swap, so ImageUploading.onCreate sees 1 and reads
			// BarImage.jpg.
			ImageUploading.cameFromFlag = 1;
            
			if(MainActivity.tabFlag == 0)
	  		{
				Activity1.group.replaceContentView("ImageUploading", myIntent);
	  		}
		    else if(MainActivity.tabFlag == 1)
	  		{
		    	Activity2.group.replaceContentView("ImageUploading", myIntent);
	  		}
		    else if(MainActivity.tabFlag == 2)
	  		{
		    	Activity3.group.replaceContentView("ImageUploading", myIntent);
	  		}
			
			this.finish();
		}
		
	}
	
	private Uri getImageUri() {
		
		File file = new File(Environment.getExternalStorageDirectory() + "/DCIM", "Temp.jpg");
		Uri imgUri = Uri.fromFile(file);
		
		Log.v("Path",imgUri+"");
		
		return imgUri;
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		
		// This removes the directory and everything in it before returning to the Information
		// screen.
		File path = new File(Environment.getExternalStorageDirectory()+"/Olpriser");
		deleteDirectory(path);
		
		Intent myIntent = new Intent(this,Information.class);
		
		if(MainActivity.tabFlag == 0)
  		{
			Activity1.group.replaceContentView("Information", myIntent);
  		}
	    else if(MainActivity.tabFlag == 1)
  		{
	    	Activity2.group.replaceContentView("Information", myIntent);
  		}
	    else if(MainActivity.tabFlag == 2)
  		{
	    	Activity3.group.replaceContentView("Information", myIntent);
  		}
		
		finish();
	}
	
	/**
	 * Deletes recursively, with children first, then returns the result of deleting path itself. A
	 * path that does not exist gives false, and a listing of null returns true without deleting
	 * anything.
	 */
	public boolean deleteDirectory(File path) {
		
		if (path.exists()) {
			
			File[] files = path.listFiles();
			
			if( files == null ){
				return true;
			}
			
			for (int i=0; i < files.length; i++) {
				if( files[i].isDirectory() ) {
					deleteDirectory(files[i]);
				}else{
					files[i].delete();
				}
			}
		}

		return path.delete();

	}
	

}//end Images Class
