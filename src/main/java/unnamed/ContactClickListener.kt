package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import io.cynolin.android.app.R
import io.cynolin.android.app.model.GroupMemberInfoDTO
import io.cynolin.android.app.presentation.groupMemberInfoFragment.GroupMemberInfoFragment

/**
 * The member profile's contact buttons. Built with the member info first it is the phone button,
 * which opens the dialer on the member's number; built with the fragment first it is the shared
 * SOS button, which sends the member's SOS link as text.
 */
class ContactClickListener private constructor(
    private val fragment: GroupMemberInfoFragment,
    private val memberInfo: GroupMemberInfoDTO?,
    private val dial: Boolean
) : View.OnClickListener {

    constructor(memberInfo: GroupMemberInfoDTO?, fragment: GroupMemberInfoFragment) : this(fragment, memberInfo, true)

    constructor(fragment: GroupMemberInfoFragment, memberInfo: GroupMemberInfoDTO?) : this(fragment, memberInfo, false)

    override fun onClick(v: View?) {
        val userInfo = memberInfo?.userInfo ?: return
        if (dial) {
            fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userInfo.phone)))
        } else {
            val message = "CynoLin: " + userInfo.fullName + " " +
                fragment.getString(R.string.partner_profile_sos_link) + " " + userInfo.recentSharedSOS
            fragment.startActivity(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, message).setType("text/plain"))
        }
    }
}
