/*
 * Chooses whether a marker shows as a vehicle or an avatar.
 */
package io.cynolin.android.app.enum_

open class MarkerMode(val mode: String) {
    object Vehicle: MarkerMode("vehicle")
    object Avatar: MarkerMode("avatar")
}
