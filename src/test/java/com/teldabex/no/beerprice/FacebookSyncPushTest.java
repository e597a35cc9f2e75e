/*
 * Robolectric tests drive the app through Facebook sign-in, the background sync chain and C2DM
 * push handling, then check the results in shared preferences, in the BeerPrices.db SQLite file
 * and in the requests the Wire recorded. Wire reads beerprice.server in its field initializer,
 * before its constructor points that property and beerprice.upload at its own port, so it forwards
 * to whatever address was set before it was built. Static helpers perform a person's steps and
 * read state back. CombineSync.CombineSyncFlag is shared static state that tests reset and then
 * poll for 0 to know a sync chain has ended.
 */
package com.teldabex.no.beerprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** Facebook sign-in, the sync chain that follows a sync with a session, friends' favourites and push messages. */
@RunWith(RobolectricTestRunner.class)
public class FacebookSyncPushTest
{
	/**
	 * Facebook ids used as the signed-in user (OLA) and as the friend ids the profile reports,
	 * KARI then PER, as the UserFriendsId check shows.
	 */
	static final String OLA = "100001234567890";
	static final String KARI = "100009876543210";
	static final String PER = "100005555555555";

	/**
	 * A new Wire for each test, built in setUp and stopped in tearDown.
	 */
	Wire wire;

	@Before
	public void setUp() throws Exception
	{
		// Tests treat a flag of 0 as the end of a sync chain, so each test starts it at 0 instead
		// of keeping a value left by an earlier test in the same JVM.
		CombineSync.CombineSyncFlag = 0;
		// Clears the shared session so every test begins signed out, with the Facebook connect
		// panel shown on the friends sort.
		FaceBook.facebook.setAccessToken(null);
		Host.startServer();
		// Built after Host.startServer, so the address it reads and forwards to is the one set
		// before this line.
		wire = new Wire();
	}

	@After
	public void tearDown()
	{
		// Stops the HTTP server at once, freeing its port for the next test's Wire.
		wire.stop();
	}

	// ---------------------------------------------------------------- Facebook login

	@Test
	public void signingInFromTheFriendsListStoresTheUserAndBringsFriendsAndOwnFavourites() throws Exception
	{
		// post goes straight to the server and is not recorded, so
		// wire.sent("storefavouritean.html") only ever lists the app's own requests.
		post("storefavouritean.html", "pub_id=4&fb_id=" + OLA); // a favourite Ola saved from another install
		MainActivity main = launched();
		PubList pubs = friendsListOf("Oslo");
		// Without a session the Friends sort shows the connect panel.
		assertEquals(View.VISIBLE, pubs.findViewById(R.id.fb_connection_rl).getVisibility());

		signIn(pubs);
		// PreviousFavDl becomes "1" once the user's own favourites have been downloaded; the
		// checks below need that step finished.
		Host.waitFor(() -> "1".equals(prefs("pfdl").getString("PreviousFavDl", null)));

		SharedPreferences user = prefs("uPrefs");
		assertEquals(OLA, user.getString("Uid", null));
		assertEquals("Ola Nordmann", user.getString("Ufbname", null));
		assertEquals("Oslo, Norway", user.getString("ULocationName", null));
		// Friend ids are joined by commas in the order the profile gave them.
		assertEquals(KARI + "," + PER, user.getString("UserFriendsId", null));
		assertEquals(1, count("SELECT * FROM FacebookId WHERE id = ?", OLA));
		assertEquals(1, wire.sent("graph/me/feed").size());
		assertEquals("Beer price tip from Ola Nordmann", wire.sent("graph/me/feed").get(0).get("name"));
		Map<String, String> info = wire.sent("saveuserfbinfoan.html").get(0);
		assertEquals(OLA, info.get("fbid"));
		assertEquals(KARI + "," + PER, info.get("fbfrndid"));
		// Bar 1 has two FriendsFavorite rows for this user, and the list below collapses them into
		// one row, Torget Pub, with the count "2"; bar 6's row is stored, yet the Oslo list still
		// shows only one row.
		assertEquals(2, count("SELECT * FROM FriendsFavorite WHERE bar_Id = 1 AND myid = ?", OLA));
		assertEquals(1, count("SELECT * FROM FriendsFavorite WHERE bar_Id = 6 AND fbid = ? AND fbname = 'Kari Nordmann'", KARI));
		ListView friendsList = (ListView) pubs.findViewById(R.id.publist_listview);
		assertEquals(1, friendsList.getAdapter().getCount());
		assertEquals("Torget Pub", rowText(friendsList, 0, R.id.frndpubname));
		assertEquals("2", rowText(friendsList, 0, R.id.frndsnumber));
		// The favourite posted from another install at the start is now stored locally under OLA.
		assertEquals(1, count("SELECT * FROM Favorite WHERE bar_id = 4 AND fid = ?", OLA));
	}

