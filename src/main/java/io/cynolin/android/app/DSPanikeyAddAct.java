/*
 * Runs a four-page setup wizard that finds a nearby Bluetooth LE device and registers it through
 * remote calls. The activity makes sure Bluetooth is on, then downloads the list of device labels,
 * and the Next button stays disabled until that list is stored. Building the last page starts a
 * scan. Each advertised name that matches a stored label is either checked remotely by MAC or, if
 * it is cached as compatible and unpaired, passed to onCompatibleDeviceDetected, which stops the
 * scan and keeps the device. Pressing the pair button runs a pre-pair check, may ask the user
 * about a pending SKU, then pairs and closes.
 */
package io.cynolin.android.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager.widget.PagerAdapter;

import com.make.dots.dotsindicator.DotsIndicator;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DSPanikeyAddAct extends AppCompatActivity implements DSDeviceManagementListener {

    /**
     * Wizard pager; DSViewAdapter supplies its pages and the Next button moves it forward.
     */
    private NonSwipeableViewPager viewPager;
    private Button btnNext;
    /**
     * Reassigned each time a page is inflated, so it holds the pair button of the most recently
     * built page, or null when that layout has none.
     */
    private Button pairAndAdd;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Request code passed to the enable-Bluetooth prompt and matched again in onActivityResult.
     */
    private int REQUEST_ENABLE_BT = 1;
    private DSDeviceDb deviceDb;
    /**
     * Set to this activity in onCreate; the scan callback reports compatible devices through it.
     */
    private DSDeviceManagementListener listener;
    private BluetoothLeScanner scanner;
    /**
     * Set once startScan has begun scanning, so later calls do not start a second scan.
     */
    private boolean scanStarted = false;
    private HashMap<String, DSDevice> discoveredDevice = new HashMap<String, DSDevice>();
    /**
     * MACs with a remote compatibility check in flight; an entry keeps the same MAC from being
     * checked again until its reply arrives and removes it.
     */
    private HashMap<String, Boolean> pendingCheck = new HashMap<>();
    /**
     * MACs from the latest remote check whose device reports skuDelivered as 0; cleared at the
     * start of each reply.
     */
    private HashMap<String, Boolean> skuLinkPending = new HashMap<>();
    /**
     * Device chosen in onCompatibleDeviceDetected; the pair button acts on it.
     */
    private DSDevice detectedDevice;

    /**
     * Handles each scan hit; devices with no name, or with a name not in the label list, are
     * ignored.
     */
    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice device = result.getDevice();
            String deviceName = device.getName();

            if (deviceName != null) {
                // The name is trimmed before matching, so surrounding spaces in the advertised
                // name do not prevent a match.
                if (deviceDb.isDeviceLabel(deviceName.trim())) {

                    /**
                     * Devices with a known label that are not cached yet are checked remotely.
                     * Cached devices are only reported to the listener when they are
                     * compatible and not paired yet.
                     */

                    if (!deviceDb.deviceExistsInDb(device.getAddress())) {
                        checkCompatFromRemote(device.getAddress());
                    } else {
                        if (deviceDb.isDeviceCompatible(device.getAddress())) {
                            if (!deviceDb.isDevicePaired(device.getAddress())) {
                                DSDevice dsDevice = deviceDb.getDevice(device.getAddress());
                                // Attaches the live BluetoothDevice from this scan result to the
                                // cached record before passing it on.
                                dsDevice.setDevice(device);
                                listener.onCompatibleDeviceDetected(dsDevice);
                            }
                        }
                    }
                }
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ds_panikey_add);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.view_pager);
        DotsIndicator dotsIndicator = (DotsIndicator) findViewById(R.id.dots_indicator);
        DSViewAdapter viewAdapter = new DSViewAdapter();
        // The dots indicator follows both the adapter's data set changes and the pager's position.
        viewAdapter.registerDataSetObserver(dotsIndicator.getDataSetObserver());
        dotsIndicator.setViewPager(viewPager);
        viewPager.setAdapter(viewAdapter);

        btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Moves one page forward, e.g. from page 2 to page 3, which starts the scan; any
                // other position falls to the default and returns to page 0.
                int position = viewPager.getCurrentItem();
                switch (position) {
                    case 0:
                        viewPager.setCurrentItem(1);
                        break;

                    case 1:
                        viewPager.setCurrentItem(2);
                        break;

                    case 2:
                        viewPager.setCurrentItem(3);
                        break;

                    default:
                        viewPager.setCurrentItem(0);
                        break;
                }

            }
        });

        // setCompoundDrawables does not size the drawable, so its bounds are set to its minimum
        // size first; it is placed on the right side of the button.
        Drawable img = AppCompatResources.getDrawable(this, R.drawable.ds_forward);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        btnNext.setCompoundDrawables(null, null, img, null);

        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        // The activity is its own listener, so scan results come back into
        // onCompatibleDeviceDetected here.
        listener = this;

        deviceDb = new DSDeviceDb();
        // Labels are fetched here only when none are stored; onResume fetches them again whenever
        // Bluetooth is on.
        if (deviceDb.isLabelsDbEmpty()) {
            updateLabelDb();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no adapter or with Bluetooth off, the system enable prompt is shown and the label
        // update waits for the next resume, which follows when the prompt closes.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            if (bluetoothAdapter == null) {
                bluetoothAdapter = bluetoothManager.getAdapter();
            }
            updateLabelDb();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Declining the Bluetooth prompt closes the wizard; accepting returns to onResume, which
        // then loads the labels.
        if (requestCode == REQUEST_ENABLE_BT && resultCode != RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops an active scan so the callback no longer fires once the activity is gone.
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            scanner = null;
        }
    }

    // scan
    private void startScan() {
        if (!scanStarted) {
            // Uses the adapter's LE scanner with default settings and no filters, so every nearby
            // advertiser reaches scanCallback.
            scanner = bluetoothAdapter.getBluetoothLeScanner();
            scanner.startScan(scanCallback);
            scanStarted = true;
        }
    }

    private void checkCompatFromRemote(String mac) {
        // Only one request runs per MAC at a time: the map entry is set before the task runs and
        // cleared in the reply's finally block.
        if (pendingCheck.get(mac) == null) {
            executeReturnableSimpleHTTPTask task = new executeReturnableSimpleHTTPTask("getDeviceFromMAC", mac);
            String finalMac = mac;
            task.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                @Override
                public void onReturnableSimpleHTTPTask(String result) {
                    // Expected reply: an outer result of "true" and a data string holding another
                    // JSON object, whose own result and device fields decide the outcome.
                    skuLinkPending.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("result").equals("true")) {
                            if (jsonObject.has("data")) {
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                if (data.getString("result").equals("true") && data.has("device")) {
                                    JSONObject deviceObj = new JSONObject(data.getString("device"));
                                    DSDevice dsDevice = new DSDevice(
                                            deviceObj.getString("mac"),
                                            deviceObj.getString("type"),
                                            deviceObj.getString("btLabel"),
                                            deviceObj.getString("dsLabel")
                                    );
                                    // Caching lets later scan hits for this MAC skip the remote
                                    // call and use the cached compatibility and pairing state.
                                    deviceDb.addDeviceToCache(dsDevice);

                                    // skuDelivered is read as an int first; the string comparison
                                    // is reached only when that int is not 0.
                                    if (deviceObj.getInt("skuDelivered") == 0 ||
                                            deviceObj.getString("skuDelivered").equals("0")) {
                                        skuLinkPending.put(deviceObj.getString("mac"), true);
                                    }

                                } else {
                                    // When the inner result is not "true" or there is no device,
                                    // the MAC is recorded as incompatible.
                                    deviceDb.addIncompatDevice(finalMac);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on success and on JSON errors alike, so a failed parse still lets
                        // the MAC be checked again on a later scan hit.
                        if (pendingCheck.get(finalMac) != null) {
                            pendingCheck.remove(finalMac);
                        }
                    }
                }
            });
            pendingCheck.put(mac, true);
            task.execute();
        }
    }

    private void pairDevice(DSDevice dsDevice) {
        // Disabled while the request runs so it cannot be sent twice; re-enabled as soon as a
        // reply arrives.
        pairAndAdd.setEnabled(false);
        executeReturnableSimpleHTTPTask task = new executeReturnableSimpleHTTPTask(
                "pairDeviceWithMe",
                dsDevice.getMac()
        );
        task.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String result) {
                pairAndAdd.setEnabled(true);
                try {
                    if (result != null) {
                        JSONObject jsonObject = new JSONObject(result);
                        // The activity finishes whenever the outer result is true and data is
                        // present, whatever the inner result; only an inner result of "true" marks
                        // the device paired, adding it to the cache first if it is missing.
                        if (jsonObject.getString("result").equals("true")) {
                            if (jsonObject.has("data")) {
                                JSONObject jsonData = new JSONObject(jsonObject.getString("data"));
                                if (jsonData.has("result") && jsonData.getString("result").equals("true")) {
                                    if (!deviceDb.deviceExistsInDb(dsDevice.getMac())) {
                                        deviceDb.addDeviceToCache(dsDevice);
                                    }
                                    deviceDb.setDevicePaired(dsDevice.getMac());
                                }
                                finish();
                            }
                        }
                    }
                } catch (JSONException e) {

                }
            }
        });
        task.execute();
    }

    private void prepareAndPair() {

        // Disabled until the pre-pair reply arrives, which keeps repeated taps from starting
        // parallel checks.
        pairAndAdd.setEnabled(false);

        executeReturnableSimpleHTTPTask task = new executeReturnableSimpleHTTPTask(
                "prePairCheck",
                detectedDevice.getMac()
        );
        task.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String result) {
                pairAndAdd.setEnabled(true);
                try {
                    if (result != null) {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("result").equals("true")) {
                            if (jsonObject.has("data")) {
                                JSONObject jsonData = new JSONObject(jsonObject.getString("data"));
                                // When the server reports a pending SKU, the user must confirm
                                // before pairing, and declining closes the wizard; with no pending
                                // SKU, pairing starts at once.
                                if (jsonData.has("hasPendingSku") && jsonData.getString("hasPendingSku").equals("true")) {
                                    DSAlert.doAsk(
                                            DSPanikeyAddAct.this,
                                            getString(R.string.dsdev_has_sku_question_title),
                                            getString(R.string.dsdev_has_sku_question_desc),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    pairDevice(detectedDevice);
                                                }
                                            },
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    finish();
                                                }
                                            }
                                    );

                                } else {
                                    pairDevice(detectedDevice);
                                }
                            }
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        task.execute();
    }

    private void updateLabelDb() {
        // Next stays disabled until labels arrive; onLabelCacheUpdated re-enables it only after a
        // reply that contains a labels array.
        btnNext.setEnabled(false);
        executeReturnableSimpleHTTPTask task = new executeReturnableSimpleHTTPTask("deviceLabels", "none");
        task.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("result").equals("true")) {
                        if (jsonObject.has("data")) {
                            JSONObject data = new JSONObject(jsonObject.getString("data"));
                            if (data.has("labels")) {
                                JSONArray jsonArray = data.getJSONArray("labels");
                                // The store is cleared only once a labels array is present, so the
                                // label list is replaced rather than merged; an empty array leaves
                                // it empty but still enables Next.
                                deviceDb.clearData();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject label = jsonArray.getJSONObject(i);
                                    deviceDb.addLabel(label.getString("label"));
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

        task.execute();
    }

    @Override
    public void onLabelCacheUpdated() {
        btnNext.setEnabled(true);
    }

    @Override
    public void onCompatibleDeviceDetected(DSDevice device) {
        // Hits for a device that is already paired are ignored; otherwise the latest device
        // replaces detectedDevice, scanning stops and the pager shows page 3.
        if (!deviceDb.isDevicePaired(device.getMac())) {
            detectedDevice = device;
            scanner.stopScan(scanCallback);
            viewPager.setCurrentItem(3);
        }
    }

    /**
     * Supplies the four wizard pages; each call to instantiateItem inflates a fresh view, and
     * building page 3 also turns on keep-screen-on and begins scanning.
     */
    private class DSViewAdapter extends PagerAdapter {

        @Nullable
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;
            // Next is made visible for every page built and hidden again only when page 3 is
            // built.
            btnNext.setVisibility(View.VISIBLE);
            Log.d("PanikeyAdd", "position: " + position);

            switch (position) {

                case 0:
                    // Pages 0 to 2 clear the keep-screen-on flag that page 3 sets.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    btnNext.setVisibility(View.VISIBLE);
                    view = updateView(R.layout.panikey_wizard_greetings, R.drawable.ic_alert, container);
                    break;

                case 1:
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    btnNext.setVisibility(View.VISIBLE);
                    view = updateView(R.layout.panikey_wizard_advices, R.drawable.ic_get_started, container);
                    break;

                case 2:
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    btnNext.setVisibility(View.VISIBLE);
                    // An image id of 0 tells updateView to leave the image view unset.
                    view = updateView(R.layout.panikey_wizard_search, 0, container);
                    break;

                case 3:
                    // keep the screen on while scanning for devices
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    btnNext.setVisibility(View.GONE);
                    // Building page 3 starts the scan; startScan ignores repeat calls once
                    // scanStarted is true.
                    startScan();
                    view = updateView(R.layout.panikey_wizard_found, R.drawable.ic_itag_black, container);
                    break;
            }

            return view;
        }

        public View updateView(int layout, int img_id, @NonNull ViewGroup container) {
            View v = LayoutInflater.from(container.getContext()).inflate(layout, container, false);
            ImageView img = (ImageView) v.findViewById(R.id.imgContainer);
            // Overwrites the activity's pairAndAdd field with this page's button, if it has one.
            pairAndAdd = v.findViewById(R.id.pairAndAdd);

            if (pairAndAdd != null) {
                pairAndAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prepareAndPair();
                    }
                });
            }

            try {
                if (img_id != 0) {
                    img.setImageDrawable(getDrawable(img_id));
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } finally {
                // the view is added and returned even when setting the image fails
                container.addView(v);
                return v;
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Each page is identified by the view that instantiateItem returned, so that view is
            // the one removed.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Fixed at four pages, matching cases 0 to 3 in instantiateItem.
            return 4;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return (view == o);
        }
    }
}
