/*
 * Reacts to the response string from group creation by comparing it with each GroupCreateResponse
 * value. On success it hides the create card and posts NewGroupCreated on the event bus. It then
 * reloads the groups, finds the new one by name ignoring case, sets it online and selects it, and
 * rebuilds the adapter from the fragment's data. Each known failure shows an alert with its own
 * message.
 */
package io.cynolin.android.app.presentation.groupListFragment

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.events.GroupSelectedEvent
import io.cynolin.android.app.bus.events.NewGroupCreated
import io.cynolin.android.app.enum_.GroupCreateResponse

import unnamed.showMessage

internal class GroupCreateResultHandler(private val fragment: GroupListFragment, private val result: String, private val groupName: String) {

    suspend fun handle() {
        // The button is re-enabled before any branch runs, so it works again whatever the outcome;
        // a result matching none of the responses changes nothing else.
        fragment.binding.btnCreate.isEnabled = true
        val responseGroupCreated = GroupCreateResponse.GroupCreated.response
        val responseGroupAlreadyExists = GroupCreateResponse.GroupAlreadyExists.response
        val responseInternalSystemError = GroupCreateResponse.SystemInternalError.response
        val responseUnknownError = GroupCreateResponse.UnknownError.response
        val responseUnknownServerResponse = GroupCreateResponse.UnknownServerResponse.response
        if (result == responseGroupCreated) {
            fragment.binding.cardCreateGroup.visibility = View.GONE
            // With the listener cleared, another tap cannot start a second creation for the same
            // name.
            fragment.binding.btnCreate.setOnClickListener(null)
            fragment.eventBus.post(NewGroupCreated())
            val message = fragment.getString(R.string.new_group_created)
            fragment.context?.let { it.showMessage(message, false) }
            val loadGroupsUseCase = fragment.presenter.loadGroupsUseCase
            val groupList = loadGroupsUseCase.loadGroupsAsync()
            // Matching ignores case, so a request for "Team" finds a stored "team"; if nothing
            // matches, selection is skipped but the list is still rebuilt.
            val groupFound = groupList.firstOrNull {
                it.groupName.equals(groupName, true)
            }

            // Put the newly created group online and make it the selected one
            groupFound?.let {
                fragment.presenter.run {
                    setGroupOnline(it.gid)
                    selectGroup(it.gid)
                }
                fragment.eventBus.post(GroupSelectedEvent(it.gid, it.groupName))
            }

            // The adapter is emptied before the refetched groupList is added, so old entries are
            // not duplicated.
            fragment.adapter.clear()
            fragment.groupList = fragment.getData()
            fragment.adapter.addAll(fragment.groupList)

            fragment.updateData()

        } else if (result == responseGroupAlreadyExists) {
            // requireActivity throws if the fragment is detached, and the cast requires the host
            // to be an AppCompatActivity.
            DSAlert.alert(
                fragment.requireActivity() as AppCompatActivity,
                fragment.getString(R.string.alert),
                fragment.getString(R.string.group_name_already_exists)
            )
        } else if (result == responseInternalSystemError) {
            DSAlert.alert(
                fragment.requireActivity() as AppCompatActivity,
                fragment.getString(R.string.alert),
                fragment.getString(R.string.group_not_created)
            )
        } else if (result == responseUnknownError) {
            DSAlert.alert(
                fragment.requireActivity() as AppCompatActivity,
                fragment.getString(R.string.alert),
                fragment.getString(R.string.network_error)
            )
        } else if (result == responseUnknownServerResponse) {
            DSAlert.alert(
                fragment.requireActivity() as AppCompatActivity,
                fragment.getString(R.string.alert),
                fragment.getString(R.string.unknown_server_error)
            )
        }
    }
}
