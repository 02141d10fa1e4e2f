/*
 * Fetches the partners for the given uids and returns them keyed by uid, adding the current user's
 * profile as a partner entry when it is missing.
 */
package unnamed

import io.cynolin.android.app.model.Partner
import io.cynolin.android.app.presentation.zoneAlertDetailFragment.ZoneAlertDetailFragment

class PartnerLoader(private val fragment: ZoneAlertDetailFragment, private val partnerUids: List<String>) {
    suspend fun load(): Map<String, Partner> {
        val partners = fragment.partnerUseCase.getPartnerListAsync(partnerUids)
        // associateBy keeps the last partner when two share a uid.
        val map = partners.associateBy { it.uid }.toMutableMap()
        // Make sure the current user is present even when not returned by the partner list
        val me = fragment.profileUseCase.getProfileSync()
        // An entry already returned for the user's uid is kept as is. With no profile, the map
        // holds only the fetched partners.
        if (me != null && !map.containsKey(me.uid)) {
            map[me.uid] = Partner(
                me.uid,
                me.fullname,
                null,
                null,
                null,
                null,
                me.sponsor,
                "",
                me.avatarHash
            )
        }
        return map
    }
}
