/*
 * Keeps one screen's player views of MultipleScreenActivity in step with the player, chosen by a
 * fixed tabIndex set at construction. Only L and p have bodies: L releases and clears that
 * screen's player field, hides its spinner and preview images and shows a toast, while p shows or
 * hides the spinner and, on state 3, the previews and controls. Both read and write the activity's
 * public fields directly, so they share state with the activity. Each switch gives indices 0, 1
 * and 2 to screens one to three and any other value to the fourth.
 */
package app.welmetro.listeners;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.MultipleScreenActivity;

/**
 * Player listener for one of the four screens of {@link MultipleScreenActivity};
 * the index selects which screen's player and views are updated.
 */
public final class PlayerEventHandler implements l0.U_2 {

    /**
     * Never changes after construction, so one listener always serves the same screen, and a value
     * such as 3, 7 or -1 all land on the fourth screen's default branch.
     */
    public final int tabIndex;
    public final MultipleScreenActivity activity;

    public PlayerEventHandler(MultipleScreenActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    /**
     * Empty overrides satisfy the interface only, so any call other than L or p leaves the screen
     * untouched.
     */
    @Override
    public void C(l0.S_2 data) {
    }

    @Override
    public void E() {
    }

    @Override
    public void F(boolean flag) {
    }

    @Override
    public void G(List list) {
    }

    @Override
    public void H(int value, boolean flag) {
    }

    @Override
    public void I(l0.I_2 data) {
    }

    /**
     * The four cases differ only in which numbered fields and view ids they touch, so a change to
     * one screen's handling must be copied to the other three.
     */
    @Override
    public void L(l0.O_2 error) {
        switch (tabIndex) {
            case 0:
                // When the activity is finishing, nothing is released, changed or toasted.
                if (!activity.isFinishing()) {
                    if (activity.screen1Player != null) {
                        // Playback is paused, stopped and released in that order, and the field is
                        // set to null so a second call finds no player and skips straight to the
                        // view changes.
                        activity.screen1Player.setPlayWhenReady(false);
                        activity.screen1Player.stop();
                        activity.screen1Player.release();
                        activity.screen1Player = null;
                    }
                    // The container is shown and the spinner hidden whether or not a player
                    // existed.
                    activity.pbPlayer1.setVisibility(View.GONE);
                    activity.screen1Container.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps this preview's layout space while GONE collapses the other
                    // preview, so the surrounding layout does not shift around the first.
                    activity.findViewById(R.id.iv_preview_1).setVisibility(View.INVISIBLE);
                    activity.findViewById(R.id.iv_preview_other_1).setVisibility(View.GONE);
                    // The toast shows the argument's own message text.
                    Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                if (!activity.isFinishing()) {
                    if (activity.screen2Player != null) {
                        activity.screen2Player.setPlayWhenReady(false);
                        activity.screen2Player.stop();
                        activity.screen2Player.release();
                        activity.screen2Player = null;
                    }
                    activity.pbPlayer2.setVisibility(View.GONE);
                    activity.screen2Container.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.iv_preview_2).setVisibility(View.INVISIBLE);
                    activity.findViewById(R.id.iv_preview_other_2).setVisibility(View.GONE);
                    Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                if (!activity.isFinishing()) {
                    if (activity.screen3Player != null) {
                        activity.screen3Player.setPlayWhenReady(false);
                        activity.screen3Player.stop();
                        activity.screen3Player.release();
                        activity.screen3Player = null;
                    }
                    activity.pbPlayer3.setVisibility(View.GONE);
                    activity.screen3Container.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.iv_preview_3).setVisibility(View.INVISIBLE);
                    activity.findViewById(R.id.iv_preview_other_3).setVisibility(View.GONE);
                    Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            // Reached for tabIndex 3 and for any value outside 0 to 2.
            default:
                if (!activity.isFinishing()) {
                    if (activity.screen4Player != null) {
                        activity.screen4Player.setPlayWhenReady(false);
                        activity.screen4Player.stop();
                        activity.screen4Player.release();
                        activity.screen4Player = null;
                    }
                    activity.pbPlayer4.setVisibility(View.GONE);
                    activity.screen4Container.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.iv_preview_4).setVisibility(View.INVISIBLE);
                    activity.findViewById(R.id.iv_preview_other_4).setVisibility(View.GONE);
                    Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
        }
    }

    @Override
    public void M(int width, int height) {
    }

    @Override
    public void N(l0.I_2 data) {
    }

    @Override
    public void P(l0.c_2 data) {
    }

    @Override
    public void Q(l0.n0_2 data) {
    }

    @Override
    public void R(int reason, l0.V_2 oldPosition, l0.V_2 newPosition) {
    }

    @Override
    public void S(boolean flag) {
    }

    @Override
    public void a(int value) {
    }

    @Override
    public void b(boolean flag) {
    }

    @Override
    public void d(int value) {
    }

    @Override
    public void e(int value) {
    }

    @Override
    public void g(l0.T_2 data) {
    }

    @Override
    public void h(boolean flag) {
    }

    @Override
    public void i(l0.K_2 data) {
    }

    @Override
    public void j(int value, boolean flag) {
    }

    @Override
    public void k(l0.f0_2 data, int value) {
    }

    @Override
    public void l(float value) {
    }

    @Override
    public void m(l0.F_2 data, int value) {
    }

    @Override
    public void o(int value) {
    }

    // Playback state: 3 = ready, 2 = buffering
    @Override
    public void p(int state) {
        // Unlike L, this has no isFinishing check, so it changes views whenever it is called.
        switch (tabIndex) {
            case 0:
                // For state 3 the previews and controls are shown here and the spinner hidden by
                // the next check; tracing 2 then 3, the spinner first appears, then hides as the
                // previews and controls appear.
                if (state == 3) {
                    activity.findViewById(R.id.iv_preview_1).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.iv_preview_other_1).setVisibility(View.VISIBLE);
                    activity.screenControls1.setVisibility(View.VISIBLE);
                    // Only the first screen clears this flag, which stays false afterwards because
                    // no branch here sets it back.
                    activity.isFirstScreenLoading = Boolean.FALSE;
                }
                if (state == 3) {
                    activity.pbPlayer1.setVisibility(View.GONE);
                } else if (state == 2) {
                    activity.pbPlayer1.setVisibility(View.VISIBLE);
                }
                return;
            case 1:
                if (state == 3) {
                    activity.findViewById(R.id.iv_preview_2).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.iv_preview_other_2).setVisibility(View.VISIBLE);
                    activity.screenControls2.setVisibility(View.VISIBLE);
                }
                if (state == 3) {
                    activity.pbPlayer2.setVisibility(View.GONE);
                } else if (state == 2) {
                    activity.pbPlayer2.setVisibility(View.VISIBLE);
                }
                return;
            case 2:
                // Screens three and four show the controls before the second preview, but the
                // resulting visibility is the same as in the first two cases.
                if (state == 3) {
                    activity.findViewById(R.id.iv_preview_3).setVisibility(View.VISIBLE);
                    activity.screenControls3.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.iv_preview_other_3).setVisibility(View.VISIBLE);
                }
                if (state == 3) {
                    activity.pbPlayer3.setVisibility(View.GONE);
                } else if (state == 2) {
                    activity.pbPlayer3.setVisibility(View.VISIBLE);
                }
                return;
            // As in L, any tabIndex other than 0, 1 or 2 updates the fourth screen.
            default:
                if (state == 3) {
                    activity.findViewById(R.id.iv_preview_4).setVisibility(View.VISIBLE);
                    activity.screenControls4.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.iv_preview_other_4).setVisibility(View.VISIBLE);
                }
                if (state == 3) {
                    activity.pbPlayer4.setVisibility(View.GONE);
                } else if (state == 2) {
                    activity.pbPlayer4.setVisibility(View.VISIBLE);
                }
        }
    }

    @Override
    public void q(n0.c_2 data) {
    }

    @Override
    public void r(l0.r0_2 data) {
    }

    @Override
    public void u(boolean flag) {
    }

    @Override
    public void w(l0.P_2 data) {
    }

    @Override
    public void y(l0.l0_2 data) {
    }

    /**
     * z takes the same parameter type as L yet does nothing, so only calls to L tear down a
     * screen's player.
     */
    @Override
    public void z(l0.O_2 error) {
    }
}
