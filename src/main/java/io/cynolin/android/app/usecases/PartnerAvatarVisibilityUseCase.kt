/*
 * Builds display-ready copies of group partner presentations by turning partner and group-partner
 * flags into Android view visibility values, a tag text, a pin tint and a badge colour string,
 * while copying the remaining fields through unchanged. loadAvatarVisibilityPresentation is the
 * single entry point and rebuilds each element through configureAvatarVisibility. Pin tints come
 * from lazily created ColorStateList fields held by the instance. Badge colours are hex strings
 * picked by a fixed priority.
 */
package io.cynolin.android.app.usecases

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.model.GroupPartnerPresentation

class PartnerAvatarVisibilityUseCase {

    /**
     * Colours are resolved on first use, so CynoLin.getAppContext() must be set before the first
     * mapping call. Each instance resolves them once and shares them across all partners.
     */
    private val myselfPinColor: ColorStateList by lazy { createMyselfPinColor() }
    private val premiumPinColor: ColorStateList by lazy { createPremiumPinColor() }
    private val regularPinColor: ColorStateList by lazy { createRegularPinColor() }

    fun loadAvatarVisibilityPresentation(
        partnerPresentation: List<GroupPartnerPresentation>,
        myUid: String?
    ): List<GroupPartnerPresentation> {
        // map keeps the input order and size, so an empty list yields an empty list; every element
        // is a newly constructed object rather than an edited input.
        return partnerPresentation.map { configureAvatarVisibility(it, myUid)  }
    }

    private fun configureAvatarVisibility(partnerPresentation: GroupPartnerPresentation, myUid:String?): GroupPartnerPresentation {
        // Arguments are positional, so their order must match the GroupPartnerPresentation
        // constructor exactly. A tag that is blank or the literal text "null" is hidden and its
        // text becomes "", and the online and offline flags are opposites, so exactly one of those
        // two views is visible.
        return GroupPartnerPresentation(
            partnerPresentation.uid,
            partnerPresentation.gid,
            partnerPresentation.partnerData,
            partnerPresentation.groupPartnerData,
            partnerPresentation.adminSilenced,
            getPinTintColor(partnerPresentation.uid,partnerPresentation.partnerData.sponsor, myUid),
            getVehiclePlateVisibility(partnerPresentation),
            if(partnerPresentation.userTag.isBlank() || partnerPresentation.userTag == "null") View.GONE else View.VISIBLE,
            if(!partnerPresentation.userTag.isBlank() && partnerPresentation.userTag != "null" ) partnerPresentation.userTag else "",
            if (partnerPresentation.adminSilenced) View.VISIBLE else View.GONE,
            if (partnerPresentation.groupPartnerData.isNotResponding) View.VISIBLE else View.GONE,
            if (partnerPresentation.groupPartnerData.isOnline) View.VISIBLE else View.GONE,
            if (!partnerPresentation.groupPartnerData.isOnline) View.VISIBLE else View.GONE,
            if (!partnerPresentation.groupPartnerData.isAuthorized) View.VISIBLE else View.GONE,
            if (partnerPresentation.groupPartnerData.isSOS) View.VISIBLE else View.GONE,
            if (partnerPresentation.partnerData.sponsor == 1) View.VISIBLE else View.GONE,
            if (partnerPresentation.groupPartnerData.isNear) View.VISIBLE else View.GONE,
            if (partnerPresentation.groupPartnerData.isAdmin) View.VISIBLE else View.GONE,
            if (partnerPresentation.groupPartnerData.isOwner) View.VISIBLE else View.GONE,
            if (partnerPresentation.groupPartnerData.isLive) View.VISIBLE else View.GONE,
            getBadgeColor(
                partnerPresentation.groupPartnerData.isOnline,
                partnerPresentation.groupPartnerData.isAuthorized,
                partnerPresentation.groupPartnerData.isSOS
            ),
            partnerPresentation.vehicle,
            partnerPresentation.phone,
            partnerPresentation.movementStatus,
            partnerPresentation.movementStatusColor,
            partnerPresentation.movementStatusVisibility,
            partnerPresentation.speed
        )
    }
    /**
     * The checks run in priority order: SOS overrides authorization, which overrides online
     * status. For example, SOS with an unauthorized partner returns "#880808", and an authorized
     * offline partner falls through to "#AAAAAA".
     */
    private fun getBadgeColor(isOnline:Boolean, isAuthorized:Boolean,isSOS:Boolean):String
    {
        if(isSOS) {
            return  "#880808"
        }
        else
        {
            if(!isAuthorized)
            {
                return  "#886114"
            }
            if(isOnline)
            {
                return  "#009688"
            }
        }
        return  "#AAAAAA"
    }
    /**
     * Matching the viewer's own uid wins over sponsorship, so uid "a" with sponsor 1 and myUid "a"
     * gets the myself tint. A null myUid never matches, so sponsor 1 then gives the premium tint.
     */
    private fun getPinTintColor(uid:String,sponsor:Int, myUid:String?): ColorStateList
    {
        if (myUid != null && myUid == uid) {
            return myselfPinColor
        }
        if (sponsor == 1) {
            return premiumPinColor
        }
        return regularPinColor
    }
    private fun getVehiclePlateVisibility(partnerPresentation: GroupPartnerPresentation):Int
    {
        // The "null" comparison ignores case, so "NULL" is hidden too; a plate made only of spaces
        // is not empty and stays visible.
        if(partnerPresentation.partnerData.vehiclePlate.isEmpty() || partnerPresentation.partnerData.vehiclePlate.equals("null",true))
            return View.GONE
        else
            return View.VISIBLE

    }
    /**
     * These factories read the app context each time they run; in this class they run only through
     * the lazy delegates, once per instance and colour.
     */
    companion object {
        private fun createMyselfPinColor() :ColorStateList
        {
            return ColorStateList.valueOf(ContextCompat.getColor(CynoLin.getAppContext(), R.color.colorPartnerMyself))
        }
        private fun createRegularPinColor() :ColorStateList
        {
            return ColorStateList.valueOf(ContextCompat.getColor(CynoLin.getAppContext(), R.color.colorPartnerRegular))
        }
        private fun createPremiumPinColor() :ColorStateList
        {
            return ColorStateList.valueOf(ContextCompat.getColor(CynoLin.getAppContext(), R.color.colorPartnerPremium))
        }
    }
}
