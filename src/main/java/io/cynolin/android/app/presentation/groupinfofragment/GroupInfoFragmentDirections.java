/*
 * Supplies NavDirections for the two argument-free navigation actions that leave the group info
 * screen; each call returns a new object holding only an action id from R.
 */
package io.cynolin.android.app.presentation.groupinfofragment;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import io.cynolin.android.app.R;

import androidx.navigation.ActionOnlyNavDirections;

public class GroupInfoFragmentDirections {
  /**
   * Private, so the class is used only through its static factory methods.
   */
  private GroupInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGroupInfoFragmentToNetworkFragment() {
    return new ActionOnlyNavDirections(R.id.action_groupInfoFragment_to_networkFragment);
  }

  @NonNull
  public static NavDirections actionGroupInfoFragmentToNetworkViewerFragment() {
    return new ActionOnlyNavDirections(R.id.action_groupInfoFragment_to_networkViewerFragment);
  }
}
