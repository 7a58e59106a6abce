package l0;

/** Stands in for a Media3 label (a language and its text) under an obfuscated name; c and d are its Bundle keys. */
public final class s_2 {
    public static final String c = "0";
    public static final String d = "1";

    public final String a;
    public final String b;

    public s_2(String language, String value) {
        a = language;
        b = value;
    }
}
