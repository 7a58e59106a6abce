package H4;

/**
 * Stands in for a library's state holder (invented name): v the audio session id, r the listener
 * set (an o0.x_2) that hears of its changes.
 */
public class w_2 {

    public Integer v;
    public Object r;
}
