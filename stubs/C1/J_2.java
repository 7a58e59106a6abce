package C1;

/**
 * Stand-in for Firebase in-app messaging's display listener under an invented name.
 */
public interface J_2 {

    void displayMessage(Object message, v4.n_2 callbacks);
}
