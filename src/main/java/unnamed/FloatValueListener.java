/*
 * Callback that receives a float from a ValueSource together with a boolean flag.
 */
package unnamed;

public interface FloatValueListener {
    void onFloatValueChanged(final ValueSource p0, final boolean p1, final float p2);
}
