/*
 * Abstract base giving an alert's shared read-only properties, including counts, timestamps,
 * location and geocode data; every property is nullable, so subclasses may leave any unset and
 * callers must handle null.
 */
package io.cynolin.android.app.model.base

import io.cynolin.android.app.model.dto.GeocodeDTO

abstract class AbstractAlert {
    abstract val id: String?
    abstract val uid: String?
    abstract val gid: String?
    abstract val commentsCount: Int?
    abstract val likesCount: Int?
    abstract val dislikesCount: Int?
    abstract val type: String?
    abstract val addedOn: Long?
    abstract val updatedOn: Long?
    abstract val active: Boolean?
    abstract val mbboxId: String?
    abstract val reference: String?
    abstract val direction: String?
    abstract val geodata: GeocodeDTO?
    abstract val location: List<Double>?
}
