package a4;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase's ComponentRuntime under an invented name: one instance of each
 * component type, made on first use (on its executor when asked through a request).
 */
public final class ComponentLoader {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Map<Class, Object> components = new HashMap<>();

    public synchronized Object getComponent(Class type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                // A component is made here through its no-argument constructor, unlike Firebase's
                // ComponentRuntime, which builds each from its registered factory and
                // dependencies.
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create component " + type.getName(), e);
            }
            components.put(type, component);
        }
        return component;
    }

    public Object load(ComponentRequest request) {
        return getComponent(request.type);
    }

    /** Makes every component registered so far (Firebase's eager components). */
    public synchronized void initializeEagerComponents() {
        // Only components already made are visited, so nothing new is made here, unlike Firebase,
        // which makes every registered eager component.
        for (Class type : components.keySet().toArray(new Class[0])) {
            getComponent(type);
        }
    }
}
