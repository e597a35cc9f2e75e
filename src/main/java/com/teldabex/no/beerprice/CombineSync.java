/*
 * Downloads a zip from requestUrl to external storage, extracts it, and parses a fixed XML file
 * from the extracted tree with Parsinghandler, all in doInBackground. onPostExecute then deletes
 * the zip and the extracted var tree. It then starts PostInsertedFavSync when the Facebook session
 * is valid, or otherwise clears the static CombineSyncFlag. The constructor sets that flag to 1.
 * An exception during download or parsing is printed, and onPostExecute's cleanup still runs.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class CombineSync extends AsyncTask<URL, Integer, Long>
{
	Context context;
	String requestUrl;
	static int CombineSyncFlag=0;
	public CombineSync(Context context, String url)
	{
		CombineSyncFlag=1;
		this.context=context;
		requestUrl=url;
        Log.v("AsyncTask Url", requestUrl+"");
	}
	@Override
	protected Long doInBackground(URL... params)
	{
		Log.v("Combine Sync", "Start");
		try
		{
		    int count;
		    URL url = new URL(requestUrl);
		    URLConnection conexion = url.openConnection();
		    conexion.connect(); 	//we must guarantee that we can open the InputStream. If not
		                        	//an exception is thrown
		    int lenghtOfFile = conexion.getContentLength();
		    Log.v("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
		    // The bytes come from a second stream opened with openStream; the connection above
		    // only supplies the length that gets logged.
		    InputStream input = new BufferedInputStream(url.openStream());
		    // Overwrites any earlier combineanzip.zip in the external storage root.
		    OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory()+"/combineanzip.zip");
		    byte data[] = new byte[1024];
		    long total = 0;
		    // Copies in 1024-byte chunks until read returns -1.
		    while ((count = input.read(data)) != -1)
		    {
		        total += count;
		        output.write(data, 0, count);		        
		    }
		    output.flush();
		    output.close();
		    input.close();
		    //XML Parsing
		    unZip();
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            // Never resolve external entities from the downloaded document
            xr.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId)
                {
                    return new InputSource(new StringReader(""));
                }
            });
            // This file exists only if the archive held
            // var/www/html/beer-price/media/combineanzip.xml. Otherwise FileInputStream throws and
            // the catch below handles it.
            InputStream tempFile = new BufferedInputStream(new FileInputStream(Environment.getExternalStorageDirectory()+"/var/www/html/beer-price/media/combineanzip.xml"));
            Parsinghandler pg = new Parsinghandler(context);
            xr.setContentHandler(pg);
            xr.parse(new InputSource(tempFile));		    
            tempFile.close();
		}
		catch(Exception e)
		{
			System.out.println("XML Parsing Excpetion = " + e);
			e.printStackTrace();
		}
		return null;
	}
	public void onProgressUpdate(String... args)
	{
		//this is where we can show the progress to the user.. for now it does nothing 	
	}
	@Override
	protected void onPostExecute(Long result)
	{
		Log.v("Combine Sync", "Finish");
		//delete the file
		File path= new File(Environment.getExternalStorageDirectory()+"/combineanzip.zip");
    	path.delete();
    	File path1= new File(Environment.getExternalStorageDirectory()+"/var");
    	deleteDirectory(path1);
			// FaceBook.facebook is read statically and must be set by the time this runs.
			if(FaceBook.facebook.isSessionValid())
			{
				new PostInsertedFavSync(context).execute();
			}
			else
			{CombineSyncFlag=0;}
	}
	/**
	 * Extracts every entry of the downloaded zip relative to the external storage root. Its own
	 * IOException is caught here, so doInBackground goes on to parse either way.
	 */
	public void unZip()
	{
	    try  
	    { 
	    	FileInputStream fis = new FileInputStream(Environment.getExternalStorageDirectory()+"/combineanzip.zip");
	    	ZipInputStream zis = new ZipInputStream( new BufferedInputStream(fis));
	    	ZipEntry entry;
	    	while((entry = zis.getNextEntry()) != null) 
	    	{
	    		System.out.println("Unzipping: " + entry.getName());
	    		// This media folder and the zip's own folder entries are created. A file entry in any
	    		// other missing directory throws, and the IOException stops the remaining entries.
	    		File f=new File(Environment.getExternalStorageDirectory()+"/var/www/html/beer-price/media");
                if (!f.exists())
                {   
                    boolean val=f.mkdirs();
                    Log.v("Value", val+"");
                }	            
	    		int size; 
	    		byte[] buffer = new byte[2048];
	    		File base = new File(Environment.getExternalStorageDirectory()+"/");
	    		File outFile = new File(base, entry.getName());
	    		String basePath = base.getCanonicalPath();
	    		// Skips any entry whose canonical path leaves the root. For example, with root
	    		// /sdcard, ../x resolves to /x and is skipped, while var/a.xml becomes
	    		// /sdcard/var/a.xml and passes. The appended separator stops /sdcard2 from
	    		// matching /sdcard.
	    		if (!outFile.getCanonicalPath().startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator))
	    		{
	    			Log.v("Unzip", "Skipping entry outside target directory: " + entry.getName());
	    			continue;
	    		}
	    		if (entry.isDirectory())
	    		{outFile.mkdirs(); continue;}
	    		FileOutputStream fos = new FileOutputStream(outFile);
	    		BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length);
	    		// Reads the current entry until the zip stream returns -1 at that entry's end.
	    		while ((size = zis.read(buffer, 0, buffer.length)) != -1) 
	    		{bos.write(buffer, 0, size);}    
	    		bos.flush();
	    		bos.close();    
	    	}
	    	zis.close();
	    	fis.close();
	    }
	    catch(IOException e)
	    {e.printStackTrace();}	   
	}
	/**
	 * Deletes depth first: files, then subfolders recursively, then the path itself. Only that
	 * last delete decides the result. If listFiles returns null, it returns true without deleting
	 * the path.
	 */
	public boolean deleteDirectory(File path)
	{
	    if( path.exists() )
	    {
	      File[] files = path.listFiles();
	      if (files == null){return true;}
	      for(int i=0; i<files.length; i++)
	      {
	         if(files[i].isDirectory())
	         {deleteDirectory(files[i]);}
	         else
	         {files[i].delete();}
	      }
	    }
	    return( path.delete() );
	}
}
