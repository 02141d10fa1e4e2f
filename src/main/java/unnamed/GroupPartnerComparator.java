/*
 * Orders group partner presentations by a priority rank compared with Kotlin's compareValues, so
 * lower ranks sort first.
 */
package unnamed;

import io.cynolin.android.app.model.GroupPartnerPresentation;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class GroupPartnerComparator implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return ComparisonsKt.compareValues(getPriority((GroupPartnerPresentation) t1), getPriority((GroupPartnerPresentation) t2));
    }

    // Lower values sort first: SOS, live, owner and admin partners that are online, then other online ones.
    private int getPriority(GroupPartnerPresentation item) {
        // The checks run in order and the first match wins, so an online partner who is both live
        // and owner ranks 1.
        if (item.getGroupPartnerData().isSOS() && item.getGroupPartnerData().isOnline()) return 0;
        if (item.getGroupPartnerData().isLive() && item.getGroupPartnerData().isOnline()) return 1;
        if (item.getGroupPartnerData().isOwner() && item.getGroupPartnerData().isOnline()) return 2;
        if (item.getGroupPartnerData().isAdmin() && item.getGroupPartnerData().isOnline()) return 3;
        if (item.getGroupPartnerData().isOnline()) return 4;
        // Offline partners rank after all online ones: authorized ones at 5, unauthorized ones
        // last at 6. An SOS partner who is offline gets no special rank.
        if (!item.getGroupPartnerData().isAuthorized()) return 6;
        return 5;
    }
}
