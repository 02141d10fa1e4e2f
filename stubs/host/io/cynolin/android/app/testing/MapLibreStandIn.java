/*
 * Stand-in for MapLibre's native part (libmaplibre: the GL renderer and the map engine behind
 * NativeMapView, sources and layers), which can't load on the JVM. The real MapLibre Java classes
 * run; with the package instrumented (instrumentedPackages = "org.maplibre.android") their native
 * methods do nothing, and these Robolectric shadows do what the engine does for the app's code:
 * a render surface that is there at once, the camera (jump, ease, fly, move, zoom, bearing) with
 * its will/did-change events, Web Mercator projection between the view and LatLng, the style
 * loaded when it is set (its URL is not fetched), the sources, layers and images added to it, the
 * GeoJSON each source holds, and a tap hit-test on the points of those sources. Nothing is drawn.
 * Register with @Config(instrumentedPackages = "org.maplibre.android", shadows = {SHADOWS}).
 */
package io.cynolin.android.app.testing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.Image;
import org.maplibre.android.maps.MapLibreMapOptions;
import org.maplibre.android.maps.renderer.MapRenderer;
import org.maplibre.android.style.layers.CircleLayer;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.Point;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

public final class MapLibreStandIn {

    private MapLibreStandIn() {
    }

    /** What a map view shows: camera, view size, the style's sources, layers and images. */
    static final class Engine {
        double lat;
        double lng;
        double zoom = 0;
        double bearing;
        double pitch;
        double minZoom = 0;
        double maxZoom = 25.5;
        double width;
        double height;
        /** Engine order and units: top, left, bottom, right in view units (px / pixel ratio). */
        double[] padding = new double[4];
        String styleUrl;
        String styleJson;
        boolean styleLoaded;
        int transition;
        final Map<String, Source> sources = new LinkedHashMap<>();
        final List<Layer> layers = new ArrayList<>();
        final Map<String, Image> images = new HashMap<>();

        double worldSize() {
            return 512 * Math.pow(2, zoom);
        }

        static double x(double lng, double world) {
            return (lng + 180) / 360 * world;
        }

        static double y(double lat, double world) {
            double clamped = Math.max(-85.05112878, Math.min(85.05112878, lat));
            double s = Math.sin(Math.toRadians(clamped));
            return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * world;
        }

        double centerX() {
            return padding[1] + (width - padding[1] - padding[3]) / 2;
        }

        double centerY() {
            return padding[0] + (height - padding[0] - padding[2]) / 2;
        }

        PointF pixel(double pointLat, double pointLng) {
            double world = worldSize();
            double dx = x(pointLng, world) - x(lng, world);
            double dy = y(pointLat, world) - y(lat, world);
            double r = Math.toRadians(-bearing);
            return new PointF((float) (centerX() + dx * Math.cos(r) - dy * Math.sin(r)),
                    (float) (centerY() + dx * Math.sin(r) + dy * Math.cos(r)));
        }

        LatLng latLng(double px, double py) {
            double world = worldSize();
            double sx = px - centerX();
            double sy = py - centerY();
            double r = Math.toRadians(bearing);
            double wx = x(lng, world) + sx * Math.cos(r) - sy * Math.sin(r);
            double wy = y(lat, world) + sx * Math.sin(r) + sy * Math.cos(r);
            double pointLng = wx / world * 360 - 180;
            double n = Math.PI - 2 * Math.PI * wy / world;
            double pointLat = Math.toDegrees(Math.atan(Math.sinh(n)));
            return new LatLng(pointLat, pointLng);
        }

        /** A camera option of -1 keeps the current value, as the engine's options do. */
        void camera(double angle, double pointLat, double pointLng, double newPitch, double newZoom, double[] newPadding) {
            if (angle != -1) bearing = ((angle % 360) + 360) % 360;
            if (!Double.isNaN(pointLat) && !Double.isNaN(pointLng)) {
                lat = pointLat;
                lng = pointLng;
            }
            if (newPitch != -1) pitch = newPitch;
            if (newZoom != -1) zoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
            if (newPadding != null && newPadding.length == 4) padding = newPadding.clone();
        }
    }

