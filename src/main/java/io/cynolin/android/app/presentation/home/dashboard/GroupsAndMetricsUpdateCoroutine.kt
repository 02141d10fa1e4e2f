/*
 * Fills the dashboard with profile, premium state, online state, global metrics and the active
 * groups carousel, suspending only while the avatar loads. Profile views, shimmers and metric
 * cards are updated first. Then a current group is chosen and passed to the carousel render. When
 * online and no saved group matches, the first active group becomes current and is stored through
 * the group partner use case. Nothing runs if the fragment is no longer added.
 */
package io.cynolin.android.app.presentation.home.dashboard

import android.view.View
import androidx.core.view.isVisible
import io.cynolin.android.app.R
import io.cynolin.android.app.model.CurrentGroup
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.model.Profile

internal suspend fun groupsAndMetricsUpdateCoroutine(
        fragment: HomeDashboardFragment,
        profile: Profile?,
        premium: Boolean,
        online: Boolean,
        onlineCount: Int,
        groupList: List<Group>,
        onlineMembers: Int,
        totalMembers: Int,
        activeGroups: List<Group>,
        currentGroup: CurrentGroup?
) {
                // getString needs an attached fragment, so the function returns before any
                // resource or view access.
                if (!fragment.isAdded) return

                // With no profile, only the account status card is hidden and the profile shimmer
                // and name views are left as they are.
                if (profile == null) {
                    fragment.binding.accountStatusCard.visibility = View.GONE
                } else {
                    fragment.updateAccountStatusUI(premium)
                    
                    // Load avatar and keep reference
                val avatarResult = fragment.avatarUseCase.loadAvatarAsync(profile.avatarHash)
                    // The bitmap is kept on the fragment before the recycle check, so it is held
                    // even when it is not displayed.
                    fragment._avatarBitmap = avatarResult.bitmap
                    // A recycled bitmap cannot be drawn, so it is never set on the image view.
                    if (!avatarResult.bitmap.isRecycled) {
                        fragment.binding.avatar.setImageBitmap(avatarResult.bitmap)
                    }
                    
                    fragment.binding.userNameAppBar.text = fragment.formatDisplayName(profile.fullname)
                    fragment.binding.profileShimmer.stopShimmer()
                    fragment.binding.profileShimmer.visibility = View.GONE
                    fragment.binding.userNameAppBar.visibility = View.VISIBLE
                }
                fragment.binding.premiumBadge.isVisible = premium

                // Update Spy Cam UI based on premium status
                fragment.updateSpyCamCardUI()

                // Update online status UI
                fragment.updateOnlineStatusUI(online)
                fragment.binding.minimapContainer.isVisible = online

                // Update metrics values
                fragment.binding.globalOnlineValue.text = onlineCount.toString()
                fragment.binding.globalGroupsValue.text = fragment.getString(R.string.dashboard_global_total_groups, groupList.size)
                // The value text is always set, but the card appears only for a positive count;
                // for example, 0 online hides it.
                fragment.binding.globalOnlineCard.isVisible = onlineCount > 0

                // Update members online card
                fragment.binding.globalMembersOnlineValue.text = onlineMembers.toString()
                fragment.binding.globalMembersValue.text = fragment.getString(R.string.dashboard_global_total_members, totalMembers)
                fragment.binding.globalMembersCard.isVisible = onlineMembers > 0

                // Hide metrics shimmer and show content
                fragment.binding.metricsShimmer.stopShimmer()
                fragment.binding.metricsShimmer.visibility = View.GONE
                // This runs only after both metric cards and the metrics shimmer are settled, so
                // it sees their final visibility.
                fragment.updateGlobalOverviewVisibility()

                // Hide groups shimmer
                fragment.binding.groupsShimmer.stopShimmer()
                fragment.binding.groupsShimmer.visibility = View.GONE

                // Current group handling: when online, keep a matching selection, otherwise default to the first group
                var selectedGroup = if (online) {
                    // For example, a current gid equal to the second active group's gid keeps that
                    // group, while a missing or unmatched gid gives null.
                    activeGroups.firstOrNull { it.gid == currentGroup?.gid }
                } else {
                    null
                }

                // Falls back to the first active group and persists it, so a stale or absent
                // selection is replaced; offline or with no active groups, the selection stays
                // null and nothing is stored.
                if (online && selectedGroup == null && activeGroups.isNotEmpty()) {
                    selectedGroup = activeGroups.first()
                    fragment.groupPartnerUseCase.setCurrentGroup(selectedGroup.gid)
                }

                // When offline, the carousel always receives a null gid.
                fragment.renderActiveGroupsCarousel(activeGroups, selectedGroup?.gid, online)
        }
