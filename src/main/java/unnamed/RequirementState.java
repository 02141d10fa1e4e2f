/*
 * A three-way flag for whether something is required: not yet known, not required, or required.
 */
package unnamed;

public enum RequirementState {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
}
