/*
 * Builds the shared RxJava pipeline for server calls. It sets threading, optionally decrypts each
 * response with a process-wide encryptor, runs error checking, and can then map the result to a
 * bean class. The encryptor is static state set through initDataEncryptor. It is passed to
 * decryptResponse as it stands when serverRequest is called, so it must be set before any request
 * that asks for decryption.
 */
package omni.neo.hk.datamanager;

import omni.neo.hk.omniapiservice.v4.helper.OmniServiceHelperV4;
import omni.neo.hk.omniapiservice.v4.interfaces.DataEncryptionInterface;
import omni.neo.hk.omniapiservice.v4.interfaces.ResponseCodeHandler;
import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;
import omni.neo.hk.omniapiservice.v4.response.ResponseCodeHandlerV5;
import omni.neo.hk.omniapiservice.v4.utils.ResponseObjectMappingUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Gateway to incorporate a specific api. </br>
 *
 * @see omni.neo.hk.omniapiservice.v4.interfaces.DataEncryptionInterface
 */

public class ApiHelper {
    /**
     * Shared by every caller; it stays null until initDataEncryptor is called.
     */
    private static DataEncryptionInterface dataEncryptor;
    private static ResponseCodeHandler handler = new ResponseCodeHandlerV5();

    public static void initDataEncryptor(DataEncryptionInterface dataEncryptor){
        ApiHelper.dataEncryptor=dataEncryptor;
    }

    public static DataEncryptionInterface getDataEncryptor() {
        return dataEncryptor;
    }

    public static <T extends BaseBean> Observable<T> serverRequest(Observable<OmniResponseV5> responseObservable,
                                                                            Boolean isDecrypt,
                                                                            Boolean isErrorCheckVersion5,
                                                                            Class<T> classTransform) {
       // Delegates threading, decryption and error checking to the three-argument overload, so
       // both overloads produce the same pipeline.
       Observable<OmniResponseV5> observable = serverRequest(responseObservable,isDecrypt,isErrorCheckVersion5);

        // Each checked response is then converted to an instance of classTransform.
        return observable.map(ResponseObjectMappingUtils.mapResponseToObject(classTransform));
    }

    /**
     * The Boolean flags are unboxed, so passing null for either throws NullPointerException when
     * the pipeline is built.
     */
    public static Observable<OmniResponseV5> serverRequest(Observable<OmniResponseV5> responseObservable,
                                                                          Boolean isDecrypt,
                                                                          Boolean isErrorCheckVersion5) {

        Observable<OmniResponseV5> observable;

        //Threading
        observable = responseObservable.subscribeOn(Schedulers.newThread());
        // Falls back to the io scheduler if the AndroidSchedulers class cannot be loaded, so the
        // pipeline can still be built without Android classes.
        try {
            observable = observable.observeOn(AndroidSchedulers.mainThread());
        } catch (NoClassDefFoundError e) {
            observable = observable.observeOn(Schedulers.io());
        }

        //Decryption
        if(isDecrypt) {
            // Placed before the error-checking step, so the checker receives the output of
            // decryption.
            observable = observable.flatMap(OmniServiceHelperV4.decryptResponse(dataEncryptor));
        }

        //Error Checking
        if(isErrorCheckVersion5) {
            // Uses the ResponseCodeHandlerV5 held in handler; the else branch uses the check that
            // takes no handler.
            observable = observable.flatMap(OmniServiceHelperV4.responseErrorChecking(handler));
        } else {
            observable = observable.flatMap(OmniServiceHelperV4.responseErrorChecking());
        }

        return observable;
    }
}
