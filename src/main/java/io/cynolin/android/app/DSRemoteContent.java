/*
 * Downloads a URL with an HTTP GET on a background thread and hands the body, fully buffered in
 * memory, to a callback on the main thread. Creating an instance starts the request at once. The
 * inner task fetches in doInBackground, and onPostExecute forwards the result through sendResponse
 * to the callback.
 */
package io.cynolin.android.app;

import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DSRemoteContent {

    private DSRemoteContentCallback remoteContentCallback;

    public DSRemoteContent(String url, DSRemoteContentCallback callback){

        remoteContentCallback = callback;

        DSHTTPGetter getter = new DSHTTPGetter(url);
        // The shared thread pool lets several downloads run at the same time instead of queuing
        // one behind another.
        getter.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    private void sendResponse(InputStream response){

        // With a null callback the download still runs, but its result is dropped here.
        if(remoteContentCallback!=null){
            remoteContentCallback.DSRemoteContentResponse(response);
        }

    }

    class DSHTTPGetter extends AsyncTask<String, Void, InputStream> {

        private String bundleURL;

        /**
         * Each getter builds its own client, with 30-second limits for connecting, writing and
         * reading.
         */
        private final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        public DSHTTPGetter(String url){
            bundleURL = url;
        }

        @Override
        protected InputStream doInBackground(String...$args) {

            try {

                Request.Builder builder = new Request.Builder();
                builder.url(bundleURL);
                Request request = builder.build();

                Response response = client.newCall(request).execute();

                // The body is read fully here, off the main thread, which also closes the response
                // and releases the connection. Non-2xx responses are not filtered, so their body is
                // passed on too.
                return new ByteArrayInputStream(response.body().bytes());

            } catch (IllegalArgumentException | IOException $ex) {

                $ex.printStackTrace();

            }

            // The callback gets null when the request builder rejects the URL or the call fails,
            // for example on a timeout.
            return null;
        }

        @Override
        protected void onPostExecute(InputStream $result) {
            sendResponse($result);
        }
    }

}
