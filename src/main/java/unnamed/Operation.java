/*
 * A single operation whose execute returns its result as an Object.
 */
package unnamed;

public interface Operation {
    public abstract Object execute();
}
