package com.teldabex.no.beerprice;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for myfavouritean.html: the user's own favourites kept on the server, as
 * <MyFavorite><fav_item><id/><bar_Id/></fav_item>...</MyFavorite>. Each bar that exists locally
 * becomes a favourite of the current user unless it already is one or its removal is still waiting
 * to be sent. The database is open only between the MyFavorite start and end tags.
 */
public class PreviousFavHandler extends DefaultHandler
{
	private Context context;
	Boolean currentElement = false;
	StringBuilder currentValue = new StringBuilder();
	DBAdapter db;
	String getUID;
	int barId;
	
	PreviousFavHandler(Context context)
	{
		this.context = context;
	}
	
	public void startElement(String uri, String localName,String qName, Attributes attributes) throws SAXException 
	{
		currentElement = true;
		currentValue = new StringBuilder();
		if (localName.equals("MyFavorite")) 
		{
			Log.v("MyFavorite", "Start");
			SharedPreferences settings = context.getSharedPreferences("uPrefs", 0);
			getUID = settings.getString("Uid", null);
			db = new DBAdapter(context);
			db.open();
		} 
		else if(localName.equals("fav_item"))
		{
			barId = 0;
		}
	}
	public void endElement(String uri, String localName, String qName)throws SAXException 
	{
		currentElement = false;
		if (localName.equals("MyFavorite")) 
		{
			Log.v("MyFavorite", "Stop");
			db.close();
		}
		else if(localName.equals("bar_Id"))
		{
			// Integer.parseInt throws NumberFormatException on empty or non-numeric text, which
			// ends the parse.
			barId = Integer.parseInt(currentValue.toString().trim());
		}
		else if(localName.equals("fav_item"))
		{
			// The favourite is not queued in InsertedFavorite: the server has it already. A bar
			// missing from BarItemList would break the favourite screens, so it is skipped.
			Cursor fav = db.CheckFavorite(barId, getUID);
			Cursor del = db.CheckDeletedFavorite(barId, getUID);
			Cursor bar = db.getBarCountry(barId);
			if(fav.getCount() == 0 && del.getCount() == 0 && bar.getCount() > 0)
			{
				Log.v("PFH", "I");
				db.insertFavorite(barId, getUID);
			}
			fav.close();
			del.close();
			bar.close();
		}
		currentValue = new StringBuilder();
	}
	public void characters(char[] ch, int start, int length)throws SAXException
	{
		if (currentElement) 
		{
			currentValue.append(ch, start, length);
		}
	}
}
