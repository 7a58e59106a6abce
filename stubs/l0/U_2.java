package l0;

import java.util.List;

/**
 * Stands in for Media3's Player.Listener under its obfuscated name and method names. The player
 * stand-in (app.exo.ExoPlayerInstance) feeds it through {@link Forwarder}; implementers override
 * every callback, most with empty bodies.
 */
public interface U_2 {

    void C(S_2 value);

    /** The first frame was rendered. */
    void E();

    void F(boolean flag);

    void G(List cues);

    void H(int volume, boolean muted);

    void I(I_2 metadata);

    /** Playback failed. */
    void L(O_2 error);

    /** The video surface changed size. */
    void M(int width, int height);

    void N(I_2 metadata);

    void P(c_2 audioAttributes);

    /** The available or selected tracks changed. */
    void Q(n0_2 tracks);

    void R(int reason, V_2 oldPosition, V_2 newPosition);

    /** Whether the player is playing changed. */
    void S(boolean isPlaying);

    void a(int value);

    void b(boolean flag);

    void d(int value);

    void e(int value);

    void g(T_2 commands);

    void h(boolean flag);

    void i(K_2 metadata);

    void j(int value, boolean flag);

    void k(f0_2 timeline, int reason);

    /** The player volume changed. */
    void l(float volume);

    void m(F_2 mediaItem, int reason);

    /** The audio session id changed. */
    void o(int audioSessionId);

    /** The playback state changed: 1 idle, 2 buffering, 3 ready, 4 ended. */
    void p(int playbackState);

    void q(n0.c_2 cueGroup);

    /** The size of the decoded video changed. */
    void r(r0_2 videoSize);

    void u(boolean flag);

    void w(P_2 parameters);

    void y(l0_2 parameters);

    /** The player error changed; null once it is cleared. */
    void z(O_2 error);
}
