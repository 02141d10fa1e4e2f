/*
 * Enables filtering only above 200 online-and-authorized partners; exactly 200 passes false to
 * performFiltering.
 */
package io.cynolin.android.app.presentation.grouppartner

internal fun GroupPartnerFragment.filterByCountCoroutine(onlineAndAuthorizedCount: Int) {
    val shouldPerformFiltering = onlineAndAuthorizedCount > 200
    performFiltering(shouldPerformFiltering)
}
