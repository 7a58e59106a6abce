package C7;

/** Stand-in for Kotlin's Unit under an invented name. */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
