-- Seed database of the app (assets/BeerPrices.zip holds it as BeerPrices.db).
-- Schema as DBAdapter uses it: INTEGER ids, prices and total_brand,
-- REAL ratings, TEXT for everything else; NOT NULL only where Java writes a primitive; DEFAULTs only
-- shorten this seed. No key on RatingList.id and none on the three favourite tables.
-- Plain SQL, PRAGMA user_version stays 0. The replacement server (stubs/server) loads this file too.
BEGIN TRANSACTION;

CREATE TABLE BeerBarCountryList (
	id INTEGER PRIMARY KEY,
	name TEXT,
	is_deleted TEXT DEFAULT '0'
);

CREATE TABLE BeerBarCityList (
	id INTEGER PRIMARY KEY,
	name TEXT,
	country TEXT,
	city_latitude TEXT,
	city_longitude TEXT,
	is_deleted TEXT DEFAULT '0'
);

CREATE TABLE BarItemList (
	id INTEGER PRIMARY KEY,
	last_update_price TEXT DEFAULT '1340024985',
	is_deleted TEXT DEFAULT '0',
	bar_name TEXT,
	total_brand INTEGER NOT NULL DEFAULT 0,
	city_name TEXT,
	country TEXT,
	address TEXT DEFAULT '',
	call_no TEXT DEFAULT 'Ikke tilgjengelig',
	email TEXT DEFAULT '',
	website TEXT DEFAULT '-',
	fbtitle TEXT DEFAULT '',
	fbpage TEXT DEFAULT '',
	twittile TEXT DEFAULT '',
	twittpage TEXT DEFAULT '',
	latitude TEXT,
	longitude TEXT,
	reported_by TEXT DEFAULT '',
	reported_time TEXT DEFAULT '18.06.2012',
	modifier_is_admin TEXT DEFAULT '0',
	reporter_fbname TEXT DEFAULT '',
	ratings REAL NOT NULL DEFAULT 0,
	no_of_ratings INTEGER DEFAULT 0,
	sunday_same TEXT DEFAULT '1', sunday_change_time TEXT DEFAULT '',
	monday_same TEXT DEFAULT '1', monday_change_time TEXT DEFAULT '',
	tuesday_same TEXT DEFAULT '1', tuesday_change_time TEXT DEFAULT '',
	wednesday_same TEXT DEFAULT '1', wednesday_change_time TEXT DEFAULT '',
	thursday_same TEXT DEFAULT '1', thursday_change_time TEXT DEFAULT '',
	friday_same TEXT DEFAULT '1', friday_change_time TEXT DEFAULT '',
	saturday_same TEXT DEFAULT '1', saturday_change_time TEXT DEFAULT '',
	Sunday_price INTEGER NOT NULL DEFAULT 0, Sunday_price_05 INTEGER NOT NULL DEFAULT 0,
	Sunday_cheapest_size TEXT DEFAULT '0,5 liter', Sunday_cheapest_brand TEXT DEFAULT '',
	Monday_price INTEGER NOT NULL DEFAULT 0, Monday_price_05 INTEGER NOT NULL DEFAULT 0,
	Monday_cheapest_size TEXT DEFAULT '0,5 liter', Monday_cheapest_brand TEXT DEFAULT '',
	Tuesday_price INTEGER NOT NULL DEFAULT 0, Tuesday_price_05 INTEGER NOT NULL DEFAULT 0,
	Tuesday_cheapest_size TEXT DEFAULT '0,5 liter', Tuesday_cheapest_brand TEXT DEFAULT '',
	Wednesday_price INTEGER NOT NULL DEFAULT 0, Wednesday_price_05 INTEGER NOT NULL DEFAULT 0,
	Wednesday_cheapest_size TEXT DEFAULT '0,5 liter', Wednesday_cheapest_brand TEXT DEFAULT '',
	Thursday_price INTEGER NOT NULL DEFAULT 0, Thursday_price_05 INTEGER NOT NULL DEFAULT 0,
	Thursday_cheapest_size TEXT DEFAULT '0,5 liter', Thursday_cheapest_brand TEXT DEFAULT '',
	Friday_price INTEGER NOT NULL DEFAULT 0, Friday_price_05 INTEGER NOT NULL DEFAULT 0,
	Friday_cheapest_size TEXT DEFAULT '0,5 liter', Friday_cheapest_brand TEXT DEFAULT '',
	Saturday_price INTEGER NOT NULL DEFAULT 0, Saturday_price_05 INTEGER NOT NULL DEFAULT 0,
	Saturday_cheapest_size TEXT DEFAULT '0,5 liter', Saturday_cheapest_brand TEXT DEFAULT '',
	Sunday_ev_price INTEGER NOT NULL DEFAULT 0, Sunday_ev_price_05 INTEGER NOT NULL DEFAULT 0,
	Sunday_ev_cheapest_size TEXT DEFAULT '0,5 liter', Sunday_ev_cheapest_brand TEXT DEFAULT '',
	Monday_ev_price INTEGER NOT NULL DEFAULT 0, Monday_ev_price_05 INTEGER NOT NULL DEFAULT 0,
	Monday_ev_cheapest_size TEXT DEFAULT '0,5 liter', Monday_ev_cheapest_brand TEXT DEFAULT '',
	Tuesday_ev_price INTEGER NOT NULL DEFAULT 0, Tuesday_ev_price_05 INTEGER NOT NULL DEFAULT 0,
	Tuesday_ev_cheapest_size TEXT DEFAULT '0,5 liter', Tuesday_ev_cheapest_brand TEXT DEFAULT '',
	Wednesday_ev_price INTEGER NOT NULL DEFAULT 0, Wednesday_ev_price_05 INTEGER NOT NULL DEFAULT 0,
	Wednesday_ev_cheapest_size TEXT DEFAULT '0,5 liter', Wednesday_ev_cheapest_brand TEXT DEFAULT '',
	Thursday_ev_price INTEGER NOT NULL DEFAULT 0, Thursday_ev_price_05 INTEGER NOT NULL DEFAULT 0,
	Thursday_ev_cheapest_size TEXT DEFAULT '0,5 liter', Thursday_ev_cheapest_brand TEXT DEFAULT '',
	Friday_ev_price INTEGER NOT NULL DEFAULT 0, Friday_ev_price_05 INTEGER NOT NULL DEFAULT 0,
	Friday_ev_cheapest_size TEXT DEFAULT '0,5 liter', Friday_ev_cheapest_brand TEXT DEFAULT '',
	Saturday_ev_price INTEGER NOT NULL DEFAULT 0, Saturday_ev_price_05 INTEGER NOT NULL DEFAULT 0,
	Saturday_ev_cheapest_size TEXT DEFAULT '0,5 liter', Saturday_ev_cheapest_brand TEXT DEFAULT ''
);

