/*
 * Declares the suspending data-access operations for PaniKey entries and for their PaniKeyLabel
 * labels. Each type can be inserted, updated, deleted and listed, and all labels can be removed at
 * once.
 */
package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.PaniKey
import io.cynolin.android.app.model.PaniKeyLabel

public interface PaniKeyDao {
  public suspend fun insert(paniKey: PaniKey)

  public suspend fun update(paniKey: PaniKey)

  public suspend fun delete(paniKey: PaniKey)

  public suspend fun getAll(): List<PaniKey>

  public suspend fun insertLabel(paniKeyLabel: PaniKeyLabel)

  public suspend fun updateLabel(paniKeyLabel: PaniKeyLabel)

  public suspend fun deleteLabel(paniKeyLabel: PaniKeyLabel)

  public suspend fun getAllLabels(): List<PaniKeyLabel>

  public suspend fun deleteAllLabels()
}
