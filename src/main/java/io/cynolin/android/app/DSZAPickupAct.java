/*
 * Shows the alert types held by DSCriticalZones as a grid of icon-and-label cells, two per row, in
 * one of two modes. Normally, tapping a cell opens DSMapPickupAct, and the place it returns is
 * posted to the server as a zone alert, which ends in a toast or an error dialog. With the cfgMode
 * extra, tapping a cell instead toggles that type in the za_disabled_types set of the
 * DSConfigManager config, saves at once and greys out disabled cells. If the types are not loaded
 * yet, a timer polls for them, then builds the grid on the UI thread.
 */
package io.cynolin.android.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DSZAPickupAct extends AppCompatActivity {

    private String gid;
    /**
     * Language code of the default locale, read once when the activity object is constructed and
     * used for every label lookup.
     */
    private String lang = Locale.getDefault().getLanguage();
    private ScrollView dszapickupContainer;
    private LinearLayout DSLinearContainer;
    private LinearLayout DSLinearPanel;
    private FrameLayout dszaFrameContainer;
    /**
     * Number of cells per row in buildZAPanel; the last row may hold fewer.
     */
    private int MAX_ITEM_PER_LINE = 2;
    private SmoothProgressBar loadingBar;
    /**
     * Set from the cfgMode extra in onCreate. cfg and disabledTypes are loaded only in that case,
     * and the methods that use them are reached only while this flag is true.
     */
    private boolean isConfigMode = false;
    private JSONObject cfg;
    private final DSConfigManager cfgMgr = DSConfigManager.getInstance(CynoLin.getAppContext());
    /**
     * Keys are the names of disabled types, each mapped to true; a type counts as enabled when its
     * name is absent.
     */
    private JSONObject disabledTypes;
    /**
     * Kept so that onDestroy can stop the polling thread.
     */
    private Timer typesPollTimer;

    /**
     * Inflates one cell with no parent and fills in its icon and label. On a JSONException,
     * whatever is not yet set keeps its layout default, and the view is still returned.
     */
    private View createView(Context context, final JSONObject alertTypeObject) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewType = inflater.inflate(R.layout.dsza_types_view, null);
        ImageView zaTypeIcon = viewType.findViewById(R.id.za_type_icon);
        TextView zaTypeLabel = viewType.findViewById(R.id.za_type_label);
        try {
            if (alertTypeObject.has("alert_icon")) {
                String tempStr = alertTypeObject.getString("alert_icon");
                // alert_icon must contain at least one comma; only the text after the first comma,
                // up to the next comma or the end, is Base64-decoded into the bitmap.
                String[] iconData = tempStr.split(",");
                byte[] pinIcon = Base64.decode(iconData[1], Base64.DEFAULT);
                zaTypeIcon.setImageBitmap(BitmapFactory.decodeByteArray(pinIcon, 0, pinIcon.length));
            }
            if (alertTypeObject.has("display_names")) {
                JSONArray dispName = alertTypeObject.getJSONArray("display_names");
                zaTypeLabel.setText(getDisplayName(dispName, lang));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return viewType;
    }

    /**
     * Falls back from the requested language to "en", then to the fixed text "Nameless Alert". For
     * example, with [{"fr":"Vol"},{"en":"Theft"}] and lang "de", "de" is absent, "en" is found,
     * and "Theft" is returned.
     */
    private String getDisplayName(JSONArray displayNames, String lang) {
        if (isLanguageAvailable(displayNames, lang)) {
            return getName(displayNames, lang);
        } else if (isLanguageAvailable(displayNames, "en")) {
            return getName(displayNames, "en");
        }
        return "Nameless Alert";
    }

    /**
     * Returns the value from the first entry that has the key. The scan stops at the first entry
     * that is not a JSON object, so any entries after it are ignored.
     */
    private String getName(JSONArray displayNames, String lang) {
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
     * Uses the same scan order and stop rule as getName, so when this returns true, getName finds
     * the same entry.
     */
    private boolean isLanguageAvailable(JSONArray displayNames, String lang) {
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

    /**
     * The dialog's button ends the activity, so any error shown here also closes the picker.
     */
    private void ZANotAvailable() {
        DSAlert.alert(DSZAPickupAct.this,null,getString(R.string.za_not_available),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    private boolean isTypeEnabled(String typeName) {
        return !disabledTypes.has(typeName);
    }

    /**
     * Each change is saved at once. Disabling a name that is already disabled does nothing and
     * skips the save.
     */
    private void disableType(String typeName) {
        if (!disabledTypes.has(typeName)) {
            try {
                disabledTypes.put(typeName, true);
                saveCfgToMgr();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors disableType: it saves only when the name was actually present.
     */
    private void enableType(String typeName) {
        if (disabledTypes.has(typeName)) {
            disabledTypes.remove(typeName);
            saveCfgToMgr();
        }
    }

    /**
     * Stores disabledTypes as a nested object under za_disabled_types and passes the whole cfg to
     * cfgMgr, so the other keys in cfg are saved unchanged.
     */
    private void saveCfgToMgr() {
        if (cfg.has("za_disabled_types")) cfg.remove("za_disabled_types");
        try {
            cfg.put("za_disabled_types", disabledTypes);
            cfgMgr.saveConfig(cfg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0,1);
        setContentView(R.layout.activity_dszapickup);

        dszapickupContainer = (ScrollView) findViewById(R.id.zaPanel);
        dszapickupContainer.setVisibility(View.VISIBLE);
        dszaFrameContainer = (FrameLayout) findViewById(R.id.dsza_frame_container);

        Intent intent = getIntent();
        gid = intent.getStringExtra("gid");

        if (intent.hasExtra("cfgMode")) {
            if (intent.hasExtra("cfgMode")) {
                isConfigMode = true;
                try {
                    cfg = cfgMgr.getConfig();
                    if (cfg.has("za_disabled_types")) {
                        // The stored value is read as text and parsed into a new object, so later
                        // edits change only this copy until saveCfgToMgr writes it back.
                        disabledTypes = new JSONObject(cfg.getString("za_disabled_types"));
                    } else {
                        disabledTypes = new JSONObject();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        DSLinearContainer = (LinearLayout) findViewById(R.id.DSLinearContainer);
        DSLinearPanel = (LinearLayout) findViewById(R.id.DSLinearPanel);

        loadingBar = (SmoothProgressBar) findViewById(R.id.loadingBar);
        final ImageView zaFinish = (ImageView) findViewById(R.id.zaFinish);
        zaFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        final DSCriticalZones criticalZones = DSCriticalZones.getInstance();

        // The types are already cached, so the grid is built at once with no polling.
        if (criticalZones.getTypes().size()>0) {
            loadingBar.setVisibility(View.INVISIBLE);
            buildZAPanel();
            zaFinish.setVisibility(View.VISIBLE);
        } else {
            criticalZones.alertsDefinitionUpdate();
            // Poll until the alert type definitions have been loaded
            Timer t = new Timer();
            typesPollTimer = t;
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (criticalZones.getTypes().size()>0) {
                        // Views may be touched only on the UI thread, and this check runs on the
                        // timer thread, so the build is posted to the UI thread.
                        DSZAPickupAct.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingBar.setVisibility(View.INVISIBLE);
                                buildZAPanel();
                                zaFinish.setVisibility(View.VISIBLE);
                            }
                        });
                        // Cancelling the task stops any more checks, so buildZAPanel is posted
                        // only once; the Timer thread itself is stopped in onDestroy.
                        cancel();
                    }
                }
            },300,500);
        }
    }

    /**
     * Groups the cells into rows keyed by the running type count, adds all rows under one delayed
     * transition, then shows the controls for the current mode. With five types and two cells per
     * row, rows close at ic 2, 4 and 5 and hold 2, 2 and 1 cells. This must run only once, because
     * each call removes a child from DSLinearPanel.
     */
    private void buildZAPanel() {
        // ic counts the types placed so far; gc counts the cells in the current row.
        int ic = 0, gc = 0;
        LinearLayout waitingWd = null;
        final CheckBox cbAnonym = (CheckBox) findViewById(R.id.cbAnonym);
        TextView cfgModeTv = (TextView) findViewById(R.id.cfgModeTv);

        // The linked map keeps the rows in the order they were closed.
        final Map<Integer, LinearLayout> wCrdOnAir = new LinkedHashMap<>();
        // The copy keeps its insertion order for the loop.
        Map<String, JSONObject> categoriesScope = (Map<String, JSONObject>) DSCriticalZones.getInstance().getTypes().clone();

        for (Map.Entry<String, JSONObject> entry : categoriesScope.entrySet()) {
            ic++;
            final String typeName = entry.getKey();
            final JSONObject obj = entry.getValue();

            // Start a new horizontal row
            if (gc == 0) {
                waitingWd = new LinearLayout(DSZAPickupAct.this);
                waitingWd.setOrientation(LinearLayout.HORIZONTAL);
            }

            final View dszaTypeView = createView(this, obj);

            // The cell's first background shows the stored state: transparent when the type is
            // enabled, dark when it is disabled.
            if (isConfigMode) {
                try {
                    if (isTypeEnabled(obj.getString("type_name"))) {
                        dszaTypeView.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        dszaTypeView.setBackgroundColor(getResources().getColor(R.color.colorDarkBgDisabled));
                    }
                } catch (JSONException e) {}
            }

            dszaTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Normal mode opens the map picker with the type, its display name and the
                    // anonymity choice; the picker's result comes back to onActivityResult with
                    // request code 100.
                    if (!isConfigMode) {
                        try {
                            JSONArray dispNames = obj.getJSONArray("display_names");
                            Intent intent = new Intent(DSZAPickupAct.this, DSMapPickupAct.class);
                            intent.putExtra("gid", gid);
                            intent.putExtra("type", obj.getString("type_name"));
                            intent.putExtra("display_name",getDisplayName(dispNames,lang));

                            if (cbAnonym.isChecked()) intent.putExtra("anonym_report", true);
                            else intent.putExtra("anonym_report", false);
                            startActivityForResult(intent, 100);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Config mode flips the stored state and repaints the cell to match.
                        try {
                            if (isTypeEnabled(obj.getString("type_name"))) {
                                disableType(obj.getString("type_name"));
                                dszaTypeView.setBackgroundColor(getResources().getColor(R.color.colorDarkBgDisabled));
                            } else {
                                enableType(obj.getString("type_name"));
                                dszaTypeView.setBackgroundColor(Color.TRANSPARENT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            waitingWd.addView(dszaTypeView);

            // Close the row when it is full or the last type has been added
            gc++;
            if (gc >= MAX_ITEM_PER_LINE || ic >= DSCriticalZones.getInstance().getTypes().size()) {
                wCrdOnAir.put(ic, waitingWd);
                gc = 0;
            }
        }

        // The transition begins before the rows are added, so the parent animates their
        // appearance.
        TransitionManager.beginDelayedTransition((ViewGroup) DSLinearContainer.getParent());
        for (Map.Entry<Integer, LinearLayout> iterator: wCrdOnAir.entrySet()) {
            final Integer key = iterator.getKey();
            final LinearLayout value = iterator.getValue();
            DSLinearContainer.addView(value);
        }

        // removeViewAt relies on fixed child positions in DSLinearPanel, so changing the order of
        // the layout's children changes which view each mode removes.
        if (!isConfigMode) {
            cbAnonym.setVisibility(View.VISIBLE);
            cfgModeTv.setVisibility(View.INVISIBLE);
            DSLinearPanel.removeViewAt(2);
        } else {
            cbAnonym.setVisibility(View.INVISIBLE);
            cfgModeTv.setVisibility(View.VISIBLE);
            DSLinearPanel.removeViewAt(1);
        }
    }

    private void showError() {
        ZANotAvailable();
    }

    private void showSuccess() {
        DSToast toast = new DSToast(this);
        toast.showToast(getString(R.string.za_added),"short");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the polling thread so that no build is posted after the activity is gone; the
        // timer is null when the types were already loaded.
        if (typesPollTimer != null) typesPollTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the map picker started with code 100 is handled.
        // anonym_report defaults to true when that extra is missing.
        if (resultCode == RESULT_OK && requestCode == 100) {
            JSONObject payLoadData = new JSONObject();
            try {
                payLoadData.put("gid", gid);
                payLoadData.put("latitude",data.getStringExtra("latitude"));
                payLoadData.put("longitude",data.getStringExtra("longitude"));
                payLoadData.put("type",data.getStringExtra("type"));
                payLoadData.put("anonym_report",data.getBooleanExtra("anonym_report",true));
                // The request runs asynchronously, and the listener below receives the raw
                // response text.
                executeReturnableSimpleHTTPTask task = new executeReturnableSimpleHTTPTask("postZoneAlert",payLoadData.toString());
                task.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                    @Override
                    public void onReturnableSimpleHTTPTask(String jsonStr) {
                        try {
                            JSONObject jObjResponse = new JSONObject(jsonStr);
                            // Success needs "result" to be the string "true" both at the top level
                            // and inside "data", which is itself parsed as a JSON string. A missing
                            // "data" shows nothing; a failed outer result or bad JSON shows the error.
                            if (jObjResponse.getString("result").equals("true")) {
                                if (jObjResponse.has("data")) {
                                    JSONObject dataObj = new JSONObject(jObjResponse.getString("data"));
                                    if (dataObj.getString("result").equals("true")) {
                                        showSuccess();
                                    } else {
                                        showError();
                                    }
                                }
                            } else {
                                showError();
                            }
                        } catch (JSONException e) {
                            showError();
                        }
                    }
                });
                task.execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
