/*
 * Robolectric tests that check the rules behind the Bars tab by reusing BarsTabTest's static
 * helpers, which launch the app, tap rows and read screens and favourite tables, against a local
 * server that Host starts. Each test first goes through start(), which clears the sync flag and
 * the Facebook token, gives the phone a fixed device id and keeps the server address. Tests that
 * need a stored country call deviceDefault before launch(), because the app reads that country
 * from the server when it starts.
 */
package com.teldabex.no.beerprice;

import static com.teldabex.no.beerprice.BarsTabTest.countryRows;
import static com.teldabex.no.beerprice.BarsTabTest.get;
import static com.teldabex.no.beerprice.BarsTabTest.launch;
import static com.teldabex.no.beerprice.BarsTabTest.logIn;
import static com.teldabex.no.beerprice.BarsTabTest.openCity;
import static com.teldabex.no.beerprice.BarsTabTest.rows;
import static com.teldabex.no.beerprice.BarsTabTest.s;
import static com.teldabex.no.beerprice.BarsTabTest.screen;
import static com.teldabex.no.beerprice.BarsTabTest.tap;
import static com.teldabex.no.beerprice.BarsTabTest.text;
import static com.teldabex.no.beerprice.BarsTabTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings.Secure;
import android.view.View;
import android.widget.ListView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules the Bars tab's jobs rest on: which countries are open, the sort orders, near me's country filter, the price texts, the heart's pending lists. */
@RunWith(RobolectricTestRunner.class)
public class BarsRulesTest
{
	/**
	 * Address returned by Host.startServer; a test that points the server property elsewhere puts
	 * this value back before talking to the server again.
	 */
	String server;

