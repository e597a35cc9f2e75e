/*
 * Drives the Map tab through Robolectric against a fresh replacement server for each test. Each
 * test launches the app through Host, selects the second tab, and then reads Kart's static mapView
 * and Activity2's static group and id to check the pins, the centre, the zoom and the current
 * screen. The helpers read the map's own structure: the last overlay holds the city or bar pins,
 * the first holds the user's pin, and the last child view is the open popup. After a zoom change,
 * poll must run before pins are read, since Kart only reacts once its poller gets main looper
 * tasks.
 */
package com.teldabex.no.beerprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Map tab (Activity2): Kart's city and bar pins, zoom, my location, pin popups, and Back along Activity2's ids. */
@RunWith(RobolectricTestRunner.class)
public class MapTabTest
{
	/**
	 * GeoPoint takes microdegrees, so OSLO is 59.9139 N, 10.7522 E, the coordinates of Oslo's row
	 * in the city table.
	 */
	static final GeoPoint OSLO = new GeoPoint(59913900, 10752200);
	static final GeoPoint STOCKHOLM = new GeoPoint(59329300, 18068600);
	/**
	 * Bar positions that are tapped to open those bars' popups, while OSLO and STOCKHOLM serve
	 * both as city pins and as the centre the bar view moves to.
	 */
	static final GeoPoint TORGET_PUB = new GeoPoint(59912700, 10746100);
	static final GeoPoint SODERKALLAREN = new GeoPoint(59315000, 18071700);

	/**
	 * Kept so later steps can switch tabs and read the app's shared preferences.
	 */
	MainActivity main;

	@Before
	public void setUp() throws Exception
	{
		// startServer stops any earlier server first, so each test starts on the server's initial
		// data and the app's server setting points at the new port.
		Host.startServer();
	}

	@Test
	public void theMapOpensOnEveryCityRedWhereTheCountryIsOpenAndWhiteWhereItIsLocked()
	{
		main = Host.launch();
		// Tab 1 is the Map tab, and the real TabHost starts Activity2 for it, whose current screen
		// is Kart.
		main.getTabHost().setCurrentTab(1);

		assertTrue(screen() instanceof Kart);
		// Each entry is a pin's title and colour. Norway is unlocked on first start, so its cities
		// are red and the others are white.
		assertEquals("[Oslo,Norge red, Bergen,Norge red, Stockholm,Sverige white, København,Danmark white]", pins().toString());
		// With no city chosen, the map opens at zoom 5 on this fixed centre, and zooming back out
		// to 5 returns to it.
		assertEquals(new GeoPoint(62652618, 13271484), Kart.mapView.getMapCenter());
		assertEquals(5, Kart.mapView.getZoomLevel());
	}

	@Test
	public void theMapOpensOnTheBarsOfTheCityLastOpenedInTheBarsTab()
	{
		main = Host.launch();
		// Country row 0, then city row 2, in the Bars tab ends on a PubList of Oslo's bars, and
		// the Map tab then opens on that city.
		tap((ListView) screen(Activity1.group).findViewById(R.id.country_listview), 0);
		tap((ListView) screen(Activity1.group).findViewById(R.id.city_listview), 2);
		assertTrue(screen(Activity1.group) instanceof PubList);

		main.getTabHost().setCurrentTab(1);

		// A bar pin's title joins name, country, rating, number of ratings and bar id with commas;
		// for example, Torget Pub is bar 1 at 3.5 from 2 ratings.
		assertEquals("[Torget Pub,Norge,3.5,2,1 red, Brygga Bar,Norge,0.0,0,2 red, Fjellstua,Norge,0.0,0,3 red]", pins().toString());
		assertEquals(OSLO, Kart.mapView.getMapCenter());
		assertEquals(15, Kart.mapView.getZoomLevel());
	}

	@Test
	public void zoomingTo15ShowsTheBarsOfTheCityNearestTheCentreAndZoomingTo5TheCitiesAgain()
	{
		main = Host.launch();
		main.getTabHost().setCurrentTab(1);

		// This centre, 59.5 N, 17.5 E, lies nearer Stockholm than Oslo, so at zoom 15 the map
		// shows Stockholm's bars and recentres on Stockholm.
		Kart.mapView.getController().setCenter(new GeoPoint(59500000, 17500000));
		Kart.mapView.getController().setZoom(15);
		// Lets the poller see the new zoom before pins are read.
		poll();
		assertEquals("[Söderkällaren,Sverige,5.0,1,6 white, Gamla Krogen,Sverige,0.0,0,7 white]", pins().toString());
		assertEquals(STOCKHOLM, Kart.mapView.getMapCenter());

		Kart.mapView.getController().setZoom(10);
		poll();
		// Zoom 10 keeps the two Stockholm bar pins; zoom 5 brings back the four city pins and the
		// opening centre.
		assertEquals(2, pins().size());

		Kart.mapView.getController().setZoom(5);
		poll();
		assertEquals(4, pins().size());
		assertEquals("Oslo,Norge red", pins().get(0));
		assertEquals(new GeoPoint(62652618, 13271484), Kart.mapView.getMapCenter());
	}

