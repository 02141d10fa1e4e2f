/*
 * Shows the user's CynoLin devices in three lists (connected, paired and detected nearby) and
 * keeps them in step with a local DSDeviceDb and a remote service reached through
 * executeReturnableSimpleHTTPTask. When Bluetooth is on, onResume refreshes the device-label list
 * from the server and starts an unfiltered BLE scan. Each scan result whose trimmed name matches a
 * known label is either resolved from deviceDb or looked up remotely by MAC. Compatible, unpaired
 * devices reach the detected list through the DSDeviceManagementListener callback, and their pair
 * button runs a pre-pair check before the pair request. Paired and connected rows carry a switch
 * that marks the device connected within a count limit and broadcasts the change; a long press on
 * a paired row unpairs it. deviceDb is the shared state that every list rebuild reads.
 */
package io.cynolin.android.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own DSDeviceManagementListener: onCreate stores this in listener, so the
 * scan callback and label refresh call back into onCompatibleDeviceDetected and
 * onLabelCacheUpdated below.
 */
public class DSDevicesAct extends AppCompatActivity implements DSDeviceManagementListener{

    private TextView notConnectedTv;
    private TextView notPairedTv;

    private LinearLayout connectedDevicesList;
    private LinearLayout pairedDevicesList;
    private LinearLayout detectedDevicesList;

    private ProgressBar pairedLoading;
    private ProgressBar detectedLoading;

    /**
     * Request code sent with the enable-Bluetooth intent; onActivityResult reacts to RESULT_OK
     * without comparing it.
     */
    private int REQUEST_ENABLE_BT = 1;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    private BluetoothGatt bluetoothGatt;
    private BluetoothDevice device;
    private BluetoothLeScanner scanner;
    /**
     * Guards startScan so that onResume and onLabelCacheUpdated cannot register scanCallback
     * twice; onDestroy resets it after stopping the scan.
     */
    private boolean scanStarted = false;
    /**
     * onResume runs again when the enable prompt closes, so this flag stops a declined prompt from
     * reopening at once; after RESULT_OK the activity is recreated and a fresh instance starts
     * with it false.
     */
    private boolean enableBtRequested = false;
    private BluetoothGattCharacteristic buttonCharacteristic;
    private DSDeviceDb deviceDb;
    private DSDeviceManagementListener listener;
    /**
     * MACs already shown in the detected list. Scan results repeat for the same device, so this
     * prevents duplicate rows; it is cleared together with the views after a successful pairing.
     */
    private HashMap<String, DSDevice> discoveredDevice = new HashMap<>();
    /**
     * MACs whose remote compatibility query is still in flight, so repeated scan results for one
     * device send one request; the response handler removes the entry in its finally block.
     */
    private HashMap<String, Boolean> pendingCheck = new HashMap<>();

    /**
     * Holds MACs whose remote record reports skuDelivered as 0. Every compatibility response
     * clears it first, so it keeps at most the device from the latest response.
     */
    private HashMap<String, Boolean> skuLinkPending = new HashMap<>();

