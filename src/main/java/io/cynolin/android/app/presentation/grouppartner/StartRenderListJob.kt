/*
 * Wraps the fragment's startRenderListJob so the refresh and keepFilters flags are fixed at
 * construction and passed through unchanged when run is called.
 */
package io.cynolin.android.app.presentation.grouppartner

class StartRenderListJob(
    private val fragment: GroupPartnerFragment,
    private val refresh: Boolean,
    private val keepFilters: Boolean
) {
    suspend fun run() {
        fragment.startRenderListJob(
            refresh,
            keepFilters
        )
    }
}
