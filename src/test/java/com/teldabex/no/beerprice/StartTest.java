/*
 * Robolectric tests of the app's first start: the first test launches MainActivity and expects the
 * local database to hold three countries, Norge first, with four tabs and the first tab's group
 * showing a country list of three rows. The second drives the splash screen Olpriser through a
 * stop and a restart and expects it to start MainActivity only once it is back in the foreground,
 * and only once.
 */
package com.teldabex.no.beerprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
		// The test expects getAllCountry to leave the cursor on its first row, since no move is
		// made before column 1 is read.
		assertEquals("Norge", countries.getString(1));
		countries.close();
		db.close();

		assertEquals(4, main.getTabHost().getTabWidget().getTabCount());
		Activity current = Activity1.group.getLocalActivityManager().getCurrentActivity();
		assertTrue(current instanceof CountryList);
		ListView list = (ListView) current.findViewById(R.id.country_listview);
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void theSplashOpensTheAppOnceAndNotWhileTheUserIsAway() throws Exception
	{
		Host.startServer();
		Host.setUp();
		ActivityController<Olpriser> splash = Robolectric.buildActivity(Olpriser.class).setup();
		splash.pause().stop();
		// Four seconds pass while the splash is stopped; no start is expected then.
		Host.idle(4000);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());

		splash.restart().resume();
		Host.idle(4000);
		assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
		// A second read finding nothing shows MainActivity was started only once.
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