    /** The render surface: a plain view, created at once (the map then initialises). */
    public static final class Renderer extends MapRenderer {
        private final View view;
        private RenderingRefreshMode mode = RenderingRefreshMode.WHEN_DIRTY;

        Renderer(Context context, Runnable surfaceCreated) {
            super(context, null);
            view = new View(context);
            new Handler(Looper.getMainLooper()).post(surfaceCreated);
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public void setRenderingRefreshMode(RenderingRefreshMode mode) {
            this.mode = mode;
        }

        @Override
        public RenderingRefreshMode getRenderingRefreshMode() {
            return mode;
        }

        @Override
        public void requestRender() {
        }

        @Override
        public void queueEvent(Runnable runnable) {
            runnable.run();
        }

        @Override
        public void waitForEmpty() {
        }
    }

    @Implements(value = MapRenderer.class, isInAndroidSdk = false)
    public static class ShadowMapRenderer {
        @Implementation
        protected static MapRenderer create(MapLibreMapOptions options, Context context, Runnable initCallback) {
            return new Renderer(context, initCallback);
        }
    }

    @Implements(className = "org.maplibre.android.maps.NativeMapView", isInAndroidSdk = false)
    public static class ShadowNativeMapView {
        @RealObject
        private Object realObject;
        private final Engine engine = new Engine();
        private final Handler main = new Handler(Looper.getMainLooper());

        private void call(String method, Class<?> type, Object value) {
            ReflectionHelpers.callInstanceMethod(realObject, method, ReflectionHelpers.ClassParameter.from(type, value));
        }

        private void call(String method) {
            ReflectionHelpers.callInstanceMethod(realObject, method);
        }

        /** An immediate change tells will/did at once; an animated one its end after the duration. */
        private void cameraChanged(long duration) {
            int transition = ++engine.transition;
            call("onCameraWillChange", boolean.class, duration > 0);
            if (duration <= 0) {
                call("onCameraIsChanging");
                call("onCameraDidChange", boolean.class, false);
                return;
            }
            main.postDelayed(() -> {
                if (transition != engine.transition) return;
                call("onCameraIsChanging");
                call("onCameraDidChange", boolean.class, true);
            }, duration);
        }

        private void styleSet() {
            engine.sources.clear();
            engine.layers.clear();
            engine.images.clear();
            engine.styleLoaded = false;
            main.post(() -> {
                engine.styleLoaded = true;
                call("onDidFinishLoadingStyle");
                call("onDidFinishLoadingMap");
            });
        }

        @Implementation
        protected void nativeResizeView(int width, int height) {
            engine.width = width;
            engine.height = height;
        }

        @Implementation
        protected void nativeSetStyleUrl(String url) {
            engine.styleUrl = url;
            engine.styleJson = null;
            styleSet();
        }

        @Implementation
        protected String nativeGetStyleUrl() {
            return engine.styleUrl;
        }

        @Implementation
        protected void nativeSetStyleJson(String json) {
            engine.styleJson = json;
            engine.styleUrl = null;
            styleSet();
        }

        @Implementation
        protected String nativeGetStyleJson() {
            return engine.styleJson;
        }

        @Implementation
        protected boolean nativeIsFullyLoaded() {
            return engine.styleLoaded;
        }

        @Implementation
        protected void nativeCancelTransitions() {
            engine.transition++;
        }

        @Implementation
        protected void nativeMoveBy(double dx, double dy, long duration) {
            LatLng target = engine.latLng(engine.centerX() - dx, engine.centerY() - dy);
            engine.camera(-1, target.getLatitude(), target.getLongitude(), -1, -1, null);
            cameraChanged(duration);
        }

        @Implementation
        protected void nativeSetLatLng(double lat, double lng, double[] padding, long duration) {
            engine.camera(-1, lat, lng, -1, -1, padding);
            cameraChanged(duration);
        }

