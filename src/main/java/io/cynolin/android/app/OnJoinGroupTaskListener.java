package io.cynolin.android.app;

import org.json.JSONObject;

/**
 * Single callback that receives the task's result as a JSON object.
 */
public interface OnJoinGroupTaskListener {
    void onJoinGroupTask(JSONObject jsonObject);
}
