#!/usr/bin/env python3
"""Stands in for the app's backend web server (the pages under /beer-price/, including the photo
upload host) and for the Facebook Graph API (under /beer-price/graph/), for runs and tests on
loopback only. Python 3 standard library only.

It starts from the app's own seed (src/main/sql/BeerPrices.sql) plus its own tables and users
(users.sql) in an in-memory SQLite database, and does the real work of every endpoint the app
calls.

    python3 stubs/server/server.py --port N [--sql FILE]     (N = 0 picks a free port; FILE: changes to the seed)
"""
import argparse
import io
import json
import math
import os
import re
import secrets
import sqlite3
import sys
import threading
import time
import zipfile
from datetime import date
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit
from xml.sax.saxutils import escape

HERE = os.path.dirname(os.path.abspath(__file__))
SEED_SQL = os.path.join(HERE, '..', '..', 'src', 'main', 'sql', 'BeerPrices.sql')
USERS_SQL = os.path.join(HERE, 'users.sql')
PREFIX = '/beer-price/'
SEED_TIME = 1340000000  # seed rows count as older than the app's shipped LastUpdateTime 1340024985
REPORT_LIMIT = 8
SYNC_ENTRY = 'var/www/html/beer-price/media/combineanzip.xml'
DAYS = ['Sunday', 'Monday', 'Tuesday', 'Wednesday', 'Thursday', 'Friday', 'Saturday']
SHORT_DAYS = {d[:3]: d for d in DAYS}

# ---------------------------------------------------------------- sync feed vocabulary (Parsinghandler)
# Each item lists (element, column); id and is_deleted come first, as the app's parser needs.
HEAD = [('id', 'id'), ('is_deleted', 'is_deleted')]


def same_names(*names):
    return [(n, n) for n in names]


def day_block(prefix):
    return [('price', prefix + 'price'), ('price_05', prefix + 'price_05'),
            ('cheapest_size', prefix + 'cheapest_size'), ('cheapest_brand', prefix + 'cheapest_brand')]


BAR_FIELDS = HEAD + same_names(
    'bar_name', 'total_brand', 'city_name', 'country', 'address', 'call_no', 'email', 'website',
    'fbtitle', 'fbpage', 'twittile', 'twittpage', 'latitude', 'longitude', 'reported_by',
    'reported_time', 'modifier_is_admin', 'reporter_fbname') + [('last_update_time', 'last_update_price')] \
    + same_names('ratings', 'no_of_ratings') \
    + [(d.lower() + suffix, d.lower() + suffix) for d in DAYS for suffix in ('_same', '_change_time')] \
    + [(d + '_ev', day_block(d + '_ev_')) for d in DAYS] + [(d, day_block(d + '_')) for d in DAYS]

SECTIONS = [  # (container = table, item element, fields), in feed order
    ('FAQItemList', 'faq_item', HEAD + same_names('faq_name', 'answer')),
    ('BrandName', 'brand_item', HEAD + same_names('name', 'country')),
    ('BeerBarCountryList', 'country_item', HEAD + same_names('name')),
    ('BeerBarCityList', 'city_item', HEAD + same_names('name', 'country', 'city_latitude', 'city_longitude')),
    ('BarItemList', 'item', BAR_FIELDS),
    ('RatingList', 'rat_item', HEAD + same_names('fb_id', 'bar_id', 'title', 'comment', 'language', 'rating',
                                                 'user_name')),
    ('CameraImgList', 'img_item', HEAD + same_names('bar_Id', 'image_portrait', 'image_portrait_url')),
]
FRIEND_FIELDS = HEAD + same_names('bar_Id', 'fbid', 'firstname', 'lastname', 'fbname', 'username')
# saveuserfbinfoan's reply is read by Friendsfavhandler: fb_id instead of fbid, and no is_deleted.
FRIEND_REPLY_FIELDS = same_names('id', 'bar_Id') + [('fb_id', 'fbid')] \
    + same_names('firstname', 'lastname', 'fbname', 'username')


def text(value):
    return '' if value is None else escape(str(value))


def render(tag, row, fields):
    out = []
    for element, column in fields:
        if isinstance(column, list):
            out.append(render(element, row, column))
        else:
            out.append('<%s>%s</%s>' % (element, text(row[column]), element))
    return '<%s>%s</%s>' % (tag, ''.join(out), tag)