        @Implementation
        protected LatLng nativeGetLatLng() {
            return new LatLng(engine.lat, engine.lng);
        }

        @Implementation
        protected void nativeResetPosition() {
            engine.camera(0, 0, 0, 0, 0, null);
            cameraChanged(0);
        }

        @Implementation
        protected double nativeGetPitch() {
            return engine.pitch;
        }

        @Implementation
        protected void nativeSetPitch(double pitch, long duration) {
            engine.camera(-1, Double.NaN, Double.NaN, pitch, -1, null);
            cameraChanged(duration);
        }

        @Implementation
        protected void nativeSetZoom(double zoom, double cx, double cy, long duration) {
            engine.camera(-1, Double.NaN, Double.NaN, -1, zoom, null);
            cameraChanged(duration);
        }

        @Implementation
        protected double nativeGetZoom() {
            return engine.zoom;
        }

        @Implementation
        protected void nativeResetZoom() {
            engine.camera(-1, Double.NaN, Double.NaN, -1, 0, null);
            cameraChanged(0);
        }

        @Implementation
        protected void nativeSetMinZoom(double zoom) {
            engine.minZoom = zoom;
        }

        @Implementation
        protected double nativeGetMinZoom() {
            return engine.minZoom;
        }

        @Implementation
        protected void nativeSetMaxZoom(double zoom) {
            engine.maxZoom = zoom;
        }

        @Implementation
        protected double nativeGetMaxZoom() {
            return engine.maxZoom;
        }

        @Implementation
        protected double nativeGetMaxPitch() {
            return 60;
        }

        @Implementation
        protected void nativeRotateBy(double sx, double sy, double ex, double ey, long duration) {
            double start = Math.toDegrees(Math.atan2(sy - engine.centerY(), sx - engine.centerX()));
            double end = Math.toDegrees(Math.atan2(ey - engine.centerY(), ex - engine.centerX()));
            engine.camera(engine.bearing - (end - start), Double.NaN, Double.NaN, -1, -1, null);
            cameraChanged(duration);
        }

        @Implementation
        protected void nativeSetBearing(double bearing, long duration) {
            engine.camera(bearing, Double.NaN, Double.NaN, -1, -1, null);
            cameraChanged(duration);
        }

        @Implementation
        protected void nativeSetBearingXY(double bearing, double cx, double cy, long duration) {
            nativeSetBearing(bearing, duration);
        }

        @Implementation
        protected double nativeGetBearing() {
            return engine.bearing;
        }

        @Implementation
        protected void nativeResetNorth() {
            nativeSetBearing(0, 0);
        }

        @Implementation
        protected void nativeJumpTo(double angle, double lat, double lng, double pitch, double zoom, double[] padding) {
            engine.camera(angle, lat, lng, pitch, zoom, padding);
            cameraChanged(0);
        }

        @Implementation
        protected void nativeEaseTo(double angle, double lat, double lng, long duration, double pitch, double zoom,
                                    double[] padding, boolean easing) {
            engine.camera(angle, lat, lng, pitch, zoom, padding);
            cameraChanged(duration);
        }

        @Implementation
        protected void nativeFlyTo(double angle, double lat, double lng, long duration, double pitch, double zoom,
                                   double[] padding) {
            engine.camera(angle, lat, lng, pitch, zoom, padding);
            cameraChanged(duration);
        }

        /** The padding goes back in the Java order and units: left, top, right, bottom in px. */
        @Implementation
        protected CameraPosition nativeGetCameraPosition() {
            float ratio = ReflectionHelpers.getField(realObject, "pixelRatio");
            double[] p = engine.padding;
            return new CameraPosition(new LatLng(engine.lat, engine.lng), engine.zoom, engine.pitch, engine.bearing,
                    new double[] {p[1] * ratio, p[0] * ratio, p[3] * ratio, p[2] * ratio});
        }

        @Implementation
        protected double nativeGetMetersPerPixelAtLatitude(double lat, double zoom) {
            return Math.cos(Math.toRadians(lat)) * 2 * Math.PI * 6378137 / (512 * Math.pow(2, zoom));
        }

