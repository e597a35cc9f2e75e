/*
 * Runs the app against the replacement Python server and checks the installed database and
 * preferences after the start-up sync. Tests either let MainActivity's resume start a CombineSync
 * and wait until CombineSyncFlag returns to 0, or feed a combine_sync document straight to
 * Parsinghandler through parse. rows then reads the result from BeerPrices.db. post and
 * uploadPhoto act as another phone to change the server's data before the app starts. reset runs
 * before each test because the sync flag and the Facebook token are static and outlive a test.
 */
package com.teldabex.no.beerprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** The app's start against the replacement server: the default country, the sync and the sync's rules. */
@RunWith(RobolectricTestRunner.class)
public class ServerSyncTest
{
	/**
	 * A fixed ANDROID_ID, so this test can read and change the server's defaults for this one
	 * device.
	 */
	static final String DEVICE = "3f2a9c0d11e4b7a5";

	@Before
	public void reset()
	{
		// Cleared so a flag left set by an earlier test cannot hold up waitFor, and the token
		// likewise starts empty.
		CombineSync.CombineSyncFlag = 0;
		FaceBook.facebook.setAccessToken(null);
	}

	@Test
	public void firstStartTakesTheDefaultCountryFromTheServerAndALaterStartAsksNoMore() throws Exception
	{
		Host.startServer();
		Context app = RuntimeEnvironment.getApplication();
		// Set before the first start, so the app sends this id as did.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
		startApp();

		// R.string.language is "en": the server is told "no" and Norway is unlocked
		SharedPreferences countries = app.getSharedPreferences("CountryPrefs", 0);
		// DeFaultCountryCheck "1" records that the defaults were fetched, and later starts check
		// it before asking the server.
		assertEquals("1", countries.getString("DeFaultCountryCheck", null));
		assertEquals("1", countries.getString("Norge", null));
		assertNull(countries.getString("Sverige", null));
		// The server kept "no" as its answer for this device.
		assertEquals("no", post("getUserDefaults.html", "did=" + DEVICE));

		// the server would now answer Sweden for this device, but the second start does not ask
		assertEquals("Save", post("setUserDefaults.html", "did=" + DEVICE + "&language=se"));
		// The second start sees DeFaultCountryCheck, so it does not ask the server and Sweden
		// stays locked.
		startApp();
		assertNull(countries.getString("Sverige", null));
	}

	@Test
	public void startSyncBringsWhatChangedOnTheServerAndDropsWhatItDeleted() throws Exception
	{
		File changes = File.createTempFile("changes", ".sql");
		// SQL that the server applies at start: a city added, an FAQ answer changed and a bar
		// deleted, all for the sync to bring down.
		Files.write(changes.toPath(), ("INSERT INTO BeerBarCityList (id, name, country, city_latitude, city_longitude)"
				+ " VALUES (5, 'Trondheim', 'Norge', '63.4305', '10.3951');\n"
				+ "UPDATE FAQItemList SET answer = '<p>Open a bar and tap Report price.</p>' WHERE id = 1;\n"
				+ "DELETE FROM BarItemList WHERE id = 3;\n").getBytes(StandardCharsets.UTF_8));
		String server = Host.startServer("--sql", changes.getPath());
		// A rating and a photo posted before the app starts must arrive in its first sync.
		assertEquals("rating added", post("pubrating.html",
				"fbuserid=100009876543210&comment=Fine+view&language=en&pub_id=2&title=Harbour&username=Kari&rate=3.5"));
		uploadPhoto(2);

		MainActivity main = startApp();

		// Bar 2 had no ratings before, so one rating of 3.5 gives an average of 3.5 from 1 rating.
		assertEquals("3.5|1", rows("SELECT ratings, no_of_ratings FROM BarItemList WHERE id = 2"));
		assertEquals("6|2|Harbour|Kari|3.5", rows("SELECT id, bar_id, title, user_name, rating FROM RatingList WHERE bar_id = 2"));
		// The image URL is built on the server's base URL, so it is checked against the one
		// startServer returned.
		assertEquals("1|2|pub2_1.jpg|" + server + "media/pub2_1.jpg",
				rows("SELECT id, bar_Id, image_portrait, image_portrait_url FROM CameraImgList"));
		assertEquals("<p>Open a bar and tap Report price.</p>", rows("SELECT answer FROM FAQItemList WHERE id = 1"));
		// An empty result means no row: the bar deleted on the server is gone locally too.
		assertEquals("", rows("SELECT id FROM BarItemList WHERE id = 3"));
		String lastUpdate = main.getSharedPreferences("LastUpdateTimePrefs", 0).getString("LastUpdateTime", null);
		// The sync stores a newer update time, checked here against a fixed lower bound.
		assertTrue(lastUpdate, Long.parseLong(lastUpdate) > 1340024985L);

		// Norway's city list shows the new city
		ListView countries = (ListView) Activity1.group.getLocalActivityManager().getCurrentActivity().findViewById(R.id.country_listview);
		// Country row 0 is Norge, and its city list gains Trondheim as the fourth and last row.
		countries.performItemClick(countries.getAdapter().getView(0, null, countries), 0, 0);
		Host.idle(100);
		Activity cities = Activity1.group.getLocalActivityManager().getCurrentActivity();
		ListView list = (ListView) cities.findViewById(R.id.city_listview);
		assertEquals(4, list.getAdapter().getCount());
		TextView last = (TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.countryrowtxt);
		assertEquals("Trondheim", last.getText().toString());
	}

