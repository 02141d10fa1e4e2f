/*
 * Connects panic keys across a REST backend, a local repository and Bluetooth LE. A scan callback
 * passes each device it sees to checkDetectedDevice. That method either announces a record already
 * stored or fetches a record from the server and stores it. Pairing, unpairing, pending checks and
 * label refreshes run the REST call on the IO dispatcher, then rewrite local records; each has a
 * Sync variant that blocks the caller with runBlocking. A connection moves through gattCallback
 * step by step until notifications are on, and then each characteristic change posts a press
 * event. The connectedGatt map is shared by the callback, stopConnection and anyone holding the
 * result of getConnectedGatt.
 */
package unnamed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.util.Log

import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.bus.events.NewPaniKeyDetectedEvent
import io.cynolin.android.app.bus.events.PaniKeyConfiguredEvent
import io.cynolin.android.app.bus.events.PaniKeyConfiguringEvent
import io.cynolin.android.app.bus.events.PaniKeyConnectedEvent
import io.cynolin.android.app.bus.events.PaniKeyConnectingEvent
import io.cynolin.android.app.bus.events.PaniKeyDisconnectedEvent
import io.cynolin.android.app.bus.events.PaniKeyPairedEvent
import io.cynolin.android.app.bus.events.PaniKeyPressedEvent
import io.cynolin.android.app.model.PaniKey
import io.cynolin.android.app.model.PaniKeyLabel
import io.cynolin.android.app.model.dto.DeviceToPairDTO
import io.cynolin.android.app.services.RestClientService

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

/**
 * Lint's permission check is suppressed for the whole class. Bluetooth calls can still throw
 * SecurityException at run time, which startScan, stopScan, startConnection and isBluetoothEnabled
 * catch.
 */
