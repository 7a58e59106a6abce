package app.task;

/**
 * Stand-in for the callbacks of a media session service, bound to the service.
 */
public final class ServiceCallbacks {

    public ServiceHost target;
}
