/*
 * Builds zone-alert choices for a picker and the display models shown for them.
 * getZoneAlertsOptions turns every alert type from the use case into an Option tagged
 * "zone-alert", using the type as its id. getZoneAlertPresentation keeps only options with that
 * tag and looks each id back up as an alert type. It then decodes the type's icon into a bitmap
 * and pairs it with a name in the device language.
 */
package io.cynolin.android.app.presentation.zoneAlertPickFragment

import android.graphics.BitmapFactory
import android.util.Base64
import io.cynolin.android.app.model.CurrentGroup
import io.cynolin.android.app.model.Option
import io.cynolin.android.app.model.ZoneAlertOptionsPresentation
import io.cynolin.android.app.model.ZoneAlertType
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import java.util.Locale
import unnamed.ZoneAlertUseCase

class ZoneAlertPickFragmentPresenter
constructor(
    val zoneAlertUseCase: ZoneAlertUseCase,
    val groupPartnerUseCase: GroupPartnerUseCase
) {
    private suspend fun getAlertType(id: String) = zoneAlertUseCase.getAlertType(id)

    fun getCurrentGroup(): CurrentGroup? = groupPartnerUseCase.getCurrentGroup()

    fun getDisplayName(zoneAlertType: ZoneAlertType): String {
        // Only Portuguese gets the PT name; English and every other language fall back to the EN
        // name.
        return when (Locale.getDefault().language) {
            "pt" -> zoneAlertType.displayNamePT
            "en" -> zoneAlertType.displayNameEN
            else -> zoneAlertType.displayNameEN
        }
    }

    suspend fun getZoneAlertsOptions(): List<Option> {
        val zoneAlertOptions = mutableListOf<Option>()
        val zoneAlertTypes = zoneAlertUseCase.getAll()
        zoneAlertTypes.forEach {
            // The type string becomes the option id, which getZoneAlertPresentation later passes
            // to getAlertType.
            zoneAlertOptions.add(Option(it.type, "zone-alert", 0, 0, 0, false, false, true, 0))
        }
        return zoneAlertOptions
    }

    suspend fun getZoneAlertPresentation(options: List<Option>): List<ZoneAlertOptionsPresentation> {
        val zoneAlertOptions = mutableListOf<ZoneAlertOptionsPresentation>()
        // Options from other categories are skipped, so callers may pass a mixed list.
        val datas = options.filter {
            it.category == "zone-alert"
        }
        datas.forEach {
            val zoneAlert = getAlertType(it.id)
            // Ids that no longer resolve to an alert type are dropped from the result.
            zoneAlert?.let { zoneType ->
                // The icon is a data URI; the Base64 payload follows the comma
                val decodedImage = Base64.decode(
                    zoneType.alertIcon.split(",")[1],
                    Base64.DEFAULT
                )
                val bitmap = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.size)
                val zoneAlertOption = ZoneAlertOptionsPresentation(
                    zoneType,
                    it,
                    getDisplayName(zoneType),
                    bitmap,
                    0,
                    8,
                    8
                )
                zoneAlertOptions.add(zoneAlertOption)
            }
        }
        return zoneAlertOptions.toList()
    }
}
