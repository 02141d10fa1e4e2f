/*
 * Builds navigation directions with no arguments for the FirstFragment-to-SecondFragment action;
 * the private constructor keeps the class from being instantiated.
 */
package io.cynolin.android.app;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class FirstFragmentDirections {
  private FirstFragmentDirections() {
  }

  public static NavDirections actionFirstFragmentToSecondFragment() {
    return new ActionOnlyNavDirections(R.id.action_FirstFragment_to_SecondFragment);
  }
}
