/*
 * Runs an HTTP server on localhost port 3133 that serves vector tiles, font glyph ranges and
 * stored critical zones. serve splits the request path on '/' and routes on its first segment.
 * Tiles and fonts come from files under the app's files directory and are fetched over HTTPS with
 * OkHttp when absent; tiles are also fetched again once their row in the tileIndex table is a week
 * old. The zones route turns the CriticalZoneRepository from the server config into JSON. serve
 * and downloadTile share the TileIndexHelper opened in the constructor and use its database field
 * directly.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.cynolin.android.app.model.CriticalZone;
import io.cynolin.android.app.model.CriticalZoneEvent;
import io.cynolin.android.app.model.ZonesAndEvents;
import io.cynolin.android.app.util.JsonUtils;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.ServerSocket;

import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TileServer extends NanoHTTPD {

    /**
     * Opened writable in the constructor; serve queries, inserts and deletes tileIndex rows
     * through its database field, and downloadTile records timestamps through it.
     */
    public final TileIndexHelper tileDatabase;
    /**
     * Supplies the criticalZoneRepository that the zones route reads.
     */
    public final ServerConfig settings;
    /**
     * Provides getFilesDir, the root of the dsvectors and dsfonts caches, and is needed to open
     * the tile index database.
     */
    public final Context context;
    /**
     * Case-insensitive, so header names match in any case.
     */
    public static final Pattern contentDispositionPattern = Pattern.compile("([ |\t]*Content-Disposition[ |\t]*:)(.*)", Pattern.CASE_INSENSITIVE);
    /**
     * Same shape as the disposition pattern: group 1 holds the header name with its colon and
     * group 2 the rest of the line.
     */
    public static final Pattern contentTypePattern = Pattern.compile("([ |\t]*content-type[ |\t]*:)(.*)", Pattern.CASE_INSENSITIVE);
    /**
     * Group 1 captures an attribute name made of letters only and group 2 its quoted value, so `
     * name="tile"` yields name and tile.
     */
    public static final Pattern attributePattern = Pattern.compile("[ |\t]*([a-zA-Z]*)[ |\t]*=[ |\t]*['|\"]([^\"^']*)['|\"]");
    /**
     * Receives failures from closeQuietly, createResponse and decodeUrl, while download failures
     * go to printStackTrace instead.
     */
    public static final Logger LOGGER = Logger.getLogger(TileServer.class.getName());

    /**
     * Listens on the loopback host name at port 3133.
     */
    public TileServer(ServerConfig serverConfig, Context context) {
        super("localhost", 3133);
        this.settings = serverConfig;
        this.context = context;
        // The database is opened immediately and kept in the helper's database field, which later
        // code reads without reopening unless it is null.
        final TileIndexHelper helper = new TileIndexHelper(context, "TileIndex", null, 1);
        helper.database = helper.getWritableDatabase();
        this.tileDatabase = helper;
    }

    /**
     * Accepts a Closeable, a Socket or a ServerSocket and ignores null. An IOException from close
     * is logged and swallowed, while any other type throws IllegalArgumentException, which is not
     * caught here.
     */
    public static void closeQuietly(Object toClose) {
        if (toClose != null) {
            try {
                if (toClose instanceof Closeable) {
                    final Closeable closeable = (Closeable)toClose;
                    closeable.close();
                }
                else if (toClose instanceof Socket) {
                    final Socket socket = (Socket)toClose;
                    socket.close();
                }
                else {
                    if (!(toClose instanceof ServerSocket)) {
                        throw new IllegalArgumentException("Unknown object to close");
                    }
                    final ServerSocket serverSocket = (ServerSocket)toClose;
                    serverSocket.close();
                }
            }
            catch (IOException e) {
                TileServer.LOGGER.log(Level.SEVERE, "Could not close", e);
                return;
            }
        }
    }

    /**
     * Returns false when the request throws, the server answers with an error status, the copy
     * fails or the output file cannot be closed. Only a complete copy records the timestamp.
     */
    public final boolean downloadTile(final String z, final String x, final String y, File file) {
        final TileIndexHelper tileDatabase = this.tileDatabase;
        // A new client with 30-second connect, write and read timeouts is built for every call.
        final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
        final String url = "https://vector.mapservice.example/tiles/tile.php?z=" + z + "&x=" + x + "&y=" + y;
        final Request.Builder builder = new Request.Builder();
        builder.url(url);
        final Request request = builder.build();
        okhttp3.Response response;
        try {
            // execute blocks until the response arrives or a timeout fires; an IOException becomes
            // a null response and therefore a false result.
            response = client.newCall(request).execute();
        }
        catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        if (response == null) {
            return false;
        }
        // On an error status the body is closed, and the existing file stays untouched because
        // deletion happens only after this check.
        if (!response.isSuccessful()) {
            closeQuietly(response.body());
            return false;
        }
        final InputStream byteStream = response.body().byteStream();
        // An older copy is removed only once a successful response is in hand.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            final byte[] buffer = new byte[1024];
            while (true) {
                final int read = byteStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        finally {
            // Runs however the try block exits, so the body and the output file are closed on the
            // success path and on both catch paths.
            closeQuietly(response.body());
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        tileDatabase.updateTimestamp(z, x, y);
        return true;
    }

    /**
     * Downloads and zone queries run inside this call, so the request waits for them. The tile and
     * font routes fall through to the shared return at the end, while the zone, rejection and
     * unknown-route paths return directly.
     */
    @Override
    public final Response serve(final IHTTPSession session) {
        final HashMap<String, String> map = new HashMap<String, String>();
        final Method method = session.getMethod();
        if (Method.PUT.equals(method) || Method.POST.equals(method)) {
            try {
                // The body is parsed first so that form fields sent with PUT or POST appear in
                // getParameters below. An IOException answers 500 with its message, and a
                // ResponseException keeps its own status.
                session.parseBody(map);
            }
            catch (IOException e) {
                return createResponse(Response.Status.INTERNAL_ERROR, "text/plain", "SERVER INTERNAL ERROR: IOException: " + e.getMessage());
            }
            catch (ResponseException e) {
                return createResponse(e.getStatus(), "text/plain", e.getMessage());
            }
        }
        // Each parameter keeps only its first value, so ?a=1&a=2 yields a=1.
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        final Iterator<String> iterator = session.getParameters().keySet().iterator();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            hashMap.put(key, session.getParameters().get(key).get(0));
        }
        // The raw query string is stored under its own key, next to the decoded parameters.
        hashMap.put("NanoHttpd.QUERY_STRING", session.getQueryParameterString());
        final String uri = session.getUri();
        final CriticalZoneRepository criticalZones = this.settings.criticalZoneRepository;
        // A path such as /vectors/14/8802/5374 splits into "", "vectors", "14", "8802" and "5374",
        // so segment 1 picks the route and segments 2 to 4 give z, x and y.
        final String[] split = uri.split("/");
        Log.d("InternalServer", "request uri: " + uri);
        Response httpResponse;
        if (split[1].equals("vectors")) {
            final String z = split[2];
            final String x = split[3];
            final String y = split[4];
            // For that example the tile file is <files>/dsvectors/14/8802/5374, inside directory
            // <files>/dsvectors/14/8802.
            final String directoryPath = "/dsvectors/" + z + "/" + x + "/";
            final String tilePath = directoryPath + y;
            final File directory = new File(this.context.getFilesDir() + directoryPath);
            final File tileFile = new File(this.context.getFilesDir() + tilePath);
            final File vectorBase = new File(this.context.getFilesDir(), "dsvectors");
            // Both paths must resolve under dsvectors; segments such as '..' that climb out get
            // the not-found text before any directory is created.
            if (!isInsideDirectory(vectorBase, directory) || !isInsideDirectory(vectorBase, tileFile)) {
                Log.e("DSTileServer", "Invalid tile path");
                // Like the unknown-route case, this rejection still carries status OK, with a text
                // body.
                return createResponse(Response.Status.OK, "text/html", "Not found");
            }
            // mkdirs creates the z and x directories so that downloadTile can open the tile file
            // for writing.
            if (!directory.exists()) {
                directory.mkdirs();
            }
            FileInputStream fileInputStream;
            if (tileFile.exists() && tileFile.isFile()) {
                final TileIndexHelper tileDatabase = this.tileDatabase;
                // Seconds since the epoch, in the same unit as the timestamps the INSERT below
                // stores.
                final int now = (int)(System.currentTimeMillis() / 1000L);
                // Restores the handle if the helper's database field has been cleared.
                if (tileDatabase.database == null) {
                    tileDatabase.database = tileDatabase.getWritableDatabase();
                }
                // At most the first matching row is read. Its text is parsed with
                // Integer.parseInt, so the stored value must be a decimal integer string.
                final Cursor cursor = tileDatabase.database.rawQuery("SELECT timestamp FROM tileIndex WHERE z = ? AND x = ? AND y = ?", new String[] {z, x, y});
                cursor.moveToFirst();
                int timestamp;
                // A missing row counts as timestamp 0, so now - 0 far exceeds 604800 and a
                // download is tried, just as for a tile older than a week.
                if (cursor.getCount() > 0) {
                    timestamp = Integer.parseInt(cursor.getString(cursor.getColumnIndex("timestamp")));
                    cursor.close();
                }
                else {
                    cursor.close();
                    timestamp = 0;
                }
                // cached tiles older than a week are downloaded again
                if (now - timestamp >= 604800 && this.downloadTile(z, x, y, tileFile)) {
                    tileDatabase.updateTimestamp(z, x, y);
                }
                // The file on disk is served whether or not a refresh happened; a failed request
                // or an error status leaves the older copy in place.
                try {
                    fileInputStream = new FileInputStream(tileFile);
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                    fileInputStream = null;
                }
            }
            else if (!tileFile.exists()) {
                // A row without a file is removed before the download, so the insert below starts
                // from no row.
                if (this.tileDatabase.containsTile(z, x, y)) {
                    final SQLiteDatabase database = this.tileDatabase.database;
                    database.execSQL("DELETE FROM tileIndex WHERE z = ? AND x = ? AND y = ?", new Object[] {z, x, y});
                }
                // After a successful download, the row is inserted with the current seconds only
                // if containsTile still finds none.
                if (this.downloadTile(z, x, y, tileFile)) {
                    if (!this.tileDatabase.containsTile(z, x, y)) {
                        final SQLiteDatabase database = this.tileDatabase.database;
                        database.execSQL("INSERT INTO tileIndex (z, x, y, timestamp) VALUES (?, ?, ?, ?);",
                                new Object[] {z, x, y, String.valueOf(System.currentTimeMillis() / 1000L)});
                    }
                    try {
                        fileInputStream = new FileInputStream(tileFile);
                    }
                    catch (FileNotFoundException e) {
                        fileInputStream = null;
                        e.printStackTrace();
                    }
                }
                else {
                    fileInputStream = null;
                }
            }
            else {
                // The path exists but is not a regular file, for example a directory, so no stream
                // is opened.
                fileInputStream = null;
            }
            // A length of -1 makes NanoHTTPD send the stream chunked, and a null stream becomes an
            // empty body that still has status 200.
            httpResponse = newFixedLengthResponse(Response.Status.OK, "application/x-protobuf", fileInputStream, -1L);
            // The wildcard CORS header lets pages from any origin read the tile bytes.
            httpResponse.addHeader("Access-Control-Allow-Origin", "*");
        }
        else if (split[1].equals("fonts")) {
            // For /fonts/<stack>/<range>, segment 2 names the font stack directory and segment 3
            // the file in it.
            final String fontStack = split[2];
            final String fontRange = split[3];
            final String directoryPath = "/dsfonts/" + fontStack + "/";
            final String fontPath = directoryPath + fontRange;
            final File directory = new File(this.context.getFilesDir() + directoryPath);
            final File fontFile = new File(this.context.getFilesDir() + fontPath);
            final File fontBase = new File(this.context.getFilesDir(), "dsfonts");
            // The same containment check as for tiles, here against dsfonts.
            if (!isInsideDirectory(fontBase, directory) || !isInsideDirectory(fontBase, fontFile)) {
                Log.e("DSTileServer", "Invalid font path");
                return createResponse(Response.Status.OK, "text/html", "Not found");
            }
            if (!directory.exists()) {
                directory.mkdirs();
            }
            FileInputStream fontStream = null;
            // Every failure breaks out of this block with fontStream still null, which leads to
            // the empty 200 response below.
            resolveFont: {
                // A cached font is served as is; fonts carry no timestamp and are not fetched
                // again in this code.
                if (fontFile.exists()) {
                    try {
                        fontStream = new FileInputStream(fontFile);
                    }
                    catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break resolveFont;
                }
                if (!fontFile.exists()) {
                    final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
                    final String url = "https://server.mapservice.example/fonts/" + fontStack + "/" + fontRange;
                    final Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    final Request request = builder.build();
                    okhttp3.Response fontResponse;
                    try {
                        fontResponse = client.newCall(request).execute();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                        fontResponse = null;
                    }
                    if (fontResponse == null) {
                        Log.e("DSTileServer", "Sending nulled result");
                        break resolveFont;
                    }
                    if (!fontResponse.isSuccessful()) {
                        closeQuietly(fontResponse.body());
                        Log.e("DSTileServer", "Sending nulled result");
                        break resolveFont;
                    }
                    final InputStream byteStream = fontResponse.body().byteStream();
                    // Any leftover file is deleted before the new copy is written.
                    if (fontFile.exists()) {
                        fontFile.delete();
                    }
                    FileOutputStream fileOutputStream = null;
                    // Set only after the loop reaches the end of the stream, so any exception
                    // during the copy leaves it false.
                    boolean copied = false;
                    try {
                        fileOutputStream = new FileOutputStream(fontFile);
                        final byte[] buffer = new byte[1024];
                        while (true) {
                            final int read = byteStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                        copied = true;
                    }
                    catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                    catch (Throwable t) {
                        // any other failure leaves the copy incomplete; the file is removed below
                    }
                    // The response body is closed whatever the outcome of the copy, before the
                    // output file is closed.
                    closeQuietly(fontResponse.body());
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                            Log.e("DSTileServer", "Unknown error downloading font file");
                            // A close failure ends this request with a null stream.
                            break resolveFont;
                        }
                    }
                    if (!copied) {
                        fontFile.delete();
                        Log.e("DSTileServer", "Unknown error downloading font file");
                        break resolveFont;
                    }
                    // The font is reopened for reading only after a complete copy and a successful
                    // close.
                    try {
                        fontStream = new FileInputStream(fontFile);
                        break resolveFont;
                    }
                    catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Reached when the newly written file cannot be opened for reading.
                Log.e("DSTileServer", "Sending nulled result");
            }
            // Same response shape as the tile route: chunked, status 200 and an empty body when
            // fontStream is null.
            httpResponse = newFixedLengthResponse(Response.Status.OK, "application/x-protobuf", fontStream, -1L);
            httpResponse.addHeader("Access-Control-Allow-Origin", "*");
        }
        else if (split[1].equals("zones")) {
            // Builds one ZonesAndEvents per zone, pairing the zone with the events looked up by
            // its heat id converted to a string.
            final ArrayList<ZonesAndEvents> list = new ArrayList<ZonesAndEvents>();
            // These repository calls run on the request thread, with one events query per zone.
            final List<CriticalZone> allSync = criticalZones.getAllSync();
            final Iterator<CriticalZone> iterator2 = allSync.iterator();
            while (iterator2.hasNext()) {
                final CriticalZone zone = iterator2.next();
                final List<CriticalZoneEvent> zoneEvents = criticalZones.getZoneEventsSync(String.valueOf(zone.getHeatId()));
                list.add(new ZonesAndEvents(zone, zoneEvents));
            }
            // The reply holds code "ok", result as the string "true" rather than a boolean, and
            // zonesAndEvents.
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", "ok");
                jsonObject.put("result", "true");
                // Parsing the JsonUtils text into a JSONArray embeds it as an array rather than a
                // quoted string; a parse failure lands in the catch below.
                jsonObject.put("zonesAndEvents", new JSONArray(JsonUtils.toJson(list)));
            }
            catch (JSONException e) {
                e.printStackTrace();
                // A JSON failure is returned with INTERNAL_ERROR and the same CORS headers as the
                // success path: none, so no other site's page can read the stored zones.
                final Response response = createResponse(Response.Status.INTERNAL_ERROR, "application/text", e.getMessage());
                return response;
            }
            final Response response2 = createResponse(Response.Status.OK, "application/json", jsonObject.toString());
            return response2;
        }
        else {
            // Any first segment other than vectors, fonts or zones gets a not-found text with
            // status OK.
            Log.e("DSTileServer", "No such route");
            return createResponse(Response.Status.OK, "text/html", "Not found");
        }
        // Only the tile and font routes reach this return.
        return httpResponse;
    }

    /**
     * Compares canonical paths, which resolve '..' and symbolic links, against the base plus a
     * separator. A sibling such as dsvectors2 therefore does not pass as inside dsvectors, and
     * neither does the base itself. An IOException counts as outside.
     */
    private static boolean isInsideDirectory(final File base, final File file) {
        try {
            final String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        }
        catch (IOException e) {
            return false;
        }
    }

    /**
     * Null text gives an empty body with the mime type unchanged. Otherwise the text is encoded in
     * the content type's charset, and the header names the charset actually used.
     */
    public static Response createResponse(final Response.IStatus status, final String mimeType, final String text) {
        final ContentType contentType = new ContentType(mimeType);
        if (text == null) {
            return newFixedLengthResponse(status, mimeType, new ByteArrayInputStream(new byte[0]), 0L);
        }
        byte[] bytes;
        // For a mime type with no charset the encoding is US-ASCII, so text containing é switches
        // to the UTF-8 variant from tryUTF8.
        ContentType contentType2 = contentType;
        try {
            if (!Charset.forName(contentType.getEncoding()).newEncoder().canEncode(text)) {
                contentType2 = contentType.tryUTF8();
            }
            bytes = text.getBytes(contentType2.getEncoding());
        }
        catch (UnsupportedEncodingException e) {
            // The status is kept even though the body is empty.
            TileServer.LOGGER.log(Level.SEVERE, "encoding problem, responding nothing", e);
            bytes = new byte[0];
        }
        // The length counts bytes, not characters: é takes two bytes in UTF-8.
        final long length = bytes.length;
        return newFixedLengthResponse(status, contentType2.getContentTypeHeader(), new ByteArrayInputStream(bytes), length);
    }

    /**
     * A case-insensitive substring test: "text/html; charset=UTF-8" and "application/json" match,
     * "application/x-protobuf" does not, and a null mime type gives false.
     */
    public static boolean isTextResponse(final Response httpResponse) {
        final String mimeType = httpResponse.getMimeType();
        return mimeType != null && (mimeType.toLowerCase().contains("text/") || mimeType.toLowerCase().contains("/json"));
    }

    /**
     * Decodes %XX escapes and turns '+' into a space, so "a+b%2Fc" becomes "a b/c". It returns
     * null only when the encoding name is unsupported; a malformed escape throws
     * IllegalArgumentException, which is not caught here.
     */
    public static String decodeUrl(final String s) {
        try {
            return URLDecoder.decode(s, "UTF8");
        }
        catch (UnsupportedEncodingException e) {
            TileServer.LOGGER.log(Level.WARNING, "Encoding not supported, ignored", e);
            return null;
        }
    }
}
