/*
 * Binds the zone-alert creation layout to typed references for each of its required child views.
 * Callers either inflate the layout resource through one of the two inflate overloads or pass an
 * already inflated root straight to bind. Every route ends in bind, which looks up each child by
 * id and only then calls the private constructor. A binding therefore either holds every view or
 * is never built, and its root has to be a CoordinatorLayout. All fields are final and set once,
 * so a binding stays tied to the single view tree it was built from.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.cynolin.android.app.R;

import org.maplibre.android.maps.MapView;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class FragmentZoneAlertCreateBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reachable only through getRoot. bind casts the view it receives to
   * this type, so a layout whose top element is anything else ends in a ClassCastException instead
   * of a binding.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field holds the child found under the matching R.id in bind. None is null, because
   * the constructor runs only after every lookup has succeeded.
   */
  @NonNull
  public final TextView anonymous;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final LinearLayout audioPreviewContainer;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final LinearLayout btnAttachAudio;

  @NonNull
  public final LinearLayout btnAttachPhoto;

  @NonNull
  public final MaterialButton btnCreateAlert;

  @NonNull
  public final ImageButton btnRemoveAudio;

  @NonNull
  public final ImageButton btnRemovePhoto;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final ProgressBar loadingOverlay;

  @NonNull
  public final MapView map;

  @NonNull
  public final ImageView photoIcon;

  @NonNull
  public final ImageView photoPreview;

  @NonNull
  public final FrameLayout photoPreviewContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSelectedAddr;

  /**
   * Private, so bind is the only way to build an instance. It stores the references as given and
   * checks nothing itself, relying on bind having found each one.
   */
  private FragmentZoneAlertCreateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView anonymous, @NonNull AppBarLayout appBarLayout, @NonNull ImageView audioIcon,
      @NonNull LinearLayout audioPreviewContainer, @NonNull ImageButton back,
      @NonNull LinearLayout btnAttachAudio, @NonNull LinearLayout btnAttachPhoto,
      @NonNull MaterialButton btnCreateAlert, @NonNull ImageButton btnRemoveAudio,
      @NonNull ImageButton btnRemovePhoto, @NonNull TextInputEditText descriptionInput,
      @NonNull ProgressBar loadingOverlay, @NonNull MapView map, @NonNull ImageView photoIcon,
      @NonNull ImageView photoPreview, @NonNull FrameLayout photoPreviewContainer,
      @NonNull TextView title, @NonNull TextView tvSelectedAddr) {
    this.rootView = rootView;
    this.anonymous = anonymous;
    this.appBarLayout = appBarLayout;
    this.audioIcon = audioIcon;
    this.audioPreviewContainer = audioPreviewContainer;
    this.back = back;
    this.btnAttachAudio = btnAttachAudio;
    this.btnAttachPhoto = btnAttachPhoto;
    this.btnCreateAlert = btnCreateAlert;
    this.btnRemoveAudio = btnRemoveAudio;
    this.btnRemovePhoto = btnRemovePhoto;
    this.descriptionInput = descriptionInput;
    this.loadingOverlay = loadingOverlay;
    this.map = map;
    this.photoIcon = photoIcon;
    this.photoPreview = photoPreview;
    this.photoPreviewContainer = photoPreviewContainer;
    this.title = title;
    this.tvSelectedAddr = tvSelectedAddr;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root exactly as bind received it, already typed as CoordinatorLayout, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentZoneAlertCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; use the three-argument form
    // when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoneAlertCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets parent supply layout params for the root. Attaching
    // inside inflate would instead return parent, not the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_zone_alert_create, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZoneAlertCreateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried. Only a
    // full pass returns from inside the block.
    missingId: {
      id = R.id.anonymous;
      // A view that exists under this id but has another type fails the cast with a
      // ClassCastException, not with the missing-view message below.
      TextView anonymous = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (anonymous == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.audio_icon;
      ImageView audioIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.audio_preview_container;
      LinearLayout audioPreviewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (audioPreviewContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_attach_audio;
      LinearLayout btnAttachAudio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnAttachAudio == null) {
        break missingId;
      }

      id = R.id.btn_attach_photo;
      LinearLayout btnAttachPhoto = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnAttachPhoto == null) {
        break missingId;
      }

      id = R.id.btn_create_alert;
      MaterialButton btnCreateAlert = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAlert == null) {
        break missingId;
      }

      id = R.id.btn_remove_audio;
      ImageButton btnRemoveAudio = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAudio == null) {
        break missingId;
      }

      id = R.id.btn_remove_photo;
      ImageButton btnRemovePhoto = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRemovePhoto == null) {
        break missingId;
      }

      id = R.id.description_input;
      TextInputEditText descriptionInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      ProgressBar loadingOverlay = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // Lookups run in field order. For example, if both the map and tvSelectedAddr are absent,
      // the break happens here and only the map is named in the message.
      id = R.id.map;
      MapView map = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.photo_icon;
      ImageView photoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoIcon == null) {
        break missingId;
      }

      id = R.id.photo_preview;
      ImageView photoPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoPreview == null) {
        break missingId;
      }

      id = R.id.photo_preview_container;
      FrameLayout photoPreviewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (photoPreviewContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_selected_addr;
      TextView tvSelectedAddr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAddr == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found. A missing child is therefore
      // reported even when the root also has the wrong type.
      return new FragmentZoneAlertCreateBinding((CoordinatorLayout) rootView, anonymous, appBarLayout,
          audioIcon, audioPreviewContainer, back, btnAttachAudio, btnAttachPhoto, btnCreateAlert,
          btnRemoveAudio, btnRemovePhoto, descriptionInput, loadingOverlay, map, photoIcon,
          photoPreview, photoPreviewContainer, title, tvSelectedAddr);
    }
    // Resolves the failed id to its full name in package:type/entry form. For example, a missing
    // map view gives "io.cynolin.android.app:id/map".
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never built on this path, so this message, naming the resource resolved
    // above, is the only trace of which lookup failed.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
