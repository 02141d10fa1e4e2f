/*
 * Wraps the content_sos card layout. bind looks up ten children under a MaterialCardView root: the
 * divider, name texts, icon card, ripple background, icons, source row, source text and time
 * counter progress bar. Once all are found, it builds an object whose public fields expose them.
 * Both inflate overloads inflate R.layout.content_sos and pass the root to bind, which stops at
 * the first child it cannot find. The sosBanner field is the root card itself rather than a child,
 * so it and getRoot return the same object.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.skyfishjy.library.RippleBackground;

import io.cynolin.android.app.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ContentSosBinding implements ViewBinding {
  @NotNull
  private final MaterialCardView rootView;

  @NotNull
  public final View divider;

  @NotNull
  public final TextView groupName;

  @NotNull
  public final MaterialCardView iconContainer;

  @NotNull
  public final TextView partnerName;

  @NotNull
  public final RippleBackground ripple;

  /**
   * Same object as rootView, because bind assigns the root here instead of searching for it.
   */
  @NotNull
  public final MaterialCardView sosBanner;

  @NotNull
  public final ImageView sosIcon;

  @NotNull
  public final LinearLayout sourceContainer;

  @NotNull
  public final ImageView sourceIcon;

  @NotNull
  public final TextView sourceText;

  @NotNull
  public final ProgressBar timeCounter;

  private ContentSosBinding(@NotNull MaterialCardView rootView, @NotNull View divider,
      @NotNull TextView groupName, @NotNull MaterialCardView iconContainer,
      @NotNull TextView partnerName, @NotNull RippleBackground ripple,
      @NotNull MaterialCardView sosBanner, @NotNull ImageView sosIcon,
      @NotNull LinearLayout sourceContainer, @NotNull ImageView sourceIcon,
      @NotNull TextView sourceText, @NotNull ProgressBar timeCounter) {
    this.rootView = rootView;
    this.divider = divider;
    this.groupName = groupName;
    this.iconContainer = iconContainer;
    this.partnerName = partnerName;
    this.ripple = ripple;
    this.sosBanner = sosBanner;
    this.sosIcon = sosIcon;
    this.sourceContainer = sourceContainer;
    this.sourceIcon = sourceIcon;
    this.sourceText = sourceText;
    this.timeCounter = timeCounter;
  }

  @Override
  @NotNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NotNull
  public static ContentSosBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ContentSosBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the returned view is the layout root and not the
    // parent. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.content_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ContentSosBinding bind(@NotNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // id, so each call reports at most one missing view.
    missingId: {
      id = R.id.divider;
      // divider is kept as a plain View, so any view type with this id is accepted without a cast.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.icon_container;
      MaterialCardView iconContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.partner_name;
      TextView partnerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.ripple;
      RippleBackground ripple = (RippleBackground) ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      // No lookup is made here. findChildViewById searches only the root's descendants, so the
      // banner is taken from the root directly and cannot be reported missing.
      MaterialCardView sosBanner = (MaterialCardView) rootView;

      id = R.id.sos_icon;
      ImageView sosIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sosIcon == null) {
        break missingId;
      }

      id = R.id.source_container;
      LinearLayout sourceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sourceContainer == null) {
        break missingId;
      }

      id = R.id.source_icon;
      ImageView sourceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.source_text;
      TextView sourceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.time_counter;
      ProgressBar timeCounter = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (timeCounter == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, the same cast applied to sosBanner above, or
      // ClassCastException is thrown.
      return new ContentSosBinding((MaterialCardView) rootView, divider, groupName, iconContainer,
          partnerName, ripple, sosBanner, sosIcon, sourceContainer, sourceIcon, sourceText,
          timeCounter);
    }
    // For example, with no view carrying R.id.ripple, the four earlier lookups succeed, the break
    // fires at ripple, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