def xml_doc(root, items):
    body = '\n'.join(items)
    return '<?xml version="1.0" encoding="UTF-8"?>\n<%s>%s</%s>\n' % (root, '\n' + body + '\n' if body else '', root)


# ---------------------------------------------------------------- data
class Store:
    """The in-memory database and the change clock. Every request runs under self.lock."""

    def __init__(self):
        self.lock = threading.Lock()
        self.db = sqlite3.connect(':memory:', check_same_thread=False)
        self.db.row_factory = sqlite3.Row
        with open(SEED_SQL, encoding='utf-8') as f:
            self.db.executescript(f.read())
        for table, _, _ in SECTIONS:
            self.db.execute('ALTER TABLE %s ADD COLUMN updated_at INTEGER NOT NULL DEFAULT %d' % (table, SEED_TIME))
        with open(USERS_SQL, encoding='utf-8') as f:
            self.db.executescript(f.read())
        self.sent = 0  # the highest <lastupdatedtime> handed out
        self.newest = SEED_TIME  # the highest change stamp given

    def run_sql(self, path):
        """The operator's changes (--sql FILE), run after the seed: every row the file inserts or
        updates counts as changed now, and a row it deletes stays with is_deleted '1', so the next
        sync hands both to the app."""
        t = self.stamp()
        for table, _, _ in SECTIONS:
            self.db.executescript(
                'CREATE TEMP TRIGGER {0}_ins AFTER INSERT ON {0} BEGIN UPDATE {0} SET updated_at = {1}'
                ' WHERE rowid = NEW.rowid; END;'
                'CREATE TEMP TRIGGER {0}_upd AFTER UPDATE ON {0} BEGIN UPDATE {0} SET updated_at = {1}'
                ' WHERE rowid = NEW.rowid; END;'
                "CREATE TEMP TRIGGER {0}_del BEFORE DELETE ON {0} BEGIN UPDATE {0} SET is_deleted = '1'"
                ' WHERE rowid = OLD.rowid; SELECT RAISE(IGNORE); END;'.format(table, t))
        with open(path, encoding='utf-8') as f:
            self.db.executescript(f.read())
        for table, _, _ in SECTIONS:
            for kind in ('ins', 'upd', 'del'):
                self.db.execute('DROP TRIGGER temp.%s_%s' % (table, kind))

    def stamp(self):
        """A change time later than every <lastupdatedtime> sent, so no sync can miss the change."""
        t = max(int(time.time()), self.sent + 1)
        self.newest = max(self.newest, t)
        return t

    def q(self, sql, *args):
        return self.db.execute(sql, args).fetchall()

    def one(self, sql, *args):
        return self.db.execute(sql, args).fetchone()

    def user_name(self, fbid):
        row = self.one('SELECT name FROM users WHERE fbid = ?', fbid)
        return row['name'] if row and row['name'] else ''

    def set_friends(self, fbid, csv):
        ids = [i.strip() for i in (csv or '').split(',') if i.strip()]
        if fbid and ids:  # an empty list may just mean the Facebook call failed: keep the old one
            self.db.execute('DELETE FROM friends WHERE fbid = ?', (fbid,))
            self.db.executemany('INSERT INTO friends VALUES (?, ?)', [(fbid, i) for i in dict.fromkeys(ids)])

    def friends_favourites(self, fbid, deleted_since=None):
        """Favourites of fbid's friends; with deleted_since, also those removed after that time."""
        return self.q(
            "SELECT DISTINCT f.id, f.is_deleted, f.bar_id AS bar_Id, f.fbid, COALESCE(u.first_name, '') AS firstname,"
            " COALESCE(u.last_name, '') AS lastname, COALESCE(u.name, '') AS fbname,"
            " COALESCE(u.username, '') AS username FROM favourites f JOIN friends r ON r.friend = f.fbid"
            " LEFT JOIN users u ON u.fbid = f.fbid WHERE r.fbid = ? AND (f.is_deleted = '0' OR f.updated_at > ?)"
            " ORDER BY f.id", fbid, 1 << 62 if deleted_since is None else deleted_since)

    def count_report(self, fbid, kind):
        """False once fbid has made REPORT_LIMIT reports of this kind today, else counts one more."""
        day = date.today().isoformat()
        row = self.one('SELECT count FROM reports WHERE fbid = ? AND day = ? AND kind = ?', fbid, day, kind)
        if row and row['count'] >= REPORT_LIMIT:
            return False
        self.db.execute('INSERT OR REPLACE INTO reports VALUES (?, ?, ?, ?)',
                        (fbid, day, kind, (row['count'] if row else 0) + 1))
        return True


