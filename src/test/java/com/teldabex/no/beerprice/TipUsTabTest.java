/*
 * Robolectric tests that drive the Tip-us tab the way a person would: each test starts the app
 * through openTipUs, then taps buttons, list rows and dialog buttons on whatever activity
 * Activity4.group currently shows. They check the next screen, the dialogs, the shared preferences
 * and the rows the app writes into its SQLite database. The helpers at the bottom hold no state
 * but main, which openTipUs sets. screen() reads the group's current activity on every call, so
 * each helper acts on the screen left by the previous step. Most steps end with a Host idle so
 * that work posted by a click runs before the next assertion.
 */
package com.teldabex.no.beerprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Tip-us tab (Activity4): rate the app, add a price, a new selection, add and remove a bar, FAQ, feedback. */
@RunWith(RobolectricTestRunner.class)
public class TipUsTabTest
{
	/**
	 * MARKET is the link the rate dialog is expected to open when the intent can be started;
	 * BROWSER is the web page expected when only a browser answers.
	 */
	static final String MARKET = "market://details?id=com.teldabex.no.beerprice#rate";
	static final String BROWSER = "https://play.google.com/store/apps/details?id=com.teldabex.no.beerprice";

	/**
	 * Set by openTipUs and by the launch-count test; used to read started intents and preferences.
	 */
	MainActivity main;

	@Before
	public void freshServerAndNoSession() throws Exception
	{
		// The sync flag and the Facebook session are static, so they are reset before each test:
		// no sync is pending and no user is logged in at the start.
		CombineSync.CombineSyncFlag = 0;
		FaceBook.facebook.setAccessToken(null);
		Host.startServer();
	}

	// ---------------------------------------------------------------- rate the app

	@Test
	public void rateButtonOpensTheMarketOrElseTheBrowser()
	{
		openTipUs();
		tap(R.id.rateapp_btn);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(text(R.string.rate_title), shadowOf(ask).getTitle());
		assertEquals(text(R.string.rate_cancel), ask.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		yes(ask);
		assertEquals(MARKET, shadowOf((Activity) main).getNextStartedActivity().getDataString());

		// A phone without a market app: only a browser answers the link.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.android.browser";
		browser.activityInfo.name = "BrowserActivity";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(BROWSER)), browser);
		tap(R.id.rateapp_btn);
		yes(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(BROWSER, shadowOf((Activity) main).getNextStartedActivity().getDataString());
	}

