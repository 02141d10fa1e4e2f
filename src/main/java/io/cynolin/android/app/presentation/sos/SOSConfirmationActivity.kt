package io.cynolin.android.app.presentation.sos

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.events.PaniKeyPressConfirmationEvent
import io.cynolin.android.app.bus.events.PaniKeyTriggerCancelEvent
import io.cynolin.android.app.databinding.ActivitySosconfirmationBinding
import io.cynolin.android.app.model.dto.SOSRequestDTO
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.usecases.ConfigUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import retrofit2.awaitResponse
import unnamed.DispatchingAnimatorUpdateListener
import unnamed.InsetsListener
import unnamed.showMessage

/**
 * Asks the user to confirm an SOS (dashboard, map, floating head or a PaniKey press). A 10-second
 * countdown runs on the progress bar and the screen closes when it ends; only the dispatch button,
 * or a second PaniKey press, sends the SOS. Extras: "gid" (the group to alert when the SOS is not
 * broadcast) and "source" ("panikey", "floating"; "common" when absent).
 */
class SOSConfirmationActivity : AppCompatActivity() {

    internal lateinit var binding: ActivitySosconfirmationBinding
    private val configUseCase: ConfigUseCase by inject()
    private val restClientService: RestClientService by inject()
    private val eventBus = EventBus.getDefault()
    private var animator: ValueAnimator? = null
    private var source = REQUEST_SOURCE_COMMON
    private var gid: String? = null
    private var sending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivitySosconfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsListener(0))

        gid = intent.getStringExtra("gid")
        source = intent.getStringExtra("source") ?: REQUEST_SOURCE_COMMON
        binding.cancelSOS.setOnClickListener { finish() }
        binding.dispatchSOS.setOnClickListener { sendSOS() }
        if (source == REQUEST_SOURCE_PANIKEY) {
            // A PaniKey request is confirmed by pressing the key again, not by the button.
            binding.dispatchSOS.visibility = View.GONE
            binding.sosPanikeyText.visibility = View.VISIBLE
            binding.sosText.visibility = View.GONE
        }

        // Counts the bar down from its max to 0 over 10 s; the screen closes when it ends unless
        // an SOS is being sent.
        animator = ValueAnimator.ofInt(binding.pgBar.max, 0).apply {
            duration = 10 * 1000L
            addUpdateListener(DispatchingAnimatorUpdateListener(this@SOSConfirmationActivity, 8))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!sending) finish()
                }
            })
            start()
        }
    }

    override fun onStart() {
        super.onStart()
        eventBus.register(this)
    }

    override fun onStop() {
        eventBus.unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        animator?.cancel()
        // Lets the PaniKey service accept a new trigger once this request is over.
        if (source == REQUEST_SOURCE_PANIKEY) eventBus.post(PaniKeyTriggerCancelEvent())
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaniKeyPressConfirmation(event: PaniKeyPressConfirmationEvent) {
        sendSOS()
    }

    private fun sendSOS() {
        if (sending) return
        sending = true
        // Hides the buttons so another tap cannot start a second send while this one runs.
        binding.dispatchSOS.visibility = View.GONE
        binding.cancelSOS.visibility = View.GONE
        lifecycleScope.launch(Dispatchers.IO) {
            val config = configUseCase.getConfig()
            // Recorded in epoch seconds before the request, so it is set even if sending fails.
            CynoLin.sosLastRecvTime = System.currentTimeMillis() / 1000
            // A broadcast SOS goes to everyone, so no group is given.
            val accepted = try {
                val response = restClientService.service
                    .sendSOS(SOSRequestDTO(config.shareSOS, source, if (config.sosBroadcast) null else gid))
                    .awaitResponse()
                val ok = response.isSuccessful && response.body()?.result == true
                if (!ok) response.errorBody()?.close()
                ok
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            withContext(Dispatchers.Main) {
                if (accepted) {
                    showMessage(getString(R.string.main_toast_sos_broadcasted), false)
                } else {
                    showMessage(getString(R.string.main_toast_sos_error), true)
                }
                finish()
            }
        }
    }

    companion object {
        private const val REQUEST_SOURCE_COMMON = "common"
        private const val REQUEST_SOURCE_PANIKEY = "panikey"

        /** Pads the screen by the system bars and the display cutout (type mask 519). */
        @JvmStatic
        fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(519)
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            return insets
        }

        @JvmStatic
        fun updateAnimatedProgress(activity: SOSConfirmationActivity, animation: ValueAnimator) {
            activity.binding.pgBar.progress = animation.animatedValue as Int
        }
    }
}
