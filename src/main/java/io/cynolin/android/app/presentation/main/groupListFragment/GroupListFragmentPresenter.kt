/*
 * Serves the group list screen by passing group actions, such as create, delete, exit, select,
 * search, online/offline and refresh, straight to injected use cases and repositories, and by
 * turning groups into display rows. Every public method except cancelAllJobs is a suspend
 * function, so callers must run them from a coroutine. mountGroupPresentation is where the real
 * work happens. For each group it checks membership in the loaded group list, then builds a
 * GroupPresentation with status text, member footer, description, view visibility flags and chat
 * availability.
 */
package io.cynolin.android.app.presentation.main.groupListFragment

import android.view.View
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.data.repository.GroupRepository
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.model.GroupPresentation
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import io.cynolin.android.app.usecases.LoadGroupsUseCase
import io.cynolin.android.app.usecases.ProfileUseCase
import io.cynolin.android.app.usecases.SystemParamsUseCase
import unnamed.GroupChatUseCase
import unnamed.GroupRepository2

class GroupListFragmentPresenter (
    val loadGroupsUseCase: LoadGroupsUseCase,
    val groupPartnerUseCase: GroupPartnerUseCase,
    val groupStatusUseCase: GroupRepository2,
    val groupChatUseCase: GroupChatUseCase,
    val systemParamsUseCase: SystemParamsUseCase,
    val groupRepository: GroupRepository,
    val profileUseCase: ProfileUseCase,
    val avatarUseCase: AvatarUseCase
){

    /**
     * Loads the whole group list on every call and matches by gid, so mountGroupPresentation
     * performs one full load per input group; three groups mean three loads. An empty loaded list
     * makes every group non-local.
     */
    private suspend fun isLocalGroup(currentGroup: Group) =
        loadGroupsUseCase.loadGroupsAsync().any {
            it.gid == currentGroup.gid
        }

    /**
     * Stops only the avatar use case's work; nothing else held by this presenter is cancelled
     * here.
     */
    fun cancelAllJobs() {
        avatarUseCase.stopAndClear()
    }

    suspend fun createGroup(groupName: String) = groupStatusUseCase.createGroup(groupName)

    suspend fun deleteGroup(gid: String) = groupStatusUseCase.deleteGroup(gid)

    suspend fun exitGroup(gid: String) {
        groupStatusUseCase.exitGroup(gid)
    }

    suspend fun getCurrentGroup() = groupPartnerUseCase.getCurrentGroup()

    suspend fun getGroup(gid: String) = groupRepository.get(gid)

    suspend fun getGroupInfo(gid: String) = loadGroupsUseCase.getGroupInfo(gid)

    suspend fun getGroupsList(): List<Group> = loadGroupsUseCase.loadGroupsAsync()

    suspend fun getSuggestedGroups() = loadGroupsUseCase.getSuggestedGroups()

    /**
     * Reads the same isOnline flag that also decides whether a row's chat button is enabled.
     */
    suspend fun isSystemOnline(): Boolean =
        systemParamsUseCase.getSystemParams().isOnline

    /**
     * Output keeps input order and yields an empty list for empty input. A local group whose
     * stored copy is missing is dropped, so the result can be shorter than groupList.
     */
    suspend fun mountGroupPresentation(groupList: List<Group>): List<GroupPresentation> {
        val list = mutableListOf<GroupPresentation>()

        groupList.forEach { group ->

            // Groups found in the loaded list are presented from their locally stored copy
            if (isLocalGroup(group)) {
                // Local rows take group, avatar, status and chat flag from this stored copy, while
                // the member footer and description still come from the passed group.
                val localGroup = loadGroupsUseCase.loadGroupSync(group.gid)

                if (localGroup != null) {
                    // Maps "0" to the disabled text and "-1" to the removed text; any other value
                    // gives an empty string, which later hides the status view.
                    val status = when (localGroup.status) {
                        "0" -> CynoLin.getAppContext().getString(R.string.disabled)
                        "-1" -> CynoLin.getAppContext().getString(R.string.removed)
                        else -> ""
                    }

                    // With groupUsers 10 and onlineQty 3 the online string gets "10" and "3". With
                    // onlineQty 0 or below only "10" goes into the offline string.
                    val membersInfo =
                        if (group.onlineQty > 0) {
                            CynoLin.getAppContext().getString(
                                R.string.group_users_online,
                                group.groupUsers.toString(),
                                group.onlineQty.toString()
                            )
                        } else {
                            CynoLin.getAppContext().getString(
                                R.string.group_users_offline,
                                group.groupUsers.toString()
                            )
                        }

                    // A blank description and the literal text "null" both become empty, which
                    // hides the details view.
                    val desc = when {
                        group.groupDesc.isNotBlank() && group.groupDesc != "null" -> group.groupDesc
                        else -> ""
                    }

                    // Local rows show the menu. The unread count is fetched twice, once for the
                    // number and once for the top notch, which is visible only when the count is
                    // above zero.
                    list.add(
                        GroupPresentation(
                            avatar = localGroup.avatarHash?: "",
                            group = localGroup,
                            statusText = status,
                            footerMessage = membersInfo,
                            isLocalGroup = true,
                            menuVisibility = View.VISIBLE,
                            statusTextVisibility = if (status.isBlank()) View.GONE else View.VISIBLE,
                            details = desc,
                            detailsVisibility = if (desc.isBlank()) View.GONE else View.VISIBLE,
                            unreadChatMessages = groupChatUseCase.getUnreadMessagesAsync(group.gid),
                            topNotch = if (groupChatUseCase.getUnreadMessagesAsync(
                                    group.gid) > 0
                            ) View.VISIBLE else View.GONE,
                            chatButtonEnabled = if (localGroup.status != "0" &&
                                localGroup.status != "-1" &&
                                localGroup.isChatEnabled) {
                                // System params are fetched again for each eligible row, not once
                                // per call.
                                systemParamsUseCase.getSystemParams().isOnline
                            } else {
                                false
                            }
                        )
                    )
                }
            } else {
                // Non-local groups repeat the same status, footer and description rules using the
                // passed group itself.
                val status = when (group.status) {
                    "0" -> CynoLin.getAppContext().getString(R.string.disabled)
                    "-1" -> CynoLin.getAppContext().getString(R.string.removed)
                    else -> ""
                }

                val membersInfo =
                    if (group.onlineQty > 0) {
                        CynoLin.getAppContext().getString(
                            R.string.group_users_online,
                            group.groupUsers.toString(),
                            group.onlineQty.toString()
                        )
                    } else {
                        CynoLin.getAppContext().getString(
                            R.string.group_users_offline,
                            group.groupUsers.toString()
                        )
                    }

                val desc = when {
                    group.groupDesc.isNotBlank() && group.groupDesc != "null" -> group.groupDesc
                    else -> ""
                }

                // Non-local rows hide the menu and set neither unreadChatMessages nor topNotch, so
                // those take whatever the GroupPresentation constructor provides.
                list.add(
                    GroupPresentation(
                        avatar = group.avatarHash?: "",
                        group = group,
                        statusText = status,
                        footerMessage = membersInfo,
                        isLocalGroup = false,
                        menuVisibility = View.GONE,
                        statusTextVisibility = if (status.isBlank()) View.GONE else View.VISIBLE,
                        details = desc,
                        detailsVisibility = if (desc.isBlank()) View.GONE else View.VISIBLE,
                        chatButtonEnabled = if (group.status != "0" &&
                            group.status != "-1" &&
                            group.isChatEnabled) {
                            systemParamsUseCase.getSystemParams().isOnline
                        } else {
                            false
                        },
                    )
                )
            }

        }

        return list
    }

    suspend fun myPrivilege(gid: String) = groupPartnerUseCase.getMyPrivilege(gid)

    suspend fun searchGroup(term: String): List<Group> =
        loadGroupsUseCase.searchGroup(term)

    /**
     * Stores the selected gid as the current group through the same use case that getCurrentGroup
     * reads from.
     */
    suspend fun selectGroup(gid: String) {
        groupPartnerUseCase.setCurrentGroup(gid)
    }

    suspend fun setGroupOffline(gid: String) = groupStatusUseCase.setGroupOffline(gid)

    suspend fun setGroupOnline(gid: String) = groupStatusUseCase.setGroupOnline(gid)

    /**
     * Returns the Boolean that the partner use case reports for the data update of this gid.
     */
    suspend fun updateDataSync(gid: String): Boolean =
        groupPartnerUseCase.updateDataAsync(
            gid
        )

    suspend fun updateGroups() {
        loadGroupsUseCase.updateGroups()
    }

}
