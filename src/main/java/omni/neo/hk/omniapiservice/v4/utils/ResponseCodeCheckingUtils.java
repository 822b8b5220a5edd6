/*
 * Turns an API response into an RxJava Observable that either emits it or fails, according to a
 * response-code handler. Each overload wraps the check in Observable.create, so nothing is tested
 * until subscription, and it is repeated for every subscriber. The V5 overload takes its handler
 * from the caller, while the plain overload builds a ResponseCodeHandlerV4 itself. On success the
 * stream emits exactly one item and completes. Otherwise it ends only with the handler's
 * exception.
 */
package omni.neo.hk.omniapiservice.v4.utils;

import omni.neo.hk.omniapiservice.v4.interfaces.ResponseCodeHandler;
import omni.neo.hk.omniapiservice.v4.response.OmniResponse;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;
import omni.neo.hk.omniapiservice.v4.response.ResponseCodeHandlerV4;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ResponseCodeCheckingUtils {

    /**
     * Returns an Observable for each response, so it fits flatMap, where a failed code turns the
     * outer stream into an error.
     */
    public static Func1<OmniResponse, Observable<OmniResponse>> checkResponseCode() {
        return new Func1<OmniResponse, Observable<OmniResponse>>() {
            @Override
            public Observable<OmniResponse> call(OmniResponse response) {
                return responseErrorChecking(response);
            }
        };
    }

    public static Observable<OmniResponseV5> responseErrorChecking(final OmniResponseV5 response, final ResponseCodeHandler handler) {
        return Observable.create(new Observable.OnSubscribe<OmniResponseV5>() {
            @Override
            public void call(Subscriber<? super OmniResponseV5> subscriber) {
                // onNext comes before onCompleted, so downstream operators receive the response
                // before the stream ends.
                if (handler.isResponseSuccess(response.getResponseCode())) {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                } else {
                    // A null message is passed on as an empty string, so the handler never sees
                    // null here.
                    subscriber.onError(handler.getExceptionFromResponseCode(response.getResponseCode(), response.getMessage() == null ? "" : response.getMessage()));
                }
            }
        });
    }

    public static Observable<OmniResponse> responseErrorChecking(final OmniResponse response) {
        return Observable.create(new Observable.OnSubscribe<OmniResponse>() {
            @Override
            public void call(Subscriber<? super OmniResponse> subscriber) {
                // A fresh handler is built on each subscription. The message is passed through
                // unchanged, even when it is null.
                ResponseCodeHandlerV4 handler = new ResponseCodeHandlerV4();

                if (handler.isResponseSuccess(response.getResponseCode())) {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(handler.getExceptionFromResponseCode(response.getResponseCode(), response.getMessage()));
                }
            }
        });
    }
}
