/*
 * Robolectric tests that walk the Bars tab from the country list down to a bar's screen by tapping
 * list rows and buttons, and read each result from the activity that Activity1.group's
 * LocalActivityManager shows. Data comes from a local server started by Host and from the seeded
 * BeerPrices.db, whose favourite tables rows() reads directly. tap and back idle Host after each
 * action, so the next screen is current before the test reads it. launch() must run before any
 * helper that reads a screen. BarsRulesTest imports the static helpers here, so a change to their
 * behaviour changes both classes.
 */
package com.teldabex.no.beerprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The Bars tab's jobs, from the app's start: countries, buying one, cities, near me, a city's bars, the bar screen. */
@RunWith(RobolectricTestRunner.class)
public class BarsTabTest
{
	/** Torget Pub's (bar 1, Oslo) price on each weekday in the seed, Sunday first as Calendar counts; Friday has a second price. */
	static final int[] TORGET = { 69, 59, 59, 59, 65, 69, 75 };
	/** x of each weekday's band on the day bar of a 320 px wide screen, Monday first as the bar shows them. */
	static final int MON = 20, FRI = 200;
	/**
	 * Facebook id of the logged-in test user; after logIn, favourite rows carry it as fid, and the
	 * server's favourite page is queried with it.
	 */
	static final String USER = "100001234567890";

	@Before
	public void start() throws Exception
	{
		// Same reset as BarsRulesTest, then launch, so every test starts at the country list with
		// no sync running.
		CombineSync.CombineSyncFlag = 0;
		FaceBook.facebook.setAccessToken(null);
		Host.startServer();
		launch();
	}

	@Test
	public void countriesListOpenOnesFirstAndOpenTheirCities()
	{
		ListView countries = (ListView) screen().findViewById(R.id.country_listview);
		// Without a purchase only Norway is open, and open rows come before locked ones.
		assertEquals(Arrays.asList("open " + s(R.string.nor), "locked " + s(R.string.den), "locked " + s(R.string.swe)), countryRows(countries));

		tap(countries, 0);
		assertTrue(screen() instanceof CityList);
		assertEquals(s(R.string.nor), text(screen(), R.id.citynametxt));
	}

	@Test
	public void buyingACountryUnlocksItOnlyWhenTheStoreReportsThePurchase()
	{
		// A locked country row opens PurchaseAccess instead of a city list.
		tap((ListView) screen().findViewById(R.id.country_listview), 1);
		Activity buy = screen();
		assertTrue(buy instanceof PurchaseAccess);
		assertEquals(s(R.string.den), text(buy, R.id.buyCountryName));
		assertEquals(s(R.string.buy_msg_danmark1), text(buy, R.id.accessText1));
		assertEquals(R.drawable.buy_denmark_logo, shadowOf(((ImageView) buy.findViewById(R.id.flagLogo)).getDrawable()).getCreatedFromResId());

		// Clicking buy without a report from the store leaves the purchase screen open and Denmark
		// locked.
		buy.findViewById(R.id.buyBtn).performClick();
		Host.idle(500);
		assertTrue(screen() == buy);
		back();
		assertEquals(Arrays.asList("open " + s(R.string.nor), "locked " + s(R.string.den), "locked " + s(R.string.swe)),
				countryRows((ListView) screen().findViewById(R.id.country_listview)));

		tap((ListView) screen().findViewById(R.id.country_listview), 1);
		screen().findViewById(R.id.buyBtn).performClick();
		// Feeds the store's report of a PURCHASED Denmark item, which switches to Denmark's city
		// list and lists Denmark as open, ahead of locked Sweden.
		ResponseHandler.purchaseResponse(screen(), Consts.PurchaseState.PURCHASED, "beerprice.denmark", System.currentTimeMillis());
		Host.idle(500);
		assertTrue(screen() instanceof CityList);
		assertEquals(s(R.string.den), text(screen(), R.id.citynametxt));
		assertEquals(Arrays.asList(s(R.string.near_me), "København"), texts((ListView) screen().findViewById(R.id.city_listview), R.id.rowonetxt, R.id.countryrowtxt));
		back();
		assertEquals(Arrays.asList("open " + s(R.string.den), "open " + s(R.string.nor), "locked " + s(R.string.swe)),
				countryRows((ListView) screen().findViewById(R.id.country_listview)));
	}

