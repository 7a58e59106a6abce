/*
 * Marker type over raw Callable that adds no methods of its own.
 */
package queue;

import java.util.concurrent.Callable;

public interface CallableTask extends Callable {

}
