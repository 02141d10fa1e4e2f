/*
 * Re-renders the list with false first, keeping the fragment's current showTruncatedList value as
 * the second argument.
 */
package io.cynolin.android.app.presentation.grouppartner

class RenderCurrentListJob(
    private val fragment: GroupPartnerFragment
) {
    fun run(){
        fragment.renderList(
            false,
            fragment.showTruncatedList
        )
    }
}
