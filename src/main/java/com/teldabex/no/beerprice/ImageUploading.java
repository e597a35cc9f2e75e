/*
 * Uploads a photo from external storage to a server as a multipart POST, then switches the current
 * tab's content to a confirmation screen. The caller must set the static cameFromFlag before the
 * activity starts, because onCreate uses it together with MainActivity.tabFlag to choose the file
 * name and to register this activity with one of the three tab holders. The back key and the
 * Cancel button both cancel the running task and return to a photo screen. An ImageUploadTask
 * writes the request on a background thread and stores the response code in a field. onPostExecute
 * then reads that code on the UI thread to choose between an error dialog and the confirmation
 * screen.
 */
package com.teldabex.no.beerprice;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUploading extends TrackedActivity{
	
	LinearLayout ll;
	ProgressBar pb;
	/**
	 * The running upload task, assigned at the end of onCreate; the back key and Cancel handlers
	 * cancel it.
	 */
	ImageUploadTask iul;
	
	int serverResponseCode = 0;
	HttpURLConnection connection = null;
	DataOutputStream outputStream = null;
	String serverResponseMessage;
	
	String pathToOurFile;
	/**
	 * Built once when the activity is created; the bar id is appended as a query parameter only
	 * when the request is sent.
	 */
	String urlServer = Olpriser.uploadServer("photoupload.html");
	byte[] buffer;
    int bytesRead, bytesAvailable, bufferSize;
    String lineEnd = "\r\n";
    String twoHyphens = "--";
    /**
     * This must match the boundary in the Content-Type header, so each part starts with "--*****"
     * and the body ends with "--*****--".
     */
    String boundary =  "*****";
    /**
     * The file is sent in chunks of at most 512 bytes, so a 1300-byte file goes out as 512, 512
     * and 276 bytes.
     */
    int maxBufferSize = 512 ;  
    
    /**
     * Static, so it survives between instances. 0 selects BarImage_1.jpg and a return to
     * ImagesNone; 1 selects BarImage.jpg and a return to Images. Any other value leaves
     * pathToOurFile null.
     */
    static int cameFromFlag;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.image_uploading_progress);
		
		// The tab flag picks which tab holder records this activity and its id; a value outside 0
		// to 2 registers nothing.
		if(MainActivity.tabFlag == 0)
		{
			if(cameFromFlag == 0)
	  		{
	  			Activity1.id = 4302;
	  		 	Activity1.con = ImageUploading.this;
	  		}
	  		else if(cameFromFlag == 1)
	  		{
	  			Activity1.id = 4312;
	  		 	Activity1.con = ImageUploading.this;
	  		}
		}
		else if(MainActivity.tabFlag == 1)
		{
			if(cameFromFlag == 0)
	  		{
	  			Activity2.id = 2302;
	  		 	Activity2.con = ImageUploading.this;
	  		}
	  		else if(cameFromFlag == 1)
	  		{
	  			Activity2.id = 2312;
	  		 	Activity2.con = ImageUploading.this;
	  		}
		}
		else if(MainActivity.tabFlag == 2)
		{
			if(cameFromFlag == 0)
	  		{
	  			Activity3.id = 3302;
	  		 	Activity3.con = ImageUploading.this;
	  		}
	  		else if(cameFromFlag == 1)
	  		{
	  			Activity3.id = 3312;
	  		 	Activity3.con = ImageUploading.this;
	  		}
		}
	  	
	  	
	  	if(cameFromFlag == 0)
		{
			 pathToOurFile = Environment.getExternalStorageDirectory()+"/DCIM/BarImage_1.jpg";
		}
		else if(cameFromFlag == 1)
		{
			pathToOurFile = Environment.getExternalStorageDirectory()+"/DCIM/BarImage.jpg";
		}
		
		
		ll = (LinearLayout)findViewById(R.id.ulconfll);
		// Focus is needed so that the layout's key listener receives the back key.
		ll.requestFocus();
		
    	ll.setOnKeyListener(new View.OnKeyListener() {
  			
			@Override
  			public boolean onKey(View v, int keyCode, KeyEvent event) {
  				if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {                    
                      
                    	// The two origins return differently: 0 swaps ImagesNone into the tab
                    	// group, while 1 starts Images as a new activity.
                    	iul.cancel(true);
                    	if(MainActivity.tabFlag == 0)
            			{
                    		if(cameFromFlag == 0)
                      		{
                          		Intent myIntent = new Intent(v.getContext(), ImagesNone.class);
          		 	            Activity1 .group.replaceContentView("ImagesNone", myIntent);
                      		}
                      		else if(cameFromFlag == 1)
                      		{
                      			Intent myIntent = new Intent(v.getContext(), Images.class);
        			        	startActivity(myIntent);
                      		}
            			}
                    	else if(MainActivity.tabFlag == 1)
            			{
                    		if(cameFromFlag == 0)
                      		{
                          		Intent myIntent = new Intent(v.getContext(), ImagesNone.class);
          		 	            Activity2 .group.replaceContentView("ImagesNone", myIntent);
                      		}
                      		else if(cameFromFlag == 1)
                      		{
                      			Intent myIntent = new Intent(v.getContext(), Images.class);
        			        	startActivity(myIntent);
                      		}
            			}
                    	else if(MainActivity.tabFlag == 2)
            			{
                    		if(cameFromFlag == 0)
                      		{
                          		Intent myIntent = new Intent(v.getContext(), ImagesNone.class);
          		 	            Activity3 .group.replaceContentView("ImagesNone", myIntent);
                      		}
                      		else if(cameFromFlag == 1)
                      		{
                      			Intent myIntent = new Intent(v.getContext(), Images.class);
        			        	startActivity(myIntent);
                      		}
            			}
				}
  				
  				// Returning false leaves the event unconsumed, so default back handling still runs
  				// after the upload is cancelled.
  				return false;
  			}
    	});
		
		TextView txt = (TextView)findViewById(R.id.uploading_photo_title);
		txt.setTypeface(MainActivity.dsbFont);
		
		
		Button cancelbtn = (Button)findViewById(R.id.uploading_cancel_btn);
		cancelbtn.setTypeface(MainActivity.dsbFont);
		
		
		cancelbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Cancel mirrors the back-key handling: it stops the task and returns to the
				// screen that matches cameFromFlag.
				iul.cancel(true);
				
				if(MainActivity.tabFlag == 0)
    			{
					if(cameFromFlag == 0)
		      		{
				    	Intent myIntent = new Intent(v.getContext(), ImagesNone.class);
			            Activity1.group.replaceContentView("ImagesNone", myIntent);
		      		}
		      		else if(cameFromFlag == 1)
		      		{
		      			Intent myIntent = new Intent(v.getContext(), Images.class);
			        	startActivity(myIntent);
		      		}
    			}
				else if(MainActivity.tabFlag == 1)
    			{
					if(cameFromFlag == 0)
		      		{
				    	Intent myIntent = new Intent(v.getContext(), ImagesNone.class);
			            Activity2.group.replaceContentView("ImagesNone", myIntent);
		      		}
		      		else if(cameFromFlag == 1)
		      		{
		      			Intent myIntent = new Intent(v.getContext(), Images.class);
			        	startActivity(myIntent);
		      		}
    			}
				else if(MainActivity.tabFlag == 2)
    			{
					if(cameFromFlag == 0)
		      		{
				    	Intent myIntent = new Intent(v.getContext(), ImagesNone.class);
			            Activity3.group.replaceContentView("ImagesNone", myIntent);
		      		}
		      		else if(cameFromFlag == 1)
		      		{
		      			Intent myIntent = new Intent(v.getContext(), Images.class);
			        	startActivity(myIntent);
		      		}
    			}
			}
		});
		
	  
	  pb = (ProgressBar)findViewById(R.id.progressbar);
	  
	  // The task is created last, after pb is looked up, because onPreExecute and onProgressUpdate
	  // use pb.
	  iul = new ImageUploadTask();
	  iul.execute();
		
	}//end onCreate
	
	class ImageUploadTask extends AsyncTask<Void, Void, String>
	{
		@Override
		protected void onPreExecute() {
			pb.setVisibility(ProgressBar.VISIBLE);
		}
		
		@Override
		protected String doInBackground(Void... unsued) {
			try 
		    {
				// A missing file throws here, before any connection is opened, and the catch below
				// swallows the exception.
				FileInputStream fileInputStream = new FileInputStream(new File(pathToOurFile) );
				
				URL url = new URL(urlServer + "?pubid=" + Information.Bar_id);
				connection = (HttpURLConnection) url.openConnection();
				
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setUseCaches(false);
				
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Connection", "Keep-Alive");
				connection.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);
				
				outputStream = new DataOutputStream( connection.getOutputStream() );
				outputStream.writeBytes(twoHyphens + boundary + lineEnd);
				// The form field is named pimagefile, and its filename is the full local path.
				outputStream.writeBytes("Content-Disposition: form-data; name=\"pimagefile\";filename=\"" + pathToOurFile +"\"" + lineEnd);
				outputStream.writeBytes(lineEnd);
				
				// available() serves as the file size; it becomes the progress maximum and the
				// size of the first chunk.
				bytesAvailable = fileInputStream.available();
				Log.v("Size",bytesAvailable + "");
				pb.setProgress(0);
				pb.setMax(bytesAvailable);
				bufferSize = Math.min(bytesAvailable, maxBufferSize);
				buffer = new byte[bufferSize];
				
				// Each pass recomputes bufferSize from available() before the next read. When
				// nothing is left, bufferSize is 0, read returns 0 and the loop ends.
				bytesRead = fileInputStream.read(buffer, 0, bufferSize);
				
				while(bytesRead > 0)
				{
					outputStream.write(buffer, 0, bufferSize);
					bytesAvailable = fileInputStream.available();
					Log.v("Available",bytesAvailable + "");
					// This hands off to onProgressUpdate on the UI thread, which reads the shared
					// bytesAvailable field rather than a published value.
					publishProgress();
					bufferSize = Math.min(bytesAvailable, maxBufferSize);
					bytesRead = fileInputStream.read(buffer, 0, bufferSize);
				}//end while
				
				outputStream.writeBytes(lineEnd);
				outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
				
				// The request must be fully written before this call, because reading the response
				// code completes the exchange. onPostExecute checks the stored code; after a caught
				// exception it is still 0.
				serverResponseCode = connection.getResponseCode();
				
				serverResponseMessage = connection.getResponseMessage();
				System.out.println(serverResponseMessage);
				
				fileInputStream.close();
				outputStream.flush();
				outputStream.close();
			
		    }//end try
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			// The result is always null; the outcome travels to onPostExecute through
			// serverResponseCode.
			return null;
		}//end doInBackground
		
		@Override
		protected void onProgressUpdate(Void... unsued) {
			super.onProgressUpdate(unsued);
			
		    // Progress is the maximum minus the bytes still available. For a 1300-byte file with
		    // 788 bytes left after the first chunk, this gives 512.
		    pb.setProgress(pb.getMax() - bytesAvailable);
		}
		
		@Override
		protected void onCancelled() {
			// After cancel(true), this runs in place of onPostExecute, so neither the error dialog
			// nor the confirmation appears.
			Log.v("Uploading","Cancelled");
		}
		
		@Override
		protected void onPostExecute(String sResponse) {
			pb.setVisibility(ProgressBar.INVISIBLE);
			
			// Nothing uploaded: the error alert, and Cancel leads back to the photo screen.
			if(serverResponseCode != HttpURLConnection.HTTP_OK)
			{
				// The dialog is built on the parent activity, the tab group that hosts this
				// screen's view.
				AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
				alertbox.setTitle(getResources().getString(R.string.net_error_title));
				alertbox.setMessage(getResources().getString(R.string.net_error_msg));
				alertbox.setNeutralButton("OK", null);
				alertbox.create().show();
				return;
			}
			
			// On HTTP 200, the confirmation screen replaces this one inside the current tab's
			// group.
			if(MainActivity.tabFlag == 0)
    		{
				Intent myIntent = new Intent(ImageUploading.this, ImageUploadConfirmation.class);
				Activity1.group.replaceContentView("ImageUploadConfirmation", myIntent);
    		}
			else if(MainActivity.tabFlag == 1)
    		{
				Intent myIntent = new Intent(ImageUploading.this, ImageUploadConfirmation.class);
				Activity2.group.replaceContentView("ImageUploadConfirmation", myIntent);
    		}
			else if(MainActivity.tabFlag == 2)
			{
				Intent myIntent = new Intent(ImageUploading.this, ImageUploadConfirmation.class);
				Activity3.group.replaceContentView("ImageUploadConfirmation", myIntent);
			}
		}//end onPostExecute
	}//end ImageUploadTask
	

}//end ImageUploading Class
