package l0;

import java.util.List;

/** Stands in for Media3's Format.Builder under its obfuscated name: each field starts unset. */
public final class o_2 {
    public String a = null;
    public String b = null;
    public List<s_2> c = java.util.Collections.emptyList();
    public String d = null;
    public int e = 0;
    public int f = 0;
    public int g = 0;
    public int h = -1;
    public int i = -1;
    public String j = null;
    public String l = null;
    public String m = null;
    public int n = -1;
    public List<byte[]> p = java.util.Collections.emptyList();
    public l_2 q = null;
    public long r = Long.MAX_VALUE;
    public int t = -1;
    public int u = -1;
    public float v = -1f;
    public int w = 0;
    public float x = 1f;
    public byte[] y = null;
    public int z = -1;
    public int B = 1;
    public g_2 A = null;
    public int C = -1;
    public int D = -1;
    public int E = -1;
    public int F = 0;
    public int G = 0;
    public int H = -1;
    public int J = -1;
    public int K = -1;
    public int L = 0;
}
