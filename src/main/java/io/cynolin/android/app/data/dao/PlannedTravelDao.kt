/*
 * Declares the suspend operations on planned travels that PlannedTravelDao_Impl runs against the
 * database.
 */
package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.PlannedTravel

public interface PlannedTravelDao {
  public suspend fun insert(plannedTravel: Array<PlannedTravel>)

  public suspend fun update(plannedTravel: Array<PlannedTravel>)

  /**
   * Yields null when no row has the given travelId.
   */
  public suspend fun getById(travelId: Int): PlannedTravel?

  public suspend fun getAll(): List<PlannedTravel>

  public suspend fun delete(travelId: Int): Unit
}
