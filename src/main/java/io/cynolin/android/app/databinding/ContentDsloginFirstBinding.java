/*
 * Wraps a LinearLayout-rooted login layout, content_dslogin_first, with a greeting label, two
 * buttons, a material email field inside a TextInputLayout, a message label and a separator label.
 * inflate creates the tree and passes its root to bind. bind resolves all seven children by id in
 * declaration order and throws on the first missing one. Only a fully resolved holder is returned,
 * and its public final fields are what callers use to read input and set listeners.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.cynolin.android.app.R;

public final class ContentDsloginFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DSGreetingText;

  @NonNull
  public final Button DSLoginBtnNext;

  @NonNull
  public final Button DSLoginFirstBtnUber;

  /**
   * Both the TextInputEditText and its TextInputLayout are found separately by id, so the layout
   * must give each its own id.
   */
  @NonNull
  public final TextInputEditText DSLoginFirstEmail;

  @NonNull
  public final TextView loginMessage;

  @NonNull
  public final TextInputLayout textInputLayout9;

  @NonNull
  public final TextView textOr;

  private ContentDsloginFirstBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DSGreetingText, @NonNull Button DSLoginBtnNext,
      @NonNull Button DSLoginFirstBtnUber, @NonNull TextInputEditText DSLoginFirstEmail,
      @NonNull TextView loginMessage, @NonNull TextInputLayout textInputLayout9,
      @NonNull TextView textOr) {
    this.rootView = rootView;
    this.DSGreetingText = DSGreetingText;
    this.DSLoginBtnNext = DSLoginBtnNext;
    this.DSLoginFirstBtnUber = DSLoginFirstBtnUber;
    this.DSLoginFirstEmail = DSLoginFirstEmail;
    this.loginMessage = loginMessage;
    this.textInputLayout9 = textInputLayout9;
    this.textOr = textOr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsloginFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsloginFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to create layout parameters; whether the root is added is
    // decided in the next step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_dslogin_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsloginFirstBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // id is updated before each lookup so the break reports the view that was not found.
      id = R.id.DSGreetingText;
      TextView DSGreetingText = rootView.findViewById(id);
      if (DSGreetingText == null) {
        break missingId;
      }

      id = R.id.DSLoginBtnNext;
      Button DSLoginBtnNext = rootView.findViewById(id);
      if (DSLoginBtnNext == null) {
        break missingId;
      }

      id = R.id.DSLoginFirstBtnUber;
      Button DSLoginFirstBtnUber = rootView.findViewById(id);
      if (DSLoginFirstBtnUber == null) {
        break missingId;
      }

      id = R.id.DSLoginFirstEmail;
      // Assigning the result casts to TextInputEditText; a plain EditText with this id would throw
      // ClassCastException rather than the missing-view error.
      TextInputEditText DSLoginFirstEmail = rootView.findViewById(id);
      if (DSLoginFirstEmail == null) {
        break missingId;
      }

      id = R.id.loginMessage;
      TextView loginMessage = rootView.findViewById(id);
      if (loginMessage == null) {
        break missingId;
      }

      id = R.id.textInputLayout9;
      TextInputLayout textInputLayout9 = rootView.findViewById(id);
      if (textInputLayout9 == null) {
        break missingId;
      }

      id = R.id.textOr;
      TextView textOr = rootView.findViewById(id);
      if (textOr == null) {
        break missingId;
      }

      // Reached only with all seven views present; the cast also requires the root to be a
      // LinearLayout.
      return new ContentDsloginFirstBinding((LinearLayout) rootView, DSGreetingText, DSLoginBtnNext,
          DSLoginFirstBtnUber, DSLoginFirstEmail, loginMessage, textInputLayout9, textOr);
    }
    // The exception carries the full resource name of the failing id, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
