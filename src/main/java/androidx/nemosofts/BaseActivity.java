/*
 * Sets each screen's content view from the layout that its subclass names.
 */
package androidx.nemosofts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;


/**
 * The maker's base screen: every activity of the app extends it and names its layout in
 * {@link #getLayoutId()}, which onCreate sets as the content view.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The layout resource that this screen shows. */
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so a subclass can look up its views once its own call to
        // super.onCreate has returned.
        setContentView(getLayoutId());
    }
}
