/*
 * Shows a map with a pin for the user's position and pins loaded from a local database at one of
 * two levels: cities (zoom 5, overlay mode 1) or the bars of one city (zoom 15, overlay mode 2).
 * onCreate reads a last-known location into current_latitude/current_longitude and sets up the
 * map. onResume draws the level chosen by the static viewFlag, wires the my-location button and
 * starts zoomChecker, which polls the zoom level and redraws whenever it lands on exactly 5 or 15.
 * processCityPins and processBarPins fill the shared Pins list, and DetectCity and
 * DetectNearestCity choose the static city that bar queries use. Each pin is red when the
 * CountryPrefs preferences hold a key for its country and white otherwise.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.ArrayList;
import java.util.List;

public class Kart extends TrackedMapActivity {

    /**
     * viewFlag picks what onResume draws: 1 draws city pins, 2 draws bar pins, and any other value
     * draws only the user pin. It is static, so a value set by zoomChecker or DetectNearestCity
     * still holds when the activity resumes.
     */
    static int width, viewFlag;

    MapController myMapController;
    static MapView mapView;
    List<Overlay> mapOverlays;
    KartMapItemizedOverlay itemizedoverlay;
    Display display;
    protected LocationManager locationManager;
    /**
     * The listener's callbacks are empty, so registered updates never change current_latitude or
     * current_longitude. Those values come only from the last-known fix read in onCreate.
     */
    private LocationListener locationListener = new MyLocationListener();
    /**
     * Stays 0.0 when no last-known fix exists, and the user pin is then drawn at latitude 0,
     * longitude 0.
     */
    private double current_longitude;
    private double current_latitude;
    /**
     * Name of the city whose bars are shown, set by DetectCity or DetectNearestCity. It is wrapped
     * in single quotes before being passed to DBAdapter.
     */
    static String city = null;
    GeoPoint point;


    /**
     * Rebuilt from scratch by processCityPins or processBarPins, and then read by whichever
     * drawing loop runs next.
     */
    ArrayList<SetGetMethods> Pins = new ArrayList<SetGetMethods>();
    /**
     * Created in a field initializer on the main thread, so every posted zoomChecker run executes
     * on the UI thread and may touch the views.
     */
    Handler handler = new Handler();
    /**
     * The last zoom level zoomChecker has seen. A redraw happens only when the current level
     * differs from this value.
     */
    int oldZoomLevel;
    /**
     * Best candidate found by DetectNearestCity. It keeps its old value when no city is within
     * range.
     */
    String cname;

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    /**
     * Uses empty Criteria to pick the best enabled provider and asks it for updates at most every
     * 120000 ms or 10000 m. It then seeds the coordinates from the last-known GPS fix, falling
     * back to the network fix. When no provider is enabled, no updates are requested, but the
     * last-known fixes are still read.
     */
    private void getUserCurrentLocation() {

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        String provider = locationManager.getBestProvider(criteria, true);
        if (provider != null) {
            System.out.println("Using provider: " + provider);
            locationManager.requestLocationUpdates(provider, 120000, 10000,
                    locationListener);
        }

        Location loc = locationManager
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);

        if (loc != null) {
            useLocation(loc);
        } else {
            // Reached only when GPS has no cached fix. The network result may also be null, which
            // useLocation ignores.
            loc = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            useLocation(loc);
        }
    }

    private void useLocation(Location user_location) {

        // A null fix leaves the previous coordinates in place (0.0 on first use).
        if (null == user_location)
            return;

        current_longitude = user_location.getLongitude();
        current_latitude = user_location.getLatitude();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kart);
        Activity2.id = 1;
        Activity2.con = Kart.this;

        TextView title = (TextView) findViewById(R.id.karttitle);
        title.setTypeface(MainActivity.dsbFont);

        // Must run before onResume builds the user pin from current_latitude/current_longitude.
        getUserCurrentLocation();

        display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        mapView = (MapView) findViewById(R.id.mapview_kart);
        mapView.setBuiltInZoomControls(true);
        // This is the map's own overlay list, so clearing it or adding to it directly changes what
        // is drawn.
        mapOverlays = mapView.getOverlays();
        myMapController = mapView.getController();
    }

    /*
     * This method is called when the map view is at city level
     */
    public void processCityPins() {

        int i;

        Pins.clear();

        DBAdapter db = new DBAdapter(Kart.this);
        db.open();
        Cursor c = db.getCitiesLocation();
        if (c.moveToFirst()) {
            // Iterates by getCount, so moveToNext is called once per row after that row is read.
            for (i = 0; i < c.getCount(); i++) {
                SetGetMethods obj = new SetGetMethods();
                obj.setId(Integer.parseInt(c.getString(0)));
                obj.setName(c.getString(1));
                obj.setCountry(c.getString(2));
                obj.setLatitude(c.getString(3));
                obj.setLongitude(c.getString(4));
                Pins.add(obj);
                c.moveToNext();
            }

        }
        c.close();
        db.close();

    }

    /*
     * This method is called when the map view is at bar level
     */
    public void processBarPins() {
        int i;

        Pins.clear();

        DBAdapter db = new DBAdapter(Kart.this);
        db.open();
        Cursor c = db.getBarLocation("'" + city + "'");

        if (c.moveToFirst()) {
            for (i = 0; i < c.getCount(); i++) {
                SetGetMethods obj = new SetGetMethods();
                obj.setId(Integer.parseInt(c.getString(0)));
                obj.setName(c.getString(1));
                obj.setRatings(Float.valueOf(c.getString(2)));
                obj.setNoOfRatings(c.getString(3));
                obj.setLatitude(c.getString(4));
                obj.setLongitude(c.getString(5));
                obj.setCountry(c.getString(6));
                Pins.add(obj);
                c.moveToNext();
            }

        }
        c.close();
        db.close();
    }

    @Override
    public void onResume() {
        super.onResume();

        int i;
        // Used only to test whether the pin's country is a key in CountryPrefs: present gives the
        // red drawable, absent gives white.
        SharedPreferences lPref = getSharedPreferences("CountryPrefs", Context.MODE_PRIVATE);

        // Clearing first keeps repeated resumes from stacking old overlays on top of new ones.
        mapOverlays.clear();
        itemizedoverlay = new KartMapItemizedOverlay(Kart.this, 0);
        // Degrees become integer microdegrees: latitude 59.9 gives 59.9 × 1E6 = 59900000. The int
        // cast truncates toward zero.
        point = new GeoPoint((int) (current_latitude * 1E6), (int) (current_longitude * 1E6));
        itemizedoverlay.addItem(point, "", "", R.drawable.userpin);
        mapOverlays.add(itemizedoverlay);
        itemizedoverlay.callpopulate();

        Button userloc = (Button) findViewById(R.id.my_loc_btn);
        // Looks for a city near the user's stored position. If one is found, the map switches to
        // that city's bars centred on the user; otherwise it only centres on the user.
        userloc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                int i;
                SharedPreferences lPref = getSharedPreferences("CountryPrefs", Context.MODE_PRIVATE);

                int val = DetectNearestCity(current_latitude, current_longitude);
                GeoPoint point1;

                if (val != -1) {
                    Log.v("val", "1");
                    // DetectNearestCity has just set city, so this loads the bars of that nearest
                    // city.
                    processBarPins();

                    mapOverlays.clear();
                    mapView.invalidate();

                    itemizedoverlay = new KartMapItemizedOverlay(Kart.this, 0);
                    point = new GeoPoint((int) (current_latitude * 1E6), (int) (current_longitude * 1E6));
                    itemizedoverlay.addItem(point, "", "", R.drawable.userpin);
                    mapOverlays.add(itemizedoverlay);
                    itemizedoverlay.callpopulate();


                    // Mode 2 overlay for bars. Each item title packs name, country, rating, number
                    // of ratings and id, joined by commas in that order.
                    itemizedoverlay = new KartMapItemizedOverlay(Kart.this, 2);

                    for (i = 0; i < Pins.size(); i++) {

                        // A missing coordinate becomes "0.0" so Double.valueOf below gets a
                        // number; that pin is then skipped unless its other coordinate is nonzero.
                        if (Pins.get(i).getLatitude() == null || Pins.get(i).getLatitude().equals("")) {
                            Pins.get(i).setLatitude("0.0");
                        }
                        if (Pins.get(i).getLongitude() == null || Pins.get(i).getLongitude().equals("")) {
                            Pins.get(i).setLongitude("0.0");
                        }

                        double lattitude = Double.valueOf(Pins.get(i).getLatitude());
                        double longitude = Double.valueOf(Pins.get(i).getLongitude());

                        // A pin is skipped only when both coordinates are zero. For example, (0.0,
                        // 10.5) is still drawn.
                        if (lattitude != 0.0 || longitude != 0.0) {
                            point1 = new GeoPoint((int) (lattitude * 1E6), (int) (longitude * 1E6));

                            if (lPref.getString(Pins.get(i).getCountry(), null) == null) {
                                itemizedoverlay.addItem(point1, Pins.get(i).getName() + "," + Pins.get(i).getCountry() + "," + Pins.get(i).getRatings() + "," + Pins.get(i).getNoOfRatings() + "," + Pins.get(i).getId(), "", R.drawable.white);

                            } else {
                                itemizedoverlay.addItem(point1, Pins.get(i).getName() + "," + Pins.get(i).getCountry() + "," + Pins.get(i).getRatings() + "," + Pins.get(i).getNoOfRatings() + "," + Pins.get(i).getId(), "", R.drawable.red);
                            }
                            mapOverlays.add(itemizedoverlay);


                        }

                    }


                    // Called once after the loop, so the overlay is populated with every pin added
                    // above.
                    itemizedoverlay.callpopulate();
                    mapView.setFocusable(true);
                    myMapController.animateTo(point);
                    // Zoom 16 is neither 5 nor 15, so zoomChecker records the new level but does
                    // not redraw over this view.
                    myMapController.setZoom(16);
                    myMapController.setCenter(point);
                    mapView.setStreetView(true);
                } else {
                    Log.v("val", "-1");
                    mapView.setFocusable(true);
                    myMapController.animateTo(point);
                    myMapController.setZoom(16);
                    myMapController.setCenter(point);
                    mapView.setStreetView(true);

                }
            }


        });


        // Draws the pin level remembered in viewFlag; the user-pin overlay was already added
        // above.
        switch (viewFlag) {
            case 1: {
                processCityPins();
                GeoPoint point1;

                // Fixed centre for the city overview, given in microdegrees.
                GeoPoint fpoint = new GeoPoint(62652618, 13271484);
                mapView.setFocusable(true);
                myMapController.animateTo(fpoint);
                // Zoom 5 is the level zoomChecker treats as city level, so the poll that follows
                // sees no change and leaves this drawing alone.
                myMapController.setZoom(5);
                myMapController.setCenter(fpoint);
                mapView.setStreetView(true);

                // Mode 1 overlay for cities. Item titles carry only name and country.
                itemizedoverlay = new KartMapItemizedOverlay(Kart.this, 1);

                for (i = 0; i < Pins.size(); i++) {

                    if (Pins.get(i).getLatitude() == null || Pins.get(i).getLatitude().equals("")) {
                        Pins.get(i).setLatitude("0.0");
                    }
                    if (Pins.get(i).getLongitude() == null || Pins.get(i).getLongitude().equals("")) {
                        Pins.get(i).setLongitude("0.0");
                    }

                    double lattitude = Double.valueOf(Pins.get(i).getLatitude());
                    double longitude = Double.valueOf(Pins.get(i).getLongitude());

                    if (lattitude != 0.0 || longitude != 0.0) {
                        point1 = new GeoPoint((int) (lattitude * 1E6), (int) (longitude * 1E6));

                        if (lPref.getString(Pins.get(i).getCountry(), null) == null) {
                            itemizedoverlay.addItem(point1, Pins.get(i).getName() + "," + Pins.get(i).getCountry(), "", R.drawable.white);

                        } else {
                            itemizedoverlay.addItem(point1, Pins.get(i).getName() + "," + Pins.get(i).getCountry(), "", R.drawable.red);
                        }
                        mapOverlays.add(itemizedoverlay);


                    }

                }

                itemizedoverlay.callpopulate();

                break;
            }

            case 2: {
                processBarPins();
                GeoPoint point1;

                final DBAdapter db = new DBAdapter(Kart.this);
                db.open();

                // Reads the chosen city's stored point: column 0 is latitude, column 1 is
                // longitude, and an empty or null value counts as 0.0.
                Cursor c = db.getCityLocation("'" + city + "'");

                double Lat;
                if (c.getString(0) != null && !c.getString(0).equals("")) {
                    Lat = Double.valueOf(c.getString(0));
                } else
                    Lat = 0.0;
                double Long;
                if (c.getString(1) != null && !c.getString(1).equals("")) {
                    Long = Double.valueOf(c.getString(1));
                } else
                    Long = 0.0;

                GeoPoint fpoint = new GeoPoint((int) (Lat * 1E6), (int) (Long * 1E6));

                c.close();
                db.close();

                mapView.setFocusable(true);
                myMapController.animateTo(fpoint);
                // Zoom 15 is the level zoomChecker treats as bar level.
                myMapController.setZoom(15);
                myMapController.setCenter(fpoint);
                mapView.setStreetView(true);


                itemizedoverlay = new KartMapItemizedOverlay(Kart.this, 2);

                for (i = 0; i < Pins.size(); i++) {
                    if (Pins.get(i).getLatitude() == null || Pins.get(i).getLatitude().equals("")) {
                        Pins.get(i).setLatitude("0.0");
                    }
                    if (Pins.get(i).getLongitude() == null || Pins.get(i).getLongitude().equals("")) {
                        Pins.get(i).setLongitude("0.0");
                    }

                    double lattitude = Double.valueOf(Pins.get(i).getLatitude());
                    double longitude = Double.valueOf(Pins.get(i).getLongitude());

                    if (lattitude != 0.0 || longitude != 0.0) {
                        point1 = new GeoPoint((int) (lattitude * 1E6), (int) (longitude * 1E6));

                        if (lPref.getString(Pins.get(i).getCountry(), null) == null) {
                            itemizedoverlay.addItem(point1, Pins.get(i).getName() + "," + Pins.get(i).getCountry() + "," + Pins.get(i).getRatings() + "," + Pins.get(i).getNoOfRatings() + "," + Pins.get(i).getId(), "", R.drawable.white);

                        } else {
                            itemizedoverlay.addItem(point1, Pins.get(i).getName() + "," + Pins.get(i).getCountry() + "," + Pins.get(i).getRatings() + "," + Pins.get(i).getNoOfRatings() + "," + Pins.get(i).getId(), "", R.drawable.red);
                        }
                        mapOverlays.add(itemizedoverlay);


                    }

                }

                itemizedoverlay.callpopulate();

                break;
            }

            default:
                break;

        }


        // Taking the level snapshot before posting keeps the first zoomChecker run from redrawing
        // what onResume just drew.
        oldZoomLevel = mapView.getZoomLevel();
        // Starts the polling loop, which keeps running until onPause removes it.
        handler.post(zoomChecker);


    }

    /*
     * Polls the zoom level and redraws the pins when it changes
     */

    private Runnable zoomChecker = new Runnable() {

        @Override
        public void run() {
            int i = 0;
            SharedPreferences lPref = getSharedPreferences("CountryPrefs", Context.MODE_PRIVATE);
            // Any change updates oldZoomLevel. Only levels 5 and 15 trigger a redraw, so moving
            // from 14 to 16 in one step redraws nothing.
            if (mapView.getZoomLevel() != oldZoomLevel) {
                oldZoomLevel = mapView.getZoomLevel();


                if (oldZoomLevel == 5) {
                    Log.v("Zoom Level", mapView.getZoomLevel() + "");
                    // Recording the level in viewFlag makes the next onResume redraw the same
                    // level.
                    viewFlag = 1;
                    processCityPins();

					/*
                      * Clearing earlier overlay
					 */

                    mapOverlays.clear();
                    mapView.invalidate();

                    itemizedoverlay = new KartMapItemizedOverlay(Kart.this, 0);
                    // The user pin is rebuilt here because mapOverlays.clear removed it.
                    point = new GeoPoint((int) (current_latitude * 1E6), (int) (current_longitude * 1E6));
                    itemizedoverlay.addItem(point, "", "", R.drawable.userpin);
                    mapOverlays.add(itemizedoverlay);
                    itemizedoverlay.callpopulate();

                    GeoPoint point1;

                    GeoPoint fpoint = new GeoPoint(62652618, 13271484);

                    mapView.setFocusable(true);
                    myMapController.animateTo(fpoint);
                    // Sets the zoom the map already has, so the next poll sees no change and does
                    // not redraw again.
                    myMapController.setZoom(5);
                    myMapController.setCenter(fpoint);
                    mapView.setStreetView(true);

                    itemizedoverlay = new KartMapItemizedOverlay(Kart.this, 1);


                    for (i = 0; i < Pins.size(); i++) {

                        if (Pins.get(i).getLatitude() == null || Pins.get(i).getLatitude().equals("")) {
                            Pins.get(i).setLatitude("0.0");
                        }
                        if (Pins.get(i).getLongitude() == null || Pins.get(i).getLongitude().equals("")) {
                            Pins.get(i).setLongitude("0.0");
                        }

                        double lattitude = Double.valueOf(Pins.get(i).getLatitude());
                        double longitude = Double.valueOf(Pins.get(i).getLongitude());

                        if (lattitude != 0.0 || longitude != 0.0) {
                            point1 = new GeoPoint((int) (lattitude * 1E6), (int) (longitude * 1E6));

                            if (lPref.getString(Pins.get(i).getCountry(), null) == null) {
                                itemizedoverlay.addItem(point1, Pins.get(i).getName() + "," + Pins.get(i).getCountry(), "", R.drawable.white);

                            } else {
                                itemizedoverlay.addItem(point1, Pins.get(i).getName() + "," + Pins.get(i).getCountry(), "", R.drawable.red);
                            }
                            mapOverlays.add(itemizedoverlay);


                        }

                    }

                    itemizedoverlay.callpopulate();

                } else if (oldZoomLevel == 15) {
                    Log.v("Zoom Level", mapView.getZoomLevel() + "");
                    viewFlag = 2;
                    // Converts the map centre back to degrees (59900000 / 1E6 = 59.9) and picks
                    // the nearest city before processBarPins reads city.
                    DetectCity((double) (mapView.getMapCenter().getLatitudeE6()) / 1E6, (double) (mapView.getMapCenter().getLongitudeE6()) / 1E6);
                    processBarPins();
                    GeoPoint point1;


					/*
                      * Clearing earlier overlay
					 */
                    mapOverlays.clear();
                    mapView.invalidate();


                    itemizedoverlay = new KartMapItemizedOverlay(Kart.this, 0);
                    point = new GeoPoint((int) (current_latitude * 1E6), (int) (current_longitude * 1E6));
                    itemizedoverlay.addItem(point, "", "", R.drawable.userpin);
                    mapOverlays.add(itemizedoverlay);
                    itemizedoverlay.callpopulate();


                    DBAdapter db = new DBAdapter(Kart.this);
                    db.open();

                    Cursor c = db.getCityLocation("'" + city + "'");

                    double Lat;
                    if (c.getString(0) != null && !c.getString(0).equals("")) {
                        Lat = Double.valueOf(c.getString(0));
                    } else
                        Lat = 0.0;
                    double Long;
                    if (c.getString(1) != null && !c.getString(1).equals("")) {
                        Long = Double.valueOf(c.getString(1));
                    } else
                        Long = 0.0;

                    GeoPoint fpoint = new GeoPoint((int) (Lat * 1E6), (int) (Long * 1E6));

                    c.close();
                    db.close();


                    mapView.setFocusable(true);
                    myMapController.animateTo(fpoint);
                    // Jumps from wherever the user zoomed in to the stored point of the detected
                    // city.
                    myMapController.setZoom(15);
                    myMapController.setCenter(fpoint);
                    mapView.setStreetView(true);


                    itemizedoverlay = new KartMapItemizedOverlay(Kart.this, 2);

                    for (i = 0; i < Pins.size(); i++) {
                        if (Pins.get(i).getLatitude() == null || Pins.get(i).getLatitude().equals("")) {
                            Pins.get(i).setLatitude("0.0");
                        }
                        if (Pins.get(i).getLongitude() == null || Pins.get(i).getLongitude().equals("")) {
                            Pins.get(i).setLongitude("0.0");
                        }

                        double lattitude = Double.valueOf(Pins.get(i).getLatitude());
                        double longitude = Double.valueOf(Pins.get(i).getLongitude());

                        if (lattitude != 0.0 || longitude != 0.0) {
                            point1 = new GeoPoint((int) (lattitude * 1E6), (int) (longitude * 1E6));

                            if (lPref.getString(Pins.get(i).getCountry(), null) == null) {
                                itemizedoverlay.addItem(point1, Pins.get(i).getName() + "," + Pins.get(i).getCountry() + "," + Pins.get(i).getRatings() + "," + Pins.get(i).getNoOfRatings() + "," + Pins.get(i).getId(), "", R.drawable.white);

                            } else {
                                itemizedoverlay.addItem(point1, Pins.get(i).getName() + "," + Pins.get(i).getCountry() + "," + Pins.get(i).getRatings() + "," + Pins.get(i).getNoOfRatings() + "," + Pins.get(i).getId(), "", R.drawable.red);
                            }
                            mapOverlays.add(itemizedoverlay);


                        }

                    }

                    itemizedoverlay.callpopulate();
                }
            }
            // Re-posts with no delay, so the check runs again as soon as the main thread's queue
            // reaches it, until onPause removes the callback.
            handler.post(zoomChecker);


        }
    };

    /*
     * 	This method detects on which city the mapview is located..
     */

    public void DetectCity(Double lt, Double ln) {
        double lat = lt;
        double lon = ln;

        DBAdapter db = new DBAdapter(Kart.this);
        db.open();

        Cursor c = db.getCitiesLocation();
        double distance;
        String cityname;

        SetGetMethods obj = new SetGetMethods();
        obj.setLatitude(c.getString(3));
        obj.setLongitude(c.getString(4));
        obj.setDistance(lat, lon);
        distance = obj.getDistance();
        cityname = c.getString(1);
        c.moveToNext();


        // Starts at 1 because row 0 was used to seed the minimum above.
        for (int i = 1; i < c.getCount(); i++) {
            SetGetMethods obj1 = new SetGetMethods();
            obj1.setLatitude(c.getString(3));
            obj1.setLongitude(c.getString(4));
            obj1.setDistance(lat, lon);

            if (obj1.getDistance() < distance) {
                distance = obj1.getDistance();
                cityname = c.getString(1);

            }
            c.moveToNext();
        }

        c.close();
        db.close();
        city = cityname;
    }


    /**
     * Returns 1 and switches viewFlag to 2 with city set to the closest city whose distance is
     * under 100. Otherwise it returns -1 and leaves city and viewFlag unchanged. For example, with
     * distances 150, 40 and 60, the 150 is ignored and the 40 city is chosen.
     */
    public int DetectNearestCity(Double lt, Double ln) {
        double lat = lt;
        double lon = ln;

        final DBAdapter db = new DBAdapter(Kart.this);
        db.open();

        Cursor c = db.getCitiesLocation();
        // 101 is a sentinel. Accepted distances are below 100, so it stays 101 only when no city
        // qualified.
        double distance = 101 ;


        for (int i = 0; i < c.getCount(); i++) {
            SetGetMethods obj = new SetGetMethods();
            obj.setLatitude(c.getString(3));
            obj.setLongitude(c.getString(4));
            obj.setDistance(lat, lon);

            if ((obj.getDistance() < 100)) {

                if (obj.getDistance() < distance) {
                    distance = obj.getDistance();
                    cname = c.getString(1);

                }
            }
            c.moveToNext();
        }

        c.close();
        db.close();

        int val;
        // Still equal to the sentinel means no city was within range.
        if (distance != 101) {
            val = 1;
            viewFlag = 2;
            city = cname;
        } else
            val = -1;

        return val;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the self-posting zoomChecker loop; onResume starts it again.
        handler.removeCallbacks(zoomChecker);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that getUserCurrentLocation registered when a provider was
        // found.
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Every callback is empty, so location updates and provider changes have no effect on this
     * screen.
     */
    private class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    }
}
