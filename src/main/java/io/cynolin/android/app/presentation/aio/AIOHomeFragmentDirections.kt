/*
 * Gathers the navigation actions that leave the AIO home screen under one name, so callers never
 * refer to the dashboard's generated directions class. Each function passes its arguments
 * unchanged to the matching function on HomeDashboardFragmentDirections and returns the
 * NavDirections it builds. Callers then give that object to a NavController, as the navigator
 * classes in this package do with the group info action. @JvmStatic lets Java code call each
 * function as a static method.
 */
package io.cynolin.android.app.presentation.aio

import androidx.navigation.NavDirections

import io.cynolin.android.app.model.GroupInfo
import io.cynolin.android.app.presentation.home.dashboard.HomeDashboardFragmentDirections

/**
 * Holds no state of its own, so the actions can be called from any thread and in any order.
 */
object AIOHomeFragmentDirections {
  @JvmStatic
  public fun actionAioHomeFragmentToDsAccountLandingFragment(): NavDirections =
      HomeDashboardFragmentDirections.actionAioHomeFragmentToDsAccountLandingFragment()

  /**
   * The fromMap flag goes into the action's arguments unchanged; GroupInfoNavigator always passes
   * false.
   */
  @JvmStatic
  public fun actionAioHomeFragmentToGroupInfoFragment(groupInfo: GroupInfo, fromMap: Boolean):
      NavDirections = HomeDashboardFragmentDirections.actionAioHomeFragmentToGroupInfoFragment(groupInfo,
      fromMap)

  @JvmStatic
  public fun actionAioHomeFragmentToNetworkFragment(): NavDirections =
      HomeDashboardFragmentDirections.actionAioHomeFragmentToNetworkFragment()

  @JvmStatic
  public fun actionAioHomeFragmentToNetworkViewerFragment(): NavDirections =
      HomeDashboardFragmentDirections.actionAioHomeFragmentToNetworkViewerFragment()

  @JvmStatic
  public fun actionAioHomeFragmentToPremiumAccountInfoFragment(): NavDirections =
      HomeDashboardFragmentDirections.actionAioHomeFragmentToPremiumAccountInfoFragment()

  @JvmStatic
  public fun actionAioHomeFragmentToRegionalAlertsFragment(): NavDirections =
      HomeDashboardFragmentDirections.actionAioHomeFragmentToRegionalAlertsFragment()

  /**
   * The four arguments go through in this exact order, so swapping the three String arguments at a
   * call site would not be caught by the compiler.
   */
  @JvmStatic
  public fun actionAioHomeFragmentToZoneAlertCreateFragment(
    gid: String,
    type: String,
    displayName: String,
    isAnonymous: Boolean
  ): NavDirections =
      HomeDashboardFragmentDirections.actionAioHomeFragmentToZoneAlertCreateFragment(gid, type, displayName,
      isAnonymous)
}
