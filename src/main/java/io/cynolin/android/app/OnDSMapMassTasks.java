/*
 * Three callbacks: two of them receive a JSONObject, and onMassMarkersComplete receives a
 * JSONArray.
 */
package io.cynolin.android.app;

import org.json.JSONArray;
import org.json.JSONObject;

public interface OnDSMapMassTasks {
    void onReadyToDeploy(JSONObject jsonObject);
    void onReadyToCreate(JSONObject jsonObject);
    void onMassMarkersComplete(JSONArray jsonArray);
}
