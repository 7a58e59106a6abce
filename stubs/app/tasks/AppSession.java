package app.tasks;

/**
 * Stand-in for data transport's backend registry session.
 */
public class AppSession {
}
