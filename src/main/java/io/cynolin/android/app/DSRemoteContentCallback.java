/*
 * Receives a downloaded body, or null when the download failed.
 */
package io.cynolin.android.app;

import java.io.InputStream;

public interface DSRemoteContentCallback {

    void DSRemoteContentResponse(InputStream response);

}
