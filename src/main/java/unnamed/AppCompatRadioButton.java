/*
 * Radio button that adds tinting for its button, background and compound drawables, plus
 * emoji-aware text handling, and hands each of these to a helper object. The constructor creates
 * the three tint helpers, and each helper, along with the emoji helper, reads the same attribute
 * set and default style. Setters for drawables and tint values pass through to the matching
 * helper, which re-applies the tint. Getters return the value the helper has stored, and the
 * background and button getters return null when their helper is absent.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.airbnb.lottie.R;

public class AppCompatRadioButton extends RadioButton implements TintableCompoundButton {
    public final BackgroundTintHelper backgroundHelper;
    public final CompoundButtonHelper buttonHelper;
    public final CompoundDrawablesHelper compoundHelper;
    /**
     * Created on first use by getEmojiTextViewHelper, not in the constructor. This way setAllCaps
     * or setFilters still find a helper when the superclass constructor calls them before this
     * class's fields are set.
     */
    public EmojiTextViewHelper emojiHelper;

    public AppCompatRadioButton(final Context context) {
        this(context, null);
    }

    public AppCompatRadioButton(final Context context, final AttributeSet set) {
        this(context, set, R.attr.radioButtonStyle);
    }

    /**
     * The two shorter constructors reach this one with R.attr.radioButtonStyle as the default
     * style. Helpers load their attributes only after super returns, so any overridden method that
     * super triggers sees null helper fields.
     */
    public AppCompatRadioButton(final Context context, final AttributeSet set, final int n) {
        super(checkedContext(context), set, n);
        // Runs before any helper exists, so it checks the theme of the context the view actually
        // received.
        ViewCompatHelper.checkTheme(this, this.getContext());
        (this.buttonHelper = new CompoundButtonHelper(this)).loadFromAttributes(set, n);
        (this.backgroundHelper = new BackgroundTintHelper(this)).loadFromAttributes(set, n);
        (this.compoundHelper = new CompoundDrawablesHelper(this)).loadFromAttributes(set, n);
        this.getEmojiTextViewHelper().loadFromAttributes(set, n);
    }

    // Runs the context check first; the superclass still receives the original context.
    private static Context checkedContext(final Context context) {
        AppCompatContextWrapper.wrap(context);
        return context;
    }

    private EmojiTextViewHelper getEmojiTextViewHelper() {
        if (this.emojiHelper == null) {
            this.emojiHelper = new EmojiTextViewHelper(this);
        }
        return this.emojiHelper;
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // The null checks cover calls made during the superclass constructor, before these final
        // fields are assigned. After that, every drawable state change re-applies the background
        // and compound tints so that state-dependent colors follow the new state.
        if (this.backgroundHelper != null) {
            this.backgroundHelper.applySupportBackgroundTint();
        }
        if (this.compoundHelper != null) {
            this.compoundHelper.applyCompoundDrawablesTints();
        }
    }

    public ColorStateList getSupportBackgroundTintList() {
        ColorStateList b;
        if (this.backgroundHelper != null) {
            b = this.backgroundHelper.getSupportBackgroundTintList();
        } else {
            b = null;
        }
        return b;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        PorterDuff.Mode c;
        if (this.backgroundHelper != null) {
            c = this.backgroundHelper.getSupportBackgroundTintMode();
        } else {
            c = null;
        }
        return c;
    }

    @Override
    public ColorStateList getSupportButtonTintList() {
        ColorStateList b;
        if (this.buttonHelper != null) {
            b = this.buttonHelper.buttonTintList;
        } else {
            b = null;
        }
        return b;
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        PorterDuff.Mode c;
        if (this.buttonHelper != null) {
            c = this.buttonHelper.buttonTintMode;
        } else {
            c = null;
        }
        return c;
    }

    public ColorStateList getSupportCompoundDrawablesTintList() {
        // This getter has no null check, unlike the background and button getters, so it relies on
        // the constructor having already assigned compoundHelper.
        return this.compoundHelper.getCompoundDrawableTintList();
    }

    public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
        return this.compoundHelper.getCompoundDrawableTintMode();
    }

    @Override
    public void setAllCaps(final boolean b) {
        super.setAllCaps(b);
        this.getEmojiTextViewHelper().setAllCaps(b);
    }

    @Override
    public void setBackgroundDrawable(final Drawable backgroundDrawable) {
        super.setBackgroundDrawable(backgroundDrawable);
        if (this.backgroundHelper != null) {
            this.backgroundHelper.onSetBackgroundDrawable();
        }
    }

    @Override
    public void setBackgroundResource(final int backgroundResource) {
        super.setBackgroundResource(backgroundResource);
        if (this.backgroundHelper != null) {
            this.backgroundHelper.onSetBackgroundResource(backgroundResource);
        }
    }

    @Override
    public void setButtonDrawable(final int n) {
        // Resolves the resource id through Coroutines.getDrawable and passes the result to the
        // Drawable overload, so both paths share the same tint handling.
        this.setButtonDrawable(Coroutines.getDrawable(this.getContext(), n));
    }

    @Override
    public void setButtonDrawable(final Drawable buttonDrawable) {
        super.setButtonDrawable(buttonDrawable);
        if (this.buttonHelper != null) {
            // The flag alternates between calls. A call that finds it set only clears it and skips
            // tinting. Otherwise the flag is set before applyButtonTint runs, so a nested
            // setButtonDrawable reached while applying only resets the flag and does not tint a
            // second time.
            if (this.buttonHelper.skipNextApply) {
                this.buttonHelper.skipNextApply = false;
            } else {
                this.buttonHelper.skipNextApply = true;
                this.buttonHelper.applyButtonTint();
            }
        }
    }

    @Override
    public final void setCompoundDrawables(final Drawable drawable, final Drawable drawable2, final Drawable drawable3, final Drawable drawable4) {
        super.setCompoundDrawables(drawable, drawable2, drawable3, drawable4);
        if (this.compoundHelper != null) {
            this.compoundHelper.applyCompoundDrawablesTints();
        }
    }

    @Override
    public final void setCompoundDrawablesRelative(final Drawable drawable, final Drawable drawable2, final Drawable drawable3, final Drawable drawable4) {
        super.setCompoundDrawablesRelative(drawable, drawable2, drawable3, drawable4);
        if (this.compoundHelper != null) {
            this.compoundHelper.applyCompoundDrawablesTints();
        }
    }

    public void setEmojiCompatEnabled(final boolean b) {
        this.getEmojiTextViewHelper().setEnabled(b);
    }

    @Override
    public void setFilters(final InputFilter[] array) {
        super.setFilters(this.getEmojiTextViewHelper().getFilters(array));
    }

    public void setSupportBackgroundTintList(final ColorStateList list) {
        if (this.backgroundHelper != null) {
            this.backgroundHelper.setSupportBackgroundTintList(list);
        }
    }

    public void setSupportBackgroundTintMode(final PorterDuff.Mode mode) {
        if (this.backgroundHelper != null) {
            this.backgroundHelper.setSupportBackgroundTintMode(mode);
        }
    }

    @Override
    public void setSupportButtonTintList(final ColorStateList b) {
        if (this.buttonHelper != null) {
            // Stores the list and marks the tint as set before applying it, so applyButtonTint
            // works with the new values. A null list is stored and applied the same way.
            this.buttonHelper.buttonTintList = b;
            this.buttonHelper.hasButtonTint = true;
            this.buttonHelper.applyButtonTint();
        }
    }

    @Override
    public void setSupportButtonTintMode(final PorterDuff.Mode c) {
        if (this.buttonHelper != null) {
            // Same order as the tint list: store the mode, mark it as set, then re-apply.
            this.buttonHelper.buttonTintMode = c;
            this.buttonHelper.hasButtonTintMode = true;
            this.buttonHelper.applyButtonTint();
        }
    }

    public void setSupportCompoundDrawablesTintList(final ColorStateList list) {
        // Stores the value and then applies it right away, so the new list takes effect without
        // waiting for the next drawable state change.
        this.compoundHelper.setCompoundDrawableTintList(list);
        this.compoundHelper.applyCompoundDrawablesTints();
    }

    public void setSupportCompoundDrawablesTintMode(final PorterDuff.Mode mode) {
        this.compoundHelper.setCompoundDrawableTintMode(mode);
        this.compoundHelper.applyCompoundDrawablesTints();
    }
}
