package w0;

/**
 * Stand-in for Media3's DecoderAudioRenderer under an invented name, the parts that its sink
 * listener (IptvStore kind 11) reaches.
 */
public class s_2 {
    public i_2 eventDispatcher;
    public boolean hasPendingReportedSkippedSilence;
}
