/*
 * Loopback stand-in for the app's servers: PaniKey panic-button devices. A key pairs with one user
 * (how many of them stay connected, one or three for premium, is the app's rule). Pairing a key
 * bought and not yet delivered (pending SKU) replaces the user's other keys.
 */
package stubs.server

fun StandInServer.deviceRoutes() {
    route("GET", "/api/v1/device/labels") { ok(toJson(state.deviceLabels.map { mapOf("label" to it) })) }
    route("GET", "/api/v1/device") { ok(toJson(state.devices.values.filter { it.ownerUid == uid }.map { deviceJson(it, uid) })) }
    route("GET", "/api/v1/device/pending/{mac}") { result(state.devices[param("mac")]?.pendingSku == true) }
    route("POST", "/api/v1/device/unpair/{mac}") {
        val device = state.devices[param("mac")]?.takeIf { it.ownerUid == uid } ?: return@route notFound()
        device.ownerUid = null
        device.connected = false
        result(true)
    }
    route("POST", "/api/v1/device/pair") {
        val mac = str("mac")?.trim().orEmpty()
        if (mac.isEmpty()) return@route result(false, "INVALID_MAC")
        val device = state.devices.getOrPut(mac) { Device(mac, str("type").orEmpty(), str("btLabel").orEmpty(), str("dsLabel").orEmpty()) }
        val mine = state.devices.values.filter { it.ownerUid == uid && it.mac != mac }
        when {
            device.ownerUid != null && device.ownerUid != uid -> return@route result(false, "PAIRED_TO_OTHER")
            device.pendingSku -> mine.forEach { it.ownerUid = null; it.connected = false }
        }
        device.type = str("type") ?: device.type
        device.dsLabel = str("dsLabel") ?: device.dsLabel
        device.ownerUid = uid
        device.connected = json.flag("stateConnected")
        device.pendingSku = false
        result(true)
    }
    route("GET", "/api/v1/device/{mac}") { state.devices[param("mac")]?.let { ok(deviceJson(it, uid)) } ?: notFound() }
}

private fun deviceJson(device: Device, viewer: Long?) = obj(
    "mac" to device.mac, "type" to device.type, "btLabel" to device.btLabel, "dsLabel" to device.dsLabel,
    "paired" to (device.ownerUid == viewer), "connected" to (device.ownerUid == viewer && device.connected),
)
