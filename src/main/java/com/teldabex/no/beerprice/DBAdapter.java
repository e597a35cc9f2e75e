/*
 * Stores and reads the app's local copy of countries, cities, bars with per-weekday prices,
 * images, ratings, brands, FAQ entries, favorites and Facebook ids in one SQLite file, one table
 * per kind of record. A caller builds the adapter with a Context, calls open() to put the writable
 * database into the shared db field, runs any number of insert, update, delete or query calls, and
 * then calls close(). Every data method dereferences db, so open() must come first. Query methods
 * return a Cursor already moved to its first row, and callers read its columns in the order of the
 * projection array. Favorite tables use the user id "-1" for records saved with no user, and the
 * update*Favorite methods later rewrite those rows to a real id.
 */
package com.teldabex.no.beerprice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Calendar;

/**
 * All state is the helper and the open database handle, so one instance serves one open/close
 * cycle at a time; the public KEY_ constants are the column names that callers use to read cursors
 * by name.
 */
public class DBAdapter {
	/**
	 * Brand table columns. Several KEY_ groups share the same text ("id", "name", "country",
	 * "is_deleted") because each group names a column in a different table, and the method decides
	 * which table the name is used against.
	 */
	public static final String KEY_BRANDNAME = "name";
	public static final String KEY_BRANDCOUNTRY = "country";
	public static final String KEY_BRANDDEL = "is_deleted";
	public static final String KEY_BRANDID = "id";
	/**
	 * Bar table (DATABASE_TABLE3) columns start here. insertBarItem and updateBarItem write every
	 * one of them, and the list queries below read a few of them back.
	 */
	public static final String KEY_BARMOD = "modifier_is_admin";
	public static final String KEY_BARRFBNAME = "reporter_fbname";
	public static final String KEY_BARRT = "reported_time";
	public static final String KEY_BARRB = "reported_by";
	/**
	 * no_of_ratings is bound as a String in insertBarItem, while ratings (KEY_BARRAT) is bound as
	 * a float.
	 */
	public static final String KEY_BARTRAT = "no_of_ratings";
	public static final String KEY_BARRAT = "ratings";
	/**
	 * total_brand is bound as an int; the selection lists split bars on whether it equals 0.
	 */
	public static final String KEY_BARTBRAND = "total_brand";
	public static final String KEY_BARLONG = "longitude";
	public static final String KEY_BARLAT = "latitude";
	public static final String KEY_BARTWITL = "twittpage";
	public static final String KEY_BARTWITT = "twittile";
	public static final String KEY_BARFBL = "fbpage";
	public static final String KEY_BARFBT = "fbtitle";
	public static final String KEY_BARWEB = "website";
	public static final String KEY_BAREMAIL = "email";
	public static final String KEY_BARPHN = "call_no";
	public static final String KEY_BARADD = "address";
	public static final String KEY_BARCOUNTRY = "country";
	public static final String KEY_BARCITY= "city_name";
	public static final String KEY_BARNAME = "bar_name";
	public static final String KEY_BARDEL = "is_deleted";
	/**
	 * last_update_price is stored exactly as the caller passes it; nothing here parses or compares
	 * it.
	 */
	public static final String KEY_BARLU = "last_update_price";
	/**
	 * Each weekday has a *_same and a *_change_time column, both bound as Strings. getInformation
	 * reads these pairs Sunday first, while insertBarItem takes them Saturday first.
	 */
	public static final String KEY_BARWEDS = "wednesday_same";
	public static final String KEY_BARWEDC = "wednesday_change_time";
	public static final String KEY_BARSATS = "saturday_same";
	public static final String KEY_BARSATC = "saturday_change_time";
	public static final String KEY_BARTUES = "tuesday_same";
	public static final String KEY_BARTUEC = "tuesday_change_time";
	public static final String KEY_BARFRIS = "friday_same";
	public static final String KEY_BARFRIC = "friday_change_time";
	public static final String KEY_BARSUNS = "sunday_same";
	public static final String KEY_BARSUNC = "sunday_change_time";
	public static final String KEY_BARTHUS = "thursday_same";
	public static final String KEY_BARTHUC = "thursday_change_time";
	public static final String KEY_BARMONS = "monday_same";
	public static final String KEY_BARMONC = "monday_change_time";
	/**
	 * For each weekday, four columns with the "_ev_" infix: price, price_05, cheapest_size and
	 * cheapest_brand. The two prices are bound as ints, and size and brand as Strings.
	 */
	public static final String KEY_BARWEDEVP = "Wednesday_ev_price";
	public static final String KEY_BARWEDEVP5 = "Wednesday_ev_price_05";
	public static final String KEY_BARWEDEVCS = "Wednesday_ev_cheapest_size";
	public static final String KEY_BARWEDEVCB = "Wednesday_ev_cheapest_brand";
	public static final String KEY_BARSATEVP = "Saturday_ev_price";
	public static final String KEY_BARSATEVP5 = "Saturday_ev_price_05";
	public static final String KEY_BARSATEVCS = "Saturday_ev_cheapest_size";
	public static final String KEY_BARSATEVCB = "Saturday_ev_cheapest_brand";
	public static final String KEY_BARTUEEVP = "Tuesday_ev_price";
	public static final String KEY_BARTUEEVP5 = "Tuesday_ev_price_05";
	public static final String KEY_BARTUEEVCS = "Tuesday_ev_cheapest_size";
	public static final String KEY_BARTUEEVCB = "Tuesday_ev_cheapest_brand";
	public static final String KEY_BARFRIEVP = "Friday_ev_price";
	public static final String KEY_BARFRIEVP5 = "Friday_ev_price_05";
	public static final String KEY_BARFRIEVCS = "Friday_ev_cheapest_size";
	public static final String KEY_BARFRIEVCB = "Friday_ev_cheapest_brand";
	public static final String KEY_BARSUNEVP = "Sunday_ev_price";
	public static final String KEY_BARSUNEVP5 = "Sunday_ev_price_05";
	public static final String KEY_BARSUNEVCS = "Sunday_ev_cheapest_size";
	public static final String KEY_BARSUNEVCB = "Sunday_ev_cheapest_brand";
	public static final String KEY_BARTHUEVP = "Thursday_ev_price";
	public static final String KEY_BARTHUEVP5 = "Thursday_ev_price_05";
	public static final String KEY_BARTHUEVCS = "Thursday_ev_cheapest_size";
	public static final String KEY_BARTHUEVCB = "Thursday_ev_cheapest_brand";
	public static final String KEY_BARMONEVP = "Monday_ev_price";
	public static final String KEY_BARMONEVP5 = "Monday_ev_price_05";
	public static final String KEY_BARMONEVCS = "Monday_ev_cheapest_size";
	public static final String KEY_BARMONEVCB = "Monday_ev_cheapest_brand";
	/**
	 * The same four columns per weekday without the "_ev_" infix. The *_P5 constants in this group
	 * are the columns that the day-of-week queries choose between.
	 */
	public static final String KEY_BARWEDP = "Wednesday_price";
	public static final String KEY_BARWEDP5 = "Wednesday_price_05";
	public static final String KEY_BARWEDCS = "Wednesday_cheapest_size";
	public static final String KEY_BARWEDCB = "Wednesday_cheapest_brand";
	public static final String KEY_BARSATP = "Saturday_price";
	public static final String KEY_BARSATP5 = "Saturday_price_05";
	public static final String KEY_BARSATCS = "Saturday_cheapest_size";
	public static final String KEY_BARSATCB = "Saturday_cheapest_brand";
	public static final String KEY_BARTUEP = "Tuesday_price";
	public static final String KEY_BARTUEP5 = "Tuesday_price_05";
	public static final String KEY_BARTUECS = "Tuesday_cheapest_size";
	public static final String KEY_BARTUECB = "Tuesday_cheapest_brand";
	public static final String KEY_BARFRIP = "Friday_price";
	public static final String KEY_BARFRIP5 = "Friday_price_05";
	public static final String KEY_BARFRICS = "Friday_cheapest_size";
	public static final String KEY_BARFRICB = "Friday_cheapest_brand";
	public static final String KEY_BARSUNP = "Sunday_price";
	public static final String KEY_BARSUNP5 = "Sunday_price_05";
	public static final String KEY_BARSUNCS = "Sunday_cheapest_size";
	public static final String KEY_BARSUNCB = "Sunday_cheapest_brand";
	public static final String KEY_BARTHUP = "Thursday_price";
	public static final String KEY_BARTHUP5 = "Thursday_price_05";
	public static final String KEY_BARTHUCS = "Thursday_cheapest_size";
	public static final String KEY_BARTHUCB = "Thursday_cheapest_brand";
	public static final String KEY_BARMONP = "Monday_price";
	public static final String KEY_BARMONP5 = "Monday_price_05";
	public static final String KEY_BARMONCS = "Monday_cheapest_size";
	public static final String KEY_BARMONCB = "Monday_cheapest_brand";
	
