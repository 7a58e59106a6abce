package loaders;

/** Stands in for a Glide ModelLoader that looks its models up in a ModelTable. */
public final class TableLoader implements RetryCallback {

    public final ModelTable table;
    public final int kind;

    public TableLoader(ModelTable table, int kind) {
        this.table = table;
        this.kind = kind;
    }
}
