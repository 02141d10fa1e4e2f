/*
 * Reuses five untyped fields for four unrelated jobs chosen by the constructor, so each method
 * works only on an instance built by the matching constructor, and it casts the fields to that
 * constructor's types. The map constructor copies the given map into a keyed store and sets up two
 * subscriber maps, which putAndNotify checks after each write. The provider constructor holds five
 * suppliers, and get combines their current values into a new TaskBundle. The ContentView
 * constructor keeps the view and a transparent paint. setCircle stores or updates the reveal
 * circle and invalidates the view, and draw then paints the content, an optional full-view tint,
 * and the drawable centred on the circle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.reflect.KClass;

/**
 * Holder whose five fields serve different roles depending on the constructor used:
 * keyed values with subscribers, a provider of {@link TaskBundle}, scope arguments,
 * or a circular reveal drawn over a content view.
 */
public final class OverlayRenderer implements ValueProvider {
    public final Object source;
    public final Object view;
    public final Object paint;
    /**
     * Not final because setCircle replaces or clears it. In the map role it holds the second
     * subscriber map, and in the scope role it holds the qualifier.
     */
    public Object circle;
    public Object drawable;

    /**
     * source.getClass() makes a null map fail here. Copying the map means later writes through
     * putAndNotify never reach the caller's map.
     */
    public OverlayRenderer(Map source) {
        source.getClass();
        this.source = new LinkedHashMap(source);
        this.view = new LinkedHashMap();
        this.paint = new LinkedHashMap();
        this.circle = new LinkedHashMap();
        this.drawable = new ArityCallback(this, 4);
    }

    /**
     * Needs an instance built from a ContentView, because source, view and paint are cast to those
     * types. The circle may be null.
     */
    public void draw(Canvas canvas) {
        Paint paint = (Paint) this.paint;
        View view = (FrameLayout) this.view;
        Circle circle = (Circle) this.circle;
        // Float.MAX_VALUE is the value setCircle writes when the circle covers the whole view, so
        // such a circle does not count as revealing.
        boolean revealing = circle != null && circle.radius != Float.MAX_VALUE;
        ContentView content = (ContentView) this.source;
        if (revealing) {
            content.drawContent(canvas);
            // The tint rectangle is skipped while the paint is fully transparent. The constructor
            // sets the colour to 0, so it stays skipped until the colour is given some alpha.
            if (Color.alpha(paint.getColor()) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.getWidth(), view.getHeight(), paint);
            }
        } else {
            content.drawContent(canvas);
            if (Color.alpha(paint.getColor()) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.getWidth(), view.getHeight(), paint);
            }
        }
        Drawable drawable = (Drawable) this.drawable;
        // The ContentView constructor leaves drawable null, so this step is skipped until the
        // field is assigned.
        if (drawable != null && (Circle) this.circle != null) {
            // center the drawable on the reveal circle
            Rect bounds = drawable.getBounds();
            float left = ((Circle) this.circle).x - bounds.width() / 2.0f;
            float top = ((Circle) this.circle).y - bounds.height() / 2.0f;
            // Translating and then reversing the shift leaves the canvas origin unchanged for
            // later drawing. For example, a 20x20 drawable on a circle at (100, 50) is drawn with
            // its top-left corner at (90, 40).
            canvas.translate(left, top);
            ((Drawable) this.drawable).draw(canvas);
            canvas.translate(-left, -top);
        }
    }

    /**
     * The value is stored before either subscriber is called, so a callback that reads the store
     * sees the new value. A key with no subscriber in a map is simply skipped there.
     * key.getClass() rejects a null key.
     */
    public void putAndNotify(Object value, String key) {
        key.getClass();
        ((LinkedHashMap) this.source).put(key, value);
        Subscription subscriber = (Subscription) ((LinkedHashMap) this.paint).get(key);
        if (subscriber != null) {
            ((ValueSubscription) subscriber).onValue(value);
        }
        Subscription subscriber2 = (Subscription) ((LinkedHashMap) this.circle).get(key);
        if (subscriber2 != null) {
            ((ValueSubscription) subscriber2).onValue(value);
        }
    }

    /**
     * A null circle clears the reveal. Otherwise the first circle is copied, and later circles are
     * written into that copy field by field, so the caller's object is never stored.
     */
    public void setCircle(Circle circle) {
        View view = (FrameLayout) this.view;
        if (circle == null) {
            this.circle = null;
        } else {
            Circle current = (Circle) this.circle;
            if (current == null) {
                this.circle = new Circle(circle);
            } else {
                float x = circle.x;
                float y = circle.y;
                float radius = circle.radius;
                current.x = x;
                current.y = y;
                current.radius = radius;
            }
            // a circle reaching the farthest corner covers the whole view
            if (circle.radius + 0.0001f >= GeometryMath.farthestCornerDistance(circle.x, circle.y, view.getWidth(), view.getHeight())) {
                ((Circle) this.circle).radius = Float.MAX_VALUE;
            }
        }
        // Invalidating the view asks for a redraw, so the new circle appears without a separate
        // request.
        view.invalidate();
    }

    /**
     * Builds a new TaskBundle on each call from the five providers, taken in the order the
     * provider constructor stored them.
     */
    @Override
    public Object get() {
        return new TaskBundle((Executor) ((InstanceProvider) this.source).get(), (Dispatcher) ((InstanceProvider) this.view).get(), (UploadRequest) ((ComponentSet) this.paint).get(), (TaskQueue) ((InstanceProvider) this.circle).get(), (TaskQueue) ((InstanceProvider) this.drawable).get());
    }

    /**
     * Only holder, scope and clazz are null-checked, so qualifier and parameters may be null.
     */
    public OverlayRenderer(SourceHolder holder, KoinScope scope, KClass clazz, ScopeQualifier qualifier, ParameterBundle parameters) {
        super();
        holder.getClass();
        scope.getClass();
        clazz.getClass();
        this.source = holder;
        this.view = scope;
        this.paint = clazz;
        this.circle = qualifier;
        this.drawable = parameters;
        ClassRegistry.register(clazz);
        Objects.toString(qualifier);
    }

    public OverlayRenderer(InstanceProvider source, InstanceProvider provider, ComponentSet componentSet, InstanceProvider provider2, InstanceProvider provider3) {
        this.source = source;
        this.view = provider;
        this.paint = componentSet;
        this.circle = provider2;
        this.drawable = provider3;
    }

    /**
     * setWillNotDraw(false) is needed because otherwise the view skips its own drawing pass. The
     * kept paint uses flag 1, anti-aliasing, and colour 0, so draw paints no tint at first.
     */
    public OverlayRenderer(ContentView source) {
        this.source = source;
        View view = (View) source;
        this.view = (FrameLayout) view;
        view.setWillNotDraw(false);
        new Path();
        new Paint(7);
        this.paint = new Paint(1);
        ((Paint) this.paint).setColor(0);
    }
}
