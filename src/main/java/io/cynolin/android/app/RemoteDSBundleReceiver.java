/*
 * Callback that receives a remote bundle as a parsed JSON object.
 */
package io.cynolin.android.app;

import org.json.JSONException;
import org.json.JSONObject;

public interface RemoteDSBundleReceiver {
    void onBundleReceived(JSONObject remoteBundle) throws JSONException;
}
