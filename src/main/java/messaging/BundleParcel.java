/*
 * Wraps an Android Bundle as a safe-parcelable object, written by writeToParcel and read back
 * through the CREATOR built from ParcelCreator.
 */
package messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BundleParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<BundleParcel> CREATOR = new ParcelCreator(9);
    public final Bundle bundle;

    public BundleParcel(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned header position is passed to finishObjectHeader so the object's total
        // length can be filled in once the bundle field is written.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 2, this.bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
