/*
 * A FrameLayout cell that inflates the alert type layout into itself and fills its icon and label
 * from an alert type JSON object, logging the object and the chosen name. The static helpers pick
 * a label from a display_names array without needing an instance: the requested language first,
 * then "en", then the fixed text "Nameless Alert".
 */
package io.cynolin.android.app;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DSZATypeView extends FrameLayout {

    /**
     * Language code of the default locale, read once per instance.
     */
    private String lang = Locale.getDefault().getLanguage();

    public DSZATypeView(Context context, final JSONObject alertTypeObject) {
        super(context);
        Log.d("DSZATypeView","Instancing: " + alertTypeObject);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout to this view, so the returned view
        // is this frame itself.
        View viewType = inflater.inflate(R.layout.dsza_types_view, this);
        ImageView zaTypeIcon = viewType.findViewById(R.id.za_type_icon);
        TextView zaTypeLabel = viewType.findViewById(R.id.za_type_label);
        try {
            if (alertTypeObject.has("alert_icon")) {
                String tempStr = alertTypeObject.getString("alert_icon");
                // The icon text needs at least one comma; only the part after the first comma, up
                // to the next comma or the end, is Base64-decoded.
                String[] iconData = tempStr.split(",");
                byte[] pinIcon = Base64.decode(iconData[1], Base64.DEFAULT);
                zaTypeIcon.setImageBitmap(BitmapFactory.decodeByteArray(pinIcon, 0, pinIcon.length));
            }
            if (alertTypeObject.has("display_names")) {
                JSONArray dispName = alertTypeObject.getJSONArray("display_names");
                String dispNameStr = getDisplayName(dispName,lang);
                Log.d("DSZATypeView","Display name: " + dispNameStr);
                zaTypeLabel.setText(dispNameStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    static String getDisplayName(JSONArray displayNames, String lang) {
        if (isLanguageAvailable(displayNames, lang)) {
            return getName(displayNames, lang);
        } else if (isLanguageAvailable(displayNames, "en")) {
            return getName(displayNames, "en");
        }
        return "Nameless Alert";
    }

    /**
     * Returns the value from the first matching entry; the scan stops at the first entry that is
     * not a JSON object.
     */
    static String getName(JSONArray displayNames, String lang) {
        for (int i = 0; i < displayNames.length(); i++) {
            try {
                JSONObject dispNamesObject = displayNames.getJSONObject(i);
                if (dispNamesObject.has(lang)) {
                    return dispNamesObject.getString(lang);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return "Untitled Alert";
    }

    /**
     * Same order and stop rule as getName, so a true result means getName will find the entry.
     */
    static boolean isLanguageAvailable(JSONArray displayNames, String lang) {
        for (int i = 0; i < displayNames.length(); i++) {
            try {
                JSONObject dispNamesObject = displayNames.getJSONObject(i);
                if (dispNamesObject.has(lang)) return true;
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }

        return false;
    }
}
