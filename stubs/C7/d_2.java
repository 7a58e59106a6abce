package C7;

/**
 * Stand-in for a library's unchecked wrapper of a checked exception under an invented name; kind
 * tells the wrapping site (3: JSON writing).
 */
public class d_2 extends RuntimeException {

    public d_2(Throwable cause, int kind) {
        super(cause);
    }
}
