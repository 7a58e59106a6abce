package O0;

/** Stands in for Media3's bandwidth meter network-type listener (invented name): its meter. */
public final class e_2 {

    public final f_2 a;

    public e_2(f_2 meter) {
        a = meter;
    }
}
