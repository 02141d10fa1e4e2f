/*
 * Wraps the dssos_include layout. bind finds the group and partner name texts, two source rows and
 * a time counter progress bar under a FrameLayout root, and builds an object exposing them.
 * sosBanner is the root itself, so it and getRoot return the same FrameLayout. Both inflate
 * overloads inflate R.layout.dssos_include and pass its root to bind, which reports the first
 * child it cannot find.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.cynolin.android.app.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class DssosIncludeBinding implements ViewBinding {
  @NotNull
  private final FrameLayout rootView;

  @NotNull
  public final TextView groupName;

  @NotNull
  public final TextView partnerName;

  /**
   * Same object as rootView, because bind assigns the root here rather than looking it up.
   */
  @NotNull
  public final FrameLayout sosBanner;

  @NotNull
  public final LinearLayout sourceFloat;

  @NotNull
  public final LinearLayout sourcePanikey;

  @NotNull
  public final ProgressBar timeCounter;

  private DssosIncludeBinding(@NotNull FrameLayout rootView, @NotNull TextView groupName,
      @NotNull TextView partnerName, @NotNull FrameLayout sosBanner,
      @NotNull LinearLayout sourceFloat, @NotNull LinearLayout sourcePanikey,
      @NotNull ProgressBar timeCounter) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.partnerName = partnerName;
    this.sosBanner = sosBanner;
    this.sourceFloat = sourceFloat;
    this.sourcePanikey = sourcePanikey;
    this.timeCounter = timeCounter;
  }

  @Override
  @NotNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DssosIncludeBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DssosIncludeBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the layout root and not the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dssos_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DssosIncludeBinding bind(@NotNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    missingId: {
      id = R.id.group_name;
      TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.partner_name;
      TextView partnerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      // Assigned from the root instead of looked up, because findChildViewById skips the root.
      // This step can fail only through the cast, which throws ClassCastException for a root that
      // is not a FrameLayout.
      FrameLayout sosBanner = (FrameLayout) rootView;

      id = R.id.source_float;
      LinearLayout sourceFloat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sourceFloat == null) {
        break missingId;
      }

      // For example, if source_float is found but source_panikey is not, the break leaves id at
      // source_panikey and time_counter is never looked up.
      id = R.id.source_panikey;
      LinearLayout sourcePanikey = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sourcePanikey == null) {
        break missingId;
      }

      id = R.id.time_counter;
      ProgressBar timeCounter = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (timeCounter == null) {
        break missingId;
      }

      return new DssosIncludeBinding((FrameLayout) rootView, groupName, partnerName, sosBanner,
          sourceFloat, sourcePanikey, timeCounter);
    }
    // Reached only through a break; getResourceName renders the missing id as package:type/name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
