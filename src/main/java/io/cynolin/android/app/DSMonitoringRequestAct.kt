/*
 * Full-screen activity for a monitoring request: it turns on and unlocks the screen, shows the
 * requester's name, and plays a looping alarm sound alongside a repeating timer task. Accept and
 * decline send the answer through MonitoringRepository and then close the activity. The media
 * player, vibrator, timer and flags are static state on MonitoringAlarm, shared by every instance.
 * So the init block loads the sound only once per process, onCreate starts it only while no alarm
 * is active, and onDestroy stops it and clears the flag.
 */
package io.cynolin.android.app

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import android.view.WindowManager

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import io.cynolin.android.app.databinding.ActivityDsmonitoringRequestBinding
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.usecases.GroupPartnerUseCase

import java.io.IOException
import java.util.Timer

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

import unnamed.MonitoringAlarm
import unnamed.MonitoringRepository
import unnamed.MonitoringTimerTask

class DSMonitoringRequestAct : AppCompatActivity() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    private lateinit var binding: ActivityDsmonitoringRequestBinding

    /**
     * The repository is built with this activity on first use. The use case comes from Koin's get
     * on first access, and restService is resolved lazily by Koin's inject delegate.
     */
    private val monitoringRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MonitoringRepository(this) }
    internal val groupPartnerUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<GroupPartnerUseCase>() }
    internal val restService: RestClientService by inject()

    private val alarm: MonitoringAlarm

    init {
        // init runs at construction, before onCreate, so it takes the application context from
        // CynoLin.
        val appContext = CynoLin.getAppContext()
        val monitoringAlarm = MonitoringAlarm(7)
        // The vibrator and the alarm sound are shared by all instances
        if (MonitoringAlarm.vibrator == null) {
            MonitoringAlarm.vibrator =
                appContext.applicationContext.getSystemService("vibrator") as Vibrator?
        }
        // prepared becomes true only after setDataSource succeeds. If openFd throws, prepared
        // stays false and onCreate never starts the sound, but player is already non-null, so
        // later instances do not retry.
        if (MonitoringAlarm.player == null) {
            MonitoringAlarm.player = MediaPlayer()
            try {
                // use closes the asset descriptor once setDataSource has returned.
                appContext.applicationContext.assets.openFd("monitoring_request.wav").use { descriptor ->
                    if (descriptor != null) {
                        MonitoringAlarm.player!!.setDataSource(
                            descriptor.fileDescriptor,
                            descriptor.startOffset,
                            descriptor.length
                        )
                        MonitoringAlarm.prepared = true
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        alarm = monitoringAlarm
    }

    /**
     * The REST client the answer is sent with, first built when a button is pressed.
     */
    internal val restClient = lazy { restService.service }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDsmonitoringRequestBinding.inflate(layoutInflater)

        enableEdgeToEdge()
        setContentView(binding.root)

        // Edge-to-edge lets content draw behind the system bars, so the root is padded by their
        // insets. The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot()) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Show the request over the lock screen and keep the screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding.acceptBtn.setOnClickListener {
            // restClient is first resolved here, on the first press. finish leads to onDestroy,
            // which stops the sound and the timer.
            monitoringRepository.value.accept(restClient.value)
            finish()
        }

        binding.declineBtn.setOnClickListener {
            monitoringRepository.value.decline(restClient.value)
            finish()
        }

        // Start the looping alarm sound and the periodic timer once
        if (!MonitoringAlarm.active && MonitoringAlarm.prepared) {
            try {
                if (MonitoringAlarm.player!!.isPlaying()) {
                    MonitoringAlarm.player!!.prepare()
                    MonitoringAlarm.player!!.setVolume(1.0f, 1.0f)
                    MonitoringAlarm.player!!.setLooping(true)
                    MonitoringAlarm.player!!.start()
                } else {
                    MonitoringAlarm.player!!.prepare()
                    MonitoringAlarm.player!!.setVolume(1.0f, 1.0f)
                    MonitoringAlarm.player!!.setLooping(true)
                    MonitoringAlarm.player!!.start()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            // active is set even if playback threw, so at most one instance starts a timer. The
            // task first runs at 300 ms and then every 2400 ms: 300, 2700, 5100 and so on.
            MonitoringAlarm.active = true
            MonitoringAlarm.timer = Timer()
            MonitoringAlarm.timer!!.schedule(MonitoringTimerTask(), 300, 2400)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // A stopped player must be prepared again before it can start, which the start block in
        // onCreate does. The cancelled Timer cannot take new tasks, so the next start creates a
        // new one.
        if (MonitoringAlarm.active) {
            if (MonitoringAlarm.player != null) {
                MonitoringAlarm.player!!.stop()
            }
            if (MonitoringAlarm.timer != null) {
                MonitoringAlarm.timer?.cancel()
            }
            MonitoringAlarm.active = false
        }
    }

    override fun onResume() {
        super.onResume()

        // Set on every resume from the fullName extra. If the extra is missing, null is passed as
        // the format argument.
        binding.titleDescription.text =
            getString(R.string.label_monitor_request_description, intent.getStringExtra("fullName"))
    }
}
