package b6;

/**
 * Stand-in for OneSignal's notification generation request under an invented name.
 */
public class c_2 {
}
