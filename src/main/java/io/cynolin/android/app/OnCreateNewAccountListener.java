/*
 * Callback with one method, onCreateNewAccount, that receives a JSONObject.
 */
package io.cynolin.android.app;

import org.json.JSONObject;

public interface OnCreateNewAccountListener {
    void onCreateNewAccount(JSONObject jsonObject);
}
