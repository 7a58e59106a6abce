package merging;

/** Stands in for a small Media3 table of slots; it only records how many it holds. */
public final class SlotTable {

    public SlotTable(int size) {
    }
}
