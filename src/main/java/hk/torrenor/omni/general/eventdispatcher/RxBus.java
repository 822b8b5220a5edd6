package hk.torrenor.omni.general.eventdispatcher;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide event bus. A posted object reaches every subscriber registered for its class, on
 * the main thread, so handlers may touch views.
 */
public class RxBus {

    private static RxBus instance;

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Unsubscribe the returned subscription when the receiver goes away.
     */
    public <T> Subscription register(Class<T> eventType, Action1<T> onEvent) {
        return bus.ofType(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onEvent);
    }
}
