/*
 * Binds R.layout.bottom_sheet_dialog, a LinearLayout root with two Buttons and a TextView, and
 * exposes them as final fields. Both inflate methods end in bind, which looks up the views in the
 * order noBtn, okBtn, textBtn and builds the instance only when all three are found.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button noBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView textBtn;

  private BottomSheetDialogBinding(@NonNull LinearLayout rootView, @NonNull Button noBtn,
      @NonNull Button okBtn, @NonNull TextView textBtn) {
    this.rootView = rootView;
    this.noBtn = noBtn;
    this.okBtn = okBtn;
    this.textBtn = textBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards, so the inflater never attaches; a true attachToParent
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.noBtn;
      Button noBtn = (Button) rootView.findViewById(id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = (Button) rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      // textBtn is cast only to TextView, so a Button under this id also passes, since Button
      // extends TextView.
      id = R.id.textBtn;
      TextView textBtn = (TextView) rootView.findViewById(id);
      if (textBtn == null) {
        break missingId;
      }

      return new BottomSheetDialogBinding((LinearLayout) rootView, noBtn, okBtn, textBtn);
    }
    // Only the first missing view is named: if both okBtn and textBtn are absent, id still holds
    // R.id.okBtn when the throw runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
