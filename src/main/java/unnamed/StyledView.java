/*
 * A StyledViewBase subclass whose one-argument constructor passes null attributes to the
 * two-argument one.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public class StyledView extends StyledViewBase {
    public StyledView(Context context) {
        this(context, null);
    }

    public StyledView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