        @Implementation
        protected PointF nativePixelForLatLng(double lat, double lng) {
            return engine.pixel(lat, lng);
        }

        @Implementation
        protected LatLng nativeLatLngForPixel(float x, float y) {
            return engine.latLng(x, y);
        }

        @Implementation
        protected void nativePixelsForLatLngs(double[] input, double[] output, float pixelRatio) {
            for (int i = 0; i + 1 < input.length; i += 2) {
                PointF p = engine.pixel(input[i], input[i + 1]);
                output[i] = p.x * pixelRatio;
                output[i + 1] = p.y * pixelRatio;
            }
        }

        @Implementation
        protected void nativeLatLngsForPixels(double[] input, double[] output, float pixelRatio) {
            for (int i = 0; i + 1 < input.length; i += 2) {
                LatLng l = engine.latLng(input[i] / pixelRatio, input[i + 1] / pixelRatio);
                output[i] = l.getLatitude();
                output[i + 1] = l.getLongitude();
            }
        }

        @Implementation
        protected Source[] nativeGetSources() {
            return engine.sources.values().toArray(new Source[0]);
        }

        @Implementation
        protected Source nativeGetSource(String id) {
            return engine.sources.get(id);
        }

        @Implementation
        protected void nativeAddSource(Source source, long pointer) {
            engine.sources.put(source.getId(), source);
        }

        @Implementation
        protected boolean nativeRemoveSource(Source source, long pointer) {
            return engine.sources.remove(source.getId()) != null;
        }

        @Implementation
        protected Layer[] nativeGetLayers() {
            return engine.layers.toArray(new Layer[0]);
        }

        @Implementation
        protected Layer nativeGetLayer(String id) {
            for (Layer layer : engine.layers) {
                if (layer.getId().equals(id)) return layer;
            }
            return null;
        }

        private int indexOf(String id) {
            for (int i = 0; i < engine.layers.size(); i++) {
                if (engine.layers.get(i).getId().equals(id)) return i;
            }
            return -1;
        }

        /** Under a layer the (never fetched) style would hold, a layer goes on top. */
        @Implementation
        protected void nativeAddLayer(long pointer, String before) {
            int at = before == null ? -1 : indexOf(before);
            engine.layers.add(at < 0 ? engine.layers.size() : at, ShadowLayer.byPointer(pointer));
        }

        @Implementation
        protected void nativeAddLayerAbove(long pointer, String above) {
            int at = indexOf(above);
            engine.layers.add(at < 0 ? engine.layers.size() : at + 1, ShadowLayer.byPointer(pointer));
        }

        @Implementation
        protected void nativeAddLayerAt(long pointer, int index) {
            engine.layers.add(Math.max(0, Math.min(index, engine.layers.size())), ShadowLayer.byPointer(pointer));
        }

        @Implementation
        protected boolean nativeRemoveLayer(long pointer) {
            return engine.layers.remove(ShadowLayer.byPointer(pointer));
        }

        @Implementation
        protected boolean nativeRemoveLayerAt(int index) {
            if (index < 0 || index >= engine.layers.size()) return false;
            engine.layers.remove(index);
            return true;
        }

        @Implementation
        protected void nativeAddImages(Image[] images) {
            for (Image image : images) {
                engine.images.put(ReflectionHelpers.getField(image, "name"), image);
            }
        }

        @Implementation
        protected void nativeRemoveImage(String name) {
            engine.images.remove(name);
        }

        @Implementation
        protected Bitmap nativeGetImage(String name) {
            Image image = engine.images.get(name);
            if (image == null) return null;
            int width = ReflectionHelpers.getField(image, "width");
            int height = ReflectionHelpers.getField(image, "height");
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap((byte[]) ReflectionHelpers.getField(image, "buffer")));
            return bitmap;
        }

        /** The app draws through sources and layers, never the legacy annotations: a tap hits none. */
        @Implementation
        protected long[] nativeQueryPointAnnotations(android.graphics.RectF rect) {
            return new long[0];
        }

