/*
 * Stateless singleton Producer whose invoke returns a new SessionModel on every call; it passes 0
 * to the LambdaBase constructor.
 */
package session;

import function.Producer;

import lambda.LambdaBase;

public final class SessionProvider extends LambdaBase implements Producer {
    public static final SessionProvider INSTANCE = new SessionProvider();

    public SessionProvider() {
        super(0);
    }

    @Override
    public final SessionModel invoke() {
        return new SessionModel();
    }
}
