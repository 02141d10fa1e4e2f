// Stand-in for librestreaming's RESClient (not served by any registry). Camera capture, encoding and
// the RTMP protocol are a device and an engine that this build does not have: this client keeps the
// preview surface and size, and startStreaming opens a TCP connection to the RTMP address's host and
// port (1935 by default), reporting the result to the connection listener (0 = connected).
package me.lake.librestreaming.client;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import me.lake.librestreaming.core.listener.RESConnectionListener;
import me.lake.librestreaming.model.RESConfig;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class RESClient {
    private static final int RTMP_DEFAULT_PORT = 1935;
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RESConfig config;
    private RESConnectionListener connectionListener;
    private SurfaceTexture previewSurface;
    private int previewWidth;
    private int previewHeight;
    private volatile Socket socket;

    /** Takes the session settings; false when they have no video size. */
    public boolean prepare(RESConfig config) {
        if (config == null || config.getTargetVideoSize() == null) {
            return false;
        }
        this.config = config;
        return true;
    }

    public void setConnectionListener(RESConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    public void startPreview(SurfaceTexture surfaceTexture, int width, int height) {
        previewSurface = surfaceTexture;
        updatePreview(width, height);
    }

    public void updatePreview(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void stopPreview(boolean releaseTexture) {
        if (releaseTexture && previewSurface != null) {
            previewSurface.release();
        }
        previewSurface = null;
    }

    public void startStreaming() {
        String address = config == null ? null : config.getRtmpAddr();
        new Thread(() -> {
            int result = 1;
            try {
                Uri uri = Uri.parse(address);
                Socket connection = new Socket();
                connection.connect(new InetSocketAddress(uri.getHost(),
                        uri.getPort() > 0 ? uri.getPort() : RTMP_DEFAULT_PORT), CONNECT_TIMEOUT_MS);
                socket = connection;
                result = 0;
            } catch (IOException | RuntimeException e) {
                Log.e("RESClient", "Cannot connect to " + address, e);
            }
            report(result, true);
        }, "RESClient").start();
    }

    public void stopStreaming() {
        Socket connection = socket;
        socket = null;
        if (connection != null) {
            int result = 0;
            try {
                connection.close();
            } catch (IOException e) {
                result = 1;
            }
            report(result, false);
        }
    }

    /** Releases the session: closes any open connection and forgets the preview, config and listener. */
    public void destroy() {
        connectionListener = null;
        stopStreaming();
        previewSurface = null;
        config = null;
    }

    private void report(int result, boolean open) {
        mainHandler.post(() -> {
            RESConnectionListener listener = connectionListener;
            if (listener != null) {
                if (open) {
                    listener.onOpenConnectionResult(result);
                } else {
                    listener.onCloseConnectionResult(result);
                }
            }
        });
    }
}
