/*
 * Suspends while the presenter loads the group's partners, always passing false as the second
 * flag.
 */
package io.cynolin.android.app.presentation.grouppartner

import io.cynolin.android.app.model.GroupPartner

internal suspend fun GroupPartnerFragment.loadPartnersCoroutine(groupId: String): List<GroupPartner> =
    presenter.loadGroupPartnersAsync(groupId, false)