# ---------------------------------------------------------------- the app's pages
def get_user_defaults(s, h, q, form):
    row = s.one('SELECT country FROM devices WHERE did = ?', form.get('did', ''))
    return row['country'] if row else 'NoDefault'


def set_user_defaults(s, h, q, form):
    if form.get('language'):
        s.db.execute('INSERT OR REPLACE INTO devices VALUES (?, ?)', (form.get('did', ''), form['language']))
    return 'Save'


def save_udid(s, h, q, form):
    s.db.execute('INSERT OR REPLACE INTO udids VALUES (?, ?)', (form.get('udid', ''), form.get('language', '')))
    return 'Saved'


def contact_us(s, h, q, form):
    s.db.execute('INSERT INTO messages (useremail, name, text, created) VALUES (?, ?, ?, ?)',
                 (form.get('useremail', ''), form.get('name', ''), form.get('text', ''), int(time.time())))
    return 'Mail sent'


def combine_sync(s, h, q, form):
    since = int(q['updated_at']) if q.get('updated_at', '').isdigit() else 0
    now = max(int(time.time()), s.newest)  # every change so far is stamped <= now
    s.sent = max(s.sent, now)
    parts = []
    for table, item, fields in SECTIONS:
        rows = s.q('SELECT * FROM %s WHERE updated_at > ? ORDER BY id' % table, since)
        if rows:
            parts.append('<%s>\n%s\n</%s>' % (table, '\n'.join(render(item, r, fields) for r in rows), table))
    fbid = q.get('fbid', '')
    if fbid and fbid != 'null':
        rows = s.friends_favourites(fbid, since)
        if rows:
            parts.append('<FriendsFavorite>\n%s\n</FriendsFavorite>'
                         % '\n'.join(render('fr_item', r, FRIEND_FIELDS) for r in rows))
    parts.append('<lastupdatedtime>%d</lastupdatedtime>' % now)
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, 'w', zipfile.ZIP_DEFLATED) as z:
        z.writestr(SYNC_ENTRY, xml_doc('combine_sync', parts).encode('utf-8'))
    return 200, 'application/zip', buf.getvalue()


def pub_ids(form):
    return [int(i) for i in form.get('pub_id', '').split(',') if i.strip().isdigit()]


def store_favourite(s, h, q, form):
    fbid = form.get('fb_id', '')
    for bar in pub_ids(form):
        row = s.one('SELECT id, is_deleted FROM favourites WHERE fbid = ? AND bar_id = ?', fbid, bar)
        if row is None:
            s.db.execute('INSERT INTO favourites (fbid, bar_id, updated_at) VALUES (?, ?, ?)', (fbid, bar, s.stamp()))
        elif row['is_deleted'] != '0':
            s.db.execute("UPDATE favourites SET is_deleted = '0', updated_at = ? WHERE id = ?", (s.stamp(), row['id']))
    return 200, 'text/xml; charset=UTF-8', '<result><id>%s</id></result>' % text(form.get('pub_id', ''))


def delete_favourite(s, h, q, form):
    for bar in pub_ids(form):
        s.db.execute("UPDATE favourites SET is_deleted = '1', updated_at = ? WHERE fbid = ? AND bar_id = ?"
                     " AND is_deleted = '0'", (s.stamp(), form.get('fb_id', ''), bar))
    return 200, 'text/xml; charset=UTF-8', '<result><id>%s</id></result>' % text(form.get('pub_id', ''))


def my_favourites(s, h, q, form):
    rows = s.q("SELECT id, bar_id AS bar_Id FROM favourites WHERE fbid = ? AND is_deleted = '0' ORDER BY id",
               q.get('fbid', ''))
    items = [render('fav_item', r, same_names('id', 'bar_Id')) for r in rows]
    return 200, 'text/xml; charset=UTF-8', xml_doc('MyFavorite', items)


