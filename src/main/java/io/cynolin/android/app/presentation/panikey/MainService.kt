package io.cynolin.android.app.presentation.panikey

import java.net.URL
import org.json.JSONArray

/**
 * The PaniKey shop's checkout API (the host PaniKeyTokenFetcher asks for the user's order): the
 * plans on sale, each with id, name, price and description. Blocking; call it off the main thread.
 */
object MainService {
    private const val CHECKOUT_API = "https://checkout-api.company.example/"

    fun getPaniKeyPlans(): JSONArray = JSONArray(URL(CHECKOUT_API + "plans").readText())
}
