/*
 * Shows the subscription options a user can buy and starts a purchase for the chosen one. onCreate
 * resolves a uid, then checkExistingPurchases asks the billing client for existing subscriptions,
 * and only when there are none does requestSkuList load the options from the REST service into a
 * horizontal, paged list. A tap goes through handleSkuClick either to a Play Billing flow or to a
 * URL the server returns. Billing events posted on the EventBus switch the screen to a busy or
 * wait state; the three request*Screen methods all change the same views, so the last one called
 * decides what is visible.
 */
package io.cynolin.android.app.presentation.premium

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import io.cynolin.android.app.databinding.ActivityDspremiumSkuListBinding
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.BillingOkWaitEvent
import io.cynolin.android.app.bus.events.BillingProcessingEvent
import io.cynolin.android.app.model.dto.SkuDTO
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.usecases.ProfileUseCase
import io.cynolin.android.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import retrofit2.awaitResponse
import unnamed.BillingManager
import unnamed.SkuListAdapter
import kotlin.LazyThreadSafetyMode

class PremiumSkuListActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener, callback or event can read it.
     */
    private lateinit var binding: ActivityDspremiumSkuListBinding
    /**
     * Set once in onCreate. If neither the intent nor the profile supplies it, the activity
     * finishes before any billing query, so later billing code relies on it being non-null.
     */
    private var uid: String? = null

    private val profileUseCase: ProfileUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    private val billingUseCase: BillingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    private val restClientService: RestClientService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    private val eventBus: EventBus = EventBus.getDefault()

    /**
     * May be null. Every call on it uses ?., so a null client silently skips that billing step.
     */
    private val billingClient by lazy { billingUseCase.getBillingClient() }
    private val restClient by lazy { restClientService.service }

    /**
     * Item taps take the same handleSkuClick path as onSkuClicked.
     */
    private val adapter by lazy {
        SkuListAdapter { skuItem ->
            handleSkuClick(skuItem)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDspremiumSkuListBinding.inflate(layoutInflater)
        
        enableEdgeToEdge()
        setContentView(binding.root)

        // Pads the root view by the insets returned for the given type mask and passes the insets
        // on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val compatInsets = insets.getInsets(519)
            v.setPadding(compatInsets.left, compatInsets.top, compatInsets.right, compatInsets.bottom)
            insets
        }

        // Registered before the uid check, so an early finish still reaches the matching
        // unregister in onDestroy.
        eventBus.register(this)
        
        setupRecyclerView()
        setupListeners()

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Finishes without setting a result unless requestWaitScreen already set
                // RESULT_OK.
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)

        // The intent extra wins. The stored profile is read synchronously only as a fallback.
        uid = intent.getStringExtra("uid") ?: profileUseCase.getProfileSync()?.uid
        
        if (uid == null) {
            finish()
            return
        }

        // Starts the loading chain. The list is fetched only after the purchase query reports no
        // subscriptions.
        checkExistingPurchases()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.skuRecyclerView.layoutManager = layoutManager
        binding.skuRecyclerView.adapter = adapter
        
        // Makes the horizontal list settle on one card at a time.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.skuRecyclerView)
    }

    private fun setupListeners() {
        binding.skuBenefits.setOnClickListener {
            val builder = CustomTabsIntent.Builder()
            // The custom tab shows the page title.
            builder.setShowTitle(true)
            builder.build().launchUrl(this, Uri.parse("https://app.example/conta-premium"))
        }

        binding.btnClose.setOnClickListener { finish() }
        binding.skuCloseBtn.setOnClickListener { finish() }
    }

    /**
     * Shows the busy state without text, then queries subscription purchases. With at least one
     * purchase, the conflict view is shown and the list stays empty; with none, the offers are
     * requested from the server.
     */
    private fun checkExistingPurchases() {
        requestBusyScreen()
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { _, list ->
            if (list.isNotEmpty()) {
                requestNormalScreen()
                binding.skuListConflict.visibility = View.VISIBLE
            } else {
                requestSkuList()
            }
        }
    }

    private fun handleSkuClick(skuItem: SkuDTO) {
        val skuId = skuItem.sku
        // Only an exact "GooglePlay" value uses Play Billing. Any other payment method goes to the
        // external voucher request.
        if (skuItem.paymentMethod == "GooglePlay") {
            launchBillingFlow(skuId)
        } else {
            requestExternalVoucher(skuId)
        }
    }

    private fun launchBillingFlow(skuId: String) {
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(skuId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()

        billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { _, productDetailsList ->
            if (productDetailsList.isNotEmpty()) {
                // The query names a single product id, so only the first result is used.
                val productDetails = productDetailsList[0]
                
                // Get the first offer token
                val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(offerToken)
                                .build()
                        )
                    )
                    .setObfuscatedAccountId(uid!!)
                    .build()

                // The purchase outcome is not read here. Screen changes come from the bus events
                // handled in onBillingEvent.
                billingClient?.launchBillingFlow(this, billingFlowParams)
            }
        }
    }

    private fun requestSkuList() {
        // execute() blocks, so it runs on IO, and every view update switches back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = restClient.listPremiumAccountSKUs().execute()
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        // A successful response with a null body is treated as an empty list,
                        // which leads to the empty view.
                        handleSkuListSuccess(response.body() ?: emptyList())
                    } else {
                        // Closes the unread error body so its connection is released.
                        response.errorBody()?.close()
                        handleSkuListError()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("PremiumSkuList", "Error fetching skus: ${e.message}")
                // Any exception ends in the same empty state as an HTTP failure.
                withContext(Dispatchers.Main) { handleSkuListError() }
            }
        }
    }

    private fun handleSkuListSuccess(data: List<SkuDTO>) {
        if (data.isNotEmpty()) {
            adapter.submitList(data)
            requestNormalScreen()
            
            // Auto scroll to most sold if exists
            val mostSoldIndex = data.indexOfFirst { it.mostSold == 1 }
            if (mostSoldIndex != -1) {
                // Posting defers the scroll until the RecyclerView has been laid out and has a
                // real width.
                binding.skuRecyclerView.post {
                    val layoutManager = binding.skuRecyclerView.layoutManager as LinearLayoutManager
                    // Centres a card taken as 280dp wide. For example, a 1080px list with 280dp
                    // converted to 840px gives 540 - 420 = 120px.
                    val offset = (binding.skuRecyclerView.width / 2) - (Utils.convertDpToPixel(280f) / 2)
                    layoutManager.scrollToPositionWithOffset(mostSoldIndex, offset)
                }
            }
        } else {
            handleSkuListError()
        }
    }

    /**
     * Shared end state for HTTP failures, exceptions and empty lists.
     */
    private fun handleSkuListError() {
        requestNormalScreen()
        binding.skuListEmpty.visibility = View.VISIBLE
    }

    /**
     * Opens the returned URL and closes the screen only when the call succeeds, result is true and
     * extra is non-empty. Any other outcome leaves the screen as it was, and exceptions are only
     * logged.
     */
    private fun requestExternalVoucher(skuId: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val call = restClient.getNonGooglePlaySKUDetails(skuId)
                val response = call.awaitResponse()
                
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful && response.body()?.result == true) {
                        val url = response.body()?.extra
                        if (!url.isNullOrEmpty()) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("PremiumSkuList", "Error requesting voucher: ${e.message}")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingEvent(event: BaseEvent) {
        when (event) {
            is BillingProcessingEvent -> {
                requestBusyScreen("Processando seu pagamento...")
            }
            is BillingOkWaitEvent -> {
                requestWaitScreen()
            }
        }
    }

    /**
     * A null message hides the loading text. The list is hidden until requestNormalScreen runs.
     */
    private fun requestBusyScreen(message: String? = null) {
        binding.skuRecyclerView.visibility = View.GONE
        binding.skuBusy.visibility = View.VISIBLE
        binding.skuBusy.startShimmer()
        binding.skuLoadingText.visibility = if (message != null) View.VISIBLE else View.GONE
        binding.skuLoadingText.text = message
    }

    private fun requestNormalScreen() {
        // Animates the visibility changes that follow it.
        TransitionManager.beginDelayedTransition(binding.root)
        binding.skuBusy.stopShimmer()
        binding.skuBusy.visibility = View.GONE
        binding.skuLoadingText.visibility = View.GONE
        binding.skuRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Leaves the list and the busy views as they are. Setting RESULT_OK means the caller receives
     * success whenever the activity later finishes.
     */
    private fun requestWaitScreen() {
        binding.skuWait.visibility = View.VISIBLE
        binding.skuBenefits.visibility = View.GONE
        setResult(Activity.RESULT_OK)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate so the bus no longer holds this destroyed
        // activity.
        eventBus.unregister(this)
    }

    companion object {
        /** A tap on a SKU of the list (DispatchFunction 19). */
        @JvmStatic
        fun onSkuClicked(activity: PremiumSkuListActivity, sku: SkuDTO) {
            // Same path as a tap inside the adapter, including the payment-method check.
            activity.handleSkuClick(sku)
        }
    }
}
