package H4;

import java.util.concurrent.Callable;

import a4.ComponentLoader;
import a4.ComponentRequest;

/** Stand-in for a Firebase component load task under an invented name: loads the requested component. */
public final class ActionCallback implements Callable<Object> {
    public final ComponentLoader loader;
    public final ComponentRequest request;

    public ActionCallback(ComponentLoader loader, ComponentRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public Object call() {
        return loader.load(request);
    }
}
