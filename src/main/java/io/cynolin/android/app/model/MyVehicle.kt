/*
 * Parcelable vehicle record that can be passed in Bundles or Intents; vehicleId defaults to null,
 * and the other fields are required.
 */
package io.cynolin.android.app.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MyVehicle(
    val vehicleId: Int? = null,
    val vehicleType: String,
    val vehicleModel: String,
    val vehicleColor: String,
    val vehiclePlate: String,
    val vehicleFeatures: String,
    val isSelected: Boolean
) : Parcelable