	/**
	 * The bar id is the key for every single-bar delete, update and get. It is always an int
	 * concatenated into the where clause, so the clause can only hold digits and a minus sign.
	 */
	public static final String KEY_BARID = "id";
	/**
	 * City table columns; the country column is what getCity(String) filters on.
	 */
	public static final String KEY_CITYNAME = "name";
	public static final String KEY_CITYCOUNTRY= "country";
	public static final String KEY_CITYDEL = "is_deleted";
	/**
	 * City latitude and longitude are stored as the Strings passed in, not as numbers.
	 */
	public static final String KEY_CITYLAT = "city_latitude";
	public static final String KEY_CITYLONG = "city_longitude";
	public static final String KEY_CITYID = "id";
    /**
     * Country table columns; getCountryId looks a country up by name.
     */
    public static final String KEY_COUNTRYNAME = "name";
    public static final String KEY_COUNTRYDEL = "is_deleted";
    public static final String KEY_COUNTRYID = "id";
    /**
     * Image table columns. The bar id column is spelled "bar_Id" here and in the friends-favorite
     * table, but "bar_id" in the rating and favorite tables.
     */
    public static final String KEY_IMAGEBARID = "bar_Id";
    public static final String KEY_IMAGENAME = "image_portrait";
    public static final String KEY_IMAGEURL = "image_portrait_url";
    public static final String KEY_IMAGEDEL = "is_deleted";
    public static final String KEY_IMAGEID = "id";
    /**
     * Rating table columns. The rating value is bound as a String, and the language column is what
     * getRatingList filters on.
     */
    public static final String KEY_RATINGUN = "user_name";
    public static final String KEY_RATINGBARID = "bar_id";
    public static final String KEY_RATINGDEL = "is_deleted";
    public static final String KEY_RATINGID = "id";
    public static final String KEY_RATINGTITLE = "title";
    public static final String KEY_RATINGCMNT = "comment";
    public static final String KEY_RATINGLANG = "language";
    public static final String KEY_RATING = "rating";
    public static final String KEY_RATINGFBID = "fb_id";
    /**
     * Friends-favorite table columns. Rows are read back by bar id plus myid, or by their own id.
     */
    public static final String KEY_FFAVBARID = "bar_Id";
    public static final String KEY_FFAVDEL = "is_deleted";
    public static final String KEY_FFAVID = "id";
    public static final String KEY_FFAVFBID = "fbid";
    public static final String KEY_FFAVFBNAME = "fbname";
    public static final String KEY_FFAVFNAME = "firstname";
    public static final String KEY_FFAVLNAME = "lastname";
    public static final String KEY_FFAVUN = "username";
    public static final String KEY_FFAVMYID = "myid";
    /**
     * The Facebook id table has a single "id" column, which holds a String, not an int.
     */
    public static final String KEY_FBID = "id";
    /**
     * Favorite (8), InsertedFavorite (9) and DeletedFavorite (10) share one layout: a bar id plus
     * an fid user column, where "-1" stands for no user.
     */
    public static final String KEY_FAVID = "bar_id";
    public static final String KEY_FAVFID = "fid";
    public static final String KEY_IFAVID = "bar_id";
    public static final String KEY_IFAVFID = "fid";
    public static final String KEY_DFAVFID = "fid";
    public static final String KEY_DFAVID = "bar_id";
	/**
	 * FAQ table columns.
	 */
	public static final String KEY_FAQID = "id";
	public static final String KEY_FAQNAME = "faq_name";
	public static final String KEY_FAQANS = "answer";
	public static final String KEY_FAQDEL = "is_deleted";
	/**
	 * Tag for the warning that onUpgrade logs.
	 */
	private static final String TAG = "DBAdapter";
    
    /**
     * SQLiteOpenHelper opens or creates a file with this name in the app's private database
     * directory.
     */
    private static final String DATABASE_NAME = "BeerPrices.db";
    /**
     * Table constants map 1 country, 2 city, 3 bar, 4 image, 5 rating, 6 brand, 7 FAQ, 8 favorite,
     * 9 inserted favorite, 10 deleted favorite, 11 friends favorite and 12 Facebook id.
     */
    private static final String DATABASE_TABLE1 = "BeerBarCountryList";
    private static final String DATABASE_TABLE2 = "BeerBarCityList";
    private static final String DATABASE_TABLE3 = "BarItemList";
    private static final String DATABASE_TABLE4 = "CameraImgList";
    private static final String DATABASE_TABLE5 = "RatingList";
    private static final String DATABASE_TABLE6 = "BrandName";
    private static final String DATABASE_TABLE7 = "FAQItemList";
    private static final String DATABASE_TABLE8 = "Favorite";
    private static final String DATABASE_TABLE9 = "InsertedFavorite";
    private static final String DATABASE_TABLE10 = "DeletedFavorite";
    private static final String DATABASE_TABLE11 = "FriendsFavorite";
    private static final String DATABASE_TABLE12 = "FacebookId";
    /**
     * Version handed to the helper. onUpgrade runs only when this is higher than the version
     * stored in the file.
     */
    private static final int DATABASE_VERSION = 1;
    
    /**
     * Created once in the constructor; it owns the connection that open() and close() manage.
     */
    private DatabaseHelper DBHelper;
    /**
     * Null until open() runs. Every data method calls through it, so any of them called before
     * open() throws a NullPointerException.
     */
    private SQLiteDatabase db;
    
    /**
     * Kept only so the constructor can pass it to the helper.
     */
    private final Context context; 
    
    /**
     * Building the adapter touches no file; the database is opened or created only when open()
     * calls getWritableDatabase.
     */
    public DBAdapter(Context ctx) 
    {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }
    
