/*
 * Process-wide table mapping service names to running flags, reached through getInstance(). The
 * map is static, so every instance shares it. The two set methods register unknown names and log
 * each change, and a name that was never set reads as not running.
 */
package io.cynolin.android.app;

import android.util.Log;

import java.util.LinkedHashMap;

public class DSSvcTable {
    private static DSSvcTable mInstance = null;
    /**
     * The table lives in this static field, so a DSSvcTable instance carries no state of its own.
     */
    private static final LinkedHashMap<String, Boolean> service = new LinkedHashMap<>();

    public static DSSvcTable getInstance() {
        if (mInstance == null) {
            mInstance = new DSSvcTable();
        }
        return mInstance;
    }

    /**
     * Returns the live map, not a copy, so changes made by callers alter the table itself.
     */
    public LinkedHashMap<String, Boolean> getServiceTable() {
        return service;
    }

    public boolean isServiceRunning(String serviceName) {
        // A missing name counts as not running, so the final return can only yield true.
        if (service.get(serviceName) == null || !service.get(serviceName).booleanValue()) {
            return false;
        }
        return service.get(serviceName).booleanValue();
    }

    public void setServiceNotRunning(String serviceName) {
        // Setting a name that is already false does nothing and logs nothing.
        if (service.get(serviceName) == null) {
            service.put(serviceName, Boolean.valueOf(false));
            StringBuilder sb = new StringBuilder();
            sb.append("Registering service '");
            sb.append(serviceName);
            sb.append("' with NOT RUNNING flag");
            Log.d("DSSvcTable", sb.toString());
        } else if (service.get(serviceName).booleanValue()) {
            // Removing before putting moves the name to the end of the LinkedHashMap's iteration
            // order, whereas a plain put on an existing key keeps its old position.
            service.remove(serviceName);
            service.put(serviceName, Boolean.valueOf(false));
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Setting service '");
            sb2.append(serviceName);
            sb2.append("' as NOT RUNNING");
            Log.d("DSSvcTable", sb2.toString());
        }
    }

    public void setServiceRunning(String serviceName) {
        if (service.get(serviceName) == null) {
            service.put(serviceName, Boolean.valueOf(true));
            StringBuilder sb = new StringBuilder();
            sb.append("Registering service '");
            sb.append(serviceName);
            sb.append("' with RUNNING flag");
            Log.d("DSSvcTable", sb.toString());
        } else if (!service.get(serviceName).booleanValue()) {
            // As above, the name is removed and re-added so that it moves to the end of the
            // iteration order.
            service.remove(serviceName);
            service.put(serviceName, Boolean.valueOf(true));
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Setting service '");
            sb2.append(serviceName);
            sb2.append("' as RUNNING");
            Log.d("DSSvcTable", sb2.toString());
        }
    }
}
