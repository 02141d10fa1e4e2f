/*
 * Fills an activity's type and color labels for one vehicle. The vehicle is loaded by uid when one
 * is given; otherwise the given default type and color are used. Both keys are looked up in the
 * use case's catalogs to pick a Portuguese or English name, and the type branch also loads an icon
 * using the resolved hex.
 */
package unnamed

import io.cynolin.android.app.model.VehicleColor
import io.cynolin.android.app.presentation.vehicles.MemberVehicleActivity

class VehicleDisplayUpdater(
    private val vehicleUid: String?,
    private val activity: MemberVehicleActivity,
    private val defaultType: String?,
    private val defaultColor: String?,
    private val placeholderText: String?
) {
    suspend fun update() {
        val vehicle = vehicleUid?.let { activity.vehicleUseCase.getVehicleByUid(it) }

        val typeVal: String? = vehicle?.vehicleType ?: defaultType
        val colorKey: String? = vehicle?.vehicleColor ?: defaultColor

        val colorList = activity.vehicleUseCase.getVehiclesColor()
        // A color key matches on colorType or hexCode ignoring case, or on an exact id, and the
        // first match wins.
        val color: VehicleColor? = colorList.firstOrNull { c ->
            c.colorType.equals(colorKey, ignoreCase = true) ||
                    c.hexCode.equals(colorKey, ignoreCase = true) ||
                    c.id == colorKey
        }
        // With no catalog match the raw key is used as the hex; when the key is null too, the
        // fixed default is used.
        val colorHex: String = color?.hexCode ?: colorKey ?: "878787"

        // The literal string "null" is treated like a missing type.
        if (typeVal == null || typeVal == "null") {
            activity.binding.tvType.text = placeholderText
        } else {
            val types = activity.vehicleUseCase.getVehicleTypes()
            val type = types.firstOrNull { t -> t.type == typeVal || t.id == typeVal }
            // A type with no catalog entry shows its raw key.
            val name = if (activity.language == "pt") type?.namePT ?: typeVal else type?.nameEN ?: typeVal
            activity.binding.tvType.text = name
            activity.loadVehicleIcon(typeVal, colorHex)
        }

        // A missing or "null" color shows the placeholder text, even when a type was found.
        if (colorKey == null || colorKey == "null") {
            activity.binding.tvColor.text = placeholderText
        } else {
            val name = if (activity.language == "pt") color?.colorPT ?: colorKey else color?.colorEN ?: colorKey
            activity.binding.tvColor.text = name
        }
    }
}
