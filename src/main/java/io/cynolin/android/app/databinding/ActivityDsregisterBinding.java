/*
 * Wraps the activity_dsregister layout, exposing only its ScrollView root; inflate creates the
 * tree and bind wraps the root with no child lookups.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsregisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ActivityDsregisterBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dsregister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsregisterBinding bind(@NonNull View rootView) {
    // A null root is the only case checked; it is reported under the name rootView, and null is
    // returned after ThrowHelpers.throwNullPointer.
    if (rootView == null) {
      ThrowHelpers.throwNullPointer("rootView");
      return null;
    }

    // The cast requires the layout root to be a ScrollView; any other type fails with
    // ClassCastException.
    return new ActivityDsregisterBinding((ScrollView) rootView);
  }
}
