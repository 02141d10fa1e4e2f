/*
 * Callback with one method, onGetOnlineUsersTask, that receives a JSONObject.
 */
package io.cynolin.android.app;

import org.json.JSONObject;

public interface OnGetOnlineUserTaskListener {
    void onGetOnlineUsersTask(JSONObject jsonObject);
}
