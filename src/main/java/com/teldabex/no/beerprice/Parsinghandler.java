/*
 * Reads a SAX stream of a sync document and mirrors it into the local database through DBAdapter,
 * one record at a time. startElement picks the record type from the enclosing list element (flag)
 * and, for prices, the day slot (dayflag). It also swaps in a fresh SetGetMethods holder when an
 * item opens. characters gathers text into one shared buffer, and endElement trims that buffer
 * into the holder field chosen by flag, then clears it. When an id closes, the stored row with
 * that id is loaded into the holder; when an item closes, the holder is deleted if its validity is
 * "1", or else updated or inserted. The database is opened by the combine_sync start tag and
 * closed by its end tag, so every record must lie inside that element.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One instance keeps parse state across callbacks, so it handles one document at a time. If it is
 * reused for a second parse, flag and dayflag keep the values left by the first one.
 */
public class Parsinghandler extends DefaultHandler {
	
	/**
	 * Null until combine_sync starts, so every id lookup and item commit depends on that element
	 * enclosing the records.
	 */
	DBAdapter db;
	/**
	 * True from a start tag until the next end tag. characters only buffers text while it is set,
	 * so text after a child's end tag and before the next start tag is dropped.
	 */
	Boolean currentElement = false;
	/**
	 * Shared buffer for the leaf element that is open. Each branch that uses a value replaces it
	 * with a new builder. Branches that do not match leave it alone, so its text is joined to the
	 * next value used. Whitespace gathered after an enclosing start tag is removed by the trim()
	 * every branch applies.
	 */
	StringBuilder currentValue = new StringBuilder();
	/**
	 * One holder per record type. Each is replaced with a fresh instance when its item element
	 * opens and is written to the database when that item closes, so no field is inherited from
	 * the previous item.
	 */
	SetGetMethods faqData, brandData, countryData, cityData, barItemData,
			ratingData, imageData, friendFavoriteData;
	/**
	 * flag picks the holder for tags shared between lists: 1 FAQ, 2 brand, 3 country, 4 city, 5
	 * bar, 6 rating, 7 image, 8 friends' favourite. dayflag picks the price slot: 1 to 7 for
	 * Sunday_ev to Saturday_ev, and 8 to 14 for the plain day elements. Both keep their last value
	 * until another list or day element opens, and neither is reset when a list ends.
	 */
	int flag, dayflag;
	/**
	 * Used to build the DBAdapter and to reach SharedPreferences, so it must stay valid for the
	 * whole parse.
	 */
	private Context context;
	/**
	 * Preferences file that receives the lastupdatedtime text under the key LastUpdateTime.
	 */
	public static final String LastUpdateTimePrefs = "LastUpdateTimePrefs";

	/**
	 * Only stores the context; no database is opened until the parse reaches combine_sync.
	 */
	Parsinghandler(final Context context) {
		this.context = context;
	}

	/**
	 * Records state only: it opens the database, sets flag or dayflag, or swaps in a new holder,
	 * and it reads no attributes. Matching uses localName, which SAX parsers fill in only when
	 * namespace processing is on; with it off, localName can be empty and no branch matches.
	 */
	@Override
	public void startElement(final String uri, final String localName,
			final String qName, final Attributes attributes) throws SAXException {
		// Set for every element, including containers, so whitespace between a container's start
		// tag and its first child also enters the buffer; trim() removes it later.
		currentElement = true;
		if (localName.equals("combine_sync")) {
			// A new adapter is made for each document; the matching end tag closes it.
			db = new DBAdapter(context);
			db.open();
		} else if (localName.equals("FAQItemList")) {
			// List elements only set flag; endElement then uses it to route the shared leaf names
			// id, is_deleted, name, country and bar_Id.
			flag = 1;
		} else if (localName.equals("BrandName")) {
			flag = 2;
		} else if (localName.equals("BeerBarCountryList")) {
			flag = 3;
		} else if (localName.equals("BeerBarCityList")) {
			flag = 4;
		} else if (localName.equals("BarItemList")) {
			flag = 5;
		} else if (localName.equals("RatingList")) {
			flag = 6;
		} else if (localName.equals("CameraImgList")) {
			flag = 7;
		} else if (localName.equals("FriendsFavorite")) {
			flag = 8;
		} else if (localName.equals("faq_item")) {
			// Each item starts from an empty holder, so a field missing from this faq_item is not
			// taken from the previous one. Every item branch below follows the same pattern.
			faqData = null;
			faqData = new SetGetMethods();
		} else if (localName.equals("brand_item")) {
			brandData = null;
			brandData = new SetGetMethods();
		} else if (localName.equals("country_item")) {
			countryData = null;
			countryData = new SetGetMethods();
		} else if (localName.equals("city_item")) {
			cityData = null;
			cityData = new SetGetMethods();
		} else if (localName.equals("item")) {
			barItemData = null;
			barItemData = new SetGetMethods();
		} else if (localName.equals("rat_item")) {
			ratingData = null;
			ratingData = new SetGetMethods();
		} else if (localName.equals("img_item")) {
			imageData = null;
			imageData = new SetGetMethods();
		} else if (localName.equals("fr_item")) {
			friendFavoriteData = null;
			friendFavoriteData = new SetGetMethods();
		} else if (localName.equals("Sunday_ev")) {
			dayflag = 1;
		} else if (localName.equals("Monday_ev")) {
			dayflag = 2;
		} else if (localName.equals("Tuesday_ev")) {
			dayflag = 3;
		} else if (localName.equals("Wednesday_ev")) {
			dayflag = 4;
		} else if (localName.equals("Thursday_ev")) {
			dayflag = 5;
		} else if (localName.equals("Friday_ev")) {
			dayflag = 6;
		} else if (localName.equals("Saturday_ev")) {
			dayflag = 7;
		} else if (localName.equals("Sunday")) {
			dayflag = 8;
		} else if (localName.equals("Monday")) {
			dayflag = 9;
		} else if (localName.equals("Tuesday")) {
			dayflag = 10;
		} else if (localName.equals("Wednesday")) {
			dayflag = 11;
		} else if (localName.equals("Thursday")) {
			dayflag = 12;
		} else if (localName.equals("Friday")) {
			dayflag = 13;
		} else if (localName.equals("Saturday")) {
			dayflag = 14;
		}
	}

