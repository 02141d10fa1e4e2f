/*
 * Fills the zone alert detail screen from zoneAlert: title, icon, address, relative time and
 * distance. SOS alerts get a fixed title and a red warning icon. Other alerts load their type on
 * the IO dispatcher and show its name and embedded icon; if no type is found, the title and image
 * are left unchanged. The address comes from the geodata JSON, with raw coordinates as the
 * fallback.
 */
package unnamed

import android.graphics.BitmapFactory
import android.text.format.DateUtils
import android.util.Base64
import io.cynolin.android.app.R
import io.cynolin.android.app.model.dto.GeocodeDTO
import io.cynolin.android.app.presentation.zoneAlertDetailFragment.ZoneAlertDetailFragment
import io.cynolin.android.app.util.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal suspend fun ZoneAlertDetailFragment.updateZoneAlertDetail() {
    val alertType = if (isSOSAlert()) null else withContext(Dispatchers.IO) {
        zoneAlertUseCase.getAlertType(zoneAlert.type)
    }
    updateAlertActionState()

    if (isSOSAlert()) {
        binding.alertTitle.text = getString(R.string.zone_alert_detail_sos_message_title)
        binding.alertImage.setImageResource(R.drawable.ic_warning_24)
        binding.alertImage.setColorFilter(ctx.getColor(R.color.red))
    } else if (alertType != null) {
        binding.alertImage.clearColorFilter()
        val language = Locale.getDefault().language
        // Portuguese gets the PT name; every other language, English included, gets the EN name.
        if (language == "pt") {
            binding.alertTitle.text = alertType.displayNamePT
        } else if (language == "en") {
            binding.alertTitle.text = alertType.displayNameEN
        } else {
            binding.alertTitle.text = alertType.displayNameEN
        }

        // The icon is a data URI; the image bytes follow the comma
        val img = alertType.alertIcon.split(",")[1]
        val imageBytes = Base64.decode(img, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        binding.alertImage.setImageBitmap(bitmap)
    }
    try {
        val geodata: GeocodeDTO? = JsonUtils.json.decodeFromString(
            GeocodeDTO.serializer(), zoneAlert.geodata
        )
        val array = geodata?.displayName?.normalizeText()?.split(",")
        if (array != null) {
            // Put a leading house number after the street name
            val address: String = if (isNumeric(array[0]) && array.size > 1) {
                array[1].trim() + ", " + array[0].trim()
            } else {
                array[0].trim()
            }
            binding.alertAddress.text = address
        }
    } catch (e: Exception) {
        // Reached on any exception from decoding or splitting; a null geodata or displayName
        // instead leaves the address text unchanged.
        binding.alertAddress.text = String.format(
            "%s, %s",
            zoneAlert.latitude,
            zoneAlert.longitude
        )
    }

    // addedOn is in seconds, so it is scaled to milliseconds; the text is rounded to minutes, e.g.
    // "5 minutes ago".
    binding.alertTimestamp.text =
        DateUtils.getRelativeTimeSpanString(
            zoneAlert.addedOn * 1000L, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS
        )

    printDistance(zoneAlert.latitude, zoneAlert.longitude)
}
