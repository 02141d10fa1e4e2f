/*
 * Helper attached to an fj0 layout that holds one EditText, supplies an icon resource and click
 * listener, and masks the field's text with PasswordTransformationMethod. k reports the text as
 * visible unless that method is installed; q masks only for certain input types, r masks
 * unconditionally.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class c72 extends gj0 {
    public EditText f;
    public int e;
    public final o g;

    /**
     * A zero iconRes keeps the default resource id; any non-zero value replaces it.
     */
    public c72(fj0 layout, int iconRes) {
        super(layout);
        this.e = 2131230917;
        this.g = new o(this, 15);
        if (iconRes != 0) {
            this.e = iconRes;
        }
    }

    @Override
    public final void b() {
        p();
    }

    @Override
    public final int c() {
        return 2132017880;
    }

    @Override
    public final int d() {
        return this.e;
    }

    @Override
    public final View.OnClickListener f() {
        return this.g;
    }

    @Override
    public final boolean j() {
        return true;
    }

    /**
     * With no field attached yet, returns true.
     */
    @Override
    public final boolean k() {
        TextView editText = this.f;
        return !(editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Override
    public final void l(EditText editText) {
        this.f = editText;
        p();
    }

    /**
     * The input type must equal one of the four values exactly; any other type is left unmasked.
     */
    @Override
    public final void q() {
        TextView editText = this.f;
        if (editText != null && (editText.getInputType() == 16 || editText.getInputType() == 128 || editText.getInputType() == 144
                || editText.getInputType() == 224)) {
            this.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void r() {
        TextView editText = this.f;
        if (editText != null) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
