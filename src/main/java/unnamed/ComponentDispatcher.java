/*
 * Acts as a Firebase component factory: the int code fixed at construction picks one of five
 * static Component helpers, and create hands that helper the stored argument together with the
 * container it receives.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ComponentDispatcher implements ComponentFactory {

    public final int componentType;
    public final Object arg;

    public ComponentDispatcher(Object obj, int i) {
        this.componentType = i;
        this.arg = obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Codes 0 to 3 pick c, e, d and b; every other value, negatives included, falls through to
        // a.
        switch (this.componentType) {
            case 0:
                return Component.c(this.arg, componentContainer);
            case 1:
                return Component.e(this.arg, componentContainer);
            case 2:
                return Component.d(this.arg, componentContainer);
            case 3:
                return Component.b(this.arg, componentContainer);
            default:
                return Component.a(this.arg, componentContainer);
        }
    }
}
