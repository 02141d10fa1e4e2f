/*
 * Keeps Bluetooth LE GATT connections to the devices that dsDeviceDb reports as connected, and
 * turns a change on the FIND_ME characteristic into either a confirmation window or a confirm
 * broadcast. Devices move between two maps keyed by MAC address: pendingDevices while a connection
 * is sought, and linkedDevices once the GATT callback reports a connection. onCreate starts
 * connections for every stored device, the broadcast receiver adds or drops single devices, and
 * the GATT callback moves devices back and forth between the maps. After these changes
 * requestNotification updates one ongoing notification and keeps the service in the foreground.
 */
package io.cynolin.android.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import io.cynolin.android.app.bus.BaseEvent;
import io.cynolin.android.app.bus.events.TryConnectPaniKeyEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DSDevicesService extends Service {
    /**
     * Devices whose GATT reported a successful connection, keyed by MAC; a MAC is added only by
     * the connected branch of the GATT callback.
     */
    private LinkedHashMap<String,DSDevice> linkedDevices = new LinkedHashMap<>();
    public static final UUID FIND_ME_SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID FIND_ME_CHARACTERISTIC = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Overwritten by every state-change broadcast, so a broadcast without the extra clears an
     * earlier suppression; read and reset by onCharacteristicChanged.
     */
    private boolean supressPanikey = false;
    private DSDeviceDb dsDeviceDb = new DSDeviceDb();
    /**
     * Devices whose connection was requested or was lost and is being retried; the connected
     * callback moves a MAC from here into linkedDevices.
     */
    private HashMap<String, DSDevice> pendingDevices = new HashMap<>();

    BroadcastReceiver receiver;

    private Notification.Builder mBuilder;
    private NotificationManager notificationManager;
    private NotificationChannel notificationChannel;
    private final String CHANNEL_ID = "ConnectedDevicesNotification";
    private final CharSequence CHANNEL_NAME = "CynoLin Devices Notifications Channel";
    private final int NOTIFICATION_IMPORTANCE = NotificationManager.IMPORTANCE_HIGH;

    /**
     * Set when the connecting notification is posted and cleared after the connected one, so the
     * connected notification only follows a connecting one.
     */
    private boolean isConnecting = false;

    /**
     * These two flags make requestNotification post each notification kind once per transition
     * instead of on every call.
     */
    private Boolean hasConnectingNotification = false;
    private Boolean hasConnectedNotification = false;

    public DSDevicesService() {
        // Built in the constructor but registered in onCreate, so it only receives broadcasts once
        // the service is created.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                supressPanikey = intent.getBooleanExtra("supressPanikey", false);
                // check for connection messages.
                if(intent.hasExtra("mac")){
                    boolean connected = intent.getBooleanExtra("connected", false);
                    String mac = intent.getStringExtra("mac");
                    Log.d("DSDevicesService", "mac: " + mac + ", connected? " + connected);

                    // A disconnect acts on a linked or pending device with a GATT; if the GATT is
                    // null, the device stays in its list.
                    if(!connected){ // disconnect, remove from the list.
                        // The linked map is checked first, so a MAC present in both maps acts on
                        // the linked entry.
                        DSDevice device = linkedDevices.get(mac) != null ? linkedDevices.get(mac) : pendingDevices.get(mac);
                        if(device != null) {
                            BluetoothGatt gatt = device.getGatt();
                            if (gatt != null) {
                                gatt.disconnect();
                                gatt.close();
                                linkedDevices.remove(mac);
                                if(pendingDevices.get(mac)!=null) // remove from pending list.
                                    pendingDevices.remove(mac);
                            } else {
                                Log.d("DSDeviceService", "Unable to get GATT");
                            }
                        }
                    } else { //  connect and add to the list.
                        // Only MACs known to dsDeviceDb are connected; the device goes into
                        // pending before initConnection so the GATT stored on it can be closed by
                        // a later disconnect.
                        DSDevice newDevice = dsDeviceDb.getDevice(mac);
                        if(newDevice != null){
                            pendingDevices.put(newDevice.getMac(), newDevice); // add to the pending list.
                            initConnection(newDevice,bluetoothAdapter.getRemoteDevice(newDevice.getMac()));
                        }
                    }
                }
                // Runs for every broadcast, even without a mac extra: if any device is still
                // stored as connected the notification is refreshed, otherwise notification 9999
                // is cancelled and the service is stopped and started again.
                List<DSDevice> connectedDevices = dsDeviceDb.getConnectedDevices();
                if(connectedDevices != null && connectedDevices.size() > 0){
                    requestNotification();
                } else {
                    // notificationManager is non-null only after requestNotification has run at
                    // least once.
                    if(notificationManager != null){
                        notificationManager.cancel(9999);
                        stopSelf();
                        startService(new Intent(DSDevicesService.this, DSDevicesService.class));
                    }
                }
            }
        };
    }

    public void onCreate(){
        Log.d("DSDeviceServices", "CynoLin Device Management Service is ready.");
        // Not exported, so only broadcasts from this app reach the receiver; it is registered
        // before startConnections runs.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("io.cynolin.CYNOLIN_DEVICE_STATE_CHANGE"), ContextCompat.RECEIVER_NOT_EXPORTED);
        startConnections();
        EventBus.getDefault().register(this);
    }

    /**
     * Turns on local delivery of changes with the given enable flag, then, only for
     * FIND_ME_CHARACTERISTIC with a descriptor of this UUID, writes ENABLE_NOTIFICATION_VALUE so
     * the remote device sends changes; the descriptor always gets the enable value whatever the
     * flag is.
     */
    private void setCharacteristicNotification(BluetoothGatt gatt, BluetoothGattCharacteristic gattCharacteristic, boolean enable) {

        gatt.setCharacteristicNotification(gattCharacteristic, enable);

        UUID uuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        if(DSDevicesService.FIND_ME_CHARACTERISTIC.equals(gattCharacteristic.getUuid())){
            BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(uuid);
            if(descriptor != null){
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
        }

    }


    /**
     * Closes the GATT of every linked or pending device. Linked devices whose GATT is null are
     * dropped only by the clear below.
     */
    public void onDestroy(){
        // Copies linked devices and adds pending ones not already present, so each MAC's GATT is
        // closed once; the loop then removes from pendingDevices, not from the copy it iterates.
        LinkedHashMap<String, DSDevice> cloneDevices_aux = (LinkedHashMap<String,DSDevice>) linkedDevices.clone();
        for (Map.Entry<String, DSDevice> entry : pendingDevices.entrySet()) cloneDevices_aux.putIfAbsent(entry.getKey(), entry.getValue());
        for (Map.Entry<String, DSDevice> entry : cloneDevices_aux.entrySet()) {
            DSDevice dev = entry.getValue();
            BluetoothGatt gatt = dev.getGatt();
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                if(pendingDevices.get(dev.getMac())!=null) // remove from pending list.
                    pendingDevices.remove(dev.getMac());
            }
        }

        cloneDevices_aux.clear();
        linkedDevices.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; the service is registered on the bus in onCreate and
     * unregistered in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {

        if (event instanceof TryConnectPaniKeyEvent) {
            if (pendingDevices.get((((TryConnectPaniKeyEvent) event).getDevice()))!=null) {
                final DSDevice dsDevice = pendingDevices.get((((TryConnectPaniKeyEvent) event).getDevice()));
            }

        }
    }

    /**
     * Does nothing when the MAC is already linked; otherwise opens a GATT whose callback captures
     * dsDevice and moves it between the maps as the connection state changes.
     */
    private void initConnection(final DSDevice dsDevice, BluetoothDevice btDevice){
        if(linkedDevices.get(dsDevice.getMac()) == null) {
            Log.d("DSDeviceService", "Initiating BT connection to DS Device: " + dsDevice.getMac());
            final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    super.onConnectionStateChange(gatt, status, newState);
                    Log.d("DSDeviceService", "Status: " + status + ", State: " + newState);
                    // On a first successful connection discovery is started, and
                    // onServicesDiscovered then enables notifications; the linked check stops a
                    // repeated connected callback from re-adding the device.
                    if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                        // add to the connected devices list if it's not on the list.
                        if (linkedDevices.get(dsDevice.getMac()) == null) {
                            gatt.discoverServices();
                            dsDevice.setDevice(gatt.getDevice());
                            dsDevice.setGatt(gatt);
                            linkedDevices.put(dsDevice.getMac(), dsDevice);
                            if(pendingDevices.get(dsDevice.getMac())!=null) // remove from pending list.
                                pendingDevices.remove(dsDevice.getMac());
                            requestNotification();
                        }
                    } else {
                        // Any other status or state for a linked device moves it back to pending,
                        // shows the connecting notification, and retries on the same GATT with
                        // disconnect then connect; unlinked devices are left as they are.
                        if(linkedDevices.get(gatt.getDevice().getAddress()) != null) {
                            pendingDevices.put(gatt.getDevice().getAddress(), linkedDevices.get(gatt.getDevice().getAddress()));
                            linkedDevices.remove(gatt.getDevice().getAddress());
                            requestNotification();
                            gatt.disconnect();
                            gatt.connect();
                        }
                    }
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    super.onServicesDiscovered(gatt, status);
                    List<BluetoothGattService> services = gatt.getServices();
                    // Only the first characteristic of each FIND_ME_SERVICE is passed on, whatever
                    // its UUID; setCharacteristicNotification writes the descriptor only if it is
                    // FIND_ME_CHARACTERISTIC.
                    if (services.size() > 0) {
                        Iterator<BluetoothGattService> serviceIterator = services.iterator();
                        while (serviceIterator.hasNext()) {
                            BluetoothGattService service = serviceIterator.next();
                            if (DSDevicesService.FIND_ME_SERVICE.equals(service.getUuid()) && !service.getCharacteristics().isEmpty()) {
                                BluetoothGattCharacteristic characteristic = service.getCharacteristics().get(0);
                                setCharacteristicNotification(gatt, characteristic, true);
                            }
                        }
                    }
                }

                @Override
                public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                    super.onCharacteristicChanged(gatt, characteristic);
                    // This callback does not run on the main thread, so the window is posted to
                    // the main looper through a Handler.
                    if (supressPanikey == false) {
                        final Intent intent = new Intent();
                        intent.putExtra("openFromPanikey", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Handler handler = new Handler(DSDevicesService.this.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                new DSSOSConfirmationWindow(DSDevicesService.this, intent).startWindow();
                            }
                        });
                    }
                    else {
                        // When suppressed, one change is answered with a confirm broadcast and the
                        // flag is reset, so the next change opens the window again.
                        sendBroadcast(new Intent("io.cynolin.CYNOLIN_PANIKEY_CONFIRM"));
                        supressPanikey = false;
                    }
                }

                @Override
                public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                    super.onCharacteristicRead(gatt, characteristic, status);
                    Log.d("BLEDevice", "Characteristc Read.");
                }

            };
            // autoConnect false makes this a direct connection attempt. The GATT is kept on the
            // device, so a disconnect or stop closes it even before the device links.
            dsDevice.setGatt(btDevice.connectGatt(this, false, gattCallback));

        }
    }

    /**
     * Connects only when the adapter is enabled; any RuntimeException, such as one from
     * getRemoteDevice on a malformed MAC, is caught and ignored, leaving the devices after it
     * unconnected.
     */
    private void startConnections(){

        try {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();

            // if bluetooth is enabled. go!
            if(bluetoothAdapter.isEnabled()){
                List<DSDevice> connectedDevices = dsDeviceDb.getConnectedDevices();
                if(connectedDevices != null && connectedDevices.size() > 0){
                    for(DSDevice dev: connectedDevices){
                        BluetoothDevice btDevice = bluetoothAdapter.getRemoteDevice(dev.getMac());
                        // MACs already linked are skipped; others are connected and then placed in
                        // pending.
                        if(linkedDevices.get(dev.getMac())==null) {
                            initConnection(dev,btDevice);
                            pendingDevices.put(dev.getMac(), dev); // add to the pending devices.
                        }
                    }
                    // One refresh after all attempts start; with pending non-empty this shows the
                    // connecting notification.
                    requestNotification();
                } else {
                    Log.d("DSDevicesService", "No connected Devices.");
                }
            }
        } catch(RuntimeException exc){
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is used only by being started; binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Shows the connecting or connected notification and keeps the service in the foreground.
     */
    public void requestNotification() {
        if (notificationManager == null) {
            // Fetched once through the application context and reused by later calls and by the
            // receiver.
            notificationManager = (NotificationManager) CynoLin.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel with the same ID on each call does not add a second channel.
            notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NOTIFICATION_IMPORTANCE);
            notificationManager.createNotificationChannel(notificationChannel);

            if (mBuilder == null)
                mBuilder = new Notification.Builder(this)
                        .setSmallIcon(R.drawable.ic_bluetooth)
                        .setWhen(System.currentTimeMillis())
                        .setChannelId(CHANNEL_ID)
                        .setOngoing(true);
        } else {
            if (mBuilder == null)
                mBuilder = new Notification.Builder(this)
                        .setSmallIcon(R.drawable.ic_bluetooth)
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(true);
        }

        // Example: a first call with pending {A} posts connecting and sets isConnecting; once A
        // links, pending is empty, so the next call takes the second branch, posts connected and
        // clears isConnecting; calls in between do nothing.
        if (pendingDevices != null && pendingDevices.size() > 0 && !hasConnectingNotification) {
            hasConnectedNotification = false;
            hasConnectingNotification = true;
            Log.d("DSDevicesService", "Notifying disconnected...");
            isConnecting = true;

            mBuilder.setContentTitle(getString(R.string.dsdev_notification_connecting));
            mBuilder.setTicker(getString(R.string.dsdev_notification_connecting));
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setOngoing(true);

            Notification notification = mBuilder.build();
            notificationManager.notify(9999, notification);
            // The same notification is also passed to startForeground so the service keeps running
            // in the foreground while devices connect.
            startForeground(3, notification);
        } else if (isConnecting && !hasConnectedNotification) { // disconnect -> connected.
            hasConnectedNotification = true;
            hasConnectingNotification = false;

            Log.d("DSDevicesService", "Notifying connected.");

            mBuilder.setContentTitle(getString(R.string.dsdev_notification_connected));
            mBuilder.setTicker(getString(R.string.dsdev_notification_connected));
            mBuilder.setWhen(System.currentTimeMillis());
            // The connected notification is not ongoing, unlike the connecting one.
            mBuilder.setOngoing(false);

            notificationManager.notify(9999, mBuilder.build());
            isConnecting = false;
            startForeground(3, mBuilder.build());
        }
    }

}
