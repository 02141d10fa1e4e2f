/*
 * Binds one regional alert row of a RecyclerView. setItem fills the binding from a
 * RegionAlertPresentation: an SOS or warning label and badge, an address and location decoded from
 * the alert's geoData JSON, an elapsed-time text and an optional distance. Names come from the
 * zoneAlertTypes list, and clicks and finished binds go to the two listeners.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.RegionalAlertLayoutBinding
import io.cynolin.android.app.model.RegionAlertPresentation
import io.cynolin.android.app.model.ZoneAlertType
import io.cynolin.android.app.model.dto.GeocodeDTO
import io.cynolin.android.app.presentation.regionalAlertsFragment.listeners.RegionalAlertViewListener
import io.cynolin.android.app.presentation.regionalAlertsFragment.listeners.RegionalAlertsClickListener
import io.cynolin.android.app.util.JsonUtils
import java.text.DecimalFormat
import java.util.Locale

class RegionalAlertViewHolder(
    val context: Context,
    val itemBinding: RegionalAlertLayoutBinding,
    val zoneAlertTypes: List<ZoneAlertType>,
    val clickListener: RegionalAlertsClickListener,
    private val viewListener: RegionalAlertViewListener
): RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Picks the Portuguese name when the device language is pt and the English name for every
     * other language; a missing type gives the literal fallback text.
     */
    fun getDisplayName(alertType: ZoneAlertType?): String {
        if (alertType == null) return "unknown alert"

        return when (Locale.getDefault().language) {
            "pt" -> alertType.displayNamePT
            "en" -> alertType.displayNameEN
            else -> alertType.displayNameEN
        }
    }

    /**
     * True only if the whole string parses as an Int: "12" and "-3" pass, while " 12", "12a" or a
     * number beyond Int range fail.
     */
    fun isInteger(string: String): Boolean {
        return try {
            string.toInt() // Attempt to parse the string as an integer
            true // Parsing successful, the string is an integer
        } catch (e: NumberFormatException) {
            false // Parsing failed, the string is not an integer
        }
    }


    fun setItem(regionalPresentation: RegionAlertPresentation) {
        itemBinding.presentation = regionalPresentation

        // Only rows with isViewed == 0 (VISIBLE, not yet viewed) start the ripple.
        if (regionalPresentation.isViewed == 0) {
            itemBinding.ripple.startRippleAnimation()
        }

        itemBinding.root.setOnClickListener { clickListener.onClick(regionalPresentation) }

        val data = regionalPresentation.data
        if (data?.isSOS == true) {
            itemBinding.alertName.text = context.getString(R.string.sos_alert_label)
            itemBinding.alertTypeBadge.text = context.getString(R.string.alert_header_badge_sos)
            itemBinding.alertTypeBadge.background = ContextCompat.getDrawable(context, R.drawable.sos_menu_background)

        } else {
            // Matches by type against zoneAlertTypes; when nothing matches, the unknown-alert text
            // is shown.
            itemBinding.alertName.text = getDisplayName(
                zoneAlertTypes.find { it.type == data?.alertType }
            )
            itemBinding.alertTypeBadge.text = context.getString(R.string.alert_header_badge_warning)
            itemBinding.alertTypeBadge.background = ContextCompat.getDrawable(context, R.drawable.category_background)

        }


        // Any decoding error is printed and swallowed, so malformed geoData behaves like absent
        // geoData: coordinates for the address and an empty location.
        val geoDataObject = try {
            val geoDataJson = regionalPresentation.data?.geoData

            // Check if geoDataJson is not null and not empty before attempting deserialization
            if (!geoDataJson.isNullOrBlank()) {
                Log.d("RegionalAlertViewHolder", "geodata: ${regionalPresentation.data?.geoData}")

                JsonUtils.json.decodeFromString<GeocodeDTO>(geoDataJson)

            } else {
                // If geoDataJson is null or blank, return null
                null
            }
        } catch (e: Exception) {
            // If there's an error, return null
            e.printStackTrace()
            null
        }

        Log.d("RegionalAlertViewHolder", "geodata: $geoDataObject")

        itemBinding.alertAddress.text = if (geoDataObject != null && !geoDataObject.displayName.isNullOrBlank()) {

            val address = geoDataObject.displayName.normalizeText().split(",")
            // Checked on the untrimmed first segment, so a number with surrounding spaces is not
            // treated as a street number.
            val isFirstStreetNumber = isInteger(address[0])

            // A leading house number is moved after the street: segments "123" and " Main St" give
            // "Main St, 123"; otherwise only the first segment is shown and later segments are
            // dropped.
            if (isFirstStreetNumber && address.size > 1) "${address[1]}, ${address[0]}".trim().normalizeText()
            else address[0].trim().normalizeText()

        } else {
            // Without usable geodata the coordinates are shown raw; a null lat or lng prints as
            // "null".
            val latitude = regionalPresentation.data?.lat
            val longitude = regionalPresentation.data?.lng
            "${latitude}, ${longitude}"
        }

        if (geoDataObject != null && !geoDataObject.addressCity.isNullOrBlank() ||
            geoDataObject != null && !geoDataObject.addressState.isNullOrBlank()) {

            val address = geoDataObject.addressCity.normalizeText()
            val state = geoDataObject.addressState.normalizeText()

            // These three checks use the normalized values and are mutually exclusive: both
            // present gives "City - State", otherwise whichever one is non-blank.
            if (!address.isNullOrBlank() && !state.isNullOrBlank()) {
                itemBinding.alertLocation.text = "$address - $state".trim()
            }
            if (!address.isNullOrBlank() && state.isNullOrBlank()) {
                itemBinding.alertLocation.text = address.trim()
            }
            if (address.isNullOrBlank() && !state.isNullOrBlank()) {
                itemBinding.alertLocation.text = state.trim()
            }
        } else if (geoDataObject != null && !geoDataObject.addressCountry.isNullOrBlank()) {

            val country = geoDataObject.addressCountry.normalizeText()
            itemBinding.alertLocation.text = country.trim()

        } else {
            // Cleared explicitly so a recycled row does not keep the previous alert's location.
            itemBinding.alertLocation.text = ""
        }

        // Elapsed time in seconds since the alert was created
        val timestamp = regionalPresentation.data?.timestamp ?: 0L
        // timestamp is treated as epoch seconds; a missing one counts as 0, which lands in the
        // days branch.
        val elapsedSeconds = System.currentTimeMillis() / 1000L - timestamp

        itemBinding.alertTimeAgo.text = when {
            // Integer division truncates: 90000 s shows 1 day, 7199 s shows 1 hour.
            elapsedSeconds >= 86400L ->
                context.getString(R.string.alert_shown_time_ago_days, (elapsedSeconds / 86400L).toString())

            // Below 3600 s, even a negative elapsed time from a future timestamp, the minutes text
            // is used without a number.
            elapsedSeconds >= 3600L && elapsedSeconds < 86400L ->
                context.getString(R.string.alert_shown_time_ago_hours, (elapsedSeconds / 3600L).toString())

            else -> context.getString(R.string.alert_shown_time_ago_minutes)
        }

        if (regionalPresentation.data?.distance == null){
            itemBinding.alertDistance.visibility = View.GONE
        } else {
            itemBinding.alertDistance.visibility = View.VISIBLE
            val distance = regionalPresentation.data?.distance
            val decimalFormat = DecimalFormat("#.##")

            itemBinding.alertDistance.text = when {
                // The threshold tests the raw distance, then the value is scaled by 1.60934 and
                // formatted to at most two decimals: 2.5 gives "4.02 km"; 1 or less shows the
                // fixed short-distance text.
                distance != null && distance > 1.toDouble() ->
                    context.getString(
                        R.string.alert_shown_distance_km,
                        decimalFormat.format(distance * 1.60934) + " km"
                    )

                else -> context.getString(R.string.alert_item_distance_less_1_text)
            }
        }

        // Applies the presentation binding immediately instead of on the next frame, so the row is
        // complete before onView is reported.
        itemBinding.executePendingBindings()
        viewListener.onView(regionalPresentation)
    }
}
