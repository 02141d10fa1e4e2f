/*
 * Binds a ConstraintLayout-rooted layout to a LinearLayout, a ScrollView, an ImageView and a
 * TextView. inflate creates the tree from a fixed layout resource and passes it to bind. bind
 * checks the four views in order and builds the binding only when all are found; the first one
 * missing is reported by its resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDszaDetailsBinding implements ViewBinding {
  /**
   * The root returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final ScrollView scrollView4;

  @NonNull
  public final ImageView zaTypeIcon;

  @NonNull
  public final TextView zaTypeLabel;

  private ActivityDszaDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout7, @NonNull ScrollView scrollView4,
      @NonNull ImageView zaTypeIcon, @NonNull TextView zaTypeLabel) {
    this.rootView = rootView;
    this.linearLayout7 = linearLayout7;
    this.scrollView4 = scrollView4;
    this.zaTypeIcon = zaTypeIcon;
    this.zaTypeLabel = zaTypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDszaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDszaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root comes back; attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(2131558468, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDszaDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131362558;
      LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = 2131362921;
      ScrollView scrollView4 = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView4 == null) {
        break missingId;
      }

      // zaTypeIcon and zaTypeLabel use adjacent ids, 2131363254 and 2131363255; because id is
      // reassigned before each lookup, a missing label reports 2131363255 and not the icon's id.
      id = 2131363254;
      ImageView zaTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zaTypeIcon == null) {
        break missingId;
      }

      id = 2131363255;
      TextView zaTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zaTypeLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityDszaDetailsBinding((ConstraintLayout) rootView, linearLayout7, scrollView4,
          zaTypeIcon, zaTypeLabel);
    }
    // id is the value set just before the lookup that returned null.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    // Satisfies the return the language needs on this path.
    return null;
  }
}
