/*
 * Runnable that sends the current position to a server once per run. run first checks for a
 * network and a usable session key, then reads the values from DSLocationSingleton. It stops with
 * onLocationNoNeedUpdate when the coordinates equal the last-sent pair. Otherwise it records them
 * as sent, builds a JSON payload that adds battery and carrier details, and picks a route from the
 * remote bundle's "geortProvider". "AMQP" publishes through locationsChannel; any other value goes
 * to updateUsingDSAPI, which runs DSAPIClient.execute on a new thread. isBusy marks a run in
 * flight and is cleared when a result is reported to the listener.
 */
package io.cynolin.android.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class DSLocationWorker implements Runnable {

    /**
     * Thread for the most recent DSAPI request; it is replaced on each updateUsingDSAPI call and
     * cleared by internalListener when that request ends.
     */
    private Thread workerThread;

    DSAPIClient dsapiClient;
    private JSONObject finalLoc;
    private DSLocationWorkerThreadListener internalListener;
    DSLocationWorkerListener listener;

    DSLocationSingleton locationSingleton;
    DSsessionManager sm;

    private boolean isDSAPIThreadRunning = false;

    private boolean isBusy = false;
    private boolean isAlive = true;


    public DSLocationWorker(DSLocationWorkerListener listener){
        this.listener = listener;
        Log.d("DSLocationWorker","Worker up "+this.toString());
    }

    public boolean isAlive(){
        return this.isAlive;
    }

    public boolean isBusy(){
        return this.isBusy;
    }

    /**
     * Only checks that an active network exists, not that it is connected; before the app context
     * exists it reports no network.
     */
    public boolean isNetworkAvailable(){
        Context context = CynoLin.getAppContext();
        if(context == null){
            return false;
        }else{
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null;
        }

    }

    @Override
    public void run() {
        // Without a network the listener gets onLocationError and isBusy is never set.
        if(this.isNetworkAvailable()){
            this.isBusy = true;
            Log.d("DSLocationWorker","Worker working "+this.toString());
            locationSingleton = DSLocationSingleton.getInstance();
            sm = DSsessionManager.getInstance();

            // "NO_KEY" and "none" mean there is no usable session, so the run ends with an error
            // before any position is read.
            if (sm == null || sm.getSessionKey().equals("NO_KEY") || sm.getSessionKey().equals("none") || sm.getSessionKey().equals(null)) {
                this.isBusy = false;
                this.listener.onLocationError();
                return;
            }

            String latitude = this.locationSingleton.getLatitude();
            String lastLatitude = this.locationSingleton.getLastLatitude();
            String longitude = this.locationSingleton.getLongitude();
            String lastLongitude = this.locationSingleton.getLastLongitude();
            String mock = this.locationSingleton.getMock();
            String bearing = this.locationSingleton.getBearing();


            // Plain string comparison, so "12.5" and "12.50" count as different positions and
            // trigger a send.
            if(latitude.equals(lastLatitude) && longitude.equals(lastLongitude)){
                this.isBusy = false;
                listener.onLocationNoNeedUpdate();
            }else{

                // Payload shape is {battery:{level,isCharging}, carrier:{name,strength},
                // latLng:{lat,lng}, bearing, mock}, with lat, lng, bearing and mock kept as
                // strings.
                JSONObject finalLoc = new JSONObject();
                JSONObject latLng = new JSONObject();
                JSONObject battery = new JSONObject();
                JSONObject carrier = new JSONObject();

                // Stored before sending, so a later run with the same coordinates takes the
                // no-update branch whatever this send's outcome.
                this.locationSingleton.storeLastCoords(latitude, longitude);



                try {
                    latLng.put("lat", latitude);
                    latLng.put("lng", longitude);

                    battery.put("level", CynoLin.getBatteryLevel());
                    battery.put("isCharging", CynoLin.isBatteryCharging());

                    carrier.put("name", CynoLin.getTelephonyCarrier());
                    carrier.put("strength", CynoLin.getTelephonySignalStrength());

                    finalLoc.put("battery", battery);
                    finalLoc.put("carrier", carrier);

                    finalLoc.put("latLng", latLng);
                    finalLoc.put("bearing", bearing);
                    finalLoc.put("mock", mock);

                    // A missing bundle or key falls back to DSAPI with a warning, and any provider
                    // value other than "AMQP" also uses DSAPI.
                    if (CynoLin.remoteBundle != null && CynoLin.remoteBundle.has("geortProvider")) {
                        String provider = CynoLin.remoteBundle.getString("geortProvider");
                        switch (provider) {
                            case "AMQP":
                                Log.d("DSLocationWorker","Updating using AMQP provider");
                                // Exactly one route runs. A successful publish reports success at
                                // once, a failed publish on an existing channel falls back to
                                // DSAPI, and the null check below covers the case with no channel.
                                if (locationSingleton.locationsChannel != null && locationSingleton.locationsChannel.exchangePublish("locations", finalLoc.toString())) {
                                    this.isBusy = false;
                                    listener.onLocationUpdated();
                                } else if (locationSingleton.locationsChannel != null) {
                                    Log.d("Thread-DSLocationWorker", "Locations DSChannel is not available, failing over to DSAPI traditional method.");
                                    updateUsingDSAPI(finalLoc);
                                }

                                if (locationSingleton.locationsChannel == null) {
                                    Log.d("DSLocationWorker", "Locations DSChannel is off");
                                    Log.d("Thread-DSLocationWorker", "Locations DSChannel is not available, failing over to DSAPI traditional method.");
                                    updateUsingDSAPI(finalLoc);
                                }
                                break;

                            default:
                                updateUsingDSAPI(finalLoc);
                                break;
                        }
                    } else {
                        Log.w("DSLocationWorker", "Unable to determine current GeoRT provider, using DSAPI as default.");
                        updateUsingDSAPI(finalLoc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.isBusy = false;
                    listener.onLocationError();
                }
            }
        }else{
            Log.e("DSLocationWorker","Refusing to work: connection not available.");
            listener.onLocationError();
        }
    }

    /**
     * Body of the request thread. It calls execute and then reports to the listener.
     * internalListener is read when the thread runs, not when it is built, and is notified so the
     * latest thread can clear the bookkeeping fields.
     */
    private Runnable getRunnable(final JSONObject finalLoc){

        return new Runnable() {
            @Override
            public void run() {
                Log.d("DSLocationWorker","Updating using DSAPI provider");
                try {
                    dsapiClient.execute("updateLoc", finalLoc.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        isBusy = false;
                        if(internalListener != null){
                            internalListener.onUpdateIsDone();
                        }
                        listener.onLocationError();
                        try {
                            this.finalize();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        return;
                    }
                }

                if (listener != null) {
                    isBusy = false;
                    listener.onLocationUpdated();
                    try {
                        this.finalize();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                if(internalListener != null){
                    internalListener.onUpdateIsDone();
                }
            }
        };

    }

    /**
     * Synchronized on the worker, as onUpdateIsDone is, so the thread and listener fields are not
     * swapped while a finishing thread clears them. An earlier thread still running is not
     * stopped.
     */
    private synchronized void updateUsingDSAPI(JSONObject finalLoc){
        if(dsapiClient == null){
            dsapiClient = new DSAPIClient();
        }
        // Set on every call, because sm is fetched again at the start of each run.
        dsapiClient.setSessionKey(sm.getSessionKey());
        this.finalLoc = finalLoc;
        // A finished thread is simply dropped; interrupting a terminated thread has no effect.
        if(this.workerThread != null && this.workerThread.getState() == Thread.State.TERMINATED){
            this.workerThread.interrupt();
            this.workerThread = null;
        }
        if(this.internalListener == null){
            // Created lazily. When the latest request ends it clears both the thread reference and
            // itself, so the next call builds a new one.
            this.internalListener = new DSLocationWorkerThreadListener() {
                @Override
                public void onUpdateIsDone() {
                    synchronized (DSLocationWorker.this) {
                        // Only the thread that is still the latest may clear state; a superseded
                        // thread leaves the newer request's fields alone.
                        if(workerThread != null && workerThread == Thread.currentThread()){
                            workerThread.interrupt();
                            Log.d("DSLocationWorkerThread","Thread finished");
                            workerThread = null;
                            internalListener = null;
                        }
                    }
                }
            };
        }
        // The runnable captures this call's payload, so a later call with new data does not change
        // what this thread sends.
        this.workerThread = new Thread(this.getRunnable(finalLoc));
        this.workerThread.setName("WorkerThread");
        this.workerThread.start();
    }


    /**
     * Internal hook, separate from the public listener, used only to release the request thread's
     * bookkeeping.
     */
    private interface DSLocationWorkerThreadListener{
        void onUpdateIsDone();

    }

}
