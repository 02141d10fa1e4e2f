/*
 * Relays Play Billing callbacks to BillingManager. Purchase updates first refresh the profile,
 * then either pass the purchases to processSkuList between a processing event and a wait event, or
 * post a cancel event. Purchase queries pass on only purchased items that are not yet
 * acknowledged.
 */
package unnamed

import android.util.Log
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import io.cynolin.android.app.bus.events.BillingCancelEvent
import io.cynolin.android.app.bus.events.BillingOkWaitEvent
import io.cynolin.android.app.bus.events.BillingProcessingEvent
import kotlinx.coroutines.runBlocking

internal class BillingPurchaseListener(val manager: BillingManager) : PurchasesUpdatedListener, PurchasesResponseListener {

    override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {
        val billing = manager
        val bus = billing.eventBus
        // runBlocking holds the callback's thread until the profile update finishes, so it runs
        // before any event is posted, even when the purchase failed.
        runBlocking { billing.updateProfile() }
        if (result.responseCode == 0 && list != null) {
            bus.post(BillingProcessingEvent())
            billing.processSkuList(list)
            bus.post(BillingOkWaitEvent())
            return
        }
        // Reached for any non-zero response code, and also for code 0 with a null list.
        bus.post(BillingCancelEvent())
    }

    override fun onQueryPurchasesResponse(result : BillingResult, purchases : MutableList<Purchase>){
        if (result.responseCode == BillingResponseCode.OK) {
            Log.d("BillingUseCase", "found ${purchases.size} skus.")
            // For example, three purchases of which only one is PURCHASED and unacknowledged leave
            // one item; an empty result skips processSkuList.
            val pendingPurchases = purchases.filter { p ->
                p.purchaseState == Purchase.PurchaseState.PURCHASED && !p.isAcknowledged
            }
            Log.d("BillingUseCase", "checkForPendingPurchases: $pendingPurchases")
            if (pendingPurchases.isNotEmpty())
                manager.processSkuList(pendingPurchases, true)
        }
    }
}
