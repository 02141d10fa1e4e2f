/*
 * Declares two invalidation modes, WHEN_DIRTY and CONTINUOUS, and nothing else.
 */
package unnamed;

public enum InvalidationMode {
    WHEN_DIRTY,
    CONTINUOUS
}
