/*
 * Returns a new list sorted with NameTieBreakComparator built around StatusComparator; the input
 * list is not modified.
 */
package io.cynolin.android.app.presentation.grouppartner

import io.cynolin.android.app.model.GroupPartnerPresentation

class MapPartnersToItems(private val partners: List<GroupPartnerPresentation>) {
    fun run(): List<GroupPartnerPresentation> {
        return partners.sortedWith(
            NameTieBreakComparator(StatusComparator())
        )
    }

}
