package p7;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for an RxJava Maybe observer under an invented name: it holds its subscription and
 * passes events on to the downstream observer r.
 */
public class b_2 extends AtomicReference<g7.b_2> {
    public e7.h_2 r;
}
