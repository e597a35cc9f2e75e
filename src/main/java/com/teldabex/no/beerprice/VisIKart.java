package com.teldabex.no.beerprice;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

public class VisIKart extends TrackedMapActivity{
	MapController myMapController;
	static MapView mapView;
	private double current_latitude; 
	private double current_longitude;
	static int width;
	Display display;
	static int fromFlag;
	protected LocationManager locationManager;
	private LocationListener locationListener = new MyLocationListener();
	
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visikart);
		
		//registering this activity as the current one of the active tab
		if(MainActivity.tabFlag==0){
			if(fromFlag==1){
				Activity1.id = 4511;
				Activity1.con = this;
			}
			else if(fromFlag==2){
				Activity1.id = 4512;
				Activity1.con = this;
			}
		}
		else if(MainActivity.tabFlag==1){
			if(fromFlag==1){
				Activity2.id = 2511;
				Activity2.con = this;
			}
			else if(fromFlag==2){
				Activity2.id = 2512;
				Activity2.con = this;
			}
		}
		else if(MainActivity.tabFlag==2){
			if(fromFlag==1){
				Activity3.id = 3511;
				Activity3.con = this;
			}
			else if(fromFlag==2){
				Activity3.id = 3512;
				Activity3.con = this;
			}
		}
		

		getUserCurrentLocation();
		
		//getting the display size
		display = getWindowManager().getDefaultDisplay(); 
		width = display.getWidth(); 
		
		//Assigning customized fonts to Title
		TextView title = (TextView) findViewById(R.id.visikarttitle);
		title.setTypeface(MainActivity.dsbFont);
		mapView = (MapView) findViewById(R.id.mapview_visikart);
		
		//displaying zoom controls
		mapView.setBuiltInZoomControls(true);
		
		//getting map controller to handle the map events
		List<Overlay> mapOverlays = mapView.getOverlays();
		myMapController = mapView.getController();

		//creating custom pin to show user current location on the map
		Drawable drawable = this.getResources().getDrawable(R.drawable.userpin);
		VisIKartMapItemizedOverlay itemizedoverlay = new VisIKartMapItemizedOverlay(drawable, this,0);
		
		//converting the coordinate to geopoint
		GeoPoint point = new GeoPoint((int)(current_latitude*1000000), (int)(current_longitude*1000000));
		OverlayItem overlayitem = new OverlayItem(point,"","");
		
		//adding the pin to the map
		itemizedoverlay.addOverlay(overlayitem);
		mapOverlays.add(itemizedoverlay);
		
		//refreshing the map
		itemizedoverlay.callpopulate();
		
		
		double lattitude=0;
		double longitude=0;
		
		//retrieving selected bar location from database
		DBAdapter db = new DBAdapter(this);
		db.open();
		Cursor barCursor = db.getBarLocation(Information.Bar_id);
		if(barCursor.moveToFirst())
		if(barCursor.getCount()>0){
			
				//assigning the coordinate to variables
				if((barCursor.getString(0)!=null && !barCursor.getString(0).equals("")) && 
				  (barCursor.getString(1)!=null && !barCursor.getString(1).equals(""))){
					lattitude = Double.valueOf(barCursor.getString(0));
					longitude = Double.valueOf(barCursor.getString(1));
				}
				
				//checking for valid coordinates
				if(lattitude != 0 || longitude!= 0){
					//creating custom pin for the bar location
					drawable = this.getResources().getDrawable(R.drawable.red);
					VisIKartMapItemizedOverlay itemizedoverlay1 = new VisIKartMapItemizedOverlay(drawable, this,1);
					
					//converting the coordinate to geopoint
					GeoPoint point1 = new GeoPoint((int)(lattitude*1000000), (int)(longitude*1000000));
					mapView.setFocusable(true);
					
					//centering the map on the bar
					myMapController.animateTo(point1);
					myMapController.setZoom(15);
					myMapController.setCenter(point1);
					mapView.setStreetView(true);
					
					String title1 = Information.BarName + ",";
					String title2 = Information.Ratings + ",";
					String title3 = Information.NoOfRatings;
					OverlayItem overlayitem1 = new OverlayItem(point1, title1+title2+title3, "");
			
					//adding the pin to the map
					itemizedoverlay1.addOverlay(overlayitem1);
					mapOverlays.add(itemizedoverlay1);
					//refreshing the map
					itemizedoverlay1.callpopulate();
				}
			}
		db.close();
		barCursor.close();
		
		Button userloc = (Button) findViewById(R.id.visi_my_loc_btn);
		userloc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// for centering the map on the user's location
				mapView.setFocusable(true);
				myMapController.animateTo(point);
				myMapController.setZoom(15);
				myMapController.setCenter(point);
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationManager.removeUpdates(locationListener);
	}
	
	private class MyLocationListener implements LocationListener {
		@Override
		public void onLocationChanged(Location loc) { }

		@Override
		public void onProviderDisabled(String provider) { }

		@Override
		public void onProviderEnabled(String provider) { }

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) { }
	}
	
	private void getUserCurrentLocation(){
		//collecting the user current location
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	    Criteria criteria = new Criteria();
	    String provider = locationManager.getBestProvider(criteria, true);
	    
	    if (provider!=null) {
	    	System.out.println("Using provider: "+provider);
	    	locationManager.requestLocationUpdates(provider, 120000, 10000.0f, locationListener);
	    }
	    
	    Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
	    if(location!=null)
	    	//getting GPS location if it isn't null
	    	useLocation(location);
	    else 
	    	//getting network location as GPS is null
	    	useLocation(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));

	}
	
	private void useLocation(Location user_location) {
		
	    if (user_location!=null) {
	    	current_longitude = user_location.getLongitude();
	    	current_latitude = user_location.getLatitude();
	    
	    }
	  }
}
