package e7;

/** Stand-in for RxJava's Scheduler under an invented name (the type a scheduler callable returns). */
public abstract class ChoiceCallback {
}
