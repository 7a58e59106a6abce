package H7;

/**
 * Stand-in for Kotlin's coroutine continuation under an invented name: the handle that a suspend
 * function of OneSignal's notification code takes last.
 */
public interface d_2 {
}
