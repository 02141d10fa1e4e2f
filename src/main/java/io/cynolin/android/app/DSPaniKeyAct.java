/*
 * Lists the user's paired devices as rows with an on/off switch, and shows either an order button
 * or a buy button depending on a remote flag. On each resume the rows are rebuilt. Devices are
 * read from the local DSDeviceDb cache first, then the paired list is synced from the server
 * through executeReturnableSimpleHTTPTask and any new rows are added. detectedDevices, keyed by
 * MAC, is shared by both render paths so each device gets one row. Switch changes update the cache
 * and send a device-state-change broadcast. If Bluetooth is off, the lists are loaded only after
 * the user enables it and the activity recreates itself.
 */
package io.cynolin.android.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound in onCreate. onResume resets the row state (detectedDevices, pairedDevices and
 * the row container) and the server callbacks fill it in later.
 */
public class DSPaniKeyAct extends AppCompatActivity {
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Holds the cache's paired list from the last getPairedDevices call, or null before any call.
     * The server callback reads it to tell whether cached rows were shown.
     */
    private ArrayList<DSDevice> pairedDevices;
    private LinearLayout availablePanikey;
    private DSDeviceDb deviceDb;
    /**
     * Sent with the enable-Bluetooth request, but onActivityResult checks only resultCode.
     */
    private int REQUEST_ENABLE_BT = 1;
    private TextView noPanikeyAvailable;
    private Button panikeyInfo, panikeyOrderInfo;
    /**
     * getDeviceView uses this state and DEVICE_STATE_CONNECTED to set the switch's starting
     * position: paired means unchecked, connected means checked.
     */
    private final int DEVICE_STATE_PAIRED = 1;
    private final int DEVICE_STATE_CONNECTED = 2;
    /**
     * Maps MAC to device for every row already added. Paired rows are rendered before connected
     * ones, so a device in both lists keeps its unchecked paired row.
     */
    private final HashMap<String, DSDevice> detectedDevices = new HashMap<>();
    private Button addPanikey;
    private SmoothProgressBar loadingBar;

