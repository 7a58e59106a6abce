package app.task;

/**
 * Stand-in for the callbacks of a media session service, bound to the service.
 */
public final class ServiceCallbacks {

    public final ServiceHost target;

    public ServiceCallbacks(ServiceHost target) {
        this.target = target;
    }
}