	@Test
	public void launchAsksToRateOnTheSecondFourthAndSixthLaunch()
	{
		String later = text(R.string.rate_remindme), never = text(R.string.rate_never);
		// One entry per launch: null means no rate prompt, otherwise the expected label of the
		// negative button. Launches 2 and 4 offer remind-me, launch 6 offers never, and launch 7
		// gets no prompt.
		String[] notNow = { null, later, null, later, null, never, null };
		for (int launch = 1; launch <= notNow.length; launch++)
		{
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			main = Host.launch();
			AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
			if (notNow[launch - 1] == null)
			{
				// The latest dialog being the same object means this launch showed no new dialog.
				assertSame("launch " + launch, before, prompt);
				continue;
			}
			assertNotSame("launch " + launch, before, prompt);
			assertEquals(text(R.string.rate_title), shadowOf(prompt).getTitle());
			assertEquals("launch " + launch, notNow[launch - 1], prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
			yes(prompt);
			assertEquals(MARKET, shadowOf((Activity) main).getNextStartedActivity().getDataString());
		}
	}

	// ---------------------------------------------------------------- add a price, new selection

	@Test
	public void addAPriceForANearbyBarReachesTheServer()
	{
		Host.located(59.9127, 10.7461); // Torget Pub, Oslo
		openTipUs();
		// The tab is expected to show the count of registered bars, 9 here, ahead of the label
		// text.
		assertEquals("9 " + text(R.string.bar_register_txt), ((TextView) screen().findViewById(R.id.registed_bar_txt)).getText().toString());

		tap(R.id.new_price_btn);
		ListView bars = nearbyBars();
		assertEquals(List.of("Brygga Bar", "Torget Pub"), rows(bars));
		// Row 1 is expected to be BarItemList id 1, because the price on the next screen is
		// compared with todaysPrice(1).
		tapRow(bars, 1);

		ReportPrice1 report = (ReportPrice1) screen();
		assertTrue(items((Spinner) report.findViewById(R.id.spinner1)).contains("Ringnes"));
		assertFalse(items((Spinner) report.findViewById(R.id.spinner1)).contains("Tuborg"));
		int today = Integer.parseInt(((TextView) report.findViewById(R.id.changeprice)).getText().toString());
		assertEquals(todaysPrice(1), today);
		choose(R.id.spinner1, "Hansa");
		choose(R.id.spinner2, "0,5 liter");
		// One short press raises the price by one step, which is why the database later holds
		// today + 1.
		press(R.id.up_arrow);
		tap(R.id.continue_btn);

		assertTrue(screen() instanceof ReportPrice3);
		tap(R.id.report_pris_btn);
		logInWhenAsked();
		assertTrue(screen() instanceof ReportPriceConfirmation);
		// RPLimit counts today's price reports, so the first report sets it to 1.
		assertEquals(1, main.getSharedPreferences("currentDay", 0).getInt("RPLimit", -1));
		// The new price reaches the database in the background, so the test polls until it
		// appears.
		Host.waitFor(() -> todaysPrice(1) == today + 1);
		assertEquals(today + 1, todaysPrice(1));

		tap(R.id.cancel_btn);
		assertTrue(screen() instanceof TipUs);
	}

	@Test
	public void newSelectionForANearbyBarReachesTheServer()
	{
		Host.located(59.9127, 10.7461);
		openTipUs();
		tap(R.id.new_beer_btn);
		ListView bars = nearbyBars();
		((EditText) screen().findViewById(R.id.reportbarsearchbox)).setText("TORG");
		assertEquals(List.of("Torget Pub"), rows(bars));
		tapRow(bars, 0);

		assertTrue(screen() instanceof ReportSelection);
		// The bar starts with 12 brands; one up press reports 13, which later shows in
		// total_brand.
		assertEquals("12", ((TextView) screen().findViewById(R.id.number)).getText().toString());
		press(R.id.up_arrow);
		tap(R.id.report_beer_no_btn);
		logInWhenAsked();
		assertTrue(screen() instanceof ReportSelectionConfirmation);
		Host.waitFor(() -> brands(1) == 13);
		assertEquals(13, brands(1));
	}

	@Test
	public void onlyBarsWithin2KmInOpenCountriesAreListed()
	{
		// In Stockholm with Sverige not open, the list is empty and the get-closer notice shows.
		Host.located(59.3245, 18.0707); // Gamla Krogen, Stockholm: Sverige is not open
		openTipUs();
		tap(R.id.new_price_btn);
		assertEquals(0, nearbyBars().getAdapter().getCount());
		assertEquals(View.VISIBLE, screen().findViewById(R.id.getCloserToReport1).getVisibility());

		// Setting Sverige to "1" in CountryPrefs opens that country, so its bars within reach are
		// listed.
		main.getSharedPreferences("CountryPrefs", 0).edit().putString("Sverige", "1").commit();
		back();
		tap(R.id.new_beer_btn);
		Activity list = screen();
		assertEquals(List.of("Gamla Krogen", "Söderkällaren"), rows(nearbyBars()));

		// the list opened again replaces the first, which asks for the location no more
		back();
		tap(R.id.new_beer_btn);
		// The first list is expected to have stopped asking for the location once a new list
		// replaced it.
		assertFalse(Host.listening(list));
	}

	@Test
	public void eightReportsADayStopTheListsUntilTheNextDay()
	{
		Host.located(59.9127, 10.7461);
		openTipUs();
		SharedPreferences day = main.getSharedPreferences("currentDay", 0);
		// Both daily counters at 8 with today's midnight stored: each report list shows its limit
		// alert and stays open.
		day.edit().putLong("CurrentDay", midnight(0)).putInt("RPLimit", 8).putInt("RSLimit", 8).commit();

		tap(R.id.new_price_btn);
		tapRow(nearbyBars(), 0);
		assertEquals(text(R.string.report_price_limit_alert), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(screen() instanceof AddPriceBarList);
		back();
		tap(R.id.new_beer_btn);
		tapRow(nearbyBars(), 0);
		assertEquals(text(R.string.report_selection_limit_alert), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(screen() instanceof AddSelectionBarList);

		// Storing yesterday's midnight makes the next tap count as a new day: both counters return
		// to 0, CurrentDay moves to today's midnight, and the report screen opens.
		day.edit().putLong("CurrentDay", midnight(-1)).commit();
		tapRow(nearbyBars(), 0);
		assertTrue(screen() instanceof ReportSelection);
		assertEquals(0, day.getInt("RPLimit", -1));
		assertEquals(0, day.getInt("RSLimit", -1));
		assertEquals(midnight(0), day.getLong("CurrentDay", -1));
	}

	// ---------------------------------------------------------------- add a bar, remove a bar

	@Test
	public void addABarSendsTheSuggestionAndConfirms()
	{
		openTipUs();
		tap(R.id.add_bar_btn);
		addBarForm("Bryggen Bar", "Bergen", "Bryggen 1, +47 55 00 00 10", "kari@example.no");
		assertTrue(screen() instanceof AddBar);
		assertEquals(text(R.string.addbar_confirmation), ((TextView) screen().findViewById(R.id.confirm_txt)).getText().toString());

		// Back from the confirmation leaves AddBar with an empty form, so a second suggestion
		// starts from blank fields.
		back();
		assertTrue(screen() instanceof AddBar);
		assertEquals("", ((EditText) screen().findViewById(R.id.enter_name_of_pub)).getText().toString());
		addBarForm("Bryggen Bar", "Bergen", "Bryggen 1", "kari@example.no");
		tap(R.id.done_btn);
		assertTrue(screen() instanceof TipUs);
	}

	@Test
	public void addBarChecksTheFormAndNeedsTheServer()
	{
		openTipUs();
		tap(R.id.add_bar_btn);
		// Each row breaks one rule and gives its expected alert: a name of one space counts as
		// empty, a null city skips the spinner, the contact is empty, and the email has no
		// top-level domain.
		String[][] forms = {
				{ " ", "Bergen", "Bryggen 1", "kari@example.no", text(R.string.alert_pub_name) },
				{ "Bryggen Bar", null, "Bryggen 1", "kari@example.no", text(R.string.alert_city) },
				{ "Bryggen Bar", "Bergen", "", "kari@example.no", text(R.string.alert_bar_cntcninfo) },
				{ "Bryggen Bar", "Bergen", "Bryggen 1", "kari@example", text(R.string.alert_email) } };
		for (String[] form : forms)
		{
			addBarForm(form[0], form[1], form[2], form[3]);
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(text(R.string.alert_txt), shadowOf(alert).getTitle());
			assertEquals(form[4], shadowOf(alert).getMessage());
			// No confirmation view means the form stayed on screen after the alert.
			assertNull(screen().findViewById(R.id.confirm_txt));
			back();
			tap(R.id.add_bar_btn);
		}
		// With a valid form but no server, no confirmation is expected.
		Host.stopServer();
		addBarForm("Bryggen Bar", "Bergen", "Bryggen 1", "kari@example.no");
		assertNull(screen().findViewById(R.id.confirm_txt));
	}

	@Test
	public void removeABarSendsTheRequestAndConfirms()
	{
		openTipUs();
		tap(R.id.remove_bar_btn);
		tap(R.id.send_feedback_btn);
		// Sending with no bar name is refused first.
		assertEquals(text(R.string.alert_pub_name), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		type(R.id.enter_name_of_pub, "Fjellstua");
		type(R.id.enter_msg, "Closed for good");
		tap(R.id.send_feedback_btn);
		assertTrue(screen() instanceof RemoveBarConfirmation);
		back();
		assertTrue(screen() instanceof RemoveBar);
		// The second request is sent with only the name typed and still reaches the confirmation,
		// whose done button returns to TipUs.
		type(R.id.enter_name_of_pub, "Fjellstua");
		tap(R.id.send_feedback_btn);
		tap(R.id.done_btn);
		assertTrue(screen() instanceof TipUs);
	}

	// ---------------------------------------------------------------- FAQ, feedback

	@Test
	public void faqListsTheQuestionsAndShowsAnAnswer()
	{
		openTipUs();
		tap(R.id.faq_read_btn);
		ListView questions = (ListView) screen().findViewById(R.id.faq_listview);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < questions.getAdapter().getCount(); i++)
			shown.add(((TextView) questions.getAdapter().getView(i, null, questions).findViewById(R.id.countryrowtxt)).getText().toString());
		assertEquals(List.of("How do I report a price?", "What is the price per 0.5 l?", "Why log in with Facebook?"), shown);

		tapRow(questions, 1);
		assertTrue(screen() instanceof Answer);
		WebView answer = (WebView) screen().findViewById(R.id.webview);
		// The answer is expected to be loaded into the WebView as HTML data, not from a URL.
		assertEquals("<p>The price converted to half a litre and rounded up.</p>", shadowOf(answer).getLastLoadData().data);
		back();
		assertTrue(screen() instanceof Faq);
		back();
		assertTrue(screen() instanceof TipUs);
	}

	@Test
	public void feedbackIsSentAndConfirmed()
	{
		openTipUs();
		tap(R.id.feedback_btn);
		type(R.id.enter_name, "Kari");
		type(R.id.enter_email, "kari@example.no");
		type(R.id.enter_msg, "Please add more bars in Bergen.");
		tap(R.id.send_feedback_btn);

		assertTrue(screen() instanceof FeedbackConfirmation);
		back();
		assertTrue(screen() instanceof Feedback);
		type(R.id.enter_name, "Kari");
		type(R.id.enter_email, "kari@example.no");
		type(R.id.enter_msg, "Thanks!");
		tap(R.id.send_feedback_btn);
		tap(R.id.done_btn);
		assertTrue(screen() instanceof TipUs);
	}

	@Test
	public void feedbackChecksNameEmailAndMessageAndNeedsTheServer()
	{
		openTipUs();
		tap(R.id.feedback_btn);
		// Each form breaks one rule: an empty name, an email without @, an empty message; after
		// each alert the screen stays on Feedback.
		String[][] forms = {
				{ "", "kari@example.no", "Hello", text(R.string.alert_username) },
				{ "Kari", "kari.example.no", "Hello", text(R.string.alert_email) },
				{ "Kari", "kari@example.no", "", text(R.string.alert_message) } };
		for (String[] form : forms)
		{
			type(R.id.enter_name, form[0]);
			type(R.id.enter_email, form[1]);
			type(R.id.enter_msg, form[2]);
			tap(R.id.send_feedback_btn);
			assertEquals(form[3], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			assertTrue(screen() instanceof Feedback);
		}
		// The last form left only the message empty, so typing it makes the form valid; without
		// the server the screen still stays on Feedback.
		Host.stopServer();
		type(R.id.enter_msg, "Hello");
		tap(R.id.send_feedback_btn);
		assertTrue(screen() instanceof Feedback);
	}

	@Test
	public void emailRule()
	{
		// Plus signs, dots, upper case, underscores, percent signs, hyphens and a six-letter
		// ending are accepted.
		for (String good : new String[] { "kari@example.no", "kari.nordmann+ol@mail.example.com", "KARI@EXAMPLE.NO", "a_b%c@x-y.museum" })
			assertTrue(good, Feedback.isEmailValid(good));
		// A one-letter and a seven-letter ending are rejected while endings of 2, 3 and 6 letters
		// pass, as are a missing part, a space and a double @.
		for (String bad : new String[] { "", "kari", "kari@", "@example.no", "kari@example", "kari@example.n", "kari@example.toolong", "kari nordmann@example.no", "kari@@example.no" })
			assertFalse(bad, Feedback.isEmailValid(bad));
	}

	// ---------------------------------------------------------------- Back

	@Test
	public void backFollowsActivity4sIds()
	{
		Host.located(59.9127, 10.7461);
		openTipUs();
		int[] options = { R.id.add_bar_btn, R.id.remove_bar_btn, R.id.feedback_btn };
		// Activity4.id is expected to name the open option screen: 13 add bar, 14 remove bar, 16
		// feedback.
		int[] ids = { 13, 14, 16 };
		for (int i = 0; i < options.length; i++)
		{
			tap(options[i]);
			assertEquals(ids[i], Activity4.id);
			back();
			assertTrue(screen() instanceof TipUs);
		}

		tap(R.id.new_price_btn);
		tapRow(nearbyBars(), 0);
		assertTrue(screen() instanceof ReportPrice1);
		back();
		assertTrue(screen() instanceof AddPriceBarList);
		// Waits for the list's search to finish before going back again.
		nearbyBars();
		back();
		assertTrue(screen() instanceof TipUs);

		tap(R.id.new_beer_btn);
		tapRow(nearbyBars(), 0);
		assertTrue(screen() instanceof ReportSelection);
		back();
		assertTrue(screen() instanceof AddSelectionBarList);
		nearbyBars();
		back();
		assertTrue(screen() instanceof TipUs);
		// Back on TipUs itself is expected to finish the group.
		back();
		assertTrue(Activity4.group.isFinishing());
	}

	// ---------------------------------------------------------------- what a person does

	/** Starts the app and opens the Tip-us tab once the start's sync is done. */
	void openTipUs()
	{
		main = Host.launch();
		// Waiting until the flag is 0 lets the start's sync finish before the tab opens.
		Host.waitFor(() -> CombineSync.CombineSyncFlag == 0);
		// Index 3 is the fourth tab, the Tip-us group.
		main.getTabHost().setCurrentTab(3);
		Host.idle(100);
	}

	static Activity screen()
	{
		return Activity4.group.getLocalActivityManager().getCurrentActivity();
	}

	static String text(int id)
	{
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static void tap(int id)
	{
		screen().findViewById(id).performClick();
		// 100 ms of idle runs the work the click posted before the next step.
		Host.idle(100);
	}

	static void yes(AlertDialog dialog)
	{
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle(100);
	}

	static void back()
	{
		Activity4.group.onBackPressed();
		Host.idle(100);
	}

	static void type(int id, String text)
	{
		((EditText) screen().findViewById(id)).setText(text);
	}

	/** A short press on an arrow button: one step. */
	static void press(int id)
	{
		View button = screen().findViewById(id);
		// Down and up share one timestamp, so the touch takes no time; the 500 ms idle then lets
		// the step be handled.
		long now = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		Host.idle(500);
	}

	/** Touches a spinner and picks an item; the screen's hint over it goes 2 s after the touch. */
	static void choose(int id, String item)
	{
		Spinner spinner = (Spinner) screen().findViewById(id);
		long now = SystemClock.uptimeMillis();
		// Only a down event is sent, then the item is selected; 2100 ms is just over the 2 s, so
		// the hint is gone before the next step.
		spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		spinner.setSelection(items(spinner).indexOf(item));
		Host.idle(2100);
	}

	static void addBarForm(String name, String city, String contact, String email)
	{
		type(R.id.enter_name_of_pub, name);
		// A null city leaves the spinner untouched, for the case of no city chosen.
		if (city != null)
			choose(R.id.spinner2, city);
		type(R.id.enter_msg, contact);
		type(R.id.enter_email, email);
		// On AddBar the send button has the same add_bar_btn id as the tab's button that opened
		// the form.
		tap(R.id.add_bar_btn);
	}

	static List<String> items(Spinner spinner)
	{
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < spinner.getAdapter().getCount(); i++)
			items.add(spinner.getAdapter().getItem(i).toString());
		return items;
	}

	/** The nearby-bar list once its background search is done. */
	static ListView nearbyBars()
	{
		// Polls up to 50 times at 100 ms, about 5 s, until either the list's container or the
		// get-closer notice is visible; after that the list is returned as it is.
		for (int i = 0; i < 50 && screen().findViewById(R.id.listviewrl).getVisibility() != View.VISIBLE
				&& screen().findViewById(R.id.getCloserToReport1).getVisibility() != View.VISIBLE; i++)
			Host.idle(100);
		return (ListView) screen().findViewById(R.id.reportbarlistview);
	}

	static List<String> rows(ListView list)
	{
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.nmpubname)).getText().toString());
		return rows;
	}

	static void tapRow(ListView list, int position)
	{
		// The row view is built fresh from the adapter, and the position also serves as the row
		// id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Host.idle(100);
	}

	/** Says yes to the Facebook login the report asks for; the group hands the login's result back to the screen. */
	static void logInWhenAsked()
	{
		yes(ShadowAlertDialog.getLatestAlertDialog());
		ShadowActivity.IntentForResult login;
		// Skips earlier intents started for a result until the one for FaceBook.
		do
			login = shadowOf(Activity4.group).getNextStartedActivityForResult();
		while (!login.intent.getComponent().getClassName().equals(FaceBook.class.getName()));
		// FaceBook is built from the login intent so its own setup runs; then RESULT_OK with no
		// data is handed to the group.
		Robolectric.buildActivity(FaceBook.class, login.intent).setup();
		shadowOf(Activity4.group).receiveResult(login.intent, Activity.RESULT_OK, null);
		Host.idle(100);
	}

	static long midnight(int days)
	{
		// Today at 00:00:00.000 local time, moved by days: -1 gives yesterday's midnight, the form
		// CurrentDay is stored in.
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		day.add(Calendar.DAY_OF_MONTH, days);
		return day.getTimeInMillis();
	}

	/** Today's price of a bar in the app's database. */
	static int todaysPrice(int bar)
	{
		// The English weekday name picks the column, so on a Friday this reads Friday_price.
		String day = Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
		return number("SELECT " + day + "_price FROM BarItemList WHERE id = ?", bar);
	}

	static int brands(int bar)
	{
		return number("SELECT total_brand FROM BarItemList WHERE id = ?", bar);
	}

	static int number(String sql, int bar)
	{
		// Opens the app's BeerPrices.db read-only on each call and closes it afterwards, so the
		// test reads what the app has written so far.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("BeerPrices.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery(sql, new String[] { Integer.toString(bar) }))
		{
			c.moveToFirst();
			// With no matching row, getInt throws and the test fails.
			return c.getInt(0);
		}
		finally
		{
			db.close();
		}
	}
}
