/*
 * Parses a friends-favourites XML feed with SAX and writes each fr_item into the local database.
 * The FriendsFavorite start tag opens a DBAdapter and its end tag closes it, so every fr_item must
 * sit inside it. Each fr_item start makes a fresh SetGetMethods, its child elements fill fields as
 * they close, and its own close inserts or updates the row. Text gathers in currentValue between
 * tags and is reset after each recognised field.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Friendsfavhandler extends DefaultHandler
{
	private Context context;
	/**
	 * True from any start tag until the next end tag; characters() collects text only while it is
	 * set.
	 */
	Boolean currentElement = false;
	SetGetMethods obj;
	StringBuilder currentValue = new StringBuilder();
	DBAdapter db;
	int flag, dayflag;
	
	Friendsfavhandler(Context context)
	{
		this.context = context;
	}
	
	public void startElement(String uri, String localName,String qName, Attributes attributes) throws SAXException 
	{
		currentElement = true;
		if (localName.equals("FriendsFavorite")) 
		{
			Log.v("FriendsFavorite", "Start");
			db = new DBAdapter(context);
			db.open();
		} 
		else if(localName.equals("fr_item"))
		{
			obj = null;
			obj = new SetGetMethods();
		}
	}
	public void endElement(String uri, String localName, String qName)throws SAXException 
	{
		currentElement = false;
		if (localName.equals("FriendsFavorite")) 
		{
			Log.v("FriendsFavorite", "Stop");
			db.close();
		}
		else if(localName.equals("bar_Id"))
		{
			// Trim strips the whitespace gathered after the fr_item start tag, e.g. "\n  12"
			// becomes 12; non-numeric text throws NumberFormatException, which stops the parse.
			obj.setBarId(Integer.parseInt(currentValue.toString().trim()));
			currentValue = new StringBuilder();
		}
		else if(localName.equals("fb_id"))
		{
			obj.setFbId(currentValue.toString().trim());
			currentValue = new StringBuilder();
		}
		else if(localName.equals("id"))
		{
			obj.setId(Integer.parseInt(currentValue.toString().trim()));
			currentValue = new StringBuilder();
		}
		else if(localName.equals("firstname"))
		{
			obj.setFirstName(currentValue.toString().trim());
			currentValue = new StringBuilder();
		}
		else if(localName.equals("lastname"))
		{
			obj.setLastName(currentValue.toString().trim());
			currentValue = new StringBuilder();
		}
		else if(localName.equals("fbname"))
		{
			obj.setFBName(currentValue.toString().trim());
			currentValue = new StringBuilder();
		}
		else if(localName.equals("username"))
		{
			obj.setUsername(currentValue.toString().trim());
			currentValue = new StringBuilder();
		}
		else if(localName.equals("fr_item"))
		{
			// The user id comes from the uPrefs Uid preference, is null if it was never stored,
			// and is written with every row.
			SharedPreferences settings = context.getSharedPreferences("uPrefs", 0);
			String getUID = settings.getString("Uid", null);
			
			// Keyed by the item id: a row already present for that id is updated, otherwise a new
			// one is inserted, so an id repeated in the feed leaves one row holding its last
			// values.
			Cursor c = db.getFriendFav(obj.getId());
			if(c.getCount() > 0)
			{
				Log.v("FFH", "U");
				db.updateFriendsFavorite(obj.getId(), obj.getBarId(),
					obj.getFbId(), obj.getFirstName(),
					obj.getLastName(), obj.getFBName(),
					obj.getUsername(), "0", getUID);
			}
			else
			{
				Log.v("FFH", "I");
				db.insertFriendsFavorite(obj.getId(), obj.getBarId(),
					obj.getFbId(), obj.getFirstName(),
					obj.getLastName(), obj.getFBName(),
					obj.getUsername(), "0", getUID);
			}
			c.close();
		}	
	}
	public void characters(char[] ch, int start, int length)throws SAXException
	{
		if (currentElement) 
		{
			currentValue.append(ch, start, length);
		}
	}
}
