/*
 * Overrides w to multiply cornerSize by factor, e.g. 8 × 0.5 = 4, and passes that radius and an
 * 8-by-8 box to shapePath.
 */
package unnamed;

public final class RoundedCornerTreatment extends CornerTreatment {
    @Override // unnamed.CornerTreatment
    public final void w(ShapePath shapePath, float cornerSize, float factor) {
        float radius = cornerSize * factor;
        shapePath.e(radius, 180.0f, 90.0f);
        shapePath.a(0.0f, 0.0f, radius * 2.0f, radius * 2.0f, 180.0f, 90.0f);
    }
}
