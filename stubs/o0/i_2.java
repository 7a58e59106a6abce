package o0;

import android.os.Bundle;
import android.os.Parcel;

import androidx.media3.common.text.Cue;

import java.util.ArrayList;
import java.util.List;

/** Stands in for Media3's CueEncoder under its obfuscated name: cues as bytes, with their duration. */
public final class i_2 {

    /** Encodes the cues (each as its Bundle) and the duration into a parcel's bytes. */
    public static byte[] g(List<Cue> cues, long durationUs) {
        ArrayList<Bundle> bundles = new ArrayList<>();
        for (Cue cue : cues) {
            // Uses toBundle, where Media3's CueEncoder uses toSerializableBundle, which stores
            // bitmaps as bytes.
            bundles.add(cue.toBundle());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", bundles);
        bundle.putLong("d", durationUs);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
