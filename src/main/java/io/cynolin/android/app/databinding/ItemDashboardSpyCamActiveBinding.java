package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;

/**
 * Binding for one active spy camera of the dashboard: the player, the member's name and the mute
 * and full-screen buttons, under a MaterialCardView root.
 */
public final class ItemDashboardSpyCamActiveBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton spyCamFullscreenBtn;

  @NonNull
  public final ImageButton spyCamMuteBtn;

  @NonNull
  public final PlayerView spyCamPlayerView;

  @NonNull
  public final TextView spyCamUserName;

  private ItemDashboardSpyCamActiveBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton spyCamFullscreenBtn, @NonNull ImageButton spyCamMuteBtn,
      @NonNull PlayerView spyCamPlayerView, @NonNull TextView spyCamUserName) {
    this.rootView = rootView;
    this.spyCamFullscreenBtn = spyCamFullscreenBtn;
    this.spyCamMuteBtn = spyCamMuteBtn;
    this.spyCamPlayerView = spyCamPlayerView;
    this.spyCamUserName = spyCamUserName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardSpyCamActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardSpyCamActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_spy_cam_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardSpyCamActiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spy_cam_fullscreen_btn;
      ImageButton spyCamFullscreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (spyCamFullscreenBtn == null) {
        break missingId;
      }

      id = R.id.spy_cam_mute_btn;
      ImageButton spyCamMuteBtn = ViewBindings.findChildViewById(rootView, id);
      if (spyCamMuteBtn == null) {
        break missingId;
      }

      id = R.id.spy_cam_player_view;
      PlayerView spyCamPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (spyCamPlayerView == null) {
        break missingId;
      }

      id = R.id.spy_cam_user_name;
      TextView spyCamUserName = ViewBindings.findChildViewById(rootView, id);
      if (spyCamUserName == null) {
        break missingId;
      }

      return new ItemDashboardSpyCamActiveBinding((MaterialCardView) rootView,
          spyCamFullscreenBtn, spyCamMuteBtn, spyCamPlayerView, spyCamUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
