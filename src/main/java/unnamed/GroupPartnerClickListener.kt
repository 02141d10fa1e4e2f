package unnamed

/**
 * Receives a tap on a member row of the group's member list (GroupPartnerFragment).
 */
interface GroupPartnerClickListener {
    fun onGroupPartnerClick(gid: String, uid: String)
}
