/*
 * Saves a non-null group id as the current group, then runs selectedGroupPostTask on the main
 * dispatcher; a null id skips only the save.
 */
package io.cynolin.android.app.presentation.aio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AIOActivity.selectGroupCoroutine(
    groupId: String?
) {
    if (groupId != null) {
        groupPartnerUseCase.setCurrentGroupSync(groupId)
    }
    withContext(Dispatchers.Main) {
        selectedGroupPostTask(groupId = groupId)
    }
}
