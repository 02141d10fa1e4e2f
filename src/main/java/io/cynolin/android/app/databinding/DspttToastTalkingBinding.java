/*
 * Wraps the dsptt_toast_talking layout. bind finds the person-name text and the speaker image
 * under a RelativeLayout root and builds an object exposing both. Both inflate overloads inflate
 * R.layout.dsptt_toast_talking and hand the root to bind, which reports the first missing id.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.cynolin.android.app.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class DspttToastTalkingBinding implements ViewBinding {
  @NotNull
  private final RelativeLayout rootView;

  @NotNull
  public final TextView pttPersonName;

  @NotNull
  public final ImageView pttSpeaker;

  private DspttToastTalkingBinding(@NotNull RelativeLayout rootView,
      @NotNull TextView pttPersonName, @NotNull ImageView pttSpeaker) {
    this.rootView = rootView;
    this.pttPersonName = pttPersonName;
    this.pttSpeaker = pttSpeaker;
  }

  @Override
  @NotNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DspttToastTalkingBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DspttToastTalkingBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dsptt_toast_talking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DspttToastTalkingBinding bind(@NotNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // If pttPersonName is missing, the speaker lookup never runs, so the message names
    // ptt_person_name even when both views are absent.
    missingId: {
      id = R.id.ptt_person_name;
      TextView pttPersonName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pttPersonName == null) {
        break missingId;
      }

      id = R.id.ptt_speaker;
      ImageView pttSpeaker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pttSpeaker == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DspttToastTalkingBinding((RelativeLayout) rootView, pttPersonName, pttSpeaker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
