/*
 * Loopback stand-in for the app's servers: each user's vehicles (one of them selected), a member's
 * selected vehicle, and the vehicle type and colour definitions with each type's SVG icon.
 */
package stubs.server

import java.util.Base64

fun StandInServer.vehicleRoutes() {
    route("GET", "/api/v1/vehicle") { ok(toJson(state.vehicles.filter { it.uid == uid }.map { vehicleJson(it) + ("selected" to it.selected) })) }
    route("POST", "/api/v1/vehicle") {
        val vehicle = Vehicle(state.id(), uid!!, "", "", "", "", "", false)
        state.vehicles += vehicle
        update(vehicle)
    }
    route("PUT", "/api/v1/vehicle") {
        val vehicle = state.vehicles.firstOrNull { it.id == json.number("id")?.toLong() && it.uid == uid } ?: return@route notFound()
        update(vehicle)
    }
    route("DELETE", "/api/v1/vehicle/{vehicleId}") {
        if (state.vehicles.removeIf { it.id == long("vehicleId") && it.uid == uid }) result(true) else notFound()
    }
    route("PUT", "/api/v1/vehicle/{vehicleId}/selected/{isSelected}") {
        val vehicle = state.vehicles.firstOrNull { it.id == long("vehicleId") && it.uid == uid } ?: return@route notFound()
        select(vehicle, param("isSelected").toBoolean())
        result(true)
    }
    route("GET", "/api/v1/vehicle/user/{userId}") {
        val target = long("userId")
        if (target != uid && state.groups.values.none { it.members[uid]?.authorized == true && it.members[target]?.authorized == true })
            return@route forbidden()
        state.selectedVehicle(target)?.let { ok(vehicleJson(it)) } ?: notFound()
    }
    route("GET", "/api/v1/vehicle/definitions") {
        ok("colors" to state.vehicleColors.map {
            mapOf("id" to it.id, "colorType" to it.colorType, "hexCode" to it.hexCode, "colorPT" to it.colorPT, "colorEN" to it.colorEN)
        }, "types" to state.vehicleTypes.map { mapOf("id" to it.id, "type" to it.type, "namePT" to it.namePT, "nameEN" to it.nameEN) })
    }
    route("GET", "/api/v1/vehicle/hashes/minimal") {
        ok("result" to true, "types" to state.vehicleTypes.map { mapOf("hash" to sha1(svg(it)), "type" to it.type) })
    }
    route("GET", "/api/v1/vehicle/hashes/full") {
        ok("result" to true, "types" to state.vehicleTypes.map {
            mapOf("type" to it.type, "fileMime" to "image/svg+xml", "masterColor" to it.masterColor,
                "data" to Base64.getEncoder().encodeToString(svg(it)), "hash" to sha1(svg(it)))
        })
    }
}

private fun Req.update(vehicle: Vehicle): Reply {
    vehicle.type = str("type") ?: vehicle.type
    vehicle.color = str("color") ?: vehicle.color
    vehicle.plate = str("licPlate") ?: vehicle.plate
    vehicle.model = str("model") ?: vehicle.model
    vehicle.features = str("uniqueFeatures") ?: vehicle.features
    select(vehicle, json.flag("selected"))
    return result(true, extra = vehicle.id.toString())
}

/** Selecting a vehicle unselects the owner's others. */
private fun Req.select(vehicle: Vehicle, selected: Boolean) {
    if (selected) state.vehicles.filter { it.uid == vehicle.uid }.forEach { it.selected = false }
    vehicle.selected = selected
}

private fun vehicleJson(vehicle: Vehicle) = obj(
    "id" to vehicle.id, "type" to vehicle.type, "color" to vehicle.color, "licPlate" to vehicle.plate,
    "model" to vehicle.model, "uniqueFeatures" to vehicle.features,
)

/** The icon of a type: a body in its master colour, with the type's name. */
private fun svg(type: ServerState.VehicleType) = ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"48\" height=\"48\" viewBox=\"0 0 48 48\">" +
    "<rect x=\"8\" y=\"4\" width=\"32\" height=\"40\" rx=\"8\" fill=\"${type.masterColor}\"/>" +
    "<text x=\"24\" y=\"28\" font-size=\"8\" text-anchor=\"middle\" fill=\"#ffffff\">${type.type}</text></svg>").toByteArray()

fun ServerState.selectedVehicle(uid: Long) = vehicles.firstOrNull { it.uid == uid && it.selected }
