package com.teldabex.no.beerprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void freshInstallCopiesTheDatabaseAndOpensTheCountryList() throws Exception
	{
		Host.startServer();
		MainActivity main = Host.launch();

		DBAdapter db = new DBAdapter(main);
		db.open();
		Cursor countries = db.getAllCountry();
		assertEquals(3, countries.getCount());
		assertEquals("Norge", countries.getString(1));
		countries.close();
		db.close();

		assertEquals(4, main.getTabHost().getTabWidget().getTabCount());
		Activity current = Activity1.group.getLocalActivityManager().getCurrentActivity();
		assertTrue(current instanceof CountryList);
		ListView list = (ListView) current.findViewById(R.id.country_listview);
		assertEquals(3, list.getAdapter().getCount());
	}
}