    /**
     * Helper that ties the file name and version to SQLiteOpenHelper's open, create and upgrade
     * callbacks.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper 
    {
    	/**
    	 * A null CursorFactory makes queries return the platform's default cursor type.
    	 */
    	DatabaseHelper(Context context) 
    	{
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

		/**
		 * Runs when the file has no stored version yet. The body executes nothing, so no table is
		 * created here; every query in this class needs its table to exist in the file already.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) 
        {
        }

		/**
		 * Runs inside the helper's open when the stored version is lower than DATABASE_VERSION.
		 */
		@Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
        {
            // Logged at warning level before the drops, so the loss of cached data shows up in the
            // log.
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // IF EXISTS keeps the upgrade from failing when some of the twelve tables were never
            // present; the drops run in table-number order.
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE1);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE2);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE3);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE4);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE5);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE6);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE7);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE8);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE9);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE10);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE11);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE12);
            // Delegates rebuilding to onCreate, which runs no statements.
            onCreate(db);
        }
    }    
    
    //---opens the database---
    public DBAdapter open() throws SQLException 
    {
        // getWritableDatabase may create the file and run onCreate or onUpgrade the first time. It
        // throws SQLException if the file cannot be opened. Returning this lets a caller write new
        // DBAdapter(ctx).open().
        db = DBHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---    
    public void close() 
    {
        // Closes the connection held by the helper, but db still refers to it, so open() must run
        // again before the next data call.
        DBHelper.close();
    }

    //---turns a value given as a quoted SQL literal into the plain value to bind---
    private static String bindValue(String value)
    {
        // Lets callers pass either a plain value or a value already written as a quoted SQL
        // literal; both bind the same. For example, "'Joe''s'" loses its outer quotes and its
        // doubled quote to become "Joe's". The length check keeps a lone "'" from being cut to
        // nothing.
        if (value != null && value.length() >= 2 && value.startsWith("'") && value.endsWith("'"))
            return value.substring(1, value.length() - 1).replace("''", "'");
        // Values not wrapped in quotes, a single "'" included, are bound exactly as given.
        return value;
    }
    
    //---inserts a country---
    public long insertCountry(int id, String name, String isDeleted) 
    {
        // The id comes from the caller rather than being generated, so the local row keeps the
        // same id that the update and delete methods match on.
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_COUNTRYID, id);
        initialValues.put(KEY_COUNTRYNAME, name);
        initialValues.put(KEY_COUNTRYDEL, isDeleted);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails. A null column
        // hack means an empty ContentValues is not turned into a row.
        return db.insert(DATABASE_TABLE1, null, initialValues);
    }
    
  //---inserts a city---
    public long insertCity(int id, String name, String country, String latitude, String longitude, String isDeleted) 
    {
        // Same pattern as insertCountry, adding the country name and the coordinates as Strings.
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_CITYID, id);
        initialValues.put(KEY_CITYNAME, name);
        initialValues.put(KEY_CITYCOUNTRY, country);
        initialValues.put(KEY_CITYLAT, latitude);
        initialValues.put(KEY_CITYLONG, longitude);
        initialValues.put(KEY_CITYDEL, isDeleted);
        // Returns the row id of the new city, or -1 on failure.
        return db.insert(DATABASE_TABLE2, null, initialValues);
    }
    
    //---insert a bar item into the database---
    public long insertBarItem(String bAR_LU, String bAR_DEL, int bAR_ID, String bAR_NAME, int bAR_TBRAND, 
    		String bAR_CITY, String bAR_COUNTRY, String bAR_ADD, String bAR_PHN, String bAR_EMAIL,
    		String bAR_WEB, String bAR_FBT, String bAR_FBL, String bAR_TWITT, String bAR_TWITL,
    		String bAR_LAT, String bAR_LONG, String bAR_RB, String bAR_RT, String bAR_MOD, String bAR_RFBNAME,
    		float bAR_RAT, String bAR_TRAT, String bAR_SATS, String bAR_SATC, String bAR_SUNS, 
    		String bAR_SUNC, String bAR_MONS, String bAR_MONC, String bAR_TUES, String bAR_TUEC,
    		String bAR_WEDS, String bAR_WEDC, String bAR_THUS, String bAR_THUC, String bAR_FRIS, 
    		String bAR_FRIC, int bAR_SUNEVP,  int bAR_SUNEVP05, String bAR_SUNEVCS, String bAR_SUNEVCB,
    		int bAR_MONEVP,  int bAR_MONEVP05, String bAR_MONEVCS, String bAR_MONEVCB, int bAR_TUEEVP, 
    		int bAR_TUEEVP05, String bAR_TUEEVCS, String bAR_TUEEVCB, int bAR_WEDEVP, int bAR_WEDEVP05,
    		String bAR_WEDEVCS, String bAR_WEDEVCB, int bAR_THUEVP, int bAR_THUEVP05, String bAR_THUEVCS, 
    		String bAR_THUEVCB, int bAR_FRIEVP, int bAR_FRIEVP05, String bAR_FRIEVCS, String bAR_FRIEVCB, 
    		int bAR_SATEVP, int bAR_SATEVP05, String bAR_SATEVCS, String bAR_SATEVCB, int bAR_SUNP, 
    		int bAR_SUNP05, String bAR_SUNCS, String bAR_SUNCB, int bAR_MONP, int bAR_MONP05, 
    		String bAR_MONCS, String bAR_MONCB, int bAR_TUEP, int bAR_TUEP05, String bAR_TUECS, 
    		String bAR_TUECB, int bAR_WEDP, int bAR_WEDP05, String bAR_WEDCS, String bAR_WEDCB, 
    		int bAR_THUP, int bAR_THUP05, String bAR_THUCS, String bAR_THUCB, int bAR_FRIP, int bAR_FRIP05,
    		String bAR_FRICS, String bAR_FRICB, int bAR_SATP, int bAR_SATP05, String bAR_SATCS, String bAR_SATCB) 
    {
        // Each value is keyed by its column name, so the order of the put calls does not matter.
        // Only the parameter order must match what callers pass, which runs Saturday first for the
        // day pairs and Sunday first for the price groups.
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_BARLU, bAR_LU);
        initialValues.put(KEY_BARDEL, bAR_DEL);
        initialValues.put(KEY_BARID, bAR_ID);
        initialValues.put(KEY_BARNAME, bAR_NAME);
        initialValues.put(KEY_BARTBRAND, bAR_TBRAND);
        initialValues.put(KEY_BARCITY, bAR_CITY);
        initialValues.put(KEY_BARCOUNTRY, bAR_COUNTRY);
        initialValues.put(KEY_BARADD, bAR_ADD);
        initialValues.put(KEY_BARPHN, bAR_PHN);
        initialValues.put(KEY_BAREMAIL, bAR_EMAIL);
        initialValues.put(KEY_BARWEB, bAR_WEB);
        initialValues.put(KEY_BARFBT, bAR_FBT);
        initialValues.put(KEY_BARFBL, bAR_FBL);
        initialValues.put(KEY_BARTWITT, bAR_TWITT);
        initialValues.put(KEY_BARTWITL, bAR_TWITL);
        initialValues.put(KEY_BARLAT, bAR_LAT);
        initialValues.put(KEY_BARLONG, bAR_LONG);
        initialValues.put(KEY_BARRB, bAR_RB);
        initialValues.put(KEY_BARRT, bAR_RT);
        initialValues.put(KEY_BARMOD, bAR_MOD);
        initialValues.put(KEY_BARRFBNAME, bAR_RFBNAME);
        // The rating average goes in as a float so that getRatingPubList's DESC sort compares
        // numbers.
        initialValues.put(KEY_BARRAT, bAR_RAT);
        initialValues.put(KEY_BARTRAT, bAR_TRAT);
        initialValues.put(KEY_BARSATS, bAR_SATS);
        initialValues.put(KEY_BARSATC, bAR_SATC);
        initialValues.put(KEY_BARSUNS, bAR_SUNS);
        initialValues.put(KEY_BARSUNC, bAR_SUNC);
        initialValues.put(KEY_BARMONS, bAR_MONS);
        initialValues.put(KEY_BARMONC, bAR_MONC);
        initialValues.put(KEY_BARTUES, bAR_TUES);
        initialValues.put(KEY_BARTUEC, bAR_TUEC);
        initialValues.put(KEY_BARWEDS, bAR_WEDS);
        initialValues.put(KEY_BARWEDC, bAR_WEDC);
        initialValues.put(KEY_BARTHUS, bAR_THUS);
        initialValues.put(KEY_BARTHUC, bAR_THUC);
        initialValues.put(KEY_BARFRIS, bAR_FRIS);
        initialValues.put(KEY_BARFRIC, bAR_FRIC);
		initialValues.put(KEY_BARSUNEVP, bAR_SUNEVP);
		initialValues.put(KEY_BARSUNEVP5, bAR_SUNEVP05);
		initialValues.put(KEY_BARSUNEVCS, bAR_SUNEVCS);
		initialValues.put(KEY_BARSUNEVCB, bAR_SUNEVCB);
		initialValues.put(KEY_BARMONEVP, bAR_MONEVP);
		initialValues.put(KEY_BARMONEVP5, bAR_MONEVP05);
		initialValues.put(KEY_BARMONEVCS, bAR_MONEVCS);
		initialValues.put(KEY_BARMONEVCB, bAR_MONEVCB);
		initialValues.put(KEY_BARTUEEVP, bAR_TUEEVP);
		initialValues.put(KEY_BARTUEEVP5, bAR_TUEEVP05);
		initialValues.put(KEY_BARTUEEVCS, bAR_TUEEVCS);
		initialValues.put(KEY_BARTUEEVCB, bAR_TUEEVCB);
		initialValues.put(KEY_BARWEDEVP, bAR_WEDEVP);
		initialValues.put(KEY_BARWEDEVP5, bAR_WEDEVP05);
		initialValues.put(KEY_BARWEDEVCS, bAR_WEDEVCS);
		initialValues.put(KEY_BARWEDEVCB, bAR_WEDEVCB);
		initialValues.put(KEY_BARTHUEVP, bAR_THUEVP);
		initialValues.put(KEY_BARTHUEVP5, bAR_THUEVP05);
		initialValues.put(KEY_BARTHUEVCS, bAR_THUEVCS);
		initialValues.put(KEY_BARTHUEVCB, bAR_THUEVCB);
		initialValues.put(KEY_BARFRIEVP, bAR_FRIEVP);
		initialValues.put(KEY_BARFRIEVP5, bAR_FRIEVP05);
		initialValues.put(KEY_BARFRIEVCS, bAR_FRIEVCS);
		initialValues.put(KEY_BARFRIEVCB, bAR_FRIEVCB);
		initialValues.put(KEY_BARSATEVP, bAR_SATEVP);
		initialValues.put(KEY_BARSATEVP5, bAR_SATEVP05);
		initialValues.put(KEY_BARSATEVCS, bAR_SATEVCS);
		initialValues.put(KEY_BARSATEVCB, bAR_SATEVCB);
		initialValues.put(KEY_BARSUNP, bAR_SUNP);
		initialValues.put(KEY_BARSUNP5, bAR_SUNP05);
		initialValues.put(KEY_BARSUNCS, bAR_SUNCS);
		initialValues.put(KEY_BARSUNCB, bAR_SUNCB);
		initialValues.put(KEY_BARMONP, bAR_MONP);
		initialValues.put(KEY_BARMONP5, bAR_MONP05);
		initialValues.put(KEY_BARMONCS, bAR_MONCS);
		initialValues.put(KEY_BARMONCB, bAR_MONCB);
		initialValues.put(KEY_BARTUEP, bAR_TUEP);
		initialValues.put(KEY_BARTUEP5, bAR_TUEP05);
		initialValues.put(KEY_BARTUECS, bAR_TUECS);
		initialValues.put(KEY_BARTUECB, bAR_TUECB);
		initialValues.put(KEY_BARWEDP, bAR_WEDP);
		initialValues.put(KEY_BARWEDP5, bAR_WEDP05);
		initialValues.put(KEY_BARWEDCS, bAR_WEDCS);
		initialValues.put(KEY_BARWEDCB, bAR_WEDCB);
		initialValues.put(KEY_BARTHUP, bAR_THUP);
		initialValues.put(KEY_BARTHUP5, bAR_THUP05);
		initialValues.put(KEY_BARTHUCS, bAR_THUCS);
		initialValues.put(KEY_BARTHUCB, bAR_THUCB);
		initialValues.put(KEY_BARFRIP, bAR_FRIP);
		initialValues.put(KEY_BARFRIP5, bAR_FRIP05);
		initialValues.put(KEY_BARFRICS, bAR_FRICS);
		initialValues.put(KEY_BARFRICB, bAR_FRICB);
		initialValues.put(KEY_BARSATP, bAR_SATP);
		initialValues.put(KEY_BARSATP5, bAR_SATP05);
		initialValues.put(KEY_BARSATCS, bAR_SATCS);
		initialValues.put(KEY_BARSATCB, bAR_SATCB);
        // Returns the row id of the new bar, or -1 if the insert failed.
        return db.insert(DATABASE_TABLE3, null, initialValues);
    }
    
    //---inserts an image---
    public long insertImage(int id, int barid, String image, String url, String isDeleted) 
    {
        // The bar id links the image to a bar row; getImageList reads images back by it.
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_IMAGEID, id);
        initialValues.put(KEY_IMAGEBARID, barid);
        initialValues.put(KEY_IMAGENAME, image);
        initialValues.put(KEY_IMAGEURL, url);
        initialValues.put(KEY_IMAGEDEL, isDeleted);
        // Returns the new row id, or -1 on failure.
        return db.insert(DATABASE_TABLE4, null, initialValues);
    }
    
    //---inserts a rating---
    public long insertRatingList(int id, String fbid, int barid, String title, String comment, String language, String rating, String username, String isDeleted) 
    {
        // fbid and barid together are what CheckRatingList looks for, and barid plus language is
        // what getRatingList reads.
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_RATINGID, id);
        initialValues.put(KEY_RATINGFBID, fbid);
        initialValues.put(KEY_RATINGBARID, barid);
        initialValues.put(KEY_RATINGTITLE, title);
        initialValues.put(KEY_RATINGCMNT, comment);
        initialValues.put(KEY_RATINGLANG, language);
        initialValues.put(KEY_RATING, rating);
        initialValues.put(KEY_RATINGUN, username);
        initialValues.put(KEY_RATINGDEL, isDeleted);
        // Returns the new row id, or -1 on failure.
        return db.insert(DATABASE_TABLE5, null, initialValues);
    }
    
  //---inserts a brand---
    public long insertBrand(int id, String name, String country, String isDeleted) 
    {
        // Brand rows are keyed by the caller's id, like countries and cities.
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_BRANDID, id);
        initialValues.put(KEY_BRANDNAME, name);
        initialValues.put(KEY_BRANDCOUNTRY, country);
        initialValues.put(KEY_BRANDDEL, isDeleted);
        return db.insert(DATABASE_TABLE6, null, initialValues);
    }
    
  //---inserts a FAQ entry---
    public long insertFAQ(int id, String faq, String answer, String isDeleted) 
    {
        // Question text goes in faq_name and the answer in answer; getAllFAQName and getFAQAns
        // read them apart.
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_FAQID, id);
        initialValues.put(KEY_FAQNAME, faq);
        initialValues.put(KEY_FAQANS, answer);
        initialValues.put(KEY_FAQDEL, isDeleted);
        return db.insert(DATABASE_TABLE7, null, initialValues);
    }
    //---inserts a favorite; an empty user id is stored as "-1"---
    public long insertFavorite(int id, String fid) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_FAVID, id);
        // Mapping both null and "" to "-1" means a favorite saved before any user id is known can
        // still be found by the "-1" queries and later reassigned by updateFavorite.
        if(fid == null || fid.equals(""))
        	initialValues.put(KEY_FAVFID, "-1");
        else
        	initialValues.put(KEY_FAVFID, fid);
        return db.insert(DATABASE_TABLE8, null, initialValues);
    }
    //---records an added favorite; an empty user id is stored as "-1"---
    public long addInsertedFavorite(int id, String fid) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_IFAVID, id);
        // Same "-1" rule as insertFavorite, so getAllInsertedFavorite and updateInsertedFavorite
        // can find rows stored with no user.
        if(fid == null || fid.equals(""))
        	initialValues.put(KEY_IFAVFID, "-1");
        else
        	initialValues.put(KEY_IFAVFID, fid);
        return db.insert(DATABASE_TABLE9, null, initialValues);
    }
    //---records a removed favorite; an empty user id is stored as "-1"---
    public long addDeletedFavorite(int id, String fid) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_DFAVID, id);
        // Same "-1" rule, applied to the deleted-favorite table.
        if(fid == null || fid.equals(""))
        	initialValues.put(KEY_DFAVFID, "-1");
        else
        	initialValues.put(KEY_DFAVFID, fid);
        return db.insert(DATABASE_TABLE10, null, initialValues);
    }
    
  //---inserts a friend's favorite---
    public long insertFriendsFavorite(int id, int barid, String fbid, String firstname, String lastname, String fbname, String username, String isDeleted, String myid) 
    {
        // myid is the column that getFriendFavList and getFavoriteNumber filter on.
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_FFAVID, id);
        initialValues.put(KEY_FFAVBARID, barid);
        initialValues.put(KEY_FFAVFBID, fbid);
        initialValues.put(KEY_FFAVFNAME, firstname);
        initialValues.put(KEY_FFAVLNAME, lastname);
        initialValues.put(KEY_FFAVFBNAME, fbname);
        initialValues.put(KEY_FFAVUN, username);
        initialValues.put(KEY_FFAVDEL, isDeleted);
        initialValues.put(KEY_FFAVMYID, myid);
        return db.insert(DATABASE_TABLE11, null, initialValues);
    }
    
  //---inserts a Facebook id---
    public long insertFBID(String fbid) 
    {
        ContentValues initialValues = new ContentValues();
        // Only the id column is written; CheckFBID and deleteFBID match on it as a String.
        initialValues.put(KEY_FBID, fbid);
        return db.insert(DATABASE_TABLE12, null, initialValues);
    }
    
    //---deletes a country---
    public boolean deleteCountry(int rowId) 
    {
        // delete returns the number of rows removed, so the result is true when at least one row
        // had this id and false when none did.
        return db.delete(DATABASE_TABLE1, KEY_COUNTRYID + 
        		"=" + rowId, null) > 0;
    }
    
    
    //---deletes a city---
    public boolean deleteCity(int rowId) 
    {
        // Same id match as deleteCountry, against the city table.
        return db.delete(DATABASE_TABLE2, KEY_CITYID + 
        		"=" + rowId, null) > 0;
    }
    
    //---deletes a bar item---
    public boolean deleteBarItem(int rowId) 
    {
        // Removes the bar row only; images, ratings and favorites that carry its id are left in
        // their tables.
        return db.delete(DATABASE_TABLE3, KEY_BARID + 
        		"=" + rowId, null) > 0;
    }
    
  //---deletes an image---
    public boolean deleteImage(int rowId) 
    {
        return db.delete(DATABASE_TABLE4, KEY_IMAGEID + 
        		"=" + rowId, null) > 0;
    }
    
  //---deletes a rating---
    public boolean deleteRatingList(int rowId) 
    {
        return db.delete(DATABASE_TABLE5, KEY_RATINGID + 
        		"=" + rowId, null) > 0;
    }
    
  //---deletes a brand---
    public boolean deleteBrand(int rowId) 
    {
        return db.delete(DATABASE_TABLE6, KEY_BRANDID + 
        		"=" + rowId, null) > 0;
    }
    
  //---deletes a FAQ entry---
    public boolean deleteFAQ(int rowId) 
    {
        return db.delete(DATABASE_TABLE7, KEY_FAQID + 
        		"=" + rowId, null) > 0;
    }
    //---deletes a favorite---
    public boolean deleteFavorite(int rowId, String fid) 
    {
    	// Applies the same "-1" rule as insertFavorite, so a call with no user id removes exactly
    	// the rows that were stored with no user.
    	if(fid == null || fid.equals(""))
    		fid = "-1";
        // The bar id is concatenated as an int, while fid goes through bindValue as a bound
        // argument. For example, fid "'42'" and fid "42" both match a row stored as "42". The
        // result is true only if a row matched both conditions.
        return db.delete(DATABASE_TABLE8, KEY_FAVID + 
        		"=" + rowId + " AND " + KEY_FAVFID + "=?", new String[] { bindValue(fid) }) > 0;
    }
    //---removes an added-favorite record---
    public boolean removeInsertedFavorite(int rowId, String fid) 
    {
    	// Same "-1" rule and two-part match as deleteFavorite, on the inserted-favorite table.
    	if(fid == null || fid.equals(""))
    		fid = "-1";
        return db.delete(DATABASE_TABLE9, KEY_IFAVID + 
        		"=" + rowId + " AND " + KEY_IFAVFID + "=?", new String[] { bindValue(fid) }) > 0;
    }
    //---removes a removed-favorite record---
    public boolean removeDeletedFavorite(int rowId, String fid) 
    {
    	// Same "-1" rule and two-part match, on the deleted-favorite table.
    	if(fid == null || fid.equals(""))
    		fid = "-1";
        return db.delete(DATABASE_TABLE10, KEY_DFAVID + 
        		"=" + rowId + " AND " + KEY_DFAVFID + "=?", new String[] { bindValue(fid) }) > 0;
    }
    
  //---deletes a friend's favorite---
    public boolean deleteFriendsFavorite(int rowId) 
    {
        // Matches on the friends-favorite row's own id, not on bar or user.
        return db.delete(DATABASE_TABLE11, KEY_FFAVID + 
        		"=" + rowId, null) > 0;
    }
    
  //---deletes a Facebook id---
    public boolean deleteFBID(String rowId) 
    {
        // The id column of this table holds Strings, so the value is bound rather than
        // concatenated.
        return db.delete(DATABASE_TABLE12, KEY_FBID + 
        		"=?", new String[] { bindValue(rowId) }) > 0;
    }
    
  //---updates a country---
    public boolean updateCountry(int id, String name, String isDeleted) 
    {
        // The id is written back as well, but because the where clause matches that same id the
        // column keeps its value.
        ContentValues args = new ContentValues();
        args.put(KEY_COUNTRYID, id);
        args.put(KEY_COUNTRYNAME, name);
        args.put(KEY_COUNTRYDEL, isDeleted);
        // The result is false when no row has this id; update never inserts a missing row.
        return db.update(DATABASE_TABLE1, args, 
                         KEY_COUNTRYID + "=" + id, null) > 0;
    }
    
  //---updates a city---
    public boolean updateCity(int id, String name, String country, String latitude, String longitude, String isDeleted) 
    {
        // Same rewrite-every-column pattern as updateCountry, for the city table.
        ContentValues args = new ContentValues();
        args.put(KEY_CITYID, id);
        args.put(KEY_CITYNAME, name);
        args.put(KEY_CITYCOUNTRY, country);
        args.put(KEY_CITYLAT, latitude);
        args.put(KEY_CITYLONG, longitude);
        args.put(KEY_CITYDEL, isDeleted);
        return db.update(DATABASE_TABLE2, args, 
                         KEY_CITYID + "=" + id, null) > 0;
    }
    
    //---updates a bar item---
        public boolean updateBarItem(String bAR_LU, String bAR_DEL, int bAR_ID, String bAR_NAME, int bAR_TBRAND, 
        		String bAR_CITY, String bAR_COUNTRY, String bAR_ADD, String bAR_PHN, String bAR_EMAIL,
        		String bAR_WEB, String bAR_FBT, String bAR_FBL, String bAR_TWITT, String bAR_TWITL,
        		String bAR_LAT, String bAR_LONG, String bAR_RB, String bAR_RT, String bAR_MOD, String bAR_RFBNAME,
        		float bAR_RAT, String bAR_TRAT, String bAR_SATS, String bAR_SATC, String bAR_SUNS, 
        		String bAR_SUNC, String bAR_MONS, String bAR_MONC, String bAR_TUES, String bAR_TUEC,
        		String bAR_WEDS, String bAR_WEDC, String bAR_THUS, String bAR_THUC, String bAR_FRIS, 
        		String bAR_FRIC, int bAR_SUNEVP,  int bAR_SUNEVP05, String bAR_SUNEVCS, String bAR_SUNEVCB,
        		int bAR_MONEVP,  int bAR_MONEVP05, String bAR_MONEVCS, String bAR_MONEVCB, int bAR_TUEEVP, 
        		int bAR_TUEEVP05, String bAR_TUEEVCS, String bAR_TUEEVCB, int bAR_WEDEVP, int bAR_WEDEVP05,
        		String bAR_WEDEVCS, String bAR_WEDEVCB, int bAR_THUEVP, int bAR_THUEVP05, String bAR_THUEVCS, 
        		String bAR_THUEVCB, int bAR_FRIEVP, int bAR_FRIEVP05, String bAR_FRIEVCS, String bAR_FRIEVCB, 
        		int bAR_SATEVP, int bAR_SATEVP05, String bAR_SATEVCS, String bAR_SATEVCB, int bAR_SUNP, 
        		int bAR_SUNP05, String bAR_SUNCS, String bAR_SUNCB, int bAR_MONP, int bAR_MONP05, 
        		String bAR_MONCS, String bAR_MONCB, int bAR_TUEP, int bAR_TUEP05, String bAR_TUECS, 
        		String bAR_TUECB, int bAR_WEDP, int bAR_WEDP05, String bAR_WEDCS, String bAR_WEDCB, 
        		int bAR_THUP, int bAR_THUP05, String bAR_THUCS, String bAR_THUCB, int bAR_FRIP, int bAR_FRIP05,
        		String bAR_FRICS, String bAR_FRICB, int bAR_SATP, int bAR_SATP05, String bAR_SATCS, String bAR_SATCB) 
        {
            // Writes the same full column set as insertBarItem, so a caller has to pass every
            // value, not only the changed ones.
            ContentValues initialValues = new ContentValues();
            initialValues.put(KEY_BARLU, bAR_LU);
            initialValues.put(KEY_BARDEL, bAR_DEL);
            initialValues.put(KEY_BARID, bAR_ID);
            initialValues.put(KEY_BARNAME, bAR_NAME);
            initialValues.put(KEY_BARTBRAND, bAR_TBRAND);
            initialValues.put(KEY_BARCITY, bAR_CITY);
            initialValues.put(KEY_BARCOUNTRY, bAR_COUNTRY);
            initialValues.put(KEY_BARADD, bAR_ADD);
            initialValues.put(KEY_BARPHN, bAR_PHN);
            initialValues.put(KEY_BAREMAIL, bAR_EMAIL);
            initialValues.put(KEY_BARWEB, bAR_WEB);
            initialValues.put(KEY_BARFBT, bAR_FBT);
            initialValues.put(KEY_BARFBL, bAR_FBL);
            initialValues.put(KEY_BARTWITT, bAR_TWITT);
            initialValues.put(KEY_BARTWITL, bAR_TWITL);
            initialValues.put(KEY_BARLAT, bAR_LAT);
            initialValues.put(KEY_BARLONG, bAR_LONG);
            initialValues.put(KEY_BARRB, bAR_RB);
            initialValues.put(KEY_BARRT, bAR_RT);
            initialValues.put(KEY_BARMOD, bAR_MOD);
            initialValues.put(KEY_BARRFBNAME, bAR_RFBNAME);
            initialValues.put(KEY_BARRAT, bAR_RAT);
            initialValues.put(KEY_BARTRAT, bAR_TRAT);
            initialValues.put(KEY_BARSATS, bAR_SATS);
            initialValues.put(KEY_BARSATC, bAR_SATC);
            initialValues.put(KEY_BARSUNS, bAR_SUNS);
            initialValues.put(KEY_BARSUNC, bAR_SUNC);
            initialValues.put(KEY_BARMONS, bAR_MONS);
            initialValues.put(KEY_BARMONC, bAR_MONC);
            initialValues.put(KEY_BARTUES, bAR_TUES);
            initialValues.put(KEY_BARTUEC, bAR_TUEC);
            initialValues.put(KEY_BARWEDS, bAR_WEDS);
            initialValues.put(KEY_BARWEDC, bAR_WEDC);
            initialValues.put(KEY_BARTHUS, bAR_THUS);
            initialValues.put(KEY_BARTHUC, bAR_THUC);
            initialValues.put(KEY_BARFRIS, bAR_FRIS);
            initialValues.put(KEY_BARFRIC, bAR_FRIC);
    		initialValues.put(KEY_BARSUNEVP, bAR_SUNEVP);
    		initialValues.put(KEY_BARSUNEVP5, bAR_SUNEVP05);
    		initialValues.put(KEY_BARSUNEVCS, bAR_SUNEVCS);
    		initialValues.put(KEY_BARSUNEVCB, bAR_SUNEVCB);
    		initialValues.put(KEY_BARMONEVP, bAR_MONEVP);
    		initialValues.put(KEY_BARMONEVP5, bAR_MONEVP05);
    		initialValues.put(KEY_BARMONEVCS, bAR_MONEVCS);
    		initialValues.put(KEY_BARMONEVCB, bAR_MONEVCB);
    		initialValues.put(KEY_BARTUEEVP, bAR_TUEEVP);
    		initialValues.put(KEY_BARTUEEVP5, bAR_TUEEVP05);
    		initialValues.put(KEY_BARTUEEVCS, bAR_TUEEVCS);
    		initialValues.put(KEY_BARTUEEVCB, bAR_TUEEVCB);
    		initialValues.put(KEY_BARWEDEVP, bAR_WEDEVP);
    		initialValues.put(KEY_BARWEDEVP5, bAR_WEDEVP05);
    		initialValues.put(KEY_BARWEDEVCS, bAR_WEDEVCS);
    		initialValues.put(KEY_BARWEDEVCB, bAR_WEDEVCB);
    		initialValues.put(KEY_BARTHUEVP, bAR_THUEVP);
    		initialValues.put(KEY_BARTHUEVP5, bAR_THUEVP05);
    		initialValues.put(KEY_BARTHUEVCS, bAR_THUEVCS);
    		initialValues.put(KEY_BARTHUEVCB, bAR_THUEVCB);
    		initialValues.put(KEY_BARFRIEVP, bAR_FRIEVP);
    		initialValues.put(KEY_BARFRIEVP5, bAR_FRIEVP05);
    		initialValues.put(KEY_BARFRIEVCS, bAR_FRIEVCS);
    		initialValues.put(KEY_BARFRIEVCB, bAR_FRIEVCB);
    		initialValues.put(KEY_BARSATEVP, bAR_SATEVP);
    		initialValues.put(KEY_BARSATEVP5, bAR_SATEVP05);
    		initialValues.put(KEY_BARSATEVCS, bAR_SATEVCS);
    		initialValues.put(KEY_BARSATEVCB, bAR_SATEVCB);
    		initialValues.put(KEY_BARSUNP, bAR_SUNP);
    		initialValues.put(KEY_BARSUNP5, bAR_SUNP05);
    		initialValues.put(KEY_BARSUNCS, bAR_SUNCS);
    		initialValues.put(KEY_BARSUNCB, bAR_SUNCB);
    		initialValues.put(KEY_BARMONP, bAR_MONP);
    		initialValues.put(KEY_BARMONP5, bAR_MONP05);
    		initialValues.put(KEY_BARMONCS, bAR_MONCS);
    		initialValues.put(KEY_BARMONCB, bAR_MONCB);
    		initialValues.put(KEY_BARTUEP, bAR_TUEP);
    		initialValues.put(KEY_BARTUEP5, bAR_TUEP05);
    		initialValues.put(KEY_BARTUECS, bAR_TUECS);
    		initialValues.put(KEY_BARTUECB, bAR_TUECB);
    		initialValues.put(KEY_BARWEDP, bAR_WEDP);
    		initialValues.put(KEY_BARWEDP5, bAR_WEDP05);
    		initialValues.put(KEY_BARWEDCS, bAR_WEDCS);
    		initialValues.put(KEY_BARWEDCB, bAR_WEDCB);
    		initialValues.put(KEY_BARTHUP, bAR_THUP);
    		initialValues.put(KEY_BARTHUP5, bAR_THUP05);
    		initialValues.put(KEY_BARTHUCS, bAR_THUCS);
    		initialValues.put(KEY_BARTHUCB, bAR_THUCB);
    		initialValues.put(KEY_BARFRIP, bAR_FRIP);
    		initialValues.put(KEY_BARFRIP5, bAR_FRIP05);
    		initialValues.put(KEY_BARFRICS, bAR_FRICS);
    		initialValues.put(KEY_BARFRICB, bAR_FRICB);
    		initialValues.put(KEY_BARSATP, bAR_SATP);
    		initialValues.put(KEY_BARSATP5, bAR_SATP05);
    		initialValues.put(KEY_BARSATCS, bAR_SATCS);
    		initialValues.put(KEY_BARSATCB, bAR_SATCB);
            // Matches on the bar id passed in, which is also written into the id column, leaving
            // it unchanged.
            return db.update(DATABASE_TABLE3, initialValues, 
            		KEY_BARID + "=" + bAR_ID, null) > 0;
        }
    
  //---updates an image---
    public boolean updateImage(int id, int barid, String image, String url, String isDeleted) 
    {
        // Rewrites every image column for the row with this id; the result is false when none
        // exists.
        ContentValues args = new ContentValues();
        args.put(KEY_IMAGEID, id);
        args.put(KEY_IMAGEBARID, barid);
        args.put(KEY_IMAGENAME, image);
        args.put(KEY_IMAGEURL, url);
        args.put(KEY_IMAGEDEL, isDeleted);
        return db.update(DATABASE_TABLE4, args, 
                         KEY_IMAGEID + "=" + id, null) > 0;
    }
    
  //---updates a rating---
    public boolean updateRatingList(int id, String fbid, int barid, String title, String comment, String language, String rating, String username, String isDeleted) 
    {
        // All nine rating columns are rewritten from the arguments, and the id is written back
        // onto itself.
        ContentValues args = new ContentValues();
        args.put(KEY_RATINGID, id);
        args.put(KEY_RATINGFBID, fbid);
        args.put(KEY_RATINGBARID, barid);
        args.put(KEY_RATINGTITLE, title);
        args.put(KEY_RATINGCMNT, comment);
        args.put(KEY_RATINGLANG, language);
        args.put(KEY_RATING, rating);
        args.put(KEY_RATINGUN, username);
        args.put(KEY_RATINGDEL, isDeleted);
        // The match is on the rating's id. The method returns true if at least one row changed.
        return db.update(DATABASE_TABLE5, args, 
        		KEY_RATINGID + "=" + id, null) > 0;
    }
    
  //---updates a brand---
    public boolean updateBrand(int id, String name, String country, String isDeleted) 
    {
        // Rewrites every brand column for this id; the result is false when none exists.
        ContentValues args = new ContentValues();
        args.put(KEY_BRANDID, id);
        args.put(KEY_BRANDNAME, name);
        args.put(KEY_BRANDCOUNTRY, country);
        args.put(KEY_BRANDDEL, isDeleted);
        return db.update(DATABASE_TABLE6, args, 
                         KEY_BRANDID + "=" + id, null) > 0;
    }
    
  //---updates a FAQ entry---
    public boolean updateFAQ(int id, String faq, String answer, String isDeleted) 
    {
        // Rewrites question, answer and deleted flag for this FAQ id.
        ContentValues args = new ContentValues();
        args.put(KEY_FAQID, id);
        args.put(KEY_FAQNAME, faq);
        args.put(KEY_FAQANS, answer);
        args.put(KEY_FAQDEL, isDeleted);
        return db.update(DATABASE_TABLE7, args, 
                         KEY_FAQID + "=" + id, null) > 0;
    }
    
  //---assigns the user id to favorites stored without one---
    public boolean updateFavorite(String fid) 
    {
        // Every favorite row whose fid is '-1' takes the given id, whatever its bar. For example,
        // rows (5,'-1') and (7,'-1') with fid "42" both become fid "42" and the method returns
        // true; with no '-1' rows it returns false.
        ContentValues args = new ContentValues();
        args.put(KEY_FAVFID, fid);
        // The sentinel is written as a literal here, because it is the fixed value the insert
        // methods store when no user id is given.
        boolean changed = db.update(DATABASE_TABLE8, args, 
                         KEY_FAVFID + "='-1'", null) > 0;
        // The boolean result is logged at verbose level under its own tag before it is returned.
        Log.v("Fav Return", ""+changed);
        return changed;
    }
    
  //---assigns the user id to added-favorite records stored without one---
    public boolean updateInsertedFavorite(String fid) 
    {
        // Same reassignment as updateFavorite, for the inserted-favorite table.
        ContentValues args = new ContentValues();
        args.put(KEY_IFAVFID, fid);
        boolean changed = db.update(DATABASE_TABLE9, args, 
                         KEY_IFAVFID + "='-1'", null) > 0;
        Log.v("IFav Return", ""+changed);
        return changed;
    }
    
  //---assigns the user id to removed-favorite records stored without one---
    public boolean updateDeletedFavorite(String fid) 
    {
        // Same reassignment as updateFavorite, for the deleted-favorite table.
        ContentValues args = new ContentValues();
        args.put(KEY_DFAVFID, fid);
        boolean changed = db.update(DATABASE_TABLE10, args, 
                         KEY_DFAVFID + "='-1'", null) > 0;
        Log.v("DFav Return", ""+changed);
        return changed;
    }
    
  //---updates a friend's favorite---
    public boolean updateFriendsFavorite(int id, int barid, String fbid, String firstname, String lastname, String fbname, String username, String isDeleted, String myid) 
    {
        // Rewrites all nine friends-favorite columns, myid included, for the row with this id.
        ContentValues args = new ContentValues();
        args.put(KEY_FFAVID, id);
        args.put(KEY_FFAVBARID, barid);
        args.put(KEY_FFAVFBID, fbid);
        args.put(KEY_FFAVFNAME, firstname);
        args.put(KEY_FFAVLNAME, lastname);
        args.put(KEY_FFAVFBNAME, fbname);
        args.put(KEY_FFAVUN, username);
        args.put(KEY_FFAVDEL, isDeleted);
        args.put(KEY_FFAVMYID, myid);
        // The result is false when no friends-favorite row has this id.
        return db.update(DATABASE_TABLE11, args, 
                         KEY_FFAVID + "=" + id, null) > 0;
    }
    
    
