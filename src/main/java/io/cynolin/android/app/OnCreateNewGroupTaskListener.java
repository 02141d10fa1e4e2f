/*
 * Callback with one method, onCreateNewGroup, that receives a JSONObject.
 */
package io.cynolin.android.app;

import org.json.JSONObject;

public interface OnCreateNewGroupTaskListener {
    void onCreateNewGroup(JSONObject jsonObject);
}
