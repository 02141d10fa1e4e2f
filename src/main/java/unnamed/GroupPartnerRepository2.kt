/*
 * Forwards group-partner queries and updates to GroupPartnerUseCase and clears avatar work through
 * AvatarUseCase. The application context is taken once from CynoLin at construction. Only
 * loadGroupPartnerPresentation changes its result: it switches to Dispatchers.Default and sorts
 * with GroupPartnerComparator. Every other method passes its arguments and result through
 * unchanged, on the caller's context.
 */
package unnamed

import android.content.Context
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.model.GroupPartner
import io.cynolin.android.app.model.GroupPartnerPresentation
import io.cynolin.android.app.model.GroupPartnerStats
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupPartnerRepository2(
    val groupPartnerUseCase: GroupPartnerUseCase,
    val avatarUseCase: AvatarUseCase,
) {
    val context: Context

    init {
        // Read once when the repository is built, so every later call shares this context.
        context = CynoLin.getAppContext()
    }

    suspend fun loadGroupPartnerPresentation(partners: List<GroupPartner>): List<GroupPartnerPresentation> {
        // Both the use-case lookup and the sort run on Dispatchers.Default rather than the
        // caller's context.
        return withContext(Dispatchers.Default) {
            groupPartnerUseCase.loadGroupPartnerPresentation(partners)
                .sortedWith(GroupPartnerComparator())
        }
    }

    suspend fun loadGroupPartnerPresentationsByIds(gid: String, ids: List<String>): List<GroupPartnerPresentation> {
        return groupPartnerUseCase.loadGroupPartnerPresentationsByIds(gid, ids)
    }

    suspend fun getGroupStats(gid: String): GroupPartnerStats {
        return groupPartnerUseCase.getGroupStats(gid)
    }

    suspend fun loadGroupPartnersAsync(gid: String, forceDirectoryLoading: Boolean): List<GroupPartner> {
        return groupPartnerUseCase.loadGroupPartners(gid, forceDirectoryLoading)
    }

    /**
     * Returns the use case's pair of id lists as is; what each list holds is decided there.
     */
    suspend fun identifyChangedPartners(gid: String, stringPartners: Map<String, GroupPartnerPresentation>): Pair<List<String>, List<String>> {
        return groupPartnerUseCase.identifyChangedPartners(gid, stringPartners)
    }

    suspend fun updateDataAsync(path: String): Boolean {
        return groupPartnerUseCase.updateDataAsync(path)
    }

    suspend fun updateOnlineDataAsync(path: String): Boolean {
        return groupPartnerUseCase.updateOnlineDataAsync(path)
    }

    suspend fun hasDataForGroup(groupId: String): Boolean  {
        return groupPartnerUseCase.hasDataForGroup(groupId)
    }

    /**
     * Only AvatarUseCase is stopped and cleared; nothing on groupPartnerUseCase is touched by this
     * call.
     */
    fun cancelAllJobs() {
        avatarUseCase.stopAndClear()
    }

    suspend fun getCurrentGroup(): Group? {
        // When there is no current group or its gid is null, getGroup is still called, with an
        // empty gid.
        return groupPartnerUseCase.getGroup(groupPartnerUseCase.getCurrentGroup()?.gid ?: "")
    }
}
