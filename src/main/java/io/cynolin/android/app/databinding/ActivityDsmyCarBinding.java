/*
 * View binding for activity_dsmy_car. It holds a ConstraintLayout root, three text inputs, a
 * button and the three TextInputLayouts around them as final fields. inflate builds the tree and
 * then calls bind on the new root. bind looks up the seven children in a fixed order and throws
 * NullPointerException naming the first ID it cannot find. A binding that bind returns therefore
 * has all seven views set.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.cynolin.android.app.R;

public final class ActivityDsmyCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText CarFeature;

  @NonNull
  public final TextInputEditText CarLicPlate;

  @NonNull
  public final TextInputEditText CarModel;

  @NonNull
  public final Button saveCar;

  @NonNull
  public final TextInputLayout textInputLayout4;

  @NonNull
  public final TextInputLayout textInputLayout7;

  @NonNull
  public final TextInputLayout textInputLayout8;

  /**
   * Private; reached only from bind, once all seven lookups have returned non-null views.
   */
  private ActivityDsmyCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText CarFeature, @NonNull TextInputEditText CarLicPlate,
      @NonNull TextInputEditText CarModel, @NonNull Button saveCar,
      @NonNull TextInputLayout textInputLayout4, @NonNull TextInputLayout textInputLayout7,
      @NonNull TextInputLayout textInputLayout8) {
    this.rootView = rootView;
    this.CarFeature = CarFeature;
    this.CarLicPlate = CarLicPlate;
    this.CarModel = CarModel;
    this.saveCar = saveCar;
    this.textInputLayout4 = textInputLayout4;
    this.textInputLayout7 = textInputLayout7;
    this.textInputLayout8 = textInputLayout8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsmyCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its layout_* params are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsmyCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind casts; addView
    // attaches it afterwards. With attachToParent true, a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.activity_dsmy_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsmyCarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each break skips the return and falls to the throw, with id left at the lookup that failed.
    // Views already found are dropped.
    missingId: {
      id = R.id.CarFeature;
      TextInputEditText CarFeature = rootView.findViewById(id);
      if (CarFeature == null) {
        break missingId;
      }

      id = R.id.CarLicPlate;
      TextInputEditText CarLicPlate = rootView.findViewById(id);
      if (CarLicPlate == null) {
        break missingId;
      }

      id = R.id.CarModel;
      TextInputEditText CarModel = rootView.findViewById(id);
      if (CarModel == null) {
        break missingId;
      }

      id = R.id.saveCar;
      Button saveCar = rootView.findViewById(id);
      if (saveCar == null) {
        break missingId;
      }

      id = R.id.textInputLayout4;
      TextInputLayout textInputLayout4 = rootView.findViewById(id);
      if (textInputLayout4 == null) {
        break missingId;
      }

      id = R.id.textInputLayout7;
      TextInputLayout textInputLayout7 = rootView.findViewById(id);
      if (textInputLayout7 == null) {
        break missingId;
      }

      id = R.id.textInputLayout8;
      TextInputLayout textInputLayout8 = rootView.findViewById(id);
      if (textInputLayout8 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityDsmyCarBinding((ConstraintLayout) rootView, CarFeature, CarLicPlate,
          CarModel, saveCar, textInputLayout4, textInputLayout7, textInputLayout8);
    }
    // For example, if the three text fields resolve but saveCar does not, id is R.id.saveCar, the
    // lookups after it never run, and the message names id/saveCar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