	@Test
	public void citiesFollowTheNearMeRow()
	{
		tap((ListView) screen().findViewById(R.id.country_listview), 0);
		ListView cities = (ListView) screen().findViewById(R.id.city_listview);
		// The near me row always comes first; texts reads rowonetxt or countryrowtxt, whichever
		// layout the row uses.
		assertEquals(Arrays.asList(s(R.string.near_me), "Bergen", "Oslo"), texts(cities, R.id.rowonetxt, R.id.countryrowtxt));

		tap(cities, 2);
		assertTrue(screen() instanceof PubList);
		assertEquals("Oslo", text(screen(), R.id.publisttitle));
	}

	@Test
	public void aCitysBarsSortBySearchAndOpen()
	{
		PubList bars = openCity(2);
		ListView list = (ListView) bars.findViewById(R.id.publist_listview);
		assertEquals(Arrays.asList("Torget Pub", "Brygga Bar", "Fjellstua"), texts(list, R.id.nmpubname));
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// Brygga's seeded price depends on the day: 79 on Sunday, 82 on Friday and Saturday, 72
		// otherwise. On a Wednesday (DAY_OF_WEEK 4) the expected column is "59 kr" from TORGET[3],
		// then "72 kr", then empty for Fjellstua, which has no price.
		int brygga = today == Calendar.SUNDAY ? 79 : today >= Calendar.FRIDAY ? 82 : 72;
		assertEquals(Arrays.asList(TORGET[today - 1] + " kr", brygga + " kr", ""), texts(list, R.id.nmdistance));

		bars.findViewById(R.id.btn_selection).performClick();
		// Selection shows 12 and rating shows 3.5 for Torget Pub only, the same figures its bar
		// screen shows.
		assertEquals(Arrays.asList("12", "", ""), texts(list, R.id.nmdistance));
		bars.findViewById(R.id.btn_rating).performClick();
		assertEquals(Arrays.asList("3.5", "", ""), texts(list, R.id.nmdistance));

		bars.findViewById(R.id.publistsearchbox).performClick();
		// The search field appears only after the click is processed, so the looper runs before
		// text is entered.
		Host.idle(500);
		((EditText) bars.findViewById(R.id.search_for_pub_edittext)).setText("BRY");
		ListView found = (ListView) bars.findViewById(R.id.serchlist_listview);
		// "BRY" finds "Brygga Bar", so the search ignores case.
		assertEquals(Arrays.asList("Brygga Bar"), texts(found, R.id.nmpubname));

		tap(found, 0);
		assertTrue(screen() instanceof Information);
		assertEquals("Brygga Bar", text(screen(), R.id.pub_name_txt));
	}

	@Test
	public void friendsSortNeedsAFacebookLogin() throws Exception
	{
		PubList bars = openCity(2);
		logIn(bars);
		ListView list = (ListView) bars.findViewById(R.id.publist_listview);
		assertEquals(View.VISIBLE, bars.findViewById(R.id.publistrl).getVisibility());
		// With a session, friends sort lists only bars that friends favoured: Torget Pub, with two
		// friends.
		assertEquals(Arrays.asList("Torget Pub"), texts(list, R.id.frndpubname));
		assertEquals(Arrays.asList("2"), texts(list, R.id.frndsnumber));
	}

	@Test
	public void nearMeListsOpenBarsWithin2KmNearestFirst()
	{
		// A point in central Oslo, 0.4 km from Torget Pub and 0.7 km from Brygga Bar; Fjellstua is
		// not listed.
		Host.located(59.9120, 10.7400);
		tap((ListView) screen().findViewById(R.id.country_listview), 0);
		tap((ListView) screen().findViewById(R.id.city_listview), 0);
		Activity near = screen();
		assertTrue(near instanceof NearMe);
		assertEquals(s(R.string.near_me), text(near, R.id.nearmetitle));
		ListView list = (ListView) near.findViewById(R.id.nearme_listview);
		assertEquals(Arrays.asList("Torget Pub", "Brygga Bar"), texts(list, R.id.nmpubname));
		assertEquals(Arrays.asList("0.4 km", "0.7 km"), texts(list, R.id.nmdistance));

		tap(list, 1);
		Activity bar = screen();
		assertEquals("Brygga Bar", text(bar, R.id.pub_name_txt));
		assertEquals(s(R.string.near_me), text(bar, R.id.pub_info_title));

		// Back builds near me anew and a tap the bar screen: the screens they replace ask for the location no more
		back();
		tap((ListView) screen().findViewById(R.id.nearme_listview), 0);
		// Only the newest bar screen still listens for location.
		assertTrue(Host.listening(screen()));
		assertFalse(Host.listening(near));
		assertFalse(Host.listening(bar));
	}

