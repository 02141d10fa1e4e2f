/*
 * Builds navigation directions with no arguments for the First2Fragment-to-Second2Fragment action;
 * the private constructor keeps the class from being instantiated.
 */
package io.cynolin.android.app;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class First2FragmentDirections {
  private First2FragmentDirections() {
  }

  public static NavDirections actionFirst2FragmentToSecond2Fragment() {
    return new ActionOnlyNavDirections(R.id.action_First2Fragment_to_Second2Fragment);
  }
}