	@Test
	public void myLocationCentresOnTheUserAndShowsTheBarsOfTheCityTheUserIsIn()
	{
		// Set before launch so Kart finds this fix when it starts. From here, My location centres
		// at zoom 16 but still shows the four city pins, while from Oslo's own coordinates it
		// shows Oslo's bars.
		Host.located(59.95, 10.70);
		main = Host.launch();
		main.getTabHost().setCurrentTab(1);
		assertEquals(new GeoPoint(59950000, 10700000), userPin().getPoint());
		screen().findViewById(R.id.my_loc_btn).performClick();
		assertEquals(new GeoPoint(59950000, 10700000), Kart.mapView.getMapCenter());
		assertEquals(16, Kart.mapView.getZoomLevel());
		assertEquals(4, pins().size());

		Host.located(59.9139, 10.7522);
		// Leaving and re-entering the tab makes Kart take the new last known fix, which userPin
		// then reports.
		main.getTabHost().setCurrentTab(0);
		main.getTabHost().setCurrentTab(1);
		screen().findViewById(R.id.my_loc_btn).performClick();
		assertEquals(OSLO, Kart.mapView.getMapCenter());
		assertEquals(16, Kart.mapView.getZoomLevel());
		assertEquals("[Torget Pub,Norge,3.5,2,1 red, Brygga Bar,Norge,0.0,0,2 red, Fjellstua,Norge,0.0,0,3 red]", pins().toString());
		assertEquals(OSLO, userPin().getPoint());
	}