    /**
     * Fetches "deviceLabels" and replaces the label cache only when the envelope says "true" and
     * the data has a "labels" array. A null result or a JSONException leaves the earlier labels in
     * place, apart from any labels added before the exception.
     */
    private void updateLabelDb() {
        executeReturnableSimpleHTTPTask ert = new executeReturnableSimpleHTTPTask("deviceLabels", "none");
        ert.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String result) {
                if (result == null) {
                    return;
                }
                try {
                    JSONObject root = new JSONObject(result);
                    if (root.getString("result").equals("true")) {
                        if (root.has("data")) {
                            // "data" arrives as JSON text inside a string, so it is parsed a
                            // second time rather than read with getJSONObject.
                            JSONObject data = new JSONObject(root.getString("data"));
                            if (data.has("labels")) {
                                JSONArray labels = data.getJSONArray("labels");
                                // Clearing comes before the loop, so labels are replaced rather
                                // than merged. An empty array empties the cache and still calls
                                // the hook.
                                deviceDb.clearData();
                                for (int i = 0; i < labels.length(); i++) {
                                    JSONObject o = labels.getJSONObject(i);
                                    deviceDb.addLabel(o.getString("label"));
                                }
                                DSPaniKeyAct.this.onLabelCacheUpdated();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Returns at once; the listener runs when the request completes, after onResume has
        // already rendered the cached lists.
        ert.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_ds_panikey);
        loadingBar = (SmoothProgressBar) findViewById(R.id.loading_bar);
        loadingBar.setVisibility(View.VISIBLE);
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter may return null on hardware without Bluetooth; onResume checks for that
        // before using it.
        bluetoothAdapter = bluetoothManager.getAdapter();
        deviceDb = new DSDeviceDb();
        noPanikeyAvailable = (TextView) findViewById(R.id.no_panikey_available);
        noPanikeyAvailable.setVisibility(View.GONE);
        availablePanikey = (LinearLayout) findViewById(R.id.available_panikey);
        availablePanikey.setVisibility(View.VISIBLE);
        availablePanikey.bringToFront();
        panikeyOrderInfo = (Button) findViewById(R.id.panikey_order_info);
        panikeyOrderInfo.setVisibility(View.GONE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        panikeyInfo = (Button) findViewById(R.id.panikey_info);
        panikeyInfo.setVisibility(View.GONE);
        // Opens DSPanikeyBuyAct. The button becomes visible only when the checkout flag is
        // "enabled" and the server reply has no "reserve" key.
        panikeyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DSPaniKeyAct.this, DSPanikeyBuyAct.class));
            }
        });
        addPanikey = (Button) findViewById(R.id.add_panikey);
        addPanikey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pk = new Intent(DSPaniKeyAct.this, DSPanikeyAddAct.class);
                startActivity(pk);
            }
        });
        // Safe to dereference because setSupportActionBar was called just above with the layout's
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("CynoLin PaniKey");
    }

    /**
     * Runs after onCreate and on every return to the screen, so the list is rebuilt each time
     * instead of being kept.
     */
    protected void onResume() {
        super.onResume();
        if (availablePanikey != null) {
            // Views and the MAC map are cleared together. If the map kept its entries after the
            // views were removed, both render methods would skip every device and the list would
            // stay empty.
            availablePanikey.removeAllViews();
            if (detectedDevices != null) {
                detectedDevices.clear();
            }
            if (pairedDevices != null) {
                pairedDevices.clear();
            }
        }
        // A null adapter is treated the same as Bluetooth being off. No list is loaded here; a
        // RESULT_OK from the request recreates the activity, and the next onResume takes the else
        // branch.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            // updateLabelDb and the server half of getPairedDevices are asynchronous. The cached
            // paired rows and then the cached connected rows are added synchronously, in that
            // order.
            updateLabelDb();
            getPairedDevices();
            getConnectedDevices();
        }
        try {
            // A missing bundle, a missing "panikeyCheckout" key, any value other than "enabled",
            // or a JSONException each hide both buttons and the loading bar.
            if (CynoLin.remoteBundle != null) {
                if (!CynoLin.remoteBundle.has("panikeyCheckout")) {
                    loadingBar.setVisibility(View.GONE);
                    panikeyOrderInfo.setVisibility(View.GONE);
                    panikeyInfo.setVisibility(View.GONE);
                } else {
                    if (CynoLin.remoteBundle.getString("panikeyCheckout").equals("enabled")) {
                        // The fetch runs on a new thread. The session key from DSsessionManager is
                        // appended to the token endpoint path.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                new DSRemoteContent("https://checkout-api.app.example/token/" + DSsessionManager.getInstance().getSessionKey(), new DSRemoteContentCallback() {
                                    @Override
                                    public void DSRemoteContentResponse(InputStream inputStream) {
                                        // The bar is hidden as soon as a response arrives, even a
                                        // null stream. A null stream leaves both buttons hidden.
                                        loadingBar.setVisibility(View.GONE);
                                        if (inputStream != null) {
                                            // Reads the whole stream in chunks of up to 1024 chars
                                            // until read returns -1. On an IOException the text
                                            // read so far is kept, and truncated JSON then fails
                                            // in the parse below, leaving both buttons hidden.
                                            final char[] buffer = new char[1024];
                                            final StringBuilder out = new StringBuilder();
                                            Reader in = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                                            int rsz;
                                            try {
                                                while ((rsz = in.read(buffer, 0, buffer.length)) > 0) {
                                                    out.append(buffer, 0, rsz);
                                                }
                                            } catch (IOException e) {
                                                // do nothing
                                            }
                                            final String check = out.toString();
                                            try {
                                                final JSONObject jsonObject = new JSONObject(check);
                                                // A "reserve" key selects the order button, which is
                                                // tied to the first reservation. Without that key,
                                                // the buy button is shown instead.
                                                if (jsonObject.has("reserve")) {
                                                    DSPaniKeyAct.this.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                // An empty "reserve" array throws here, before
                                                                // either visibility call, so the buttons keep
                                                                // whatever visibility they had.
                                                                final JSONObject res = jsonObject.getJSONArray("reserve").getJSONObject(0);
                                                                panikeyOrderInfo.setVisibility(View.VISIBLE);
                                                                panikeyInfo.setVisibility(View.GONE);
                                                                panikeyOrderInfo.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                                                        builder.setToolbarColor(getColor(R.color.colorPrimary));
                                                                        builder.enableUrlBarHiding();
                                                                        builder.setShowTitle(true);
                                                                        CustomTabsIntent customTabsIntent = builder.build();
                                                                        try {
                                                                            // reservationId is read at click time. If it is
                                                                            // missing, the click opens nothing.
                                                                            customTabsIntent.launchUrl(DSPaniKeyAct.this, Uri.parse("https://checkout-api.app.example/schedule/r/" + res.getString("reservationId")));
                                                                        } catch (JSONException e) {
                                                                            // do nothing!
                                                                        }
                                                                    }
                                                                });
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    DSPaniKeyAct.this.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            panikeyOrderInfo.setVisibility(View.GONE);
                                                            panikeyInfo.setVisibility(View.VISIBLE);
                                                        }
                                                    });
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }
                        }).start();
                    } else {
                        // Checkout is present but not "enabled": nothing is fetched, so the bar
                        // and both buttons are hidden straight away.
                        loadingBar.setVisibility(View.GONE);
                        panikeyOrderInfo.setVisibility(View.GONE);
                        panikeyInfo.setVisibility(View.GONE);
                    }
                }
            } else {
                loadingBar.setVisibility(View.GONE);
                panikeyOrderInfo.setVisibility(View.GONE);
                panikeyInfo.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            loadingBar.setVisibility(View.GONE);
            panikeyOrderInfo.setVisibility(View.GONE);
            panikeyInfo.setVisibility(View.GONE);
        }
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Any RESULT_OK recreates the screen whatever the requestCode. recreate runs onCreate and
     * onResume again, now with Bluetooth on. A cancel leaves the device list empty.
     */
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            this.recreate();
        }
    }

    /**
     * Adds a paired-state row for each device whose MAC is not yet in detectedDevices. It runs
     * twice per resume: once for the cache list, and again after the server sync, when only MACs
     * new from the server add rows.
     */
    private void renderPairedList(ArrayList<DSDevice> devices) {
        if (devices != null) {
            for (DSDevice device : devices) {
                DSDevice d = detectedDevices.get(device.getMac());
                if (d == null) {
                    View v = getDeviceView(device, DEVICE_STATE_PAIRED);
                    Log.d("DSDeviceAct", "Paired: " + device.getMac());
                    availablePanikey.addView(v);
                    detectedDevices.put(device.getMac(), device);
                }
            }
        }
    }

    /**
     * Same as renderPairedList but with the switch starting checked. Devices already shown as
     * paired are skipped.
     */
    private void renderConnectedList(ArrayList<DSDevice> devices) {
        if (devices != null) {
            for (DSDevice device : devices) {
                DSDevice d = detectedDevices.get(device.getMac());
                if (d == null) {
                    View v = getDeviceView(device, DEVICE_STATE_CONNECTED);
                    availablePanikey.addView(v);
                    detectedDevices.put(device.getMac(), device);
                }
            }
        }
    }

    /**
     * Reads connected devices from the cache only; nothing here contacts the server.
     */
    private void getConnectedDevices() {
        ArrayList<DSDevice> devices = deviceDb.getConnectedDevices();
        if (devices != null && devices.size() > 0) {
            renderConnectedList(devices);
        }
    }

    /**
     * Inflates one row labelled with getDsLabel. For both states used here, the pair button is
     * hidden and the switch shown; long-press offers unpairing and the switch enforces the
     * connection limits. Any other state value returns a row with no listeners.
     */
    private View getDeviceView(final DSDevice dsDevice, int devState) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View deviceView = inflater.inflate(R.layout.dsdevice_item, null);
        TextView deviceName = (TextView) deviceView.findViewById(R.id.device_name);
        deviceName.setText(dsDevice.getDsLabel());
        final Switch onOffSwitch = (Switch) deviceView.findViewById(R.id.on_off_switch);
        ImageButton pair = (ImageButton) deviceView.findViewById(R.id.pair_button);
        if (devState == DEVICE_STATE_PAIRED || devState == DEVICE_STATE_CONNECTED) {
            pair.setVisibility(View.GONE);
            onOffSwitch.setVisibility(View.VISIBLE);
            if (devState == DEVICE_STATE_CONNECTED) {
                // The checked state is set before the listener is attached below, so setting the
                // initial state sends no broadcast.
                onOffSwitch.setChecked(true);
            } else {
                onOffSwitch.setChecked(false);
            }
            LinearLayout deviceItem = (LinearLayout) deviceView.findViewById(R.id.deviceItem);
            deviceItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // On confirm, setChecked(false) fires the switch listener, which marks the
                    // device disconnected and broadcasts that before the unpair request starts.
                    // Disabling the switch then blocks toggling while the request runs.
                    DSAlert.doAsk(DSPaniKeyAct.this, getString(R.string.dsdev_unpair_title), getString(R.string.dsdev_unpair_question), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            onOffSwitch.setChecked(false);
                            onOffSwitch.setEnabled(false);
                            // The listener acts on any reply, including null. It marks the MAC
                            // disconnected and not paired in the cache, broadcasts, and recreates
                            // the screen to rebuild the rows.
                            executeReturnableSimpleHTTPTask ert = new executeReturnableSimpleHTTPTask("unpairDeviceWithMe", dsDevice.getMac());
                            ert.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                @Override
                                public void onReturnableSimpleHTTPTask(String v) {
                                    deviceDb.setDeviceConnected(dsDevice.getMac(), false);
                                    deviceDb.setDeviceNotPaired(dsDevice.getMac());
                                    sendBroadcast(new Intent("io.cynolin.CYNOLIN_DEVICE_STATE_CHANGE").putExtra("connected", false).putExtra("mac", dsDevice.getMac()));
                                    DSPaniKeyAct.this.recreate();
                                }
                            });
                            ert.execute();
                        }
                    }, null);
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
            // The connected count is read before this device is marked. Premium users get up to 3
            // connected devices, others up to 1. For example, a premium user with 3 connected who
            // flips a fourth sees it revert with an alert; a non-premium user with 1 connected who
            // flips another is offered DSPremiumSkuListAct.
            onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                    if (state) {
                        ArrayList<DSDevice> devices = deviceDb.getConnectedDevices();
                        if (CynoLin.isPremium) {
                            if (devices != null && devices.size() >= 3) {
                                // Reverting re-enters this listener with state false, which marks
                                // the device disconnected and broadcasts connected=false before
                                // the outer call continues.
                                compoundButton.setChecked(false);
                                DSAlert.alert(DSPaniKeyAct.this, "CynoLin Devices", getString(R.string.dsdev_premium_limit_exceeded));
                            } else {
                                deviceDb.setDeviceConnected(dsDevice.getMac(), true);
                            }
                        } else {
                            if (devices != null && devices.size() >= 1) {
                                compoundButton.setChecked(false);
                                DSAlert.doAsk(DSPaniKeyAct.this, "CynoLin Devices", getString(R.string.dsdev_nonpremium_exceeded), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        startActivity(new Intent(DSPaniKeyAct.this, DSPremiumSkuListAct.class));
                                    }
                                }, null);
                            } else {
                                deviceDb.setDeviceConnected(dsDevice.getMac(), true);
                            }
                        }
                    } else {
                        deviceDb.setDeviceConnected(dsDevice.getMac(), false);
                    }
                    // After a revert, isChecked is false while state is true, so the outer call
                    // sends nothing; the nested call has already broadcast false.
                    if (compoundButton.isChecked() == state) sendBroadcast(new Intent("io.cynolin.CYNOLIN_DEVICE_STATE_CHANGE").putExtra("connected", state).putExtra("mac", dsDevice.getMac()));
                }
            });
        }
        return deviceView;
    }

    private ArrayList<DSDevice> getPairedFromDb() {
        return deviceDb.getPairedDevices();
    }

    /**
     * Renders the cached paired list at once, then asks the server for the paired list and syncs
     * the cache from it. Cached devices missing from a non-empty server list keep their paired
     * flag.
     */
    private void getPairedDevices() {
        ArrayList<DSDevice> paired = getPairedFromDb();
        // Kept in the field so the server callback can tell whether cached rows were already on
        // screen.
        pairedDevices = paired;
        if (paired != null && pairedDevices.size() > 0) {
            renderPairedList(paired);
        }
        executeReturnableSimpleHTTPTask ert = new executeReturnableSimpleHTTPTask("getPairedDevices", "none");
        ert.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("result").equals("true")) {
                            if (jsonObject.has("data")) {
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                if (data.has("result")) {
                                    if (data.getString("result").equals("true")) {
                                        if (data.has("paired_devices")) {
                                            JSONArray placemarks = data.getJSONArray("paired_devices");
                                            // When the server reports no paired devices, the
                                            // cache's paired marks are cleared and the empty text
                                            // is shown. The screen recreates only if cached rows
                                            // were shown. The new instance then reads an empty
                                            // cache, so it does not recreate again.
                                            if (placemarks.length() == 0) {
                                                deviceDb.clearPairedDevices();
                                                noPanikeyAvailable.setVisibility(View.VISIBLE);
                                                if (pairedDevices != null && pairedDevices.size() > 0) {
                                                    DSPaniKeyAct.this.recreate();
                                                }
                                            }
                                            for (int i = 0; i < placemarks.length(); i++) {
                                                JSONObject obj = placemarks.getJSONObject(i);
                                                Log.d("DSDeviceAct", "Device: " + obj.toString());
                                                // Each entry must have all four string fields. A
                                                // missing one throws, stopping the loop and the
                                                // render below; entries processed before it stay in
                                                // the cache.
                                                DSDevice dsDevice = new DSDevice(obj.getString("mac"), obj.getString("type"), obj.getString("btLabel"), obj.getString("dsLabel"));
                                                // A device already cached keeps its stored fields;
                                                // only its paired flag is set.
                                                if (!deviceDb.deviceExistsInDb(dsDevice.getMac())) {
                                                    deviceDb.addDeviceToCache(dsDevice);
                                                }
                                                deviceDb.setDevicePaired(dsDevice.getMac());
                                            }
                                            // The cache is read again so server-added devices are
                                            // included. renderPairedList skips MACs already shown,
                                            // so only new devices add rows.
                                            ArrayList<DSDevice> paired = getPairedFromDb();
                                            renderPairedList(paired);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        ert.execute();
    }

    /**
     * Called when label cache is updated.
     */
    public void onLabelCacheUpdated() {

    }
}
