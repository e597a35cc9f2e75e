/*
 * Shows a pub's contact options and its location on an embedded map, all built once in onCreate.
 * One contact row is read for Information.Bar_id, and each present value becomes a SetGetMethods
 * entry in optionlist, in the fixed order phone, email, website, Twitter, Facebook. The first N of
 * the five layout rows get each entry's icon and label, and the rest are hidden. Each row's button
 * handler reads its entry from optionlist at click time and acts on its opttyp: dial, send email
 * or open a page. A second query then pins the bar's stored coordinates on the MapView unless they
 * are missing or both zero.
 */
package com.teldabex.no.beerprice;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public class ContactPubInfo extends TrackedMapActivity {

	/**
	 * Layout rows one to five. Row k shows optionlist entry k-1; a row with no entry is made
	 * invisible.
	 */
	RelativeLayout rl1,rl2,rl3,rl4,rl5;

	/**
	 * Per-row buttons. Each listener reads the matching optionlist index only when clicked, not
	 * when it is registered.
	 */
	Button 	opt1btn, opt2btn, opt3btn, opt4btn, opt5btn;

	/**
	 * Per-row icons, set from the drawable whose name is stored in the entry's optimg.
	 */
	ImageView opt1img, opt2img, opt3img, opt4img, opt5img;

	/**
	 * Per-row labels: the phone number itself, a localized email or website label, or a
	 * Twitter/Facebook title with a fixed fallback.
	 */
	TextView opt1txt, opt2txt, opt3txt, opt4txt, opt5txt;

	/**
	 * Filled once in onCreate with zero to five entries, no two of the same type. Entries are
	 * compacted, so an index tells the position, not the type: with only email and Facebook
	 * present, index 0 is email (opttyp 2) and index 1 is Facebook (opttyp 5).
	 */
	ArrayList<SetGetMethods> optionlist = new ArrayList<SetGetMethods>();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.pub_contactinfo);

		// Records this activity and a per-tab id in the static fields of the holder for the
		// current tab. A tabFlag outside 0..2 records nothing here.
		if(MainActivity.tabFlag==0)
		{
			Activity1.id = 45;
			Activity1.con = this;
		}
		else if(MainActivity.tabFlag==1)
		{
			Activity2.id = 25;
			Activity2.con = this;
		}

		else if(MainActivity.tabFlag==2)
		{
			Activity3.id = 35;
			Activity3.con = this;
		}

		// The cursor and adapter are closed right after the row is read. The adapter is opened
		// again further down for the location query.
		DBAdapter db = new DBAdapter(this);
		db.open();

		// Columns as read below: 0 phone, 1 email, 2 website, 3 Twitter title, 4 Twitter page, 5
		// Facebook title, 6 Facebook page. Only the first row is used.
		Cursor c = db.getContactInfo(Information.Bar_id);

		if (c.moveToFirst()) {


					// The phone entry is skipped only when the value matches the placeholder text,
					// ignoring case. Any other value becomes an entry, an empty one included, and
					// is shown and dialled as it is.
					if (!c.getString(0).equalsIgnoreCase("Ikke tilgjengelig")) {

						SetGetMethods obj = new SetGetMethods();
						obj.setOptimg("pub_phone_icon");
						obj.setPhone(c.getString(0));
						// opttyp is the key both the label switches and the click switches use: 1
						// phone, 2 email, 3 website, 4 Twitter, 5 Facebook.
						obj.setOpttyp(1);
						optionlist.add(obj);
					}

					if (c.getString(1) != null && !c.getString(1).equals("")) {
						SetGetMethods obj = new SetGetMethods();
						obj.setOptimg("pub_email_icon");
						obj.setEmail(c.getString(1));
						obj.setOpttyp(2);
						optionlist.add(obj);
					}
					// A website value of "-" counts as absent, just like null or empty. An address
					// without a scheme, such as a bare host name, gets "http://" so a browser opens it;
					// so do the Twitter and Facebook pages below.
					if (c.getString(2) != null && !c.getString(2).equals("") && !c.getString(2).equals("-")) {
						SetGetMethods obj = new SetGetMethods();
						obj.setOptimg("pub_website_icon");
						obj.setWeb(c.getString(2).contains("://") ? c.getString(2) : "http://" + c.getString(2));
						obj.setOpttyp(3);
						optionlist.add(obj);
					}

					// Presence is decided by the page in column 4, not the title. A page with no
					// title still gives an entry, labelled "Twitter" further down.
					if (c.getString(4) != null && !c.getString(4).equals("")) {
						SetGetMethods obj = new SetGetMethods();
						obj.setOptimg("pub_twitter_icon");
						obj.setTwittile(c.getString(3));
						obj.setTwittpage(c.getString(4).contains("://") ? c.getString(4) : "http://" + c.getString(4));
						obj.setOpttyp(4);
						optionlist.add(obj);
					}

					// Same rule as Twitter: the Facebook page in column 6 decides presence, and
					// the title in column 5 may be null or empty.
					if (c.getString(6) != null && !c.getString(6).equals("")) {

						SetGetMethods obj = new SetGetMethods();
						obj.setOptimg("pub_fbbig_icon");
						obj.setFbtitle(c.getString(5));
						obj.setFbpage(c.getString(6).contains("://") ? c.getString(6) : "http://" + c.getString(6));
						obj.setOpttyp(5);
						optionlist.add(obj);
					}

	    }
		c.close();
		db.close();

		TextView title = (TextView) findViewById(R.id.contact_info_title);
		title.setTypeface(MainActivity.dsbFont);


		TextView showmap = (TextView) findViewById(R.id.mapname);
		showmap.setTypeface(MainActivity.dsFont);

		// The map button leaves this screen and shows VisIKart inside the same tab.
		Button mapbtn =(Button)findViewById(R.id.mapbtn);

		mapbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				// Set to 2 before the content is replaced. With a tabFlag outside 0..2 the flag is
				// still set, but no view is swapped.
				VisIKart.fromFlag=2;

				if(MainActivity.tabFlag==0)
				  {
					  Intent myIntent = new Intent(v.getContext(), VisIKart.class);
					  // The view is swapped through the tab's group holder rather than by starting
					  // a new activity, so the screen stays inside the current tab.
					  Activity1.group.replaceContentView("VisIKart", myIntent);
				  }		 
				  else if(MainActivity.tabFlag==1)
				  {
					  Intent myIntent = new Intent(v.getContext(), VisIKart.class);
					  Activity2.group.replaceContentView("VisIKart", myIntent);
				  }
				  else if(MainActivity.tabFlag==2)
				  {
					  Intent myIntent= new Intent(v.getContext(), VisIKart.class);
					  Activity3.group.replaceContentView("VisIKart", myIntent);
				  }

			}
		});

		// All five rows are looked up whatever the option count, because the switch below decides
		// which of them to hide.
		rl1 =(RelativeLayout)findViewById(R.id.option1);
		rl2 =(RelativeLayout)findViewById(R.id.option2);
		rl3 =(RelativeLayout)findViewById(R.id.option3);
		rl4 =(RelativeLayout)findViewById(R.id.option4);
		rl5 =(RelativeLayout)findViewById(R.id.option5);

		opt1btn = (Button) findViewById(R.id.option1btn);
		opt1img = (ImageView) findViewById(R.id.option1img);

		opt1txt = (TextView) findViewById(R.id.option1name);
		opt1txt.setTypeface(MainActivity.dsFont);

		opt2btn = (Button) findViewById(R.id.option2btn);
		opt2img = (ImageView) findViewById(R.id.option2img);
		opt2txt = (TextView) findViewById(R.id.option2name);
		opt2txt.setTypeface(MainActivity.dsFont);

		opt3btn = (Button) findViewById(R.id.option3btn);
		opt3img = (ImageView) findViewById(R.id.option3img);
		opt3txt = (TextView) findViewById(R.id.option3name);
		opt3txt.setTypeface(MainActivity.dsFont);

		opt4btn = (Button) findViewById(R.id.option4btn);
		opt4img = (ImageView) findViewById(R.id.option4img);
		opt4txt = (TextView) findViewById(R.id.option4name);
		opt4txt.setTypeface(MainActivity.dsFont);

		opt5btn = (Button) findViewById(R.id.option5btn);
		opt5img = (ImageView) findViewById(R.id.option5img);
		opt5txt = (TextView) findViewById(R.id.option5name);
		opt5txt.setTypeface(MainActivity.dsFont);

		// Fill one row per available contact option and hide the unused rows.
		switch(optionlist.size()){

		// With no options every row is hidden. INVISIBLE keeps each row's space in the layout,
		// whereas GONE would let the map area move up.
		case 0:
			rl1.setVisibility(View.INVISIBLE);
			rl2.setVisibility(View.INVISIBLE);
			rl3.setVisibility(View.INVISIBLE);
			rl4.setVisibility(View.INVISIBLE);
			rl5.setVisibility(View.INVISIBLE);
			break;

		// One option fills row 1 only. The label depends on the entry's type, because the single
		// entry can be any of the five.
		case 1:

			rl2.setVisibility(View.INVISIBLE);
			rl3.setVisibility(View.INVISIBLE);
			rl4.setVisibility(View.INVISIBLE);
			rl5.setVisibility(View.INVISIBLE);

			// getIdentifier looks up the drawable by the name stored in optimg, such as
			// "pub_phone_icon", and returns 0 when no drawable has that name.
			int resid = getResources().getIdentifier(optionlist.get(0).getOptimg(), "drawable", getPackageName());
			opt1img.setImageResource(resid);

			switch(optionlist.get(0).getOpttyp()){

			// A phone entry shows the number itself; email and website show a fixed localized
			// label instead of the address.
			case 1:
				opt1txt.setText(optionlist.get(0).getPhone());
				break;

			case 2:
				opt1txt.setText(getResources().getString(R.string.email_label));
				break;

			case 3:
				opt1txt.setText(getResources().getString(R.string.website));
				break;

			case 4:
				if (optionlist.get(0).getTwittile() == null || optionlist.get(0).getTwittile().equals("")) {
					opt1txt.setText("Twitter");
				} else {
					opt1txt.setText(optionlist.get(0).getTwittile());
				}

				break;
			// default covers opttyp 5. Only values 1 to 5 are ever stored, so it is reached only
			// by Facebook entries.
			default:
				if (optionlist.get(0).getFbtitle() == null || optionlist.get(0).getFbtitle().equals("")) {
					opt1txt.setText("Facebook");
            	    } else {
					opt1txt.setText(optionlist.get(0).getFbtitle());
				}
				break;
			}

			break;

		// Two options fill rows 1 and 2 in list order, each with its own type switch, since any
		// two types can appear together.
		case 2:

			rl3.setVisibility(View.INVISIBLE);
			rl4.setVisibility(View.INVISIBLE);
			rl5.setVisibility(View.INVISIBLE);

			int res = getResources().getIdentifier(optionlist.get(0).getOptimg(), "drawable", getPackageName());
			opt1img.setImageResource(res);

			switch(optionlist.get(0).getOpttyp()){

			case 1:
				opt1txt.setText(optionlist.get(0).getPhone());
				break;

			case 2:
				opt1txt.setText(getResources().getString(R.string.email_label));
				break;

			case 3:
				opt1txt.setText(getResources().getString(R.string.website));
				break;

			case 4:

				if (optionlist.get(0).getTwittile() == null || optionlist.get(0).getTwittile().equals("")) {
					opt1txt.setText("Twitter");
				} else {
					opt1txt.setText(optionlist.get(0).getTwittile());
				}

				break;
			default:
				if (optionlist.get(0).getFbtitle() == null || optionlist.get(0).getFbtitle().equals("")) {
					opt1txt.setText("Facebook");
				} else {
					opt1txt.setText(optionlist.get(0).getFbtitle());
				}
				break;
			}

			// res is reused from row 1 for row 2's icon id.
			res = getResources().getIdentifier(optionlist.get(1).getOptimg(), "drawable", getPackageName());
			opt2img.setImageResource(res);

			switch(optionlist.get(1).getOpttyp()){

			case 1:
				opt2txt.setText(optionlist.get(1).getPhone());
				break;

			case 2:
				opt2txt.setText(getResources().getString(R.string.email_label));
				break;

			case 3:
				opt2txt.setText(getResources().getString(R.string.website));
				break;

			case 4:

				if (optionlist.get(1).getTwittile() == null || optionlist.get(1).getTwittile().equals("")) {
					opt2txt.setText("Twitter");
				} else {
					opt2txt.setText(optionlist.get(1).getTwittile());
				}

				break;
			default:

				if (optionlist.get(1).getFbtitle() == null || optionlist.get(1).getFbtitle().equals("")) {
					opt2txt.setText("Facebook");
            	    } else {
					opt2txt.setText(optionlist.get(1).getFbtitle());
				}
				break;
			}

			break;

		// Three options fill rows 1 to 3. resid, declared in case 1, is in scope here because all
		// switch cases share one block; it is only assigned here, never read from case 1.
		case 3:

			rl4.setVisibility(View.INVISIBLE);
			rl5.setVisibility(View.INVISIBLE);

			resid = getResources().getIdentifier(optionlist.get(0).getOptimg(), "drawable", getPackageName());
			opt1img.setImageResource(resid);

			switch(optionlist.get(0).getOpttyp()){

			case 1:
				opt1txt.setText(optionlist.get(0).getPhone());
				break;

			case 2:
				opt1txt.setText(getResources().getString(R.string.email_label));
				break;

			case 3:
				opt1txt.setText(getResources().getString(R.string.website));
				break;

			case 4:
				if (optionlist.get(0).getTwittile() == null || optionlist.get(0).getTwittile().equals("")) {
					opt1txt.setText("Twitter");
				} else {
					opt1txt.setText(optionlist.get(0).getTwittile());
				}

				break;
            	default:
            		if (optionlist.get(0).getFbtitle() == null || optionlist.get(0).getFbtitle().equals("")) {
					opt1txt.setText("Facebook");
            		} else {
					opt1txt.setText(optionlist.get(0).getFbtitle());
				}
            		break;
			}

			res = getResources().getIdentifier(optionlist.get(1).getOptimg(), "drawable", getPackageName());
			opt2img.setImageResource(res);

			switch(optionlist.get(1).getOpttyp()){

			case 1:
				opt2txt.setText(optionlist.get(1).getPhone());
				break;

			case 2:
				opt2txt.setText(getResources().getString(R.string.email_label));
				break;

			case 3:
				opt2txt.setText(getResources().getString(R.string.website));
				break;

			case 4:
				if (optionlist.get(1).getTwittile() == null || optionlist.get(1).getTwittile().equals("")) {
					opt2txt.setText("Twitter");
				} else {
					opt2txt.setText(optionlist.get(1).getTwittile());
				}

				break;
            	default:
            		if (optionlist.get(1).getFbtitle() == null || optionlist.get(1).getFbtitle().equals("")) {
					opt2txt.setText("Facebook");
            		} else {
					opt2txt.setText(optionlist.get(1).getFbtitle());
				}
            		break;
			}

			res = getResources().getIdentifier(optionlist.get(2).getOptimg(), "drawable", getPackageName());
			opt3img.setImageResource(res);

			switch(optionlist.get(2).getOpttyp()){

			case 1:
				opt3txt.setText(optionlist.get(2).getPhone());
				break;

			case 2:
				opt3txt.setText(getResources().getString(R.string.email_label));
				break;

			case 3:
				opt3txt.setText(getResources().getString(R.string.website));
				break;

			case 4:
				if (optionlist.get(2).getTwittile() == null || optionlist.get(2).getTwittile().equals("")) {
					opt3txt.setText("Twitter");
				} else {
					opt3txt.setText(optionlist.get(2).getTwittile());
				}

				break;
            	default:
            		if (optionlist.get(2).getFbtitle() == null || optionlist.get(2).getFbtitle().equals("")) {
					opt3txt.setText("Facebook");
            		} else {
					opt3txt.setText(optionlist.get(2).getFbtitle());
				}
            		break;
			}

			break;

		// Four options fill rows 1 to 4, leaving only row 5 hidden. The per-row switches match the
		// ones above.
		case 4:

			rl5.setVisibility(View.INVISIBLE);

			resid = getResources().getIdentifier(optionlist.get(0).getOptimg(), "drawable", getPackageName());
			opt1img.setImageResource(resid);

			switch(optionlist.get(0).getOpttyp()){

			case 1:
				opt1txt.setText(optionlist.get(0).getPhone());
				break;

			case 2:
				opt1txt.setText(getResources().getString(R.string.email_label));
				break;

			case 3:
				opt1txt.setText(getResources().getString(R.string.website));
				break;

			case 4:
				if (optionlist.get(0).getTwittile() == null || optionlist.get(0).getTwittile().equals("")) {
					opt1txt.setText("Twitter");
				} else {
					opt1txt.setText(optionlist.get(0).getTwittile());
				}

				break;
            	default:
            		if (optionlist.get(0).getFbtitle() == null || optionlist.get(0).getFbtitle().equals("")) {
					opt1txt.setText("Facebook");
            		} else {
					opt1txt.setText(optionlist.get(0).getFbtitle());
				}
            		break;
			}

			res = getResources().getIdentifier(optionlist.get(1).getOptimg(), "drawable", getPackageName());
			opt2img.setImageResource(res);

			switch(optionlist.get(1).getOpttyp()){

			case 1:
				opt2txt.setText(optionlist.get(1).getPhone());
				break;

			case 2:
				opt2txt.setText(getResources().getString(R.string.email_label));
				break;

			case 3:
				opt2txt.setText(getResources().getString(R.string.website));
				break;

			case 4:
				if (optionlist.get(1).getTwittile() == null || optionlist.get(1).getTwittile().equals("")) {
					opt2txt.setText("Twitter");
				} else {
					opt2txt.setText(optionlist.get(1).getTwittile());
				}

				break;
            	default:
            		if (optionlist.get(1).getFbtitle() == null || optionlist.get(1).getFbtitle().equals("")) {
					opt2txt.setText("Facebook");
            		} else {
					opt2txt.setText(optionlist.get(1).getFbtitle());
				}
            		break;
			}

			res = getResources().getIdentifier(optionlist.get(2).getOptimg(), "drawable", getPackageName());
			opt3img.setImageResource(res);

			switch(optionlist.get(2).getOpttyp()){

			case 1:
				opt3txt.setText(optionlist.get(2).getPhone());
				break;

			case 2:
				opt3txt.setText(getResources().getString(R.string.email_label));
				break;

			case 3:
				opt3txt.setText(getResources().getString(R.string.website));
				break;

			case 4:
				if (optionlist.get(2).getTwittile() == null || optionlist.get(2).getTwittile().equals("")) {
					opt3txt.setText("Twitter");
				} else {
					opt3txt.setText(optionlist.get(2).getTwittile());
				}

				break;
            	default:
            		if (optionlist.get(2).getFbtitle() == null || optionlist.get(2).getFbtitle().equals("")) {
					opt3txt.setText("Facebook");
            		} else {
					opt3txt.setText(optionlist.get(2).getFbtitle());
				}
            		break;
			}

			res = getResources().getIdentifier(optionlist.get(3).getOptimg(), "drawable", getPackageName());
			opt4img.setImageResource(res);

			switch(optionlist.get(3).getOpttyp()){

			case 1:
				opt4txt.setText(optionlist.get(3).getPhone());
				break;

			case 2:
				opt4txt.setText(getResources().getString(R.string.email_label));
				break;

			case 3:
				opt4txt.setText(getResources().getString(R.string.website));
				break;

			case 4:
				if (optionlist.get(3).getTwittile() == null || optionlist.get(3).getTwittile().equals("")) {
					opt4txt.setText("Twitter");
				} else {
					opt4txt.setText(optionlist.get(3).getTwittile());
				}

				break;
            	default:
            		if (optionlist.get(3).getFbtitle() == null || optionlist.get(3).getFbtitle().equals("")) {
					opt4txt.setText("Facebook");
            		} else {
					opt4txt.setText(optionlist.get(3).getFbtitle());
				}
            		break;
			}

			break;

		// Five entries exist only when every column passed its check. Because entries are added in
		// a fixed order, row 1 is then the phone, row 2 email, row 3 website, row 4 Twitter and
		// row 5 Facebook, so the labels are set without checking opttyp. No row is hidden.
		case 5:

			int resid1 = getResources().getIdentifier(optionlist.get(0).getOptimg(), "drawable", getPackageName());
			opt1img.setImageResource(resid1);
			opt1txt.setText(optionlist.get(0).getPhone());

			int resid2 = getResources().getIdentifier(optionlist.get(1).getOptimg(), "drawable", getPackageName());
			opt2img.setImageResource(resid2);
			opt2txt.setText(getResources().getString(R.string.email_label));

			int resid3 = getResources().getIdentifier(optionlist.get(2).getOptimg(), "drawable", getPackageName());
			opt3img.setImageResource(resid3);
			opt3txt.setText(getResources().getString(R.string.website));

			int resid4 = getResources().getIdentifier(optionlist.get(3).getOptimg(), "drawable", getPackageName());
			opt4img.setImageResource(resid4);

			// Twitter keeps its title-or-fallback rule even on this fixed path. For example a null
			// title shows "Twitter".
			if (optionlist.get(3).getTwittile() == null || optionlist.get(3).getTwittile().equals("")) {
				opt4txt.setText("Twitter");
            	    } else {
				opt4txt.setText(optionlist.get(3).getTwittile());
            	    }

			int resid5 = getResources().getIdentifier(optionlist.get(4).getOptimg(), "drawable", getPackageName());
			opt5img.setImageResource(resid5);

			if (optionlist.get(4).getFbtitle() == null || optionlist.get(4).getFbtitle().equals("")) {
				opt5txt.setText("Facebook");
            	    } else {
				opt5txt.setText(optionlist.get(4).getFbtitle());
            	    }
			break;
		}

		// The handler acts on entry 0 when clicked. The type switch is needed because entry 0 can
		// be any option type.
		opt1btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				switch(optionlist.get(0).getOpttyp()){


				case 1:

					try {


							// ACTION_DIAL opens the dialer with the number filled in but does not
							// place the call. For example "22334455" becomes "tel:22334455".
							Intent call = new Intent(Intent.ACTION_DIAL);
							call.setData(Uri.parse("tel:" + optionlist.get(0).getPhone()));
							startActivity(call);

					} catch (ActivityNotFoundException activityException) {
						// If no app can dial, the failure is only logged and the screen stays as
						// it is.
						Log.e("dialing-number", "Call failed", activityException);
					}
					break;

				case 2:

					// ACTION_SEND with a text/plain type, the address in EXTRA_EMAIL and an empty
					// subject and body. EXTRA_EMAIL must be a String array, hence the one-element
					// array.
					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

					String[] recipients = { optionlist.get(0).getEmail() };
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
					emailIntent.putExtra(Intent.EXTRA_TEXT, "");
					emailIntent.setType("text/plain");
					try {
						// The chooser, titled "Send ...", lets the user pick any app that accepts
						// text/plain. If none exists, the exception is printed and nothing else
						// happens.
						startActivity(Intent.createChooser(emailIntent, "Send ..."));
					} catch (ActivityNotFoundException ex) {
						ex.printStackTrace();
					}

					break;

				case 3:

					// The handler that opens the website depends on the URI scheme it carries.
					final Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(optionlist.get(0).getWeb()));
					startActivity(webIntent);
					break;

				case 4:

					// The Twitter and Facebook pages already carry a scheme, added when the list
					// was built, so Uri.parse yields a URI that ACTION_VIEW can route to a browser
					// or matching app.
					final Intent twitIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(optionlist.get(0).getTwittpage()));
					startActivity(twitIntent);
					break;

				case 5:

					final Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(optionlist.get(0).getFbpage()));
					startActivity(fbIntent);
					break;
				}
			}

		});

		// Same dispatch as row 1, but for entry 1; the index must match the row's position in the
		// fill order above.
		opt2btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				switch(optionlist.get(1).getOpttyp()){


				case 1:

					try {
						Intent call = new Intent(Intent.ACTION_DIAL);
						call.setData(Uri.parse("tel:" + optionlist.get(1).getPhone()));
						startActivity(call);

					} catch (ActivityNotFoundException activityException) {
						Log.e("dialing-number", "Call failed", activityException);
					}
					break;

				case 2:

					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

					String[] recipients = { optionlist.get(1).getEmail() };
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
					emailIntent.putExtra(Intent.EXTRA_TEXT, "");
					emailIntent.setType("text/plain");
					try {
						startActivity(Intent.createChooser(emailIntent, "Send ..."));
					} catch (ActivityNotFoundException ex) {
						ex.printStackTrace();
					}

					break;

				case 3:

					final Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(optionlist.get(1).getWeb()));
					startActivity(webIntent);
					break;

				case 4:

					final Intent twitIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(optionlist.get(1).getTwittpage()));
					startActivity(twitIntent);

					break;

				case 5:

					final Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(optionlist.get(1).getFbpage()));
					startActivity(fbIntent);
					break;
				}
			}

		});

		// Same dispatch for entry 2, shown in row 3.
		opt3btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				switch(optionlist.get(2).getOpttyp()){


				case 1:

					try {
						Intent call = new Intent(Intent.ACTION_DIAL);
						call.setData(Uri.parse("tel:" + optionlist.get(2).getPhone()));
						startActivity(call);

					} catch (ActivityNotFoundException activityException) {
						Log.e("dialing-number", "Call failed", activityException);
					}
					break;

				case 2:

					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

					String[] recipients = { optionlist.get(2).getEmail() };
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
					emailIntent.putExtra(Intent.EXTRA_TEXT, "");
					emailIntent.setType("text/plain");
					try {
						startActivity(Intent.createChooser(emailIntent, "Send ..."));
					} catch (ActivityNotFoundException ex) {
						ex.printStackTrace();
					}

					break;

				case 3:

					final Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(optionlist.get(2).getWeb()));
					startActivity(webIntent);
					break;

				case 4:

					final Intent twitIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(optionlist.get(2).getTwittpage()));
					startActivity(twitIntent);
					break;

				case 5:

					final Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(optionlist.get(2).getFbpage()));
					startActivity(fbIntent);
					break;
				}
			}

		});

		// Same dispatch for entry 3, shown in row 4.
		opt4btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				switch(optionlist.get(3).getOpttyp()){


				case 1:

					try {
						Intent call = new Intent(Intent.ACTION_DIAL);
						call.setData(Uri.parse("tel:" + optionlist.get(3).getPhone()));
						startActivity(call);

					} catch (ActivityNotFoundException activityException) {
						Log.e("dialing-number", "Call failed", activityException);
					}
					break;

				case 2:

					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

					String[] recipients = { optionlist.get(3).getEmail() };
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
					emailIntent.putExtra(Intent.EXTRA_TEXT, "");
					emailIntent.setType("text/plain");
					try {
						startActivity(Intent.createChooser(emailIntent, "Send ..."));
					} catch (ActivityNotFoundException ex) {
						ex.printStackTrace();
					}

					break;

				case 3:

					final Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(optionlist.get(3).getWeb()));
					startActivity(webIntent);
					break;

				case 4:

					final Intent twitIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(optionlist.get(3).getTwittpage()));
					startActivity(twitIntent);

					break;

				case 5:

					final Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(optionlist.get(3).getFbpage()));
					startActivity(fbIntent);
					break;
				}
			}

		});

		// Same dispatch for entry 4. That entry exists only when all five options are present, and
		// it is then always the Facebook page.
		opt5btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				switch(optionlist.get(4).getOpttyp()){

				case 1:
					try {
						Intent call = new Intent(Intent.ACTION_DIAL);
						call.setData(Uri.parse("tel:" + optionlist.get(4).getPhone()));
						startActivity(call);

					} catch (ActivityNotFoundException activityException) {
						Log.e("dialing-number", "Call failed", activityException);
					}
					break;

				case 2:

					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

					String[] recipients = { optionlist.get(4).getEmail() };
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
					emailIntent.putExtra(Intent.EXTRA_TEXT, "");
					emailIntent.setType("text/plain");
					try {
						startActivity(Intent.createChooser(emailIntent, "Send ..."));
					} catch (ActivityNotFoundException ex) {
						ex.printStackTrace();
					}

					break;

				case 3:

					final Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(optionlist.get(4).getWeb()));
					startActivity(webIntent);
					break;

				case 4:

					final Intent twitIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(optionlist.get(4).getTwittpage()));
					startActivity(twitIntent);

					break;

				case 5:

					final Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(optionlist.get(4).getFbpage()));
					startActivity(fbIntent);
					break;
				}
			}

		});

		MapView mapView = (MapView) findViewById(R.id.mapview_cntct);

		// The adapter was closed after the contact query and is opened again here for the location
		// query.
		db.open();		

		// Reads the stored coordinates for the same bar as the contact query, as two string
		// columns.
		Cursor p=db.getBarLocation(Information.Bar_id);

		if(p.moveToFirst())
		{
			if(p.getCount()>0)
			{

				double lattitude,longitude;

				// Coordinates are stored as strings in columns 0 (latitude) and 1 (longitude).
				// Unless both are present, 0.0/0.0 is used, and the test below treats that as
				// "no location".
				if((p.getString(0)!=null && !p.getString(0).equals(""))&& (p.getString(1)!=null && !p.getString(1).equals("")))
				{
					// Double.valueOf parses text such as "59.91" and throws NumberFormatException
					// for a non-numeric string.
					lattitude = Double.valueOf(p.getString(0));
					longitude = Double.valueOf(p.getString(1));
				}
				else
				{
					lattitude =0.0;
					longitude =0.0;
				}
				// A marker is added unless both values are exactly zero. A point with only one
				// zero coordinate still gets a marker.
				if(lattitude != 0.0 || longitude!=0.0)
				{
					List<Overlay> mapOverlays = mapView.getOverlays();

					// The red drawable becomes the marker image for every item in this overlay.
					Drawable drawable = this.getResources().getDrawable(R.drawable.red);

					ContactMapItemizedOverlay itemizedoverlay = new ContactMapItemizedOverlay(drawable, this);

					// GeoPoint takes integer microdegrees. For example a latitude of 59.9139
					// becomes 59913900 after multiplying by 1E6; the int cast drops any fraction.
					GeoPoint point = new GeoPoint((int) (lattitude * 1E6),
							(int) (longitude * 1E6));

					mapView.setFocusable(true);
					MapController myMapController = mapView.getController();

					// animateTo starts a move to the point. setCenter then fixes the center there
					// at zoom 15, so the map ends centered on the pub.
					myMapController.animateTo(point);
					myMapController.setZoom(15);
					myMapController.setCenter(point);

					mapView.setStreetView(true);

					// The marker has an empty title and snippet; only its position is used.
					OverlayItem overlayitem = new OverlayItem(point, "", "");

					itemizedoverlay.addOverlay(overlayitem);
					// The item is added and callpopulate is called before the overlay joins the
					// map's list, so the overlay already holds its item when the map first draws
					// it.
					itemizedoverlay.callpopulate();
					mapOverlays.add(itemizedoverlay);
				}
			}

		}

		// The location cursor is read in full before the adapter and cursor are closed. Nothing
		// here touches the database after this point.
		db.close();
		p.close();
	}

	/**
	 * Required by MapActivity. Returning false tells the map framework that this map shows no
	 * route.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

}
