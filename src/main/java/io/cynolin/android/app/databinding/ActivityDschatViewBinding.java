/*
 * Gives typed access to the chat view layout, whose CoordinatorLayout root doubles as the chat
 * screen and holds a SpinKitView loading indicator. inflate creates the tree and defers to bind;
 * bind exposes the root under a second name and requires the loading indicator, throwing with its
 * resource name when it is absent.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;

import io.cynolin.android.app.R;

public final class ActivityDschatViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final CoordinatorLayout chatViewScreen;

  @NonNull
  public final SpinKitView loadingBar;

  private ActivityDschatViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout chatViewScreen, @NonNull SpinKitView loadingBar) {
    this.rootView = rootView;
    this.chatViewScreen = chatViewScreen;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDschatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDschatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dschat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDschatViewBinding bind(@NonNull View rootView) {
    // The root view itself is the chat screen.
    CoordinatorLayout chatViewScreen = (CoordinatorLayout) rootView;

    // Only the loading bar needs a lookup, since the chat screen reference was already taken from
    // the root.
    int id;
    missingId: {
      id = R.id.loadingBar;
      SpinKitView loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      return new ActivityDschatViewBinding((CoordinatorLayout) rootView, chatViewScreen,
          loadingBar);
    }
    // Only reachable when loadingBar is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
