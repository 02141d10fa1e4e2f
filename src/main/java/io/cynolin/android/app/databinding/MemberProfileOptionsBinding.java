/*
 * Binds the member_profile_options layout, a ConstraintLayout root with an icon ImageView and two
 * TextViews for title and description. Both inflate overloads inflate detached and funnel into
 * bind. bind resolves the three children in order and throws on the first one missing, so the
 * private constructor only ever receives non-null views.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class MemberProfileOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUsrOptionIcon;

  @NonNull
  public final TextView tvUsrDescription;

  @NonNull
  public final TextView tvUsrTitle;

  private MemberProfileOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUsrOptionIcon, @NonNull TextView tvUsrDescription,
      @NonNull TextView tvUsrTitle) {
    this.rootView = rootView;
    this.ivUsrOptionIcon = ivUsrOptionIcon;
    this.tvUsrDescription = tvUsrDescription;
    this.tvUsrTitle = tvUsrTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberProfileOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberProfileOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout params for the root
    // from that parent.
    View root = inflater.inflate(R.layout.member_profile_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberProfileOptionsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Order matters only for the error: if both text views are missing, the message names
    // tvUsrDescription, which is checked before tvUsrTitle.
    missingId: {
      id = R.id.ivUsrOptionIcon;
      ImageView ivUsrOptionIcon = rootView.findViewById(id);
      if (ivUsrOptionIcon == null) {
        break missingId;
      }

      id = R.id.tvUsrDescription;
      TextView tvUsrDescription = rootView.findViewById(id);
      if (tvUsrDescription == null) {
        break missingId;
      }

      id = R.id.tvUsrTitle;
      TextView tvUsrTitle = rootView.findViewById(id);
      if (tvUsrTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MemberProfileOptionsBinding((ConstraintLayout) rootView, ivUsrOptionIcon,
          tvUsrDescription, tvUsrTitle);
    }
    // The id left from the failed lookup is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
