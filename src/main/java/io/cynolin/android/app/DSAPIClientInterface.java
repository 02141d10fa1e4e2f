/*
 * Callback type for receiving a JSON object from one call.
 */
package io.cynolin.android.app;

import org.json.JSONObject;

/*
 * Interação DSAPIClient
 */
public interface DSAPIClientInterface {
    void onDSAPISucess (JSONObject json);
}
