/*
 * Holds a tint colour list and blend mode plus two booleans.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean c;
    public boolean d;
}