@SuppressLint("MissingPermission")
class PaniKeyUseCase(
    private val paniKeyRepository: PaniKeyRepository,
    private val restClientService: RestClientService
) {
    private val TAG = "PaniKeyUseCase"

    /**
     * Resolved on first use, so the REST service is not touched until a network method runs.
     */
    private val restClient: RestClient by lazy {
        restClientService.service
    }

    /**
     * Looked up from the application context on first access. The scan, connection and
     * enabled-state methods all read through this adapter.
     */
    private val bluetoothAdapter: BluetoothAdapter by lazy {
        (CynoLin.getAppContext().getSystemService(BluetoothManager::class.java)).adapter
    }

    private val eventBus by lazy {
        EventBus.getDefault()
    }

    /**
     * Open GATT connections keyed by device MAC address, kept in insertion order. Entries are
     * added in onMtuChanged and removed in stopConnection or on a clean disconnect.
     * getConnectedGatt hands out this same instance, so outside code sees and can change it.
     */
    private val connectedGatt = LinkedHashMap<String, BluetoothGatt>()

    /**
     * Each result that carries a device starts its own coroutine on the IO dispatcher, which keeps
     * the suspending repository and REST work off the scan callback thread. A null result or null
     * device is dropped.
     */
    private val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            val device = result?.device ?: return
            CoroutineScope(Dispatchers.IO).launch {
                checkDetectedDevice(device)
            }
        }
    }

    /**
     * These UUIDs are matched in onServicesDiscovered and onCharacteristicRead to choose the one
     * characteristic whose notifications later drive press events.
     */
    private val FIND_ME_SERVICE: UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
    private val FIND_ME_CHARACTERISTIC: UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")

    fun getFIND_ME_SERVICE(): UUID {
        return FIND_ME_SERVICE
    }

    fun getFIND_ME_CHARACTERISTIC(): UUID {
        return FIND_ME_CHARACTERISTIC
    }

    /**
     * Returns the live map, not a copy.
     */
    fun getConnectedGatt(): LinkedHashMap<String, BluetoothGatt> {
        return connectedGatt;
    }

    /**
     * Matches the device MAC against every stored record. A hit posts NewPaniKeyDetectedEvent and
     * stops there. Otherwise the backend is asked about the MAC, and only a non-null answer is
     * stored, so a device the server does not know leaves nothing behind. No event is posted for a
     * newly stored record.
     */
    suspend fun checkDetectedDevice(device: BluetoothDevice) {
        Log.d(TAG, "mac: ${device.address}, type: ${device.type}, name: ${device.name}")
        val panikey = paniKeyRepository.getAll().firstOrNull { it.mac == device.address }
        if (null != panikey) {
            eventBus.post(NewPaniKeyDetectedEvent(panikey))
            return
        }
        val remote = getFromRemote(device.address)
        if (null != remote) {
            Log.d(TAG, "panikey: ${remote}")
            paniKeyRepository.insert(remote)
        }
    }

    /**
     * The blocking execute() runs on the IO dispatcher. A successful response with a body becomes
     * a record that starts unpaired and disconnected, with both of the last two fields set to 0. A
     * failed response, a missing body or any exception gives null.
     */
    suspend fun getFromRemote(mac: String): PaniKey? {
        return withContext(Dispatchers.IO) {
            try {
                val response = restClient.getDevice(mac).execute()
                if (response.isSuccessful) {
                    response.body()?.run {
                        return@withContext PaniKey(this.mac, type, btLabel, dsLabel, 0, 0)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            null
        }
    }

    /**
     * Records whether this class started a scan, so repeated startScan or stopScan calls do
     * nothing.
     */
    var scanning = false

    /**
     * Reading bluetoothLeScanner is wrapped on its own so that a failure there just leaves scanner
     * null. scanning becomes true only when a scanner was found. If startScan itself throws, the
     * flag stays false, so a later call tries again.
     */
    fun startScan() {
        if (!scanning) {
            try {
                val scanner = try {
                    bluetoothAdapter.bluetoothLeScanner
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                scanner?.startScan(scanCallback)
                scanning = scanner != null
            } catch (e: SecurityException) {
                Log.e(TAG, "Missing Bluetooth scan permission", e)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to start Bluetooth scan", e)
            }
        }
    }

    /**
     * Unlike startScan, this clears scanning after the try even when no scanner was found or
     * stopScan threw, so the next startScan will try again.
     */
    fun stopScan() {
        if (scanning) {
            try {
                val scanner = try {
                    bluetoothAdapter.bluetoothLeScanner
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                scanner?.stopScan(scanCallback)
            } catch (e: SecurityException) {
                Log.e(TAG, "Missing Bluetooth scan permission", e)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to stop Bluetooth scan", e)
            }
            scanning = false
        }
    }

    /**
     * Loads all records and matches by MAC in memory; returns null when nothing matches.
     */
    suspend fun getPaniKey(mac: String): PaniKey? {
        Log.d(TAG, "getPaniKey($mac)...")
        return paniKeyRepository.getAll().firstOrNull { it.mac == mac }
    }

    suspend fun getLocalPairedDevices(): List<PaniKey> {
        return paniKeyRepository.getAll().filter { it.paired == 1 }
    }

    /**
     * Blocks the calling thread until the repository read finishes. A record counts as connected
     * when its connected field equals 1.
     */
    fun getConnectedDevices(): List<PaniKey> = runBlocking {
        return@runBlocking paniKeyRepository.getAll().filter { it.connected == 1 }
    }

    /**
     * The server list takes priority over local state. A failed request or null body returns the
     * local paired records unchanged. An empty server list deletes every local record and returns
     * the now empty paired list. Otherwise each listed device replaces its local record, or is
     * inserted if new, with paired set to 1. Local records the server did not list stay as they
     * are. Every path returns the list read back from the repository.
     */
    suspend fun getPairedDevices(): List<PaniKey> {
        return withContext(Dispatchers.IO) {
            try {
                val response = restClient.getPairedDevices().execute()
                var devices = if (response.isSuccessful) {
                    response.body()
                } else null
                if (null == devices) {
                    return@withContext getLocalPairedDevices()
                }
                if (devices.isEmpty()) {
                    paniKeyRepository.getAll().iterator().forEach {
                        paniKeyRepository.delete(it)
                    }
                    return@withContext getLocalPairedDevices()
                }
                // Example: the server lists A and B, and local storage holds only A with connected
                // 1. A comes back as paired 1, connected 1 with its local type and labels. B is
                // stored as paired 1, connected 0 with the server's type and labels.
                val result = devices.map {
                    val panikeyLocal = getPaniKey(it.mac)
                    val panikey: PaniKey = if (null != panikeyLocal) {
                        paniKeyRepository.delete(panikeyLocal)
                        panikeyLocal.let { local ->
                            PaniKey(local.mac, local.type, local.btLabel, local.dsLabel, 1, local.connected)
                        }
                    } else {
                        PaniKey(it.mac, it.type, it.btLabel, it.dsLabel, 1, 0)
                    }
                    panikey
                }
                result.iterator().forEach {
                    paniKeyRepository.insert(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                getLocalPairedDevices()
            }
            return@withContext getLocalPairedDevices()
        }
    }

    /**
     * Blocking wrapper; the network call inside getPairedDevices still runs on the IO dispatcher.
     */
    fun getPairedDeviceSync(): List<PaniKey> = runBlocking {
        return@runBlocking getPairedDevices()
    }

    fun getLocalPairedDevicesSync(): List<PaniKey> = runBlocking {
        return@runBlocking getLocalPairedDevices()
    }

    /**
     * Sends the device's fields, with connected turned into a boolean. Only a successful response
     * whose body has result true counts. Then any stored record for the MAC is replaced by one
     * with paired 1 that keeps the passed-in type, labels and connected flag, and
     * PaniKeyPairedEvent is posted with it. Every other outcome, exceptions included, returns
     * false and leaves local data unchanged.
     */
    suspend fun pairDevice(device: PaniKey): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val dto = DeviceToPairDTO(device.mac, device.type, device.btLabel, device.dsLabel, device.connected == 1)
                Log.d(TAG, "trying to pair ${dto}")
                val response = restClient.pairDevice(dto).execute()
                if (!response.isSuccessful) return@withContext false
                val result = response.body()
                if (null == result || !result.result) return@withContext false
                PaniKey(device.mac, device.type, device.btLabel, device.dsLabel, 1, device.connected).also {
                    getPaniKey(device.mac)?.also {
                        paniKeyRepository.delete(it)
                    }
                    paniKeyRepository.insert(it)
                    eventBus.post(PaniKeyPairedEvent(it))
                }
                return@withContext true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext false
        }
    }

    fun pairDeviceSync(device: PaniKey): Boolean = runBlocking {
        return@runBlocking pairDevice(device)
    }

    /**
     * True only for a successful response whose body exists and has result true. Errors, missing
     * bodies and exceptions all give false.
     */
    suspend fun hasPendingSku(device: PaniKey): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val result = restClient.isPending(device.mac).execute()
                if (!result.isSuccessful) {
                    return@withContext false
                }
                val body = result.body()
                return@withContext (null != body && body.result)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            false
        }
    }

    fun hasPendingSkuSync(device: PaniKey): Boolean = runBlocking {
        return@runBlocking hasPendingSku(device)
    }

    /**
     * The local record is deleted only when the server confirms with result true. On any failure
     * or exception the record stays and false is returned.
     */
    suspend fun unpairDevice(mac: String): Boolean {
        return withContext(Dispatchers.IO) {
            val result = try {
                val response = restClient.unpairDevice(mac).execute()
                if (!response.isSuccessful) false else (null != response.body() && response.body()!!.result)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (result) {
                getPaniKey(mac)?.also {
                    paniKeyRepository.delete(it)
                }
            }
            result
        }
    }

    fun unpairDeviceSync(mac: String): Boolean = runBlocking {
        return@runBlocking unpairDevice(mac)
    }

    /**
     * Does nothing while the adapter is off. connectGatt is called with autoConnect true and the
     * shared gattCallback. PaniKeyConnectingEvent is posted straight away, before any link exists.
     * The returned BluetoothGatt is not kept here; it enters connectedGatt only when onMtuChanged
     * fires.
     */
    fun startConnection(panikey: PaniKey) {
        try {
            if (bluetoothAdapter.isEnabled) {
                val btDevice = bluetoothAdapter.getRemoteDevice(panikey.mac)
                btDevice?.run {
                    Log.d(TAG, "${this.toString()}.")
                    this.connectGatt(CynoLin.getAppContext(), true, gattCallback)
                    eventBus.post(PaniKeyConnectingEvent(panikey))
                }
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only on MACs already in connectedGatt, which means after onMtuChanged; a device still
     * connecting is left alone. This method does not touch the stored record.
     */
    fun stopConnection(panikey: PaniKey) {
        connectedGatt[panikey.mac]?.also {
            it.disconnect()
            it.close()
            eventBus.post(PaniKeyDisconnectedEvent(panikey))
            connectedGatt.remove(panikey.mac)
        }
    }

    /**
     * One callback serves every connection started in startConnection, so each handler finds its
     * device through gatt.device.address. The steps form a chain: connected, then requestMtu,
     * onMtuChanged, discoverServices, onServicesDiscovered, readCharacteristic and
     * onCharacteristicRead. After that, notifications are enabled and onCharacteristicChanged
     * fires once per notification.
     */
    val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                // Services are discovered once the MTU request completes
                gatt?.requestMtu(23)
            } else if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A clean disconnect removes the map entry and rewrites the stored record with
                // connected 0, keeping paired. PaniKeyDisconnectedEvent carries the record as it
                // was before that rewrite.
                gatt?.also {
                    connectedGatt.remove(it.device.address)
                    CoroutineScope(Dispatchers.IO).launch {
                        paniKeyRepository.getAll().firstOrNull { device -> device.mac == it.device.address }?.run {
                            paniKeyRepository.delete(this)
                            val panikey = PaniKey(this.mac, this.type, this.btLabel, this.dsLabel, this.paired, 0)
                            paniKeyRepository.insert(panikey)
                            eventBus.post(PaniKeyDisconnectedEvent(this))
                        }
                    }
                    it.disconnect()
                    it.close()
                }
            } else {
                // Any other combination, such as a failure status, asks the same gatt to connect
                // again.
                gatt?.connect()
            }
        }

        // This runs after requestMtu whatever the status is. It starts discovery, adds the map
        // entry and rewrites the stored record with connected 1. The PaniKeyConnectedEvent is
        // posted with the record as it was before that rewrite.
        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            super.onMtuChanged(gatt, mtu, status)
            gatt?.also {
                it.discoverServices()
                CoroutineScope(Dispatchers.IO).launch {
                    paniKeyRepository.getAll().firstOrNull { device -> device.mac == it.device.address }?.run {
                        eventBus.post(PaniKeyConnectedEvent(this))
                        paniKeyRepository.delete(this)
                        val panikey = PaniKey(this.mac, this.type, this.btLabel, this.dsLabel, this.paired, 1)
                        paniKeyRepository.insert(panikey)
                    }
                }
                connectedGatt[it.device.address] = it
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            super.onServicesDiscovered(gatt, status)
            Log.d(TAG, "gatt: $gatt, status: $status")
            // Configuration starts only when both the find-me service and its characteristic are
            // present. PaniKeyConfiguringEvent is posted before the read is queued. A device
            // without them stays connected but never gets notifications enabled.
            gatt?.run {
                val service =
                    this.services.firstOrNull { it.uuid == FIND_ME_SERVICE }
                service?.run {
                    val characteristic =
                        this.characteristics.firstOrNull { it.uuid == FIND_ME_CHARACTERISTIC }
                    characteristic?.run {
                        eventBus.post(PaniKeyConfiguringEvent())
                        gatt.readCharacteristic(characteristic)
                    }
                }
            }
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int,
        ) {
            // Only a successful read of the find-me characteristic continues. Notifications are
            // first enabled locally. Then the standard Client Characteristic Configuration
            // descriptor (0x2902) is written with ENABLE_NOTIFICATION_VALUE so that the device
            // starts sending them. PaniKeyConfiguredEvent is posted before that write is issued,
            // so it does not confirm the write succeeded.
            if (status == BluetoothGatt.GATT_SUCCESS && characteristic.uuid == FIND_ME_CHARACTERISTIC) {
                Log.d(TAG, "characteristic -> ${characteristic.uuid} - ${characteristic.value}")
                CoroutineScope(Dispatchers.Main).launch {
                    Log.d(TAG, "properties: ${characteristic.properties}")
                    gatt.setCharacteristicNotification(characteristic, true)
                    eventBus.post(PaniKeyConfiguredEvent())
                    Log.d(TAG, "descriptors: ${characteristic.descriptors.size}")
                    val descriptor =
                        characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
                    if (null != descriptor) {
                        Log.d(TAG, "descriptor -> ${descriptor.uuid}")
                        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        gatt.writeDescriptor(descriptor)
                    } else {
                        Log.d(TAG, "unable to get GATT Characteristic descriptor")
                    }
                }
            }
        }

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic
        ) {
            // This fires for any notifying characteristic, but only the find-me one has
            // notifications turned on here. A press event is posted only when the MAC matches a
            // stored record, which is read on the IO dispatcher.
            super.onCharacteristicChanged(gatt, characteristic)
            Log.d(TAG, "pressed panikey")
            gatt?.also {
                CoroutineScope(Dispatchers.IO).launch {
                    Log.d(TAG, "pressed panikey: ${it.device.address}")
                    val device = paniKeyRepository.getAll().firstOrNull { device -> device.mac == it.device.address }
                    if (null != device) {
                        eventBus.post(PaniKeyPressedEvent(device))
                    }
                }
            }
        }
    }

    /**
     * Replaces all labels at once. After a successful response with a body, every stored label is
     * deleted and one PaniKeyLabel is inserted per entry. A failed response or null body returns
     * false before anything is deleted. An empty list clears all labels and returns true.
     */
    suspend fun updateLabels(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val response = restClient.getLabels().execute()
                if (!response.isSuccessful) {
                    return@withContext false
                }
                val body = response.body() ?: return@withContext false
                paniKeyRepository.deleteAllLabels()
                body.forEach {
                    paniKeyRepository.insertLabel(PaniKeyLabel(it.label))
                }
                return@withContext true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext false

        }
    }

    fun updateLabelsSync(): Boolean = runBlocking {
        return@runBlocking updateLabels()
    }

    /**
     * Returns false instead of passing on a SecurityException; other exceptions are not caught.
     */
    fun isBluetoothEnabled(): Boolean {
        try {
            return bluetoothAdapter.isEnabled
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        return false
    }
}
