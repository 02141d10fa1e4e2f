/*
 * Binds the views of network_fragment_layout: a CoordinatorLayout root with a
 * FragmentContainerView, a TextInputEditText, a LinearLayout, an ImageView and a TextView. inflate
 * creates the tree and bind collects the five children by id. bind constructs the binding only if
 * each child is present and otherwise reports the first id that is missing.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textfield.TextInputEditText;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NetworkFragmentLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout root to be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView networkNav;

  @NonNull
  public final TextInputEditText searchBox;

  @NonNull
  public final LinearLayout searchBoxInput;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView title;

  private NetworkFragmentLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView networkNav, @NonNull TextInputEditText searchBox,
      @NonNull LinearLayout searchBoxInput, @NonNull ImageView searchIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.networkNav = networkNav;
    this.searchBox = searchBox;
    this.searchBoxInput = searchBoxInput;
    this.searchIcon = searchIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attachToParent is true, since attach true would make
    // inflate return the parent rather than the layout root. The manual addView then needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.network_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block leaves id at the last value assigned, which is the id
    // whose lookup came back null. For example, with network_nav, search_box and search_box_input
    // found but search_icon missing, the message names search_icon and title is never looked up.
    missingId: {
      id = R.id.network_nav;
      FragmentContainerView networkNav = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (networkNav == null) {
        break missingId;
      }

      id = R.id.search_box;
      // If a view with search_box exists but is not a TextInputEditText, this cast throws
      // ClassCastException instead of reaching the missing-id message.
      TextInputEditText searchBox = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.search_box_input;
      LinearLayout searchBoxInput = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBoxInput == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NetworkFragmentLayoutBinding((CoordinatorLayout) rootView, networkNav, searchBox,
          searchBoxInput, searchIcon, title);
    }
    // The message uses the readable resource name of the failed id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
