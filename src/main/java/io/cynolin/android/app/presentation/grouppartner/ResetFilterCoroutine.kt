/*
 * Turns filtering off by passing false to performFiltering.
 */
package io.cynolin.android.app.presentation.grouppartner

internal fun GroupPartnerFragment.resetFilterCoroutine() {
    performFiltering(false)
}
