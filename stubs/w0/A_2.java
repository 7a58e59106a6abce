package w0;

/**
 * Stand-in for Media3's MediaCodecAudioRenderer under an invented name, the parts that its sink
 * listener (IptvStore) reaches: D0_3 the event dispatcher, F the wake-up listener, O0 the
 * skipped-silence flag.
 */
public class A_2 {
    public i_2 D0_3;
    public u0.z_2 F;
    public boolean O0;
}
