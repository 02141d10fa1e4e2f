/*
 * Immutable value holding device and app details, with defaults for id and platform.
 */
package io.cynolin.android.app.model

data class SystemParams(val id: Int = 0, val isOnline: Boolean, val model: String, val UUID: String, val version: String, val platform: String = "Android", val lang: String, val appVersion: String)
