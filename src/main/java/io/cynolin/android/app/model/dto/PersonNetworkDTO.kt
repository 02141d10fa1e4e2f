/*
 * Kotlinx-serializable pair of non-null NetworkUnitDTO lists: friends and followers.
 */
package io.cynolin.android.app.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class PersonNetworkDTO(
    val friends: List<NetworkUnitDTO>,
    val followers: List<NetworkUnitDTO>,
)
