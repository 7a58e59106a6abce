/*
 * Processing interface with two methods, each returning a plain Object.
 */
package app.work;

import H7.d_2;

import b6.c_2;

public interface JobProcessor {
    Object process(d_2 spec);
    Object processNotification(c_2 request, int subject, d_2 spec);
}
