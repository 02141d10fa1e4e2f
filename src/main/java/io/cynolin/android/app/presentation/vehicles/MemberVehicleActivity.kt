/*
 * Shows one member's vehicle. The header title, lic and feature texts come from intent extras, and
 * an SVG icon is drawn for the vehicle type and colour. onCreate fills the text views
 * synchronously, then starts VehicleDisplayUpdater in a coroutine on the lifecycle scope, which is
 * cancelled when the activity is destroyed. loadVehicleIcon fetches SVG markup through the
 * injected VehicleUseCase, renders it off the main thread and posts the bitmap back. It falls back
 * to a fixed drawable when no markup exists or rendering fails.
 */
package io.cynolin.android.app.presentation.vehicles

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.caverock.androidsvg.SVG

import io.cynolin.android.app.databinding.ActivityMemberVehicleBinding
import io.cynolin.android.app.usecases.VehicleUseCase
import io.cynolin.android.app.utils.Utils

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject

import unnamed.VehicleActionClickListener
import unnamed.VehicleDisplayUpdater

class MemberVehicleActivity : AppCompatActivity() {
    lateinit var binding: ActivityMemberVehicleBinding

    /**
     * Koin resolves this lazily on first access rather than when the activity is constructed.
     */
    val vehicleUseCase: VehicleUseCase by inject()
    /**
     * The language is read once, when the activity is constructed, so a locale change while the
     * activity lives is not reflected here.
     */
    internal val language = Locale.getDefault().language

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberVehicleBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.getRoot())

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot()) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(VehicleActionClickListener(this, 1))

        // One placeholder string resource serves every missing value: title, lic and feature. It
        // is also passed on to VehicleDisplayUpdater.
        val fallback: String = getString(2132017268)
        val model = intent.getStringExtra("model")

        // Extras may carry the literal text "null"; the placeholder is shown instead
        var title: String? = model
        // Worked cases: with no model extra the placeholder is shown, with the text "null" the
        // placeholder is shown, and with "Corolla" the header shows "Corolla".
        title = if (model != null) {
            val modelValue = if (title == "null") null else title
            modelValue ?: fallback
        } else {
            fallback
        }

        binding.tvHeaderTitle.setText(title)
        val tvLic: TextView = binding.tvLic
        val lic = intent.getStringExtra("lic")
        var licText: String? = lic
        // Same rule as the title: an absent lic extra, or the literal text "null", shows the
        // placeholder.
        licText = if (lic != null) {
            val licValue = if (licText == "null") null else licText
            licValue ?: fallback
        } else {
            fallback
        }
        tvLic.setText(licText)

        val tvFeature: TextView = binding.tvFeature
        val feature = intent.getStringExtra("feature")
        var featureText: String? = feature
        featureText = if (feature != null) {
            val featureValue = if (featureText == "null") null else featureText
            featureValue ?: fallback
        } else {
            fallback
        }

        tvFeature.setText(featureText)
        // The updater runs in lifecycleScope, so its work stops if the activity is destroyed
        // before it finishes.
        lifecycleScope.launch {
            VehicleDisplayUpdater(
                intent.getStringExtra("uid"),
                this@MemberVehicleActivity,
                intent.getStringExtra("type"),
                intent.getStringExtra("color"),
                fallback
            ).update()
        }
        binding.carpartnerShare.setOnClickListener(VehicleActionClickListener(this, 0))
        // The share button gets a listener but is then hidden, so it cannot be tapped unless
        // something makes it visible again.
        binding.carpartnerShare.visibility = View.GONE
    }

    suspend fun loadVehicleIcon(type: String, color: String) {
        // The colour is normalised before the lookup, for example "#1A2B3C " becomes "1A2B3C". A
        // null result means there is no markup for that colour and type, and the default drawable
        // is shown.
        val svg = vehicleUseCase.getSVGType(color.replace("#", "").trim(), type)
        if (svg == null) {
            binding.ivVehicleIcon.setImageResource(2131230908)
            return
        }
        try {
            // The bitmap is a square 120 dp on each side, converted to pixels. The SVG document
            // size is set to match, so the drawing scales to fill the bitmap.
            val sizePx = Utils.convertDpToPixel(120)
            // Parsing and drawing run on the Default dispatcher. Only setImageBitmap switches back
            // to Main, because views must be changed on the main thread.
            withContext(Dispatchers.Default) {
                val picture = SVG.getFromString(svg)
                picture.setDocumentWidth(sizePx.toFloat())
                picture.setDocumentHeight(sizePx.toFloat())
                val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
                picture.renderToCanvas(Canvas(bitmap))
                withContext(Dispatchers.Main) {
                    binding.ivVehicleIcon.setImageBitmap(bitmap)
                }
            }
        } catch (e: Exception) {
            Log.e("MemberVehicleActivity", "Error rendering SVG: " + e.message)
            binding.ivVehicleIcon.setImageResource(2131230908)
        }
    }
}
