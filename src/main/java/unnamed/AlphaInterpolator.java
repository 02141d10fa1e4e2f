/*
 * Returns MathUtils2.lerp with bounds 0.4 and 1.0 for each input; startAt goes to the superclass.
 */
package unnamed;

public final class AlphaInterpolator extends ProgressInterpolator {

    public AlphaInterpolator(int startAt) {
        super(startAt);
    }

    @Override
    public final float getInterpolation(float input) {
        return MathUtils2.lerp(0.4f, 1.0f, input);
    }
}
