/*
 * Shows a picker of zone alert types, two buttons per row, in one of two modes set by the
 * launching intent. In normal mode the anonymous checkbox is visible. In config mode a label
 * replaces the checkbox, and each button is tinted when its type key is present in disabledTypes.
 * That JSON object is loaded from the stored config in onCreate and written back by
 * saveDisabledTypes. cfgMode and disabledTypes must be set before setContent builds the buttons,
 * because each background is chosen only once, at build time.
 */
package io.cynolin.android.app.presentation.zaPickup

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.transition.TransitionManager
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.ActivityDszapickupBinding
import io.cynolin.android.app.usecases.ConfigUseCase
import org.json.JSONObject
import org.koin.android.ext.android.inject
import java.util.Locale
import unnamed.BackPressHandler
import unnamed.ClickHandler3
import unnamed.ZoneAlertUseCase

class ZAPickupActivity: AppCompatActivity() {

    internal lateinit var binding: ActivityDszapickupBinding
    /**
     * Read from the intent extra "gid"; it stays null when the launcher passed none.
     */
    internal var groupId: String? = null
    internal var cfgMode: Boolean = false
    /**
     * Treated as a set: only the presence of a key is checked here, so the stored values are never
     * read. It stays empty unless cfgMode is on.
     */
    internal var disabledTypes: JSONObject = JSONObject()
    /**
     * Captured when the activity is constructed; only "pt" selects the Portuguese names, and every
     * other language gets the English ones.
     */
    internal val language = Locale.getDefault().language

    private val zoneAlertUseCase by inject<ZoneAlertUseCase>()
    private val configUseCase by inject<ConfigUseCase>()

    /**
     * Registering in init runs before the activity reaches STARTED, which the Activity Result API
     * requires.
     */
    init {
        registerForActivityResult(
            contract = StartActivityForResult(),
            callback = ::callbackFinishWithResult
        )
    }

    private fun callbackFinishWithResult(result: ActivityResult) {
        // Only RESULT_OK closes this picker; any other result leaves it open for another choice.
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDszapickupBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        // After enableEdgeToEdge the root is padded by the system bar insets, so the content is
        // not drawn under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Passing zero for both animations suppresses the window transition when this activity
        // opens.
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)

        groupId = intent.getStringExtra("gid")
        cfgMode = intent.getBooleanExtra("cfgMode", false)

        // A stored value that does not start with "{", or that fails to parse, falls back to an
        // empty object, so every type starts enabled.
        if (cfgMode) {
            val existing = configUseCase.getConfig().zaDisabledTypes
            disabledTypes = try {
                if (existing.startsWith("{")) JSONObject(existing) else JSONObject()
            } catch (_: Exception) {
                JSONObject()
            }
        }

        onBackPressedDispatcher.addCallback(this, BackPressHandler(this))
        // This call comes after cfgMode and disabledTypes are set, because setContent decides each
        // button's background from them.
        setContent()
    }

    private fun setContent() = binding.zaPanel.apply {
        // INVISIBLE rather than GONE keeps the space reserved, so the layout does not shift
        // between the two modes.
        if (!cfgMode) {
            cbAnonym.visibility = View.VISIBLE
            cfgModeTv.visibility = View.INVISIBLE
        } else {
            cbAnonym.visibility = View.INVISIBLE
            cfgModeTv.visibility = View.VISIBLE
        }
        zaFinish.visibility = View.VISIBLE
        zaFinish.setOnClickListener {
            finish()
        }

        val types = zoneAlertUseCase.getAllSync()
        // Clears the earlier buttons so that a repeated build does not duplicate them.
        binding.zaPanel.DSLinearContainer.removeAllViews()
        var row: LinearLayout? = null

        for ((index, type) in types.withIndex()) {
            // Each even index starts a new horizontal row; for example, 5 types give rows of 2, 2
            // and 1, and the last button stretches across its row.
            if (index % 2 == 0) {
                row = LinearLayout(this@ZAPickupActivity).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                binding.zaPanel.DSLinearContainer.addView(row)
            }

            // Inflating with a null parent drops the layout params from the XML; they are set
            // explicitly further down.
            val buttonView = LayoutInflater.from(this@ZAPickupActivity).inflate(R.layout.ds_type_btn, null)
            val typeIcon = buttonView.findViewById<ImageView>(R.id.np_typeIcon)
            val typeText = buttonView.findViewById<TextView>(R.id.np_typeName)

            // Decode icon
            val iconBase64 = type.alertIcon
            try {
                // The icon is expected as a data URI, and only the text between the first and
                // second comma is decoded as Base64. If decoding throws, the error is logged and
                // the layout's default icon stays.
                if (iconBase64 != null && iconBase64.contains(",")) {
                    val imageBytes = Base64.decode(iconBase64.split(",")[1], Base64.DEFAULT)
                    typeIcon.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size))
                }
            } catch (e: Exception) {
                Log.e("ZAPickupActivity", "Error decoding icon for ${type.type}: ${e.message}")
            }

            typeText.text = if (language == "pt") type.displayNamePT else type.displayNameEN

            // A width of 0 with weight 1 splits each row evenly between its buttons.
            buttonView.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)

            val typeKey = type.type
            // Outside config mode the background from the layout is left untouched.
            if (cfgMode) {
                if (disabledTypes.has(typeKey)) {
                    buttonView.setBackgroundColor(ContextCompat.getColor(this@ZAPickupActivity, R.color.zaDisabledGray))
                } else {
                    buttonView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                }
            }

            // In config mode a tap toggles the type in the disabled set and saves at once; otherwise
            // alert creation opens for that type (in the group passed, anonymous when checked).
            buttonView.setOnClickListener(ClickHandler3(this@ZAPickupActivity, type, buttonView, 1))

            // row is non-null here because index 0 always creates it.
            row?.addView(buttonView)
        }

        // Animates the changes in the container's parent on the next layout pass.
        TransitionManager.beginDelayedTransition(binding.zaPanel.DSLinearContainer.parent as ViewGroup)
    }

    /**
     * Copies the current config with only zaDisabledTypes replaced by the JSON text, so every
     * other setting is saved unchanged.
     */
    internal fun saveDisabledTypes() {
        val config = configUseCase.getConfig()
        val updated = config.copy(zaDisabledTypes = disabledTypes.toString())
        configUseCase.saveConfig(updated)
    }
}
