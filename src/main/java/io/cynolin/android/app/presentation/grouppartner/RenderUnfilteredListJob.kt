/*
 * Re-renders the list with false first and true forced as the second renderList argument.
 */
package io.cynolin.android.app.presentation.grouppartner

class RenderUnfilteredListJob(
    private val fragment: GroupPartnerFragment
) {
    fun run() {
        fragment.renderList(
            false,
            true
        )
    }
}
