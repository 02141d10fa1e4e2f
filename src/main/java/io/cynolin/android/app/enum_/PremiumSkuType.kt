/*
 * Purchase source labels; Other's string is lowercase, unlike GooglePlay's.
 */
package io.cynolin.android.app.enum_

@Suppress("unused")
open class PremiumSkuType(val type:String) {
    object GooglePlay:PremiumSkuType("GooglePlay")
    object Other:PremiumSkuType("other")
}
