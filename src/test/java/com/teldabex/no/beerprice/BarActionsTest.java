/*
 * Drives the app end to end under Robolectric against the local test server. Most tests walk from
 * launch through the country, city and bar lists to the bar's Information screen and act there
 * through helpers. The helpers find views on the current screen of Activity1.group, click or touch
 * them, and wait through Host. Results are checked by the class of the group's current activity,
 * by texts, alert messages and started intents, and by rows read straight from the app's SQLite
 * database. start() clears CombineSyncFlag and the Facebook token before each test, so sign-in and
 * a running sync do not carry over. main stays null until a test or openBar launches the app.
 */
package com.teldabex.no.beerprice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The bar screen's actions: reports, reviews, photos, contact and the bar on the map, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class BarActionsTest
{
	static final String USER = "100001234567890"; // the server's signed-in Facebook user
	/**
	 * Indexed 0 for Sunday to 6 for Saturday, matching Calendar.DAY_OF_WEEK - 1 as the tests use
	 * it.
	 */
	static final int[] DAY_BUTTONS = { R.id.sun_btn, R.id.mon_btn, R.id.tue_btn, R.id.wed_btn, R.id.thu_btn, R.id.fri_btn, R.id.sat_btn };

	/**
	 * Null until Host.launch(). openBar launches only when it is still null, so tests that edit
	 * the database first launch it themselves.
	 */
	MainActivity main;

	@Before
	public void start() throws Exception
	{
		Host.startServer();
		CombineSync.CombineSyncFlag = 0;
		FaceBook.facebook.setAccessToken(null);
	}

	@Test
	public void reportAPrice() throws Exception
	{
		// A position near Fjellstua. From about 6 km away the report buttons only show distance
		// alerts, as reportsNeedTheBarWithin2KmAndAtMostEightADay checks.
		Host.located(59.9640, 10.6680);
		openBar("Oslo", "Fjellstua");
		click(R.id.rpricebtn);
		assertTrue(screen() instanceof ReportPrice1);
		choose(R.id.spinner1, "Hansa");
		choose(R.id.spinner2, "0,4 liter");
		// no price known: the arrows start at 15
		tap(R.id.up_arrow, 5);
		// Five taps from the starting 15 give 20, one step per tap.
		assertEquals("20", text(R.id.changeprice));
		click(R.id.continue_btn);

		assertTrue(screen() instanceof ReportPrice3);
		assertEquals("Hansa", text(R.id.beer_name_p3));
		assertEquals("20 kr", text(R.id.after_price_p3));
		// The 0,5 l price scales the 0,4 l price: 20 × 0,5 / 0,4 = 25.
		assertEquals("25 kr", text(R.id.conv_after_price_p3));
		// today is chosen; tomorrow too
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		// The % 7 wraps Saturday (6) round to Sunday (0).
		click(DAY_BUTTONS[(today + 1) % 7]);
		click(R.id.report_pris_btn);
		// The login started for a price report must use request code 3.
		logIn(3);

		assertTrue(screen() instanceof ReportPriceConfirmation);
		awaitSync();
		// Each Back goes one screen back through the group's history: the confirmation, then
		// ReportPrice3, then ReportPrice1, then the bar.
		back();
		assertTrue(screen() instanceof ReportPrice3);
		back();
		assertTrue(screen() instanceof ReportPrice1);
		back();
		assertTrue(screen() instanceof Information);
		assertEquals("Hansa", text(R.id.beer_name));
		assertEquals("0,4 l", text(R.id.beer_quantity));
		assertEquals("20 kr", text(R.id.after_price));
		assertEquals("25 kr", text(R.id.after_price2));
		// The bar screen credits the report to the signed-in Facebook user's name.
		assertTrue(text(R.id.fb_friend_reported).contains("Ola Nordmann"));
		// Tomorrow's row now holds the reported price, its 0,5 l price, brand and size.
		assertEquals("20,25,Hansa,0,4 liter", prices(3, (today + 1) % 7));
		// The day after tomorrow was not chosen, so its row keeps its zero prices, no brand and
		// 0,5 liter.
		assertEquals("0,0,,0,5 liter", prices(3, (today + 2) % 7));
	}

	@Test
	public void reportAPriceThatChangesDuringTheDay() throws Exception
	{
		Host.located(59.9640, 10.6680);
		openBar("Oslo", "Fjellstua");
		click(R.id.rpricebtn);
		choose(R.id.spinner1, "Ringnes");
		choose(R.id.spinner2, "0,5 liter");
		tap(R.id.up_arrow, 5);
		// Ticking the box sends Continue to ReportPrice2 instead of ReportPrice3.
		click(R.id.checkBox1);
		click(R.id.continue_btn);

		assertTrue(screen() instanceof ReportPrice2);
		// The second price starts at the first price.
		assertEquals("20", text(R.id.price2));
		tap(R.id.p2_up_arrow, 5);
		assertEquals("25", text(R.id.price2));
		click(R.id.tympickerbtn);
		// The time button opens a TimePickerDialog. The test sets 21:30 and presses its positive
		// button.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(21, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(100);
		assertEquals("21:30", text(R.id.dummytxt3));
		click(R.id.continue_btn_p2);

		assertTrue(screen() instanceof ReportPrice3);
		// Both prices are for 0,5 l, so the converted prices equal the entered ones.
		assertEquals("20 kr", text(R.id.before_price_p3));
		assertEquals("25 kr", text(R.id.after_price_p3));
		assertEquals("20 kr", text(R.id.conv_before_price_p3));
		assertEquals("25 kr", text(R.id.conv_after_price_p3));
		click(R.id.report_pris_btn);
		logIn(3);
		awaitSync();
		// Cancel on the confirmation screen goes straight back to the bar.
		click(R.id.cancel_btn);

		assertTrue(screen() instanceof Information);
		// The bar screen shows the change time after the different-price label.
		assertEquals(main.getString(R.string.different_price) + " 21:30", text(R.id.different_rates_at));
		assertEquals("20 kr", text(R.id.before_price));
		assertEquals("25 kr", text(R.id.after_price));
	}

	@Test
	public void reportTheSelection() throws Exception
	{
		Host.located(59.9640, 10.6680);
		openBar("Oslo", "Fjellstua");
		// Before any report the selection field is empty.
		assertEquals("", text(R.id.typevalue));
		click(R.id.rtypebtn);
		assertTrue(screen() instanceof ReportSelection);
		// no count known: it starts at 10
		assertEquals("10", text(R.id.number));
		tap(R.id.up_arrow, 1);
		assertEquals("11", text(R.id.number));
		click(R.id.report_beer_no_btn);
		// The login started for a selection report must use request code 4.
		logIn(4);

		assertTrue(screen() instanceof ReportSelectionConfirmation);
		awaitSync();
		back();
		assertTrue(screen() instanceof ReportSelection);
		back();
		assertTrue(screen() instanceof Information);
		assertEquals("11 " + main.getString(R.string.option_one_unit), text(R.id.typevalue));
	}

	@Test
	public void readAndWriteAReview() throws Exception
	{
		openBar("Oslo", "Torget Pub");
		click(R.id.ratingbtn);
		assertTrue(screen() instanceof RatingListPubInfo);
		// Torget Pub starts with two reviews in the server's data.
		assertEquals("(2)", text(R.id.ratinglist_no));
		assertEquals("Cosy pub", rowText(R.id.ratinglist_lv, 0, R.id.rvtitle));
		click(R.id.ratingbtn);

		assertTrue(screen() instanceof RatingNew);
		type(R.id.enter_title, "Good view");
		type(R.id.enter_username, "Ola");
		type(R.id.enter_review, "Nice staff.");
		click(R.id.review_new_sendbtn);
		// Sending without a rating is refused with the rating error before any login.
		assertEquals(main.getString(R.string.newrating_rating_err), alertMessage());
		((RatingBar) screen().findViewById(R.id.review_new_ratingbar)).setRating(5);
		click(R.id.review_new_sendbtn);
		// The login started for a review must use request code 62.
		logIn(62);

		assertTrue(screen() instanceof ReviewNewConfirmation);
		awaitSync();
		back();
		assertTrue(screen() instanceof RatingNew);
		back();
		assertTrue(screen() instanceof RatingListPubInfo);
		back();
		assertTrue(screen() instanceof Information);
		assertEquals("(3)", text(R.id.no_of_rating));
		// The two earlier ratings average 3.5, as seeTheBarOnTheMap's popup shows: (3.5 × 2 + 5) /
		// 3 = 4.0.
		assertEquals(4.0f, ((RatingBar) screen().findViewById(R.id.optratingbar)).getRating(), 0.01f);
		click(R.id.ratingbtn);
		assertEquals("(3)", text(R.id.ratinglist_no));
		// The new review comes last in the list, at position 2.
		assertEquals("Good view", rowText(R.id.ratinglist_lv, 2, R.id.rvtitle));
		click(R.id.ratingbtn);
		// After reviewing, the list's button only shows the already-done alert.
		assertEquals(main.getString(R.string.review_done_txt), alertMessage());
	}

	@Test
	public void viewTheBarsPhotos() throws Exception
	{
		byte[] older = jpeg(600, 800), newer = jpeg(800, 600);
		// Two uploads from outside the app. The older is portrait and the newer landscape, so
		// their bytes differ.
		upload(1, older);
		upload(1, newer);
		openBar("Oslo", "Torget Pub");
		assertEquals("2 " + main.getString(R.string.option_two_unit), text(R.id.picvalue));
		click(R.id.picbtn);

		// Images is started outside the group, so the test builds it from the intent the app last
		// started.
		Images images = Robolectric.buildActivity(Images.class, lastStarted()).setup().get();
		TextView title = (TextView) images.findViewById(R.id.images_title);
		assertEquals("1 " + main.getString(R.string.of_txt) + " 2", title.getText().toString());
		// Downloaded pictures are saved in Olpriser on external storage. The newer, second upload
		// appears as pub1_2.jpg and the older as pub1_1.jpg.
		File cache = new File(Environment.getExternalStorageDirectory(), "Olpriser");
		awaitPicture(images);
		// the newest first
		assertArrayEquals(newer, Files.readAllBytes(new File(cache, "pub1_2.jpg").toPath()));
		// shown again from the cache folder at once, without another download
		ImageGallery gallery = (ImageGallery) images.findViewById(R.id.img_gallery);
		View again = gallery.getAdapter().getView(0, null, gallery);
		assertNotNull(((ImageView) again.findViewById(R.id.itemimage)).getDrawable());

		// A swipe to the second picture downloads the older upload and updates the title to "2 of
		// 2".
		swipe(gallery);
		assertEquals("2 " + main.getString(R.string.of_txt) + " 2", title.getText().toString());
		awaitPicture(images);
		assertArrayEquals(older, Files.readAllBytes(new File(cache, "pub1_1.jpg").toPath()));
		images.onBackPressed();
		Host.idle(100);
		assertTrue(images.isFinishing());
		// Leaving Images removes the whole Olpriser cache folder.
		assertFalse(cache.exists());
		assertTrue(screen() instanceof Information);
	}

	@Test
	public void aPhotoDownloadedWithinASecondShowsNoLoadingAnimation() throws Exception
	{
		upload(1, jpeg(800, 600));
		openBar("Oslo", "Torget Pub");
		click(R.id.picbtn);
		Images images = Robolectric.buildActivity(Images.class, lastStarted()).setup().get();
		awaitPicture(images);
		// Waiting 2 s after the picture appears checks that the loading spinner and text stay
		// hidden later too.
		Host.idle(2000);
		View picture = ((ImageGallery) images.findViewById(R.id.img_gallery)).getSelectedView();
		assertEquals(View.INVISIBLE, picture.findViewById(R.id.loading).getVisibility());
		assertEquals(View.INVISIBLE, picture.findViewById(R.id.loadingtxt).getVisibility());
	}

	@Test
	public void takeAndUploadAPhoto() throws Exception
	{
		openBar("Oslo", "Fjellstua");
		click(R.id.picbtn);
		// Fjellstua has no photos, so the picture button opens ImagesNone.
		assertTrue(screen() instanceof ImagesNone);
		click(R.id.upload_btn);
		Dialog popup = ShadowDialog.getLatestDialog();
		// The first popup option starts the camera for a result with request code 0.
		popup.findViewById(R.id.ulpopopt1).performClick();
		Host.idle(100);

		// the camera app: it writes the picture to the file it was given and answers OK to the group
		IntentForResult camera = shadowOf((Activity) main).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(0, camera.requestCode);
		// The test plays the camera: it writes a 1600×1200 JPEG to the file named in EXTRA_OUTPUT
		// and hands RESULT_OK to Activity1.group, as the group holds the screen that asked.
		File picture = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		picture.getParentFile().mkdirs();
		Files.write(picture.toPath(), jpeg(1600, 1200));
		Activity1.group.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);

		assertTrue(screen() instanceof ImageUploading);
		// ImageUploading shows first and gives way to the confirmation once the upload ends.
		Host.waitFor(() -> screen() instanceof ImageUploadConfirmation);
		assertTrue(screen() instanceof ImageUploadConfirmation);
		awaitSync();
		back();
		assertTrue(screen() instanceof ImagesNone);
		back();
		assertTrue(screen() instanceof Information);
		// One photo uses the singular unit.
		assertEquals("1 " + main.getString(R.string.option_two_unit_single), text(R.id.picvalue));

		click(R.id.picbtn);
		Images images = Robolectric.buildActivity(Images.class, lastStarted()).setup().get();
		assertEquals("1 " + main.getString(R.string.of_txt) + " 1", ((TextView) images.findViewById(R.id.images_title)).getText().toString());
		awaitPicture(images);
		Bitmap uploaded = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "Olpriser/pub3_1.jpg").getPath());
		// The stored copy is 800×600, half of the 1600×1200 shot on each side.
		assertEquals(800, uploaded.getWidth());
		assertEquals(600, uploaded.getHeight());
	}

	@Test
	public void aPhotoThatDoesNotReachTheServerShowsTheNetworkError() throws Exception
	{
		openBar("Oslo", "Fjellstua");
		click(R.id.picbtn);
		click(R.id.upload_btn);
		ShadowDialog.getLatestDialog().findViewById(R.id.ulpopopt1).performClick();
		Host.idle(100);
		IntentForResult camera = shadowOf((Activity) main).getNextStartedActivityForResult();
		File picture = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		picture.getParentFile().mkdirs();
		Files.write(picture.toPath(), jpeg(1600, 1200));
		// The server stops after the camera step, so only the upload fails.
		Host.stopServer();
		Activity1.group.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);

		// Waiting for either outcome lets the assertions, not a timeout, report an upload that
		// reached the confirmation.
		Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null || screen() instanceof ImageUploadConfirmation);
		assertTrue(screen() instanceof ImageUploading);
		assertEquals(main.getString(R.string.net_error_msg), alertMessage());
	}

	@Test
	public void contactTheBar() throws Exception
	{
		main = Host.launch();
		// The contact columns of bar 1 are set directly in the database before the bar is opened.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("BeerPrices.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("UPDATE BarItemList SET email = ?, twittile = ?, twittpage = ?, fbtitle = ?, fbpage = ? WHERE id = ?",
				new Object[] { "post@torget.example", "@torgetpub", "http://twitter.com/torgetpub", "Torget Pub", "http://www.facebook.com/torgetpub", 1 });
		db.close();
		openBar("Oslo", "Torget Pub");
		click(R.id.cntctbtn);
		assertTrue(screen() instanceof ContactPubInfo);
		// The first option shows the bar's phone number from the server's data.
		assertEquals("+47 22 00 00 01", text(R.id.option1name));
		assertEquals(main.getString(R.string.email_label), text(R.id.option2name));
		assertEquals(main.getString(R.string.website), text(R.id.option3name));
		assertEquals("@torgetpub", text(R.id.option4name));
		assertEquals("Torget Pub", text(R.id.option5name));

		click(R.id.option1btn);
		Intent dial = lastStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+47 22 00 00 01", dial.getData().toString());
		click(R.id.option2btn);
		// The email option starts a chooser, so the ACTION_SEND intent is read from its
		// EXTRA_INTENT.
		Intent send = lastStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("post@torget.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		click(R.id.option3btn);
		assertEquals("http://www.example.no/torget", lastStarted().getData().toString());
		click(R.id.option4btn);
		assertEquals("http://twitter.com/torgetpub", lastStarted().getData().toString());
		click(R.id.option5btn);
		Intent page = lastStarted();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.facebook.com/torgetpub", page.getData().toString());

		MapView map = (MapView) screen().findViewById(R.id.mapview_cntct);
		// The bar has both coordinates, so the contact map gets exactly one overlay, centred on
		// the bar.
		assertEquals(1, map.getOverlays().size());
		assertTrue(map.getOverlays().get(0) instanceof ContactMapItemizedOverlay);
		// Map points are in microdegrees: 59.9127 becomes 59912700.
		assertEquals(59912700, map.getMapCenter().getLatitudeE6());
		assertEquals(10746100, map.getMapCenter().getLongitudeE6());

		click(R.id.mapbtn);
		assertTrue(screen() instanceof VisIKart);
		back();
		assertTrue(screen() instanceof ContactPubInfo);
		back();
		assertTrue(screen() instanceof Information);
	}

	@Test
	public void aWebsiteStoredWithoutSchemeOpensInTheBrowser() throws Exception
	{
		main = Host.launch();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("BeerPrices.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("UPDATE BarItemList SET website = ? WHERE id = ?", new Object[] { "www.example.no/torget", 1 });
		db.close();
		openBar("Oslo", "Torget Pub");
		click(R.id.cntctbtn);
		click(R.id.option2btn);
		assertEquals("http://www.example.no/torget", lastStarted().getData().toString());
	}

	@Test
	public void aBarWithOneCoordinateHasNoPin() throws Exception
	{
		main = Host.launch();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("BeerPrices.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// An empty longitude for bar 2 leaves it with one coordinate.
		db.execSQL("UPDATE BarItemList SET longitude = ? WHERE id = ?", new Object[] { "", 2 });
		db.close();
		openBar("Oslo", "Brygga Bar");
		click(R.id.cntctbtn);
		assertTrue(screen() instanceof ContactPubInfo);
		// The contact map gets no overlay for it.
		assertEquals(0, ((MapView) screen().findViewById(R.id.mapview_cntct)).getOverlays().size());
		click(R.id.mapbtn);
		// the user's pin only
		assertEquals(1, ((MapView) screen().findViewById(R.id.mapview_visikart)).getOverlays().size());
	}

	@Test
	public void seeTheBarOnTheMap() throws Exception
	{
		Host.located(59.9139, 10.7522);
		openBar("Oslo", "Torget Pub");
		click(R.id.pub_info_map_btn);
		Activity visit = screen();
		assertTrue(visit instanceof VisIKart);
		MapView map = (MapView) screen().findViewById(R.id.mapview_visikart);
		assertEquals(2, map.getOverlays().size());
		// Overlay 0 holds the user's position, 59.9139, 10.7522 in microdegrees; overlay 1 holds
		// the bar.
		GeoPoint user = ((VisIKartMapItemizedOverlay) map.getOverlays().get(0)).mOverlays.get(0).getPoint();
		assertEquals(59913900, user.getLatitudeE6());
		assertEquals(10752200, user.getLongitudeE6());
		GeoPoint bar = new GeoPoint(59912700, 10746100);
		assertEquals(bar.getLatitudeE6(), map.getMapCenter().getLatitudeE6());
		assertEquals(bar.getLongitudeE6(), map.getMapCenter().getLongitudeE6());

		// Tapping the bar's point opens a popup, added as the map view's only child.
		assertTrue(map.tap(bar));
		Host.idle(100);
		assertEquals(1, map.getChildCount());
		View popup = map.getChildAt(0);
		assertEquals("Torget Pub", ((TextView) popup.findViewById(R.id.barname)).getText().toString());
		assertEquals(3.5f, ((RatingBar) popup.findViewById(R.id.popuprbar)).getRating(), 0.01f);
		// The popup shows the bar's name, its average rating of 3.5 and its count of 2 ratings.
		assertEquals("2 " + main.getString(R.string.rating), ((TextView) popup.findViewById(R.id.poptotalrating)).getText().toString());

		click(R.id.visi_my_loc_btn);
		// The my-location button centres the map on the user again.
		assertEquals(59913900, map.getMapCenter().getLatitudeE6());
		assertEquals(10752200, map.getMapCenter().getLongitudeE6());
		// Back from the map returns to the bar screen, not to an earlier map.
		back();
		assertTrue(screen() instanceof Information);
		// the map opened again replaces the first, which asks for the location no more
		click(R.id.pub_info_map_btn);
		assertFalse(Host.listening(visit));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void theBarsPinOpensItsPopupOnScreensOfOtherWidthsToo() throws Exception
	{
		openBar("Oslo", "Torget Pub");
		click(R.id.pub_info_map_btn);
		MapView map = (MapView) screen().findViewById(R.id.mapview_visikart);
		GeoPoint bar = new GeoPoint(59912700, 10746100);
		assertTrue(map.tap(bar));
		// On a 360×640 dp screen the popup is still anchored at the bar's point.
		assertEquals(bar, ((MapView.LayoutParams) map.getChildAt(0).getLayoutParams()).point);
	}

	@Test
	public void reportsNeedTheBarWithin2KmAndAtMostEightADay() throws Exception
	{
		Host.located(59.9139, 10.7522); // the city centre, some 6 km from the bar
		openBar("Oslo", "Fjellstua");
		click(R.id.rpricebtn);
		// From about 6 km away both report buttons only alert, and the screen stays on the bar.
		assertEquals(main.getString(R.string.report_price_distance_alert), alertMessage());
		click(R.id.rtypebtn);
		assertEquals(main.getString(R.string.report_selection_distance_alert), alertMessage());
		assertTrue(screen() instanceof Information);

		Host.located(59.9640, 10.6680);
		// After the move the bar is opened again from PubList.
		back();
		assertTrue(screen() instanceof PubList);
		tapRow(R.id.publist_listview, "Fjellstua");
		// eight reports of each kind made earlier today
		Calendar today = Calendar.getInstance();
		// CurrentDay is stored as local midnight, so the test builds today's midnight the same
		// way.
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		SharedPreferences day = main.getSharedPreferences("currentDay", 0);
		// Eight is the count at which AddPriceBarList's price check refuses; here both counts are
		// set to it.
		day.edit().putLong("CurrentDay", today.getTimeInMillis()).putInt("RPLimit", 8).putInt("RSLimit", 8).commit();
		click(R.id.rpricebtn);
		assertEquals(main.getString(R.string.report_price_limit_alert), alertMessage());
		click(R.id.rtypebtn);
		assertEquals(main.getString(R.string.report_selection_limit_alert), alertMessage());
		assertTrue(screen() instanceof Information);

		// and at a new day the counts start again
		day.edit().putLong("CurrentDay", today.getTimeInMillis() - 24 * 3600 * 1000L).commit();
		// With CurrentDay one day back, the first report attempt passes.
		click(R.id.rpricebtn);
		assertTrue(screen() instanceof ReportPrice1);
		// The attempt moves CurrentDay to today's midnight and resets both counts to 0.
		assertEquals(today.getTimeInMillis(), day.getLong("CurrentDay", 0));
		assertEquals(0, day.getInt("RPLimit", -1));
		assertEquals(0, day.getInt("RSLimit", -1));
	}

	@Test
	public void aPriceReportNeedsBrandSizeAndADay() throws Exception
	{
		Host.located(59.9640, 10.6680);
		openBar("Oslo", "Fjellstua");
		click(R.id.rpricebtn);
		Spinner brands = (Spinner) screen().findViewById(R.id.spinner1);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < brands.getCount(); i++)
			names.append(brands.getItemAtPosition(i)).append(',');
		// the bar's country's brands and those of no country
		assertEquals("Carlsberg,Hansa,Heineken,Mack,Ringnes,", names.toString());
		// Continue without a brand alerts for the brand, and without a size for the size; each
		// choice is checked in turn.
		click(R.id.continue_btn);
		assertEquals(main.getString(R.string.alert_brand), alertMessage());
		choose(R.id.spinner1, "Mack");
		click(R.id.continue_btn);
		assertEquals(main.getString(R.string.alert_size), alertMessage());
		choose(R.id.spinner2, "0,33 liter");
		click(R.id.continue_btn);

		assertTrue(screen() instanceof ReportPrice3);
		assertEquals("0,33 l", text(R.id.beer_quantity_p3));
		// No known price, so it starts at 15 kr.
		assertEquals("15 kr", text(R.id.after_price_p3));
		// 15 kr for 0,33 l is 22,7 kr for 0,5 l, rounded up
		assertEquals("23 kr", text(R.id.conv_after_price_p3));
		// today is chosen; unchoosing it leaves no day
		click(DAY_BUTTONS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
		// With no day chosen, the report is refused and the screen stays on ReportPrice3.
		click(R.id.report_pris_btn);
		assertEquals(main.getString(R.string.day_select_msg), alertMessage());
		assertTrue(screen() instanceof ReportPrice3);
	}

	@Test
	public void theServersDailyLimitShowsTheLimitAlerts() throws Exception
	{
		// the signed-in user made eight reports of each kind today from another phone
		for (int i = 0; i < 8; i++)
		{
			// Eight price reports and eight selection reports for bar 3 go straight to the server
			// as the signed-in user.
			post("updateShortPrice.html", "fbid", USER, "pubid", "3", "daylist", "Mon, ", "price", "50", "brand", "Mack", "brandsize", "0,5 liter", "same", "1");
			post("updateSelection.html", "fbid", USER, "pubid", "3", "selection", "9");
		}
		Host.located(59.9640, 10.6680);
		openBar("Oslo", "Fjellstua");
		click(R.id.rpricebtn);
		choose(R.id.spinner1, "Mack");
		choose(R.id.spinner2, "0,5 liter");
		click(R.id.continue_btn);
		click(R.id.report_pris_btn);
		logIn(3);
		// The server's count reaches the app only when the report is sent after login. The price
		// count is then stored as 8.
		assertEquals(main.getString(R.string.report_price_limit_alert), alertMessage());
		assertTrue(screen() instanceof ReportPrice3);
		assertEquals(8, main.getSharedPreferences("currentDay", 0).getInt("RPLimit", -1));

		// Two Backs lead from ReportPrice3 through ReportPrice1 to the bar.
		back();
		back();
		assertTrue(screen() instanceof Information);
		click(R.id.rtypebtn);
		click(R.id.report_beer_no_btn);
		assertEquals(main.getString(R.string.report_selection_limit_alert), alertMessage());
		assertTrue(screen() instanceof ReportSelection);
		// The selection count is taken from the server in the same way.
		assertEquals(8, main.getSharedPreferences("currentDay", 0).getInt("RSLimit", -1));
	}

	@Test
	public void aReviewThatDoesNotReachTheServerShowsTheNetworkError() throws Exception
	{
		openBar("Oslo", "Torget Pub");
		// Building FaceBook signs in first, so sending shows no login alert and goes straight to
		// the network.
		Robolectric.buildActivity(FaceBook.class).setup();
		click(R.id.ratingbtn);
		// The first click opens the review list and the second opens RatingNew.
		click(R.id.ratingbtn);
		assertTrue(screen() instanceof RatingNew);
		((RatingBar) screen().findViewById(R.id.review_new_ratingbar)).setRating(4);
		Host.stopServer();
		click(R.id.review_new_sendbtn);
		// A failed send leaves the user on RatingNew with the network error.
		assertEquals(main.getString(R.string.net_error_msg), alertMessage());
		assertTrue(screen() instanceof RatingNew);
	}

	@Test
	public void oneReviewPerUser() throws Exception
	{
		// the signed-in user reviewed the bar in Norwegian from another phone
		post("pubrating.html", "fbuserid", USER, "pub_id", "4", "language", "nb", "rate", "4.0", "title", "Fint", "comment", "Bra", "username", "Ola");
		// Bar 4 has only the Norwegian review posted above.
		openBar("Bergen", "Kaien Ølstue");
		click(R.id.ratingbtn);
		// no reviews in the app's language: a new review
		assertTrue(screen() instanceof RatingNew);
		back();
		assertTrue(screen() instanceof Information);
		click(R.id.ratingbtn);
		((RatingBar) screen().findViewById(R.id.review_new_ratingbar)).setRating(3);
		click(R.id.review_new_sendbtn);
		logIn(62);
		// The server's refusal text is shown as it comes.
		assertEquals("You have already rated this bar.", alertMessage());
		assertTrue(screen() instanceof RatingNew);
	}

	/** The walk a person makes from the app's start to a bar's screen: its country, its city, the bar. */
	private void openBar(String city, String bar) throws Exception
	{
		if (main == null)
			main = Host.launch();
		// Lists are tapped only after any running sync has ended.
		awaitSync();
		tapRow(R.id.country_listview, "Norge");
		tapRow(R.id.city_listview, city);
		tapRow(R.id.publist_listview, bar);
		assertTrue(screen() instanceof Information);
	}

	private void tapRow(int listId, String text)
	{
		ListView list = (ListView) screen().findViewById(listId);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			SetGetMethods row = (SetGetMethods) list.getAdapter().getItem(i);
			// A row matches on its country, city or bar name, so one helper serves all three
			// lists.
			if (text.equals(row.getCountry()) || text.equals(row.getCityname()) || text.equals(row.getName()))
			{
				// The row view is built from the adapter, so rows not laid out on screen can be
				// clicked too.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
				Host.idle(100);
				return;
			}
		}
		// A missing row fails the test instead of leaving it on the wrong screen.
		throw new AssertionError("no row " + text);
	}

	private static String rowText(int listId, int position, int textId)
	{
		ListView list = (ListView) screen().findViewById(listId);
		// The row is built fresh from the adapter, so any position can be read, laid out or not.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
	}

	private static Activity screen()
	{
		// The group's current local activity is the screen the user sees, whatever its class.
		return Activity1.group.getLocalActivityManager().getCurrentActivity();
	}

	private static String text(int id)
	{
		return ((TextView) screen().findViewById(id)).getText().toString();
	}

	private static void click(int id)
	{
		screen().findViewById(id).performClick();
		// Each click is followed by a 100 ms wait from Host.idle before the next check.
		Host.idle(100);
	}

	private static void type(int id, String text)
	{
		((EditText) screen().findViewById(id)).setText(text);
	}

	private static void back()
	{
		// Back goes through the group's onBackPressed, as the device's Back key does.
		Activity1.group.onBackPressed();
		Host.idle(100);
	}

	private static String alertMessage()
	{
		// Returns the most recent alert, possibly from an earlier step, so callers read it right
		// after the action that should raise it.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Touches a spinner and picks the row with this text, as a finger does. */
	private static void choose(int id, String value)
	{
		Spinner spinner = (Spinner) screen().findViewById(id);
		// Touching first runs the spinner's touch listener, which schedules the hint to hide.
		touch(spinner, MotionEvent.ACTION_DOWN);
		touch(spinner, MotionEvent.ACTION_UP);
		// If no row matches, the selection stays as it was and no error is raised.
		for (int i = 0; i < spinner.getCount(); i++)
			if (value.equals(spinner.getItemAtPosition(i).toString()))
				spinner.setSelection(i);
		// Waiting 2000 ms lets the 2 s delayed hint hiding run before the next check.
		Host.idle(2000);
	}

	/** Taps an arrow button the given number of times. */
	private static void tap(int id, int times)
	{
		View button = screen().findViewById(id);
		for (int i = 0; i < times; i++)
		{
			touch(button, MotionEvent.ACTION_DOWN);
			touch(button, MotionEvent.ACTION_UP);
			// The 500 ms wait between taps lets each tap's change show before the next.
			Host.idle(500);
		}
	}

	private static void touch(View view, int action)
	{
		long now = SystemClock.uptimeMillis();
		// A one-point event at (1, 1) stamped with the current uptime.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
	}

	/** A swipe to the next picture: the gallery moves on one and gets the fling. */
	private static void swipe(ImageGallery gallery)
	{
		long now = SystemClock.uptimeMillis();
		// The selection moves first; the fling then runs the gallery's own swipe handling.
		gallery.setSelection(gallery.getSelectedItemPosition() + 1);
		// Leftward from x 300 to 20 in 50 ms at -2000 px/s, the direction that moves to the next
		// picture.
		gallery.onFling(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0),
				MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 100, 0), -2000, 0);
		Host.idle(100);
	}

	/** Answers the login alert with Continue; the FaceBook screen the app starts signs in and returns to the group. */
	private void logIn(int requestCode)
	{
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// The login alert must carry the Facebook login title before Continue is pressed.
		assertEquals(main.getString(R.string.fblogin_title), shadowOf(alert).getTitle().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(100);
		IntentForResult login = shadowOf((Activity) main).getNextStartedActivityForResult();
		assertEquals(FaceBook.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(requestCode, login.requestCode);
		// The FaceBook activity built from the started intent must finish by itself.
		FaceBook facebook = Robolectric.buildActivity(FaceBook.class, login.intent).setup().get();
		assertTrue(facebook.isFinishing());
		// The group gets RESULT_CANCELED with the same request code. The tests go on as signed in,
		// so the result code is not what lets them continue.
		Activity1.group.onActivityResult(login.requestCode, Activity.RESULT_CANCELED, null);
		Host.idle(100);
	}

	/** The activity the app started last outside its groups. */
	private Intent lastStarted()
	{
		Intent intent, last = null;
		// Drains the queue of started activities and returns the last one, or null if none. Later
		// calls see only starts made after this one.
		while ((intent = shadowOf((Activity) main).getNextStartedActivity()) != null)
			last = intent;
		return last;
	}

	/** A bar's price, price for 0,5 l, brand and size on a weekday (0 Sunday) as the app's database holds them. */
	private String prices(int barId, int day)
	{
		// Day 0 maps to Sunday, so prices(3, 1) reads the Monday_ columns.
		String name = new String[] { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" }[day];
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("BeerPrices.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT " + name + "_price, " + name + "_price_05, " + name + "_cheapest_brand, " + name
				+ "_cheapest_size FROM BarItemList WHERE id = ?", new String[] { Integer.toString(barId) });
		c.moveToFirst();
		// A null brand or size becomes "". For example, "0,0,,0,5 liter" is a day with zero prices
		// and no brand.
		String row = c.getString(0) + "," + c.getString(1) + "," + (c.isNull(2) ? "" : c.getString(2)) + "," + (c.isNull(3) ? "" : c.getString(3));
		c.close();
		db.close();
		return row;
	}

	/** Waits for a running sync with the server to end. */
	private static void awaitSync() throws Exception
	{
		// The flag is 0 when no sync is running.
		Host.waitFor(() -> CombineSync.CombineSyncFlag == 0);
	}

	/** Waits till the gallery shows its current picture. */
	private static void awaitPicture(Images images) throws Exception
	{
		ImageGallery gallery = (ImageGallery) images.findViewById(R.id.img_gallery);
		// The image is set only once the current picture has loaded.
		Host.waitFor(() -> ((ImageView) gallery.getSelectedView().findViewById(R.id.itemimage)).getDrawable() != null);
	}

	private static byte[] jpeg(int width, int height) throws Exception
	{
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A solid colour at 90 quality. The pictures' sizes, not their content, make two of them
		// differ.
		bitmap.eraseColor(0xff996633);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** A form posted to the server as another phone of the user would. */
	private static void post(String page, String... fields) throws Exception
	{
		StringBuilder form = new StringBuilder();
		// Fields come in name, value pairs: ("pubid", "3", "selection", "9") gives
		// pubid=3&selection=9 with each value URL-encoded. An odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fields.length; i += 2)
			form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		HttpURLConnection post = (HttpURLConnection) new URL(Olpriser.server(page)).openConnection();
		post.setDoOutput(true);
		try (OutputStream out = post.getOutputStream())
		{
			out.write(form.toString().getBytes("UTF-8"));
		}
		// Reading the whole response waits for the server to handle the post before the test goes
		// on.
		try (InputStream in = post.getInputStream())
		{
			in.readAllBytes();
		}
	}

	/** A photo another phone uploaded to the bar, as ImageUploading posts it. */
	private static void upload(int barId, byte[] picture) throws Exception
	{
		HttpURLConnection post = (HttpURLConnection) new URL(Olpriser.uploadServer("photoupload.html?pubid=" + barId)).openConnection();
		post.setDoOutput(true);
		// A multipart body with boundary ***** and a single file part named pimagefile.
		post.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
		try (OutputStream out = post.getOutputStream())
		{
			out.write("--*****\r\nContent-Disposition: form-data; name=\"pimagefile\";filename=\"photo.jpg\"\r\n\r\n".getBytes("US-ASCII"));
			out.write(picture);
			out.write("\r\n--*****--\r\n".getBytes("US-ASCII"));
		}
		try (InputStream in = post.getInputStream())
		{
			// The upload must be acknowledged with exactly "Image uploaded".
			assertEquals("Image uploaded", new String(in.readAllBytes(), "UTF-8"));
		}
	}
}
