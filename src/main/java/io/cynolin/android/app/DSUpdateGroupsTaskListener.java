/*
 * Callback that receives the parsed group list, or null on failure.
 */
package io.cynolin.android.app;

import org.json.JSONObject;

public interface DSUpdateGroupsTaskListener {

    void onGetGroupsTask(JSONObject list);

}
