/*
 * Wraps the view tree inflated from R.layout.activity_sos. It exposes a nested binding for an
 * included layout, a RippleBackground and a MaterialButton. bind resolves the included layout
 * first, building its own binding through ContentSosBinding.bind, then finds the remaining two
 * views. The private constructor runs only when all three steps succeed; otherwise the first
 * missing ID is reported.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.skyfishjy.library.RippleBackground;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivitySosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a view, so the included layout's children are reached
   * through contentSos.
   */
  @NonNull
  public final ContentSosBinding contentSos;

  @NonNull
  public final RippleBackground ripple;

  @NonNull
  public final MaterialButton sosIgnore;

  private ActivitySosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentSosBinding contentSos, @NonNull RippleBackground ripple,
      @NonNull MaterialButton sosIgnore) {
    this.rootView = rootView;
    this.contentSos = contentSos;
    this.ripple = ripple;
    this.sosIgnore = sosIgnore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating so bind receives the layout root. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_sos;
      // The included layout's root is found as a plain View under the content_sos ID, so only its
      // presence is checked here.
      View contentSos = ViewBindings.findChildViewById(rootView, id);
      if (contentSos == null) {
        break missingId;
      }
      // The nested bind runs before ripple and sos_ignore are looked up. A failure inside it
      // surfaces from ContentSosBinding rather than through the missingId path below.
      ContentSosBinding binding_contentSos = ContentSosBinding.bind(contentSos);

      id = R.id.ripple;
      RippleBackground ripple = (RippleBackground) ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.sos_ignore;
      MaterialButton sosIgnore = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (sosIgnore == null) {
        break missingId;
      }

      return new ActivitySosBinding((ConstraintLayout) rootView, binding_contentSos, ripple,
          sosIgnore);
    }
    // Reached only by a break, with id naming whichever of content_sos, ripple or sos_ignore was
    // absent first.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
