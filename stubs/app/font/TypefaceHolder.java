package app.font;

import android.graphics.Typeface;

/**
 * Stand-in for a font request callback that takes the loaded typeface.
 */
public interface TypefaceHolder {

    void setTypeface(Typeface typeface);
}
