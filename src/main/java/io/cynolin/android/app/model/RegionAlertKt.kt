/*
 * Orders alerts by distance (nearest first), then by comment count (most first), then by timestamp
 * (newest first); sortedByPriority returns a new list in this order.
 */
@file:JvmName("RegionAlertKt")

package io.cynolin.android.app.model

val REGION_ALERT_COMPARATOR: Comparator<RegionAlert> =
    Comparator { a, b ->
        val distanceThenCommentsCompare = distanceThenCommentsComparator.compare(a, b)
        if (distanceThenCommentsCompare != 0) return@Comparator distanceThenCommentsCompare
        
        // 最後: 時間 (新しい順)
        b.timestamp.compareTo(a.timestamp)
    }

fun List<RegionAlert>.sortedByPriority(): List<RegionAlert> = sortedWith(REGION_ALERT_COMPARATOR)

/**
 * A null distance becomes Double.MAX_VALUE, so alerts without a distance sort after all others.
 */
private val distanceComparator =
    compareBy<RegionAlert> { it.distance ?: Double.MAX_VALUE }

private val distanceThenCommentsComparator =
    Comparator<RegionAlert> { a, b ->
        val distanceCompare = distanceComparator.compare(a, b)
        // Comparing b to a gives descending order, so 5 comments precedes 2; null counts as 0.
        if (distanceCompare != 0) return@Comparator distanceCompare
        (b.commentsCount ?: 0).compareTo(a.commentsCount ?: 0)
    }
