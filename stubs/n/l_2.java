package n;

/** Stand-in for AppCompat's MenuBuilder under an invented name: the menu handed to callbacks. */
public class l_2 {
}
