/*
 * Callback that receives a raw LinkedHashMap, so its key and value types are unchecked.
 */
package io.cynolin.android.app;

import java.util.LinkedHashMap;

public interface OnGetGroupPartnersTaskListener {
    void onGetGroupPartners(LinkedHashMap linkedHashMap);
}
