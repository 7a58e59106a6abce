/*
 * Reports parent left, right, top, bottom and start edges for a CarouselLayoutManager, using the
 * manager's fields and methods. Mode 0 and every other mode take separate paths.
 */
package carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

import orientation.ParentEdges;

public final class CarouselRange extends ParentEdges {
    public final CarouselLayoutManager layoutManager;
    public final int mode;

    public CarouselRange(CarouselLayoutManager layoutManager, int mode) {
        // The base receives 0 when mode is 1 and 1 otherwise, plus 1: mode 0 gives (1, 1) and mode
        // 1 gives (0, 1).
        super(mode == 1 ? 0 : 1, 1);
        this.mode = mode;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getParentBottom() {
        switch (this.mode) {
            case 0 -> {
                return this.layoutManager.o;
            }
            default -> {
                // Outside mode 0, bottom is o minus C(); in mode 0, o is returned unchanged.
                return this.layoutManager.o - this.layoutManager.C();
            }
        }
    }

    @Override
    public final int getParentLeft() {
        switch (this.mode) {
            case 0 -> {
                return this.layoutManager.D();
            }
            default -> {
                return  0;
            }
        }
    }

    @Override
    public final int getParentRight() {
        switch (this.mode) {
            case 0 -> {
                return this.layoutManager.n - this.layoutManager.E();
            }
            default -> {
                return this.layoutManager.n;
            }
        }
    }

    @Override
    public final int getParentStart() {
        switch (this.mode) {
            case 0 -> {
                return 0;
            }
            default -> {
                // Outside mode 0, start is n when E0() is true and 0 otherwise.
                return this.layoutManager.E0() ? this.layoutManager.n : 0;
            }
        }
    }

    @Override
    public final int getParentTop() {
        switch (this.mode) {
            case 0 -> {
                return 0;
            }
            default -> {
                return this.layoutManager.F();
            }
        }
    }
}
