/*
 * Supplies gallery views for a list of image records, each shown from a cached file in an Olpriser
 * folder on external storage or, when that file is missing, downloaded first. getView inflates a
 * gallery_item view and either decodes the cached file at once or starts an ImageSync task for
 * that view. ImageSync fetches the image URL into the cache file on a background thread while a
 * shared Handler drives a delayed loading animation; when the task ends it stops the animation and
 * decodes the file into the view. isInsideDir checks each cache path before it is decoded or
 * downloaded.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.util.ByteArrayBuffer;

public class GalleryAdapter extends BaseAdapter 
{
	
	/**
	 * Bound to the thread that builds the adapter and shared by all ImageSync tasks; each task
	 * posts with itself as token so it can remove only its own pending runnables.
	 */
	Handler handler = new Handler();
	private LayoutInflater mInflater;
	ArrayList<SetGetMethods> images = new ArrayList<SetGetMethods>();
	int GalItemBg;
    private Context context;
    
    public GalleryAdapter(Context c, ArrayList<SetGetMethods> results)
    {
    	context = c;
    	images = results;
    	Log.v("Size",String.valueOf(images.size()));
            mInflater = LayoutInflater.from(context);
    
            TypedArray typArray = context.obtainStyledAttributes(R.styleable.HelloGallery);
            GalItemBg = typArray.getResourceId(0, 0);
            typArray.recycle();
    }
    public int getCount() 
    {
            return ( images.size());
    }

    public Object getItem(int position) 
    {
            return position;
    }

    public long getItemId(int position) 
    {
            return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) 
    {
			// convertView is not reused, so every call inflates a new view and, for an uncached
			// image, starts another download.
			final View view = mInflater.inflate(R.layout.gallery_item, null);

			final ImageView img = (ImageView) view.findViewById(R.id.itemimage);
			final ImageView loading = (ImageView) view.findViewById(R.id.loading);
			final TextView txt = (TextView) view.findViewById(R.id.loadingtxt);
			
			
			// The name comes from the record's portrait name; a name such as ../x.png resolves
			// outside the folder, fails isInsideDir and goes to ImageSync, which refuses it as
			// well.
			File imageFile = new File(Environment.getExternalStorageDirectory()+"/Olpriser",images.get(position).getImgPortrait());
			if(imageFile.exists() && isInsideDir(new File(Environment.getExternalStorageDirectory()+"/Olpriser"), imageFile))
			{
				Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
				img.setImageBitmap(bitmap);
			}
			else
			{	
				new ImageSync(context, loading, txt, images.get(position).getImgPortrait(), images.get(position).getImgPortraitUrl(),img).execute();
			}
			
			
			return view;
	}
	private static boolean isInsideDir(File dir, File file)
	{
		try
		{
			// The separator is appended so a sibling such as Olpriser2/a.png does not pass as
			// inside Olpriser; canonical paths resolve .. and symbolic links before the prefix
			// test, and an IOException counts as outside.
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		}
		catch (IOException e)
		{
			return false;
		}
	}
	private void MyAnimationRoutineStart(ImageView loading, TextView txt) 
	{
		Log.v("Inside", "Animation Start");
		// The cast needs the background set in onPreExecute to be a frame animation.
		AnimationDrawable frameAnimation = (AnimationDrawable) loading.getBackground();
		txt.setVisibility(View.VISIBLE);
		loading.setVisibility(View.VISIBLE);
		frameAnimation.start();
	}
	private void MyAnimationRoutineStop(ImageView loading, TextView txt) 
	{
		Log.v("Inside", "Animation Stop");
		AnimationDrawable frameAnimation = (AnimationDrawable) loading.getBackground();
		frameAnimation.stop();
		loading.setVisibility(View.INVISIBLE);
		txt.setVisibility(View.INVISIBLE);
	}
    /**
     * execute() is called with no URLs, so the task works only from the fields set in its
     * constructor, and doInBackground returns null on every path.
     */
    class ImageSync extends AsyncTask<URL, Integer, Long>
    {
		Context con;
		ImageView loading,image;
		TextView  txt;
		String imgname, imageurl;
		public ImageSync(Context c, ImageView loading, TextView txt, String imgname, String imageurl, ImageView image)
		{
			con = c;
			this.loading = loading;
			this.txt = txt;
			this.imgname = imgname;
			this.imageurl = imageurl;
			this.image = image;
			
		}
		
		protected void onPreExecute()
		{
			loading.setBackgroundResource(R.anim.loadinganimation);
   	
   			// The loading animation starts 1000 ms after the task begins, not at once;
   			// onPostExecute takes the start back when the download ends sooner.
   			handler.postAtTime(new Runnable() 
   			{
   			@Override
   				public void run() 
   				{
    				MyAnimationRoutineStart(loading, txt); 
   				}
   			}, this, SystemClock.uptimeMillis() + 1000);
		}
        protected Long doInBackground(URL... urls)
        {
        	Log.v("Image Sync","Start");
        	try
        	{
       
                
        // If the folder cannot be created, opening the output file throws an IOException, which is
        // logged below.
        File dir = new File(Environment.getExternalStorageDirectory()+"/Olpriser");
        
        if(!dir.exists())
        		dir.mkdirs();
        	
                
        URL url = new URL(imageurl);
        File file = new File(dir, imgname);
        if(!isInsideDir(dir, file))
        {
                Log.d("DownloadManager", "invalid file name:" + imgname);
                return null;
        }

                        long startTime = System.currentTimeMillis();
                        Log.d("DownloadManager", "download begining");
                        Log.d("DownloadManager", "download url:" + url);
                        Log.d("DownloadManager", "downloaded file name:" + imgname);
                        /* Open a connection to that URL. */
                        URLConnection ucon = url.openConnection();

                        /*
                         * Define InputStreams to read from the URLConnection.
                         */
                        InputStream is = ucon.getInputStream();
                        BufferedInputStream bis = new BufferedInputStream(is);

                        /*
                         * Read bytes to the Buffer until there is nothing
                         * more to read(-1).
                         */
                        ByteArrayBuffer baf = new ByteArrayBuffer(5000);
                        int current = 0;
                        while ((current = bis.read()) != -1) 
                        {
                                baf.append((byte) current);
                        }

                        /* Write the downloaded bytes to the file. */
                        FileOutputStream fos = new FileOutputStream(file);
                        fos.write(baf.toByteArray());
                        fos.flush();
                        fos.close();
                        // Integer division, so a 1500 ms download logs as 1 sec.
                        Log.d("DownloadManager", "download ready in"
                                        + ((System.currentTimeMillis() - startTime) / 1000)
                                        + " sec");

                } catch (IOException e)
                {
                        Log.d("DownloadManager", "Error: " + e);
                }

				// Reached after success and after a logged IOException alike, so onPostExecute
				// cannot tell them apart from the result.
				return null;
        }
		public void onProgressUpdate(String... progress) 
		{
  		}
                
		protected void onCancelled() 
		{
			Log.v("Downloading","Cancelled");
		} 

		protected void onPostExecute(Long result)
		{
			// Removes only the delayed start posted with this task as token, if it has not run
			// yet; the stop below then hides the spinner and text whether or not they were shown.
			handler.removeCallbacksAndMessages(this);
			MyAnimationRoutineStop(loading, txt);
			// After a failed or refused download the file is absent, decodeFile returns null and
			// the image view is left empty.
			File imgfile = new File(Environment.getExternalStorageDirectory()+"/Olpriser",imgname);
			if(isInsideDir(new File(Environment.getExternalStorageDirectory()+"/Olpriser"), imgfile))
			{
				Bitmap bitmap = BitmapFactory.decodeFile(imgfile.getAbsolutePath());
				image.setImageBitmap(bitmap);
			}
			Log.v("Image Sync","Finish");		
		}
    }
}
