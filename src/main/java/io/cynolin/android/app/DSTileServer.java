/*
 * Runs a small HTTP server on localhost that serves map vector tiles and font glyphs from the
 * app's files directory, downloading each one from a remote host the first time it is asked for.
 * Requests arrive in WebServer.serve, which routes on the first path segment to getTileFile or
 * getTileFont. Those resolve a local path, keep it inside its base folder, and call getFile or
 * getFont to fetch missing data through HttpClient. Tiles carry a download time in the TileIndex
 * SQLite table and are fetched again once older than CACHE_LIFETIME, while fonts are kept once
 * written. The singleton's start launches a thread that checks the port, starts the listener, then
 * rechecks the port after 300 ms to set the two status flags.
 */
package io.cynolin.android.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DSTileServer {

    private Thread server;
    private static DSTileServer mInstance = null;
    private WebServer webServer;

    /**
     * Written by the setup thread and by the 300 ms check; available becomes true only once the
     * port is found accepting connections.
     */
    public boolean isServerAvailable = false;
    public boolean isServerRunning = false;
    private int HTTPD_PORT = 3133;
    /**
     * Seconds, compared with Unix-second timestamps: 604800 s is 7 days.
     */
    private int CACHE_LIFETIME = 604800;
    private String vectorServerURL = "https://vector.maptiles.example/";
    private String fontServerURL = "https://server.maptiles.example/";
    private final String TILE_PATH =  "/dsvectors/";
    private final String FONTS_PATH =  "/dsfonts/";

    /**
     * Keeps one row per downloaded tile, keyed by z, x and y as text, with the download time in
     * Unix seconds also stored as text. Each write method checks tileExists first, so inserts
     * never duplicate a key and updates or deletes of an absent key do nothing.
     */
    private class TileIndex extends SQLiteOpenHelper {

        private final String CREATE_INDEX_TABLE = "CREATE TABLE tileIndex ("+
                "x string,"+
                "y string,"+
                "z string,"+
                "timestamp string"+
                ");";
        private SQLiteDatabase db;

        public TileIndex(Context context) {
            super(context, "TileIndex", null, 1);
            // Opening the writable database here runs onCreate on first use, so the table exists
            // before any query; the null checks below reopen it if needed.
            db = this.getWritableDatabase();
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(CREATE_INDEX_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        }

        /**
         * Reads the stored time for one tile as an int, or 0 when the tile has no row. getTileFile
         * then treats the tile as expired, since the current time minus 0 is far past the
         * lifetime.
         */
        public int getTileTS(String z, String x, String y) {
            int ts;
            String sql;
            if(this.db == null) {
                this.db = this.getWritableDatabase();
            }
            sql = "SELECT timestamp FROM tileIndex WHERE z = ? AND x = ? AND y = ?";
            Cursor cr = this.db.rawQuery(sql, new String[]{z, x, y});
            cr.moveToFirst();
            if(cr.getCount() > 0) {
                ts = Integer.parseInt(cr.getString(cr.getColumnIndex("timestamp")));
                cr.close();
            } else {
                cr.close();
                ts = 0;
            }
            return ts;
        }

        public boolean tileExists(String z, String x, String y) {
            String sql;
            if(this.db == null) {
                this.db = this.getWritableDatabase();
            }
            sql = "SELECT * FROM tileIndex WHERE z = ? AND x = ? AND y = ?";
            Cursor cr = this.db.rawQuery(sql, new String[]{z, x, y});
            cr.moveToFirst();
            if(cr.getCount() > 0) {
                cr.close();
                return true;
            } else {
                cr.close();
                return false;
            }
        }

        public void deleteTile(String z, String x, String y) {
            String sql;
            if(this.tileExists(z, x, y)) {
                sql = "DELETE FROM tileIndex WHERE z = ? AND x = ? AND y = ?";
                this.db.execSQL(sql, new Object[]{z, x, y});
            }
        }

        public void updateTileTS(String z, String x, String y) {
            String sql;
            if(this.tileExists(z, x, y)) {
                sql = "UPDATE tileIndex SET timestamp = ? WHERE z = ? AND x = ? AND y = ?";
                this.db.execSQL(sql, new Object[]{String.valueOf(this.getCurrentTS()), z, x, y});
            }
        }

        public void addTile(String z, String x, String y) {
            String sql;
            if(!this.tileExists(z, x, y)) {
                sql = "INSERT INTO tileIndex (z, x, y, timestamp)"+
                        "VALUES (?, ?, ?, ?);";
                this.db.execSQL(sql, new Object[]{z, x, y, String.valueOf(this.getCurrentTS())});
            }
        }

        /**
         * Whole seconds since the epoch; integer division drops the milliseconds, e.g. 5999 ms
         * becomes 5.
         */
        private long getCurrentTS() {
            return System.currentTimeMillis() / 1000;
        }

    }

    /**
     * Wraps an OkHttp client with 30-second connect, write and read timeouts for the blocking
     * downloads below.
     */
    private class HttpClient {

        private final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        /**
         * Blocks until the response arrives. Returns null on a network error, or on a status
         * outside 200–299 after closing that response. Otherwise returns the body stream, which
         * the caller must close to release the response.
         */
        public InputStream getFromUrl(String url) {

            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request request = builder.build();
            okhttp3.Response response = null;
            try {
                response = client.newCall(request).execute();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            if(!response.isSuccessful()) {
                response.close();
                return null;
            }
            return response.body().byteStream();
        }

    }

    /**
     * NanoHTTPD subclass bound to the given host and port that answers tile and font requests; it
     * owns the TileIndex used to age tiles.
     */
    private class WebServer extends NanoHTTPD{

        File file;
        private Context context;
        private final TileIndex tileIndex;

        public WebServer(String hostname, int port, final Context context) {
            super(hostname, port);
            this.context = context;
            this.tileIndex = new TileIndex(context);
        }

        public void setWorkingDir(File dir) {
            this.file = dir;
        }

        /**
         * Downloads one tile into file, returning true only when the whole body was copied and
         * both streams closed.
         */
        public boolean getFile(String z, String x, String y, File file) {
            FileOutputStream fos = null;
            InputStream in = null;
            HttpClient client = new HttpClient();
            in = client.getFromUrl(vectorServerURL+"dstiles/tile.php?z="+z+"&x="+x+"&y="+y);
            if(in == null) {
                return false;
            }

            // The old copy is removed before writing, so a download that fails after this point
            // leaves no file, and the next request takes the missing-tile path in getTileFile.
            if(file.exists()) {
                file.delete();
            }

            try {
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len ;
                while ((len = in.read(buffer)) != -1){
                    fos.write(buffer, 0, len);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                // A partly written file is deleted so a truncated tile is not served later.
                file.delete();
                return false;
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A return inside finally overrides the true below, so a failed close
                        // reports failure.
                        return false;
                    }
                }
            }
            // This changes the age only for tiles already indexed; a new tile gets its row from
            // addTile in getTileFile.
            tileIndex.updateTileTS(z, x, y);
            return true;
        }

        /**
         * Same download-and-copy steps as getFile but from the font host and with no index entry,
         * so fonts never age.
         */
        public boolean getFont(String font, String glyph, File file) {
            FileOutputStream fos = null;
            InputStream in = null;
            HttpClient client = new HttpClient();
            in = client.getFromUrl(fontServerURL+"fonts/"+font+"/"+glyph);
            if(in == null) {
                return false;
            }

            if(file.exists()) {
                file.delete();
            }

            try {
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len ;
                while ((len = in.read(buffer)) != -1){
                    fos.write(buffer, 0, len);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
                return false;
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Maps font and glyph to files/dsfonts/font/glyph and serves the cached file when present,
         * otherwise downloads it first. Returns null when the path leaves the fonts folder, the
         * download fails or the file cannot be opened.
         */
        public FileInputStream getTileFont(String font, String glyph) {
            String dirStr = FONTS_PATH+font+"/";
            String pathStr = dirStr + glyph;

            File fontBase = new File(context.getFilesDir() + FONTS_PATH);
            File fontDir = new File(context.getFilesDir() + dirStr);
            // Both paths are checked because the folder can stay inside while the file does not.
            // For example, font 'a' with glyph '..' gives a folder inside the base, but the file
            // path resolves to the base itself, which isWithin rejects.
            if(!isWithin(fontBase, fontDir) || !isWithin(fontBase, new File(context.getFilesDir() + pathStr))) {
                Log.e("DSTileServer", "Invalid font path");
                return null;
            }
            if(!fontDir.exists()) {
                fontDir.mkdirs();
            }
            File fontFile = new File(context.getFilesDir() + pathStr);

            if(fontFile.exists()) {
                try {
                    return new FileInputStream(fontFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if(!fontFile.exists()) {
                if(!getFont(font, glyph, fontFile)) {
                    Log.e("DSTileServer", "Unknown error downloading font file");
                    return null;
                }
                try {
                    return new FileInputStream(fontFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.e("DSTileServer", "Sending nulled result");
            return null;
        }

        /**
         * Maps z/x/y to files/dsvectors/z/x/y. A cached file older than CACHE_LIFETIME is
         * downloaded again in place, and the old copy is still returned if that fails. A missing
         * file has any leftover index row removed, is downloaded, then indexed. Returns null for
         * paths outside the tile folder or when a missing tile cannot be fetched.
         */
        public FileInputStream getTileFile(String z, String x, String y) {
            String dirStr = TILE_PATH+z+"/"+x+"/";
            String pathStr = dirStr + y;
            File tileBase = new File(context.getFilesDir() + TILE_PATH);
            File dir = new File(context.getFilesDir() + dirStr);
            if(!isWithin(tileBase, dir) || !isWithin(tileBase, new File(context.getFilesDir() + pathStr))) {
                Log.e("DSTileServer", "Invalid tile path");
                return null;
            }
            if(!dir.exists()) {
                dir.mkdirs();
            }
            File vectorFile = new File(context.getFilesDir() + pathStr);

            if(vectorFile.exists() && vectorFile.isFile()) {
                int currentTS = (int) tileIndex.getCurrentTS();
                int tileTS = tileIndex.getTileTS(z, x, y);
                // E.g. a tile stored at 1,000,000 s and read at 1,604,800 s gives a difference of
                // 604,800, which reaches the lifetime and triggers a refresh.
                if(currentTS - tileTS >= CACHE_LIFETIME) {
                    if(getFile(z, x, y, vectorFile)) {
                        tileIndex.updateTileTS(z, x, y);
                    }
                }
                FileInputStream fin = null;
                try {
                    fin = new FileInputStream(vectorFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                return fin;
            } else if(!vectorFile.exists()){
                // Removing any leftover row lets addTile insert the current time. Because the row
                // is gone, the updateTileTS inside getFile does nothing for this tile.
                tileIndex.deleteTile(z, x, y);
                if(getFile(z, x, y, vectorFile)) {
                    tileIndex.addTile(z, x, y);
                    FileInputStream fin = null;
                    try {
                        fin = new FileInputStream(vectorFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    return fin;
                }
            }
            return null;
        }

        /**
         * Compares canonical paths, which resolve '..' and symbolic links, after adding a trailing
         * separator to the base. So a sibling such as dsvectors2 does not count as inside
         * dsvectors, and the base itself also fails. Returns false when a canonical path cannot be
         * computed.
         */
        private boolean isWithin(File base, File target) {
            try {
                String basePath = base.getCanonicalPath() + File.separator;
                return target.getCanonicalPath().startsWith(basePath);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Splits the URI on '/', so '/vectors/14/8800/5370' gives ['', 'vectors', '14', '8800',
         * '5370']. Index 1 picks the route, and the later parts are z, x, y or font and glyph.
         * Both routes stream the file as a chunked body; any other route gets a 404.
         */
        @Override
        public Response serve(String uri, Method method, Map<String, String> header, Map<String, String> parms, Map<String, String> files) {
            String[] url = null;
            url = uri.split("/");

            if(url[1].equals("vectors")) {
                String z = url[2];
                String x = url[3];
                String y = url[4];

                FileInputStream data = getTileFile(z, x, y);
                if(data == null) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
                }
                Response res = newChunkedResponse(Response.Status.OK, "application/x-protobuf", data);
                // Access-Control-Allow-Origin: * lets scripts from any origin read the response.
                res.addHeader("Access-Control-Allow-Origin", "*");
                return res;
            } else if(url[1].equals("fonts")) {
                String font = url[2];
                String glyph = url[3];
                FileInputStream data = getTileFont(font, glyph);
                if(data == null) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
                }
                Response res = newChunkedResponse(Response.Status.OK, "application/x-protobuf", data);
                res.addHeader("Access-Control-Allow-Origin", "*");
                return res;
            }
            Log.e("DSTileServer","No such route");
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        }

    }


    public DSTileServer() {}

    /**
     * Creates the shared instance on first call; destroy clears it, so the next call builds a new
     * one.
     */
    public static DSTileServer getInstance() {
        if (mInstance == null) {
            mInstance = new DSTileServer();
        }
        return mInstance;
    }

    /**
     * Blocks until the application context exists, then launches the setup thread once per
     * instance. While server is non-null, including after stop, further calls only log.
     */
    public void start() {

        DSContextWaiter.waitForAppContextToBeAvailable();
        final Context context = CynoLin.getAppContext();

        if(this.server == null) {
            Log.d("DSTileServer","Starting local server");
            this.server = new Thread(new Runnable() {

                @Override
                public void run() {
                    // Setup proceeds only when nothing answers on the port, so no second listener
                    // is started on a port already in use.
                    if(availablePort("localhost" , HTTPD_PORT)) {

                    File file = new File(context.getFilesDir()+"/dsvectors/");
                    if (!file.exists() && !file.isDirectory()) {
                        file.mkdirs();
                    }

                    webServer = new WebServer("localhost", HTTPD_PORT, context);
                    webServer.setWorkingDir(file);
                    try {
                        // NanoHTTPD.start binds the socket and accepts connections on its own
                        // thread, so this setup thread can end.
                        webServer.start();
                        isServerRunning = true;
                    } catch (IOException e) {
                        isServerAvailable = false;
                        Log.d("DSTileServer","Server start failed due to exception");
                        e.printStackTrace();
                    }
                        // After 300 ms the port is probed again: a refused connection means the
                        // listener is not up and both flags drop, while an accepted one sets both.
                        // The timer is scheduled even when start threw.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if(availablePort("localhost", HTTPD_PORT)) {
                                    Log.e("DSTileServer", "TileServer is not available");
                                    isServerRunning = false;
                                    isServerAvailable = false;
                                } else {
                                    isServerAvailable = true;
                                    isServerRunning = true;
                                }
                            }
                        }, 300);

                } else {
                        isServerAvailable = false;
                        Log.d("DSTileServer","Server start failed");
                }
                }

                // true when nothing accepts connections on the port
                private boolean availablePort(String host , int port){
                    try {
                        new Socket(host , port).close();
                        // A completed connection means some socket is already listening there.
                        return false;
                    } catch (SocketException s2){
                        // SocketException, which covers a refused connection, counts as free;
                        // other I/O errors also fall through to true.
                        return true;
                    }catch (UnknownHostException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    return true;
                }

            });
            this.server.start();

        } else {
            Log.d("DSTileServer","Failed to start");
        }
    }

    /**
     * Stops the listener and interrupts the setup thread if it is still alive. server stays set,
     * so start will not launch again on this instance.
     */
    public void stop() {
        Log.d("DSTileServer","Stopping local server");
        if(this.webServer != null) {
            this.webServer.stop();
        }
        if(this.server != null && this.server.isAlive()) {
            this.server.interrupt();
        }
        isServerRunning = false;
    }

    /**
     * Drops the references and the singleton without stopping anything, so stop must come first
     * for the port to be released.
     */
    public void destroy() {
        Log.d("DSTileServer","Stopping server instance");
        this.webServer = null;
        this.server = null;
        mInstance = null;
    }

    /**
     * Base URL for the vectors route; clients append z/x/y, which serve splits apart again.
     */
    public String getWorkingUrl() {
        return "http://localhost:"+HTTPD_PORT+"/vectors/";
    }

}
