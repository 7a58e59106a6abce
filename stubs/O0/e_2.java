package O0;

/** Stands in for Media3's bandwidth meter network-type listener (invented name): its meter. */
public final class e_2 {

    public f_2 a;
}
