/*
 * Shows one reward, named by the "idHash" extra, and lets the user either turn it down or watch a
 * rewarded ad to claim it. onCreate starts two independent jobs: a coroutine loads the reward
 * details into the screen, and the AdMob rewarded ad loads alongside it. Once the ad is ready, the
 * shimmer gives way to the content and the see button shows the ad. When the user earns the
 * reward, handleUserEarnedReward marks the ads as watched and then uses the reward through
 * RewardUseCase. mRewardedAd, idHash and countdownAnimator are the state that these callbacks
 * share.
 */
package io.cynolin.android.app.presentation.rewarded

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.ActivityDsRewardedBinding
import io.cynolin.android.app.model.dto.RewardInfoDTO
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.RewardUseCase
import unnamed.RewardedActivityCallback

class RewardedActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDsRewardedBinding
    private val rewardUseCase: RewardUseCase by inject()

    /**
     * Holds the loaded ad; it goes back to null when loading fails or once the ad has been shown
     * or dismissed.
     */
    private var mRewardedAd: RewardedAd? = null
    private var idHash: String? = null
    private var countdownAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDsRewardedBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The idHash check must come before setupUI and the two loads, because each of them
        // dereferences idHash with !!.
        idHash = intent.getStringExtra("idHash")

        if (idHash == null) {
            finish()
            return
        }

        setupUI()
        loadRewardInfo()
        loadRewardedAd()
    }

    override fun onDestroy() {
        // Cancelling stops further update callbacks from writing to the binding after the activity
        // is gone.
        countdownAnimator?.cancel()
        countdownAnimator = null
        super.onDestroy()
    }

    private fun setupUI() {
        binding.rewardedSeeDemo.isEnabled = true
        binding.rewardedCancel.isEnabled = true
        binding.rewardedPbar.startShimmer()

        binding.rewardedCancel.setOnClickListener {
            // Disabling the button straight away stops repeat taps from launching more
            // rejectReward calls before finish runs.
            it.isEnabled = false
            lifecycleScope.launch {
                rewardUseCase.rejectReward(idHash!!)
                finish()
            }
        }
    }

    private fun loadRewardInfo() {
        lifecycleScope.launch {
            try {
                val info = rewardUseCase.getRewardInfo(idHash!!)
                Log.d("RewardedActivity", "info: $info")

                if (info != null) {
                    handleRewardInfo(info)
                } else {
                    showLoadError()
                }

            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showLoadError()
            }
        }
    }

    private fun handleRewardInfo(info: RewardInfoDTO) {
        binding.skuTitle.text = info.skuTitle
        binding.skuDesc.text = info.skuDesc
        // A non-positive expiresAt leaves the expiry labels and the countdown untouched.
        if (info.expiresAt > 0) {
            binding.rewardedUntil.visibility = View.VISIBLE
            binding.rewardedUntilTime.visibility = View.VISIBLE
            // expiresAt is in seconds and Date expects milliseconds, so 1700000000 becomes
            // 1700000000000.
            val date = Date(info.expiresAt * 1000)
            // getMonth counts from zero, hence the + 1; the text reads hour:minute day/month, for
            // example 09:05 03/07.
            binding.rewardedUntilTime.text = "${leadingZeros(date.hours)}:${leadingZeros(date.minutes)} " +
                "${leadingZeros(date.date)}/${leadingZeros(date.month + 1)}"

            binding.skuBar.progress = 0

            val now = System.currentTimeMillis() / 1000
            // This is the number of seconds left: if expiresAt is now + 90, duration is 90 and the
            // animator below runs for 90000 ms.
            val duration = (info.expiresAt - now).toInt()

            // Counts the bar down from 100 to 0 over the time left until the reward expires
            if (duration > 0) {
                val animator = ValueAnimator.ofInt(100, 0)
                animator.addUpdateListener { animation -> updateSkuProgress(this, animation) }
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The bar reaching 0 means the reward has expired, so the button that
                        // shows the ad is hidden.
                        binding.rewardedSeeDemo.visibility = View.GONE
                    }
                })
                animator.interpolator = LinearInterpolator()
                animator.duration = duration * 1000L
                // The animator is kept so that onDestroy can cancel it.
                countdownAnimator = animator
                animator.start()
            }
        }
    }

    private fun showLoadError() {
        DSAlert.alert(this, null, "Não foi possível carregar os dados do voucher.", RewardedActivityCallback(this, 0))
    }

    /**
     * Pads single digits only: 7 gives "07" and 12 gives "12".
     */
    private fun leadingZeros(number: Int) = if (number < 10) "0$number" else number.toString()

    private fun loadRewardedAd() {
        val adRequest = AdRequest.Builder().build()
        // A build with the debuggable flag set uses the test ad unit; any other build uses the
        // production unit.
        val adUnitId = if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            CynoLin.AD_REWARDED_UNIT_TEST_ID
        } else {
            CynoLin.AD_REWARDED_UNIT_PRODUCTION_ID
        }
        RewardedAd.load(
            this,
            adUnitId,
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mRewardedAd = null
                    // The alert carries RewardedActivityCallback code 1, the same code passed to
                    // show below.
                    DSAlert.alert(this@RewardedActivity, null, "Falha ao carregar anúncio (${adError.code} - ${adError.message}).", RewardedActivityCallback(this@RewardedActivity, 1))
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    mRewardedAd = rewardedAd
                    // showAdUI must run before any tap can reach mRewardedAd, because it is what
                    // wires the see button up once the ad exists.
                    showAdUI()
                    setupAdCallbacks(rewardedAd)
                }
            },
        )
    }

    private fun showAdUI() {
        binding.rewardedPbar.stopShimmer()
        binding.rewardedPbar.visibility = View.GONE
        binding.contentScroll.visibility = View.VISIBLE

        binding.rewardedSeeDemo.setOnClickListener {
            // mRewardedAd is cleared as soon as the ad appears, so a later tap takes the finish
            // branch instead of showing the ad again.
            if (mRewardedAd != null) {
                mRewardedAd?.show(this, RewardedActivityCallback(this, 1))
            } else {
                finish()
            }
        }
    }

    private fun setupAdCallbacks(rewardedAd: RewardedAd) {
        // Both callbacks drop the reference, so this ad instance is shown at most once.
        rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                mRewardedAd = null
            }

            override fun onAdShowedFullScreenContent() {
                mRewardedAd = null
            }
        }
    }

    private fun handleUserEarnedReward() {
        binding.contentScroll.visibility = View.GONE
        binding.rewardedPbar.visibility = View.VISIBLE
        binding.rewardedPbar.startShimmer()

        lifecycleScope.launch {
            // setAdsWatched finishes before useReward starts, because the two suspend calls run
            // one after the other in this coroutine.
            rewardUseCase.setAdsWatched(idHash!!)
            val rewardUseResult = rewardUseCase.useReward(idHash!!)

            // Success gets callback code 2; failure gets code 3, together with the returned error
            // or a fixed fallback message.
            if (rewardUseResult.result) {
                DSAlert.alert(this@RewardedActivity, null, getString(R.string.reward_success), RewardedActivityCallback(this@RewardedActivity, 2))
            } else {
                DSAlert.alert(this@RewardedActivity, null, "${getString(R.string.error)}: ${rewardUseResult.error ?: "Erro ao ativar prêmio"}", RewardedActivityCallback(this@RewardedActivity, 3))
            }
        }
    }

    companion object {
        /** The countdown bar's animator update (DispatchingAnimatorUpdateListener 6). */
        @JvmStatic
        fun updateSkuProgress(activity: RewardedActivity, animation: ValueAnimator) {
            activity.binding.skuBar.progress = animation.animatedValue as Int
        }

        /** The button of the alert shown when the reward can't be loaded (RewardedActivityCallback 0). */
        @JvmStatic
        fun finishOnLoadError(activity: RewardedActivity) {
            activity.finish()
        }

        /** The ad was watched to its end (RewardedActivityCallback). */
        @JvmStatic
        fun onUserEarnedReward(activity: RewardedActivity, rewardItem: RewardItem) {
            activity.handleUserEarnedReward()
        }
    }
}
