/*
 * Lets the user take a bar photo with the camera and passes it on to an upload screen. Tapping the
 * upload button opens a popup; its first option starts the camera, which writes DCIM/Temp.jpg on
 * external storage. When handleActivityResult receives a successful camera result, the picture is
 * decoded and shrunk if needed, saved as BarImage_1.jpg, and the ImageUploading screen replaces
 * this one in the current tab's group. isResizable stores the target size in newWidth and
 * newHeight, and handleActivityResult reads those fields straight after calling it.
 */
package com.teldabex.no.beerprice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.io.File;
import java.io.FileOutputStream;

public class ImagesNone extends TrackedActivity {
	/**
	 * Used both to start the capture and to match its result, so the two places must agree.
	 */
	int TAKE_PHOTO_CODE = 0;
	String CAPTURE_TITLE = "BarImage_1.jpg";
	Dialog dialog;
	/**
	 * Updated only when isResizable returns true; otherwise they keep their earlier values.
	 */
	int newHeight,newWidth;
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.images_none);
        // Registers this activity and an id with the group for the current tab; if tabFlag is not
        // 0, 1 or 2, nothing is registered.
        if(MainActivity.tabFlag==0){
			 Activity1.id=430;
			 Activity1.con=this;
		}else if(MainActivity.tabFlag==1){
			Activity2.id=230;
			Activity2.con=this;
		}else if(MainActivity.tabFlag==2){
			Activity3.id=330;
			Activity3.con=this;
		}
        
        TextView title = (TextView)findViewById(R.id.images_title);
        title.setTypeface(MainActivity.dsbFont);
        
        Button ulpopupbtn = (Button)findViewById(R.id.upload_btn);
        ulpopupbtn.setOnClickListener(new OnClickListener() {
		        @Override
				public void onClick(View v) {//upload_popup
		        	// The popup uses the parent activity as its context.
		        	dialog = new Dialog(getParent(),R.style.CustomDialogTheme);
		        	dialog.setContentView(R.layout.upload_popup);
				    TextView ulpoptitle = (TextView)dialog.findViewById(R.id.headertitle);
				    ulpoptitle.setTypeface(MainActivity.dsFont);
				    final ToggleButton btn1 = (ToggleButton)dialog.findViewById(R.id.ulpopopt1);
					final ToggleButton btn2 = (ToggleButton)dialog.findViewById(R.id.ulpopopt2);
					btn1.setTypeface(MainActivity.dsFont);
					btn1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Acts only when btn1 is turned on, and clears btn2 so only one option
							// shows as selected.
							if(btn1.isChecked()){
								btn2.setChecked(false);
								dialog.dismiss();
								//Need to call intent
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
							    // Started from the parent, so the result goes to the parent's
							    // onActivityResult and reaches this class only through
							    // handleActivityResult.
							    getParent().startActivityForResult(intent, TAKE_PHOTO_CODE);
								//Run intent call ends
							}
						}
					});
					btn2.setTypeface(MainActivity.dsFont);
					btn2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Tapping a checked btn2 unchecks it; this turns it back on and closes
							// the popup, so btn2 works as a cancel that stays selected.
							if(!btn2.isChecked()){
								btn2.setChecked(true);
								dialog.dismiss();
							}
						}
					});
					// Each time the popup opens, btn2 starts out selected.
					btn2.setChecked(true);
					dialog.setCanceledOnTouchOutside(true);
					dialog.show();
		        }
		 });
        
        TextView txt1 = (TextView)findViewById(R.id.no_photo_txt);
        txt1.setTypeface(MainActivity.dsFont);
        
        TextView txt2 = (TextView)findViewById(R.id.no_photo_txt2);
        txt2.setTypeface(MainActivity.dsFont);
        
        TextView txt3 = (TextView)findViewById(R.id.no_photo_txt3);
        txt3.setTypeface(MainActivity.dsFont);

	}
	
	/**
	 * Caps the width at 800 for landscape or square pictures and at 480 for portrait, keeping the
	 * aspect ratio. For example, 1600x1200 gives 800x600, 960x1280 gives 480x640, and 1000x1000
	 * gives 800x800.
	 */
	public boolean isResizable(Bitmap bm){
		
		    int width,height,imageMode;
			boolean flag = false;
		    width = bm.getWidth();
		    height = bm.getHeight();
		    
		    Log.v("W x H", width+" x "+ height);
		    
		    if(width>height){
		    	imageMode = -1;
		    }else if(width<height){
		    	imageMode = 1;
		    }else{
		    	imageMode = 0;
		    }
		  Log.v("Orientation", imageMode+"");
		  switch(imageMode){
				case -1:
					if(width>800){
						newWidth = 800;
						// Integer division truncates: 1000x750 gives 800*750/1000 = 600.
						newHeight = (newWidth*height)/width;
						flag=true;
						Log.v("W x H (-1)", newWidth+" x "+ newHeight);
					}
					break;
				case 0:
					if(width>800){
						newWidth = 800;
						newHeight = newWidth;
						flag=true;
						Log.v("W x H (0)", newWidth+" x "+ newHeight);
					}
					break;
				case 1:
					if(width>480){
						newWidth = 480;
						newHeight = (newWidth*height)/width;
						flag=true;
						Log.v("W x H (1)", newWidth+" x "+ newHeight);
					}
					break;
					
			} 
		return flag;
	}
	
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		  // Results with any other request code, or a cancelled capture, are ignored.
		  if (requestCode == TAKE_PHOTO_CODE && resultCode ==Activity.RESULT_OK) {
			  String path = Environment.getExternalStorageDirectory()+"/DCIM";
			  boolean resizable;
			  Bitmap bmp,iBmp;
			  File filename = null;
			  File imageFile  = null;
			  // Must be the same file that getImageUri gave the camera.
			  imageFile = new File(path, "Temp.jpg");
			  iBmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
			  // Without a picture from the camera, nothing is uploaded.
			  if(iBmp == null){
				  return;
			  }
			  resizable = isResizable(iBmp);
			  if(resizable){
				  // Uses the size that isResizable set just above.
				  bmp = Bitmap.createScaledBitmap(iBmp, newWidth, newHeight, true);
				  filename = new File(path,CAPTURE_TITLE);
				  try {
						FileOutputStream out = new FileOutputStream(filename);
						bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
					    out.flush();
						out.close();
						// The temp file is removed only after the scaled copy is written and
						// closed; on an exception it stays, and nothing is uploaded.
						imageFile.delete();
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
				  Log.v("Resizing","Finished");
			  }else{
				  Log.v("Resizing","Not needed");
				  /*Rename the file*/
				  imageFile.renameTo(new File(path,CAPTURE_TITLE));
				  /*Rename Ends*/
			  }
			  Intent myIntent = new Intent(ImagesNone.this, ImageUploading.class);
			  // Set before the switch so ImageUploading can read it when it starts.
			  ImageUploading.cameFromFlag = 0;
			  if(MainActivity.tabFlag==0){
					Activity1.group.replaceContentView("ImageUploading",myIntent);
				}else if(MainActivity.tabFlag==1){
					Activity2.group.replaceContentView("ImageUploading",myIntent);
				}else if(MainActivity.tabFlag==2){
					Activity3.group.replaceContentView("ImageUploading",myIntent);
				}
		  }
	}
	
	private Uri getImageUri() {
        File file = new File(Environment.getExternalStorageDirectory()+"/DCIM", "Temp.jpg");
        Uri imgUri = Uri.fromFile(file);
        Log.v("Path", imgUri+"");
        return imgUri;
    }
}
