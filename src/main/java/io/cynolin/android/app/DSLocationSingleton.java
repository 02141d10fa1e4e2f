/*
 * Keeps the current position (latitude, longitude, bearing and a mock flag) as strings in one
 * shared instance. It also mirrors latitude, longitude and bearing into a small JSON file in the
 * app cache directory. The constructor waits for the app context and seeds every value with "0.0"
 * (mock "false"). It then either loads the file over those defaults or writes the defaults out.
 * The latitude, longitude and bearing setters rewrite the whole file on each call, while the mock
 * flag and the last-sent coordinates live only in memory.
 */
package io.cynolin.android.app;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class DSLocationSingleton {

    private static DSLocationSingleton mInstance; //static DSLocationSingleton Instance
    private String latitude;
    private String longitude;
    private String bearing;
    private String mock;

    /**
     * Last pair recorded by storeLastCoords; DSLocationWorker compares it with the current pair to
     * skip sending an unchanged position.
     */
    private String lastLongitude;
    private String lastLatitude;

    public Integer lastUpdate;

    private File file;
    /**
     * Not assigned in this class; DSLocationWorker publishes through it under the AMQP provider
     * and uses DSAPI when it is null.
     */
    public DSChannel locationsChannel;


    public DSLocationSingleton(){
        // Must come first, because the cache path on the next line is built from the app context's
        // cache directory.
        DSContextWaiter.waitForAppContextToBeAvailable();
        file = new File(CynoLin.getAppContext().getCacheDir()+"/cache.loc");
        latitude = "0.0";
        longitude = "0.0";

        lastLongitude = "0.0";
        lastLatitude = "0.0";

        bearing = "0.0";
        mock = "false";
        // Either branch leaves the file and the fields in agreement: loading overwrites the
        // defaults, otherwise the defaults are written.
        if(this.isCacheAvailable()){
            this.bringCache();
        }else{
            this.updateCache();
        }
    }

    public void bringCache(){
        try {
            // getString throws on a missing key, so fields read before that key keep their new
            // values and later ones keep their defaults.
            JSONObject cacheObj = new JSONObject(this.getCacheString());
            latitude = cacheObj.getString("latitude");
            longitude = cacheObj.getString("longitude");
            bearing = cacheObj.getString("bearing");;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateCache(){
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Mock is not written, so a new instance always starts with mock "false".
        JSONObject cacheObj = new JSONObject();
        try {
            cacheObj.put("latitude",latitude);
            cacheObj.put("longitude",longitude);
            cacheObj.put("bearing",bearing);
            this.writeCacheFile(cacheObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the file rather than appending: delete, recreate, then write the bytes in the
     * platform default charset.
     */
    private void writeCacheFile(String sessData){
        try {
            file.delete();
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(sessData.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The JSON parse does not change the result, so any file that exists and can be read counts as
     * available, and bringCache then handles a parse error itself.
     */
    public boolean isCacheAvailable(){
        if(this.file != null && this.file.exists() ){
            String fileData = getCacheString();
            if(fileData != null){
                try {
                    new JSONObject(fileData);
                } catch (Throwable tx) {
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Lines are joined without their line breaks, which suits the single-line JSON that
     * writeCacheFile produces; null is returned when the file is missing or cannot be read.
     */
    public String getCacheString(){
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            String st; StringBuilder stB = new StringBuilder();
            while ((st = in.readLine()) != null)
                stB.append(st);
            in.close();
            st = stB.toString();
            return st;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Synchronized on the class, so concurrent first calls build only one instance.
     */
    public static synchronized DSLocationSingleton getInstance(){
        if(mInstance == null) mInstance = new DSLocationSingleton();
        return mInstance;
    }

    /**
     * Only clears the static reference; the next getInstance builds a fresh object, which reloads
     * the values from the cache file.
     */
    public void destroy(){
        mInstance = null;
    }

    public String getLatitude() { return this.latitude; }
    public String getLongitude() { return this.longitude; }
    public String getBearing() { return this.bearing; }
    public String getMock() { return this.mock; }

    public void setLatitude(String latitude){
        this.latitude = latitude;
        this.updateCache();
    }

    /**
     * Memory only, so a new instance starts both values at "0.0" again.
     */
    public void storeLastCoords( String lastLatitude, String lastLongitude ){
        this.lastLatitude = lastLatitude;
        this.lastLongitude = lastLongitude;
    }

    public String getLastLatitude(){
        return this.lastLatitude;
    }

    public String getLastLongitude(){
        return this.lastLongitude;
    }


    public void setLongitude(String longitude) { this.longitude = longitude; this.updateCache(); }
    public void setBearing(String bearing) { this.bearing = bearing; this.updateCache(); }
    public void setMock(String mock) { this.mock = mock; }

}
