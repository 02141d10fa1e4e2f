/*
 * Exposes six views of the userlist_item layout as final fields: a CircleImageView, an ImageView
 * and four TextViews inside a LinearLayout root. inflate hands the inflated root to bind, which
 * resolves the ids in the order expandedListItem, expandedListItemIcon, isSilenced, sponsorUser,
 * status, userTag. The first missing one stops the search and is reported by resource name in a
 * NullPointerException, so a binding exists only when all six are present.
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
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

public final class UserlistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expandedListItem;

  @NonNull
  public final CircleImageView expandedListItemIcon;

  @NonNull
  public final ImageView isSilenced;

  @NonNull
  public final TextView sponsorUser;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView userTag;

  private UserlistItemBinding(@NonNull LinearLayout rootView, @NonNull TextView expandedListItem,
      @NonNull CircleImageView expandedListItemIcon, @NonNull ImageView isSilenced,
      @NonNull TextView sponsorUser, @NonNull TextView status, @NonNull TextView userTag) {
    this.rootView = rootView;
    this.expandedListItem = expandedListItem;
    this.expandedListItemIcon = expandedListItemIcon;
    this.isSilenced = isSilenced;
    this.sponsorUser = sponsorUser;
    this.status = status;
    this.userTag = userTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens separately when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.userlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserlistItemBinding bind(@NonNull View rootView) {
    // Holds the last id tried. Because the lookups run in field order, a layout missing both
    // sponsorUser and userTag is reported as missing sponsorUser.
    int id;
    missingId: {
      id = R.id.expandedListItem;
      TextView expandedListItem = rootView.findViewById(id);
      if (expandedListItem == null) {
        break missingId;
      }

      id = R.id.expandedListItemIcon;
      CircleImageView expandedListItemIcon = rootView.findViewById(id);
      if (expandedListItemIcon == null) {
        break missingId;
      }

      id = R.id.isSilenced;
      ImageView isSilenced = rootView.findViewById(id);
      if (isSilenced == null) {
        break missingId;
      }

      id = R.id.sponsorUser;
      TextView sponsorUser = rootView.findViewById(id);
      if (sponsorUser == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.userTag;
      TextView userTag = rootView.findViewById(id);
      if (userTag == null) {
        break missingId;
      }

      return new UserlistItemBinding((LinearLayout) rootView, expandedListItem,
          expandedListItemIcon, isSilenced, sponsorUser, status, userTag);
    }
    // This is reached only through a break, when id still names the failed lookup. getResourceName
    // gives a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
