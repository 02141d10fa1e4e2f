/*
 * Implements the option-card binding: it copies the fields of a BaseOptionsPresentation into the
 * card's views. setPresentation stores the value and sets a dirty bit, and invalidateAll sets
 * another, each followed by a rebind request. executeBindings later reads and clears the flags
 * under a lock, then recomputes every view value from the current presentation. Because the flags
 * are read and cleared inside synchronized blocks, setters and the bind pass can run on different
 * threads without losing an update.
 */
package io.cynolin.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import io.cynolin.android.app.BR;
import io.cynolin.android.app.R;
import io.cynolin.android.app.commons.CommonBindAdapters;
import io.cynolin.android.app.model.BaseOptionsPresentation;
import io.cynolin.android.app.model.Option;

public class BaseOptionLayoutBindingImpl extends BaseOptionLayoutBinding {
  /**
   * Null because the layout includes no other layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // card is the only view located by ID and placed at array slot 5. It is not bound to any
    // expression in executeBindings.
    sViewsWithIds.put(R.id.card, 5);
  }

  /**
   * The layout's root, the target of the alpha binding.
   */
  @NonNull
  private final LinearLayout mboundView0;

  /* flag mapping
      flag 0 (0x1L): presentation
      flag 1 (0x2L): null
    flag mapping end*/
  private long mDirtyFlags = -1;

  public BaseOptionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a six-slot array from root: slot 0 is the root and slot 5 is card.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BaseOptionLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 matches onFieldChange below, which tracks no observable fields.
    super(bindingComponent, root, 0
        , (MaterialCardView) bindings[5]
        , (MaterialCardView) bindings[2]
        , (TextView) bindings[1]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        );
    // Clears the tags on the bound views, and setRootTag then records this binding on the root.
    this.enabled.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.optionBadge.setTag(null);
    this.optionIcon.setTag(null);
    this.optionLabel.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills the views even before a
    // presentation is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits, and the 0x3 mask in executeBindings treats this value as
        // dirty.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero flag, from invalidateAll or setPresentation, means a bind pass has not yet
      // run.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the presentation variable is recognised. Any other ID returns false and leaves the
    // state unchanged.
    if (BR.presentation == variableId) {
      setPresentation((BaseOptionsPresentation) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresentation(@Nullable BaseOptionsPresentation Presentation) {
    this.mPresentation = Presentation;
    synchronized(this) {
      // OR-ed in so that a pending invalidateAll bit is kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.presentation);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a change notification never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags together means a setter that runs after this point leaves a
      // fresh bit set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String presentationOptionDataBadgeCountJavaLangStringVar = null;
    float androidxDatabindingViewDataBindingSafeUnboxPresentationAlpha = 0;
    String presentationOptionLabel = null;
    int presentationEnabled = 0;
    int presentationOptionDataBadgeCount = 0;
    int presentationBadgeVisibility = 0;
    BaseOptionsPresentation presentation = mPresentation;
    Option presentationOptionData = null;

    // Either bit triggers a full recompute. With a null presentation, the defaults stand: alpha 0,
    // enabled visibility 0, label null and badge text "0".
    if ((dirtyFlags & 0x3L) != 0) {

                if (presentation != null) {
                    // read presentation.alpha
                    androidxDatabindingViewDataBindingSafeUnboxPresentationAlpha = presentation.getAlpha();
                    // read presentation.optionData
                    presentationOptionData = presentation.getOptionData();
                    // read presentation.enabled
                    presentationEnabled = presentation.getEnabled();
                    // read presentation.badgeVisibility
                    presentationBadgeVisibility = presentation.getBadgeVisibility();
                    // read presentation.optionLabel
                    presentationOptionLabel = presentation.getOptionLabel();
                }

                // Reached even when presentation is null, in which case optionData stays null and
                // the count stays 0.
                if (presentationOptionData != null) {
                    // read presentation.optionData.badgeCount
                    presentationOptionDataBadgeCount = presentationOptionData.getBadgeCount();
                }
                // read String.valueOf(presentation.optionData.badgeCount)
                presentationOptionDataBadgeCountJavaLangStringVar = String.valueOf(presentationOptionDataBadgeCount);
    }
    // Applies every value in one pass. Visibility 0 equals View.VISIBLE, so a null presentation
    // shows both views.
    if ((dirtyFlags & 0x3L) != 0) {

        this.enabled.setVisibility(presentationEnabled);
        TextViewBindingAdapter.setText(this.optionBadge, presentationOptionDataBadgeCountJavaLangStringVar);
        this.optionBadge.setVisibility(presentationBadgeVisibility);
        // Receives the whole presentation, which may be null, rather than a single field.
        CommonBindAdapters.loadOptionIcon(this.optionIcon, presentation);
        TextViewBindingAdapter.setText(this.optionLabel, presentationOptionLabel);
        // setAlpha exists only from API 11, so older builds skip the alpha update.
        if(getBuildSdkInt() >= 11) {
            this.mboundView0.setAlpha(androidxDatabindingViewDataBindingSafeUnboxPresentationAlpha);
        }
    }
  }
}