def save_user_info(s, h, q, form):
    fbid = form.get('fbid', '')
    if fbid:
        values = [form.get(k, '') for k in ('fbusername', 'fbname', 'fbfirstname', 'fblastname', 'email',
                                            'birthday', 'gender', 'hometown', 'location')]
        cur = s.db.execute('UPDATE users SET username = ?, name = ?, first_name = ?, last_name = ?, email = ?,'
                           ' birthday = ?, gender = ?, hometown = ?, location = ? WHERE fbid = ?', values + [fbid])
        if cur.rowcount == 0:
            s.db.execute('INSERT INTO users (username, name, first_name, last_name, email, birthday, gender,'
                         ' hometown, location, fbid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)', values + [fbid])
        s.set_friends(fbid, form.get('fbfrndid'))
    items = [render('fr_item', r, FRIEND_REPLY_FIELDS) for r in s.friends_favourites(fbid)]
    return 200, 'text/xml; charset=UTF-8', xml_doc('FriendsFavorite', items)


def save_friend_list(s, h, q, form):
    s.set_friends(form.get('fbid', ''), form.get('fbfrndid'))
    return 'Saved'


def bar_exists(s, pub):
    return pub.isdigit() and s.one('SELECT id FROM BarItemList WHERE id = ?', int(pub)) is not None


def pub_rating(s, h, q, form):
    pub = form.get('pub_id', '')
    if not bar_exists(s, pub):
        return 'Unknown pub'
    t = s.stamp()
    new_id = s.one('SELECT COALESCE(MAX(id), 0) + 1 AS n FROM RatingList')['n']
    s.db.execute('INSERT INTO RatingList (id, fb_id, bar_id, title, comment, language, rating, user_name,'
                 " is_deleted, updated_at) VALUES (?, ?, ?, ?, ?, ?, ?, ?, '0', ?)",
                 (new_id, form.get('fbuserid', ''), int(pub), form.get('title', ''), form.get('comment', ''),
                  form.get('language', ''), float(form.get('rate') or 0), form.get('username', ''), t))
    avg = s.one("SELECT AVG(rating) AS a, COUNT(*) AS n FROM RatingList WHERE bar_id = ? AND is_deleted = '0'",
                int(pub))
    s.db.execute('UPDATE BarItemList SET ratings = ?, no_of_ratings = ?, updated_at = ? WHERE id = ?',
                 (round(avg['a'], 2), avg['n'], t, int(pub)))
    return 'rating added'


def litres(size):
    try:
        return float(size.split()[0].replace(',', '.'))
    except (IndexError, ValueError):
        return 0.5


def per_half_litre(price, size):
    return math.ceil((price / litres(size)) * 0.5)  # the app's own formula (ReportPrice3)


def update_short_price(s, h, q, form):
    pub, fbid = form.get('pubid', ''), form.get('fbid', '')
    if not bar_exists(s, pub):
        return 'Unknown pub'
    if not s.count_report(fbid, 'price'):
        return 'report limit exceed'
    price, brand, size = int(form.get('price') or 0), form.get('brand', ''), form.get('brandsize', '')
    same = form.get('same') or '1'
    if same == '0':
        ev_price, ev_brand, ev_size = int(form.get('evenPrice') or 0), form.get('evenBrand') or brand, \
            form.get('evenSize') or size
        change = '%s:%s' % (form.get('hour', ''), form.get('min', ''))
    else:
        ev_price, ev_brand, ev_size, change = 0, brand, size, ''
    t = s.stamp()
    sets = {'reported_by': fbid, 'reporter_fbname': s.user_name(fbid), 'modifier_is_admin': '0',
            'reported_time': date.today().strftime('%d.%m.%Y'), 'last_update_price': str(t), 'updated_at': t}
    for short in form.get('daylist', '').split(','):
        day = SHORT_DAYS.get(short.strip())
        if day:
            sets.update({day.lower() + '_same': same, day.lower() + '_change_time': change,
                         day + '_price': price, day + '_price_05': per_half_litre(price, size),
                         day + '_cheapest_brand': brand, day + '_cheapest_size': size,
                         day + '_ev_price': ev_price, day + '_ev_price_05': per_half_litre(ev_price, ev_size),
                         day + '_ev_cheapest_brand': ev_brand, day + '_ev_cheapest_size': ev_size})
    s.db.execute('UPDATE BarItemList SET %s WHERE id = ?' % ', '.join(c + ' = ?' for c in sets),
                 list(sets.values()) + [int(pub)])
    return 'Price Updated Successfully'