    /**
     * Row states passed to getDeviceView to choose between the pair button and the on/off switch.
     */
    private final int DEVICE_STATE_DISCOVERED = 0;
    private final int DEVICE_STATE_PAIRED = 1;
    private final int DEVICE_STATE_CONNECTED = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsdevices);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("CynoLin Devices");

        notConnectedTv = (TextView) findViewById(R.id.notConnectedTv);
        notPairedTv = (TextView) findViewById(R.id.notPairedTv);

        connectedDevicesList = (LinearLayout) findViewById(R.id.connectedDevicesList);
        pairedDevicesList = (LinearLayout) findViewById(R.id.pairedDevicesList);
        detectedDevicesList = (LinearLayout) findViewById(R.id.detectedDevicesList);

        pairedLoading = (ProgressBar) findViewById(R.id.pairedLoading);
        detectedLoading = (ProgressBar) findViewById(R.id.detectedLoading);

        // Scan callbacks go through listener rather than calling the methods directly, so the
        // field must be set before any scan starts.
        listener = this;
        deviceDb = new DSDeviceDb();
        // Needs only deviceDb and the views found above, not the adapter. It shows the cached
        // paired list at once and starts the server refresh.
        getPairedDevices();
        bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing or disabled adapter triggers a single enable request; nothing is scanned until
        // Bluetooth is on.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            if (!enableBtRequested) {
                enableBtRequested = true;
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
        } else {
            if (bluetoothAdapter == null)
                bluetoothAdapter = bluetoothManager.getAdapter();

            // With no cached labels a scan could match nothing, so only the label fetch runs here;
            // its callback starts the scan through onLabelCacheUpdated. With cached labels the
            // scan starts at once, the labels are refreshed anyway and both lists are rebuilt.
            if (deviceDb.isLabelsDbEmpty()) {
                updateLabelDb();
            } else {
                startScan();
                updateLabelDb();
                getPairedDevices();
                getConnectedDevices();
            }
        }
    }

    /**
     * Asks the server whether a MAC is a known device. A positive answer caches it in deviceDb, so
     * a later scan result for that MAC takes the local path in scanCallback. A negative inner
     * result stores it as incompatible, which stops further queries for it.
     */
    private void checkCompatFromRemote(final String mac) {
        // One request per MAC at a time; further scan results for the same device are dropped
        // while this entry exists.
        if (pendingCheck.get(mac) == null) {
            pendingCheck.put(mac, true);
            executeReturnableSimpleHTTPTask queryCompat = new executeReturnableSimpleHTTPTask("getDeviceFromMAC", mac);
            queryCompat.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                @Override
                public void onReturnableSimpleHTTPTask(String value) {
                    skuLinkPending.clear();
                    try {
                        // The return sits inside the try, so the finally block still clears
                        // pendingCheck and a later scan result can query again.
                        if (value == null) return;
                        JSONObject status = new JSONObject(value);
                        // The reply is an envelope whose data field is a JSON string holding a
                        // second object with its own result. If the outer result is not "true" or
                        // data is absent, nothing is recorded and the MAC stays unknown.
                        if (status.getString("result").equals("true")) {
                            if (status.has("data")) {
                                JSONObject data = new JSONObject(status.getString("data"));
                                if (data.getString("result").equals("true") && data.has("device")) {
                                    JSONObject device = new JSONObject(data.getString("device"));
                                    DSDevice dsDevice = new DSDevice(device.getString("mac"), device.getString("type"), device.getString("btLabel"), device.getString("dsLabel"));
                                    deviceDb.addDeviceToCache(dsDevice);

                                    // A skuDelivered value of 0 marks the device as having an
                                    // undelivered purchase.
                                    if (device.getInt("skuDelivered") == 0 || device.getString("skuDelivered").equals("0")) {
                                        // This device has pending payments
                                        skuLinkPending.put(device.getString("mac"), true);
                                    }
                                } else {
                                    deviceDb.addIncompatDevice(mac);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // On a parse error nothing is cached; finally still releases the MAC for a
                        // retry on its next advertisement.
                        e.printStackTrace();
                    } finally {
                        if (pendingCheck.get(mac) != null) {
                            pendingCheck.remove(mac);
                        }
                    }
                }
            });
            queryCompat.execute();
        }
    }

    /**
     * The scanner is fetched from the adapter on each start. Callers reach this only once the
     * adapter is known to be enabled: from onResume's enabled branch or from the label refresh
     * that branch starts.
     */
    private void startScan() {
        if (!scanStarted) {
            scanner = bluetoothAdapter.getBluetoothLeScanner();
            scanner.startScan(scanCallback);
            scanStarted = true;
            detectedLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs for each advertisement seen. Example: an unknown device named with a trailing space is
     * trimmed, matches a label, is not in deviceDb, so a remote check is sent. Once that caches
     * it, its next advertisement finds it in deviceDb and, if compatible and unpaired, is passed
     * to the listener. The remote reply itself never adds a row.
     */
    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice device = result.getDevice();

            String name = device.getName();
            if (name != null) {
                name = name.trim();
                // Devices with no name, or with a name that is not a known label, are ignored
                // before any database or network work.
                if (deviceDb.isDeviceLabel(name)) {

                    if (deviceDb.deviceExistsInDb(device.getAddress())) {
                        if (deviceDb.isDeviceCompatible(device.getAddress()) && !deviceDb.isDevicePaired(device.getAddress()))
                        {
                            // This is a compatible device
                            DSDevice dsDevice = deviceDb.getDevice(device.getAddress());
                            // Attaches the live BluetoothDevice from this scan result to the
                            // cached DSDevice before it is handed on.
                            dsDevice.setDevice(device);
                            listener.onCompatibleDeviceDetected(dsDevice);
                        }
                    } else {
                        checkCompatFromRemote(device.getAddress());
                    }
                }
            }
        }
    };

    /**
     * Adds a row once per MAC. A device already shown is skipped even if later scan results carry
     * a fresh BluetoothDevice.
     */
    private void addDetectedDevice(DSDevice device) {
        if (discoveredDevice.get(device.getMac()) == null) {
            View deviceView = getDeviceView(device, DEVICE_STATE_DISCOVERED);
            detectedDevicesList.addView(deviceView);
            discoveredDevice.put(device.getMac(), device);
        }
    }

    /**
     * Sends the pair request and hides the spinner that the pair button showed, whatever the
     * outcome. Only a nested result of "true" changes state. The device is cached if needed and
     * marked paired, then the paired list is rebuilt and refetched. The detected list is emptied,
     * and devices still unpaired reappear from later scan results.
     */
    private void pairDevice(final DSDevice dsDevice) {
        executeReturnableSimpleHTTPTask pairDev = new executeReturnableSimpleHTTPTask("pairDeviceWithMe", dsDevice.getMac());
        pairDev.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String value) {
                pairedLoading.setVisibility(View.GONE);
                if (value != null) {
                    try {
                        JSONObject status = new JSONObject(value);
                        if (status.getString("result").equals("true")) {
                            if (status.has("data")) {
                                JSONObject content = new JSONObject(status.getString("data"));
                                if (content.has("result")) {
                                    if (content.getString("result").equals("true")) {
                                        if (!deviceDb.deviceExistsInDb(dsDevice.getMac())) {
                                            deviceDb.addDeviceToCache(dsDevice);
                                        }
                                        deviceDb.setDevicePaired(dsDevice.getMac());
                                        getPairedDevices();
                                        discoveredDevice.clear();
                                        detectedDevicesList.removeAllViews();
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        });
        pairDev.execute();
    }

    /**
     * Inflates one device row without a parent. devState decides which control is visible and
     * which listeners are attached, so the same layout serves all three lists.
     */
    private View getDeviceView(final DSDevice dsDevice, int devState) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dsdevice_item, null);

        TextView deviceName = (TextView) view.findViewById(R.id.device_name);
        deviceName.setText(dsDevice.getDsLabel());

        final Switch onOffSwitch = (Switch) view.findViewById(R.id.on_off_switch);
        ImageButton pairButton = (ImageButton) view.findViewById(R.id.pair_button);

        // Detected rows get a pair button. A click shows the spinner and sends prePairCheck. If
        // hasPendingSku is "true" the user is asked first: confirming pairs, declining hides the
        // spinner. Any other successful reply pairs directly. Only a reply whose result is "true"
        // with data leads to either branch.
        if (devState == DEVICE_STATE_DISCOVERED) {
            onOffSwitch.setVisibility(View.GONE);
            pairButton.setVisibility(View.VISIBLE);
            pairButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View mView) {
                    pairedLoading.setVisibility(View.VISIBLE);

                    // Verify if user still have pending money
                    executeReturnableSimpleHTTPTask getFinancialStatus = new executeReturnableSimpleHTTPTask("prePairCheck", dsDevice.getMac());
                    getFinancialStatus.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                        @Override
                        public void onReturnableSimpleHTTPTask(String value) {
                            if (value != null) {
                                try {
                                    JSONObject status = new JSONObject(value);
                                    if (status.getString("result").equals("true") && status.has("data")) {
                                        JSONObject dt = new JSONObject(status.getString("data"));
                                        if (dt.has("hasPendingSku") && dt.getString("hasPendingSku").equals("true")) {
                                            DSAlert.doAsk(DSDevicesAct.this, getString(R.string.dsdev_has_sku_question_title), getString(R.string.dsdev_has_sku_question_desc),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            pairDevice(dsDevice);
                                                        }
                                                    }, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            pairedLoading.setVisibility(View.GONE);
                                                        }
                                                    });
                                        } else {
                                            pairDevice(dsDevice);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    getFinancialStatus.execute();
                }
            });
        }

        // Paired and connected rows show the switch instead of the pair button.
        if (devState == DEVICE_STATE_PAIRED || devState == DEVICE_STATE_CONNECTED) {
            pairButton.setVisibility(View.GONE);
            onOffSwitch.setVisibility(View.VISIBLE);

            // The checked state is set before the change listener is attached further down, so
            // this setChecked does not fire that listener.
            if (devState == DEVICE_STATE_CONNECTED)
                onOffSwitch.setChecked(true);
            else
                onOffSwitch.setChecked(false);

            // Only paired rows can be unpaired by long press. Once confirmed, the switch is
            // disabled and unpairDeviceWithMe is sent. Its callback, for any reply including null,
            // marks the device not paired locally and rebuilds both lists.
            if (devState == DEVICE_STATE_PAIRED) {
                LinearLayout deviceItem = (LinearLayout) view.findViewById(R.id.deviceItem);
                deviceItem.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        DSAlert.doAsk(DSDevicesAct.this, getString(R.string.dsdev_unpair_title), getString(R.string.dsdev_unpair_question),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        onOffSwitch.setEnabled(false);
                                        pairedLoading.setVisibility(View.VISIBLE);
                                        executeReturnableSimpleHTTPTask unpairDev = new executeReturnableSimpleHTTPTask("unpairDeviceWithMe", dsDevice.getMac());
                                        unpairDev.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                            @Override
                                            public void onReturnableSimpleHTTPTask(String value) {
                                                pairedLoading.setVisibility(View.INVISIBLE);
                                                deviceDb.setDeviceNotPaired(dsDevice.getMac());
                                                getPairedDevices();
                                                getConnectedDevices();
                                            }
                                        });
                                        unpairDev.execute();
                                    }
                                }, null);
                        return false;
                    }
                });
            }

            // Turning on is limited by how many devices deviceDb already lists as connected. The
            // toggled device is not yet counted. Example: a premium user with 3 connected trying a
            // fourth has the switch reverted and sees an alert. A non-premium user with 1
            // connected is offered the premium purchase screen instead. Turning off only updates
            // deviceDb.
            onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean turnOn) {
                    if (turnOn) {
                        ArrayList<DSDevice> cnd = deviceDb.getConnectedDevices();
                        if (CynoLin.isPremium) {
                            if (cnd != null && cnd.size() >= 3) {
                                // Unchecking from inside this listener re-enters it with turnOn
                                // false, so the device is recorded as not connected before this
                                // call resumes.
                                buttonView.setChecked(false);
                                DSAlert.alert(DSDevicesAct.this, "CynoLin Devices", getString(R.string.dsdev_premium_limit_exceeded));
                            } else {
                                deviceDb.setDeviceConnected(dsDevice.getMac(), true);
                            }
                        } else {
                            if (cnd != null && cnd.size() >= 1) {
                                buttonView.setChecked(false);
                                DSAlert.doAsk(DSDevicesAct.this, "CynoLin Devices", getString(R.string.dsdev_nonpremium_exceeded),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                startActivity(new Intent(DSDevicesAct.this, DSPremiumSkuListAct.class));
                                            }
                                        }, null);
                            } else {
                                deviceDb.setDeviceConnected(dsDevice.getMac(), true);
                            }
                        }
                    } else {
                        deviceDb.setDeviceConnected(dsDevice.getMac(), false);
                    }

                    // The rebuilds below replace this row with fresh views. Disabling the switch
                    // stops further toggles on the row being discarded.
                    onOffSwitch.setEnabled(false);
                    getPairedDevices();
                    getConnectedDevices();
                    // The broadcast is sent only when the switch ended in the requested state, so
                    // a turn-on rejected by the limit sends nothing from this call. Receivers get
                    // the MAC and the new connected flag.
                    if (buttonView.isChecked() == turnOn) sendBroadcast(new Intent("io.cynolin.CYNOLIN_DEVICE_STATE_CHANGE").putExtra("connected", turnOn).putExtra("mac", dsDevice.getMac()));
                }
            });
        }

        return view;
    }

    /**
     * Stops the scan with the same callback object that startScan registered and clears the scan
     * state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scanStarted && scanner != null) {
            scanner.stopScan(scanCallback);
            scanStarted = false;
            scanner = null;
        }
    }

    /**
     * Fetches the device names the scanner accepts. Only a reply with a labels array touches the
     * cache: deviceDb.clearData runs and each label is re-added. It then calls
     * onLabelCacheUpdated, which starts the scan if it is not already running. Null or malformed
     * replies leave the existing cache as it was.
     */
    private void updateLabelDb() {
        executeReturnableSimpleHTTPTask returnable = new executeReturnableSimpleHTTPTask("deviceLabels", "none");
        returnable.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String value) {
                if (value == null) return;
                try {
                    JSONObject response = new JSONObject(value);
                    JSONObject dt;
                    if (response.getString("result").equals("true")) {
                        if (response.has("data")) {
                            dt = new JSONObject(response.getString("data"));
                            if (dt.has("labels")) {
                                JSONArray labels = dt.getJSONArray("labels");
                                deviceDb.clearData();
                                for (int i = 0; i < labels.length(); i++) {
                                    JSONObject inner = labels.getJSONObject(i);
                                    deviceDb.addLabel(inner.getString("label"));
                                }
                                onLabelCacheUpdated();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        returnable.execute();
    }

    /**
     * Starts scanning once labels exist; with scanStarted already true this does nothing.
     */
    @Override
    public void onLabelCacheUpdated() {
        if (!scanStarted) {
            startScan();
        }
    }

    /**
     * Clears before adding so repeated refreshes do not stack rows; a null list leaves the section
     * empty.
     */
    private void renderConnectedList(ArrayList<DSDevice> connectedDevices) {
        connectedDevicesList.removeAllViews();
        if (connectedDevices != null) {
            for (DSDevice connectedDevice : connectedDevices) {
                View deviceView = getDeviceView(connectedDevice, DEVICE_STATE_CONNECTED);
                connectedDevicesList.addView(deviceView);
            }
        }
    }

    /**
     * Same rebuild as the connected list, using paired-state rows that carry the long-press unpair
     * handler.
     */
    private void renderPairedList(ArrayList<DSDevice> pairedDevices) {
        pairedDevicesList.removeAllViews();
        if (pairedDevices != null) {
            for (DSDevice pairedDevice : pairedDevices) {
                View deviceView = getDeviceView(pairedDevice, DEVICE_STATE_PAIRED);
                Log.d("DSDeviceAct", "Paired: " + pairedDevice.getMac());
                pairedDevicesList.addView(deviceView);
            }
        }
    }

    private ArrayList<DSDevice> getPairedFromDb() {
        return deviceDb.getPairedDevices();
    }

    /**
     * Reads only the local database; no server request is made. The placeholder text is shown
     * unless at least one connected device exists.
     */
    private void getConnectedDevices() {
        connectedDevicesList.removeAllViews();
        notConnectedTv.setVisibility(View.VISIBLE);
        ArrayList<DSDevice> connectedDevices = deviceDb.getConnectedDevices();
        if (connectedDevices != null && connectedDevices.size() > 0) {
            notConnectedTv.setVisibility(View.GONE);
            renderConnectedList(connectedDevices);
        }

    }

    /**
     * Works in two phases. The cached paired list renders at once with the spinner showing. The
     * server list is then merged: unknown devices are cached and each listed device is marked
     * paired. Devices absent from the server list keep their local state. After the merge the
     * whole list is re-rendered from deviceDb.
     */
    private void getPairedDevices() {
        pairedDevicesList.removeAllViews();
        pairedLoading.setVisibility(View.VISIBLE);
        ArrayList<DSDevice> pairedFromDb = getPairedFromDb();
        if (pairedFromDb != null && pairedFromDb.size() > 0) {
            notPairedTv.setVisibility(View.GONE);
            renderPairedList(pairedFromDb);
        } else {
            notPairedTv.setVisibility(View.VISIBLE);
        }
        executeReturnableSimpleHTTPTask getPairedDeviceList = new executeReturnableSimpleHTTPTask("getPairedDevices", "none");
        getPairedDeviceList.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String value) {
                // The spinner is hidden for every reply, including null or failed ones, which
                // leave the cached rendering in place.
                pairedLoading.setVisibility(View.GONE);
                if (value != null) {
                    try {
                        JSONObject status = new JSONObject(value);
                        if (status.getString("result").equals("true")) {
                            if (status.has("data")) {
                                JSONObject dt = new JSONObject(status.getString("data"));
                                if (dt.has("result")) {
                                    if (dt.getString("result").equals("true")) {
                                        if (dt.has("paired_devices")) {
                                            JSONArray paired_devices = dt.getJSONArray("paired_devices");
                                            for (int i = 0; i < paired_devices.length(); i++) {
                                                JSONObject inner = paired_devices.getJSONObject(i);
                                                Log.d("DSDeviceAct", "Device: " + inner.toString());
                                                DSDevice device = new DSDevice(inner.getString("mac"), inner.getString("type"), inner.getString("btLabel"), inner.getString("dsLabel"));
                                                if (!deviceDb.deviceExistsInDb(device.getMac())) {
                                                    deviceDb.addDeviceToCache(device);
                                                }
                                                deviceDb.setDevicePaired(device.getMac());
                                            }
                                            ArrayList<DSDevice> addedDevicesList = getPairedFromDb();
                                            renderPairedList(addedDevicesList);
                                            // This callback only hides the placeholder; showing it
                                            // for an empty result is left to the first phase
                                            // above.
                                            if (addedDevicesList != null && addedDevicesList.size() > 0) {
                                                notPairedTv.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        getPairedDeviceList.execute();
    }

    /**
     * Recreating reruns onCreate and onResume with Bluetooth on, so labels, scan and lists start
     * fresh. A declined prompt changes nothing, and enableBtRequested stays true, so it is not
     * shown again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The user has enabled Bluetooth, start over with the adapter available
            recreate();
        }
    }

    /**
     * Checks the paired state again before adding, so a device paired after the scan callback's
     * check still stays out of the detected list.
     */
    @Override
    public void onCompatibleDeviceDetected(DSDevice device) {
        if (!deviceDb.isDevicePaired(device.getMac()))
        addDetectedDevice(device);
    }
}
