/*
 * Runs the form for creating a vehicle or editing an existing one. The activity reads the mode and
 * any existing vehicle from the intent, then shows a shimmer placeholder while a loading coroutine
 * runs. populateSpinners fills two maps that key localized display names to a type code and to a
 * color object. fillExistingData, editingVehicle, updatePlateVisibility and updateVehiclePreview
 * all use these maps to turn dropdown text back into stored values. They only give results once
 * the maps are filled. Delete is offered from the options menu and runs removeVehicle only after
 * the user confirms.
 */
package io.cynolin.android.app.presentation.vehicles

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.ActivityDsvehiclePropsBinding
import io.cynolin.android.app.model.MyVehicle
import io.cynolin.android.app.model.VehicleColor
import io.cynolin.android.app.model.VehicleType
import io.cynolin.android.app.usecases.VehicleUseCase
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import unnamed.ClickHandler
import unnamed.ErrorThrower
import unnamed.LoadVehicleCoroutine
import unnamed.RemoveVehicleCoroutine
import unnamed.SaveVehicleAction
import unnamed.VehicleItemClickListener
import unnamed.VehiclePreviewCoroutine
import unnamed.saveVehicleProps

class VehiclePropsActivity : AppCompatActivity() {

    companion object {
        /**
         * The type dropdown's listener gets this value and the color dropdown's listener gets
         * DEFAULT_MODE + 1, so the two listeners differ only by this number.
         */
        const val DEFAULT_MODE = 0
    }

    /**
     * Assigned first thing in onCreate. Any member that touches the views before that point throws
     * because the property is not yet initialized.
     */
    internal lateinit var binding: ActivityDsvehiclePropsBinding

    internal var creationMode = false
    /**
     * Stays null when the intent has no "vehicle" extra or when the extra is not a MyVehicle,
     * because the safe cast at load time yields null.
     */
    internal var vehicle: MyVehicle? = null

    // Getting dependencies
    internal val vehicleUseCase: VehicleUseCase by inject()