CREATE TABLE CameraImgList (
	id INTEGER PRIMARY KEY,
	bar_Id INTEGER NOT NULL,
	image_portrait TEXT,
	image_portrait_url TEXT,
	is_deleted TEXT DEFAULT '0'
);

CREATE TABLE RatingList (
	id INTEGER NOT NULL,
	fb_id TEXT,
	bar_id INTEGER NOT NULL,
	title TEXT,
	comment TEXT,
	language TEXT,
	rating REAL,
	user_name TEXT,
	is_deleted TEXT DEFAULT '0'
);

CREATE TABLE BrandName (
	id INTEGER PRIMARY KEY,
	name TEXT,
	country TEXT,
	is_deleted TEXT DEFAULT '0'
);

CREATE TABLE FAQItemList (
	id INTEGER PRIMARY KEY,
	faq_name TEXT,
	answer TEXT,
	is_deleted TEXT DEFAULT '0'
);

CREATE TABLE Favorite (bar_id INTEGER, fid TEXT);
CREATE TABLE InsertedFavorite (bar_id INTEGER, fid TEXT);
CREATE TABLE DeletedFavorite (bar_id INTEGER, fid TEXT);

CREATE TABLE FriendsFavorite (
	id INTEGER PRIMARY KEY,
	bar_Id INTEGER NOT NULL,
	fbid TEXT,
	firstname TEXT,
	lastname TEXT,
	fbname TEXT,
	username TEXT,
	is_deleted TEXT DEFAULT '0',
	myid TEXT
);

