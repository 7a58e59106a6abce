package C1;

/**
 * Stand-in for a library object under an invented name that holds two parts, s and t, which its
 * users read back (IptvStore builds a z2.h_2 from them).
 */
public class U_2 {
    public Object s;
    public Object t;
}
