/*
 * One class whose int mode, fixed at construction, chooses the behaviour of several callback
 * interfaces. As a Guava Function, apply converts between objects and Bundles. Modes 21, 22 and 26
 * write fields into a new Bundle, modes 23, 24 and 25 rebuild objects from a Bundle, and mode 20
 * formats a pair as text. Any other mode returns its input cast to m1.p_2. Mode 25 creates a new
 * mode-24 instance and passes it to o0.b_2.j. The insets callback c and the frame predicate
 * evaluate ignore the mode.
 */
package app.welmetro.listeners;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public final class DispatchCallback implements
        S.q_2,
        Id3Decoder.FramePredicate,
        Function,
        OnSuccessListener
{
    /**
     * Only apply reads this, so c, evaluate and onSuccess act the same for every value. Values
     * outside 20 to 26 reach the default branch of apply, which only casts.
     */
    public final int mode;

    public DispatchCallback(int mode) {
        this.mode = mode;
    }

    /**
     * Casts the task result to String and passes a message containing it to a.a_2.w. A non-String
     * result throws ClassCastException, while a null result appears as the text null.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        a.a_2.w("Starting InAppMessaging runtime with Installation ID " + ((String) obj));
    }

    /**
     * Each branch casts obj to the type its mode expects, so an input of the wrong type throws
     * ClassCastException. The local index is used only by the byte-array loop in mode 24.
     */
    @Override
    public Object apply(Object obj) {
        int index = 0;
        switch (this.mode) {
            case 20: {
                l0.s_2 entry = (l0.s_2) obj;
                // Joins a and b with a colon and a space; for a = "k" and b = "v" the result is
                // "k: v".
                return entry.a + ": " + entry.b;
            }
            case 21: {
                l0.Z_2 key = (l0.Z_2) obj;
                // getClass() serves only as a null check here: a null obj throws
                // NullPointerException before any Bundle is built.
                key.getClass();
                Bundle bundle1 = new Bundle();
                int first = key.q;
                // Zero fields are left out, and a reader calling getInt with a default of 0 still
                // gets them back. For q = 0, r = 5, s = 0, only the key u is written.
                if (first != 0) {
                    bundle1.putInt(l0.Z_2.t, first);
                }
                int second = key.r;
                if (second != 0) {
                    bundle1.putInt(l0.Z_2.u, second);
                }
                int third = key.s;
                if (third != 0) {
                    bundle1.putInt(l0.Z_2.v, third);
                }
                return bundle1;
            }
            case 22: {
                l0.E_2 config = (l0.E_2) obj;
                config.getClass();
                Bundle bundle2 = new Bundle();
                // Field a is always stored, even when it is null. The fields below are written
                // only when non-null or non-zero, which matches the reads in mode 23.
                bundle2.putParcelable(l0.E_2.h, config.a);
                String str = config.b;
                if (str != null) {
                    bundle2.putString(l0.E_2.i, str);
                }
                String str2 = config.c;
                if (str2 != null) {
                    bundle2.putString(l0.E_2.j, str2);
                }
                int firstInt = config.d;
                if (firstInt != 0) {
                    bundle2.putInt(l0.E_2.k, firstInt);
                }
                int secondInt = config.e;
                if (secondInt != 0) {
                    bundle2.putInt(l0.E_2.l, secondInt);
                }
                String str3 = config.f;
                if (str3 != null) {
                    bundle2.putString(l0.E_2.m, str3);
                }
                String str4 = config.g;
                if (str4 != null) {
                    bundle2.putString(l0.E_2.n, str4);
                }
                return bundle2;
            }
            case 23: {
                Bundle bundle3 = (Bundle) obj;

                // Reads the keys that mode 22 writes. Absent strings come back null, and absent
                // ints come back 0, the value mode 22 leaves out, so a round trip keeps zeros.
                Uri uri = (Uri) bundle3.getParcelable(l0.E_2.h);
                // Throws NullPointerException when no Uri is stored under l0.E_2.h, so that entry
                // is required and all the others are optional.
                uri.getClass();
                String string = bundle3.getString(l0.E_2.i);
                String string2 = bundle3.getString(l0.E_2.j);
                int firstInt = bundle3.getInt(l0.E_2.k, 0);
                int secondInt = bundle3.getInt(l0.E_2.l, 0);
                String string3 = bundle3.getString(l0.E_2.m);
                String string4 = bundle3.getString(l0.E_2.n);
                // The string from key i reaches builder.a through l0.L_2.p, while the string from
                // key j goes to builder.e unchanged.
                a4.b_2 builder = new a4.b_2();
                builder.d = uri;
                builder.a = l0.L_2.p(string);
                builder.e = string2;
                builder.b = firstInt;
                builder.c = secondInt;
                builder.f = string3;
                builder.g = string4;
                return new l0.E_2(builder);
            }
            case 24: {
                Bundle bundle4 = (Bundle) obj;
                l0.o_2 builder = new l0.o_2();
                if (bundle4 != null) {
                    // The class loader is set before any read so that custom Parcelables in the
                    // Bundle, such as the one under l0.p_2.b0, can be unparcelled.
                    bundle4.setClassLoader(o0.b_2.class.getClassLoader());
                }
                String string = bundle4.getString(l0.p_2.P);
                // Each absent string or number takes the field of l0.p_2.O named on the same line.
                l0.p_2 defaults = l0.p_2.O;
                builder.a = string == null ? defaults.a : string;
                String string1 = bundle4.getString(l0.p_2.Q);
                builder.b = string1 == null ? defaults.b : string1;
                List entryBundles = bundle4.getParcelableArrayList(l0.p_2.u0);
                ImmutableList entries;
                if (entryBundles == null) {
                    entries = ImmutableList.of();
                } else {
                    ImmutableList.Builder entriesBuilder = ImmutableList.builder();
                    for (int i = 0; i < entryBundles.size(); i++) {
                        Bundle entryBundle = (Bundle) entryBundles.get(i);
                        // A null element throws NullPointerException, and so does an entry with no
                        // value. A missing name is passed on as null.
                        entryBundle.getClass();
                        String name = entryBundle.getString(l0.s_2.c);
                        String value = entryBundle.getString(l0.s_2.d);
                        value.getClass();
                        entriesBuilder.add(new l0.s_2(name, value));
                    }
                    entries = entriesBuilder.build();
                }
                builder.c = ImmutableList.copyOf(entries);
                String string2 = bundle4.getString(l0.p_2.R);
                builder.d = string2 == null ? defaults.d : string2;
                builder.e = bundle4.getInt(l0.p_2.S, defaults.e);
                builder.f = bundle4.getInt(l0.p_2.T, defaults.f);
                builder.g = bundle4.getInt(l0.p_2.v0, defaults.g);
                builder.h = bundle4.getInt(l0.p_2.U, defaults.h);
                builder.i = bundle4.getInt(l0.p_2.V, defaults.i);
                String string3 = bundle4.getString(l0.p_2.W);
                builder.j = string3 == null ? defaults.k : string3;
                String string4 = bundle4.getString(l0.p_2.X);
                builder.l = l0.L_2.p(string4 == null ? defaults.m : string4);
                String string5 = bundle4.getString(l0.p_2.Y);
                builder.m = l0.L_2.p(string5 == null ? defaults.n : string5);
                builder.n = bundle4.getInt(l0.p_2.Z, defaults.o);
                // Byte arrays are stored under numbered keys until the first missing one
                ArrayList byteArrays = new ArrayList<>();
                while (true) {
                    // A key is the l0.p_2.a0 prefix, an underscore, and the index in base 36:
                    // index 9 gives _9, 10 gives _a and 36 gives _10.
                    byte[] data = bundle4.getByteArray(l0.p_2.a0 + "_" + Integer.toString(index, 36));
                    if (data == null) {
                        break;
                    }
                    byteArrays.add(data);
                    index++;
                }
                builder.p = byteArrays;
                // No default applies here, so an absent entry leaves builder.q null. builder.y
                // below works the same way.
                builder.q = (l0.l_2) bundle4.getParcelable(l0.p_2.b0);
                builder.r = bundle4.getLong(l0.p_2.c0, defaults.s);
                builder.t = bundle4.getInt(l0.p_2.d0, defaults.u);
                builder.u = bundle4.getInt(l0.p_2.e0, defaults.v);
                builder.v = bundle4.getFloat(l0.p_2.f0, defaults.w);
                builder.w = bundle4.getInt(l0.p_2.g0, defaults.x);
                builder.x = bundle4.getFloat(l0.p_2.h0, defaults.y_3);
                builder.y = bundle4.getByteArray(l0.p_2.i0);
                builder.z = bundle4.getInt(l0.p_2.j0, defaults.A);
                builder.B = bundle4.getInt(l0.p_2.w0, defaults.C);
                Bundle nestedBundle = bundle4.getBundle(l0.p_2.k0);
                // The nested Bundle is optional. When it is present, each absent int becomes -1
                // and the byte array, read fourth, is passed last to the l0.g_2 constructor. When
                // it is absent, builder.A is not assigned here.
                if (nestedBundle != null) {
                    int first = nestedBundle.getInt(l0.g_2.i, -1);
                    int second = nestedBundle.getInt(l0.g_2.j, -1);
                    int third = nestedBundle.getInt(l0.g_2.k, -1);
                    byte[] extra = nestedBundle.getByteArray(l0.g_2.l);
                    int fourth = nestedBundle.getInt(l0.g_2.m, -1);
                    int fifth = nestedBundle.getInt(l0.g_2.n, -1);
                    builder.A = new l0.g_2(first, second, third, fourth, fifth, extra);
                }
                builder.C = bundle4.getInt(l0.p_2.l0_3, defaults.D);
                builder.D = bundle4.getInt(l0.p_2.m0, defaults.E);
                builder.E = bundle4.getInt(l0.p_2.n0, defaults.F);
                builder.F = bundle4.getInt(l0.p_2.o0_3, defaults.G);
                builder.G = bundle4.getInt(l0.p_2.p0, defaults.H);
                builder.H = bundle4.getInt(l0.p_2.q0, defaults.I);
                builder.J = bundle4.getInt(l0.p_2.s0, defaults.K);
                builder.K = bundle4.getInt(l0.p_2.t0, defaults.L);
                builder.L = bundle4.getInt(l0.p_2.r0, defaults.M);
                return new l0.p_2(builder);
            }
            case 25: {
                Bundle bundle4 = (Bundle) obj;

                Bundle bundle5 = bundle4.getBundle(l0.h0_2.c);
                // The inner Bundle is required: getClass() throws NullPointerException when
                // l0.h0_2.c is missing.
                bundle5.getClass();
                ArrayList parcelableArrayList = bundle5.getParcelableArrayList(l0.g0_2.f);
                ImmutableList immutableList;
                if (parcelableArrayList == null) {
                    immutableList = ImmutableList.of();
                } else {
                    // The result is copied into an l0.p_2 array for the l0.g0_2 constructor.
                    immutableList = o0.b_2.j(new DispatchCallback(24), parcelableArrayList);
                }
                // A missing name becomes the empty string, not null.
                String string5 = bundle5.getString(l0.g0_2.g, "");
                l0.g0_2 group = new l0.g0_2(string5, (l0.p_2[]) immutableList.toArray(new l0.p_2[0]));
                int[] intArray = bundle4.getIntArray(l0.h0_2.d);
                // The int array is also required. If l0.h0_2.d is missing, NullPointerException is
                // thrown before the l0.h0_2 is built.
                intArray.getClass();
                return new l0.h0_2(
                        group,
                        android.support.v4.media.session.b_2.b(intArray));
            }
            case 26: {
                l0.m0_2 group = (l0.m0_2) obj;
                group.getClass();
                Bundle bundle6 = new Bundle();
                // Unlike modes 21 and 22, every field is written unconditionally. Whatever
                // group.b.c() returns is stored as a nested Bundle.
                bundle6.putBundle(l0.m0_2.f, group.b.c());
                bundle6.putIntArray(l0.m0_2.g, group.d);
                bundle6.putBooleanArray(l0.m0_2.h, group.e);
                bundle6.putBoolean(l0.m0_2.i, group.c);
                return bundle6;
            }
            default:
                // Casts without converting. Any unlisted mode, including those used for c, throws
                // ClassCastException here unless obj is an m1.p_2 or null.
                return (m1.p_2) obj;
        }
    }

    /**
     * Every mode runs the same steps: the fields a, b, c and d of insets.a.f(7) become the view's
     * left, top, right and bottom padding, and the same insets object is returned. Padding set
     * earlier is replaced, not added to; for example, a = 0, b = 63, c = 0, d = 126 leaves top 63
     * and bottom 126.
     */
    @Override
    public S.A0_2 c(View sView, S.A0_2 insets) {
        switch (this.mode) {
            case 0: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            case 1: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }
            case 2: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            case 3: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            case 4: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            case 5: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            case 6: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            case 7: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            case 8: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            case 9: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            case 10: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            case 11: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            case 12: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            case 13: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            case 14: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            case 15: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            case 16: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            case 17: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            case 18: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }

            default: {
                K.c_2 systemBars = insets.a.f(7);
                sView.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
                return insets;
            }
        }
    }
    /**
     * Ignores mode. Returns true only for two fixed sequences of i5, i6 and i7, each paired with a
     * fixed i8. When first is 2, i8 is not checked, so first = 2 with 67, 79, 77 passes for any
     * i8.
     */
    @Override // Id3Decoder.FramePredicate
    public boolean evaluate(int first, int i5, int i6, int i7, int i8) {
        return (i5 == 67 && i6 == 79 && i7 == 77 && (i8 == 77 || first == 2)) || (i5 == 77 && i6 == 76 && i7 == 76 && (i8 == 84 || first == 2));
    }
}