CREATE TABLE FacebookId (id TEXT);

INSERT INTO BeerBarCountryList (id, name) VALUES (1, 'Norge'), (2, 'Sverige'), (3, 'Danmark');

INSERT INTO BeerBarCityList (id, name, country, city_latitude, city_longitude) VALUES
	(1, 'Oslo', 'Norge', '59.9139', '10.7522'),
	(2, 'Bergen', 'Norge', '60.3913', '5.3221'),
	(3, 'Stockholm', 'Sverige', '59.3293', '18.0686'),
	(4, 'København', 'Danmark', '55.6761', '12.5683');

-- Plain prices for every weekday (price_05 = price, all sizes 0,5 liter); bar 3 has no known price.
INSERT INTO BarItemList (id, bar_name, city_name, country, address, call_no, website, latitude, longitude,
	total_brand, ratings, no_of_ratings, reported_time, reporter_fbname,
	Sunday_price, Sunday_price_05, Monday_price, Monday_price_05, Tuesday_price, Tuesday_price_05,
	Wednesday_price, Wednesday_price_05, Thursday_price, Thursday_price_05, Friday_price, Friday_price_05,
	Saturday_price, Saturday_price_05) VALUES
	(1, 'Torget Pub', 'Oslo', 'Norge', 'Karl Johans gate 10', '+47 22 00 00 01', 'http://www.example.no/torget',
		'59.9127', '10.7461', 12, 3.5, 2, '15.06.2012', 'Kari Nordmann',
		69, 69, 59, 59, 59, 59, 59, 59, 65, 65, 69, 69, 75, 75),
	(2, 'Brygga Bar', 'Oslo', 'Norge', 'Stranden 3', '+47 22 00 00 02', '-',
		'59.9106', '10.7283', 0, 0, 0, '12.06.2012', '',
		79, 79, 72, 72, 72, 72, 72, 72, 72, 72, 82, 82, 82, 82),
	(3, 'Fjellstua', 'Oslo', 'Norge', 'Holmenkollveien 1', 'Ikke tilgjengelig', '-',
		'59.9636', '10.6676', 0, 0, 0, '01.06.2012', '',
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
	(4, 'Kaien Ølstue', 'Bergen', 'Norge', 'Bryggen 5', '+47 55 00 00 04', '-',
		'60.3975', '5.3245', 20, 4.0, 1, '14.06.2012', 'Per Hansen',
		64, 64, 55, 55, 55, 55, 55, 55, 60, 60, 66, 66, 66, 66),
	(5, 'Sjøboden', 'Bergen', 'Norge', 'Torgallmenningen 2', '+47 55 00 00 05', '-',
		'60.3928', '5.3241', 8, 0, 0, '10.06.2012', '',
		70, 70, 68, 68, 68, 68, 68, 68, 68, 68, 74, 74, 74, 74),
	(6, 'Söderkällaren', 'Stockholm', 'Sverige', 'Götgatan 20', '+46 8 000 00 06', '-',
		'59.3150', '18.0717', 15, 5.0, 1, '16.06.2012', '',
		55, 55, 49, 49, 49, 49, 49, 49, 52, 52, 58, 58, 58, 58),
	(7, 'Gamla Krogen', 'Stockholm', 'Sverige', 'Västerlånggatan 7', '+46 8 000 00 07', '-',
		'59.3245', '18.0707', 0, 0, 0, '11.06.2012', '',
		62, 62, 60, 60, 60, 60, 60, 60, 60, 60, 65, 65, 65, 65),
	(8, 'Havnekroen', 'København', 'Danmark', 'Nyhavn 8', '+45 33 00 00 08', '-',
		'55.6798', '12.5910', 10, 3.5, 1, '13.06.2012', '',
		45, 45, 40, 40, 40, 40, 40, 40, 42, 42, 48, 48, 48, 48),
	(9, 'Vesterbro Bodega', 'København', 'Danmark', 'Istedgade 9', '+45 33 00 00 09', '-',
		'55.6690', '12.5520', 0, 0, 0, '09.06.2012', '',
		38, 38, 35, 35, 35, 35, 35, 35, 35, 35, 40, 40, 40, 40);

UPDATE BarItemList SET Sunday_cheapest_brand = 'Ringnes', Monday_cheapest_brand = 'Ringnes',
	Tuesday_cheapest_brand = 'Ringnes', Wednesday_cheapest_brand = 'Ringnes', Thursday_cheapest_brand = 'Ringnes',
	Friday_cheapest_brand = 'Ringnes', Saturday_cheapest_brand = 'Ringnes' WHERE country = 'Norge' AND id <> 3;
UPDATE BarItemList SET Sunday_cheapest_brand = 'Spendrups', Monday_cheapest_brand = 'Spendrups',
	Tuesday_cheapest_brand = 'Spendrups', Wednesday_cheapest_brand = 'Spendrups', Thursday_cheapest_brand = 'Spendrups',
	Friday_cheapest_brand = 'Spendrups', Saturday_cheapest_brand = 'Spendrups' WHERE country = 'Sverige';
UPDATE BarItemList SET Sunday_cheapest_brand = 'Tuborg', Monday_cheapest_brand = 'Tuborg',
	Tuesday_cheapest_brand = 'Tuborg', Wednesday_cheapest_brand = 'Tuborg', Thursday_cheapest_brand = 'Tuborg',
	Friday_cheapest_brand = 'Tuborg', Saturday_cheapest_brand = 'Tuborg' WHERE country = 'Danmark';

-- Two prices on some days: the plain block is the early price, the ev block the price after the change.
UPDATE BarItemList SET friday_same = '0', friday_change_time = '22:00',
	Friday_ev_price = 89, Friday_ev_price_05 = 89, Friday_ev_cheapest_brand = 'Ringnes' WHERE id = 1;
UPDATE BarItemList SET saturday_same = '0', saturday_change_time = '21:00',
	Saturday_ev_price = 79, Saturday_ev_price_05 = 79, Saturday_ev_cheapest_brand = 'Ringnes' WHERE id = 4;
UPDATE BarItemList SET wednesday_same = '0', wednesday_change_time = '20:00',
	Wednesday_ev_price = 50, Wednesday_ev_price_05 = 50, Wednesday_ev_cheapest_brand = 'Tuborg' WHERE id = 8;

INSERT INTO RatingList (id, fb_id, bar_id, title, comment, language, rating, user_name) VALUES
	(1, '100009876543210', 1, 'Cosy pub', 'Good beer and fair prices.', 'en', 4.0, 'Kari'),
	(2, '100005555555555', 1, 'Busy on Fridays', 'Hard to find a seat after ten.', 'en', 3.0, 'Per'),
	(3, '100007777777777', 6, 'Great cellar', 'Cheap and friendly.', 'en', 5.0, 'Lars'),
	(4, '100009876543210', 8, 'Nice view', 'Pricey in the evening.', 'en', 3.5, 'Kari'),
	(5, '100005555555555', 4, 'Koselig', 'Hyggelig betjening.', 'nb', 4.0, 'Per');

INSERT INTO BrandName (id, name, country) VALUES
	(1, 'Ringnes', 'Norge'), (2, 'Hansa', 'Norge'), (3, 'Mack', 'Norge'),
	(4, 'Spendrups', 'Sverige'), (5, 'Pripps Blå', 'Sverige'),
	(6, 'Tuborg', 'Danmark'), (7, 'Carlsberg', ''), (8, 'Heineken', NULL);

INSERT INTO FAQItemList (id, faq_name, answer) VALUES
	(1, 'How do I report a price?', '<p>Open a bar and tap <b>Report price</b>.</p>'),
	(2, 'What is the price per 0.5 l?', '<p>The price converted to half a litre and rounded up.</p>'),
	(3, 'Why log in with Facebook?', '<p>To report prices, write reviews and see your friends'' favourites.</p>');

COMMIT;