	@Test
	public void theBarScreenShowsTodayAndTheDayBarShowsOtherDays()
	{
		tap((ListView) openCity(2).findViewById(R.id.publist_listview), 0);
		Activity bar = screen();
		assertEquals("Oslo", text(bar, R.id.pub_info_title));
		assertEquals("Torget Pub", text(bar, R.id.pub_name_txt));
		assertEquals("Karl Johans gate 10", text(bar, R.id.pub_address));
		assertEquals("Ringnes", text(bar, R.id.beer_name));
		assertEquals("0,5 l", text(bar, R.id.beer_quantity));
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// On Friday Torget Pub has a second price from 22:00, so the before and after fields show
		// 69 and 89; on other days the before field is empty and the after field shows that day's
		// price from TORGET.
		if (today == Calendar.FRIDAY)
			assertPrices(bar, s(R.string.different_price) + " 22:00", "69 kr", "89 kr");
		else
			assertPrices(bar, s(R.string.same_price), "", TORGET[today - 1] + " kr");
		assertEquals(s(R.string.reported_user) + " Kari Nordmann (15. " + s(R.string.june) + " 2012)", text(bar, R.id.fb_friend_reported));
		assertEquals("12 " + s(R.string.option_one_unit), text(bar, R.id.typevalue));
		assertEquals("", text(bar, R.id.picvalue));
		assertEquals("(2)", text(bar, R.id.no_of_rating));
		assertEquals(3.5f, ((RatingBar) bar.findViewById(R.id.optratingbar)).getRating(), 0);

		View days = bar.findViewById(R.id.day_selector);
		// Touching at x = FRI selects Friday whatever today is; moving to MON switches to Monday,
		// whose price is 59 (TORGET[1]).
		touch(days, MotionEvent.ACTION_DOWN, FRI);
		assertEquals(R.drawable.pub_friday_selected, shadowOf(days.getBackground()).getCreatedFromResId());
		assertPrices(bar, s(R.string.different_price) + " 22:00", "69 kr", "89 kr");
		touch(days, MotionEvent.ACTION_MOVE, MON);
		assertEquals(R.drawable.pub_monday_selected, shadowOf(days.getBackground()).getCreatedFromResId());
		assertPrices(bar, s(R.string.same_price), "", "59 kr");
	}

	@Test
	public void theHeartKeepsAFavouriteAndQueuesItForTheServer()
	{
		tap((ListView) openCity(2).findViewById(R.id.publist_listview), 0);
		View heart = screen().findViewById(R.id.pub_name_heart);
		heart.performClick();
		assertEquals(R.drawable.pub_heart_selected, shadowOf(heart.getBackground()).getCreatedFromResId());
		// Without a session the favourite is stored and queued with fid -1.
		assertEquals(Arrays.asList("1:-1"), rows("Favorite"));
		assertEquals(Arrays.asList("1:-1"), rows("InsertedFavorite"));

		heart.performClick();
		assertEquals(R.drawable.pub_heart, shadowOf(heart.getBackground()).getCreatedFromResId());
		assertEquals(Arrays.asList(), rows("Favorite"));
		assertEquals(Arrays.asList(), rows("InsertedFavorite"));
		assertEquals(Arrays.asList("1:-1"), rows("DeletedFavorite"));
	}

	@Test
	public void withASessionTheHeartSendsThePendingFavourites() throws Exception
	{
		PubList bars = openCity(2);
		logIn(bars);
		tap((ListView) bars.findViewById(R.id.publist_listview), 0);
		screen().findViewById(R.id.pub_name_heart).performClick();
		// The pending rows are sent in the background, so the test polls until the insert list is
		// empty.
		Host.waitFor(() -> rows("InsertedFavorite").isEmpty());
		assertEquals(Arrays.asList("1:" + USER), rows("Favorite"));
		assertTrue(get("myfavouritean.html?fbid=" + USER).contains("<bar_Id>1</bar_Id>"));

		screen().findViewById(R.id.pub_name_heart).performClick();
		Host.waitFor(() -> rows("DeletedFavorite").isEmpty());
		assertEquals(Arrays.asList(), rows("Favorite"));
		assertTrue(!get("myfavouritean.html?fbid=" + USER).contains("<bar_Id>"));
	}

