package io.cynolin.android.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;

/**
 * Opens turn-by-turn navigation to a point: Waze when the config's useWazeAsNavigator is "true",
 * else any app that handles a geo: link.
 */
public class DSNavigationLauncher {

    private final Context context;

    public DSNavigationLauncher(Context context) {
        this.context = context;
    }

    public void launch(String latitude, String longitude) {
        boolean waze = false;
        try {
            waze = DSConfigManager.getInstance(context).getConfig().optString("useWazeAsNavigator").equals("true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Uri uri = waze ? Uri.parse("https://waze.com/ul?ll=" + latitude + "," + longitude + "&navigate=yes")
                : Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
