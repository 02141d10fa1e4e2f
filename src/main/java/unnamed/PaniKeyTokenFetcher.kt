/*
 * Asks a checkout endpoint keyed by the current session key for token data and updates the PaniKey
 * list fragment on the main thread: a "reserve" entry shows its first reservation id as order
 * info, otherwise the order panel is hidden and the general info is shown.
 */
package unnamed

import android.view.View
import io.cynolin.android.app.data.session.SessionManager
import io.cynolin.android.app.presentation.panikey.PaniKeyListFragment
import java.net.URL
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class PaniKeyTokenFetcher(private val fragment: PaniKeyListFragment) {
    suspend fun fetch() {
        // Any network, JSON or binding failure is caught and ignored, leaving the views as they
        // were.
        try {
            val url = URL("https://checkout-api.company.example/token/" + SessionManager.getInstance().getSessionKey())
            val json = JSONObject(url.readText(Charset.forName("UTF-8")))
            withContext(Dispatchers.Main) {
                if (json.has("reserve")) {
                    // get order number
                    val orderNo: String = json.getJSONArray("reserve")
                            .getJSONObject(0)
                            .getString("reservationId")
                    fragment.showOrderInfo(orderNo)
                } else {
                    fragment.binding!!.panikeyOrderInfo.visibility = View.GONE
                    fragment.binding!!.panikeyInfo.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
        }
    }
}
