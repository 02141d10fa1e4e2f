/*
 * Re-renders the fragment's list, passing true for both renderList arguments.
 */
package io.cynolin.android.app.presentation.grouppartner

class RenderFullListJob(
    private val fragment: GroupPartnerFragment
) {
    fun run(){
        fragment.renderList(
            true,
            true
        )
    }
}
