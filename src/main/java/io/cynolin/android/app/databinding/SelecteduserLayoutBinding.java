/*
 * Holds typed references to the views of the selecteduser_layout layout, so callers do not need
 * their own findViewById lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up each required child by id and either returns a binding or throws an error
 * naming the first id it could not find. The root must be a RelativeLayout, and the partnerLayout
 * field refers to that same root object rather than to a separate child.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

public final class SelecteduserLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView partnerAvatar;

  @NonNull
  public final TextView partnerCarPlate;

  /**
   * This is the same object as rootView, because bind casts the root into this field instead of
   * searching for a child. A change made through it therefore affects the whole layout.
   */
  @NonNull
  public final RelativeLayout partnerLayout;

  @NonNull
  public final TextView partnerName;

  @NonNull
  public final ImageButton partnerProfile;

  @NonNull
  public final TextView partnerUserTag;

  private SelecteduserLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView partnerAvatar, @NonNull TextView partnerCarPlate,
      @NonNull RelativeLayout partnerLayout, @NonNull TextView partnerName,
      @NonNull ImageButton partnerProfile, @NonNull TextView partnerUserTag) {
    this.rootView = rootView;
    this.partnerAvatar = partnerAvatar;
    this.partnerCarPlate = partnerCarPlate;
    this.partnerLayout = partnerLayout;
    this.partnerName = partnerName;
    this.partnerProfile = partnerProfile;
    this.partnerUserTag = partnerUserTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelecteduserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelecteduserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its
    // layout attributes. Attaching stays false here and is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.selecteduser_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelecteduserLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block leaves it
    // naming the first missing view. For example, if partnerAvatar is absent, the exception
    // reports partnerAvatar even when later ids are missing too.
    missingId: {
      id = R.id.partnerAvatar;
      CircleImageView partnerAvatar = rootView.findViewById(id);
      if (partnerAvatar == null) {
        break missingId;
      }

      id = R.id.partnerCarPlate;
      TextView partnerCarPlate = rootView.findViewById(id);
      if (partnerCarPlate == null) {
        break missingId;
      }

      RelativeLayout partnerLayout = (RelativeLayout) rootView;

      id = R.id.partnerName;
      TextView partnerName = rootView.findViewById(id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.partnerProfile;
      ImageButton partnerProfile = rootView.findViewById(id);
      if (partnerProfile == null) {
        break missingId;
      }

      id = R.id.partnerUserTag;
      TextView partnerUserTag = rootView.findViewById(id);
      if (partnerUserTag == null) {
        break missingId;
      }

      return new SelecteduserLayoutBinding((RelativeLayout) rootView, partnerAvatar,
          partnerCarPlate, partnerLayout, partnerName, partnerProfile, partnerUserTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