	@Before
	public void start() throws Exception
	{
		// So that no test begins with an earlier test's sync flag or Facebook session.
		CombineSync.CombineSyncFlag = 0;
		FaceBook.facebook.setAccessToken(null);
		// The same id that deviceDefault posts as did, so the country the server stores for
		// phone-1 applies to this phone.
		Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Secure.ANDROID_ID, "phone-1");
		server = Host.startServer();
	}

	@Test
	public void withoutAStoredCountryTheLanguagesCountryIsOpenOtherwiseOnlyStoredOnes() throws Exception
	{
		// With no server reachable there is no stored country, and the expected list shows Norway
		// as the only open country.
		System.setProperty("beerprice.server", "http://127.0.0.1:9/beer-price/"); // first start without a network
		launch();
		assertEquals(Arrays.asList("open " + s(R.string.nor), "locked " + s(R.string.den), "locked " + s(R.string.swe)),
				countryRows((ListView) screen().findViewById(R.id.country_listview)));

		// The server address must be restored first, because deviceDefault posts to whatever this
		// property holds.
		System.setProperty("beerprice.server", server);
		// With "se" stored for phone-1, the next launch opens only Sweden and lists it before the
		// locked countries.
		deviceDefault("se");
		launch();
		assertEquals(Arrays.asList("open " + s(R.string.swe), "locked " + s(R.string.den), "locked " + s(R.string.nor)),
				countryRows((ListView) screen().findViewById(R.id.country_listview)));
	}

	@Test
	public void barsSortByTodaysPriceBySelectionAndByRating() throws Exception
	{
		// Denmark becomes the only open country, so country row 0 opens it and city row 1 is the
		// first city after the near me row.
		deviceDefault("dk");
		launch();
		tap((ListView) screen().findViewById(R.id.country_listview), 0);
		tap((ListView) screen().findViewById(R.id.city_listview), 1);
		Activity bars = screen();
		ListView list = (ListView) bars.findViewById(R.id.publist_listview);
		// Today's price sort puts Vesterbro Bodega first, selection and rating both put Havnekroen
		// first, and btn_price brings back the first order, so the sort can be switched back and
		// forth.
		assertEquals(Arrays.asList("Vesterbro Bodega", "Havnekroen"), texts(list, R.id.nmpubname));
		bars.findViewById(R.id.btn_selection).performClick();
		assertEquals(Arrays.asList("Havnekroen", "Vesterbro Bodega"), texts(list, R.id.nmpubname));
		bars.findViewById(R.id.btn_rating).performClick();
		assertEquals(Arrays.asList("Havnekroen", "Vesterbro Bodega"), texts(list, R.id.nmpubname));
		bars.findViewById(R.id.btn_price).performClick();
		assertEquals(Arrays.asList("Vesterbro Bodega", "Havnekroen"), texts(list, R.id.nmpubname));
	}

	@Test
	public void nearMeShowsNoBarOfALockedCountry() throws Exception
	{
		launch();
		// Norway is open because no country is stored, but the only bar near this point is in
		// locked Sweden, so near me shows its error title and message instead of a list.
		Host.located(59.3150, 18.0717); // at Söderkällaren, Stockholm: Sweden is not bought
		tap((ListView) screen().findViewById(R.id.country_listview), 0);
		tap((ListView) screen().findViewById(R.id.city_listview), 0);
		assertTrue(screen() instanceof NearMe);
		assertEquals(s(R.string.near_me_err_title), text(screen(), R.id.nearmetitle));
		assertEquals(s(R.string.near_me_err_msg1), text(screen(), R.id.error_msg_p1));
	}

	@Test
	public void aBarWithoutPricesOrReporterSaysSo() throws Exception
	{
		launch();
		// Row 2 of Oslo is Fjellstua, which has no seeded prices or reporter: both price fields
		// show "- kr", the app's name stands in as reporter, the Facebook icon is gone and the
		// selection value is empty.
		tap((ListView) openCity(2).findViewById(R.id.publist_listview), 2);
		Activity bar = screen();
		assertEquals("Fjellstua", text(bar, R.id.pub_name_txt));
		assertEquals(s(R.string.no_price_txt), text(bar, R.id.different_rates_at));
		assertEquals("- kr", text(bar, R.id.after_price));
		assertEquals("- kr", text(bar, R.id.after_price2));
		assertEquals(s(R.string.reported_user) + " " + s(R.string.app_name) + " (01. " + s(R.string.june) + " 2012)", text(bar, R.id.fb_friend_reported));
		assertEquals(View.GONE, bar.findViewById(R.id.fb_ic).getVisibility());
		assertEquals("", text(bar, R.id.typevalue));
	}

	@Test
	public void theHeartsPendingListsStayExclusiveAndAreSentWholeOnceLoggedIn() throws Exception
	{
		launch();
		PubList bars = openCity(2);
		tap((ListView) bars.findViewById(R.id.publist_listview), 0);
		View heart = screen().findViewById(R.id.pub_name_heart);
		// The first tap queues bar 1 to insert, the second moves it to the delete list (as
		// BarsTabTest's heart test shows), and the third moves it back, so a bar sits in at most
		// one pending list.
		heart.performClick();
		heart.performClick();
		heart.performClick();
		assertEquals(Arrays.asList("1:-1"), rows("InsertedFavorite"));
		assertEquals(Arrays.asList(), rows("DeletedFavorite"));

		BarsTabTest.back();
		bars = (PubList) screen();
		logIn(bars);
		// Logging in gives the pending row the user's id, but the row stays pending until the next
		// heart tap sends it.
		assertEquals(Arrays.asList("1:" + BarsTabTest.USER), rows("InsertedFavorite"));
		bars.findViewById(R.id.btn_price).performClick();
		// In price order row 1 is the second bar; favouring it sends the whole pending list, so
		// bar 1 queued before login reaches the server together with bar 2.
		tap((ListView) bars.findViewById(R.id.publist_listview), 1);
		screen().findViewById(R.id.pub_name_heart).performClick();
		Host.waitFor(() -> rows("InsertedFavorite").isEmpty());
		String mine = get("myfavouritean.html?fbid=" + BarsTabTest.USER);
		assertTrue(mine, mine.contains("<bar_Id>1</bar_Id>") && mine.contains("<bar_Id>2</bar_Id>"));
		assertEquals(Arrays.asList("1:" + BarsTabTest.USER, "2:" + BarsTabTest.USER), rows("Favorite"));
	}

	@Test
	public void aFailedFacebookLoginShowsTheNetworkError() throws Exception
	{
		launch();
		PubList bars = openCity(2);
		// The server is stopped before connect, so the login's requests fail, the network error
		// dialog appears and no session is left.
		Host.stopServer();
		BarsTabTest.connect(bars);
		assertEquals(s(R.string.net_error_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertTrue(!FaceBook.facebook.isSessionValid());
	}

	/** The replacement server remembers the country this phone was given first, as after an earlier install. */
	static void deviceDefault(String country) throws Exception
	{
		// Posts did and language as a form body to the server's defaults page; the test expects
		// the reply "Save", and reading it also completes the request.
		HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("beerprice.server") + "setUserDefaults.html").openConnection();
		post.setDoOutput(true);
		OutputStream out = post.getOutputStream();
		out.write(("did=phone-1&language=" + country).getBytes("UTF-8"));
		out.close();
		assertEquals("Save", BarsTabTest.read(post.getInputStream()));
	}
}
