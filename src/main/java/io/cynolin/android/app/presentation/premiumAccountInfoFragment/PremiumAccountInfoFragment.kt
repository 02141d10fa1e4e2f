/*
 * Shows the user's premium account status: once the view exists, the profile is loaded on an IO
 * coroutine and the screen is filled in on the main thread. A sponsored profile gets a
 * remaining-days bar, a label for its premium source and, only for Google Play, a link to the
 * store's subscriptions page. An unsponsored profile with a pending premium gets a button that
 * redeems a voucher through the REST client. A redeemed voucher recreates the activity and pops
 * the parent's back stack, while a refused one shows an alert.
 */
package io.cynolin.android.app.presentation.premiumAccountInfoFragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.databinding.PremiumAccountInfoFragmentLayoutBinding
import io.cynolin.android.app.presentation.basefragment.BaseFragment
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.usecases.ProfileUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class PremiumAccountInfoFragment : BaseFragment() {
    private val profileUseCase: ProfileUseCase by inject()
    private val restClientService: RestClientService by inject()
    /**
     * Resolved only on first access, so the injected service is read only once voucher activation
     * runs.
     */
    private val restClient: RestClient by lazy { restClientService.service }

    /**
     * Assigned in onCreateView; render and the click listeners reach it only after that.
     */
    lateinit var binding: PremiumAccountInfoFragmentLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without the given container, so the root is not attached here; the fragment
        // returns it to be attached.
        binding = PremiumAccountInfoFragmentLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        render()
    }

    /**
     * Both optional panels are hidden before any branch runs, so a null profile, or one matching
     * neither branch, shows only the close button.
     */
    fun render() {
        lifecycleScope.launch(Dispatchers.IO) {
            val profile = profileUseCase.getProfileAsync()
            withContext(Dispatchers.Main) {
                binding.closeFragment.setOnClickListener { findNavController().popBackStack() }
                binding.premiumProps.visibility = View.GONE
                binding.pendingPremiumAction.visibility = View.GONE

                if (profile != null) {
                    if (profile.sponsor == 1) {
                        binding.premiumProps.visibility = View.VISIBLE

                        profile.premiumStartedIn
                        // Expiry is divided by 1000 so it is in the same seconds unit as the
                        // current time it is compared with.
                        val premiumEnd = profile.premiumExpiresAt / 1000

                        // The two premiumGap terms in the formula below cancel, so diff is the
                        // seconds left until expiry divided by 86,400; 259,200 seconds left gives
                        // 3.
                        val remainingDaysTotal = profile.premiumGap

                        // convert difference to days
                        val diff: Int =
                            (profile.premiumGap - (profile.premiumGap - (premiumEnd - (System.currentTimeMillis() / 1000)) / (60 * 60 * 24))).toInt()
                        // The bar's maximum is premiumGap and its progress is the days left, so
                        // the filled part shrinks as expiry approaches.
                        binding.remainingDays.max = remainingDaysTotal.toInt()
                        binding.remainingDays.progress = diff
                        val prepareTxt = "$diff - " + requireContext().getString(R.string.dias_restantes)
                        binding.remainingTv.text = prepareTxt

                        // A source other than the two known strings leaves the type label empty.
                        binding.premiumType.text = if (profile.premiumSource == "GooglePlay") {
                            requireContext().getString(R.string.tipo_playstore)
                        } else if (profile.premiumSource == "Internal") {
                            requireContext().getString(R.string.tipo_interno)
                        } else {
                            ""
                        }

                        // Shown first, then hidden just below for any source other than Google
                        // Play, since only that source links to the store subscriptions page.
                        binding.goToSignature.visibility = View.VISIBLE
                        binding.goToSignature.setOnClickListener {
                            val url = "https://play.google.com/store/account/subscriptions"
                            val i = Intent(Intent.ACTION_VIEW)
                            i.data = Uri.parse(url)
                            startActivity(i)
                        }
                        // hide the subscription action unless the premium came from Google Play
                        if (profile.premiumSource != "GooglePlay") {
                            binding.goToSignature.visibility = View.GONE
                        }
                    } else {
                        // Only sponsor 0 with a pending premium offers redemption; the
                        // subscription link is hidden so the two actions never appear together.
                        if (profile.sponsor == 0 && profile.pendingPremium == 1) {
                            binding.goToSignature.visibility = View.GONE
                            binding.pendingPremiumAction.visibility = View.VISIBLE
                            binding.pendingPremiumAction.setOnClickListener {
                                activatePremiumVoucher()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The call blocks on the IO dispatcher. Success needs both an HTTP success and a body whose
     * result is true; any other body shows an alert with the server's error text appended, or
     * nothing appended when there is none.
     */
    fun activatePremiumVoucher() {
        lifecycleScope.launch(Dispatchers.IO) {

            try {
                val res = restClient.usePremiumVoucher().execute()
                if (res.isSuccessful) {
                    val result = res.body()
                    if (result != null && result.result == true) {
                        withContext(Dispatchers.Main) {
                            requireActivity().recreate()
                            parentFragment?.findNavController()?.popBackStack()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            val baseActivity = requireActivity()
                            DSAlert.alert(
                                baseActivity as AppCompatActivity,
                                null,
                                getString(R.string.premium_activation_process_error_inapp_purchase) + (result?.error ?: "")
                            )
                        }
                    }
                } else {
                    // An HTTP failure only releases the error body and shows no message to the
                    // user.
                    res.errorBody()?.close()
                }
            } catch (e: Exception) {
                // Network and parsing exceptions are printed and the screen is left unchanged.
                e.printStackTrace()
            }
        }
    }
}
