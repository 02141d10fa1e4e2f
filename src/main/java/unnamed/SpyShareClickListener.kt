package unnamed

import android.content.Intent
import android.view.View
import io.cynolin.android.app.model.GroupMemberInfoDTO
import io.cynolin.android.app.presentation.groupMemberInfoFragment.GroupMemberInfoFragment
import io.cynolin.android.app.presentation.spyCameraViewer.SpyCameraViewerActivity

/**
 * The member profile's live button: opens the member's live stream in the camera viewer, which
 * knows by the origin to return to this profile.
 */
class SpyShareClickListener(
    private val fragment: GroupMemberInfoFragment,
    private val uid: String,
    private val gid: String,
    private val memberInfo: GroupMemberInfoDTO?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(fragment.requireContext(), SpyCameraViewerActivity::class.java)
        intent.putExtra("uid", uid)
        intent.putExtra("gid", gid)
        intent.putExtra("rtmp", memberInfo?.userInfo?.live)
        intent.putExtra("origin", "GroupMemberInfoFragment")
        fragment.startActivity(intent)
    }
}
