/*
 * Boot receiver that opens DSInitAct in a new task, with "bootInit" set to "true". It does so only
 * when the session key is not "NO_KEY" and the saved config has "startOnBoot" equal to "true". The
 * config is loaded into a static field on every broadcast, before the action is checked.
 */
package io.cynolin.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class DSOnBootStart extends BroadcastReceiver {

    private Context outcontext;
    static JSONObject cfg;
    static DSSvcTable svcTable = new DSSvcTable();

    @Override
    public void onReceive(Context context, Intent intent) {
        outcontext = context;

        DSConfigManager cfgMng = DSConfigManager.getInstance(context);
        try {
            cfg = cfgMng.getConfig();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)){
            DSsessionManager sm = new DSsessionManager();
            try {
                // The session is checked first. A config with no "startOnBoot" key throws
                // JSONException, which is printed, and nothing is launched.
                if(!sm.getSessionKey().equals("NO_KEY") && cfg.getString("startOnBoot").equals("true")){
                    Intent startMainAct = new Intent(outcontext,DSInitAct.class);
                    // A receiver's context is not an activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    startMainAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startMainAct.putExtra("bootInit","true");
                    outcontext.startActivity(startMainAct);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
