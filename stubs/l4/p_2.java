package l4;

/**
 * Stand-in for Firebase in-app messaging under an invented name: a holds the services a display
 * needs, c the display listener. No message ever comes here.
 */
public class p_2 {

    /** The seven services handed to each display. */
    public static final class Services {
        public Object a, b, c, d, e, f, g;
    }

    public final Services a = new Services();
    public C1.J_2 c;
}
