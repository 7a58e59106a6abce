/*
 * Single-method source whose supply method returns an i_2 value.
 */
package queue;

import e7.i_2;

public interface ValueSupplier {

    i_2 supply();
}
