/*
 * An AppCompatImageView with no added behaviour; its three constructors let it be built in code or
 * inflated from XML, with or without a default style attribute.
 */
package androidx.nemosofts.material;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The maker's image view for posters, logos and thumbnails: an image view that the app's
 * layouts name and that the image loaders draw into.
 */
public class ImageHelperView extends AppCompatImageView {

    public ImageHelperView(Context context) {
        super(context);
    }

    public ImageHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageHelperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
