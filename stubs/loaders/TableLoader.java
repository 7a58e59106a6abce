package loaders;

/** Stands in for a Glide ModelLoader that looks its models up in a ModelTable. */
public final class TableLoader implements RetryCallback {

    public TableLoader(ModelTable table, int kind) {
    }
}
