package unnamed

import android.widget.ImageView
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.model.Partner
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import io.cynolin.android.app.usecases.LoadGroupsUseCase
import io.cynolin.android.app.usecases.SystemParamsUseCase

/**
 * The group info screen's presenter (Koin scope "GroupInfoFragmentPresenter"): the founder, the
 * avatars, the user's groups and the join.
 */
class GroupInfoFragmentPresenter(
    private val avatarUseCase: AvatarUseCase,
    private val loadGroupsUseCase: LoadGroupsUseCase,
    private val partnerUseCase: PartnerUseCase,
    private val groupRepository2: GroupRepository2,
    private val groupPartnerUseCase: GroupPartnerUseCase,
    private val systemParamsUseCase: SystemParamsUseCase
) {
    suspend fun getPartner(uid: String?): Partner? = partnerUseCase.getPartner(uid)

    fun loadAvatarAsync(hash: String, target: ImageView) = avatarUseCase.loadAvatarAsync(hash, target)

    suspend fun loadGroupAvatarWithAwaiting(groupAvatarHash: String, target: ImageView) =
        avatarUseCase.loadGroupAvatarWithAwaiting(groupAvatarHash, target)

    suspend fun getNumberOfGroupPartners(gid: String): Int = groupPartnerUseCase.getGroupCount(gid)

    suspend fun loadGroupsAsync(): List<Group> = loadGroupsUseCase.loadGroupsAsync()

    /**
     * A member of a private group waits for an admin's authorization, so only a public group is
     * put online on joining.
     */
    suspend fun joinGroup(gid: String, isPrivate: Boolean): Boolean =
        groupRepository2.joinGroup(gid, !isPrivate)

    suspend fun selectGroup(gid: String) = groupPartnerUseCase.setCurrentGroup(gid)
}
