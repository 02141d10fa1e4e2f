/*
 * A mutable holder for one discriminator string to skip; it is null until set.
 */
package unnamed;

public final class SkipFilter {
    public String discriminatorToSkip;
}
