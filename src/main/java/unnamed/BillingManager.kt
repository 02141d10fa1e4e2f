/*
 * Connects the Play Billing client, queries subscription purchases once setup finishes, and
 * reports purchases to the backend as pending-purchase records. start() builds the client and
 * opens the connection. A disconnect schedules start() again. A finished setup calls
 * checkForPendingPurchases, and its results, like purchase updates, reach processSkuList through
 * BillingPurchaseListener. processSkuList turns purchases into DTOs tagged with the current
 * profile's uid and sends them on a background coroutine.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.bus.events.BillingClientAcknowledgementUpdateEvent
import io.cynolin.android.app.model.dto.PendingPurchaseDTO
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.usecases.ProfileUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

internal class BillingManager constructor(
    private val profileUseCase: ProfileUseCase,
    private val restClientService: RestClientService
) {
    val eventBus: EventBus = EventBus.getDefault()

    private var billingClient: BillingClient? = null

    /**
     * A getter, so the profile is fetched again on every read, and its uid may be null.
     */
    private val profileSync get() = profileUseCase.getProfileSync()
    /**
     * Resolved from the service on first use only.
     */
    private val restClient: RestClient by lazy {
        restClientService.service
    }

    private var connected: Boolean = false

    private val purchasesUpdatedListener = BillingPurchaseListener(this)

    private val billingClientListener = object : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
            connected = false
            // Retry the connection after a short pause
            CoroutineScope(Dispatchers.IO).launch {
                // Waits one second before reconnecting; this repeats on every disconnect, with no
                // cap on attempts.
                delay(1000L)
                start()
            }
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            connected = true
            checkForPendingPurchases()
        }

    }

    fun getBillingClient(): BillingClient? = billingClient

    fun checkForPendingPurchases() {
        // Does nothing until start() has created the client.
        billingClient?.let { client ->
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            client.queryPurchasesAsync(params, BillingPurchaseListener(this))
        }
    }

    /**
     * With fromTimeout set, the acknowledgement event is posted after the request returns, even
     * when it failed, because sendPendingSKURequest swallows errors.
     */
    fun processSkuList(list: List<Purchase>, fromTimeout: Boolean = false) {
        val currentProfileId = profileSync?.uid
        val data = list.map {
            // A purchase with no products gets an empty subscriptionId, and only the first product
            // id is kept.
            val pendingPurchaseDTO = PendingPurchaseDTO(
                subscriptionId = it.products.firstOrNull() ?: "",
                packageName = it.packageName,
                eventTime = it.purchaseTime,
                purchaseToken = it.purchaseToken,
                uid = currentProfileId,
                paymentState = it.purchaseState
            )

            return@map pendingPurchaseDTO
        }
        // An empty list sends no request and posts no event.
        if (data.isNotEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                sendPendingSKURequest(data)
                if (fromTimeout) eventBus.post(BillingClientAcknowledgementUpdateEvent())
            }
        }
    }

    /**
     * Runs the blocking execute() on the IO dispatcher; any exception is printed and not rethrown,
     * and the response is not inspected.
     */
    suspend fun sendPendingSKURequest(c: List<PendingPurchaseDTO>) = withContext(Dispatchers.IO) {
        try {
            restClient.pendingSkuRequest(c).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun updateProfile() = profileUseCase.updateProfile()

    fun start() {
        // The client is built once and reused, so a reconnect after a disconnect restarts the same
        // instance.
        if (billingClient == null) {
            val listener = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()

            billingClient = BillingClient.newBuilder(CynoLin.getAppContext())
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(listener)
                .build()
            CynoLin.billingClient = billingClient
        }

        billingClient!!.startConnection(billingClientListener)
    }
}
