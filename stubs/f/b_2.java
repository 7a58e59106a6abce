package f;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Stand-in for AndroidX Activity's ActivityResultCallback under an invented name, whose method is
 * {@link #f}; an activity's result reaches it as an {@link a_2}.
 */
public interface b_2 extends ActivityResultCallback<Object> {

    void f(Object result);

    @Override
    default void onActivityResult(Object result) {
        f(result instanceof ActivityResult ? new a_2((ActivityResult) result) : result);
    }
}