def update_selection(s, h, q, form):
    pub = form.get('pubid', '')
    if not bar_exists(s, pub):
        return 'Unknown pub'
    if not s.count_report(form.get('fbid', ''), 'selection'):
        return 'report limit exceed'
    s.db.execute('UPDATE BarItemList SET total_brand = ?, updated_at = ? WHERE id = ?',
                 (int(form.get('selection') or 0), s.stamp(), int(pub)))
    return 'Selection Updated Successfully'


def photo_upload(s, h, q, form):
    pub = q.get('pubid', '')
    upload = h.files.get('pimagefile')
    if not pub.isdigit() or upload is None:
        return 400, 'text/plain; charset=UTF-8', 'No image'
    t = s.stamp()
    new_id = s.one('SELECT COALESCE(MAX(id), 0) + 1 AS n FROM CameraImgList')['n']
    name = 'pub%s_%d.%s' % (pub, new_id, 'png' if upload.startswith(b'\x89PNG') else 'jpg')
    url = 'http://%s%smedia/%s' % (h.headers.get('Host') or '127.0.0.1:%d' % h.server.server_port, PREFIX, name)
    s.db.execute('INSERT INTO photos VALUES (?, ?)', (name, upload))
    s.db.execute("INSERT INTO CameraImgList (id, bar_Id, image_portrait, image_portrait_url, is_deleted, updated_at)"
                 " VALUES (?, ?, ?, ?, '0', ?)", (new_id, int(pub), name, url, t))
    return 'Image uploaded'


def media(s, h, name):
    row = s.one('SELECT data FROM photos WHERE name = ?', name)
    if row is None:
        return 404, 'text/plain; charset=UTF-8', 'Not found'
    return 200, 'image/png' if name.endswith('.png') else 'image/jpeg', bytes(row['data'])


PAGES = {
    'getUserDefaults.html': get_user_defaults, 'setUserDefaults.html': set_user_defaults,
    'saveudidan.html': save_udid, 'contactusmail.html': contact_us,
    'combineSyncanZip.html': combine_sync, 'storefavouritean.html': store_favourite,
    'deletefavouritean.html': delete_favourite, 'myfavouritean.html': my_favourites,
    'saveuserfbinfoan.html': save_user_info, 'savefbfriendlistan.html': save_friend_list,
    'pubrating.html': pub_rating, 'updateShortPrice.html': update_short_price,
    'updateSelection.html': update_selection, 'photoupload.html': photo_upload,
}


# ---------------------------------------------------------------- Graph API stand-in
def graph_error(message, code):
    return 400, 'application/json; charset=UTF-8', json.dumps(
        {'error': {'message': message, 'type': 'OAuthException', 'code': code}})


def graph(s, h, path, params):
    if path == 'oauth':
        first = s.one('SELECT fbid FROM users ORDER BY rowid LIMIT 1')
        token = secrets.token_hex(16)
        s.db.execute('INSERT INTO tokens VALUES (?, ?)', (token, first['fbid']))
        return token
    row = s.one('SELECT fbid FROM tokens WHERE token = ?', params.get('access_token', ''))
    if row is None:
        return graph_error('Invalid OAuth access token.', 190)
    me = s.one('SELECT * FROM users WHERE fbid = ?', row['fbid'])
    if path == 'me' and h.command == 'GET':
        reply = {'id': me['fbid']}
        for key, column in (('name', 'name'), ('first_name', 'first_name'), ('last_name', 'last_name'),
                            ('username', 'username'), ('email', 'email'), ('birthday', 'birthday'),
                            ('gender', 'gender')):
            if me[column]:
                reply[key] = me[column]
        for key in ('hometown', 'location'):
            if me[key]:
                reply[key] = {'name': me[key]}
    elif path == 'me/friends' and h.command == 'GET':
        friends = s.q("SELECT r.friend AS id, COALESCE(u.name, '') AS name FROM friends r"
                      ' LEFT JOIN users u ON u.fbid = r.friend WHERE r.fbid = ? ORDER BY r.rowid', me['fbid'])
        reply = {'data': [{'id': f['id'], 'name': f['name']} for f in friends]}
    elif path == 'me/feed' and h.command == 'GET':  # the user's posts, newest first, as Graph lists them
        posts = s.q('SELECT id, params FROM feed WHERE fbid = ? ORDER BY id DESC', me['fbid'])
        reply = {'data': [dict(json.loads(p['params']), id='%s_%d' % (me['fbid'], p['id'])) for p in posts]}
    elif path == 'me/feed' and h.command == 'POST':
        post = {k: v for k, v in params.items() if k != 'access_token'}
        cur = s.db.execute('INSERT INTO feed (fbid, params, created) VALUES (?, ?, ?)',
                           (me['fbid'], json.dumps(post), int(time.time())))
        reply = {'id': '%s_%d' % (me['fbid'], cur.lastrowid)}
    else:
        return graph_error('Unknown path components: /' + path, 2500)
    return 200, 'application/json; charset=UTF-8', json.dumps(reply)


