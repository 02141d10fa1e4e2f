/*
 * Declares the data-binding class for R.layout.base_option_layout. It exposes five views as final
 * fields and one bindable presentation variable. The setter is abstract, so the work of pushing
 * presentation values into the views belongs to a subclass. The static inflate and bind methods
 * all route through ViewDataBinding's inflateInternal or bind with this layout's ID, using
 * DataBindingUtil's default component unless one is given.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import io.cynolin.android.app.R;
import io.cynolin.android.app.model.BaseOptionsPresentation;

public abstract class BaseOptionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  /**
   * A MaterialCardView distinct from card, passed to the constructor in its own slot.
   */
  @NonNull
  public final MaterialCardView enabled;

  @NonNull
  public final TextView optionBadge;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final TextView optionLabel;

  /**
   * Current presentation source. It stays null until setPresentation is called, and
   * getPresentation returns it as is.
   */
  @Bindable
  protected BaseOptionsPresentation mPresentation;

  /**
   * The subclass supplies the root, the local field count and already-located views. This
   * constructor only stores them after ViewDataBinding's own setup.
   */
  public BaseOptionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, MaterialCardView enabled, TextView optionBadge, ImageView optionIcon,
      TextView optionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.enabled = enabled;
    this.optionBadge = optionBadge;
    this.optionIcon = optionIcon;
    this.optionLabel = optionLabel;
  }

  /**
   * Implementations store the value and schedule a rebind; a null argument is allowed.
   */
  public abstract void setPresentation(@Nullable BaseOptionsPresentation presentation);

  @Nullable
  public BaseOptionsPresentation getPresentation() {
    return mPresentation;
  }

  @NonNull
  public static BaseOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with DataBindingUtil's default component, so the root
    // has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the overload above, but it keeps parent and attachToParent and adds the default
    // component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates base_option_layout and returns its binding typed as
    // BaseOptionLayoutBinding.
    return ViewDataBinding.<BaseOptionLayoutBinding>inflateInternal(inflater, R.layout.base_option_layout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static BaseOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Parent and attachToParent are forwarded unchanged to inflateInternal, together with the
    // given component.
    return ViewDataBinding.<BaseOptionLayoutBinding>inflateInternal(inflater, R.layout.base_option_layout, parent, attachToParent, component);
  }

  public static BaseOptionLayoutBinding bind(@NonNull View view) {
    // Uses the default component so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseOptionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind is given this layout's ID, and its result is cast to this type.
    return (BaseOptionLayoutBinding)bind(component, view, R.layout.base_option_layout);
  }
}
