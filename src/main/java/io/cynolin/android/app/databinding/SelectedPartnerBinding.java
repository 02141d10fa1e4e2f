/*
 * Binds the selected_partner layout, whose ConstraintLayout root contains an image view, a text
 * view and a CircleImageView. inflate builds the tree and hands it to bind. bind finds the three
 * children in order and uses the root itself as msSelectedPartner. A missing child stops bind and
 * triggers a NullPointerException naming that child's id. A root of the wrong type instead causes
 * a ClassCastException.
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

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

public final class SelectedPartnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronRight;

  /**
   * Not a separate child: bind stores the root here, so this field and getRoot() refer to the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout msSelectedPartner;

  @NonNull
  public final TextView partnerName;

  /**
   * Typed as CircleImageView from the circleimageview library. A plain ImageView under
   * R.id.profilePhoto makes bind throw ClassCastException.
   */
  @NonNull
  public final CircleImageView profilePhoto;

  private SelectedPartnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronRight, @NonNull ConstraintLayout msSelectedPartner,
      @NonNull TextView partnerName, @NonNull CircleImageView profilePhoto) {
    this.rootView = rootView;
    this.chevronRight = chevronRight;
    this.msSelectedPartner = msSelectedPartner;
    this.partnerName = partnerName;
    this.profilePhoto = profilePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root layout parameters come from parent, while the inflater is told not to attach.
    View root = inflater.inflate(R.layout.selected_partner, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedPartnerBinding bind(@NonNull View rootView) {
    int id;
    // id outlives the labeled block, so the exception below can name the lookup that returned
    // null.
    missingId: {
      id = R.id.chevronRight;
      ImageView chevronRight = rootView.findViewById(id);
      if (chevronRight == null) {
        break missingId;
      }

      // No lookup and no null check here. Because the cast comes after the chevronRight lookup, a
      // missing chevronRight is reported before a wrong root type can surface as
      // ClassCastException.
      ConstraintLayout msSelectedPartner = (ConstraintLayout) rootView;

      id = R.id.partnerName;
      TextView partnerName = rootView.findViewById(id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.profilePhoto;
      // A view of another class under this id throws ClassCastException rather than breaking.
      CircleImageView profilePhoto = rootView.findViewById(id);
      if (profilePhoto == null) {
        break missingId;
      }

      // The root is cast a second time; it is the same object as msSelectedPartner.
      return new SelectedPartnerBinding((ConstraintLayout) rootView, chevronRight,
          msSelectedPartner, partnerName, profilePhoto);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
