package l0;

import android.os.Bundle;

import androidx.media3.common.Format;

/**
 * Stands in for Media3's Format under its obfuscated name: a track's id, label, MIME types,
 * codecs, sizes, rates and flags (n is the sample MIME type). The static strings are its Bundle
 * keys and O the format with every value unset.
 */
public final class p_2 {
    public static final String P = "0";
    public static final String Q = "1";
    public static final String u0 = "2";
    public static final String R = "3";
    public static final String S = "4";
    public static final String T = "5";
    public static final String v0 = "6";
    public static final String U = "7";
    public static final String V = "8";
    public static final String W = "9";
    public static final String X = "10";
    public static final String Y = "11";
    public static final String Z = "12";
    public static final String a0 = "13";
    public static final String b0 = "14";
    public static final String c0 = "15";
    public static final String d0 = "16";
    public static final String e0 = "17";
    public static final String f0 = "18";
    public static final String g0 = "19";
    public static final String h0 = "20";
    public static final String i0 = "21";
    public static final String j0 = "22";
    public static final String w0 = "23";
    public static final String k0 = "24";
    public static final String l0_3 = "25";
    public static final String m0 = "26";
    public static final String n0 = "27";
    public static final String o0_3 = "28";
    public static final String p0 = "29";
    public static final String q0 = "30";
    public static final String s0 = "31";
    public static final String t0 = "32";
    public static final String r0 = "33";
    public static final p_2 O = new p_2(new o_2());

    public final String a;
    public final String b;
    public final String d;
    public final int e;
    public final int f;
    public final int g;
    public final int h;
    public final int i;
    public final String k;
    public final String m;
    public final String n;
    public final int o;
    public final long s;
    public final int u;
    public final int v;
    public final float w;
    public final int x;
    public final float y_3;
    public final byte[] projectionData;
    public final int A;
    public final int C;
    public final int D;
    public final int E;
    public final int F;
    public final int G;
    public final int H;
    public final int I;
    public final int K;
    public final int L;
    public final int M;

    /**
     * Builder fields c, p, q and A (labels, initialization data, DRM data, color info) are not
     * copied, unlike Media3's Format.
     */
    public p_2(o_2 builder) {
        a = builder.a;
        b = builder.b;
        d = builder.d;
        e = builder.e;
        f = builder.f;
        g = builder.g;
        h = builder.h;
        i = builder.i;
        k = builder.j;
        m = builder.l;
        n = builder.m;
        o = builder.n;
        s = builder.r;
        u = builder.t;
        v = builder.u;
        w = builder.v;
        x = builder.w;
        y_3 = builder.x;
        projectionData = builder.y;
        A = builder.z;
        C = builder.B;
        D = builder.C;
        E = builder.D;
        F = builder.E;
        G = builder.F;
        H = builder.G;
        I = builder.H;
        K = builder.J;
        L = builder.K;
        M = builder.L;
    }

    /**
     * The labels, initialization data, DRM data, metadata and color info of format are not kept,
     * though Media3's Format carries them.
     */
    public p_2(Format format) {
        a = format.id;
        b = format.label;
        d = format.language;
        e = format.selectionFlags;
        f = format.roleFlags;
        g = 0;
        h = format.averageBitrate;
        i = format.peakBitrate;
        k = format.codecs;
        m = format.containerMimeType;
        n = format.sampleMimeType;
        o = format.maxInputSize;
        s = format.subsampleOffsetUs;
        u = format.width;
        v = format.height;
        w = format.frameRate;
        x = format.rotationDegrees;
        y_3 = format.pixelWidthHeightRatio;
        projectionData = format.projectionData;
        A = format.stereoMode;
        C = 1;
        D = format.channelCount;
        E = format.sampleRate;
        F = format.pcmEncoding;
        G = format.encoderDelay;
        H = format.encoderPadding;
        I = format.accessibilityChannel;
        K = format.tileCountHorizontal;
        L = format.tileCountVertical;
        M = format.cryptoType;
    }

    /** The format's values in a Bundle, under the keys above. */
    public Bundle c() {
        // Unlike Media3's Format.toBundle, no initialization data, DRM data, color info or labels
        // are written.
        Bundle bundle = new Bundle();
        bundle.putString(P, a);
        bundle.putString(Q, b);
        bundle.putString(R, d);
        bundle.putInt(S, e);
        bundle.putInt(T, f);
        bundle.putInt(v0, g);
        bundle.putInt(U, h);
        bundle.putInt(V, i);
        bundle.putString(W, k);
        bundle.putString(X, m);
        bundle.putString(Y, n);
        bundle.putInt(Z, o);
        bundle.putLong(c0, s);
        bundle.putInt(d0, u);
        bundle.putInt(e0, v);
        bundle.putFloat(f0, w);
        bundle.putInt(g0, x);
        bundle.putFloat(h0, y_3);
        bundle.putByteArray(i0, projectionData);
        bundle.putInt(j0, A);
        bundle.putInt(w0, C);
        bundle.putInt(l0_3, D);
        bundle.putInt(m0, E);
        bundle.putInt(n0, F);
        bundle.putInt(o0_3, G);
        bundle.putInt(p0, H);
        bundle.putInt(q0, I);
        bundle.putInt(s0, K);
        bundle.putInt(t0, L);
        bundle.putInt(r0, M);
        return bundle;
    }
}
