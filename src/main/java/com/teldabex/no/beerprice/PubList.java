/*
 * Shows the pubs of one city in a list that can be ordered by price, beer selection, rating or
 * friends' favourites, with a search panel that filters the same rows. onCreate and the first
 * three sort buttons each read two cursors from DBAdapter for the city in pltitle. They keep the
 * first cursor in query order, sort the second by name with a custom collator, append it, and hand
 * the combined pub list to a new PubListBaseAdapter. The friends order needs a valid Facebook
 * session: after connecting, handleActivityResult runs UserInfoPost to post the stored profile,
 * then DownloadInfo parses the reply and calls processFriendPubList, and PreviousFavDl may follow.
 * Layout panels are switched with visibility flags, and delayed Runnables on handler finish the
 * search bar animations.
 */
package com.teldabex.no.beerprice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PubList extends TrackedActivity {
	  /**
	   * Buttons srt1 to srt4 select modes 1 to 4 of the sort field; each click gives the chosen
	   * button the selected background and the other three the plain one.
	   */
	  Button srt1;
	  Button srt2;
	  Button srt3;
	  Button srt4;
	  /**
	   * rlsrch holds the search list, rlsort the sorted list area, rlsrchbar the sliding search
	   * bar, fbconrl the connect prompt, fbtiprl the no-friends tip and sortlistrl the pub list;
	   * every handler sets these visibilities together.
	   */
	  RelativeLayout rlsrch;
	  RelativeLayout fbconrl;
	  RelativeLayout fbtiprl;
	  RelativeLayout sortlistrl;
	  RelativeLayout rlsort;
	  RelativeLayout rlsrchbar;
	  TextView title;
	  /**
	   * Created while the activity is constructed on the main thread, so the runnables posted here
	   * (visible, gone, applyFocus) run on that thread and may touch views.
	   */
	  private Handler handler = new Handler();
	  Button srchbox;
	  Button sortbox;
	  EditText edsrch;
	  /**
	   * Static and read in onCreate for both queries and the title, so it must hold the city name
	   * before this activity is created.
	   */
	  static String pltitle="";
	  Animation slide;
	  ImageView loading;
	  /**
	   * Current order mode: 1 price, 2 selection, 3 rating, 4 friends. It picks the adapter mode
	   * for the search list and gates the UI update in processFriendPubList.
	   */
	  int sort=1;
	  /**
	   * The rows on screen, shared by every adapter built here; pub1 and pub2 are scratch lists
	   * for the first and second cursor and are merged into pub.
	   */
	  ArrayList<SetGetMethods> pub = new ArrayList<SetGetMethods>();
	  ArrayList<SetGetMethods> pub1 = new ArrayList<SetGetMethods>();
	  ArrayList<SetGetMethods> pub2 = new ArrayList<SetGetMethods>();
	  ListView lvsort;
	  ListView lvsrch;
	  PubListBaseAdapter adp;
	  /**
	   * Name of the preferences file holding the flag that says whether the previous-favourites
	   * download has completed.
	   */
	  public static final String pfdl="pfdl";
	  
	  /**
	   * Collation rules: accented vowels and å weigh the same as their base letter, ø counts as o,
	   * lower and upper case differ only at the weakest level, and æ sorts after z.
	   */
	  String norwegian = "< a=å=à,A=Å=À< b,B< c,C< d,D< e=é=ê,E=É=Ê< f,F< g,G< h,H< i,I< j,J< k,K< l,L< m,M< n,N< o=ø=ó=ò=ô,O=Ø=Ó=Ò=Ô< p,P< q,Q< r,R< s,S< t,T< u,U< v,V< w,W< x,X< y,Y< z,Z< æ,Æ";
	  /**
	   * Used by every name comparator, including those inside the sort button listeners, so it
	   * must be built before any of them runs.
	   */
	  RuleBasedCollator collator;
	
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.pub_list);
	    
	    // Static fields in Activity1 and Kart are overwritten each time this screen is created;
	    // Activity1.con holds this instance and Kart.city the current city name.
	    Activity1.id = 112;
	    
	    Activity1.con  = PubList.this;
	    Kart.viewFlag = 2;
        Kart.city= pltitle;
        
        try 
        {
        	// A failure to parse the rule string is only printed, and the default collator is used
        	// instead, so name order then follows the device locale.
        	collator = new RuleBasedCollator(norwegian);
        } 
        catch (Exception e1) 
        {
			e1.printStackTrace();
			collator = (RuleBasedCollator)Collator.getInstance();
		}


        // Each load opens its own DBAdapter and closes it after reading both cursors; no
        // connection is kept between loads.
        DBAdapter db=new DBAdapter(this);
    	db.open();
    	// Priced pubs come first, in the order the query returns them. Columns are read by
    	// position: 0 id, 1 name, 2 rating, 3 number of ratings, 4 the value stored through
    	// setPrice05. Integer.parseInt and Float.valueOf throw on a null or non-numeric column,
    	// which would abort onCreate.
    	Cursor c =  db.getPricePubList(DatabaseUtils.sqlEscapeString(pltitle));
    	
    	pub1.clear();
		if(c.moveToFirst())
		{
			// moveToFirst returns false on an empty cursor, so the loop is skipped and pub1 stays
			// empty; otherwise the loop reads exactly getCount rows and moves forward after each
			// one.
			for(int i=0;i<c.getCount();i++)
			{
				SetGetMethods obj= new SetGetMethods();
				obj.setId(Integer.parseInt(c.getString(0)));
				obj.setName(c.getString(1));
				obj.setRatings(Float.valueOf(c.getString(2)));
				obj.setNoOfRatings(c.getString(3));
				obj.setPrice05(Integer.parseInt(c.getString(4)));
				pub1.add(obj);
				c.moveToNext();
			}
			Log.v("Size",""+pub1.size());
		}
		c.close();
		
		// The Zero variant of the query supplies the remaining rows; they are sorted by name below
		// and placed after all priced rows.
		c =  db.getPricePubListZero(DatabaseUtils.sqlEscapeString(pltitle));
	    	
    	pub2.clear();
		if(c.moveToFirst())
		{
			for(int i=0;i<c.getCount();i++)
			{
				SetGetMethods obj= new SetGetMethods();
				obj.setId(Integer.parseInt(c.getString(0)));
				obj.setName(c.getString(1));
				obj.setRatings(Float.valueOf(c.getString(2)));
				obj.setNoOfRatings(c.getString(3));
				obj.setPrice05(Integer.parseInt(c.getString(4)));
				pub2.add(obj);
				c.moveToNext();
			}
			Log.v("Size",""+pub2.size());
		}
		c.close();
		db.close();
		
		Comparator<SetGetMethods> comperator = new Comparator<SetGetMethods>() 
		{  
			public int compare( SetGetMethods object1, SetGetMethods object2) 
			{  	
				return collator.compare(object1.getName(),object2.getName());
			}  
		};
		// Example: priced rows [B, A] and other rows [Øl, Bar, Alpha] give pub [B, A, Alpha, Bar,
		// Øl], since Ø sorts as O under these rules.
		Collections.sort(pub2, comperator); 
			
		pub1.addAll(pub2);
		
		// pub is cleared and refilled rather than replaced because the same list object is handed
		// to the adapters.
		pub.clear();
		pub.addAll(pub1);
		
		// MyAnimationRoutineStart and MyAnimationRoutineStop cast this background to
		// AnimationDrawable, so the resource must stay a frame animation.
		loading = (ImageView)findViewById(R.id.loading);
		loading.setBackgroundResource(R.anim.loadinganimation);
		    
	    rlsrch = (RelativeLayout)findViewById(R.id.sblistrl);
	    rlsort = (RelativeLayout)findViewById(R.id.sortboxrl);
	    rlsrchbar=(RelativeLayout)findViewById(R.id.searchboxrl);
	    fbconrl=(RelativeLayout)findViewById(R.id.fb_connection_rl);
	    fbtiprl=(RelativeLayout)findViewById(R.id.no_friend_rl);
	    sortlistrl=(RelativeLayout)findViewById(R.id.publistrl);
	    
	    title = (TextView) findViewById(R.id.publisttitle);
	    title.setTypeface(MainActivity.dsbFont);
	    title.setText(pltitle);
	    
	    edsrch = (EditText) findViewById(R.id.search_for_pub_edittext);
	    edsrch.setTypeface(MainActivity.dsFont);
	    edsrch.addTextChangedListener(new TextWatcher()
	    {
			@Override
			public void afterTextChanged(Editable s) {
			}
		
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
		
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// adp is set only when the search panel opens, so filtering relies on that panel
				// having been opened before edsrch receives text.
				adp.filter(s);
			}
		});
	    
	    edsrch.setOnKeyListener(new View.OnKeyListener() 
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) 
			{
				// Only key-down events are handled. Back replaces the content of Activity1.group
				// with CityList, and returning false lets the event continue to other handlers.
				if (event.getAction() == KeyEvent.ACTION_DOWN)
				{
					switch (keyCode) 
					{
						case KeyEvent.KEYCODE_BACK:
						{
							Log.i("Back event Trigered", "Back event");
							Intent myIntent = new Intent(v.getContext(), CityList.class);	
							Activity1.group.replaceContentView("CityList", myIntent);
							break;
						}
						}
					}
					return false;
				}
		});
	    
	    TextView fbcontxt1=(TextView)findViewById(R.id.fb_discover_ur_frnds__txt);
	    fbcontxt1.setTypeface(MainActivity.dsFont);
	    TextView fbcontxt2=(TextView)findViewById(R.id.fb_discover_ur_frnds__txt2);
	    fbcontxt2.setTypeface(MainActivity.dsFont);
	    TextView fbcontxt=(TextView)findViewById(R.id.fb_connect_btn_txt);
	    fbcontxt.setTypeface(MainActivity.dsbFont);	
	    
	    
	    TextView fbtiptxt1=(TextView)findViewById(R.id.no_friend_like__txt);
	    fbtiptxt1.setTypeface(MainActivity.dsFont);	
	    fbtiptxt1.setText(getResources().getString(R.string.FBtiptxt1));
	    TextView fbtiptxt2=(TextView)findViewById(R.id.no_friend_like__txt2);
	    fbtiptxt2.setTypeface(MainActivity.dsFont);	
	    fbtiptxt2.setText(getResources().getString(R.string.FBtiptxt2));
	    TextView fbtiptxt3=(TextView)findViewById(R.id.no_friend_like__txt3);
	    fbtiptxt3.setTypeface(MainActivity.dsFont);	
	    // The tip text ends with the city name already shown in the title.
	    fbtiptxt3.setText(getResources().getString(R.string.FBtiptxt3)+" "+title.getText().toString());
	    TextView fbtip=(TextView)findViewById(R.id.fb_tip_btn_txt);
	    fbtip.setTypeface(MainActivity.dsbFont);	
	    fbtip.setText(getResources().getString(R.string.FBtipbtn));
	    
	    srt1=(Button)findViewById(R.id.btn_price);
	    srt1.setTypeface(MainActivity.dsbFont);
	    srt2=(Button)findViewById(R.id.btn_selection);
	    srt2.setTypeface(MainActivity.dsbFont);
	    srt3=(Button)findViewById(R.id.btn_rating);
	    srt3.setTypeface(MainActivity.dsbFont);
	    srt4=(Button)findViewById(R.id.btn_friends);
	    srt4.setTypeface(MainActivity.dsbFont);
	    
	    
	    lvsort=(ListView) findViewById(R.id.publist_listview);
	    // Key handler for the sorted list: back returns to the city list, and the search key opens
	    // the search panel the same way the search button does.
	    lvsort.setOnKeyListener(new View.OnKeyListener() 
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) 
			{
				if (event.getAction() == KeyEvent.ACTION_DOWN)
				{
					switch (keyCode) 
					{
						case KeyEvent.KEYCODE_BACK:
						{
							Log.i("Back event Trigered", "Back event");
							Intent myIntent = new Intent(v.getContext(), CityList.class);	
							Activity1.group.replaceContentView("CityList", myIntent);
							break;
						}
						case KeyEvent.KEYCODE_SEARCH:
						{
							Log.v("Search Option","Enabled");
							rlsort.setVisibility(View.GONE);
						    rlsrch.setVisibility(View.VISIBLE);
						    
						    // The adapter mode follows sort, so the search list shows the same
						    // column as the sorted list; if sort were outside 1 to 4, no adapter
						    // would be built.
						    if(sort==1)
						    {
						    	adp = new PubListBaseAdapter(PubList.this,pub,1);
						        lvsrch.setAdapter(adp);
						    }
						   else if(sort==2)
						    {
						    	adp = new PubListBaseAdapter(PubList.this,pub,2);
						        lvsrch.setAdapter(adp);
						    }
						   else if(sort==3)
						    {
						    	adp = new PubListBaseAdapter(PubList.this,pub,3);
						        lvsrch.setAdapter(adp);
						    }
						   else if(sort==4)
						    {
						    	adp = new PubListBaseAdapter(PubList.this,pub,4);
						        lvsrch.setAdapter(adp);
						    }
						       
						    // The bar slides down while still hidden; visible runs 350 ms later to
						    // show it and raise the keyboard.
						    slide = AnimationUtils.loadAnimation(v.getContext(),R.anim.top_slide_down);
							rlsrchbar.startAnimation(slide);
					    	handler.postDelayed(visible,350);
					    	
						    	
						    // srchbox and sortbox are looked up later in onCreate; this works
						    // because the handler only runs after onCreate returns.
						    srchbox.setVisibility(View.GONE);
						    sortbox.setVisibility(View.VISIBLE);
						    
							break;
						}
						}
					}
					return false;
				}
		});
	    // The list starts in price mode, matching sort=1 and the panel state set at the end of
	    // onCreate.
	    lvsort.setAdapter(new PubListBaseAdapter(this,pub,1));
	    
	    lvsrch=(ListView) findViewById(R.id.serchlist_listview);
	    lvsrch.setOnItemClickListener(new OnItemClickListener() 
		{
		    public void onItemClick(AdapterView<?> a, View v, int position, long id) 
		    {
		    	// The soft keyboard opened for search is hidden before the screen changes.
		    	InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		        mgr.hideSoftInputFromWindow(edsrch.getWindowToken(), 0);
			    
		        
		    	Intent myIntent = new Intent(PubList.this, Information.class);
				
				// The row is read back through lvsrch at the clicked position. Its id and
				// cameFromFlag 2 are passed to Information through static fields rather than the
				// intent.
				SetGetMethods obj = (SetGetMethods) lvsrch.getItemAtPosition(position);
				Information.Bar_id=obj.getId();
				Information.cameFromFlag = 2;
				
				Activity1.group.replaceContentView("Information", myIntent);
		    }
		});
	    
	    // Price order restores the list panels, then reloads both price cursors and rebuilds pub
	    // exactly as onCreate does; a new adapter is set each time instead of refreshing the old
	    // one.
	    srt1.setOnClickListener(new OnClickListener() 
	    {
			
			@Override
			public void onClick(View arg0) 
			{
				sort=1;
				rlsrch.setVisibility(View.GONE);
				srchbox.setVisibility(View.VISIBLE);
				fbconrl.setVisibility(View.GONE);
				fbtiprl.setVisibility(View.GONE);
				sortlistrl.setVisibility(View.VISIBLE);
				rlsort.setVisibility(View.VISIBLE);
				srt1.setBackgroundResource(R.drawable.selected_four_btn);
			    srt2.setBackgroundResource(R.drawable.four_btn);
			    srt3.setBackgroundResource(R.drawable.four_btn);
			    srt4.setBackgroundResource(R.drawable.four_btn);
			    
			    DBAdapter db=new DBAdapter(PubList.this);
		    	db.open();
		    	Cursor c =  db.getPricePubList(DatabaseUtils.sqlEscapeString(pltitle));
		    	
		    	pub1.clear();
				if(c.moveToFirst())
				{
					for(int i=0;i<c.getCount();i++)
					{
						SetGetMethods obj= new SetGetMethods();
						obj.setId(Integer.parseInt(c.getString(0)));
						obj.setName(c.getString(1));
						obj.setRatings(Float.valueOf(c.getString(2)));
						obj.setNoOfRatings(c.getString(3));
						obj.setPrice05(Integer.parseInt(c.getString(4)));
						pub1.add(obj);
						c.moveToNext();
					}
					Log.v("Size",""+pub1.size());
				}
				c.close();
				
				c =  db.getPricePubListZero(DatabaseUtils.sqlEscapeString(pltitle));
			    	
		    	pub2.clear();
				if(c.moveToFirst())
				{
					for(int i=0;i<c.getCount();i++)
					{
						SetGetMethods obj= new SetGetMethods();
						obj.setId(Integer.parseInt(c.getString(0)));
						obj.setName(c.getString(1));
						obj.setRatings(Float.valueOf(c.getString(2)));
						obj.setNoOfRatings(c.getString(3));
						obj.setPrice05(Integer.parseInt(c.getString(4)));
						pub2.add(obj);
						c.moveToNext();
					}
					Log.v("Size",""+pub2.size());
				}
				c.close();
				db.close();
			    
				Comparator<SetGetMethods> comperator = new Comparator<SetGetMethods>() 
				{  
					public int compare( SetGetMethods object1, SetGetMethods object2) 
					{  	
						return collator.compare(object1.getName(),object2.getName());
					}  
				};
				Collections.sort(pub2, comperator); 
					
				pub1.addAll(pub2);
				
				pub.clear();
				pub.addAll(pub1);
			    
			    lvsort.setAdapter(new PubListBaseAdapter(PubList.this,pub,sort));
			}
		});
	    
	    // Selection order follows the same flow with the selection queries, where column 4 is read
	    // into setTotalBrand instead of the price.
	    srt2.setOnClickListener(new OnClickListener() 
	    {
			
			@Override
			public void onClick(View arg0) 
			{
				sort=2;
				rlsrch.setVisibility(View.GONE);
				srchbox.setVisibility(View.VISIBLE);
				fbconrl.setVisibility(View.GONE);
				fbtiprl.setVisibility(View.GONE);
				sortlistrl.setVisibility(View.VISIBLE);
				rlsort.setVisibility(View.VISIBLE);
				srt1.setBackgroundResource(R.drawable.four_btn);
			    srt2.setBackgroundResource(R.drawable.selected_four_btn);
			    srt3.setBackgroundResource(R.drawable.four_btn);
			    srt4.setBackgroundResource(R.drawable.four_btn);
			    
			    DBAdapter db=new DBAdapter(PubList.this);
		    	db.open();
		    	Cursor c =  db.getSelectionPubList(DatabaseUtils.sqlEscapeString(pltitle));
		    	
		    	pub1.clear();
				if(c.moveToFirst())
				{
					for(int i=0;i<c.getCount();i++)
					{
						SetGetMethods obj= new SetGetMethods();
						obj.setId(Integer.parseInt(c.getString(0)));
						obj.setName(c.getString(1));
						obj.setRatings(Float.valueOf(c.getString(2)));
						obj.setNoOfRatings(c.getString(3));
						obj.setTotalBrand(Integer.parseInt(c.getString(4)));
						pub1.add(obj);
						c.moveToNext();
					}
					Log.v("Size",""+pub1.size());
				}
				c.close();
				
				c =  db.getSelectionPubListZero(DatabaseUtils.sqlEscapeString(pltitle));
			    	
		    	pub2.clear();
				if(c.moveToFirst())
				{
					for(int i=0;i<c.getCount();i++)
					{
						SetGetMethods obj= new SetGetMethods();
						obj.setId(Integer.parseInt(c.getString(0)));
						obj.setName(c.getString(1));
						obj.setRatings(Float.valueOf(c.getString(2)));
						obj.setNoOfRatings(c.getString(3));
						obj.setTotalBrand(Integer.parseInt(c.getString(4)));
						pub2.add(obj);
						c.moveToNext();
					}
					Log.v("Size",""+pub2.size());
				}
				c.close();
				db.close();
			    
				Comparator<SetGetMethods> comperator = new Comparator<SetGetMethods>() 
				{  
					public int compare( SetGetMethods object1, SetGetMethods object2) 
					{  	
						return collator.compare(object1.getName(),object2.getName());
					}  
				};
				Collections.sort(pub2, comperator); 
					
				pub1.addAll(pub2);
				
				pub.clear();
				pub.addAll(pub1);
			    
			    lvsort.setAdapter(new PubListBaseAdapter(PubList.this,pub,sort));
				
			}
		});
	    
	    // Rating order follows the same flow with the rating queries, which read only columns 0 to
	    // 3.
	    srt3.setOnClickListener(new OnClickListener() 
	    {
			
			@Override
			public void onClick(View arg0) 
			{
				sort=3;
				rlsrch.setVisibility(View.GONE);
				srchbox.setVisibility(View.VISIBLE);
				fbconrl.setVisibility(View.GONE);
				fbtiprl.setVisibility(View.GONE);
				sortlistrl.setVisibility(View.VISIBLE);
				rlsort.setVisibility(View.VISIBLE);
				srt1.setBackgroundResource(R.drawable.four_btn);
			    srt2.setBackgroundResource(R.drawable.four_btn);
			    srt3.setBackgroundResource(R.drawable.selected_four_btn);
			    srt4.setBackgroundResource(R.drawable.four_btn);
			    
			    DBAdapter db=new DBAdapter(PubList.this);
		    	db.open();
		    	Cursor c =  db.getRatingPubList(DatabaseUtils.sqlEscapeString(pltitle));
		    	
		    	pub1.clear();
				if(c.moveToFirst())
				{
					for(int i=0;i<c.getCount();i++)
					{
						SetGetMethods obj= new SetGetMethods();
						obj.setId(Integer.parseInt(c.getString(0)));
						obj.setName(c.getString(1));
						obj.setRatings(Float.valueOf(c.getString(2)));
						obj.setNoOfRatings(c.getString(3));
						pub1.add(obj);
						c.moveToNext();
					}
					Log.v("Size",""+pub1.size());
				}
				c.close();
				
				c =  db.getRatingPubListZero(DatabaseUtils.sqlEscapeString(pltitle));
			    	
		    	pub2.clear();
				if(c.moveToFirst())
				{
					for(int i=0;i<c.getCount();i++)
					{
						SetGetMethods obj= new SetGetMethods();
						obj.setId(Integer.parseInt(c.getString(0)));
						obj.setName(c.getString(1));
						obj.setRatings(Float.valueOf(c.getString(2)));
						obj.setNoOfRatings(c.getString(3));
						pub2.add(obj);
						c.moveToNext();
					}
					Log.v("Size",""+pub2.size());
				}
				c.close();
				db.close();
			    
				Comparator<SetGetMethods> comperator = new Comparator<SetGetMethods>() 
				{  
					public int compare( SetGetMethods object1, SetGetMethods object2) 
					{  	
						return collator.compare(object1.getName(),object2.getName());
					}  
				};
				Collections.sort(pub2, comperator); 
					
				pub1.addAll(pub2);
				
				pub.clear();
				pub.addAll(pub1);
			    
			    lvsort.setAdapter(new PubListBaseAdapter(PubList.this,pub,sort));
				
			}
		});
	    
	    // Friends order first only highlights the button. Without a valid Facebook session it
	    // shows the connect panel and leaves pub unchanged; otherwise processFriendPubList
	    // rebuilds pub from the stored favourites.
	    srt4.setOnClickListener(new OnClickListener() 
	    {
			
			@Override
			public void onClick(View arg0) 
			{
				sort=4;
				
				srt1.setBackgroundResource(R.drawable.four_btn);
			    srt2.setBackgroundResource(R.drawable.four_btn);
			    srt3.setBackgroundResource(R.drawable.four_btn);
			    srt4.setBackgroundResource(R.drawable.selected_four_btn);
			    
			    
				 if(!FaceBook.facebook.isSessionValid()) /*--------------FACEBOOK SESSION VALIDATION------------*/
				 {
					rlsrch.setVisibility(View.GONE);
					srchbox.setVisibility(View.GONE);
					sortlistrl.setVisibility(View.GONE);
					fbtiprl.setVisibility(View.GONE);
				 	fbconrl.setVisibility(View.VISIBLE);
				 	rlsort.setVisibility(View.VISIBLE);
				 	
				 }
			    else
			    {
			    	processFriendPubList();
			    }	
				
			}
		});
	    
	    srchbox=(Button)findViewById(R.id.publistsearchbox);
	    sortbox=(Button)findViewById(R.id.publistsortbox);
	    // Opening search hides the sorted area, builds a new adp over pub in the current mode for
	    // the search list, and swaps this button for the sort button.
	    srchbox.setOnClickListener(new OnClickListener() 
	    {
			
			@Override
			public void onClick(View v) 
			{
				rlsort.setVisibility(View.GONE);
			    rlsrch.setVisibility(View.VISIBLE);
			    
			    if(sort==1)
			    {
			    	adp = new PubListBaseAdapter(PubList.this,pub,1);
			        lvsrch.setAdapter(adp);
			    }
			   else if(sort==2)
			    {
			    	adp = new PubListBaseAdapter(PubList.this,pub,2);
			        lvsrch.setAdapter(adp);
			    }
			   else if(sort==3)
			    {
			    	adp = new PubListBaseAdapter(PubList.this,pub,3);
			        lvsrch.setAdapter(adp);
			    }
			   else if(sort==4)
			    {
			    	adp = new PubListBaseAdapter(PubList.this,pub,4);
			        lvsrch.setAdapter(adp);
			    }
			       
			    slide = AnimationUtils.loadAnimation(v.getContext(),R.anim.top_slide_down);
				rlsrchbar.startAnimation(slide);
		    	handler.postDelayed(visible,350);
		    	
			    	
			    srchbox.setVisibility(View.GONE);
			    sortbox.setVisibility(View.VISIBLE);
			}
		});
	    
	    sortbox.setOnClickListener(new OnClickListener() 
	    {
			
			@Override
			public void onClick(View v) 
			{
				// Clearing the text first fires onTextChanged, so the adapter filter is reset
				// before the bar slides up; gone hides it 350 ms later, after the animation.
				edsrch.setText("");
				slide = AnimationUtils.loadAnimation(v.getContext(),R.anim.top_slide_up);
				rlsrchbar.startAnimation(slide);
				handler.postDelayed(gone,350);
			}
		});
	    
	    
	   
	   
	    
	    
	    
	    lvsort.setOnItemClickListener(new OnItemClickListener() 
		{
		    public void onItemClick(AdapterView<?> a, View v, int position, long id) 
		    {
		    	 Intent myIntent = new Intent(PubList.this, Information.class);
					
				// Same navigation as the search list, but the keyboard is not touched here.
				SetGetMethods obj = (SetGetMethods) lvsort.getItemAtPosition(position);
				Information.Bar_id=obj.getId();
				Information.cameFromFlag = 2;
				
				Activity1.group.replaceContentView("Information", myIntent);
		    }
		});
	    
	   Button fbconnect=(Button)findViewById(R.id.cnct2fbbtn);
	   fbconnect.setOnClickListener(new OnClickListener() 
	   {
		
		
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(v.getContext(),FaceBook.class);
				// Started through the parent activity with request code 10, the code that
				// handleActivityResult checks.
				getParent().startActivityForResult(intent, 10);
				
			}
		});
	   
	   Button fbtipbtn=(Button)findViewById(R.id.tipfbbtn);
	   fbtipbtn.setOnClickListener(new OnClickListener() 
	   {
		
		
			@Override
			public void onClick(View v) 
			{
				// The feed dialog opens only when the session is valid; otherwise the click does
				// nothing. If Ufbname was never saved, the name line contains the text "null",
				// because Java string concatenation turns a null into that word.
				SharedPreferences info = v.getContext().getSharedPreferences("uPrefs", 0);
				
				if(FaceBook.facebook.isSessionValid()) 
				{
				
			    	try
			    	{
			    		 Bundle parameters = new Bundle();
			    		 parameters.putString("name",""+PubList.this.getResources().getString(R.string.fbwallpost_name)+" "+info.getString("Ufbname", null));
				    	 parameters.putString("picture", Olpriser.server("Icon.png"));
				    	 parameters.putString("caption",PubList.this.getResources().getString(R.string.fbtip_msg1)+" "+pltitle+""+PubList.this.getResources().getString(R.string.fbtip_msg2));
				    	 parameters.putString("link",getResources().getString(R.string.postlink));
				    	 
						 FaceBook.facebook.dialog(getParent(), "feed", parameters, new Facebook.DialogListener() 
					        {
								@Override
								public void onComplete(Bundle values) 
								{
									Log.v("Inside", "onComplete");
								}
								
								@Override
								public void onFacebookError(FacebookError e) 
								{
									Log.v("Inside", "onFacebookError");
								}
								
								@Override
								public void onError(DialogError e) 
								{
									Log.v("Inside", "onError");
								}
								
								@Override
								public void onCancel() 
								{
									Log.v("Inside", "onCancel");
								}
							});
						} 
			    		catch (Exception e) 
			    		{
							// Any exception while building or opening the dialog is only printed.
							e.printStackTrace();
						}
				    	
			    	
				}
			}
		});
	    
	    // Initial state: the sorted list and the search button are visible, while the search list
	    // and both Facebook panels are hidden.
	    rlsrch.setVisibility(View.GONE);
	    srchbox.setVisibility(View.VISIBLE);
	    fbconrl.setVisibility(View.GONE);
	    fbtiprl.setVisibility(View.GONE);
	    sortlistrl.setVisibility(View.VISIBLE);
	    rlsort.setVisibility(View.VISIBLE);
	    
	    // Focus moves to lvsort after 500 ms so that its key listener receives the back and search
	    // keys.
	    handler.postDelayed(applyFocus, 500);
		  
	   
	  }
	  
	  
	  
	  /**
	   * Only request code 10 is handled; other codes fall to default and are ignored. With a valid
	   * session, all content panels are hidden while UserInfoPost runs behind the loading
	   * animation. Otherwise an error dialog is built on the parent and the panels stay as they
	   * were.
	   */
	  public void handleActivityResult(int requestCode, int resultCode,Intent data) 
	  {
		  switch (requestCode) 
		  {
		  case 10:
			
				if (FaceBook.facebook.isSessionValid())
				{
					rlsrch.setVisibility(View.GONE);
					srchbox.setVisibility(View.GONE);
					fbconrl.setVisibility(View.GONE);
					fbtiprl.setVisibility(View.GONE);
				    sortlistrl.setVisibility(View.GONE);
					
					
					UserInfoPost ui = new UserInfoPost(PubList.this);
					ui.execute();
				} 
				else 
				{
					AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
					alertbox.setTitle(getResources().getString(R.string.net_error_title));
					alertbox.setMessage(getResources().getString(R.string.net_error_msg));
					alertbox.setNeutralButton("OK",new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface arg0, int arg1) 
						{

						}
					});
					AlertDialog alertDialog = alertbox.create();
					alertDialog.show();
				}
				break;
		  default:
			  break;
		  }
	  }
	  
	  /**
	   * Builds the friends list straight into pub, without pub1 and pub2. Selection rows come
	   * first, then the Zero rows unsorted, and only columns 0 to 3 are read.
	   */
	  public void processFriendPubList()
	  {
		 
		  DBAdapter db=new DBAdapter(PubList.this);
	    	db.open();
	    	Cursor c =  db.getSelectionPubList(DatabaseUtils.sqlEscapeString(pltitle));
	    	
	    	pub.clear();
			if(c.moveToFirst())
			{
				for(int i=0;i<c.getCount();i++)
				{
					SetGetMethods obj= new SetGetMethods();
					obj.setId(Integer.parseInt(c.getString(0)));
					obj.setName(c.getString(1));
					obj.setRatings(Float.valueOf(c.getString(2)));
					obj.setNoOfRatings(c.getString(3));
					pub.add(obj);
					c.moveToNext();
				}
			}
			c.close();
			
			c =  db.getSelectionPubListZero(DatabaseUtils.sqlEscapeString(pltitle));
		    	
			
			if(c.moveToFirst())
			{
				for(int i=0;i<c.getCount();i++)
				{
					SetGetMethods obj= new SetGetMethods();
					obj.setId(Integer.parseInt(c.getString(0)));
					obj.setName(c.getString(1));
					obj.setRatings(Float.valueOf(c.getString(2)));
					obj.setNoOfRatings(c.getString(3));
					pub.add(obj);
					c.moveToNext();
				}
				
			}
			
			c.close();
			
			
			// keep only pubs that friends have marked as favourite
			SharedPreferences info = getSharedPreferences("uPrefs", 0);
			// i advances only when a row is kept; after a removal the next row shifts into index
			// i, so no row is skipped. Each row runs one getFavoriteNumber query with the stored
			// Uid, and only that cursor's row count is used. Example: counts [2, 0, 5] leave two
			// rows, with counts 2 and 5.
			for(int i=0;i<pub.size();)
			{
				Cursor n =  db.getFavoriteNumber(pub.get(i).getId(), info.getString("Uid", null));
				if(n.getCount()>0)
				{
					pub.get(i).setNoOfFavorite(n.getCount());
					i++;
				}
				else
				{
					pub.remove(i);
				}
				n.close();
				
			}
			db.close();
			
			Comparator<SetGetMethods> comperator = new Comparator<SetGetMethods>() 
			{  
				public int compare( SetGetMethods object1, SetGetMethods object2) 
				{  	
					// Returns 1 when the first row has fewer favourites, so the order is
					// descending: [2, 5] becomes [5, 2]. Collections.sort is stable, so equal
					// counts keep their load order.
					return (object1.getNoOfFavorite()<object2.getNoOfFavorite())?1:(object1.getNoOfFavorite()>object2.getNoOfFavorite())?-1:0;
				}  
			};
			Collections.sort(pub, comperator); 
			
			// pub is rebuilt whatever the mode, but the panels and adapter change only while
			// friends mode is selected; an empty result shows the tip panel instead of the list.
			if(sort==4)
			{	
				if(pub.size()>0)
				{
					rlsrch.setVisibility(View.GONE);
					srchbox.setVisibility(View.GONE);
					fbconrl.setVisibility(View.GONE);
					fbtiprl.setVisibility(View.GONE);
				    sortlistrl.setVisibility(View.VISIBLE);
				    rlsort.setVisibility(View.VISIBLE);
				    
				    
					lvsort.setAdapter(new PubListBaseAdapter(PubList.this,pub,sort));
				}
				else
				{
					
					rlsrch.setVisibility(View.GONE);
	    			srchbox.setVisibility(View.GONE);
	    			sortlistrl.setVisibility(View.GONE);
	    			fbconrl.setVisibility(View.GONE);
	    			fbtiprl.setVisibility(View.VISIBLE);
	    			rlsort.setVisibility(View.VISIBLE);
				}
			}
	  }
	  
	  /**
	   * Makes the loading image visible and starts its frame animation; the stop routine reverses
	   * both and leaves the view INVISIBLE, so it keeps its layout space.
	   */
	  private void MyAnimationRoutineStart()
		{
			Log.v("Inside","Animation Start");
			AnimationDrawable frameAnimation = (AnimationDrawable) loading.getBackground();
			loading.setVisibility(View.VISIBLE);
			frameAnimation.start();
		}

		private void MyAnimationRoutineStop()
		{
			Log.v("Inside","Animation Stop");
			AnimationDrawable frameAnimation = (AnimationDrawable) loading.getBackground();		
			frameAnimation.stop();
			loading.setVisibility(View.INVISIBLE);
		}
	  
	  
	   /**
	    * First step of the connect chain. onPreExecute starts the loading animation on the main
	    * thread, doInBackground posts the profile stored in uPrefs, and onPostExecute passes the
	    * reply on to DownloadInfo.
	    */
	   class UserInfoPost extends AsyncTask<URL, Integer, Long>
	  {
		   Context context;
		   String response;
		   
		   public UserInfoPost(Context c)
		   {
			   context=c;
		   }
		   @Override
		   protected void onPreExecute() 
		   {
			  MyAnimationRoutineStart();
		   }
		   
		   
		    @Override
		    protected Long doInBackground(URL... urls) 
		    {
		    	Log.v("UserInfoPost", "Start");
		    	
		    	if(FaceBook.facebook.isSessionValid()) 
		    	{
		    		SharedPreferences info = context.getSharedPreferences("uPrefs", 0);
		    		try
			    	{	    		
			    		DefaultHttpClient hc=new DefaultHttpClient();
						ResponseHandler <String> res=new BasicResponseHandler();
						// Form values come from uPrefs, where a missing key gives null; the list
						// grows past its initial capacity of 6 to hold all 11 pairs.
						HttpPost postMethod=new HttpPost(Olpriser.server("saveuserfbinfoan.html"));
						
						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
    					nameValuePairs.add(new BasicNameValuePair("fbid", info.getString("Uid", null)));
    					nameValuePairs.add(new BasicNameValuePair("fbusername", info.getString("Ufbusername", null)));
    					nameValuePairs.add(new BasicNameValuePair("fbname", info.getString("Ufbname", null)));
    					nameValuePairs.add(new BasicNameValuePair("fbfirstname", info.getString("Ufname", null)));
    					nameValuePairs.add(new BasicNameValuePair("fblastname", info.getString("Ulname", null)));
    					nameValuePairs.add(new BasicNameValuePair("fbfrndid", info.getString("UserFriendsId", null)));
    					nameValuePairs.add(new BasicNameValuePair("email", info.getString("Uemail", null)));
    					nameValuePairs.add(new BasicNameValuePair("birthday", info.getString("Ubirthday", null)));
    					nameValuePairs.add(new BasicNameValuePair("hometown", info.getString("UHomeTownName", null)));
    					nameValuePairs.add(new BasicNameValuePair("location", info.getString("ULocationName", null)));
    					nameValuePairs.add(new BasicNameValuePair("gender", info.getString("Ugender", null)));
    					
						postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
						// BasicResponseHandler returns the body as a string and throws for a
						// status of 300 or above; the catch then leaves response null.
						response=hc.execute(postMethod, res);
						System.out.println(response);
							
			    	}
			    	catch(Exception e)
			    	{
			    		e.printStackTrace();
			    
			    	}
				}
						// The Long result is always null; success shows only through the response
						// field.
						return null;
		    }
		    
		    public void onProgressUpdate(String... args) 
		    {
		    }

		    @Override
		    protected void onPostExecute(Long result) 
		    {
		    	Log.v("UserInfoPost", "Finish");
		    	// onPostExecute runs on the main thread, so DownloadInfo is started from the
		    	// thread AsyncTask expects.
		    	DownloadInfo dl= new DownloadInfo(context,response);
				dl.execute();
		    }
	  }
	   
	   
	  /**
	   * Second step: parses the reply of UserInfoPost with Friendsfavhandler in the background,
	   * then rebuilds the friends list and stops the loading animation.
	   */
	  class DownloadInfo extends AsyncTask<URL, Integer, Long> 
	  {
		  Context context;
		  String response;
		  
		  public DownloadInfo(Context c,String data)
		  {
			  context = c;
			  response = data;
			  Log.v("Friends Favorites", ""+response);
	    	}

		    @Override
		    protected Long doInBackground(URL... urls) 
		    {
		    	Log.v("DownloadInfo", "Start");
		    	
		    	try
		    	{
		    		/****************************XML PARSING*************************************/
			    		
			    	SAXParserFactory spf = SAXParserFactory.newInstance();
			    	SAXParser sp;
					sp = spf.newSAXParser();	
					XMLReader xr = sp.getXMLReader();
					InputSource inputSource = new InputSource();
					inputSource.setEncoding("UTF-8");
					// If UserInfoPost got no reply, response is null and the StringReader
					// constructor throws NullPointerException; the catch only prints it, so the
					// chain still continues in onPostExecute.
					inputSource.setCharacterStream(new StringReader(response));
					Friendsfavhandler cx=new Friendsfavhandler(context);
					xr.setContentHandler(cx);
					xr.parse(inputSource);
						
		    	}
			    catch(Exception e)
			    {
			    	System.out.println("XML Pasing Excpetion = " + e);
			    }
						return null;
		    }
		    
		    public void onProgressUpdate(String... args) 
		    {
		    }

		    @Override
		    protected void onPostExecute(Long result) 
		    {
		    	Log.v("DownloadInfo", "Finish");
		    	// processFriendPubList runs even when parsing failed, using whatever favourites
		    	// the database already holds.
		    	processFriendPubList();
				
		    	MyAnimationRoutineStop();
		    	
		    	if(FaceBook.facebook.isSessionValid()) 
		    	{
		    		SharedPreferences info = getSharedPreferences("uPrefs", 0);
		    		SharedPreferences previousfavdl = getSharedPreferences(pfdl, 0);
		    		// A missing or empty PreviousFavDl flag starts the download; once
		    		// PreviousFavDl succeeds the flag is "1" and later runs skip it. The URL is
		    		// the server path with the stored Uid appended as the fbid value.
		    		if(previousfavdl.getString("PreviousFavDl", null)==null || previousfavdl.getString("PreviousFavDl", null).equals(""))
		    		{
					
					PreviousFavDl ad = new PreviousFavDl(context,Olpriser.server("myfavouritean.html?fbid=")+info.getString("Uid", null));
					ad.execute();
		    		}
		    		
		    	}
		    }
	  }
	  
	  
	  /**
	   * Third step: reads an XML document from requestUrl into PreviousFavHandler, returning 1L on
	   * success and null on any exception.
	   */
	  class PreviousFavDl extends AsyncTask<URL, Integer, Long> 
	  {
		  Context context;
		  String requestUrl;
		  
		  public PreviousFavDl(Context c,String url)
		  {
			  context = c;
			  requestUrl = url;
	    	}

		    @Override
		    protected Long doInBackground(URL... urls) 
		    {
		    	Log.v("PreviousFavDl", "Start");
		    	
		    	try
		    	{
		    		SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					URL sourceUrl = new URL(requestUrl);
					PreviousFavHandler cx=new PreviousFavHandler(context);
					xr.setContentHandler(cx);
					InputStream in = sourceUrl.openStream();
					xr.parse(new InputSource(in));
					in.close();
					return 1L;
		    	}
			    catch(Exception e)
			    {
			    	System.out.println("XML Parsing Excpetion = " + e);
			    	e.printStackTrace();
			    }
						return null;
		    }
		    
		    public void onProgressUpdate(String... args) 
		    {
		    }

		    @Override
		    protected void onPostExecute(Long result) 
		    {
		    	Log.v("PreviousFavDl", "Finish");
		    	// Only a download that went through is marked done; a failed one is tried again
		    	if(result==null)
		    		return;
		    	
		    	SharedPreferences pfavdl = getSharedPreferences(pfdl, 0);
	    		SharedPreferences.Editor editor = pfavdl.edit();
	    		// commit writes the flag synchronously; DownloadInfo checks this same key on its
	    		// next run.
	    		editor.putString("PreviousFavDl","1");
	    		editor.commit();
		    }
	  }
	  
	  
	  
	  Runnable applyFocus=new Runnable() 
	    {
			@Override
			public void run()
			{
				lvsort.requestFocus();
				Log.v("List View Focused", ""+lvsort.isFocused());
			}
		};
			
	  /**
	   * Runs 350 ms after the slide-down starts: shows the bar, focuses edsrch and forces the
	   * keyboard open. SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which gone
	   * does.
	   */
	  private Runnable visible=new Runnable() 
		{
			@Override
			public void run()
			{
				rlsrchbar.setVisibility(View.VISIBLE);
				edsrch.requestFocus();
				InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    	mgr.showSoftInput(edsrch, InputMethodManager.SHOW_FORCED);
				
			}
		};
		
		/**
		 * Leaves search mode after the slide-up: hides the keyboard and the search views, restores
		 * the sort area and the search button, and returns focus to lvsort so its key listener
		 * works again.
		 */
		private Runnable gone=new Runnable() 
		{
			@Override
			public void run()
			{
				InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		        mgr.hideSoftInputFromWindow(edsrch.getWindowToken(), 0);
		        edsrch.clearFocus();
				
				rlsrchbar.setVisibility(View.GONE);
				rlsrch.setVisibility(View.GONE);
				rlsort.setVisibility(View.VISIBLE);
				sortbox.setVisibility(View.GONE);
				srchbox.setVisibility(View.VISIBLE);
				lvsort.requestFocus();
				
			}
		};
}
