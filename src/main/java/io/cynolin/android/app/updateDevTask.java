package io.cynolin.android.app;

import android.os.AsyncTask;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the server which device and app version the session runs on (action updateDev, argument
 * {manufacturer, model, sdk, appVersion}); its reply carries the account's sponsor flag, which
 * sets CynoLin's premium flag.
 */
public class updateDevTask extends AsyncTask<Void, Void, String> {

    @Override
    protected String doInBackground(Void... voids) {
        DSsessionManager session = new DSsessionManager();
        DSAPIClient client = new DSAPIClient();
        client.setSessionKey(session.getSessionKey());
        try {
            JSONObject device = new JSONObject().put("manufacturer", Build.MANUFACTURER).put("model", Build.MODEL)
                    .put("sdk", Build.VERSION.SDK_INT).put("appVersion", BuildConfig.VERSION_NAME);
            JSONObject reply = client.execute("updateDev", device.toString());
            if (reply.getString("result").equals("true")) {
                JSONObject data = new JSONObject(reply.getString("data"));
                if (data.getString("result").equals("true")) {
                    return data.getString("sponsor");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String sponsor) {
        if (sponsor != null) {
            CynoLin.setPremium(sponsor.equals("0") ? "false" : "true");
        }
    }
}
