/*
 * Names two banner ad placements, each by a short unit string.
 */
package io.cynolin.android.app.enum_

open class AdsBannerUnit(val unit: String) {

    object AIOUnit: AdsBannerUnit("aio")
    object GroupUnit: AdsBannerUnit("group")

}