	@Test
	public void friendsWhoFavouredTheBarAreListed() throws Exception
	{
		PubList bars = openCity(2);
		logIn(bars);
		tap((ListView) bars.findViewById(R.id.publist_listview), 0);
		Activity bar = screen();
		// Two friends favoured Torget Pub, the same count the friends sort shows.
		assertEquals("2 " + s(R.string.option_three_unit), text(bar, R.id.frndvalue));

		bar.findViewById(R.id.frndbtn).performClick();
		Host.idle(100);
		assertTrue(screen() instanceof FavoritePubInfo);
		assertEquals(Arrays.asList("Kari Nordmann", "Per Hansen"), texts((ListView) screen().findViewById(R.id.fav_frnd_listview), R.id.friend_name_txt));
		back();
		assertEquals("Torget Pub", text(screen(), R.id.pub_name_txt));
	}

	@Test
	public void tippingFriendsPostsToTheFeed() throws Exception
	{
		PubList bars = openCity(1);
		logIn(bars);
		// No friend favoured a bar in Bergen, so the panel offering to tip friends is shown.
		assertEquals(View.VISIBLE, bars.findViewById(R.id.no_friend_rl).getVisibility());

		bars.findViewById(R.id.tipfbbtn).performClick();
		// The tip's post is read back from the test server's feed for the current token; the first
		// entry is expected to be it.
		JSONObject post = new JSONObject(get("graph/me/feed?access_token=" + FaceBook.facebook.getAccessToken())).getJSONArray("data").getJSONObject(0);
		assertEquals(s(R.string.fbtip_msg1) + " Bergen" + s(R.string.fbtip_msg2), post.getString("caption"));
		assertEquals(s(R.string.fbwallpost_name) + " Ola Nordmann", post.getString("name"));
	}

	@Test
	public void backFollowsTheWayIn()
	{
		Host.located(59.9120, 10.7400);
		tap((ListView) screen().findViewById(R.id.country_listview), 0);
		tap((ListView) screen().findViewById(R.id.city_listview), 0);
		tap((ListView) screen().findViewById(R.id.nearme_listview), 0);
		back();
		assertTrue(screen() instanceof NearMe);
		back();
		assertTrue(screen() instanceof CityList);
		tap((ListView) screen().findViewById(R.id.city_listview), 2);
		tap((ListView) screen().findViewById(R.id.publist_listview), 0);
		assertTrue(screen() instanceof Information);
		back();
		assertTrue(screen() instanceof PubList);
		back();
		assertTrue(screen() instanceof CityList);
		back();
		assertTrue(screen() instanceof CountryList);
		back();
		// Back on the country list ends the whole tab group.
		assertTrue(Activity1.group.isFinishing());
	}

	/** The app's start, and the end of the sync it starts, so that the sync's own favourite posts can't cross a test's. */
	static void launch() throws InterruptedException
	{
		Host.launch();
		// The start begins a sync that may post favourites; waiting for the flag to return to 0
		// keeps those posts out of the test.
		Host.waitFor(() -> CombineSync.CombineSyncFlag == 0);
	}

	/** From the country list: Norway, then the city in that row (1 Bergen, 2 Oslo). */
	static PubList openCity(int row)
	{
		tap((ListView) screen().findViewById(R.id.country_listview), 0);
		tap((ListView) screen().findViewById(R.id.city_listview), row);
		return (PubList) screen();
	}

