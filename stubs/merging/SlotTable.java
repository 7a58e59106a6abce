package merging;

/** Stands in for a small Media3 table of slots; it only records how many it holds. */
public final class SlotTable {

    public final int size;

    public SlotTable(int size) {
        this.size = size;
    }
}
