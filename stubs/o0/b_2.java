package o0;

import android.os.Bundle;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

import java.util.List;

/** Stands in for Media3's BundleCollectionUtil under its obfuscated name. */
public final class b_2 {

    /** Turns each Bundle of the list into a value with the function. */
    public static <T> ImmutableList<T> j(Function<Bundle, T> fromBundle, List<Bundle> bundles) {
        ImmutableList.Builder<T> builder = ImmutableList.builder();
        for (Bundle bundle : bundles) {
            builder.add(fromBundle.apply(bundle));
        }
        return builder.build();
    }
}
