/*
 * Declares non-suspend calls to set, unset, read and clear the CurrentGroup selection.
 */
package io.cynolin.android.app.data.repository

import io.cynolin.android.app.model.CurrentGroup

interface CurrentGroupRepository {
    fun selectGroup(currentGroup: CurrentGroup)

    fun deselectGroup()

    fun getCurrentGroup(): CurrentGroup?

    fun clear()
}
