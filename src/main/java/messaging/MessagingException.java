/*
 * Checked exception that carries only a message, with no cause.
 */
package messaging;

public final class MessagingException extends Exception {
    public MessagingException(String message) {
        super(message);
    }
}