	/** Friends sort without a session: the connect panel, then the FaceBook screen the app starts, as the phone runs it. */
	static void connect(PubList bars)
	{
		bars.findViewById(R.id.btn_friends).performClick();
		// Without a session, friends sort shows the connect panel and hides the friends list.
		assertEquals(View.VISIBLE, bars.findViewById(R.id.fb_connection_rl).getVisibility());
		assertEquals(View.GONE, bars.findViewById(R.id.publistrl).getVisibility());

		bars.findViewById(R.id.cnct2fbbtn).performClick();
		ShadowActivity.IntentForResult started = shadowOf(Activity1.group).getNextStartedActivityForResult();
		// The connect button starts the FaceBook screen for a result with request code 10.
		assertEquals(10, started.requestCode);
		// Builds the FaceBook activity from the started intent so its setup runs, then gives the
		// group a cancelled result with no data.
		Robolectric.buildActivity(FaceBook.class, started.intent).setup();
		Activity1.group.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
	}

	/** connect, then wait for the friends' favourites and the user's own to arrive. */
	static void logIn(final PubList bars) throws InterruptedException
	{
		connect(bars);
		// Polls until PubList's preferences hold a PreviousFavDl value, which the tests take as
		// the sign that the favourites download is done.
		Host.waitFor(() -> bars.getSharedPreferences(PubList.pfdl, 0).getString("PreviousFavDl", null) != null);
	}

	static void assertPrices(Activity bar, String message, String before, String after)
	{
		// The screen shows each price pair twice, and both copies must match.
		assertEquals(message, text(bar, R.id.different_rates_at));
		assertEquals(before, text(bar, R.id.before_price));
		assertEquals(after, text(bar, R.id.after_price));
		assertEquals(before, text(bar, R.id.before_price2));
		assertEquals(after, text(bar, R.id.after_price2));
	}

	static void touch(View view, int action, int x)
	{
		// A single touch at (x, 10) with zero times and no meta state, sent through the view's
		// normal dispatch.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
	}

	static Activity screen()
	{
		return Activity1.group.getLocalActivityManager().getCurrentActivity();
	}

	static void back()
	{
		Activity1.group.onBackPressed();
		// Idling lets the screen that comes back finish before the test reads it.
		Host.idle(100);
	}

	static String s(int id)
	{
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static String text(Activity screen, int id)
	{
		return text(screen.getWindow().getDecorView(), id);
	}

	static String text(View view, int id)
	{
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Each row's text, from the first of the given text views the row has. */
	static List<String> texts(ListView list, int... ids)
	{
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			// Passing null builds a fresh view for each row, so every adapter row is read,
			// including rows that a real screen would not show.
			View row = list.getAdapter().getView(i, null, list);
			for (int id : ids)
				if (row.findViewById(id) != null)
				{
					out.add(text(row, id));
					break;
				}
		}
		return out;
	}

	/** Country rows as "open <name>" or "locked <name>", by the row layout the list uses. */
	static List<String> countryRows(ListView countries)
	{
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < countries.getAdapter().getCount(); i++)
		{
			View row = countries.getAdapter().getView(i, null, countries);
			// Open countries use the layout with countryrowtxt and locked ones use
			// country_row_ul_txt1, so the layout tells the two apart.
			out.add(row.findViewById(R.id.countryrowtxt) != null ? "open " + text(row, R.id.countryrowtxt)
					: "locked " + text(row, R.id.country_row_ul_txt1));
		}
		return out;
	}

	static void tap(ListView list, int position)
	{
		// Performs an item click with the row's own view, position and id, so the list's click
		// listener runs as it would for a tap.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		Host.idle(100);
	}

	/** The rows of one of the app's favourite tables, as "bar_id:fid". */
	static List<String> rows(String table)
	{
		// Opens a separate read-only connection; ORDER BY bar_id keeps the result stable, e.g.
		// "1:-1" before "2:-1".
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("BeerPrices.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		List<String> out = new ArrayList<String>();
		Cursor c = db.rawQuery("SELECT bar_id, fid FROM " + table + " ORDER BY bar_id", null);
		while (c.moveToNext())
			out.add(c.getString(0) + ":" + c.getString(1));
		c.close();
		db.close();
		return out;
	}

	/** What the replacement server answers to a GET of the given page. */
	static String get(String path) throws Exception
	{
		return read(new URL(System.getProperty("beerprice.server") + path).openStream());
	}

	static String read(InputStream in) throws Exception
	{
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Reads until end of stream and decodes the whole body as UTF-8.
		for (int n; (n = in.read(buf)) != -1;)
			body.write(buf, 0, n);
		in.close();
		return body.toString("UTF-8");
	}
}
