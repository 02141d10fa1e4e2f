package unnamed;

/**
 * Animation phases in declared order; UNDEFINED comes first, with ordinal 0.
 */
public enum AnimationPhase {
    UNDEFINED,
    SETUP,
    MOVING,
    FINISHED;

    private AnimationPhase() {
    }
}
