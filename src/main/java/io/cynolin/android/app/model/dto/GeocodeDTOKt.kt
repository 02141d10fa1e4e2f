/*
 * Encodes a GeocodeDTO to a JSON string through the shared JsonUtils.json configuration.
 */
@file:JvmName("GeocodeDTOKt")

package io.cynolin.android.app.model.dto

import io.cynolin.android.app.util.JsonUtils

fun GeocodeDTO.transformToString(): String {
    return JsonUtils.json.encodeToString(GeocodeDTO.serializer(), this)
}
