/*
 * Exposes group-member data as suspend calls by delegating to group-partner, avatar-visibility and
 * vehicle use cases. The partner-presentation and member-info reads switch to Dispatchers.IO.
 * updateGroupPartners and getVehicle run on the caller's context. No state is kept beyond the
 * injected use cases.
 */
package unnamed

import io.cynolin.android.app.model.GroupMemberInfoDTO
import io.cynolin.android.app.model.GroupPartnerPresentation
import io.cynolin.android.app.model.dto.UserVehicleDTO
import io.cynolin.android.app.usecases.ConfigUseCase
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import io.cynolin.android.app.usecases.PartnerAvatarVisibilityUseCase
import io.cynolin.android.app.usecases.VehicleUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupMemberInfoPresenter(
    private val groupPartnerUseCase: GroupPartnerUseCase,
    private val partnerAvatarVisibilityUseCase: PartnerAvatarVisibilityUseCase,
    private val vehicleUseCase: VehicleUseCase,
    val configUseCase: ConfigUseCase
) {

    suspend fun updateGroupPartners(groupId: String) = groupPartnerUseCase.updateDataAsync(groupId)

    suspend fun getGroupPartnerPresentation(userId: String, groupId: String): List<GroupPartnerPresentation>? =
        withContext(Dispatchers.IO) {
            // A null lookup yields null. Otherwise the single presentation is wrapped in a
            // one-element list and passed to the avatar-visibility step, with null as its second
            // argument.
            groupPartnerUseCase.getUniqueGroupPartnerPresentationAsync(userId, groupId).let {
                if (it != null) {
                    partnerAvatarVisibilityUseCase.loadAvatarVisibilityPresentation(listOf(it), null)
                } else {
                    null
                }
            }
        }

    suspend fun getGroupMember(memberId: Long, groupId: Long): GroupMemberInfoDTO? {
        return withContext(Dispatchers.IO) {
            groupPartnerUseCase.getGroupMemberInfo(memberId, groupId)
        }
    }

    suspend fun getVehicle(vehicleId: String): UserVehicleDTO? {
        // vehicleId must parse as an Int: "42" gives 42, while a non-numeric string makes toInt
        // throw NumberFormatException.
        return vehicleUseCase.getVehicleFromRemote(vehicleId.toInt())
    }

}
