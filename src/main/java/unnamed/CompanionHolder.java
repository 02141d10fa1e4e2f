/*
 * Holds one CompanionHolderCompanion instance, created once when this class initializes.
 */
package unnamed;

public abstract class CompanionHolder {

    public static final CompanionHolderCompanion Companion = new CompanionHolderCompanion();
}
