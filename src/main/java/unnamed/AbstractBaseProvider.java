/*
 * Abstract base that combines AbstractMainDispatcher with DelayedExecutor and adds no members.
 */
package unnamed;

public abstract class AbstractBaseProvider extends AbstractMainDispatcher implements DelayedExecutor {
}
