/*
 * Wraps another comparator and breaks its ties by full name, lowercased with Locale.ROOT so order
 * is case-insensitive and locale-independent.
 */
package io.cynolin.android.app.presentation.grouppartner

import io.cynolin.android.app.model.GroupPartnerPresentation
import java.util.Locale

class NameTieBreakComparator(
    private val comparator: Comparator<GroupPartnerPresentation>
) : Comparator<GroupPartnerPresentation> {
    override fun compare(o1: GroupPartnerPresentation, o2: GroupPartnerPresentation): Int {
        val result = comparator.compare(o1, o2)
        return if (result != 0) {
            result
        } else {
            // So "ana" precedes "Bruno", though raw comparison puts uppercase B before a.
            compareValues(
                o1.partnerData.fullName.lowercase(Locale.ROOT),
                o2.partnerData.fullName.lowercase(Locale.ROOT)
            )
        }
    }
}
