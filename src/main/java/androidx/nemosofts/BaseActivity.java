package androidx.nemosofts;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

import f.g_2;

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
        setContentView(getLayoutId());
    }

    /** Registers an activity-result contract and callback; returns the launcher, wrapped. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object V(ActivityResultContract contract, ActivityResultCallback callback) {
        return new g_2(registerForActivityResult(contract, callback));
    }
}
