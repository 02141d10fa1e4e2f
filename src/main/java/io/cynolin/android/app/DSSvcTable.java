package io.cynolin.android.app;

import android.util.Log;

import java.util.LinkedHashMap;

public class DSSvcTable {
    private static DSSvcTable mInstance = null;
    private static final LinkedHashMap<String, Boolean> service = new LinkedHashMap<>();

    public static DSSvcTable getInstance() {
        if (mInstance == null) {
            mInstance = new DSSvcTable();
        }
        return mInstance;
    }

    public LinkedHashMap<String, Boolean> getServiceTable() {
        return service;
    }

    public boolean isServiceRunning(String str) {
        if (service.get(str) == null || !service.get(str).booleanValue()) {
            return false;
        }
        return service.get(str).booleanValue();
    }

    public void setServiceNotRunning(String str) {
        LinkedHashMap<String, Boolean> linkedHashMap = service;
        if (linkedHashMap.get(str) == null) {
            linkedHashMap.put(str, Boolean.valueOf(false));
            StringBuilder sb = new StringBuilder();
            sb.append("Registering service '");
            sb.append(str);
            sb.append("' with NOT RUNNING flag");
            Log.d("DSSvcTable", sb.toString());
        } else if (linkedHashMap.get(str).booleanValue()) {
            linkedHashMap.remove(str);
            linkedHashMap.put(str, Boolean.valueOf(false));
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Setting service '");
            sb2.append(str);
            sb2.append("' as NOT RUNNING");
            Log.d("DSSvcTable", sb2.toString());
        }
    }

    public void setServiceRunning(String str) {
        LinkedHashMap<String, Boolean> linkedHashMap = service;
        if (linkedHashMap.get(str) == null) {
            linkedHashMap.put(str, Boolean.valueOf(true));
            StringBuilder sb = new StringBuilder();
            sb.append("Registering service '");
            sb.append(str);
            sb.append("' with RUNNING flag");
            Log.d("DSSvcTable", sb.toString());
        } else if (!linkedHashMap.get(str).booleanValue()) {
            linkedHashMap.remove(str);
            linkedHashMap.put(str, Boolean.valueOf(true));
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Setting service '");
            sb2.append(str);
            sb2.append("' as RUNNING");
            Log.d("DSSvcTable", sb2.toString());
        }
    }
}
