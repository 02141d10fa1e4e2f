/*
 * Provides navigation actions that lead from the group settings screen; each static method wraps
 * one action id in an ActionOnlyNavDirections, which carries no arguments.
 */
package io.cynolin.android.app.presentation.groupSettingsFragment;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import io.cynolin.android.app.R;

import androidx.navigation.ActionOnlyNavDirections;

public class GroupSettingsFragmentDirections {
  /**
   * The private constructor prevents instances, since the class only holds its static factory
   * methods.
   */
  private GroupSettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGroupSettingsFragmentToNetworkFragment() {
    // Each call builds a new ActionOnlyNavDirections from the action id alone.
    return new ActionOnlyNavDirections(R.id.action_groupSettingsFragment_to_networkFragment);
  }

  @NonNull
  public static NavDirections actionGroupSettingsFragmentToNetworkViewerFragment() {
    return new ActionOnlyNavDirections(R.id.action_groupSettingsFragment_to_networkViewerFragment);
  }
}
