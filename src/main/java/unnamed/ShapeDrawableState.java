package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Constant state shared by ShapeDrawable instances; drawables made by newDrawable read their
 * settings from these fields.
 */
public class ShapeDrawableState extends Drawable.ConstantState {
    public ShapeAppearance shapeAppearance;
    public ShapeModelCache shapeModel;
    public ColorStateList tintList;
    public ColorStateList strokeTintList;
    public PorterDuff.Mode tintMode;
    public ColorStateList fillTintList;
    public Rect bounds;
    public int alpha;
    public float cornerSize;
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;
    public int shadowColor;
    public int shadowAlpha;
    public int elevation;
    public Paint.Style paintStyle;

    public ShapeDrawableState(ShapeAppearance shapeAppearance) {
        this.tintList = null;
        this.strokeTintList = null;
        this.fillTintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.bounds = null;
        // Fully opaque by default; alpha runs from 0 to 255.
        this.alpha = 255;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.translationX = 0.0F;
        this.translationY = 0.0F;
        this.shadowColor = 0;
        this.shadowAlpha = 0;
        this.elevation = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeAppearance = shapeAppearance;
        this.shapeModel = null;
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        // New drawables start with both paths marked dirty so they are rebuilt from this state
        // rather than reused.
        var drawable = new ShapeDrawable(this);
        drawable.pathDirty = true;
        drawable.strokePathDirty = true;
        return drawable;
    }

    /**
     * Defaults are set first and then overwritten from source. Tint lists, appearance and model
     * are shared by reference; only bounds gets a new Rect, so editing one state's bounds never
     * moves the other's.
     */
    public ShapeDrawableState(ShapeDrawableState source) {
        this.tintList = null;
        this.strokeTintList = null;
        this.fillTintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.bounds = null;
        this.alpha = 255;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.translationX = 0.0F;
        this.translationY = 0.0F;
        this.shadowColor = 0;
        this.shadowAlpha = 0;
        this.elevation = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeAppearance = source.shapeAppearance;
        this.shapeModel = source.shapeModel;
        this.cornerSize = source.cornerSize;
        this.tintList = source.tintList;
        this.strokeTintList = source.strokeTintList;
        this.tintMode = source.tintMode;
        this.fillTintList = source.fillTintList;
        this.alpha = source.alpha;
        this.scaleX = source.scaleX;
        this.elevation = source.elevation;
        this.shadowColor = source.shadowColor;
        this.scaleY = source.scaleY;
        this.translationX = source.translationX;
        this.translationY = source.translationY;
        this.shadowAlpha = source.shadowAlpha;
        this.paintStyle = source.paintStyle;
        if (source.bounds != null) {
            this.bounds = new Rect(source.bounds);
        }

    }
}
