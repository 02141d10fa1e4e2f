package io.cynolin.android.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.nio.charset.IllegalCharsetNameException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts form requests to one endpoint with session key, action and argument; replies are JSON
 * objects with "result" and "message" strings.
 */
public class DSAPIClient {

    private static DSAPIClient mInstance;
    /**
     * Connect, write and read may each take up to 30 seconds, and calls block, so use this client
     * from a background thread.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30,TimeUnit.SECONDS)
            .build();
    /**
     * Remote Config key legacy_api_url_prod, as the REST base URL's new_api_url_prod, with the
     * literal as fallback.
     */
    String DSAPI = apiUrl();
    String SessionKey = "NO_KEY";
    /**
     * Replaced at the start of every execute call, so replies returned earlier are not altered
     * and carry no keys from other calls.
     */
    JSONObject reply = new JSONObject();
    String TAG = "DSAPIClient";
    private DSsessionManager sessionMgr;

    static String apiUrl() {
        String url = FirebaseRemoteConfig.getInstance().getString("legacy_api_url_prod");
        return url.isEmpty() ? "https://server.example/DSAPI/api19.php" : url;
    }

    public void setSessionKey(String sessionKey) {
        SessionKey = sessionKey;
    }

    //
    // Download an image from the given URL and save it as JPEG
    //
    public boolean downloadAds (String adsurl, File saveFile) throws IOException {

        Request.Builder builder = new Request.Builder();
        builder.url(adsurl);
        Request request = builder.build();
        Response response = client.newCall(request).execute();
        InputStream is = response.body().byteStream();
        // A null bitmap means the body could not be decoded as an image.
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        response.body().close();

        if (bitmap != null) {
            // The file is created or truncated only once the body decoded as an image, so a
            // failed decode leaves any existing file untouched and returns false.
            FileOutputStream fs = new FileOutputStream(saveFile);
            // Re-encoded as JPEG at quality 90, whatever format the server sent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fs);
            fs.flush();
            fs.close();
            return true;
        }

        return false;
    }


    // Upload a Bitmap file (usually an avatar)
    public void uploadImage (String action, String arg, Bitmap image) throws IOException {


       try {
            MediaType mediaType = MediaType.parse("image/jpg");

            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            // Quality 80 for uploads.
            image.compress(Bitmap.CompressFormat.JPEG, 80, bs);


            RequestBody rb = RequestBody.create(mediaType, bs.toByteArray());

            // The action and arg parameters are not used; the form always carries uploadPhoto and
            // file, with the image named memberprofilephoto.jpg.
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("sessionkey", SessionKey)
                    .addFormDataPart("action", "uploadPhoto")
                    .addFormDataPart("argument", "file")
                    .addFormDataPart("file", "memberprofilephoto.jpg", rb)
                    .build();

            Request request = new Request.Builder()
                    .url(DSAPI)
                    .post(requestBody)
                    .build();

            // The reply is not inspected; callers learn only of transport failures and a missing
            // bitmap, through IOException.
            client.newCall(request).execute().body().close();
        } catch (NullPointerException e) {
            e.printStackTrace();
            throw new IOException(e);
        }

    }

    // Download an image to local storage
    public boolean downloadImage (String action, String arg, File saveFile) throws IOException {

        // True only when the body decoded to an image and was written out.
        boolean retVal = false;

        RequestBody formBody = new FormBody.Builder()
                .add("sessionkey", SessionKey)
                .add("action", action)
                .add("argument", arg)
                .build();

        Request.Builder builder = new Request.Builder();
        builder.url(DSAPI);
        builder.post(formBody);
        Request request = builder.build();
        Response response = client.newCall(request).execute();
        InputStream inputStream = response.body().byteStream();

        try {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                // A directory path is skipped and gives false without writing anything.
                if (!saveFile.isDirectory()) {

                    FileOutputStream fs = new FileOutputStream(saveFile);

                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fs);
                        fs.flush();
                        fs.close();
                        return true;
                    }

                    fs.close();
                }
        } catch (ProtocolException e) {

        } finally {
            response.body().close();
        }

        return retVal;
    }

    /**
     * Reports only that some active network exists, not that the server is reachable; false while
     * the app context is not yet set.
     */
    public boolean isNetworkAvailable() {
        Context ctx = CynoLin.getAppContext();
        if (ctx != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            return activeNetworkInfo != null;
        } else {
            return false;
        }
    }

    /**
     * Always returns a new reply object. Null action or arg, or the session key "none", is refused
     * before any request is sent.
     */
    public JSONObject execute(String action, String arg) throws JSONException {

        reply = new JSONObject();

        if (this.isNetworkAvailable()) {

            String response_success = "";

            // We can't receive empty parms, so pause the execution.
            if (action == null || arg == null)
            {
                reply.put("result","false");
                reply.put("message","NULLED_ENTRY_PARMS");
                return reply;
            }

            // TODO: This should be made more smartly. This should work for now, but not for the long run.

            if ("none".equals(SessionKey))
            {
                // Only the exact lowercase "none" is refused; the default "NO_KEY" still goes to
                // the server.
                reply.put("result","false");
                reply.put("message", "INVALID_SESSION");
                return reply;
            }

            RequestBody formBody = new FormBody.Builder()
                    .add("sessionkey", SessionKey)
                    .add("action", action)
                    .add("argument", arg)
                    .build();

            Request.Builder builder = new Request.Builder();
            builder.url(DSAPI);
            builder.post(formBody);
            Request request = builder.build();

            try {
                Response response = client.newCall(request).execute();

                // A non-success HTTP status is reported as CONNECTION_ERROR; otherwise any
                // non-empty body counts as TRANSACT_OK and is stored as raw text under "data".
                response_success = response.body().string();

                if (!response.isSuccessful()) {
                    reply.put("result", "false");
                    reply.put("message", "CONNECTION_ERROR");
                } else if (response_success == null || response_success.isEmpty()) {
                    reply.put("result", "false");
                    reply.put("message", "NULL_DATA");
                } else {
                    reply.put("result", "true");
                    reply.put("message", "TRANSACT_OK");
                    reply.put("data", response_success);

                    // Last activity, in epoch seconds, is recorded only for successful calls made
                    // with a real session key, not one of the placeholders.
                    if (SessionKey != null && !SessionKey.equals("NONE") && !SessionKey.equals("NO_KEY") && !SessionKey.equals("no_key")) {
                        CynoLin.setLastActivity(System.currentTimeMillis() / 1000);
                    }

                }

            } catch (IOException | IllegalCharsetNameException e) {
                e.printStackTrace();
                reply.put("result", "false");
                reply.put("message", "CONNECTION_ERROR");
            }

            return reply;
        } else {
            Log.e(TAG,"Connection is unavailable. Returning CONNECTION_ERROR");
            reply.put("result", "false");
            reply.put("message", "CONNECTION_ERROR");
            return reply;
        }

    }
}
