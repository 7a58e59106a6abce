/*
 * Holds one object, runner, for later use; the class has no behaviour of its own.
 */
package app.tasks;

/**
 * Stand-in for data transport's work initializer: runner is the store whose critical section it
 * runs to reschedule pending uploads.
 */
public final class ChoiceClickListener {

    public final Object runner;

    public ChoiceClickListener(Object runner) {
        this.runner = runner;
    }
}
