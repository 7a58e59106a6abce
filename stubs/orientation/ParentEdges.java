package orientation;

/**
 * Stand-in for Material's CarouselOrientationHelper: the edges of the carousel's parent for one
 * orientation (0 horizontal, 1 vertical).
 */
public abstract class ParentEdges {

    public final int orientation;

    public ParentEdges(int orientation, int kind) {
        this.orientation = orientation;
    }

    public abstract int getParentBottom();

    public abstract int getParentLeft();

    public abstract int getParentRight();

    public abstract int getParentStart();

    public abstract int getParentTop();
}
