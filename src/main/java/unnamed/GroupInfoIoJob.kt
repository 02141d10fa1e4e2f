package unnamed

import io.cynolin.android.app.presentation.groupinfofragment.GroupInfoFragment

/**
 * The join of the group info screen as a job for the IO dispatcher (DelegatingCallback kind 18);
 * the join switches to Main itself for its view changes.
 */
class GroupInfoIoJob(private val fragment: GroupInfoFragment) {
    suspend operator fun invoke() = fragment.joinGroupCoroutine()
}