    // Store loaded data
    private val vehicleTypes = mutableMapOf<String, String>()
    /**
     * Keys are the display names shown in the color dropdown. Values keep the whole color object,
     * so both colorType and hexCode can be read later.
     */
    private val vehicleColors = mutableMapOf<String, VehicleColor>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated before setContentView, since its root view is what gets
        // attached.
        binding = ActivityDsvehiclePropsBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)

        // Apply window insets to the root view
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            ViewCompat.onApplyWindowInsets(view, windowInsets)
        }

        // Retrieve intent extras
        creationMode = intent.getBooleanExtra("creationMode", false)
        // The result is read as a plain Parcelable and then cast with as?, so a wrong type gives
        // null instead of a crash.
        vehicle = intent.getParcelableExtra<Parcelable>("vehicle") as? MyVehicle

        setSupportActionBar(binding.toolbar)
        // Enable the back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Change title dynamically
        supportActionBar?.setTitle(if (creationMode) R.string.vehicle_create_title else R.string.vehicle_edit_title)

        // Setup the UI
        setLoading(true)

        // Loads the vehicle data
        lifecycleScope.launch(block = LoadVehicleCoroutine(this@VehiclePropsActivity, null))
        // Handle item selection in the vehicle type/color autocomplete
        binding.content.vehicleType.setOnItemClickListener(VehicleItemClickListener(this@VehiclePropsActivity, DEFAULT_MODE))
        // Both dropdowns share the listener class and are told apart only by the mode number.
        binding.content.vehicleColor.setOnItemClickListener(VehicleItemClickListener(this@VehiclePropsActivity, DEFAULT_MODE + 1))

        // Handle submit button click
        binding.content.vehicleSubmitButton.setOnClickListener(ClickHandler(this@VehiclePropsActivity, 19))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Show the menu only when editing an existing vehicle that is not the selected one
        if (creationMode || vehicle == null || vehicle!!.isSelected) {
            return true
        }
        menuInflater.inflate(R.menu.menu_activity_vehicle_from_profile, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Deletion runs only from the confirm callback, which launches removeVehicle in
            // lifecycleScope. The decline path gets an ErrorThrower instead.
            R.id.m_delete -> {
                // User tapped the Delete button.
                // Wait for confirmation on that action
                DSAlert.doAsk(
                    this,
                    getString(R.string.confirm_delete_title),
                    getString(R.string.confirm_delete_message),
                    { lifecycleScope.launch { removeVehicle() } },
                    ErrorThrower(26)
                )
                // Returning true marks the item as handled, so the superclass never sees it.
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Handle the back button action
        onBackPressed()
        return true
    }

    /**
     * Does nothing without a vehicle. It needs populateSpinners to have run first; if the maps are
     * still empty, the type and color fields stay blank.
     */
    internal fun fillExistingData() {
        val vehicle = vehicle ?: return

        binding.content.vehicleModel.setText(vehicle.vehicleModel)
        binding.content.vehicleLicPlate.setText(vehicle.vehiclePlate)
        binding.content.vehicleUniqueFeatures.setText(vehicle.vehicleFeatures)

        // Find the display names matching the stored type and color
        val typeName = vehicleTypes.filterValues { it == vehicle.vehicleType }.keys.firstOrNull()
        // Reverse lookup by value. If two display names map to the same code, the first one in
        // insertion order wins.
        val colorName = vehicleColors.filterValues { it.colorType == vehicle.vehicleColor }.keys.firstOrNull()

        if (typeName != null) {
            // Passing false sets the text without filtering the dropdown list. A type that was
            // found then refreshes whether the plate field is shown.
            binding.content.vehicleType?.setText(typeName, false)
            updatePlateVisibility()
        }
        if (colorName != null) {
            binding.content.vehicleColor?.setText(colorName, false)
        }
        updateVehiclePreview()

        binding.content.vehicleSelect.isChecked = vehicle.isSelected
        // The selected vehicle can't be unselected here
        if (vehicle.isSelected) {
            // Once disabled, the switch cannot be used to unselect the current selected vehicle.
            binding.content.vehicleSelect.isEnabled = false
        }
    }

    /**
     * Returns null unless both dropdown texts exactly match a key, for example when the user typed
     * text that is not in the list. The id is kept only when editing, so a created vehicle always
     * carries a null id.
     */
    internal val editingVehicle: MyVehicle? get() {
        val selectedVehicleType = binding.content.vehicleType.text.toString()
        val selectedColor = binding.content.vehicleColor.text.toString()

        val type = vehicleTypes[selectedVehicleType] ?: return null
        val color = vehicleColors[selectedColor] ?: return null

        return MyVehicle(
            if (!creationMode) vehicle?.vehicleId else null,
            type,
            binding.content.vehicleModel.text.toString(),
            color.colorType,
            binding.content.vehicleLicPlate.text.toString(),
            binding.content.vehicleUniqueFeatures.text.toString(),
            binding.content.vehicleSelect.isChecked
        )
    }

    private suspend fun performAdd() {
        withContext(Dispatchers.Main) { saveVehicleProps() }
    }

    private suspend fun performSave() {
        withContext(Dispatchers.Main) { SaveVehicleAction(this@VehiclePropsActivity)() }
    }

    /**
     * Runs the removal block on the main dispatcher, whatever dispatcher the caller is on.
     */
    internal suspend fun removeVehicle() {
        withContext(Dispatchers.Main, block = RemoveVehicleCoroutine(this, null))
    }

    internal fun populateSpinners(types: List<VehicleType>, colors: List<VehicleColor>, language: String) {
        // Clearing first means a repeated call replaces the entries instead of piling them up.
        vehicleTypes.clear()
        vehicleColors.clear()

        // The check is made after lowercasing, so "PT-br" becomes "pt-br" and selects the
        // Portuguese names. Any other language falls back to the English names.
        val isPortuguese = language.lowercase(Locale.ROOT).startsWith("pt", false)

        for (type in types) {
            // A repeated display name overwrites the earlier entry, so the dropdown shows it only
            // once.
            vehicleTypes[if (isPortuguese) type.namePT else type.nameEN] = type.type
        }
        for (color in colors) {
            vehicleColors[if (isPortuguese) color.colorPT else color.colorEN] = color
        }

        // mutableMapOf keeps insertion order, so the list follows the order of the types passed
        // in.
        val typeAdapter = ArrayAdapter(
            this,
            androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,
            vehicleTypes.keys.toList()
        )
        binding.content.vehicleType?.setAdapter(typeAdapter)

        val colorAdapter = ArrayAdapter(
            this,
            androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,
            vehicleColors.keys.toList()
        )
        binding.content.vehicleColor?.setAdapter(colorAdapter)
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.shimmerLoading.visibility = View.VISIBLE
            binding.shimmerLoading.startShimmer()
            binding.formContent.visibility = View.GONE
        } else {
            // The shimmer is stopped before it is hidden, and the form becomes visible in the same
            // step.
            binding.shimmerLoading.stopShimmer()
            binding.shimmerLoading.visibility = View.GONE
            binding.formContent.visibility = View.VISIBLE
        }
    }

    fun updatePlateVisibility() {
        val selectedVehicleType = binding.content.vehicleType.text.toString()

        // Get the type of vehicle from the map
        val vehicleType = vehicleTypes[selectedVehicleType]

        // Hide the License plate field if the vehicle is a bike
        binding.content.vehicleLicPlate.visibility = if (vehicleType != "bike") View.VISIBLE else View.GONE
    }

    fun updateVehiclePreview() {
        val selectedVehicleType = binding.content.vehicleType.text.toString()
        val selectedColor = binding.content.vehicleColor.text.toString()

        val type = vehicleTypes[selectedVehicleType]
        val color = vehicleColors[selectedColor]

        // The preview changes only when both the type and the color resolve through the maps.
        // Otherwise the current image is left as it is.
        if (type != null && color != null) {
            // For example, "#1A2B3C" becomes "1A2B3C" before it is handed to the preview
            // coroutine.
            val colorHex = color.hexCode.replace("#", "")

            // Display default image
            binding.content.ivVehiclePreview.setImageResource(R.drawable.def_vehicle_bg)
            // Resets the image to the default and removes any tint before the background IO
            // coroutine starts, so a previous preview is not left showing meanwhile.
            binding.content.ivVehiclePreview.setColorFilter(null)

            lifecycleScope.launch(context = Dispatchers.IO, block = VehiclePreviewCoroutine(this@VehiclePropsActivity, colorHex, type, null))
        }
    }

}