	@Test
	public void ownFavouritesThatFailToDownloadAreFetchedAtTheNextSignIn() throws Exception
	{
		post("storefavouritean.html", "pub_id=4&fb_id=" + OLA);
		launched();
		PubList pubs = friendsListOf("Oslo");
		// The Wire records the request before answering 500, so the test can wait for the attempt
		// and still see it fail.
		wire.failing = "myfavouritean.html";
		signIn(pubs);
		Host.waitFor(() -> wire.sent("myfavouritean.html").size() == 1);
		// Sleeping and idling lets the failed reply be handled before checking that PreviousFavDl
		// was never set.
		Thread.sleep(300);
		Host.idle(500);
		assertNull(prefs("pfdl").getString("PreviousFavDl", null));

		wire.failing = null;
		// Clearing the token and tapping Friends again brings the connect panel back, so the
		// second sign-in can run and retry the download.
		FaceBook.facebook.setAccessToken(null);
		pubs.findViewById(R.id.btn_friends).performClick();
		signIn(pubs);
		Host.waitFor(() -> "1".equals(prefs("pfdl").getString("PreviousFavDl", null)));
		assertEquals(1, count("SELECT * FROM Favorite WHERE bar_id = 4 AND fid = ?", OLA));
	}

	@Test
	public void aSignInWhoseProfileRequestFailsEndsAsAFailedOne() throws Exception
	{
		launched();
		PubList pubs = friendsListOf("Oslo");
		// failing is compared with the whole page, so only "graph/me" fails while "graph/me/feed"
		// would still pass through.
		wire.failing = "graph/me";
		signIn(pubs);

		assertFalse(FaceBook.facebook.isSessionValid());
		assertEquals(0, count("SELECT * FROM FacebookId"));
		assertEquals(0, wire.sent("graph/me/feed").size());
		// The failed profile request ends in an alert showing the network error text.
		assertEquals(pubs.getString(R.string.net_error_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void aLaterSignInNeitherPostsToTheWallNorRestoresFavouritesAgain() throws Exception
	{
		MainActivity main = launched();
		PubList pubs = friendsListOf("Oslo");
		signIn(pubs);
		Host.waitFor(() -> "1".equals(prefs("pfdl").getString("PreviousFavDl", null)));
		FaceBook.facebook.setAccessToken(null);
		pubs.findViewById(R.id.btn_friends).performClick();
		signIn(pubs);
		// The second sign-in still saves the user's info (second saveuserfbinfoan request);
		// waiting for the loading view to hide makes sure its handling is done before the counts.
		Host.waitFor(() -> wire.sent("saveuserfbinfoan.html").size() == 2 && pubs.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
		Host.idle(500);
		Thread.sleep(300); // time for a request that should not come

		// After two sign-ins there is still one wall post, one favourites download and one
		// FacebookId row.
		assertEquals(1, wire.sent("graph/me/feed").size());
		assertEquals(1, wire.sent("myfavouritean.html").size());
		assertEquals(1, count("SELECT * FROM FacebookId"));
	}

	@Test
	public void favouritesSavedWithoutAUserGoToTheUserWhoSignsIn() throws Exception
	{
		MainActivity main = launched();
		// These rows are saved with no user (fid null), except bar 3, which belongs to KARI.
		DBAdapter db = new DBAdapter(main).open();
		db.insertFavorite(2, null);
		db.addInsertedFavorite(2, null);
		db.addDeletedFavorite(5, null);
		db.insertFavorite(3, KARI);
		db.close();

		// Creating FaceBook alone signs in here; the null-user rows of all three tables then move
		// to OLA while KARI's row stays, and no row is left with fid '-1'.
		Robolectric.buildActivity(FaceBook.class).create();

		assertEquals(1, count("SELECT * FROM Favorite WHERE bar_id = 2 AND fid = ?", OLA));
		assertEquals(1, count("SELECT * FROM InsertedFavorite WHERE bar_id = 2 AND fid = ?", OLA));
		assertEquals(1, count("SELECT * FROM DeletedFavorite WHERE bar_id = 5 AND fid = ?", OLA));
		assertEquals(1, count("SELECT * FROM Favorite WHERE bar_id = 3 AND fid = ?", KARI));
		assertEquals(0, count("SELECT * FROM Favorite WHERE fid = '-1'"));
	}

	@Test
	public void restoredFavouritesSkipThoseAlreadyThereOrPendingDeletionOrUnknown() throws Exception
	{
		MainActivity main = launched();
		prefs("uPrefs").edit().putString("Uid", OLA).commit();
		DBAdapter db = new DBAdapter(main).open();
		db.insertFavorite(1, OLA);
		db.addDeletedFavorite(2, OLA);
		db.close();

		// Feeds the favourites XML straight to PreviousFavHandler: bar 1 is already a favourite,
		// bar 2 is pending deletion, bar 4 is new and bar 99 is unknown, so only bar 4 is added.
		XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		reader.setContentHandler(new PreviousFavHandler(main));
		reader.parse(new InputSource(new StringReader("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<MyFavorite>\n"
				+ "<fav_item><id>1</id><bar_Id>1</bar_Id></fav_item>\n<fav_item><id>2</id><bar_Id>2</bar_Id></fav_item>\n"
				+ "<fav_item><id>3</id><bar_Id>4</bar_Id></fav_item>\n<fav_item><id>4</id><bar_Id>99</bar_Id></fav_item>\n</MyFavorite>\n")));

		assertEquals(1, count("SELECT * FROM Favorite WHERE bar_id = 1 AND fid = ?", OLA));
		assertEquals(0, count("SELECT * FROM Favorite WHERE bar_id = 2"));
		assertEquals(1, count("SELECT * FROM Favorite WHERE bar_id = 4 AND fid = ?", OLA));
		assertEquals(0, count("SELECT * FROM Favorite WHERE bar_id = 99"));
		// Restored favourites are not queued in InsertedFavorite, so they are not uploaded again.
		assertEquals(0, count("SELECT * FROM InsertedFavorite"));
	}

	// ---------------------------------------------------------------- background sync chain

	@Test
	public void aSyncWithASessionSendsPendingFavouritesAndFriendsAndTheNextOneBringsFriendsFavourites() throws Exception
	{
		// The server holds bar 5 for OLA; the queued deletion of bar 5 below must remove it.
		post("storefavouritean.html", "pub_id=5&fb_id=" + OLA);
		MainActivity main = launched();
		// Creating FaceBook signs OLA in, so the next sync runs with a session.
		Robolectric.buildActivity(FaceBook.class).create();
		DBAdapter db = new DBAdapter(main).open();
		db.addInsertedFavorite(4, OLA);
		db.addDeletedFavorite(5, OLA);
		db.close();

		// Pausing and resuming starts a sync; the flag returning to 0 marks the whole chain as
		// done.
		resume(main);
		Host.waitFor(() -> CombineSync.CombineSyncFlag == 0);

		// The last sync carries OLA's id; the launch sync before it ran without a session.
		assertEquals(OLA, last(wire.sent("combineSyncanZip.html")).get("fbid"));
		// Index 0 is the app's upload of bar 4, since the test's own post of bar 5 was not
		// recorded.
		assertEquals("4", wire.sent("storefavouritean.html").get(0).get("pub_id"));
		assertEquals("5", wire.sent("deletefavouritean.html").get(0).get("pub_id"));
		// Both queues are emptied once their requests are sent.
		assertEquals(0, count("SELECT * FROM InsertedFavorite") + count("SELECT * FROM DeletedFavorite"));
		assertTrue(get("myfavouritean.html?fbid=" + OLA).contains("<bar_Id>4</bar_Id>"));
		assertFalse(get("myfavouritean.html?fbid=" + OLA).contains("<bar_Id>5</bar_Id>"));
		Map<String, String> friends = wire.sent("savefbfriendlistan.html").get(0);
		assertEquals(OLA, friends.get("fbid"));
		assertEquals(KARI + "," + PER, friends.get("fbfrndid"));

		// Only the next sync brings friends' favourites, so Kari's new bar appears after the
		// second resume.
		post("storefavouritean.html", "pub_id=2&fb_id=" + KARI); // Kari makes a bar her favourite
		resume(main);
		Host.waitFor(() -> CombineSync.CombineSyncFlag == 0);

		assertEquals(1, count("SELECT * FROM FriendsFavorite WHERE bar_Id = 2 AND fbid = ? AND myid = ?", KARI, OLA));
	}

	@Test
	public void theChainStopsWhenTheSessionIsMissingOrLost() throws Exception
	{
		MainActivity main = launched();
		// A stored Uid without a session token: the sync sends an empty fbid and uploads nothing.
		prefs("uPrefs").edit().putString("Uid", OLA).commit();
		DBAdapter db = new DBAdapter(main).open();
		db.addInsertedFavorite(4, OLA);
		db.addDeletedFavorite(5, OLA);
		db.close();

		resume(main);
		Host.waitFor(() -> CombineSync.CombineSyncFlag == 0);
		assertEquals("", last(wire.sent("combineSyncanZip.html")).get("fbid"));
		assertEquals(0, wire.sent("storefavouritean.html").size());

		// a session lost after the sync: the next step sends its favourites and the chain stops there
		CombineSync.CombineSyncFlag = 1;
		// Starts the chain's second step by hand with the flag set to 1, as if a sync were still
		// running; it sends the one queued insertion, then stops because no session exists.
		new PostInsertedFavSync(main).execute();
		Host.waitFor(() -> CombineSync.CombineSyncFlag == 0);
		Host.idle(500);
		Thread.sleep(300); // time for a request that should not come
		assertEquals(1, wire.sent("storefavouritean.html").size());

		assertEquals(0, wire.sent("deletefavouritean.html").size());
		assertEquals(0, wire.sent("savefbfriendlistan.html").size());
		// The deletion queued for bar 5 stays in the table, as it was never sent.
		assertEquals(1, count("SELECT * FROM DeletedFavorite WHERE bar_id = 5"));
	}

	// ---------------------------------------------------------------- push messages

	@Test
	public void pushRegistersSendsTheIdShowsMessagesAndErrors() throws Exception
	{
		MainActivity main = launched();
		// Launching the app asks the C2DM service to register, naming a sender and passing the app
		// as a parcelable extra.
		Intent register = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals("c2dm-sender@mail.example", register.getStringExtra("sender"));
		assertNotNull(register.getParcelableExtra("app"));

		// A registration id from C2DM is sent to the server together with the language.
		main.sendBroadcast(c2dm("REGISTRATION").putExtra("registration_id", "APA91b-test-id"));
		Host.idle(100);
		Map<String, String> saved = wire.sent("saveudidan.html").get(0);
		assertEquals("APA91b-test-id", saved.get("udid"));
		assertEquals("en", saved.get("language"));

		main.sendBroadcast(c2dm("RECEIVE").putExtra("message", "Half price at Torget Pub tonight"));
		Host.idle(100);
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getAllNotifications().get(0);
		// The notification's RemoteViews are inflated into a FrameLayout so its title and text can
		// be read; tapping it opens Olpriser.
		View content = shown.contentView.apply(main, new FrameLayout(main));
		assertEquals("Beer Prices", ((TextView) content.findViewById(R.id.title)).getText().toString());
		assertEquals("Half price at Torget Pub tonight", ((TextView) content.findViewById(R.id.text)).getText().toString());
		assertEquals(Olpriser.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		// A registration error shows its error id in a toast.
		main.sendBroadcast(c2dm("REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
		Host.idle(100);
		assertEquals("SERVICE_NOT_AVAILABLE", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theC2dmReceiverHandsEachAnswerToItsMethod()
	{
		final List<String> calls = new ArrayList<String>();
		// An anonymous subclass records each hook call, so the test sees which method each intent
		// reaches and in what order.
		C2DMBroadcastReceiver receiver = new C2DMBroadcastReceiver()
		{
			protected void onError(Context context, String errorId)
			{
				calls.add("error " + errorId);
			}

			protected void onRegistration(Context context, String regId)
			{
				calls.add("registration " + regId);
			}

			protected void onUnregistration(Context context)
			{
				calls.add("unregistration");
			}

			protected void onMessageReceived(Context context, Intent intent)
			{
				calls.add("message " + intent.getStringExtra("message"));
			}
		};
		Context context = RuntimeEnvironment.getApplication();

		// An "error" extra goes to onError, "unregistered" to onUnregistration, "registration_id"
		// to onRegistration and a RECEIVE intent to onMessageReceived; the OTHER action calls
		// nothing, so four calls are recorded.
		receiver.onReceive(context, c2dm("REGISTRATION").putExtra("error", "PHONE_REGISTRATION_ERROR"));
		receiver.onReceive(context, c2dm("REGISTRATION").putExtra("unregistered", "com.teldabex.no.beerprice"));
		receiver.onReceive(context, c2dm("REGISTRATION").putExtra("registration_id", "id-1"));
		receiver.onReceive(context, c2dm("RECEIVE").putExtra("message", "hello"));
		receiver.onReceive(context, new Intent("com.google.android.c2dm.intent.OTHER"));

		assertEquals(List.of("error PHONE_REGISTRATION_ERROR", "unregistration", "registration id-1", "message hello"), calls);
	}

	// ---------------------------------------------------------------- the person's steps and what the test looks at

	/** The app started and its first sync (without a session) done. */
	static MainActivity launched()
	{
		MainActivity main = Host.launch();
		// Returns only once the launch sync, which runs without a session, has ended.
		Host.waitFor(() -> CombineSync.CombineSyncFlag == 0);
		return main;
	}

	/** Bars tab: Norge, then the city, then the Friends sort, which shows the connect panel without a session. */
	static PubList friendsListOf(String city)
	{
		ListView countries = (ListView) current().findViewById(R.id.country_listview);
		// Position 0 is the first country row, Norge.
		countries.performItemClick(countries.getAdapter().getView(0, null, countries), 0, 0);
		Host.idle(600);
		ListView cities = (ListView) current().findViewById(R.id.city_listview);
		// Clicks each city row whose name matches, without stopping; if none matches, nothing is
		// clicked and the screen is not a PubList.
		for (int i = 0; i < cities.getAdapter().getCount(); i++)
			if (city.equals(((SetGetMethods) cities.getAdapter().getItem(i)).getCityname()))
				cities.performItemClick(cities.getAdapter().getView(i, null, cities), i, 0);
		Host.idle(600);
		PubList pubs = (PubList) current();
		pubs.findViewById(R.id.btn_friends).performClick();
		Host.idle(100);
		return pubs;
	}

	/** Taps Connect: the group starts FaceBook for request 10, the stand-in signs in, and the group gets the result. */
	static void signIn(PubList pubs)
	{
		pubs.findViewById(R.id.cnct2fbbtn).performClick();
		// The click starts FaceBook through Activity1's group, so the request is read from the
		// group's shadow and must use code 10.
		ShadowActivity.IntentForResult started = ((ShadowActivity) Shadow.extract(Activity1.group)).getNextStartedActivityForResult();
		assertEquals(10, started.requestCode);
		// FaceBook finishes in onCreate; its result code is handed back to the group, with null
		// data.
		Activity facebook = Robolectric.buildActivity(FaceBook.class, started.intent).create().get();
		assertTrue(facebook.isFinishing());
		Activity1.group.onActivityResult(started.requestCode, shadowOf(facebook).getResultCode(), null);
	}

	/** The phone's return to the app: MainActivity pauses and resumes. */
	static void resume(MainActivity main)
	{
		// Instrumentation runs the real lifecycle hooks, and the resume is what starts a sync in
		// these tests.
		new Instrumentation().callActivityOnPause(main);
		new Instrumentation().callActivityOnResume(main);
	}

	static Map<String, String> last(List<Map<String, String>> requests)
	{
		// Throws when no request was made to the page.
		return requests.get(requests.size() - 1);
	}

	static Activity current()
	{
		// The activity the Bars tab's group is showing now.
		return Activity1.group.getLocalActivityManager().getCurrentActivity();
	}

	static String rowText(ListView list, int position, int id)
	{
		// A fresh row from getView (no view to reuse), read for the TextView with the given id.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	static Intent c2dm(String action)
	{
		// C2DM intents carry the app's package as their category.
		return new Intent("com.google.android.c2dm.intent." + action).addCategory("com.teldabex.no.beerprice");
	}

	static SharedPreferences prefs(String name)
	{
		// Mode 0 is MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	static int count(String sql, String... args)
	{
		// Opens the app's database read-only for each count and closes it afterwards; args bind
		// the ? placeholders in order.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("BeerPrices.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery(sql, args))
		{
			return c.getCount();
		}
		finally
		{
			db.close();
		}
	}

	/** What the server is told by someone other than this phone (another install, a friend). */
	String post(String page, String form) throws Exception
	{
		return wire.call(page, form);
	}

	String get(String page) throws Exception
	{
		return wire.call(page, null);
	}

	/** Stands between the app and the replacement server and keeps each request, so a test sees what reached the server. */
	static class Wire
	{
		/**
		 * Read once at construction, before the constructor overwrites the property.
		 */
		final String server = System.getProperty("beerprice.server");
		final List<String[]> requests = new ArrayList<String[]>();
		final HttpServer http;
		/** A page that answers with a server error, as a server that fails does. */
		volatile String failing;

		Wire() throws Exception
		{
			// Port 0 lets the system pick a free port; backlog 0 means the system default.
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			http.createContext("/beer-price/", exchange -> {
				// The page is the path after the prefix, e.g. "/beer-price/graph/me/feed" gives
				// "graph/me/feed".
				String page = exchange.getRequestURI().getRawPath().substring("/beer-price/".length());
				String query = exchange.getRequestURI().getRawQuery();
				byte[] body = exchange.getRequestBody().readAllBytes();
				synchronized (requests)
				{
					// Query and body are joined by "&", e.g. no query and body "a=1" give "&a=1";
					// ISO-8859-1 maps each byte to one char, and sent skips the empty pair.
					requests.add(new String[] { page, (query == null ? "" : query) + "&" + new String(body, StandardCharsets.ISO_8859_1) });
				}
				// The request is recorded before this check, so failed requests still appear in
				// sent.
				if (page.equals(failing))
				{
					// Length -1 sends the 500 with no body.
					exchange.sendResponseHeaders(500, -1);
					exchange.close();
					return;
				}
				HttpURLConnection conn = (HttpURLConnection) new URL(server + page + (query == null ? "" : "?" + query)).openConnection();
				conn.setRequestMethod(exchange.getRequestMethod());
				// A body is forwarded only when one came, with its Content-Type.
				if (body.length > 0)
				{
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
					conn.getOutputStream().write(body);
				}
				int status = conn.getResponseCode();
				// HttpURLConnection throws from getInputStream on 4xx and 5xx codes, so those
				// replies are read from the error stream.
				InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
				byte[] reply = in.readAllBytes();
				exchange.getResponseHeaders().set("Content-Type", conn.getContentType());
				exchange.sendResponseHeaders(status, reply.length);
				try (OutputStream out = exchange.getResponseBody())
				{
					out.write(reply);
				}
			});
			http.start();
			String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/beer-price/";
			// From here the app's requests reach this server and are forwarded to the one read
			// into server.
			System.setProperty("beerprice.server", url);
			System.setProperty("beerprice.upload", url);
		}

		/** The parameters (query and form) of each request made to the page, in order. */
		List<Map<String, String>> sent(String page)
		{
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			synchronized (requests)
			{
				for (String[] request : requests)
				{
					if (!request[0].equals(page))
						continue;
					Map<String, String> params = new HashMap<String, String>();
					// Each pair splits at its first "=", so a value may contain "="; a pair
					// without "=" maps to "", and a repeated key keeps its last value.
					for (String pair : request[1].split("&"))
						if (!pair.isEmpty())
							params.put(URLDecoder.decode(pair.split("=", 2)[0], StandardCharsets.UTF_8),
									pair.contains("=") ? URLDecoder.decode(pair.split("=", 2)[1], StandardCharsets.UTF_8) : "");
					found.add(params);
				}
			}
			return found;
		}

		/** A request of the test's own, straight to the server (not recorded). */
		String call(String page, String form) throws Exception
		{
			// Goes straight to the server, not the Wire, so the call is never recorded.
			HttpURLConnection conn = (HttpURLConnection) new URL(server + page).openConnection();
			if (form != null)
			{
				// With a form the connection sends a POST; without one it sends a GET.
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				conn.getOutputStream().write(form.getBytes(StandardCharsets.ISO_8859_1));
			}
			try (InputStream in = conn.getInputStream())
			{
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}

		void stop()
		{
			http.stop(0);
		}
	}
}
