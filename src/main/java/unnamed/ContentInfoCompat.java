/*
 * Read-only view of received content: its flags, source, clip data and platform ContentInfo.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoCompat {
    public int getFlags();
    public int getSource();
    public ContentInfo getContentInfo();
    public ClipData getClip();
}
