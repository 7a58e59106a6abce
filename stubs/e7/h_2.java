package e7;

/**
 * Stand-in for RxJava's MaybeObserver under an invented name: a is handed the subscription, then
 * one of onSuccess, onError or onComplete ends it.
 */
public interface h_2 {
    void a(g7.b_2 d);

    void onSuccess(Object t);

    void onError(Throwable e);

    void onComplete();
}
