/*
 * Function applied to one observer-map entry at a time. It steps that observer's state, one
 * lifecycle event per pass, toward the registry's current state. Each pass re-reads the observer's
 * state after dispatchEvent, so progress depends on dispatch moving it. A pass stops early when
 * the registry flags a new event, or when the observer's key is no longer in the observer map's
 * backing map. The getClass calls serve only as null checks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class LifecycleEventMapper implements Function1 {
    public final int mode;
    public final ObserverWrapper observer;
    public final LifecycleRegistry stateMachine;

    public LifecycleEventMapper(final LifecycleRegistry stateMachine, final ObserverWrapper observer, final int mode) {
        this.mode = mode;
        this.stateMachine = stateMachine;
        this.observer = observer;
    }

    // Mode 0 moves an observer down to the registry state, any other mode moves it up.
    @Override
    public final Object invoke(final Object o) {
        switch (mode) {
            default:
                return this.drainQueue((Map.Entry) o);
            case 0:
                return this.drainBack((Map.Entry) o);
        }
    }

    /**
     * Upward walk. Before dispatching, the observer's current state is pushed onto parentStates,
     * and it is popped afterwards.
     */
    private Unit drainQueue(final Map.Entry entry) {
        final Unit instance = Unit.INSTANCE;
        final ObserverWrapper observer = this.observer;
        final LifecycleRegistry stateMachine = this.stateMachine;
        entry.getClass();
        final ObserverKey observerKey = (ObserverKey) entry.getKey();
        final ObserverNode observerNode = (ObserverNode) entry.getValue();
        while (observerNode.state.compareTo(stateMachine.state) < 0 && !stateMachine.newEventOccurred) {
            final RetryHandler observerMap = stateMachine.observerMap;
            observerMap.getClass();
            observerKey.getClass();
            if (!((ObjectHashMap) observerMap.backingMap).contains(observerKey)) {
                break;
            }
            stateMachine.parentStates.add(observerNode.state);
            final LifecycleEventCompanion companion = LifecycleEvent.Companion;
            final LifecycleState currentState = observerNode.state;
            companion.getClass();
            currentState.getClass();
            final int n = currentState.ordinal();
            LifecycleEvent event;
            // Up events follow the state's ordinal: 1 gives ON_CREATE, 2 gives ON_START and 3
            // gives ON_RESUME. For example, an observer at ordinal 1 under a registry at ordinal 3
            // first receives ON_CREATE. Any other ordinal has no up event and ends in
            // failWithValue.
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        event = null;
                    }
                    else {
                        event = LifecycleEvent.ON_RESUME;
                    }
                }
                else {
                    event = LifecycleEvent.ON_START;
                }
            }
            else {
                event = LifecycleEvent.ON_CREATE;
            }
            if (event == null) {
                ThrowHelpers.failWithValue(observerNode.state, "no event up from ");
                return null;
            }
            observerNode.dispatchEvent(observer, event);
            ListLastOps.removeLast(stateMachine.parentStates);
        }
        return instance;
    }

    /**
     * Downward walk, used for observers whose state is above the registry's.
     */
    private Unit drainBack(final Map.Entry entry) {
        final Unit instance = Unit.INSTANCE;
        final ObserverWrapper observer = this.observer;
        final LifecycleRegistry stateMachine = this.stateMachine;
        entry.getClass();
        final ObserverKey observerKey = (ObserverKey) entry.getKey();
        final ObserverNode observerNode = (ObserverNode) entry.getValue();
        while (observerNode.state.compareTo(stateMachine.state) > 0 && !stateMachine.newEventOccurred) {
            final RetryHandler observerMap = stateMachine.observerMap;
            observerMap.getClass();
            observerKey.getClass();
            if (!((ObjectHashMap) observerMap.backingMap).contains(observerKey)) {
                break;
            }
            final LifecycleEventCompanion companion = LifecycleEvent.Companion;
            final LifecycleState currentState = observerNode.state;
            companion.getClass();
            // A null from downFrom means no event leads down from this state, and it ends in
            // failWithValue.
            final LifecycleEvent b = LifecycleEventCompanion.downFrom(currentState);
            if (b == null) {
                ThrowHelpers.failWithValue(observerNode.state, "no event down from ");
                return null;
            }
            final ArrayList parentStates = stateMachine.parentStates;
            // Unlike the upward walk, this pushes the target state of the down event rather than
            // the observer's current state.
            parentStates.add(b.getTargetState());
            observerNode.dispatchEvent(observer, b);
            ListLastOps.removeLast(parentStates);
        }
        return instance;
    }
}
