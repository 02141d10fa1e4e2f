/*
 * Keeps a local SQLite cache of Bluetooth devices and a table of known device labels, shared
 * through one lazily built helper instance. Every query and update first calls getDb, which opens
 * the writable database on first use and reuses it afterwards. Device flags (compatDevice, paired,
 * connected) are stored as the text 'true' or 'false', and the queries match those strings.
 * Lookups that find no rows return null or false, not an empty collection.
 */
package io.cynolin.android.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DSDeviceDb extends SQLiteOpenHelper  {

    /**
     * Shared instance; destroy nulls it so the next getInstance builds a new helper.
     */
    private static DSDeviceDb mInstance;

    /**
     * No key or uniqueness constraint on mac, so repeated inserts add duplicate rows; DISTINCT
     * only collapses rows that are identical in every column.
     */
    private String device_cache_db = "CREATE TABLE device_cache (mac string,type string,btLabel string, dsLabel string, compatDevice string,paired string,connected string)";
    private String device_labels_db = "CREATE TABLE device_labels (label string)";

    private SQLiteDatabase db;

    /**
     * Opens the "ds_devices" database at schema version 1 with the app context.
     */
    public DSDeviceDb() {
        super(CynoLin.getAppContext(), "ds_devices", null, 1);
    }

    public static DSDeviceDb getInstance() {
        if (mInstance == null) {
            mInstance = new DSDeviceDb();
        }
        return mInstance;
    }

    /**
     * Closes the open database and clears the static reference; the next getInstance call builds a new helper.
     */
    public void destroy() {
        close();
        db = null;
        mInstance = null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(device_cache_db);
        db.execSQL(device_labels_db);
    }

    /**
     * Empty, so raising the version number runs no migration and leaves the tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Runs a trivial query on every open and closes the cursor at once, discarding the result.
        db.rawQuery("SELECT 0", null).close();
    }

    /**
     * Opens lazily; every other method calls this first because db stays null until then.
     */
    public void getDb() {
        if (db == null) {
            db = this.getWritableDatabase();
        }
    }

    public boolean isLabelsDbEmpty() {
        getDb();

        Cursor cursor = db.rawQuery("SELECT DISTINCT * FROM device_labels", null);

        if (cursor.getCount() > 0) {
            cursor.close();
            return false;
        }

        cursor.close();
        return true;
    }

    public void setDeviceConnected (String mac, boolean isConnected) {
        String isDeviceConnected = isConnected ? "true" : "false";
        // Opens the database first if no earlier call has.
        getDb();
        db.execSQL("UPDATE device_cache SET connected = ? WHERE mac = ?", new Object[]{isDeviceConnected, String.valueOf(mac)});
    }

    public void disconnectDevices() {
        getDb();
        db.execSQL("UPDATE device_cache SET connected = 'false'");
    }

    /**
     * Returns null, not an empty list, when no row has connected = 'true', so callers must check
     * for null.
     */
    public ArrayList<DSDevice> getConnectedDevices() {
        getDb();

        ArrayList<DSDevice> connectedDevices;

        Cursor connected = db.rawQuery("SELECT DISTINCT * FROM device_cache WHERE connected = 'true'", null);

        if (connected.getCount() > 0) {
            connected.moveToFirst();
            connectedDevices = new ArrayList<>();

            do {
                // Only mac, type, btLabel and dsLabel go into DSDevice; the flag columns are read
                // only through the WHERE clauses.
                DSDevice dev = new DSDevice(connected.getString(connected.getColumnIndex("mac")), connected.getString(connected.getColumnIndex("type")), connected.getString(connected.getColumnIndex("btLabel")), connected.getString(connected.getColumnIndex("dsLabel")));
                connectedDevices.add(dev);
            } while (connected.moveToNext());

            connected.close();
            return connectedDevices;
        }

        connected.close();
        return null;
    }

    public ArrayList<DSDevice> getPairedDevices() {
        getDb();

        ArrayList<DSDevice> pairedDevices;

        // Paired and connected are separate flags, so a device that is both shows up in
        // getConnectedDevices, not here.
        Cursor connected = db.rawQuery("SELECT DISTINCT * FROM device_cache WHERE paired = 'true' AND connected = 'false'", null);

        if (connected.getCount() > 0) {
            connected.moveToFirst();
            pairedDevices = new ArrayList<>();

            do {
                DSDevice dev = new DSDevice(connected.getString(connected.getColumnIndex("mac")), connected.getString(connected.getColumnIndex("type")), connected.getString(connected.getColumnIndex("btLabel")), connected.getString(connected.getColumnIndex("dsLabel")));
                pairedDevices.add(dev);
            } while (connected.moveToNext());

            connected.close();
            return pairedDevices;
        }

        connected.close();
        return null;
    }

    public void clearPairedDevices() {
        // Opens the database first if no earlier call has.
        getDb();
        db.execSQL("DELETE FROM device_cache WHERE paired = 'true'");
    }

    public boolean isDevicePaired(String macAddress) {
        getDb();

        // String.valueOf turns a null mac into the text "null", which is then matched literally;
        // the same holds for the other parameters.
        Cursor device = db.rawQuery("SELECT DISTINCT * FROM device_cache WHERE mac = ? AND paired = 'true'", new String[]{String.valueOf(macAddress)});

        if (device.getCount() > 0) {
            device.close();
            return true;
        }

        device.close();
        return false;
    }

    public void setDevicePaired(String macAddress) {
        getDb();

        db.execSQL("UPDATE device_cache SET paired = 'true' WHERE mac = ?", new Object[]{String.valueOf(macAddress)});
    }

    public void setDeviceNotPaired(String macAddress) {
        getDb();

        db.execSQL("UPDATE device_cache SET paired = 'false' WHERE mac = ?", new Object[]{String.valueOf(macAddress)});
    }

    public void clearDevices() {
        getDb();

        db.execSQL("DELETE FROM device_cache");
    }

    public void clearData() {
        clearDevices();
        clearLabels();
    }

    public void clearLabels() {
        getDb();

        db.execSQL("DELETE FROM device_labels");
    }

    public void addLabel(String label) {
        getDb();

        db.execSQL("INSERT INTO device_labels (label) VALUES (?)", new Object[]{String.valueOf(label)});
    }

    public DSDevice getDevice(String macAddress) {
        getDb();

        DSDevice dev;
        // When duplicate rows differ in any column, only the first row returned is used.
        Cursor device = db.rawQuery("SELECT DISTINCT * FROM device_cache WHERE mac = ?", new String[]{String.valueOf(macAddress)});

        if (device.getCount() > 0) {
            device.moveToFirst();
            dev = new DSDevice(device.getString(device.getColumnIndex("mac")), device.getString(device.getColumnIndex("type")), device.getString(device.getColumnIndex("btLabel")), device.getString(device.getColumnIndex("dsLabel")));
            device.close();
            return dev;
        }

        device.close();
        return null;
    }

    public void addDeviceToCache(DSDevice device) {
        getDb();

        // New entries are marked compatible, not connected and not paired.
        db.execSQL("INSERT INTO device_cache ('mac', 'type', 'btLabel', 'dsLabel', 'compatDevice', 'connected', 'paired') VALUES (?, ?, ?, ?, 'true', 'false', 'false')",
                new Object[]{String.valueOf(device.getMac()), String.valueOf(device.getType()), String.valueOf(device.getBtLabel()), String.valueOf(device.getDsLabel())});
    }

    public void addIncompatDevice(String mac) {
        getDb();

        // Only mac and compatDevice are set; the other columns stay NULL, so this row matches
        // neither connected = 'true' nor connected = 'false'.
        db.execSQL("INSERT INTO device_cache ('mac', 'compatDevice') VALUES (?, 'false')", new Object[]{String.valueOf(mac)});
    }

    public boolean isDeviceLabel(String label) {
        getDb();

        Cursor device_label = db.rawQuery ("SELECT label FROM device_labels WHERE label = ?", new String[]{String.valueOf(label)});

        if (device_label.getCount() > 0) {
            device_label.close();
            return true;
        }

        device_label.close();
        return false;
    }

    public boolean deviceExistsInDb(String mac) {
        getDb();

        Cursor device = db.rawQuery("SELECT DISTINCT * FROM device_cache WHERE mac = ?", new String[]{String.valueOf(mac)});

        if (device.getCount() > 0) {
            device.close();
            return true;
        }

        device.close();
        return false;
    }

    public boolean isDeviceCompatible(String mac) {
        getDb();

        // False both for a mac that is not cached and for one stored by addIncompatDevice.
        Cursor device = db.rawQuery("SELECT DISTINCT * FROM device_cache WHERE mac = ? AND compatDevice = 'true'", new String[]{String.valueOf(mac)});

        if (device.getCount() > 0) {
            device.close();
            return true;
        }

        device.close();
        return false;
    }

}