//---retrieves all countries---
    public Cursor getAllCountry() 
    {
        // Only the id and name are selected, sorted by id ascending, so column 0 is the id and
        // column 1 is the name.
        Cursor mCursor = db.query(DATABASE_TABLE1, new String[] {
        		KEY_COUNTRYID, 
        		KEY_COUNTRYNAME
        		},  
                null, 
                null, 
                null, 
                null, 
                KEY_COUNTRYID + " ASC");
        // moveToFirst puts the cursor on row 0 so callers can read without moving it first; on an
        // empty result there is no current row, so callers check getCount() before reading.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---retrieves the cities of a country---
    public Cursor getCity(String country) 
    {
        // The country name is bound through bindValue; the result has the city id at index 0 and
        // the name at index 1, in no set order.
        Cursor mCursor = db.query(DATABASE_TABLE2, new String[] {
        		KEY_CITYID, 
        		KEY_CITYNAME
        		},  
                KEY_CITYCOUNTRY + "=?", 
                new String[] { bindValue(country) }, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    //---retrieves the bars of a city without a 0.5 price today---
    public Cursor getPricePubListZero(String s) 
    {
	    // Calendar.getInstance() uses the device's default time zone, so the day, and with it the
	    // price column, follows the local clock.
	    Calendar c = Calendar.getInstance(); 
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        String currentDay;
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. On a Wednesday, for
        // example, the value is 4 and the query reads Wednesday_price_05.
        switch(dayOfWeek){
        case 1 : 
        	currentDay = KEY_BARSUNP5;
        	break;
        case 2 : 
        	currentDay = KEY_BARMONP5;
        	break;
        case 3 :
        	currentDay = KEY_BARTUEP5;
        	break;
        case 4 : 
        	currentDay = KEY_BARWEDP5;
        	break;
        case 5 : 
        	currentDay = KEY_BARTHUP5;
        	break;
        case 6 : 
        	currentDay = KEY_BARFRIP5;
        	break;
        // Only 7, Saturday, reaches the default, since 1 through 6 are handled above.
        default :
        	currentDay = KEY_BARSATP5;
        	break;
        }
    	// The chosen day column is selected as the fifth column, at index 4, so callers read
    	// today's value there whatever the day.
    	Cursor mCursor = db.query(DATABASE_TABLE3, new String[] {
        		KEY_BARID, 
        		KEY_BARNAME,
        		KEY_BARRAT,
        		KEY_BARTRAT,
        		currentDay
        		},  
                KEY_BARCITY + "=? AND " + currentDay + "=0", 
                new String[] { bindValue(s) }, 
                null, 
                null, 
                currentDay + " ASC");
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    //---retrieves the bars of a city with a 0.5 price today, cheapest first---
    public Cursor getPricePubList(String s) 
    {
	    // Same day-to-column mapping as getPricePubListZero; a change to one switch has to be made
	    // in the other and in getFavBarItemList as well.
	    Calendar c = Calendar.getInstance(); 
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        String currentDay;
        switch(dayOfWeek){
        case 1 : 
        	currentDay = KEY_BARSUNP5;
        	break;
        case 2 : 
        	currentDay = KEY_BARMONP5;
        	break;
        case 3 :
        	currentDay = KEY_BARTUEP5;
        	break;
        case 4 : 
        	currentDay = KEY_BARWEDP5;
        	break;
        case 5 : 
        	currentDay = KEY_BARTHUP5;
        	break;
        case 6 : 
        	currentDay = KEY_BARFRIP5;
        	break;
        default :
        	currentDay = KEY_BARSATP5;
        	break;
        }
    	// Keeps bars of the city whose price for today is not 0 and sorts them ascending, so
    	// today's prices of 60, 45 and 52 come out as 45, 52, 60. Together with
    	// getPricePubListZero it covers every bar of the city with a price.
    	Cursor mCursor = db.query(DATABASE_TABLE3, new String[] {
        		KEY_BARID, 
        		KEY_BARNAME,
        		KEY_BARRAT,
        		KEY_BARTRAT,
        		currentDay
        		},  
                KEY_BARCITY + "=? AND " + currentDay + "<>0", 
                new String[] { bindValue(s) }, 
                null, 
                null, 
                currentDay + " ASC");
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
  //---retrieves the bars of a city with brands, largest selection first---
    public Cursor getSelectionPubList(String s) 
    {
    	// Bars of the city with a non-zero total_brand, most brands first: totals of 3, 12 and 7
    	// come out as 12, 7, 3.
    	Cursor mCursor = db.query(DATABASE_TABLE3, new String[] {
        		KEY_BARID, 
        		KEY_BARNAME,
        		KEY_BARRAT,
        		KEY_BARTRAT,
        		KEY_BARTBRAND
        		},  
                KEY_BARCITY + "=? AND " + KEY_BARTBRAND + "<>0" , 
                new String[] { bindValue(s) }, 
                null, 
                null, 
                KEY_BARTBRAND + " DESC");
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
  //---retrieves the bars of a city without brands---
    public Cursor getSelectionPubListZero(String s) 
    {
    	// The counterpart with total_brand equal to 0; the DESC sort has nothing to tell these
    	// rows apart.
    	Cursor mCursor = db.query(DATABASE_TABLE3, new String[] {
        		KEY_BARID, 
        		KEY_BARNAME,
        		KEY_BARRAT,
        		KEY_BARTRAT,
        		KEY_BARTBRAND
        		},  
                KEY_BARCITY + "=? AND " + KEY_BARTBRAND + "=0", 
                new String[] { bindValue(s) }, 
                null, 
                null, 
                KEY_BARTBRAND + " DESC");
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---retrieves the rated bars of a city, best first---
    public Cursor getRatingPubList(String s) 
    {
    	// Bars of the city with a non-zero rating, highest first. The float stored by
    	// insertBarItem sorts as a number, so 4.5 comes before 3.75.
    	Cursor mCursor = db.query(DATABASE_TABLE3, new String[] {
        		KEY_BARID, 
        		KEY_BARNAME,
        		KEY_BARRAT,
        		KEY_BARTRAT
        		},  
                KEY_BARCITY + "=? AND " + KEY_BARRAT + " <> 0", 
                new String[] { bindValue(s) }, 
                null, 
                null, 
                KEY_BARRAT + " DESC");
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
  //---retrieves the unrated bars of a city---
    public Cursor getRatingPubListZero(String s) 
    {
    	// The counterpart for bars whose rating equals 0, so the two lists between them hold every
    	// bar of the city.
    	Cursor mCursor = db.query(DATABASE_TABLE3, new String[] {
        		KEY_BARID, 
        		KEY_BARNAME,
        		KEY_BARRAT,
        		KEY_BARTRAT
        		},  
                KEY_BARCITY + "=? AND " + KEY_BARRAT + " = 0", 
                new String[] { bindValue(s) }, 
                null, 
                null, 
                KEY_BARRAT + " DESC");
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
  //---retrieves the details of a bar---
    public Cursor getInformation(int s) 
    {
    	// Reading is by index in this array: 0 city, 1 name, 2 address, 3 to 16 the day pairs from
    	// Sunday, 17 to 44 the price groups from Sunday, 45 to 72 the "_ev_" groups, then 73 to 80
    	// from modifier to longitude. Here each group runs price, _05, brand, size; getBarItem
    	// puts size before brand.
    	Cursor mCursor = db.query(DATABASE_TABLE3, new String[] {
        		KEY_BARCITY, 
        		KEY_BARNAME,
        		KEY_BARADD,
        		KEY_BARSUNS,
        		KEY_BARSUNC,
        		KEY_BARMONS,
        		KEY_BARMONC,
        		KEY_BARTUES,
        		KEY_BARTUEC,
        		KEY_BARWEDS,
        		KEY_BARWEDC,
        		KEY_BARTHUS,
        		KEY_BARTHUC,
        		KEY_BARFRIS,
        		KEY_BARFRIC,
        		KEY_BARSATS,
        		KEY_BARSATC,
        		KEY_BARSUNP,
        		KEY_BARSUNP5,
        		KEY_BARSUNCB,
        		KEY_BARSUNCS,
        		KEY_BARMONP,
        		KEY_BARMONP5,
        		KEY_BARMONCB,
        		KEY_BARMONCS,
        		KEY_BARTUEP,
        		KEY_BARTUEP5,
        		KEY_BARTUECB,
        		KEY_BARTUECS,
        		KEY_BARWEDP,
        		KEY_BARWEDP5,
        		KEY_BARWEDCB,
        		KEY_BARWEDCS,
        		KEY_BARTHUP,
        		KEY_BARTHUP5,
        		KEY_BARTHUCB,
        		KEY_BARTHUCS,
        		KEY_BARFRIP,
        		KEY_BARFRIP5,
        		KEY_BARFRICB,
        		KEY_BARFRICS,
        		KEY_BARSATP,
        		KEY_BARSATP5,
        		KEY_BARSATCB,
        		KEY_BARSATCS,
        		KEY_BARSUNEVP,
        		KEY_BARSUNEVP5,
        		KEY_BARSUNEVCB,
        		KEY_BARSUNEVCS,
        		KEY_BARMONEVP,
        		KEY_BARMONEVP5,
        		KEY_BARMONEVCB,
        		KEY_BARMONEVCS,
        		KEY_BARTUEEVP,
        		KEY_BARTUEEVP5,
        		KEY_BARTUEEVCB,
        		KEY_BARTUEEVCS,
        		KEY_BARWEDEVP,
        		KEY_BARWEDEVP5,
        		KEY_BARWEDEVCB,
        		KEY_BARWEDEVCS,
        		KEY_BARTHUEVP,
				KEY_BARTHUEVP5,
				KEY_BARTHUEVCB,
				KEY_BARTHUEVCS,
				KEY_BARFRIEVP,
				KEY_BARFRIEVP5,
				KEY_BARFRIEVCB,
				KEY_BARFRIEVCS,
				KEY_BARSATEVP,
				KEY_BARSATEVP5,
				KEY_BARSATEVCB,
				KEY_BARSATEVCS, 
				KEY_BARMOD,
        		KEY_BARRFBNAME,
        		KEY_BARRT,
        		KEY_BARTBRAND,
        		KEY_BARRAT,
        		KEY_BARTRAT,
        		KEY_BARLAT,
        		KEY_BARLONG
        		},  
                KEY_BARID + "=" +s, 
                null, 
                null, 
                null, 
                null);
        // With the bar id as the only filter the cursor holds at most the rows sharing that id,
        // and it is positioned on the first of them.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
  //---retrieves the images of a bar, newest first---
    public Cursor getImageList(int s) 
    {
    	// Images of one bar sorted by id, highest first; columns are id, bar id, name and url in
    	// that order.
    	Cursor mCursor = db.query(DATABASE_TABLE4, new String[] {
        		KEY_IMAGEID, 
        		KEY_IMAGEBARID,
        		KEY_IMAGENAME,
        		KEY_IMAGEURL
        		},  
                KEY_IMAGEBARID + "=" +s, 
                null, 
                null, 
                null, 
                KEY_IMAGEID + " DESC");
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---retrieves the contact details of a bar---
    public Cursor getContactInfo(int s) 
    {
    	// Phone, email and web at indices 0 to 2, then the Twitter title and link, then the
    	// Facebook title and link.
    	Cursor mCursor = db.query(DATABASE_TABLE3, new String[] {
        		KEY_BARPHN, 
        		KEY_BAREMAIL,
        		KEY_BARWEB,
        		KEY_BARTWITT,
        		KEY_BARTWITL,
        		KEY_BARFBT,
        		KEY_BARFBL
        		},  
                KEY_BARID + "=" +s, 
                null, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---retrieves the ratings of a bar in a language---
    public Cursor getRatingList(int s, String st) 
    {
    	// The bar id is concatenated and the language bound, so only ratings in that language are
    	// returned, in no set order.
    	Cursor mCursor = db.query(DATABASE_TABLE5, new String[] {
        		KEY_RATINGTITLE, 
        		KEY_RATING,
        		KEY_RATINGUN,
        		KEY_RATINGCMNT
        		},  
                KEY_RATINGBARID + "=" +s + " AND " + KEY_RATINGLANG + "=?", 
                new String[] { bindValue(st) }, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---retrieves a country---
    public Cursor getCountry(int id) 
    {
    	// Returns name and deleted flag for one country id, or an empty cursor if the id is
    	// unknown.
    	Cursor mCursor = db.query(DATABASE_TABLE1, new String[] {
        		KEY_COUNTRYNAME,
        		KEY_COUNTRYDEL
        		},  
                KEY_COUNTRYID + "=" +id, 
                null, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---retrieves a city---
    public Cursor getCity(int id) 
    {
    	// The int overload looks a city up by id, while getCity(String) lists the cities of a
    	// country.
    	Cursor mCursor = db.query(DATABASE_TABLE2, new String[] {
        		KEY_CITYNAME,
        		KEY_CITYCOUNTRY,
        		KEY_CITYLAT,
        		KEY_CITYLONG,
        		KEY_CITYDEL
        		},  
                KEY_CITYID + "=" +id, 
                null, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---retrieves a bar item---
    public Cursor getBarItem(int id) 
    {
    	// The columns follow insertBarItem's parameter order with the id left out, so index 2 is
    	// the name, 14 the latitude and 15 the longitude.
    	Cursor mCursor = db.query(DATABASE_TABLE3, new String[] {
        		KEY_BARLU,
        		KEY_BARDEL,
        		KEY_BARNAME,
        		KEY_BARTBRAND,
        		KEY_BARCITY,
        		KEY_BARCOUNTRY,
				KEY_BARADD,
				KEY_BARPHN,
				KEY_BAREMAIL,
				KEY_BARWEB,
				KEY_BARFBT,
				KEY_BARFBL,
				KEY_BARTWITT,
				KEY_BARTWITL,
				KEY_BARLAT,
				KEY_BARLONG,
				KEY_BARRB,
        		KEY_BARRT,
        		KEY_BARMOD,
        		KEY_BARRFBNAME,
        		KEY_BARRAT,
        		KEY_BARTRAT,
        		KEY_BARSATS,
        		KEY_BARSATC,
        		KEY_BARSUNS,
        		KEY_BARSUNC,
        		KEY_BARMONS,
        		KEY_BARMONC,
        		KEY_BARTUES,
        		KEY_BARTUEC,
        		KEY_BARWEDS,
        		KEY_BARWEDC,
        		KEY_BARTHUS,
        		KEY_BARTHUC,
        		KEY_BARFRIS,
        		KEY_BARFRIC,
        		KEY_BARSUNEVP,
        		KEY_BARSUNEVP5,
        		KEY_BARSUNEVCS,
        		KEY_BARSUNEVCB,				
				KEY_BARMONEVP,
				KEY_BARMONEVP5,
				KEY_BARMONEVCS,
				KEY_BARMONEVCB,	
				KEY_BARTUEEVP,
				KEY_BARTUEEVP5,					
				KEY_BARTUEEVCS,					
				KEY_BARTUEEVCB,
				KEY_BARWEDEVP,
				KEY_BARWEDEVP5,					
				KEY_BARWEDEVCS,					
				KEY_BARWEDEVCB,
				KEY_BARTHUEVP,
				KEY_BARTHUEVP5,					
				KEY_BARTHUEVCS,					
				KEY_BARTHUEVCB,
				KEY_BARFRIEVP,		
				KEY_BARFRIEVP5,					
				KEY_BARFRIEVCS,					
				KEY_BARFRIEVCB,										
				KEY_BARSATEVP,
				KEY_BARSATEVP5,					
				KEY_BARSATEVCS,					
				KEY_BARSATEVCB,
				KEY_BARSUNP,
				KEY_BARSUNP5,
				KEY_BARSUNCS,					
				KEY_BARSUNCB,
				KEY_BARMONP,
				KEY_BARMONP5,
				KEY_BARMONCS,
				KEY_BARMONCB,	
				KEY_BARTUEP,
				KEY_BARTUEP5,					
				KEY_BARTUECS,					
				KEY_BARTUECB,	
				KEY_BARWEDP,
				KEY_BARWEDP5,					
				KEY_BARWEDCS,					
				KEY_BARWEDCB,
				KEY_BARTHUP,
				KEY_BARTHUP5,					
				KEY_BARTHUCS,					
				KEY_BARTHUCB,	
				KEY_BARFRIP,
				KEY_BARFRIP5,					
				KEY_BARFRICS,					
				KEY_BARFRICB,
				KEY_BARSATP,
				KEY_BARSATP5,					
				KEY_BARSATCS,					
				KEY_BARSATCB
        		},  
                KEY_BARID + "=" +id, 
                null, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
  //---retrieves an image---
    public Cursor getImage(int id) 
    {
    	// Returns the bar id, name, url and deleted flag of one image.
    	Cursor mCursor = db.query(DATABASE_TABLE4, new String[] {
        		KEY_IMAGEBARID,
        		KEY_IMAGENAME,
        		KEY_IMAGEURL,
        		KEY_IMAGEDEL
        		},  
                KEY_IMAGEID + "=" +id, 
                null, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
  //---retrieves a rating---
    public Cursor getRating(int id) 
    {
    	// Returns every rating column except the id for one rating row.
    	Cursor mCursor = db.query(DATABASE_TABLE5, new String[] {
        		KEY_RATINGFBID,
        		KEY_RATINGBARID,
        		KEY_RATINGTITLE,
        		KEY_RATINGCMNT,
        		KEY_RATINGLANG,
        		KEY_RATING,
        		KEY_RATINGUN,
        		KEY_RATINGDEL
        		},  
                KEY_RATINGID + "=" +id, 
                null, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
  //---retrieves a brand---
    public Cursor getBrand(int id) 
    {
    	// Note the order here: name, deleted flag, then country.
    	Cursor mCursor = db.query(DATABASE_TABLE6, new String[] {
        		KEY_BRANDNAME,
        		KEY_BRANDDEL,
        		KEY_BRANDCOUNTRY
        		},  
                KEY_BRANDID + "=" +id, 
                null, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
  //---retrieves a FAQ entry---
    public Cursor getFaq(int id) 
    {
    	// Returns question, answer and deleted flag for one FAQ id.
    	Cursor mCursor = db.query(DATABASE_TABLE7, new String[] {
        		KEY_FAQNAME,
        		KEY_FAQANS,
        		KEY_FAQDEL
        		},  
                KEY_FAQID + "=" +id, 
                null, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---retrieves a friend's favorite---
    public Cursor getFriendFav(int id) 
    {
    	// Returns every friends-favorite column except the id and myid for one row.
    	Cursor mCursor = db.query(DATABASE_TABLE11, new String[] {
        		KEY_FFAVFBID,
        		KEY_FFAVBARID,
        		KEY_FFAVFNAME,
        		KEY_FFAVLNAME,
        		KEY_FFAVFBNAME,
        		KEY_FFAVUN,
        		KEY_FFAVDEL
        		},  
                KEY_FFAVID + "=" +id, 
                null, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---retrieves the names of friends who favorited a bar---
    public Cursor getFriendFavList(int barid, String id) 
    {
    	// Same "-1" rule as the favorite tables, so a call with no id matches rows whose myid was
    	// stored as "-1".
    	if(id == null || id.equals(""))
    		id = "-1";
    	// Only the fbname column is selected, one row per matching friends-favorite row, so the
    	// cursor count equals the number of names.
    	Cursor mCursor = db.query(DATABASE_TABLE11, new String[] {
        		KEY_FFAVFBNAME
        		},  
                KEY_FFAVBARID + "=" +barid + " AND " + KEY_FFAVMYID + "=?", 
                new String[] { bindValue(id) }, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---checks whether a bar is a favorite---
    public Cursor CheckFavorite(int barid, String fid) 
    {
    	// A non-empty cursor means the bar is a favorite of that user, or of no user when fid is
    	// empty.
    	if(fid == null || fid.equals(""))
    		fid = "-1";
    	// Only the bar id is selected, since callers need just the row count: a count of 0 means
    	// no matching favorite.
    	Cursor mCursor = db.query(DATABASE_TABLE8, new String[] {
        		KEY_FAVID
        		},  
                KEY_FAVID + "=" +barid + " AND " + KEY_FAVFID + "=?", 
                new String[] { bindValue(fid) }, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---retrieves all added-favorite records of a user---
    public Cursor getAllInsertedFavorite(String fid) 
    {
    	// Same "-1" rule as addInsertedFavorite, so a call with no user returns the records stored
    	// with no user.
    	if(fid == null || fid.equals(""))
    		fid = "-1";
        Cursor mCursor = db.query(DATABASE_TABLE9, new String[] {
        		KEY_IFAVID,
        		KEY_IFAVFID
        		},  
                KEY_IFAVFID + "=?", 
                new String[] { bindValue(fid) }, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---deletes all added-favorite records of a user---
    public void clearInsertedFavorite(String fid) 
    {
    	if(fid == null || fid.equals(""))
    		fid = "-1";
        // The number of deleted rows is discarded; calling this with no matching rows does nothing
        // and reports nothing.
        db.delete(DATABASE_TABLE9, KEY_IFAVFID + 
        		"=?", new String[] { bindValue(fid) });
    }
    
    //---retrieves all favorites of a user---
    public Cursor getAllFavorite(String fid) 
    {
    	if(fid == null || fid.equals(""))
    		fid = "-1";
        // Columns are bar id then fid, one row per favorite of the user, in no set order.
        Cursor mCursor = db.query(DATABASE_TABLE8, new String[] {
        		KEY_FAVID,
        		KEY_FAVFID
        		},  
                KEY_FAVFID + "=?", 
                new String[] { bindValue(fid) }, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    //---retrieves the country of a bar---
    public Cursor getBarCountry(int id) 
    {
    	// Returns the bar's country in column 0, or an empty cursor for an unknown id.
    	Cursor mCursor = db.query(DATABASE_TABLE3, new String[] {
        		KEY_BARCOUNTRY
        		},  
                KEY_BARID + "=" +id, 
                null, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    //---retrieves a favorite bar with today's 0.5 price---
    public Cursor getFavBarItemList(int id, String country) 
    {
	    // Repeats the weekday mapping of getPricePubList, so today's _05 price sits at index 5 of
	    // the result.
	    Calendar c = Calendar.getInstance(); 
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        String currentDay;
        switch(dayOfWeek){
        case 1 : 
        	currentDay = KEY_BARSUNP5;
        	break;
        case 2 : 
        	currentDay = KEY_BARMONP5;
        	break;
        case 3 :
        	currentDay = KEY_BARTUEP5;
        	break;
        case 4 : 
        	currentDay = KEY_BARWEDP5;
        	break;
        case 5 : 
        	currentDay = KEY_BARTHUP5;
        	break;
        case 6 : 
        	currentDay = KEY_BARFRIP5;
        	break;
        default :
        	currentDay = KEY_BARSATP5;
        	break;
        }
    	// The bar must have this id and this country as well, so a favorite whose bar lies in
    	// another country yields an empty cursor.
    	Cursor mCursor = db.query(DATABASE_TABLE3, new String[] {
        		KEY_BARID,
        		KEY_BARNAME,
        		KEY_BARCITY,
        		KEY_BARRAT,
        		KEY_BARTRAT,
        		currentDay
        		},  
                KEY_BARID + "=" +id + " AND " + KEY_BARCOUNTRY + "=?", 
                new String[] { bindValue(country) }, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    //---counts the bars---
    public Cursor fetchBarCount() throws SQLException 
    {
        // COUNT(*) returns exactly one row with one column and counts every bar row, whatever its
        // is_deleted value; after moveToFirst the count is read with getInt(0).
        Cursor mCursor = db.rawQuery("SELECT COUNT(*) FROM "+ DATABASE_TABLE3, null);
        if (mCursor != null) 
        {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
  //---retrieves all bars with their locations---
    public Cursor getNearMePubList() 
    {
    	// Every bar with no filter and no order; the country is selected as well so callers can
    	// sort the results by country themselves.
    	Cursor mCursor = db.query(DATABASE_TABLE3, new String[] {
        		KEY_BARID, 
        		KEY_BARNAME,
        		KEY_BARRAT,
        		KEY_BARTRAT,
        		KEY_BARLAT,
        		KEY_BARLONG,
        		KEY_BARCOUNTRY
        		},  
                null, 
                null, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
  //---retrieves the summary of a bar---
    public Cursor getSelectionInfo(int id) 
    {
    	// Returns id, name, rating, number of ratings and both coordinates for one bar id.
    	Cursor mCursor = db.query(DATABASE_TABLE3, new String[] {
        		KEY_BARID, 
        		KEY_BARNAME,
        		KEY_BARRAT,
        		KEY_BARTRAT,
        		KEY_BARLAT,
        		KEY_BARLONG
        		},  
        		KEY_BARID + "="+id, 
                null, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---retrieves all FAQ questions---
    public Cursor getAllFAQName() 
    {
        // All FAQ rows as id and question, in no set order; getFAQAns fetches an answer by that
        // id.
        Cursor mCursor = db.query(DATABASE_TABLE7, new String[] {
        		KEY_FAQID,
        		KEY_FAQNAME
        		},  
                null, 
                null, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---retrieves the answer of a FAQ entry---
    public Cursor getFAQAns(int id) 
    {
        // Only the answer column, for one FAQ id.
        Cursor mCursor = db.query(DATABASE_TABLE7, new String[] {
        		KEY_FAQANS
        		},  
        		KEY_FAQID + "=" + id, 
                null, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    //---retrieves all removed-favorite records of a user---
    public Cursor getAllDeletedFavorite(String fid) 
    {
    	// Same "-1" rule as addDeletedFavorite; the columns are bar id then fid.
    	if(fid == null || fid.equals(""))
    		fid = "-1";
        Cursor mCursor = db.query(DATABASE_TABLE10, new String[] {
        		KEY_DFAVID,
        		KEY_DFAVFID
        		},  
                KEY_DFAVFID + "=?", 
                new String[] { bindValue(fid) }, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---deletes all removed-favorite records of a user---
    public void clearDeletedFavorite(String fid) 
    {
    	if(fid == null || fid.equals(""))
    		fid = "-1";
        // Removes every deleted-favorite record of the user; the row count is discarded.
        db.delete(DATABASE_TABLE10, KEY_DFAVFID + 
        		"=?", new String[] { bindValue(fid) });
    }
    
    //---checks for an added-favorite record---
    public Cursor CheckInsertedFavorite(int barid, String fid) 
    {
    	// A non-empty cursor means an inserted-favorite record exists for this bar and user, with
    	// "-1" used when there is no user.
    	if(fid == null || fid.equals(""))
    		fid = "-1";
    	Cursor mCursor = db.query(DATABASE_TABLE9, new String[] {
        		KEY_IFAVID
        		},  
                KEY_IFAVID + "=" +barid + " AND " + KEY_IFAVFID + "=?", 
                new String[] { bindValue(fid) }, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---checks for a removed-favorite record---
    public Cursor CheckDeletedFavorite(int barid, String fid) 
    {
    	// A non-empty cursor means a deleted-favorite record exists for this bar and user, under
    	// the same "-1" rule.
    	if(fid == null || fid.equals(""))
    		fid = "-1";
    	Cursor mCursor = db.query(DATABASE_TABLE10, new String[] {
        		KEY_DFAVID
        		},  
                KEY_DFAVID + "=" +barid + " AND " + KEY_DFAVFID + "=?", 
                new String[] { bindValue(fid) }, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---checks whether a user has rated a bar---
    public Cursor CheckRatingList(String fbid, int barid) 
    {
    	// Unlike the favorite checks, an empty fbid is not mapped to "-1", so it is bound as
    	// given; a non-empty cursor means this user already has a rating for the bar.
    	Cursor mCursor = db.query(DATABASE_TABLE5, new String[] {
        		KEY_RATINGID
        		},  
                KEY_RATINGFBID + "=? AND " + KEY_RATINGBARID + "=" + barid, 
                new String[] { bindValue(fbid) }, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    /**
     * Counts friends-favorite rows for a bar under one myid: the number is the cursor's
     * getCount(), and only the row id is selected. A null or empty id is mapped to "-1", as in
     * getFriendFavList.
     */
    public Cursor getFavoriteNumber(int barid, String id) 
    {
    	if(id == null || id.equals(""))
    		id = "-1";
    	Cursor mCursor = db.query(DATABASE_TABLE11, new String[] {
        		KEY_FFAVID
        		},  
                KEY_FFAVBARID + "=" +barid + " AND " + KEY_FFAVMYID + "=?", 
                new String[] { bindValue(id) }, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    /**
     * Checks whether a Facebook id is stored: a non-empty cursor means it is. The id is bound
     * through bindValue, so a quoted and an unquoted id match the same row.
     */
    public Cursor CheckFBID(String id) 
    {
    	Cursor mCursor = db.query(DATABASE_TABLE12, new String[] {
        		KEY_FBID
        		},  
                KEY_FBID + "=?", 
                new String[] { bindValue(id) }, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    /**
     * Returns latitude at index 0 and longitude at index 1 for one bar id; the String overload
     * further down lists the bars of a city.
     */
    public Cursor getBarLocation(int id) {

    	Cursor mCursor = db.query(DATABASE_TABLE3, new String[] {
        		KEY_BARLAT,
        		KEY_BARLONG
        		},  
                KEY_BARID + "=" +id, 
                null, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
	}
    
    /**
     * Every city with id, name, country and coordinates, in no filter or order.
     */
    public Cursor getCitiesLocation() {

    	Cursor mCursor = db.query(DATABASE_TABLE2, new String[] {
        		KEY_CITYID,
        		KEY_CITYNAME,
        		KEY_CITYCOUNTRY,
        		KEY_CITYLAT,
        		KEY_CITYLONG
        		},  
                null, 
                null, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
	}
    
    /**
     * Looks a country up by its name and returns id and name. Names are not made unique here, so
     * more than one row can match, with the cursor on the first.
     */
    public Cursor getCountryId(String name) {

    	Cursor mCursor = db.query(DATABASE_TABLE1, new String[] {
        		KEY_COUNTRYID,
        		KEY_COUNTRYNAME
        		},  
                KEY_COUNTRYNAME + "=?", 
                new String[] { bindValue(name) }, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
	}
    
    /**
     * All bars of a city with the same columns as getNearMePubList, so callers can read both
     * results with the same indices.
     */
    public Cursor getBarLocation(String city) {
    	
    	Cursor mCursor = db.query(DATABASE_TABLE3, new String[] {
        		KEY_BARID, 
        		KEY_BARNAME,
        		KEY_BARRAT,
        		KEY_BARTRAT,
        		KEY_BARLAT,
        		KEY_BARLONG,
        		KEY_BARCOUNTRY
        		},  
                KEY_BARCITY + "=?", 
                new String[] { bindValue(city) }, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
	}
    
    /**
     * Coordinates of the city with this name. A name shared by cities in several countries gives
     * several rows, and the cursor starts on the first of them.
     */
    public Cursor getCityLocation(String city) {

    	Cursor mCursor = db.query(DATABASE_TABLE2, new String[] {
        		KEY_CITYLAT,
        		KEY_CITYLONG
        		},  
                KEY_CITYNAME + "=?", 
                new String[] { bindValue(city) }, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
	}
    
  //---retrieves all brands---
    public Cursor getAllBrand() 
    {
    	// Every brand as name then country, with no filter or order, deleted flag ignored.
    	Cursor mCursor = db.query(DATABASE_TABLE6, new String[] {
        		KEY_BRANDNAME,
        		KEY_BRANDCOUNTRY
        		},  
                null, 
                null, 
                null, 
                null, 
                null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

}
