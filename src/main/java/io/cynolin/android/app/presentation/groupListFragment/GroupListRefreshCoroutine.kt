/*
 * Refills the fragment's adapter from its current group list and decides whether to offer group
 * creation. The create card is shown, with the search text in its description and a click handler
 * on the create button, only when no group's name equals the search text ignoring case. Otherwise
 * the card is hidden.
 */
package io.cynolin.android.app.presentation.groupListFragment

import android.view.View

import io.cynolin.android.app.R
import unnamed.ClickDispatcher

internal class GroupListRefreshCoroutine(private val fragment: GroupListFragment, private val searchName: String) {
    suspend fun run() {
        fragment.adapter.clear()

        fragment.adapter.addAll(fragment.groupList)
        val groupListFound = fragment.groupList.firstOrNull {
            it.group.groupName.equals(searchName, true)
        }

        // No group with this name yet: offer to create it
        groupListFound ?: kotlin.run {
            fragment.binding.tvCreateGroupDesc.text = fragment.getString(
                R.string.create_group_text_to_create,
                searchName
            )
            fragment.binding.cardCreateGroup.visibility = View.VISIBLE
            fragment.binding.btnCreate.setOnClickListener(ClickDispatcher(10, fragment, searchName))
            // Returning here keeps the card visible, because the hide step below runs only when a
            // match exists.
            return
        }

        fragment.binding.cardCreateGroup.visibility = View.GONE
    }
}
