/*
 * Holds one shared Json configuration that tolerates unknown keys and loose input, and uses it to
 * encode a list of ZonesAndEvents into a JSON array string.
 */
package io.cynolin.android.app.util

import io.cynolin.android.app.model.ZonesAndEvents
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object JsonUtils {
    @OptIn(ExperimentalSerializationApi::class)
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        // Default values are written out, but null properties are left out.
        encodeDefaults = true
        explicitNulls = false
    }

    @JvmStatic
    fun toJson(zonesAndEventsList: List<ZonesAndEvents>): String {
        return json.encodeToString(ListSerializer(ZonesAndEvents.serializer()), zonesAndEventsList)
    }
}