	@Test
	public void syncUpdatesAKnownRowKeepingWhatTheFeedLeavesOutInsertsANewOneAndDeletesOnIsDeleted() throws Exception
	{
		Host.startServer();
		MainActivity main = startApp();

		// Each section mixes a known row that carries only some fields, a new row and a deleted
		// row. For images and favourites, an id is repeated without bar_Id, and an id is inserted
		// and then deleted.
		parse(main, "<FAQItemList>"
				+ "<faq_item><id>1</id><is_deleted>0</is_deleted><faq_name>Reporting a price</faq_name></faq_item>"
				+ "<faq_item><id>4</id><is_deleted>0</is_deleted><faq_name>New</faq_name><answer>a</answer></faq_item>"
				+ "<faq_item><id>2</id><is_deleted>1</is_deleted></faq_item></FAQItemList>"
				+ "<BrandName>"
				+ "<brand_item><id>3</id><is_deleted>0</is_deleted><name>Mack Pils</name></brand_item>"
				+ "<brand_item><id>9</id><is_deleted>0</is_deleted><name>Aass</name><country>Norge</country></brand_item>"
				+ "<brand_item><id>8</id><is_deleted>1</is_deleted></brand_item></BrandName>"
				+ "<BeerBarCountryList>"
				+ "<country_item><id>3</id><is_deleted>0</is_deleted><name>Danmark DK</name></country_item>"
				+ "<country_item><id>4</id><is_deleted>0</is_deleted><name>Suomi</name></country_item>"
				+ "<country_item><id>2</id><is_deleted>1</is_deleted></country_item></BeerBarCountryList>"
				+ "<BeerBarCityList>"
				+ "<city_item><id>2</id><is_deleted>0</is_deleted><city_latitude>60.39</city_latitude></city_item>"
				+ "<city_item><id>5</id><is_deleted>0</is_deleted><name>Trondheim</name><country>Norge</country>"
				+ "<city_latitude>63.43</city_latitude><city_longitude>10.39</city_longitude></city_item>"
				+ "<city_item><id>4</id><is_deleted>1</is_deleted></city_item></BeerBarCityList>"
				+ "<BarItemList>"
				+ "<item><id>1</id><is_deleted>0</is_deleted><bar_name>Torget</bar_name>"
				+ "<Monday><price>61</price><price_05>61</price_05></Monday></item>"
				+ "<item><id>10</id><is_deleted>0</is_deleted><bar_name>Bakklandet</bar_name><city_name>Trondheim</city_name>"
				+ "<Monday><price>66</price><price_05>66</price_05></Monday></item>"
				+ "<item><id>9</id><is_deleted>1</is_deleted></item></BarItemList>"
				+ "<CameraImgList>"
				+ "<img_item><id>1</id><is_deleted>0</is_deleted><bar_Id>1</bar_Id><image_portrait>a.jpg</image_portrait></img_item>"
				+ "<img_item><id>2</id><is_deleted>0</is_deleted><bar_Id>1</bar_Id><image_portrait>b.jpg</image_portrait></img_item>"
				+ "<img_item><id>1</id><is_deleted>0</is_deleted><image_portrait_url>http://127.0.0.1/a.jpg</image_portrait_url></img_item>"
				+ "<img_item><id>2</id><is_deleted>1</is_deleted></img_item></CameraImgList>"
				+ "<FriendsFavorite>"
				+ "<fr_item><id>1</id><is_deleted>0</is_deleted><bar_Id>1</bar_Id><fbname>Kari</fbname></fr_item>"
				+ "<fr_item><id>2</id><is_deleted>0</is_deleted><bar_Id>6</bar_Id><fbname>Per</fbname></fr_item>"
				+ "<fr_item><id>1</id><is_deleted>0</is_deleted><fbname>Kari Nordmann</fbname></fr_item>"
				+ "<fr_item><id>2</id><is_deleted>1</is_deleted></fr_item></FriendsFavorite>");

		// FAQ 1 takes the new name and keeps its answer, FAQ 2 is gone, and FAQ 4 is new.
		assertEquals("1|Reporting a price|<p>Open a bar and tap <b>Report price</b>.</p>; 3|Why log in with Facebook?|"
				+ "<p>To report prices, write reviews and see your friends' favourites.</p>; 4|New|a",
				rows("SELECT id, faq_name, answer FROM FAQItemList ORDER BY id"));
		// Brand 3 is renamed but keeps Norge, brand 8 never appears, and brand 9 is added.
		assertEquals("1|Ringnes|Norge; 2|Hansa|Norge; 3|Mack Pils|Norge; 4|Spendrups|Sverige; 5|Pripps Blå|Sverige; "
				+ "6|Tuborg|Danmark; 7|Carlsberg|; 9|Aass|Norge", rows("SELECT id, name, country FROM BrandName ORDER BY id"));
		assertEquals("1|Norge; 3|Danmark DK; 4|Suomi", rows("SELECT id, name FROM BeerBarCountryList ORDER BY id"));
		// Bergen takes the new latitude 60.39 and keeps its longitude 5.3221, and city 4 is
		// deleted.
		assertEquals("1|Oslo|Norge|59.9139|10.7522; 2|Bergen|Norge|60.39|5.3221; 3|Stockholm|Sverige|59.3293|18.0686; "
				+ "5|Trondheim|Norge|63.43|10.39",
				rows("SELECT id, name, country, city_latitude, city_longitude FROM BeerBarCityList ORDER BY id"));
		// Torget takes Monday 61 and keeps total_brand 12 and Sunday 69; new bar 10 gets 0 for
		// every column the feed leaves out.
		assertEquals("1|Torget|Oslo|12|61|69; 2|Brygga Bar|Oslo|0|72|79; 3|Fjellstua|Oslo|0|0|0; 4|Kaien Ølstue|Bergen|20|55|64; "
				+ "5|Sjøboden|Bergen|8|68|70; 6|Söderkällaren|Stockholm|15|49|55; 7|Gamla Krogen|Stockholm|0|60|62; "
				+ "8|Havnekroen|København|10|40|45; 10|Bakklandet|Trondheim|0|66|0",
				rows("SELECT id, bar_name, city_name, total_brand, Monday_price, Sunday_price FROM BarItemList ORDER BY id"));
		// The repeated image id 1 only adds its URL to the first row, and id 2 is inserted and
		// then deleted, leaving one row.
		assertEquals("1|1|a.jpg|http://127.0.0.1/a.jpg", rows("SELECT id, bar_Id, image_portrait, image_portrait_url FROM CameraImgList"));
		// Favourite 1 is renamed and keeps bar 1, and favourite 2 is inserted and then deleted.
		assertEquals("1|1|Kari Nordmann", rows("SELECT id, bar_Id, fbname FROM FriendsFavorite"));
	}

