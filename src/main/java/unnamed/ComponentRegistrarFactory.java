/*
 * Component factory whose kind picks one of four registrar entry points. When a component is
 * created, that entry point receives the stored argument and the container. Kinds 0 to 2 require
 * the argument to be a Qualified, and every other kind requires a CrashlyticsRegistrar. A
 * mismatched pair only fails, with ClassCastException, when create runs, not at construction.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class ComponentRegistrarFactory implements ComponentFactory {

    // Selects which registrar builds the component.
    public final int kind;
    /**
     * Holds a Qualified for kinds 0 to 2 or the registrar instance for the default kind; its
     * runtime type must match kind.
     */
    public final Object arg;

    public ComponentRegistrarFactory(Object obj, int kind) {
        this.kind = kind;
        this.arg = obj;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                Qualified heartBeatQualified = (Qualified) this.arg;
                return DefaultHeartBeatController.c(heartBeatQualified, componentContainer);
            case 1:
                Qualified messagingQualified = (Qualified) this.arg;
                return FirebaseMessagingRegistrar.a(messagingQualified, componentContainer);
            case 2:
                Qualified remoteConfigQualified = (Qualified) this.arg;
                return RemoteConfigRegistrar.a(remoteConfigQualified, componentContainer);
            // Reached by any kind other than 0, 1 or 2, not only by 3.
            default:
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) this.arg, componentContainer);
        }
    }
}
