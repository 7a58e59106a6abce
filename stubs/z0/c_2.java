package z0;

/** Stands in for a library's completion callback (invented name): b(result) delivers it. */
public class c_2 {

    public void b(Object value) {
    }
}
