/*
 * Supplies ready-made RxJava Action1 callbacks for subscribe(onNext, onError), both taken from
 * RxError.
 */
package omni.neo.hk.rx;

import hk.torrenor.common.rx.RxError;

import rx.functions.Action1;

public class RxAction {

    /**
     * No-op item handler for fire-and-forget subscriptions.
     */
    public static <T> Action1<T> emptyNextAction() {
        return RxError.success();
    }

    /**
     * Error callback returned as is from RxError.alert().
     */
    public static Action1<Throwable> logThrowableAction() {
        return RxError.alert();
    }
}
