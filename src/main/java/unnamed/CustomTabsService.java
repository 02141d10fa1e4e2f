/*
 * Binder interface whose descriptor is its dotted interface name, built by swapping each dollar
 * sign for a dot.
 */
package unnamed;

import android.os.IInterface;

public interface CustomTabsService extends IInterface {
    public static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');
}
