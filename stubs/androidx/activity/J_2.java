package androidx.activity;

/**
 * Stand-in for AndroidX Activity's SystemBarStyle under an invented name: the colour that one
 * system bar takes in the light theme and in the dark theme.
 */
public final class J_2 {

    public final int lightScrim;
    public final int darkScrim;

    public J_2(int lightScrim, int darkScrim) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }

    public int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