	@Test
	public void syncedRatingChangesTouchOnlyThatRating() throws Exception
	{
		Host.startServer();
		MainActivity main = startApp();

		// ratings 1 and 2 are bar 1's; rating 4 is bar 8's, rating 5 bar 4's
		parse(main, "<RatingList>"
				+ "<rat_item><id>1</id><is_deleted>0</is_deleted><title>Cosy but loud</title></rat_item>"
				+ "<rat_item><id>4</id><is_deleted>1</is_deleted></rat_item>"
				+ "<rat_item><id>6</id><is_deleted>0</is_deleted><fb_id>100001234567890</fb_id><bar_id>8</bar_id>"
				+ "<title>Harbour</title><language>en</language><rating>4.5</rating><user_name>Ola</user_name></rat_item>"
				+ "</RatingList>");

		// Rating 1 changes only its title, rating 4 is deleted, and rating 6 is added; ratings 2,
		// 3 and 5 are untouched.
		assertEquals("1|1|Cosy but loud|Kari; 2|1|Busy on Fridays|Per; 3|6|Great cellar|Lars; 5|4|Koselig|Per; 6|8|Harbour|Ola",
				rows("SELECT id, bar_id, title, user_name FROM RatingList ORDER BY id"));
	}

	@Test
	public void aSyncZipWithFolderEntriesIsExtractedAndParsed() throws Exception
	{
		Host.startServer();
		MainActivity main = startApp();
		// as zip tools write it: each folder of the path has its own entry before the file
		File zip = File.createTempFile("sync", ".zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
		{
			for (String folder : new String[] { "var/", "var/www/", "var/www/html/", "var/www/html/beer-price/", "var/www/html/beer-price/media/" })
				out.putNextEntry(new ZipEntry(folder));
			out.putNextEntry(new ZipEntry("var/www/html/beer-price/media/combineanzip.xml"));
			out.write(("<combine_sync><FAQItemList><faq_item><id>1</id><is_deleted>0</is_deleted><faq_name>Zipped</faq_name>"
					+ "</faq_item></FAQItemList></combine_sync>").getBytes(StandardCharsets.UTF_8));
		}
		// The sync is given the zip's file URI as its URL, so it reads the archive from disk.
		new CombineSync(main, zip.toURI().toString()).execute();
		// The flag returns to 0 when this sync has finished.
		Host.waitFor(() -> CombineSync.CombineSyncFlag == 0);
		assertEquals("Zipped", rows("SELECT faq_name FROM FAQItemList WHERE id = 1"));
	}

	/** Launches the app as the launcher does and waits for the sync that MainActivity.onResume starts. */
	static MainActivity startApp() throws InterruptedException
	{
		MainActivity main = Host.launch();
		// launch runs MainActivity.onResume, which starts the sync. waitFor then steps the looper
		// until CombineSyncFlag is 0 and fails after about ten seconds.
		Host.waitFor(() -> CombineSync.CombineSyncFlag == 0);
		return main;
	}

	/** Feeds a combine_sync document to the app's own handler, as CombineSync does with the downloaded one. */
	static void parse(Context context, String sections) throws Exception
	{
		// newInstance returns PhoneSaxParserFactory only after Host.setUp has set the property;
		// callers start the app first, and launch runs setUp.
		XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		reader.setContentHandler(new Parsinghandler(context));
		// The sections are wrapped in combine_sync, the root element of the downloaded document.
		reader.parse(new InputSource(new StringReader("<combine_sync>" + sections + "</combine_sync>")));
	}

	/** The installed database's rows for a query: columns joined with |, rows with "; ". */
	static String rows(String sql)
	{
		// The database is opened read-only on each call and closed before returning.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("BeerPrices.db").getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery(sql, null);
		StringBuilder out = new StringBuilder();
		while (c.moveToNext())
		{
			// For example, two rows of two columns give "a|b; c|d", and a NULL column comes out
			// empty, as Carlsberg's country does.
			out.append(out.length() > 0 ? "; " : "");
			for (int i = 0; i < c.getColumnCount(); i++)
				out.append(i > 0 ? "|" : "").append(c.isNull(i) ? "" : c.getString(i));
		}
		c.close();
		db.close();
		return out.toString();
	}

	/** A form POST to the replacement server, as another phone sends it. */
	static String post(String page, String form) throws Exception
	{
		// The form is already URL-encoded, so its characters fit in ISO-8859-1 bytes.
		return send(Olpriser.server(page), "application/x-www-form-urlencoded", form.getBytes(StandardCharsets.ISO_8859_1));
	}

	/** A photo upload to the replacement server, as another phone's ImageUploading sends it. */
	static void uploadPhoto(int pub) throws Exception
	{
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The boundary ***** must match the one in the Content-Type below, and a few fixed bytes
		// serve as the photo.
		body.write(("--*****\r\nContent-Disposition: form-data; name=\"pimagefile\";filename=\"/sdcard/DCIM/BarImage.jpg\"\r\n\r\n")
				.getBytes(StandardCharsets.ISO_8859_1));
		body.write(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9 });
		body.write("\r\n--*****--\r\n".getBytes(StandardCharsets.ISO_8859_1));
		send(Olpriser.uploadServer("photoupload.html?pubid=" + pub), "multipart/form-data;boundary=*****", body.toByteArray());
	}

	static String send(String url, String type, byte[] body) throws Exception
	{
		// With setDoOutput on, the request goes as a POST. getInputStream throws on an error
		// status, so a failed request fails the test.
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", type);
		try (OutputStream out = c.getOutputStream())
		{
			out.write(body);
		}
		try (InputStream in = c.getInputStream())
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
