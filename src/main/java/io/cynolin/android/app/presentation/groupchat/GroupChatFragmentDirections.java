/*
 * Supplies NavDirections for the two argument-free navigation actions that leave the group chat
 * screen; each call returns a new object holding only an action id from R.
 */
package io.cynolin.android.app.presentation.groupchat;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import io.cynolin.android.app.R;

import androidx.navigation.ActionOnlyNavDirections;

public class GroupChatFragmentDirections {
  /**
   * Private, so the class is used only through its static factory methods.
   */
  private GroupChatFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGroupChatFragmentToNetworkFragment() {
    return new ActionOnlyNavDirections(R.id.action_groupChatFragment_to_networkFragment);
  }

  @NonNull
  public static NavDirections actionGroupChatFragmentToNetworkViewerFragment() {
    return new ActionOnlyNavDirections(R.id.action_groupChatFragment_to_networkViewerFragment);
  }
}
