/*
 * Robolectric tests open the Favourites tab through Activity3's group and check the rows it shows,
 * the Activity3.id value after each step and the Favorite, InsertedFavorite and DeletedFavorite
 * tables. Favourites are added straight through DBAdapter under the stored Uid or by tapping
 * hearts on the Map tab, with MapTabTest's helpers. Expected prices come from per-weekday tables
 * indexed by today's day, so the assertions hold whatever the day. Signed-in tests also read the
 * server's favourite list.
 */
package com.teldabex.no.beerprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The Favourites tab (Activity3): the favourite bars by country and city, the bar screen, editing, and Back along Activity3's ids. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTabTest
{
	/**
	 * Map point tapped to open the popup of Brygga Bar.
	 */
	static final GeoPoint BRYGGA_BAR = new GeoPoint(59910600, 10728300);
	/** The seed's 0.5 l prices by Calendar.DAY_OF_WEEK of bars 1 Torget Pub, 4 Kaien Ølstue and 6 Söderkällaren. */
	static final int[] TORGET_PUB = { 0, 69, 59, 59, 59, 65, 69, 75 }, KAIEN = { 0, 64, 55, 55, 55, 60, 66, 66 }, SODERKALLAREN = { 0, 55, 49, 49, 49, 52, 58, 58 };
	/**
	 * Read once when the class loads; DAY_OF_WEEK runs 1 (Sunday) to 7, so index 0 is unused, e.g.
	 * on a Monday (2) Torget Pub's price is 59.
	 */
	static final int TODAY = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

	MainActivity main;

	@Before
	public void setUp() throws Exception
	{
		Host.startServer();
		FaceBook.facebook.setAccessToken(null);
		CombineSync.CombineSyncFlag = 0;
	}

	@Test
	public void theTabOpensTheFavouriteBarsOfTheOneCountryGroupedByCityAndABarOpensTheBarScreen()
	{
		main = Host.launch();
		// Torget Pub gets its heart on the Map tab, then bars 4 and 3 are added straight to the
		// table.
		main.getTabHost().setCurrentTab(1);
		Kart.mapView.tap(MapTabTest.OSLO);
		MapTabTest.popup().findViewById(R.id.frwrdbtn).performClick();
		Kart.mapView.tap(MapTabTest.TORGET_PUB);
		MapTabTest.popup().findViewById(R.id.frwrdbtn).performClick();
		MapTabTest.screen().findViewById(R.id.pub_name_heart).performClick();
		favourite(4);
		favourite(3);

		main.getTabHost().setCurrentTab(2);

		assertTrue(screen() instanceof FavoritePubList);
		// Rows mix city headings and bars, grouped by city; a bar with no ratings shows an empty
		// price.
		assertEquals("[Bergen, Kaien Ølstue | 1 rating | " + KAIEN[TODAY] + " kr, Oslo, Fjellstua | No ratings yet | , Torget Pub | 2 ratings | "
				+ TORGET_PUB[TODAY] + " kr]", rows(list()).toString());

		// Position 4 is Torget Pub: Bergen, Kaien Ølstue, Oslo, Fjellstua, Torget Pub.
		tap(list(), 4);
		Host.idle(100);
		assertTrue(screen() instanceof Information);
		assertEquals("Torget Pub", ((TextView) screen().findViewById(R.id.pub_name_txt)).getText().toString());
		assertEquals(3, Activity3.id);
		Activity3.group.onBackPressed();
		assertTrue(screen() instanceof FavoritePubList);
		assertEquals(5, list().getAdapter().getCount());
		// Back from the bar screen rebuilds the five-row list and sets the id to 210; one more
		// Back finishes the group.
		assertEquals(210, Activity3.id);
		Activity3.group.onBackPressed();
		assertTrue(Activity3.group.isFinishing());
	}

	@Test
	public void severalCountriesListTheCountriesAndNoneShowsTheHowToAddScreen()
	{
		main = Host.launch();
		main.getTabHost().setCurrentTab(2);
		assertTrue(screen() instanceof Favorite);
		// With no favourites the tab shows the add-favourite text instead of a list.
		assertNotNull(screen().findViewById(R.id.add_fav_txt));
		assertEquals(1, Activity3.id);

		favourite(6);
		favourite(1);
		main.getTabHost().setCurrentTab(0);
		// Leaving the tab and coming back rebuilds its screen with the favourites added meanwhile.
		main.getTabHost().setCurrentTab(2);
		ListView countries = (ListView) screen().findViewById(R.id.fav_country_listview);
		assertEquals("[Norway, Sweden]", rows(countries).toString());

		// Position 1 is Sweden.
		tap(countries, 1);
		assertTrue(screen() instanceof FavoritePubList);
		assertEquals("[Stockholm, Söderkällaren | 1 rating | " + SODERKALLAREN[TODAY] + " kr]", rows(list()).toString());
		assertEquals(21, Activity3.id);
		screen().findViewById(R.id.edit_btn).performClick();
		assertEquals(211, Activity3.id);
		// Back from the edit screen returns to the country list.
		Activity3.group.onBackPressed();
		assertTrue(screen() instanceof Favorite);
		tap((ListView) screen().findViewById(R.id.fav_country_listview), 1);
		Activity3.group.onBackPressed();
		assertTrue(screen() instanceof Favorite);

		tap((ListView) screen().findViewById(R.id.fav_country_listview), 1);
		tap(list(), 1);
		Host.idle(100);
		// Taking the heart off Söderkällaren leaves Sweden without favourites, so the country list
		// drops it.
		screen().findViewById(R.id.pub_name_heart).performClick();
		Activity3.group.onBackPressed();
		assertTrue(screen() instanceof Favorite);
		assertEquals("[Norway]", rows((ListView) screen().findViewById(R.id.fav_country_listview)).toString());
		Activity3.group.onBackPressed();
		assertTrue(Activity3.group.isFinishing());
	}

	@Test
	public void editingDeletesBarsQueuesTheirDeletionAndDropsEmptiedCities()
	{
		main = Host.launch();
		favourite(1);
		favourite(2);
		favourite(4);
		DBAdapter db = new DBAdapter(main);
		db.open();
		// Queued with a null user, the same as the stored Uid when nobody has signed in.
		db.addInsertedFavorite(4, null);
		db.addDeletedFavorite(2, null);
		db.close();
		main.getTabHost().setCurrentTab(2);
		screen().findViewById(R.id.edit_btn).performClick();
		assertTrue(screen() instanceof FavoriteEdit);
		assertEquals(2110, Activity3.id);
		// Rows: Bergen, Kaien Ølstue (4), Oslo, Brygga Bar (2), Torget Pub (1).
		assertEquals("[Bergen, Kaien Ølstue, Oslo, Brygga Bar, Torget Pub]", names(list()).toString());

		// Deleting Kaien Ølstue drops Bergen, adds 4 to DeletedFavorite next to the queued 2 and
		// removes the queued insertion of 4.
		delete(1);
		assertEquals("[Oslo, Brygga Bar, Torget Pub]", names(list()).toString());
		assertEquals("[1, 2]", table("Favorite"));
		assertEquals("[2, 4]", table("DeletedFavorite"));
		assertEquals("[]", table("InsertedFavorite"));

		// Brygga Bar (2) was already queued for deletion, so the queue stays [2, 4] with no
		// duplicate.
		delete(1);
		assertEquals("[Oslo, Torget Pub]", names(list()).toString());
		assertEquals("[2, 4]", table("DeletedFavorite"));

		// Without a session, leaving the edit screen sends nothing and the queue stays.
		screen().findViewById(R.id.edit_btn).performClick();
		assertTrue(screen() instanceof FavoritePubList);
		assertEquals("[Oslo, Torget Pub]", names(list()).toString());
		assertEquals("[2, 4]", table("DeletedFavorite"));
	}

	@Test
	public void withAFacebookSessionTheDeletionsArePostedAndClearedOnTheServersReply()
	{
		main = Host.launch();
		final String uid = signIn();
		heart(MapTabTest.TORGET_PUB, BRYGGA_BAR);
		main.getTabHost().setCurrentTab(2);
		// Waits for the sync to upload both hearts.
		Host.waitFor(() -> serverFavourites(uid).equals("[1, 2]"));
		screen().findViewById(R.id.edit_btn).performClick();

		// Position 1 is Brygga Bar (2); leaving the edit screen posts the deletion and the reply
		// clears the queue.
		delete(1);
		screen().findViewById(R.id.edit_btn).performClick();
		assertTrue(screen() instanceof FavoritePubList);
		Host.waitFor(() -> table("DeletedFavorite").equals("[]"));
		assertEquals("[1]", serverFavourites(uid));

		screen().findViewById(R.id.edit_btn).performClick();
		// Deleting the last bar empties the list and the tab falls back to the add-favourite
		// screen.
		delete(1);
		Host.waitFor(() -> screen() instanceof Favorite);
		assertEquals("[]", table("DeletedFavorite"));
		assertEquals("[]", serverFavourites(uid));
		assertNotNull(screen().findViewById(R.id.add_fav_txt));
	}

	@Test
	public void aFavouriteBarsFriendsAndBackAlongTheScreens()
	{
		main = Host.launch();
		signIn();
		heart(MapTabTest.TORGET_PUB);
		main.getTabHost().setCurrentTab(2);
		// Position 1 is Torget Pub, below the Oslo heading.
		tap(list(), 1);
		Host.idle(100);
		screen().findViewById(R.id.frndbtn).performClick();
		assertTrue(screen() instanceof FavoritePubInfo);
		assertEquals(34, Activity3.id);
		ListView friends = (ListView) screen().findViewById(R.id.fav_frnd_listview);
		// Two friends have this bar as a favourite; the first row shows Kari's name.
		assertEquals(2, friends.getAdapter().getCount());
		assertEquals("Kari Nordmann", text(friends.getAdapter().getView(0, null, friends), R.id.friend_name_txt));

		Activity3.group.onBackPressed();
		assertTrue(screen() instanceof Information);
		Activity3.group.onBackPressed();
		assertTrue(screen() instanceof FavoritePubList);
	}

	@Test
	public void aFavouriteBarThatTheSyncDeletesLeavesTheOthersListed() throws Exception
	{
		main = ServerSyncTest.startApp();
		favourite(3);
		favourite(1);
		File changes = File.createTempFile("changes", ".sql");
		// Removes bar 3 from the server's bar list once the server restarts with this file.
		Files.write(changes.toPath(), "DELETE FROM BarItemList WHERE id = 3;\n".getBytes(StandardCharsets.UTF_8));
		Thread.sleep(1100); // the server stamps the deletion in a later second than the last sync
		Host.startServer("--sql", changes.getPath());

		// The second start's sync deletes bar 3, and its favourite with it, leaving only Torget
		// Pub.
		main = ServerSyncTest.startApp();
		main.getTabHost().setCurrentTab(2);

		assertTrue(screen() instanceof FavoritePubList);
		assertEquals("[Oslo, Torget Pub]", names(list()).toString());
		assertEquals("[1]", table("Favorite"));
	}

	/** Signs in as a person does: the Bars tab's friends sort, its Facebook button, and the FaceBook screen it starts. */
	String signIn()
	{
		main.getTabHost().setCurrentTab(0);
		MapTabTest.tap((ListView) MapTabTest.screen(Activity1.group).findViewById(R.id.country_listview), 0);
		// Position 2 of the city list.
		MapTabTest.tap((ListView) MapTabTest.screen(Activity1.group).findViewById(R.id.city_listview), 2);
		final PubList bars = (PubList) MapTabTest.screen(Activity1.group);
		bars.findViewById(R.id.btn_friends).performClick();
		bars.findViewById(R.id.cnct2fbbtn).performClick();
		ShadowActivity.IntentForResult started = shadowOf(Activity1.group).getNextStartedActivityForResult();
		Robolectric.buildActivity(FaceBook.class, started.intent).setup();
		// RESULT_CANCELED is passed whatever FaceBook set; the wait below relies on the sign-in
		// still ending with PreviousFavDl set.
		Activity1.group.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
		Host.waitFor(() -> bars.getSharedPreferences(PubList.pfdl, 0).getString("PreviousFavDl", null) != null);
		return main.getSharedPreferences("uPrefs", 0).getString("Uid", null);
	}

	/** Taps the heart of each bar on the Map tab, which shows the bars of the city last opened in the Bars tab. */
	void heart(GeoPoint... bars)
	{
		main.getTabHost().setCurrentTab(1);
		for (GeoPoint bar : bars)
		{
			Kart.mapView.tap(bar);
			MapTabTest.popup().findViewById(R.id.frwrdbtn).performClick();
			MapTabTest.screen().findViewById(R.id.pub_name_heart).performClick();
			// Back returns to the map before the next bar is tapped.
			Activity2.group.onBackPressed();
		}
	}

	/** The bars the server keeps as the user's favourites. */
	static String serverFavourites(String uid)
	{
		List<String> bars = new ArrayList<String>();
		// Pulls the bar ids out of the server's XML in document order.
		Matcher m = Pattern.compile("<bar_Id>(\\d+)</bar_Id>").matcher(get("myfavouritean.html?fbid=" + uid));
		while (m.find())
			bars.add(m.group(1));
		return bars.toString();
	}

	/** Makes a bar a favourite of the stored user as the bar screen's heart stores it. */
	void favourite(int bar)
	{
		DBAdapter db = new DBAdapter(main);
		db.open();
		// The Uid is null when nobody has signed in.
		db.insertFavorite(bar, main.getSharedPreferences("uPrefs", 0).getString("Uid", null));
		db.close();
	}

	/** Taps the delete button of the edit list's row. */
	void delete(int position)
	{
		ListView list = list();
		list.getAdapter().getView(position, null, list).findViewById(R.id.del).performClick();
	}

	/** The bars of the stored user's rows in Favorite, InsertedFavorite or DeletedFavorite. */
	String table(String name)
	{
		DBAdapter db = new DBAdapter(main);
		db.open();
		String uid = main.getSharedPreferences("uPrefs", 0).getString("Uid", null);
		// Any name other than Favorite or InsertedFavorite reads DeletedFavorite; column 0 is
		// taken as the bar id.
		Cursor c = name.equals("Favorite") ? db.getAllFavorite(uid) : name.equals("InsertedFavorite") ? db.getAllInsertedFavorite(uid) : db.getAllDeletedFavorite(uid);
		List<Integer> bars = new ArrayList<Integer>();
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
			bars.add(c.getInt(0));
		c.close();
		db.close();
		return bars.toString();
	}

	static String get(String path)
	{
		try (InputStream in = new URL(Olpriser.server(path)).openStream())
		{
			// The \A delimiter reads the whole reply as one token; an empty reply throws, and the
			// catch below wraps it.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	static Activity screen()
	{
		return MapTabTest.screen(Activity3.group);
	}

	static ListView list()
	{
		return (ListView) screen().findViewById(R.id.fav_listview);
	}

	static void tap(ListView list, int position)
	{
		MapTabTest.tap(list, position);
	}

	/** What each row shows: a city, or a bar with its rating count and price. */
	static List<String> rows(ListView list)
	{
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
		{
			View row = adapter.getView(i, null, list);
			// Rows without a bar name are headings; one of catagory_name and countryrowtxt is
			// usually missing, and text gives "" for it.
			if (row.findViewById(R.id.fav_bar_name) == null)
				rows.add(text(row, R.id.catagory_name) + text(row, R.id.countryrowtxt));
			else
				rows.add(text(row, R.id.fav_bar_name) + " | " + text(row, R.id.total_rating) + " | " + text(row, R.id.favprice05));
		}
		return rows;
	}

	/** The cities and bar names of the rows. */
	static List<String> names(ListView list)
	{
		List<String> names = new ArrayList<String>();
		for (String row : rows(list))
			names.add(row.split(" \\| ")[0]);
		return names;
	}

	static String text(View row, int id)
	{
		TextView view = (TextView) row.findViewById(id);
		// A missing view gives "" so rows can join the texts of either row type.
		return view == null ? "" : view.getText().toString();
	}
}
