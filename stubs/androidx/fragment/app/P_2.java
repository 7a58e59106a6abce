package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Stand-in for AndroidX Activity's ActivityResultContracts under an invented name, one kind a
 * contract: 2 asks for one permission (a String in, a Boolean out), 3 starts an activity for its
 * result (an Intent in, an ActivityResult out). Hands on to the real contracts.
 */
public final class P_2 extends ActivityResultContract<Object, Object> {

    private final ActivityResultContract contract;

    public P_2(int kind) {
        switch (kind) {
            case 2:
                contract = new ActivityResultContracts.RequestPermission();
                break;
            default:
                contract = new ActivityResultContracts.StartActivityForResult();
                break;
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return contract.getSynchronousResult(context, input);
    }
}
