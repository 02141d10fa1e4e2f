/*
 * Binds the views of the content_dsgroup_settings layout to typed final fields, so callers can
 * reach them without doing their own lookups. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already inflated tree to bind. Both paths end in bind, which
 * resolves every required child by id and only then calls the private constructor. A missing child
 * stops the whole binding, so bind constructs an instance only after all ten lookups succeed. The
 * root is a NestedScrollView and also fills groupSettingsInnerLayout, so those two references
 * point at the same view.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentDsgroupSettingsBinding implements ViewBinding {
  /**
   * The view this binding was built from. getRoot returns it unchanged, and the same object is
   * also stored in groupSettingsInnerLayout.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SwitchMaterial chatSwitch;

  @NonNull
  public final CircleImageView groupAvatar;

  @NonNull
  public final LinearLayout groupSettingsControls;

  @NonNull
  public final TextInputEditText groupSettingsDescription;

  /**
   * Not looked up by id: bind assigns it the root view itself, so it is identical to getRoot().
   */
  @NonNull
  public final NestedScrollView groupSettingsInnerLayout;

  @NonNull
  public final TextInputEditText groupSettingsName;

  @NonNull
  public final MaterialButton groupSettingsSave;

  @NonNull
  public final ShimmerFrameLayout groupSettingsShimmer;

  @NonNull
  public final SwitchMaterial pttSwitch;

  @NonNull
  public final SwitchMaterial publicSwitch;

  @NonNull
  public final ShimmerFrameLayout saveButtonShimmer;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is set
   * once and is non-null from then on.
   */
  private ContentDsgroupSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull SwitchMaterial chatSwitch, @NonNull CircleImageView groupAvatar,
      @NonNull LinearLayout groupSettingsControls,
      @NonNull TextInputEditText groupSettingsDescription,
      @NonNull NestedScrollView groupSettingsInnerLayout,
      @NonNull TextInputEditText groupSettingsName, @NonNull MaterialButton groupSettingsSave,
      @NonNull ShimmerFrameLayout groupSettingsShimmer, @NonNull SwitchMaterial pttSwitch,
      @NonNull SwitchMaterial publicSwitch, @NonNull ShimmerFrameLayout saveButtonShimmer) {
    this.rootView = rootView;
    this.chatSwitch = chatSwitch;
    this.groupAvatar = groupAvatar;
    this.groupSettingsControls = groupSettingsControls;
    this.groupSettingsDescription = groupSettingsDescription;
    this.groupSettingsInnerLayout = groupSettingsInnerLayout;
    this.groupSettingsName = groupSettingsName;
    this.groupSettingsSave = groupSettingsSave;
    this.groupSettingsShimmer = groupSettingsShimmer;
    this.pttSwitch = pttSwitch;
    this.publicSwitch = publicSwitch;
    this.saveButtonShimmer = saveButtonShimmer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsgroupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsgroupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the returned View is the layout root rather
    // than the parent. A parent, when given, only lends its layout params to the root.
    View root = inflater.inflate(R.layout.content_dsgroup_settings, parent, false);
    // Attaching is done here by hand instead, so attachToParent true needs a non-null parent;
    // otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsgroupSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the block is left with id still
    // naming that view, so the error below reports the first missing one in the order listed. For
    // example, an absent groupAvatar after a found chatSwitch leaves id as R.id.groupAvatar.
    int id;
    missingId: {
      id = R.id.chatSwitch;
      // Each cast throws ClassCastException if a view with this id exists but has another type. A
      // null result only means that no descendant carries the id.
      SwitchMaterial chatSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (chatSwitch == null) {
        break missingId;
      }

      id = R.id.groupAvatar;
      CircleImageView groupAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.groupSettingsControls;
      LinearLayout groupSettingsControls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupSettingsControls == null) {
        break missingId;
      }

      id = R.id.groupSettingsDescription;
      TextInputEditText groupSettingsDescription = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (groupSettingsDescription == null) {
        break missingId;
      }

      // No lookup here: the root must itself be a NestedScrollView, or this cast throws
      // ClassCastException.
      NestedScrollView groupSettingsInnerLayout = (NestedScrollView) rootView;

      id = R.id.groupSettingsName;
      TextInputEditText groupSettingsName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (groupSettingsName == null) {
        break missingId;
      }

      id = R.id.groupSettingsSave;
      MaterialButton groupSettingsSave = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (groupSettingsSave == null) {
        break missingId;
      }

      id = R.id.groupSettingsShimmer;
      ShimmerFrameLayout groupSettingsShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupSettingsShimmer == null) {
        break missingId;
      }

      id = R.id.pttSwitch;
      SwitchMaterial pttSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (pttSwitch == null) {
        break missingId;
      }

      id = R.id.publicSwitch;
      SwitchMaterial publicSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (publicSwitch == null) {
        break missingId;
      }

      id = R.id.saveButtonShimmer;
      ShimmerFrameLayout saveButtonShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (saveButtonShimmer == null) {
        break missingId;
      }

      return new ContentDsgroupSettingsBinding((NestedScrollView) rootView, chatSwitch, groupAvatar,
          groupSettingsControls, groupSettingsDescription, groupSettingsInnerLayout,
          groupSettingsName, groupSettingsSave, groupSettingsShimmer, pttSwitch, publicSwitch,
          saveButtonShimmer);
    }
    // Reached only through a break. The id is turned into its resource name so the message names
    // the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Follows the helper call so the method has a return on every path; bind returns null here
    // only if that call returns normally.
    return null;
  }
}