        @Implementation
        protected long[] nativeQueryShapeAnnotations(android.graphics.RectF rect) {
            return new long[0];
        }

        /** The points of the GeoJSON sources of the given layers (all layers if none) near the tap. */
        @Implementation
        protected Feature[] nativeQueryRenderedFeaturesForPoint(float x, float y, String[] layerIds, Object[] filter) {
            List<Feature> hits = new ArrayList<>();
            for (Layer layer : engine.layers) {
                if (layerIds != null && layerIds.length > 0 && !java.util.Arrays.asList(layerIds).contains(layer.getId())) {
                    continue;
                }
                Source source = engine.sources.get(ShadowLayer.of(layer).sourceId);
                if (!(source instanceof GeoJsonSource)) continue;
                FeatureCollection data = ShadowGeoJsonSource.of((GeoJsonSource) source).data;
                if (data == null || data.features() == null) continue;
                for (Feature feature : data.features()) {
                    if (!(feature.geometry() instanceof Point) || hits.contains(feature)) continue;
                    Point point = (Point) feature.geometry();
                    PointF p = engine.pixel(point.latitude(), point.longitude());
                    if (Math.hypot(p.x - x, p.y - y) <= 24) hits.add(feature);
                }
            }
            return hits.toArray(new Feature[0]);
        }
    }

    @Implements(value = Source.class, isInAndroidSdk = false)
    public static class ShadowSource {
        String id;

        @Implementation
        protected String nativeGetId() {
            return id;
        }
    }

    @Implements(value = GeoJsonSource.class, isInAndroidSdk = false)
    public static class ShadowGeoJsonSource extends ShadowSource {
        /** The GeoJSON the source holds, as the app last set it. */
        public FeatureCollection data;

        public static ShadowGeoJsonSource of(GeoJsonSource source) {
            return org.robolectric.shadow.api.Shadow.extract(source);
        }

        @Implementation
        protected void initialize(String layerId, Object options) {
            id = layerId;
        }

        @Implementation
        protected void nativeSetFeatureCollection(FeatureCollection collection) {
            data = collection;
        }

        @Implementation
        protected void nativeSetFeature(Feature feature) {
            data = FeatureCollection.fromFeature(feature);
        }

        @Implementation
        protected void nativeSetGeoJsonString(String json) {
            data = FeatureCollection.fromJson(json);
        }
    }

    @Implements(value = Layer.class, isInAndroidSdk = false)
    public static class ShadowLayer {
        private static final Map<Long, Layer> BY_POINTER = new HashMap<>();
        private static long nextPointer = 1;
        @RealObject
        Layer realLayer;
        String id;
        String sourceId;

        static ShadowLayer of(Layer layer) {
            return org.robolectric.shadow.api.Shadow.extract(layer);
        }

        static synchronized Layer byPointer(long pointer) {
            return BY_POINTER.get(pointer);
        }

        /** The engine knows a layer by a pointer: each layer gets its own. */
        void created(String layerId, String layerSourceId) {
            id = layerId;
            sourceId = layerSourceId;
            synchronized (ShadowLayer.class) {
                long pointer = nextPointer++;
                ReflectionHelpers.setField(Layer.class, realLayer, "nativePtr", pointer);
                BY_POINTER.put(pointer, realLayer);
            }
        }

        @Implementation
        protected String nativeGetId() {
            return id;
        }

        @Implementation
        protected String nativeGetSourceId() {
            return sourceId;
        }
    }

    @Implements(value = SymbolLayer.class, isInAndroidSdk = false)
    public static class ShadowSymbolLayer extends ShadowLayer {
        @Implementation
        protected void initialize(String layerId, String layerSourceId) {
            created(layerId, layerSourceId);
        }
    }

    @Implements(value = CircleLayer.class, isInAndroidSdk = false)
    public static class ShadowCircleLayer extends ShadowLayer {
        @Implementation
        protected void initialize(String layerId, String layerSourceId) {
            created(layerId, layerSourceId);
        }
    }
}
