/*
 * Callback with one method, onGetGroupDetailsTask, that receives a JSONObject.
 */
package io.cynolin.android.app;

import org.json.JSONObject;

public interface OnGetGroupDetailsTaskListener {
    void onGetGroupDetailsTask(JSONObject jsonObject);
}
