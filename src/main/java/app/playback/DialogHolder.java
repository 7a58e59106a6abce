/*
 * Implements three callback interfaces over one target object, and each caller uses only the
 * method its role needs.
 */
package app.playback;

import androidx.activity.result.ActivityResultCallback;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.extractor.ExtractorsFactory;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * A screen or object together with the role it is used in, by kind: the owner of a list or
 * dialog (27 EPG, 29 category filter, 23 the event store's critical section), 24 the details
 * screen's permission result (nothing more to do on an answer), 12 the live player's extractor
 * factory over the ExtractorsFactory in target, and 8 the continuation that passes a messaging
 * task's result on.
 */
public final class DialogHolder implements Continuation<Object, Object>, ActivityResultCallback,
        ProgressiveMediaExtractor.Factory {

    public final int kind;
    public final Object target;

    public DialogHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        // Runs only after the task completes. A failure that is an IOException is rethrown as
        // such, and any other failure comes wrapped in RuntimeExecutionException.
        return task.getResult(java.io.IOException.class);
    }

    /**
     * The permission answer needs no follow-up here.
     */
    @Override
    public void onActivityResult(Object result) {
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // Makes a new adapter on each call, so each media source gets its own extractors; target
        // must be an ExtractorsFactory or the cast throws.
        return new BundledExtractorsAdapter((ExtractorsFactory) target);
    }
}
