/*
 * Pushes a partner list into the fragment's adapter, printing the stack trace of any Exception
 * instead of letting it reach the caller.
 */
package io.cynolin.android.app.presentation.grouppartner

import io.cynolin.android.app.model.GroupPartnerPresentation

class UpdateAdapterJob(
    private val fragment: GroupPartnerFragment,
    private val partners: List<GroupPartnerPresentation>
) {
    fun run(){
        try {
            fragment.adapter.update(partners)
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
    }
}
