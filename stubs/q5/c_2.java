package q5;

/** Stands in for a library's deferred task (invented name): a(task) runs it once. */
public class c_2 {

    private Runnable work;
    public boolean done;

    public static void a(c_2 task) {
        if (!task.done) {
            task.done = true;
            task.work.run();
        }
    }
}
