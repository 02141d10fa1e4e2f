/*
 * Holds eight immutable partner counts, and nothing here ties the subcounts to totalCount.
 */
package io.cynolin.android.app.model

data class GroupPartnerStats(
    val totalCount: Int,
    val activeCount: Int,
    val adminCount: Int,
    val onlineCount: Int,
    val offlineCount: Int,
    val sosCount: Int,
    val liveCount: Int,
    val unauthorizedCount: Int
)