	@Test
	public void aCityPinsPopupLeadsToItsBarsAndATapBesideEveryPinRemovesThePopup()
	{
		main = Host.launch();
		main.getTabHost().setCurrentTab(1);

		// tap returns true both on a pin and on empty map, and a tap on empty map closes the
		// popup.
		assertTrue(Kart.mapView.tap(STOCKHOLM));
		View popup = popup();
		assertEquals("Stockholm", ((TextView) popup.findViewById(R.id.barname)).getText().toString());
		// City popups hide the rating bar; a bar's popup shows it.
		assertEquals(View.GONE, popup.findViewById(R.id.popuprbar).getVisibility());

		// A point far from every pin.
		assertTrue(Kart.mapView.tap(new GeoPoint(65000000, 20000000)));
		assertNull(popup());

		Kart.mapView.tap(STOCKHOLM);
		// A city popup's forward button stays in Kart and switches it to that city's bars at zoom
		// 15.
		popup().findViewById(R.id.frwrdbtn).performClick();
		assertTrue(screen() instanceof Kart);
		assertEquals("[Söderkällaren,Sverige,5.0,1,6 white, Gamla Krogen,Sverige,0.0,0,7 white]", pins().toString());
		assertEquals(STOCKHOLM, Kart.mapView.getMapCenter());
		assertEquals(15, Kart.mapView.getZoomLevel());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void aPinsPopupOpensOnScreensOfOtherWidthsToo()
	{
		main = Host.launch();
		main.getTabHost().setCurrentTab(1);
		// Kart.width follows the dp width in the qualifier, and the popup is still anchored at the
		// tapped pin's point.
		assertEquals(360, Kart.width);

		Kart.mapView.tap(OSLO);
		assertEquals("Oslo", ((TextView) popup().findViewById(R.id.barname)).getText().toString());
		assertEquals(OSLO, ((MapView.LayoutParams) popup().getLayoutParams()).point);
	}

	@Test
	public void anOpenCountrysBarLeadsToTheBarScreenAndBackToTheMap()
	{
		main = Host.launch();
		main.getTabHost().setCurrentTab(1);
		// Kept to check, after Back, that the first Kart no longer has location updates requested.
		Activity map = screen();
		Kart.mapView.tap(OSLO);
		popup().findViewById(R.id.frwrdbtn).performClick();

		Kart.mapView.tap(TORGET_PUB);
		View popup = popup();
		assertEquals("Torget Pub", ((TextView) popup.findViewById(R.id.barname)).getText().toString());
		assertEquals(3.5f, ((RatingBar) popup.findViewById(R.id.popuprbar)).getRating(), 0f);
		assertEquals("2 ratings", ((TextView) popup.findViewById(R.id.poptotalrating)).getText().toString());
		popup.findViewById(R.id.frwrdbtn).performClick();
		// Lets the started bar screen come up in Activity2's group.
		Host.idle(100);

		Activity bar = screen();
		assertTrue(bar instanceof Information);
		assertEquals("Torget Pub", ((TextView) bar.findViewById(R.id.pub_name_txt)).getText().toString());
		// Activity2.id tracks the screen Back leaves from: 2 for the bar screen, 1 for Kart, 12
		// for purchase access.
		assertEquals(2, Activity2.id);

		Activity2.group.onBackPressed();
		assertTrue(screen() instanceof Kart);
		assertFalse(Host.listening(map));
		assertEquals(3, pins().size());
		assertEquals(1, Activity2.id);
		Activity2.group.onBackPressed();
		// Back on Kart with id 1 finishes the whole group.
		assertTrue(Activity2.group.isFinishing());
	}

	@Test
	public void aLockedCountrysBarLeadsToPurchaseAccessWhereOnlyAPurchaseOpensTheBar()
	{
		main = Host.launch();
		main.getTabHost().setCurrentTab(1);
		Kart.mapView.tap(STOCKHOLM);
		popup().findViewById(R.id.frwrdbtn).performClick();

		Kart.mapView.tap(SODERKALLAREN);
		View popup = popup();
		assertEquals("Söderkällaren", ((TextView) popup.findViewById(R.id.barname)).getText().toString());
		assertEquals(View.GONE, popup.findViewById(R.id.popuprbar).getVisibility());
		popup.findViewById(R.id.frwrdbtn).performClick();
		Host.idle(100);

		Activity buy = screen();
		assertTrue(buy instanceof PurchaseAccess);
		assertEquals("Sweden", ((TextView) buy.findViewById(R.id.buyCountryName)).getText().toString());
		assertEquals(12, Activity2.id);
		// Pressing Buy alone unlocks nothing: Sverige stays unset in CountryPrefs until a purchase
		// response arrives.
		buy.findViewById(R.id.buyBtn).performClick();
		Host.idle(100);
		assertTrue(screen() instanceof PurchaseAccess);
		assertNull(main.getSharedPreferences("CountryPrefs", 0).getString("Sverige", null));
		Activity2.group.onBackPressed();
		assertTrue(screen() instanceof Kart);

		Kart.mapView.tap(SODERKALLAREN);
		popup().findViewById(R.id.frwrdbtn).performClick();
		Host.idle(100);
		// A PURCHASED response for the Sweden product, as billing sends it, stores "1" for Sverige
		// and moves on to the bar screen.
		assertTrue(ResponseHandler.purchaseResponse(screen(), Consts.PurchaseState.PURCHASED, "beerprice.sweden", System.currentTimeMillis()));
		Host.idle(100);
		assertEquals("1", main.getSharedPreferences("CountryPrefs", 0).getString("Sverige", null));
		assertTrue(screen() instanceof Information);
		assertEquals("Söderkällaren", ((TextView) screen().findViewById(R.id.pub_name_txt)).getText().toString());
		Activity2.group.onBackPressed();
		// With Sweden now open, Back on Kart redraws Stockholm's bar pins red.
		assertEquals("[Söderkällaren,Sverige,5.0,1,6 red, Gamla Krogen,Sverige,0.0,0,7 red]", pins().toString());
	}

	static Activity screen()
	{
		return screen(Activity2.group);
	}

	static Activity screen(android.app.ActivityGroup group)
	{
		return group.getLocalActivityManager().getCurrentActivity();
	}

	static void tap(ListView list, int position)
	{
		// Passes the row view the adapter builds, as a real tap supplies one.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
	}

	/** Lets Kart's zoom poller (a handler loop that never empties the queue) run a few rounds. */
	static void poll()
	{
		// Single tasks are run because the poller reposts itself, so the queue never empties; ten
		// rounds let it act on a zoom change.
		for (int i = 0; i < 10; i++)
			shadowOf(Looper.getMainLooper()).runOneTask();
	}

	/** The pins of the topmost overlay, as title and colour. */
	static List<String> pins()
	{
		// The most recently added overlay holds the current city or bar pins.
		KartMapItemizedOverlay top = (KartMapItemizedOverlay) Kart.mapView.getOverlays().get(Kart.mapView.getOverlays().size() - 1);
		List<String> pins = new ArrayList<String>();
		for (OverlayItem item : top.mOverlays)
		{
			// The colour comes from the drawable the marker was created from; any other drawable
			// shows as "?".
			int res = shadowOf(item.getMarker(0)).getCreatedFromResId();
			pins.add(item.getTitle() + " " + (res == R.drawable.red ? "red" : res == R.drawable.white ? "white" : "?"));
		}
		return pins;
	}

	static OverlayItem userPin()
	{
		KartMapItemizedOverlay bottom = (KartMapItemizedOverlay) Kart.mapView.getOverlays().get(0);
		// Fails unless the first overlay's first item carries the user-pin drawable.
		assertEquals(R.drawable.userpin, shadowOf(bottom.mOverlays.get(0).getMarker(0)).getCreatedFromResId());
		return bottom.mOverlays.get(0);
	}

	static View popup()
	{
		MapView map = Kart.mapView;
		// The popup is the map's last child view, and a map with no children has no popup open.
		return map.getChildCount() == 0 ? null : map.getChildAt(map.getChildCount() - 1);
	}
}
