/*
 * Pairs an integer flag with a GroupPartner list, and the list reference can be reassigned after
 * construction.
 */
package io.cynolin.android.app.model

data class GroupPartnerCategory(val flag: Int, var groupPartners: List<GroupPartner>)
