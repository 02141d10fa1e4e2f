package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;

/**
 * Binding for one active SOS row of the dashboard: the member's avatar and name, the group name
 * and the help button, under a MaterialCardView root.
 */
public final class ItemDashboardSosActiveBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton sosActionBtn;

  @NonNull
  public final TextView sosGroupName;

  @NonNull
  public final CircleImageView sosUserAvatar;

  @NonNull
  public final TextView sosUserName;

  private ItemDashboardSosActiveBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton sosActionBtn, @NonNull TextView sosGroupName,
      @NonNull CircleImageView sosUserAvatar, @NonNull TextView sosUserName) {
    this.rootView = rootView;
    this.sosActionBtn = sosActionBtn;
    this.sosGroupName = sosGroupName;
    this.sosUserAvatar = sosUserAvatar;
    this.sosUserName = sosUserName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardSosActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardSosActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_sos_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardSosActiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sos_action_btn;
      MaterialButton sosActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (sosActionBtn == null) {
        break missingId;
      }

      id = R.id.sos_group_name;
      TextView sosGroupName = ViewBindings.findChildViewById(rootView, id);
      if (sosGroupName == null) {
        break missingId;
      }

      id = R.id.sos_user_avatar;
      CircleImageView sosUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sosUserAvatar == null) {
        break missingId;
      }

      id = R.id.sos_user_name;
      TextView sosUserName = ViewBindings.findChildViewById(rootView, id);
      if (sosUserName == null) {
        break missingId;
      }

      return new ItemDashboardSosActiveBinding((MaterialCardView) rootView, sosActionBtn,
          sosGroupName, sosUserAvatar, sosUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
