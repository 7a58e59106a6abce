package parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import messaging.BundleParcel;

/**
 * Stand-in for the Parcelable creators of Google's safe-parcel classes, one per kind; kind 9
 * reads a BundleParcel whose bundle is field 2.
 */
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * The kind is not kept, so every creator reads a BundleParcel, where each Google creator reads
     * its own class.
     */
    public ParcelCreator(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 2) {
                bundle = SafeParcelReader.createBundle(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BundleParcel(bundle);
    }

    @Override
    public Object[] newArray(int size) {
        return new BundleParcel[size];
    }
}
