/*
 * Binds the single close button of the pv_pwchange_3 layout, whose root is a NestedScrollView. The
 * inflate overloads inflate the layout and pass its root to bind, which fails with the button's
 * resource name if the button is absent.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Generated ViewBinding class for {@code pv_pwchange_3.xml}
 *
 * @property rootView root of the inflated layout;
 */
public final class PvPwchange3Binding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * Binds {@code R.id.btnClose} to its view.
   */
  public final MaterialButton btnClose;

  private PvPwchange3Binding(NestedScrollView rootView, MaterialButton btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static PvPwchange3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PvPwchange3Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that the NestedScrollView root, not the parent, is returned.
    // Attaching with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.pv_pwchange_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PvPwchange3Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // With only one view there is one failure case, so id always names btnClose when the code
      // after the block runs.
      return new PvPwchange3Binding((NestedScrollView) rootView, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
