package app.view;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Stand-in for AndroidX's ContentInfoCompat.Compat: a view of platform ContentInfo.
 */
public interface ContentInfoHolder {

    ClipData getClip();

    ContentInfo getWrapped();

    int getSource();

    int getFlags();
}