# ---------------------------------------------------------------- HTTP
def parse_multipart(body, content_type):
    """Fields and files of a multipart/form-data body (the app's boundary is the bare *****)."""
    m = re.search(r'boundary="?([^";]+)"?', content_type)
    fields, files = {}, {}
    if not m:
        return fields, files
    for part in (b'\r\n' + body).split(b'\r\n--' + m.group(1).strip().encode('latin-1'))[1:]:
        if part.startswith(b'--'):
            break
        head, _, data = part.partition(b'\r\n\r\n')
        head = head.decode('latin-1')
        name = re.search(r'(?<!\w)name="([^"]*)"', head)
        if name is None:
            continue
        if re.search(r'filename="', head):
            files[name.group(1)] = data
        else:
            fields[name.group(1)] = data.decode('utf-8', 'replace')
    return fields, files


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'
    store = None

    def log_message(self, format, *args):
        pass

    def do_GET(self):
        self.handle_request()

    def do_POST(self):
        self.handle_request()

    def handle_request(self):
        url = urlsplit(self.path)
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        content_type = self.headers.get('Content-Type', '')
        self.files = {}
        page = url.path[len(PREFIX):] if url.path.startswith(PREFIX) else None
        if content_type.startswith('multipart/form-data'):
            form, self.files = parse_multipart(body, content_type)
        else:  # the app's forms are Latin-1 (HttpClient's default); the Facebook stand-in sends UTF-8
            charset = 'utf-8' if page and page.startswith('graph/') else 'latin-1'
            form = dict(parse_qsl(body.decode('latin-1'), keep_blank_values=True, encoding=charset))
        query = dict(parse_qsl(url.query, keep_blank_values=True))
        try:
            with self.store.lock, self.store.db:
                if page is None:
                    result = 404, 'text/plain; charset=UTF-8', 'Not found'
                elif page.startswith('graph/'):
                    result = graph(self.store, self, page[len('graph/'):], {**query, **form})
                elif page.startswith('media/'):
                    result = media(self.store, self, page[len('media/'):])
                elif page in PAGES:
                    result = PAGES[page](self.store, self, query, form)
                else:
                    result = 404, 'text/plain; charset=UTF-8', 'Not found'
        except Exception as e:  # one line on stderr, a 500 to the client
            print('server error on %s: %r' % (self.path, e), file=sys.stderr, flush=True)
            result = 500, 'text/plain; charset=UTF-8', 'Server error'
        if isinstance(result, str):
            result = 200, 'text/plain; charset=UTF-8', result
        status, ctype, data = result
        data = data.encode('utf-8') if isinstance(data, str) else data
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


class Server(ThreadingHTTPServer):
    daemon_threads = True

    def handle_error(self, request, client_address):
        pass  # a client that hangs up is no news


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument('--port', type=int, default=8080)
    parser.add_argument('--sql', help='SQL file of changes to run after the seed (rows it changes count as '
                        'changed now; rows it deletes go to the app as is_deleted 1)')
    args = parser.parse_args()
    Handler.store = Store()
    if args.sql:
        Handler.store.run_sql(args.sql)
    server = Server(('127.0.0.1', args.port), Handler)
    print('listening on http://127.0.0.1:%d%s' % (server.server_address[1], PREFIX), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    server.server_close()


if __name__ == '__main__':
    main()
