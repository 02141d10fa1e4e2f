/*
 * Contract for creating an object from a Context and listing dependencies.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface Initializer {
    Object create(Context context);

    List dependencies();
}
