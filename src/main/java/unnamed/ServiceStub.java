/*
 * Abstract Binder base for ServiceInterface implementations, declaring interface version 0.
 */
package unnamed;

import android.os.Binder;

public abstract class ServiceStub extends Binder implements ServiceInterface {
    public static final int INTERFACE_VERSION = 0;
}