	/**
	 * Does the real work. Leaf tags copy the trimmed buffer into the holder chosen by flag or
	 * dayflag, id tags preload the stored row, and item end tags commit the holder. Branches are
	 * tested in order and the first name that matches wins, so each tag name can be handled by
	 * only one branch.
	 */
	@Override
	public void endElement(final String uri, final String localName, final String qName) throws SAXException {
		// Cleared before any branch runs, so text after this end tag is not buffered until another
		// element starts.
		currentElement = false;
		if (localName.equals("combine_sync")) {
			// Closes the adapter opened in startElement; no record can be written after this
			// point.
			db.close();
			Log.v("Parsing", "Ends");
		} else if (localName.equals("lastupdatedtime")) {
			// Saves the sync timestamp as text. commit() writes synchronously, so the value is on
			// disk before parsing goes on.
			SharedPreferences LUT = context.getSharedPreferences(
					LastUpdateTimePrefs, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefEditor = LUT.edit();
			prefEditor.putString("LastUpdateTime", currentValue.toString().trim());
			prefEditor.commit();
			// Cleared so the timestamp text does not prefix the next field.
			currentValue = new StringBuilder();
		} else if (localName.equals("is_deleted")) {
			if (flag == 1) {
				faqData.setValidity(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (flag == 2) {
				brandData.setValidity(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (flag == 3) {
				countryData.setValidity(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (flag == 4) {
				cityData.setValidity(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (flag == 5) {
				barItemData.setValidity(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (flag == 6) {
				ratingData.setValidity(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (flag == 7) {
				imageData.setValidity(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (flag == 8) {
				friendFavoriteData.setValidity(currentValue.toString().trim());
				currentValue = new StringBuilder();
			}
		} else if (localName.equals("id")) {
			if (flag == 1) {
				faqData.setId(Integer.parseInt(currentValue.toString().trim()));
				currentValue = new StringBuilder();
				// Columns are read by position (0 question, 1 answer, 2 validity), so this order
				// must match the columns getFaq selects.
				Cursor faq = db.getFaq(faqData.getId());
				// A count of zero means a new record; the holder then keeps only the id and
				// whatever was parsed before it.
				if (faq.getCount() > 0) {
					faqData.setFaq(faq.getString(0));
					faqData.setAns(faq.getString(1));
					faqData.setValidity(faq.getString(2));
				}
				// Each lookup cursor is closed at once; the item end tag opens its own cursor for
				// the existence check.
				faq.close();
			} else if (flag == 2) {
				brandData.setId(Integer.parseInt(currentValue.toString().trim()));
				currentValue = new StringBuilder();
				// Brand columns by position: 0 name, 1 validity, 2 country.
				Cursor bn = db.getBrand(brandData.getId());
				if (bn.getCount() > 0) {
					brandData.setName(bn.getString(0));
					brandData.setValidity(bn.getString(1));
					brandData.setCountry(bn.getString(2));
				}
				bn.close();
			} else if (flag == 3) {
				countryData.setId(Integer.parseInt(currentValue.toString().trim()));
				currentValue = new StringBuilder();
				// Country columns by position: 0 name, 1 validity.
				Cursor cntry = db.getCountry(countryData.getId());
				if (cntry.getCount() > 0) {
					countryData.setName(cntry.getString(0));
					countryData.setValidity(cntry.getString(1));
				}
				cntry.close();
			} else if (flag == 4) {
				cityData.setId(Integer.parseInt(currentValue.toString().trim()));
				currentValue = new StringBuilder();
				// City columns by position: 0 name, 1 country, 2 latitude, 3 longitude, 4
				// validity.
				Cursor cty = db.getCity(cityData.getId());
				if (cty.getCount() > 0) {
					cityData.setName(cty.getString(0));
					cityData.setCountry(cty.getString(1));
					cityData.setLatitude(cty.getString(2));
					cityData.setLongitude(cty.getString(3));
					cityData.setValidity(cty.getString(4));
				}
				cty.close();
			} else if (flag == 5) {
				barItemData.setId(Integer.parseInt(currentValue.toString().trim()));
				currentValue = new StringBuilder();
				// The bar row is read by fixed positions 0 to 91. These are 0 last update, 1
				// validity, 2 name, 3 total brands, and 4 to 21 contact, location, reporter and
				// rating data. Then 22 to 35 hold the same/change pairs for Saturday and then
				// Sunday to Friday, 36 to 63 the seven _ev days, and 64 to 91 the seven plain
				// days. Unlike the XML branches, these numeric parses have no fallback, so
				// non-numeric stored text in column 3, 20 or a price column throws.
				Cursor bitm = db.getBarItem(barItemData.getId());
				if (bitm.getCount() > 0) {
					barItemData.setLastUpdatePrice(bitm.getString(0));
					barItemData.setValidity(bitm.getString(1));
					barItemData.setName(bitm.getString(2));
					barItemData.setTotalBrand(Integer.parseInt(bitm.getString(3)));
					barItemData.setCityname(bitm.getString(4));
					barItemData.setCountry(bitm.getString(5));
					barItemData.setAddress(bitm.getString(6));
					barItemData.setPhone(bitm.getString(7));
					barItemData.setEmail(bitm.getString(8));
					barItemData.setWeb(bitm.getString(9));
					barItemData.setFbtitle(bitm.getString(10));
					barItemData.setFbpage(bitm.getString(11));
					barItemData.setTwittile(bitm.getString(12));
					barItemData.setTwittpage(bitm.getString(13));
					barItemData.setLatitude(bitm.getString(14));
					barItemData.setLongitude(bitm.getString(15));
					barItemData.setReportedBy(bitm.getString(16));
					barItemData.setReportedTime(bitm.getString(17));
					barItemData.setModBy(bitm.getString(18));
					barItemData.setReporterfbname(bitm.getString(19));
					// Float.valueOf is unboxed to match the float the ratings branch below passes.
					barItemData.setRatings(Float.valueOf(bitm.getString(20)));
					barItemData.setNoOfRatings(bitm.getString(21));
					barItemData.setSatSame(bitm.getString(22));
					barItemData.setSatChange(bitm.getString(23));
					barItemData.setSunSame(bitm.getString(24));
					barItemData.setSunChange(bitm.getString(25));
					barItemData.setMonSame(bitm.getString(26));
					barItemData.setMonChange(bitm.getString(27));
					barItemData.setTueSame(bitm.getString(28));
					barItemData.setTueChange(bitm.getString(29));
					barItemData.setWedSame(bitm.getString(30));
					barItemData.setWedChange(bitm.getString(31));
					barItemData.setThuSame(bitm.getString(32));
					barItemData.setThuChange(bitm.getString(33));
					barItemData.setFriSame(bitm.getString(34));
					barItemData.setFriChange(bitm.getString(35));
					// From here each day takes four columns in the order price, price_05, size,
					// brand. For example, Monday_ev starts at 36 + 4 = 40, and plain Monday starts
					// at 64 + 4 = 68.
					barItemData.setSunEVPrice(Integer.parseInt(bitm.getString(36)));
					barItemData.setSunEVPrice05(Integer.parseInt(bitm.getString(37)));
					barItemData.setSunEVCSize(bitm.getString(38));
					barItemData.setSunEVCBrand(bitm.getString(39));
					barItemData.setMonEVPrice(Integer.parseInt(bitm.getString(40)));
					barItemData.setMonEVPrice05(Integer.parseInt(bitm.getString(41)));
					barItemData.setMonEVCSize(bitm.getString(42));
					barItemData.setMonEVCBrand(bitm.getString(43));
					barItemData.setTueEVPrice(Integer.parseInt(bitm.getString(44)));
					barItemData.setTueEVPrice05(Integer.parseInt(bitm.getString(45)));
					barItemData.setTueEVCSize(bitm.getString(46));
					barItemData.setTueEVCBrand(bitm.getString(47));
					barItemData.setWedEVPrice(Integer.parseInt(bitm.getString(48)));
					barItemData.setWedEVPrice05(Integer.parseInt(bitm.getString(49)));
					barItemData.setWedEVCSize(bitm.getString(50));
					barItemData.setWedEVCBrand(bitm.getString(51));
					barItemData.setThuEVPrice(Integer.parseInt(bitm.getString(52)));
					barItemData.setThuEVPrice05(Integer.parseInt(bitm.getString(53)));
					barItemData.setThuEVCSize(bitm.getString(54));
					barItemData.setThuEVCBrand(bitm.getString(55));
					barItemData.setFriEVPrice(Integer.parseInt(bitm.getString(56)));
					barItemData.setFriEVPrice05(Integer.parseInt(bitm.getString(57)));
					barItemData.setFriEVCSize(bitm.getString(58));
					barItemData.setFriEVCBrand(bitm.getString(59));
					barItemData.setSatEVPrice(Integer.parseInt(bitm.getString(60)));
					barItemData.setSatEVPrice05(Integer.parseInt(bitm.getString(61)));
					barItemData.setSatEVCSize(bitm.getString(62));
					barItemData.setSatEVCBrand(bitm.getString(63));
					barItemData.setSunPrice(Integer.parseInt(bitm.getString(64)));
					barItemData.setSunPrice05(Integer.parseInt(bitm.getString(65)));
					barItemData.setSunCSize(bitm.getString(66));
					barItemData.setSunCBrand(bitm.getString(67));
					barItemData.setMonPrice(Integer.parseInt(bitm.getString(68)));
					barItemData.setMonPrice05(Integer.parseInt(bitm.getString(69)));
					barItemData.setMonCSize(bitm.getString(70));
					barItemData.setMonCBrand(bitm.getString(71));
					barItemData.setTuePrice(Integer.parseInt(bitm.getString(72)));
					barItemData.setTuePrice05(Integer.parseInt(bitm.getString(73)));
					barItemData.setTueCSize(bitm.getString(74));
					barItemData.setTueCBrand(bitm.getString(75));
					barItemData.setWedPrice(Integer.parseInt(bitm.getString(76)));
					barItemData.setWedPrice05(Integer.parseInt(bitm.getString(77)));
					barItemData.setWedCSize(bitm.getString(78));
					barItemData.setWedCBrand(bitm.getString(79));
					barItemData.setThuPrice(Integer.parseInt(bitm.getString(80)));
					barItemData.setThuPrice05(Integer.parseInt(bitm.getString(81)));
					barItemData.setThuCSize(bitm.getString(82));
					barItemData.setThuCBrand(bitm.getString(83));
					barItemData.setFriPrice(Integer.parseInt(bitm.getString(84)));
					barItemData.setFriPrice05(Integer.parseInt(bitm.getString(85)));
					barItemData.setFriCSize(bitm.getString(86));
					barItemData.setFriCBrand(bitm.getString(87));
					barItemData.setSatPrice(Integer.parseInt(bitm.getString(88)));
					barItemData.setSatPrice05(Integer.parseInt(bitm.getString(89)));
					barItemData.setSatCSize(bitm.getString(90));
					barItemData.setSatCBrand(bitm.getString(91));
				}
				bitm.close();
			} else if (flag == 6) {
				ratingData.setId(Integer.parseInt(currentValue.toString().trim()));
				currentValue = new StringBuilder();
				// Rating columns by position: 0 fb id, 1 bar id (parsed to int), 2 title, 3
				// comment, 4 language, 5 rating, 6 user name, 7 validity.
				Cursor rtng = db.getRating(ratingData.getId());
				if (rtng.getCount() > 0) {
					ratingData.setFbId(rtng.getString(0));
					ratingData.setBarId(Integer.parseInt(rtng.getString(1)));
					ratingData.setTitle(rtng.getString(2));
					ratingData.setComment(rtng.getString(3));
					ratingData.setLanguage(rtng.getString(4));
					ratingData.setRating(rtng.getString(5));
					ratingData.setUsername(rtng.getString(6));
					ratingData.setValidity(rtng.getString(7));
				}
				rtng.close();
			} else if (flag == 7) {
				imageData.setId(Integer.parseInt(currentValue.toString().trim()));
				currentValue = new StringBuilder();
				// Image columns by position: 0 bar id (parsed to int), 1 portrait, 2 portrait url,
				// 3 validity.
				Cursor img = db.getImage(imageData.getId());
				if (img.getCount() > 0) {
					imageData.setBarId(Integer.parseInt(img.getString(0)));
					imageData.setImgPortrait(img.getString(1));
					imageData.setImgPortraitUrl(img.getString(2));
					imageData.setValidity(img.getString(3));
				}
				img.close();
			} else if (flag == 8) {
				friendFavoriteData.setId(Integer.parseInt(currentValue
						.toString().trim()));
				currentValue = new StringBuilder();
				// Friends' favourite columns by position: 0 fb id, 1 bar id (parsed to int), 2
				// first name, 3 last name, 4 fb name, 5 user name, 6 validity.
				Cursor ff = db.getFriendFav(friendFavoriteData.getId());
				if (ff.getCount() > 0) {
					Log.v("Friends Favorite", "1");
					friendFavoriteData.setFbId(ff.getString(0));
					friendFavoriteData.setBarId(Integer.parseInt(ff.getString(1)));
					friendFavoriteData.setFirstName(ff.getString(2));
					friendFavoriteData.setLastName(ff.getString(3));
					friendFavoriteData.setFBName(ff.getString(4));
					friendFavoriteData.setUsername(ff.getString(5));
					friendFavoriteData.setValidity(ff.getString(6));
				}
				ff.close();
			}
		} else if (localName.equals("faq_name")) {
			faqData.setFaq(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("answer")) {
			faqData.setAns(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("faq_item")) {
			if (faqData.getValidity().equals("1")) {
				db.deleteFAQ(faqData.getId());
			} else {
				Cursor chk = db.getFaq(faqData.getId());
				if (chk.getCount() > 0) {
					db.updateFAQ(faqData.getId(), faqData.getFaq(),
							faqData.getAns(), faqData.getValidity());
				} else {
					db.insertFAQ(faqData.getId(), faqData.getFaq(),
							faqData.getAns(), faqData.getValidity());
				}
				chk.close();
			}
		} else if (localName.equals("name")) {
			if (flag == 2) {
				brandData.setName(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (flag == 3) {
				countryData.setName(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (flag == 4) {
				cityData.setName(currentValue.toString().trim());
				currentValue = new StringBuilder();
			}
		} else if (localName.equals("brand_item")) {
			// Validity here is whatever is_deleted or the stored row set last, as described for
			// the id branch.
			if (brandData.getValidity().equals("1")) {
				db.deleteBrand(brandData.getId());
			} else {
				Cursor chk = db.getBrand(brandData.getId());
				if (chk.getCount() > 0) {
					db.updateBrand(brandData.getId(), brandData.getName(),
							brandData.getCountry(), brandData.getValidity());
				} else {
					db.insertBrand(brandData.getId(), brandData.getName(),
							brandData.getCountry(), brandData.getValidity());
				}
				chk.close();
			}
		} else if (localName.equals("country_item")) {
			if (countryData.getValidity().equals("1")) {
				db.deleteCountry(countryData.getId());
			} else {
				Cursor chk = db.getCountry(countryData.getId());
				if (chk.getCount() > 0) {
					db.updateCountry(countryData.getId(),
							countryData.getName(), countryData.getValidity());
				} else {
					db.insertCountry(countryData.getId(),
							countryData.getName(), countryData.getValidity());

				}
				chk.close();
			}
		} else if (localName.equals("country")) {
			if (flag == 2) {
				brandData.setCountry(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (flag == 4) {
				cityData.setCountry(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (flag == 5) {
				barItemData.setCountry(currentValue.toString().trim());
				currentValue = new StringBuilder();
			}
		} else if (localName.equals("city_latitude")) {
			cityData.setLatitude(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("city_longitude")) {
			cityData.setLongitude(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("city_item")) {
			if (cityData.getValidity().equals("1")) {
				db.deleteCity(cityData.getId());
			} else {
				Cursor chk = db.getCity(cityData.getId());
				if (chk.getCount() > 0) {
					db.updateCity(cityData.getId(), cityData.getName(),
							cityData.getCountry(), cityData.getLatitude(),
							cityData.getLongitude(), cityData.getValidity());
				} else {
					db.insertCity(cityData.getId(), cityData.getName(),
							cityData.getCountry(), cityData.getLatitude(),
							cityData.getLongitude(), cityData.getValidity());
				}
				chk.close();
			}
		} else if (localName.equals("fb_id")) {
			ratingData.setFbId(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("bar_id")) {
			ratingData.setBarId(Integer.parseInt(currentValue.toString().trim()));
			currentValue = new StringBuilder();
		} else if (localName.equals("user_name")) {
			ratingData.setUsername(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("comment")) {
			ratingData.setComment(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("rating")) {
			ratingData.setRating(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("language")) {
			ratingData.setLanguage(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("title")) {
			ratingData.setTitle(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("rat_item")) {
			// Same delete-or-upsert rule, keyed by the rating id; update and insert take their
			// nine arguments in the same order.
			if (ratingData.getValidity().equals("1")) {
				db.deleteRatingList(ratingData.getId());
			} else {
				Cursor chk = db.getRating(ratingData.getId());
				if (chk.getCount() > 0) {
					db.updateRatingList(ratingData.getId(),
							ratingData.getFbId(), ratingData.getBarId(),
							ratingData.getTitle(), ratingData.getComment(),
							ratingData.getLanguage(), ratingData.getRating(),
							ratingData.getUsername(), ratingData.getValidity());
				} else {
					db.insertRatingList(ratingData.getId(),
							ratingData.getFbId(), ratingData.getBarId(),
							ratingData.getTitle(), ratingData.getComment(),
							ratingData.getLanguage(), ratingData.getRating(),
							ratingData.getUsername(), ratingData.getValidity());
				}
				chk.close();
			}
		} else if (localName.equals("bar_Id")) {
			// Case matters: only the image and friends' favourite lists use bar_Id, and any other
			// flag leaves the buffer uncleared.
			if (flag == 7) {
				imageData.setBarId(Integer.parseInt(currentValue.toString()
						.trim()));
				currentValue = new StringBuilder();
			} else if (flag == 8) {
				friendFavoriteData.setBarId(Integer.parseInt(currentValue
						.toString().trim()));
				currentValue = new StringBuilder();
			}
		} else if (localName.equals("image_portrait")) {
			imageData.setImgPortrait(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("image_portrait_url")) {
			imageData.setImgPortraitUrl(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("img_item")) {
			// Logs the validity about to be tested, then applies the same delete-or-upsert rule by
			// image id.
			Log.v("Validity", "" + imageData.getValidity());
			if (imageData.getValidity().equals("1")) {
				Log.v("Inside", "If");
				db.deleteImage(imageData.getId());
			} else {
				Cursor chk = db.getImage(imageData.getId());
				if (chk.getCount() > 0) {
					db.updateImage(imageData.getId(), imageData.getBarId(),
							imageData.getImgPortrait(),
							imageData.getImgPortraitUrl(),
							imageData.getValidity());
				} else {
					db.insertImage(imageData.getId(), imageData.getBarId(),
							imageData.getImgPortrait(),
							imageData.getImgPortraitUrl(),
							imageData.getValidity());
				}
				chk.close();
			}
		} else if (localName.equals("bar_name")) {
			// Bar leaf fields copy text straight into barItemData. Of these, only total_brand and
			// ratings are parsed to numbers.
			barItemData.setName(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("total_brand")) {
			// Empty or non-numeric text gives 0 instead of throwing; for example, "" or "n/a"
			// gives 0, while " 7 " gives 7 after trim. The buffer is cleared either way.
			int temp = 0;
			try {
				temp = Integer.parseInt(currentValue.toString().trim());
			} catch (NumberFormatException e) {
			}
			barItemData.setTotalBrand(temp);
			currentValue = new StringBuilder();
		} else if (localName.equals("city_name")) {
			barItemData.setCityname(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("address")) {
			barItemData.setAddress(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("call_no")) {
			barItemData.setPhone(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("email")) {
			barItemData.setEmail(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("website")) {
			barItemData.setWeb(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("fbtitle")) {
			barItemData.setFbtitle(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("fbpage")) {
			barItemData.setFbpage(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("twittile")) {
			barItemData.setTwittile(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("twittpage")) {
			barItemData.setTwittpage(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("latitude")) {
			barItemData.setLatitude(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("longitude")) {
			barItemData.setLongitude(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("reported_by")) {
			barItemData.setReportedBy(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("reported_time")) {
			barItemData.setReportedTime(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("modifier_is_admin")) {
			barItemData.setModBy(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("reporter_fbname")) {
			barItemData.setReporterfbname(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("last_update_time")) {
			barItemData.setLastUpdatePrice(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("ratings")) {
			// Same fallback for the average rating: "4.5" gives 4.5f, and "" gives 0.
			float temp = 0;
			try {
				temp = Float.valueOf(currentValue.toString().trim());
			} catch (NumberFormatException e) {
			}
			barItemData.setRatings(temp);
			currentValue = new StringBuilder();
		} else if (localName.equals("no_of_ratings")) {
			barItemData.setNoOfRatings(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("saturday_same")) {
			barItemData.setSatSame(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("saturday_change_time")) {
			barItemData.setSatChange(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("sunday_same")) {
			barItemData.setSunSame(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("sunday_change_time")) {
			barItemData.setSunChange(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("monday_same")) {
			barItemData.setMonSame(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("monday_change_time")) {
			barItemData.setMonChange(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("tuesday_same")) {
			barItemData.setTueSame(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("tuesday_change_time")) {
			barItemData.setTueChange(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("wednesday_same")) {
			barItemData.setWedSame(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("wednesday_change_time")) {
			barItemData.setWedChange(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("thursday_same")) {
			barItemData.setThuSame(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("thursday_change_time")) {
			barItemData.setThuChange(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("friday_same")) {
			barItemData.setFriSame(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("friday_change_time")) {
			barItemData.setFriChange(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("price")) {
			int tmp = 0;
			try {
				tmp = Integer.parseInt(currentValue.toString().trim());
			} catch (NumberFormatException e) {
			}
			if (dayflag == 1) {
				barItemData.setSunEVPrice(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 2) {
				barItemData.setMonEVPrice(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 3) {
				barItemData.setTueEVPrice(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 4) {
				barItemData.setWedEVPrice(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 5) {
				barItemData.setThuEVPrice(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 6) {
				barItemData.setFriEVPrice(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 7) {
				barItemData.setSatEVPrice(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 8) {
				barItemData.setSunPrice(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 9) {
				barItemData.setMonPrice(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 10) {
				barItemData.setTuePrice(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 11) {
				barItemData.setWedPrice(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 12) {
				barItemData.setThuPrice(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 13) {
				barItemData.setFriPrice(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 14) {
				barItemData.setSatPrice(tmp);
				currentValue = new StringBuilder();
			}
		} else if (localName.equals("price_05")) {
			// Second price per day with the same routing; for example, inside Saturday, dayflag 14
			// sends the value to setSatPrice05.
			int tmp = 0;
			try {
				tmp = Integer.parseInt(currentValue.toString().trim());
			} catch (NumberFormatException e) {
			}
			if (dayflag == 1) {
				barItemData.setSunEVPrice05(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 2) {
				barItemData.setMonEVPrice05(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 3) {
				barItemData.setTueEVPrice05(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 4) {
				barItemData.setWedEVPrice05(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 5) {
				barItemData.setThuEVPrice05(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 6) {
				barItemData.setFriEVPrice05(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 7) {
				barItemData.setSatEVPrice05(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 8) {
				barItemData.setSunPrice05(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 9) {
				barItemData.setMonPrice05(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 10) {
				barItemData.setTuePrice05(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 11) {
				barItemData.setWedPrice05(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 12) {
				barItemData.setThuPrice05(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 13) {
				barItemData.setFriPrice05(tmp);
				currentValue = new StringBuilder();
			} else if (dayflag == 14) {
				barItemData.setSatPrice05(tmp);
				currentValue = new StringBuilder();
			}
		} else if (localName.equals("cheapest_size")) {
			// Cheapest size is kept as text and routed by dayflag like the prices.
			if (dayflag == 1) {
				barItemData.setSunEVCSize(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 2) {
				barItemData.setMonEVCSize(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 3) {
				barItemData.setTueEVCSize(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 4) {
				barItemData.setWedEVCSize(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 5) {
				barItemData.setThuEVCSize(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 6) {
				barItemData.setFriEVCSize(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 7) {
				barItemData.setSatEVCSize(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 8) {
				barItemData.setSunCSize(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 9) {
				barItemData.setMonCSize(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 10) {
				barItemData.setTueCSize(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 11) {
				barItemData.setWedCSize(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 12) {
				barItemData.setThuCSize(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 13) {
				barItemData.setFriCSize(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 14) {
				barItemData.setSatCSize(currentValue.toString().trim());
				currentValue = new StringBuilder();
			}
		} else if (localName.equals("cheapest_brand")) {
			// Cheapest brand is kept as text, with the same dayflag routing.
			if (dayflag == 1) {
				barItemData.setSunEVCBrand(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 2) {
				barItemData.setMonEVCBrand(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 3) {
				barItemData.setTueEVCBrand(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 4) {
				barItemData.setWedEVCBrand(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 5) {
				barItemData.setThuEVCBrand(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 6) {
				barItemData.setFriEVCBrand(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 7) {
				barItemData.setSatEVCBrand(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 8) {
				barItemData.setSunCBrand(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 9) {
				barItemData.setMonCBrand(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 10) {
				barItemData.setTueCBrand(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 11) {
				barItemData.setWedCBrand(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 12) {
				barItemData.setThuCBrand(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 13) {
				barItemData.setFriCBrand(currentValue.toString().trim());
				currentValue = new StringBuilder();
			} else if (dayflag == 14) {
				barItemData.setSatCBrand(currentValue.toString().trim());
				currentValue = new StringBuilder();
			}
		} else if (localName.equals("item")) {
			// Same delete-or-upsert rule, keyed by the bar id. A deleted bar is no longer the user's favourite.
			if (barItemData.getValidity().equals("1")) {
				db.deleteBarItem(barItemData.getId());
				// Removes the favourite by bar id and the Uid saved in the uPrefs preferences,
				// which getString returns as null when no Uid was saved.
				db.deleteFavorite(barItemData.getId(), context.getSharedPreferences("uPrefs", Context.MODE_PRIVATE).getString("Uid", null));
			} else {
				// This is null only when the XML gave no no_of_ratings and no stored row supplied
				// one; it is then written as "0".
				if(barItemData.getNoOfRatings() == null)
					barItemData.setNoOfRatings("0");
				// The existence probe uses its own cursor, closed after the write.
				Cursor chk = db.getBarItem(barItemData.getId());
				if (chk.getCount() > 0) {
					// Arguments are positional and follow the column order read in the id branch,
					// with the id placed third; update and insert must keep the same order.
					db.updateBarItem(barItemData.getLastUpdatePrice(), barItemData.getValidity(), 
							barItemData.getId(), barItemData.getName(), barItemData.getTotalBrand(), 
							barItemData.getCityname(), barItemData.getCountry(), barItemData.getAddress(),
							barItemData.getPhone(), barItemData.getEmail(), barItemData.getWeb(), 
							barItemData.getFbtitle(), barItemData.getFbpage(), barItemData.getTwittile(), 
							barItemData.getTwittpage(), barItemData.getLatitude(), barItemData.getLongitude(), 
							barItemData.getReportedBy(), barItemData.getReportedTime(), barItemData.getModBy(), 
							barItemData.getReporterfbname(), barItemData.getRatings(),barItemData.getNoOfRatings(),
							barItemData.getSatSame(), barItemData.getSatChange(), barItemData.getSunSame(), 
							barItemData.getSunChange(), barItemData.getMonSame(), barItemData.getMonChange(), 
							barItemData.getTueSame(), barItemData.getTueChange(), barItemData.getWedSame(), 
							barItemData.getWedChange(), barItemData.getThuSame(), barItemData.getThuChange(), 
							barItemData.getFriSame(), barItemData.getFriChange(), barItemData.getSunEVPrice(), 
							barItemData.getSunEVPrice05(), barItemData.getSunEVCSize(), barItemData.getSunEVCBrand(), 
							barItemData.getMonEVPrice(), barItemData.getMonEVPrice05(), barItemData.getMonEVCSize(), 
							barItemData.getMonEVCBrand(), barItemData.getTueEVPrice(), barItemData.getTueEVPrice05(), 
							barItemData.getTueEVCSize(), barItemData.getTueEVCBrand(), barItemData.getWedEVPrice(), 
							barItemData.getWedEVPrice05(), barItemData.getWedEVCSize(), barItemData.getWedEVCBrand(), 
							barItemData.getThuEVPrice(), barItemData.getThuEVPrice05(), barItemData.getThuEVCSize(), 
							barItemData.getThuEVCBrand(), barItemData.getFriEVPrice(), barItemData.getFriEVPrice05(), 
							barItemData.getFriEVCSize(), barItemData.getFriEVCBrand(), barItemData.getSatEVPrice(), 
							barItemData.getSatEVPrice05(), barItemData.getSatEVCSize(), barItemData.getSatEVCBrand(), 
							barItemData.getSunPrice(), barItemData.getSunPrice05(), barItemData.getSunCSize(), 
							barItemData.getSunCBrand(), barItemData.getMonPrice(), barItemData.getMonPrice05(), 
							barItemData.getMonCSize(), barItemData.getMonCBrand(), barItemData.getTuePrice(), 
							barItemData.getTuePrice05(), barItemData.getTueCSize(), barItemData.getTueCBrand(), 
							barItemData.getWedPrice(), barItemData.getWedPrice05(), barItemData.getWedCSize(), 
							barItemData.getWedCBrand(), barItemData.getThuPrice(), barItemData.getThuPrice05(), 
							barItemData.getThuCSize(), barItemData.getThuCBrand(), barItemData.getFriPrice(), 
							barItemData.getFriPrice05(), barItemData.getFriCSize(), barItemData.getFriCBrand(), 
							barItemData.getSatPrice(), barItemData.getSatPrice05(), barItemData.getSatCSize(), 
							barItemData.getSatCBrand());
				} else {
					db.insertBarItem(barItemData.getLastUpdatePrice(), barItemData.getValidity(), 
							barItemData.getId(), barItemData.getName(), barItemData.getTotalBrand(), 
							barItemData.getCityname(), barItemData.getCountry(), barItemData.getAddress(),
							barItemData.getPhone(), barItemData.getEmail(), barItemData.getWeb(), 
							barItemData.getFbtitle(), barItemData.getFbpage(), barItemData.getTwittile(), 
							barItemData.getTwittpage(), barItemData.getLatitude(), barItemData.getLongitude(), 
							barItemData.getReportedBy(), barItemData.getReportedTime(), barItemData.getModBy(), 
							barItemData.getReporterfbname(), barItemData.getRatings(),barItemData.getNoOfRatings(),
							barItemData.getSatSame(), barItemData.getSatChange(), barItemData.getSunSame(), 
							barItemData.getSunChange(), barItemData.getMonSame(), barItemData.getMonChange(), 
							barItemData.getTueSame(), barItemData.getTueChange(), barItemData.getWedSame(), 
							barItemData.getWedChange(), barItemData.getThuSame(), barItemData.getThuChange(), 
							barItemData.getFriSame(), barItemData.getFriChange(), barItemData.getSunEVPrice(), 
							barItemData.getSunEVPrice05(), barItemData.getSunEVCSize(), barItemData.getSunEVCBrand(), 
							barItemData.getMonEVPrice(), barItemData.getMonEVPrice05(), barItemData.getMonEVCSize(), 
							barItemData.getMonEVCBrand(), barItemData.getTueEVPrice(), barItemData.getTueEVPrice05(), 
							barItemData.getTueEVCSize(), barItemData.getTueEVCBrand(), barItemData.getWedEVPrice(), 
							barItemData.getWedEVPrice05(), barItemData.getWedEVCSize(), barItemData.getWedEVCBrand(), 
							barItemData.getThuEVPrice(), barItemData.getThuEVPrice05(), barItemData.getThuEVCSize(), 
							barItemData.getThuEVCBrand(), barItemData.getFriEVPrice(), barItemData.getFriEVPrice05(), 
							barItemData.getFriEVCSize(), barItemData.getFriEVCBrand(), barItemData.getSatEVPrice(), 
							barItemData.getSatEVPrice05(), barItemData.getSatEVCSize(), barItemData.getSatEVCBrand(), 
							barItemData.getSunPrice(), barItemData.getSunPrice05(), barItemData.getSunCSize(), 
							barItemData.getSunCBrand(), barItemData.getMonPrice(), barItemData.getMonPrice05(), 
							barItemData.getMonCSize(), barItemData.getMonCBrand(), barItemData.getTuePrice(), 
							barItemData.getTuePrice05(), barItemData.getTueCSize(), barItemData.getTueCBrand(), 
							barItemData.getWedPrice(), barItemData.getWedPrice05(), barItemData.getWedCSize(), 
							barItemData.getWedCBrand(), barItemData.getThuPrice(), barItemData.getThuPrice05(), 
							barItemData.getThuCSize(), barItemData.getThuCBrand(), barItemData.getFriPrice(), 
							barItemData.getFriPrice05(), barItemData.getFriCSize(), barItemData.getFriCBrand(), 
							barItemData.getSatPrice(), barItemData.getSatPrice05(), barItemData.getSatCSize(), 
							barItemData.getSatCBrand());
				}
				chk.close();
			}
		} else if (localName.equals("fbid")) {
			// Friends' favourite fields use fbid without an underscore, unlike the rating tag
			// fb_id, and always write to friendFavoriteData.
			friendFavoriteData.setFbId(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("firstname")) {
			friendFavoriteData.setFirstName(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("lastname")) {
			friendFavoriteData.setLastName(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("fbname")) {
			friendFavoriteData.setFBName(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("username")) {
			friendFavoriteData.setUsername(currentValue.toString().trim());
			currentValue = new StringBuilder();
		} else if (localName.equals("fr_item")) {
			// Delete uses the id alone, while update and insert also record the current user's Uid
			// from uPrefs, which is null if none was saved.
			if (friendFavoriteData.getValidity().equals("1")) {
				db.deleteFriendsFavorite(friendFavoriteData.getId());
			} else {
				// Read only on the upsert path, so a delete needs no saved user.
				SharedPreferences info = context.getSharedPreferences("uPrefs", Context.MODE_PRIVATE);
				String uid = info.getString("Uid", null);
				Cursor chk = db.getFriendFav(friendFavoriteData.getId());
				if (chk.getCount() > 0) {
					db.updateFriendsFavorite(friendFavoriteData.getId(),
							friendFavoriteData.getBarId(),
							friendFavoriteData.getFbId(),
							friendFavoriteData.getFirstName(),
							friendFavoriteData.getLastName(),
							friendFavoriteData.getFBName(),
							friendFavoriteData.getUsername(),
							friendFavoriteData.getValidity(),
							uid);
				} else {
					db.insertFriendsFavorite(friendFavoriteData.getId(),
							friendFavoriteData.getBarId(),
							friendFavoriteData.getFbId(),
							friendFavoriteData.getFirstName(),
							friendFavoriteData.getLastName(),
							friendFavoriteData.getFBName(),
							friendFavoriteData.getUsername(),
							friendFavoriteData.getValidity(),
							uid);
				}
				chk.close();
			}

		}
	}

	/**
	 * SAX may split one text node across several calls, so text is appended, not assigned. Nothing
	 * is added after an end tag until the next start tag.
	 */
	@Override
	public void characters(final char[] ch, final int start, final int length) throws SAXException {
		if (currentElement) {
			// The buffer grows until a matching endElement branch replaces it.
			currentValue.append(ch, start, length);

		}
	}
}
