/*
 * Refreshes the avatar, display name, premium badge, private mode and spy cam views from a profile
 * without suspending; a null profile skips only the avatar and name.
 */
package io.cynolin.android.app.presentation.home.dashboard

import androidx.core.view.isVisible
import io.cynolin.android.app.model.Profile

internal fun profileUiUpdateCoroutine(profile: Profile?, fragment: HomeDashboardFragment, premium: Boolean) {
            profile?.let {
                // Avatar errors are printed and swallowed, so the name and badge still update.
                try {
                    fragment.avatarUseCase.loadAvatarAsync(it.avatarHash, fragment.binding.avatar)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.binding.userNameAppBar.text = fragment.formatDisplayName(it.fullname)
            }
            fragment.binding.premiumBadge.isVisible = premium

            fragment.updatePrivateModeUI()
            fragment.updateSpyCamCardUI()
        }
