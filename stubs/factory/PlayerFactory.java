package factory;

import android.app.Activity;
import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.ui.PlayerView;

/** Stands in for the obfuscated helpers that build the live player's Media3 parts. */
public final class PlayerFactory {

    /** The extractors for progressive streams. */
    public static ExtractorsFactory createAllocator() {
        return new DefaultExtractorsFactory();
    }

    /**
     * Renderers that fall back to another decoder when one fails; without hardware decoding the
     * software decoder extensions are preferred.
     */
    public static RenderersFactory createRenderersFactory(Context context, boolean hardwareDecoding) {
        return new DefaultRenderersFactory(context)
                .setEnableDecoderFallback(true)
                .setExtensionRendererMode(hardwareDecoding
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
    }

    public static TrackSelector createTrackSelector(Context context) {
        return new DefaultTrackSelector(context);
    }

    /** Live channels are changed with the screen's own buttons, so the seek and skip controls go. */
    public static void attachControls(Activity activity, PlayerView playerView) {
        playerView.setShowRewindButton(false);
        playerView.setShowFastForwardButton(false);
        playerView.setShowPreviousButton(false);
        playerView.setShowNextButton(false);
    }
}
