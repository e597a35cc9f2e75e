-- The replacement server's own tables (what the backend keeps beside the app's seed tables) and their
-- seed: the signed-in Facebook user (first row of users), two friends, and the friends' favourites.
CREATE TABLE users (fbid TEXT PRIMARY KEY, username TEXT, name TEXT, first_name TEXT, last_name TEXT,
	email TEXT, birthday TEXT, gender TEXT, hometown TEXT, location TEXT);
CREATE TABLE friends (fbid TEXT, friend TEXT);
CREATE TABLE favourites (id INTEGER PRIMARY KEY, fbid TEXT, bar_id INTEGER, is_deleted TEXT DEFAULT '0',
	updated_at INTEGER DEFAULT 1340000000);
CREATE TABLE tokens (token TEXT PRIMARY KEY, fbid TEXT);
CREATE TABLE devices (did TEXT PRIMARY KEY, country TEXT);
CREATE TABLE udids (udid TEXT PRIMARY KEY, language TEXT);
CREATE TABLE messages (id INTEGER PRIMARY KEY, useremail TEXT, name TEXT, text TEXT, created INTEGER);
CREATE TABLE feed (id INTEGER PRIMARY KEY, fbid TEXT, params TEXT, created INTEGER);
CREATE TABLE reports (fbid TEXT, day TEXT, kind TEXT, count INTEGER, PRIMARY KEY (fbid, day, kind));
CREATE TABLE photos (name TEXT PRIMARY KEY, data BLOB);

INSERT INTO users VALUES
	('100001234567890', 'ola.nordmann', 'Ola Nordmann', 'Ola', 'Nordmann', 'ola@example.com', '01/31/1980', 'male',
		'Bergen, Norway', 'Oslo, Norway'),
	('100009876543210', 'kari.nordmann', 'Kari Nordmann', 'Kari', 'Nordmann', 'kari@example.com', '05/17/1982', 'female',
		'Oslo, Norway', 'Oslo, Norway'),
	('100005555555555', 'per.hansen', 'Per Hansen', 'Per', 'Hansen', 'per@example.com', '11/02/1978', 'male',
		'Bergen, Norway', 'Bergen, Norway');
INSERT INTO friends VALUES
	('100001234567890', '100009876543210'), ('100001234567890', '100005555555555'),
	('100009876543210', '100001234567890'), ('100005555555555', '100001234567890');
INSERT INTO favourites (id, fbid, bar_id) VALUES
	(1, '100009876543210', 1), (2, '100009876543210', 6), (3, '100005555555555', 1);
