package t2;

/** Stands in for WorkManager's ConstraintTrackingWorker log tag (invented name). */
public final class a_2 {

    public static final String a = "ConstraintTrkngWrkr";
}
