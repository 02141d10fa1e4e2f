package io.cynolin.android.app;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

/**
 * A paired panic-button device (PaniKey) as the server and DSDeviceDb describe it: MAC address,
 * type, Bluetooth label and the label the user sees; while connected it also holds the Bluetooth
 * device and its GATT connection.
 */
public class DSDevice {

    private final String mac;
    private final String type;
    private final String btLabel;
    private final String dsLabel;
    private BluetoothDevice device;
    private BluetoothGatt gatt;

    public DSDevice(String mac, String type, String btLabel, String dsLabel) {
        this.mac = mac;
        this.type = type;
        this.btLabel = btLabel;
        this.dsLabel = dsLabel;
    }

    public String getMac() { return mac; }
    public String getType() { return type; }
    public String getBtLabel() { return btLabel; }
    public String getDsLabel() { return dsLabel; }
    public BluetoothDevice getDevice() { return device; }
    public void setDevice(BluetoothDevice device) { this.device = device; }
    public BluetoothGatt getGatt() { return gatt; }
    public void setGatt(BluetoothGatt gatt) { this.gatt = gatt; }
}
