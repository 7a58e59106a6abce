package l0;

import android.os.Parcelable;

/** Stands in for Media3's DrmInitData (a Parcelable) under its obfuscated name. */
public interface l_2 extends Parcelable {
}
