/*
 * Builds a uid-to-Partner map from the partner list fetched for uids, then adds the current
 * profile as a Partner if its uid is absent.
 */
package unnamed

import io.cynolin.android.app.model.Partner

suspend fun loadPartnerMap(fragment: ZoneAlertViewerFragment, uids: List<String>): Map<String, Partner> {
    val map = fragment.partnerUseCase
        .getPartnerListAsync(uids)
        .associateBy { it.uid }
        .toMutableMap()
    val profile = fragment.profileUseCase.getProfileSync()
    if (profile != null && !map.contains(profile.uid)) {
        map[profile.uid] = Partner(profile.uid, profile.fullname, null, null, null, null,
            profile.sponsor, "", profile.avatarHash)
    }
    return map
}
