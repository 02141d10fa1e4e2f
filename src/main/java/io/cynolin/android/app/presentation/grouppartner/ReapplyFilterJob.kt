/*
 * Re-runs the fragment's filtering once, passing false to performFiltering.
 */
package io.cynolin.android.app.presentation.grouppartner

class ReapplyFilterJob(
    private val fragment: GroupPartnerFragment
) {
    fun run(){
        fragment.performFiltering(false)
    }
}
