package app.task;

import java.util.HashMap;
import java.util.Map;
import library.version.MultiUseAdapter;

/**
 * Stand-in for a media session service: its controller, its browser sessions by id and whether
 * it was stopped; refresh() updates its foreground state.
 */
public class ServiceHost {

    public final Map<Object, Object> sessions = new HashMap<>();
    public MultiUseAdapter controller;
    public boolean stopped;
    public int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}
