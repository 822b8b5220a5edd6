/*
 * Builds the Retrofit service proxy for OmniServiceV5 and supplies RxJava operators for its
 * responses. decryptResponse replaces a raw OmniResponseV5 with a new one parsed from its
 * decrypted responseString, and responseErrorChecking hands a response with a ResponseCodeHandler
 * to ResponseCodeCheckingUtils, whose Observable flows on in its place. mapBitmap and
 * mapByteArrayToBitmap turn image payloads into Bitmaps, using readStream to collect the bytes.
 * The static isDebug flag is shared by both response operators and makes them log payloads in
 * 4000-character pieces through longInfo.
 */
package omni.neo.hk.omniapiservice.v4.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import omni.neo.hk.omniapiservice.v4.interfaces.DataEncryptionInterface;
import omni.neo.hk.omniapiservice.v4.interfaces.ResponseCodeHandler;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;
import omni.neo.hk.omniapiservice.v4.response.ResponseCodeHandlerV4;
import omni.neo.hk.omniapiservice.v4.service.OmniServiceV5;
import omni.neo.hk.omniapiservice.v4.utils.GsonUtils;
import omni.neo.hk.omniapiservice.v4.utils.ResponseCodeCheckingUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class OmniServiceHelperV4 {


    /**
     * Global and mutable; it is read on each emission, so changing it affects operators already in
     * use. Being a boxed Boolean, setting it to null makes the isDebug checks throw
     * NullPointerException.
     */
    public static Boolean isDebug=false;
    /**
     * With a null client, the other overload skips client(), so Retrofit builds its own default
     * OkHttpClient.
     */
    public static OmniServiceV5 initService(String baseUrl) {
        return initService(baseUrl,null);
    }
    /**
     * Each call builds a new Retrofit and a new service proxy. Retrofit requires the base URL to
     * end in '/' and throws IllegalArgumentException otherwise.
     */
    public static OmniServiceV5 initService(String baseUrl,
                                            OkHttpClient client) {
        /**
         * Retrofit builder is using builder pattern
         * includes baseUrl,clients
         */
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
        .baseUrl(baseUrl);
        if(client!=null)
            retrofitBuilder=retrofitBuilder.client(client);
        // The Rx adapter lets OmniServiceV5 methods return rx Observables; the Gson converter
        // reads and writes dates as yyyy/MM/dd HH:mm:ss and is separate from
        // GsonUtils.getOmniGson, which parses decrypted text.
        retrofitBuilder=retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
        .setDateFormat("yyyy/MM/dd HH:mm:ss").create()));
        Retrofit retrofit = retrofitBuilder.build();

        return retrofit.create(OmniServiceV5.class);
    }


    /**
     * Default overload: checks codes against a new ResponseCodeHandlerV4 created for each call of
     * this method.
     */
    public static Func1<OmniResponseV5, rx.Observable<OmniResponseV5>> responseErrorChecking() {
        ResponseCodeHandler responseCodeHandler = new ResponseCodeHandlerV4();
        return OmniServiceHelperV4.responseErrorChecking(responseCodeHandler);
    }  public static Func1<OmniResponseV5, rx.Observable<OmniResponseV5>> responseErrorChecking(final ResponseCodeHandler responseCodeHandler) {
        // Meant for flatMap: the handler is captured once and shared by every emission, and
        // ResponseCodeCheckingUtils decides whether the response passes on or becomes an error.
        return new Func1<OmniResponseV5, rx.Observable<OmniResponseV5>>() {
            @Override
            public rx.Observable<OmniResponseV5> call(OmniResponseV5 response) {
                if(isDebug) {
                    Log.d("OmniApi", "Decrypted Response:\n");
                    // getResponseObject() must be non-null while debugging, since toString is
                    // called on it.
                    longInfo(response.getResponseObject().toString());
                }
                return ResponseCodeCheckingUtils.responseErrorChecking(response,responseCodeHandler);
            }
        };

    }

    /**
     * flatMap operator that logs the still-encrypted responseString when debugging, then swaps the
     * response for one parsed from its decrypted text.
     */
    public static Func1<OmniResponseV5, rx.Observable<OmniResponseV5>> decryptResponse(final DataEncryptionInterface dataEncryptionInterface) {
        return new Func1<OmniResponseV5, rx.Observable<OmniResponseV5>>() {
            @Override
            public rx.Observable<OmniResponseV5> call(OmniResponseV5 response) {
                if(isDebug) {
                    Log.d("OmniApi","Encrypted Response:\n");
                    longInfo(response.responseString);
                }
                return decryptResponse(response, dataEncryptionInterface);
            }
        };
    }

    /**
     * Deferred: nothing is decrypted until subscription, and each subscription decrypts again. Any
     * exception from decrypt or Gson, e.g. malformed JSON, reaches the subscriber as onError
     * instead of escaping flatMap.
     */
    private static Observable<OmniResponseV5> decryptResponse(final OmniResponseV5 response, final DataEncryptionInterface dataEncryptionInterface){

        return Observable.create( new Observable.OnSubscribe<OmniResponseV5>() {
            @Override
            public void call(Subscriber<? super OmniResponseV5> subscriber) {

                try {

                    // The decrypted text must be JSON for OmniResponseV5; it is parsed with the
                    // shared Omni Gson, not the converter built in initService.
                    subscriber.onNext(GsonUtils.getOmniGson().fromJson( dataEncryptionInterface.decrypt(response.responseString),OmniResponseV5.class));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Recursively logs str in 4000-character chunks because logcat cuts long entries; e.g. 9000
     * characters log as 4000, 4000 and 1000. A null str throws NullPointerException.
     */
    public static void longInfo(String str) {
        if(str.length() > 4000) {
            Log.d("OmniApi", " \n" + str.substring(0, 4000));
            longInfo(str.substring(4000));
        }else
            Log.d("OmniApi"," \n" + str);
    }

    /**
     * Map operator that reads the whole body into memory, then decodes it.
     */
    public static Func1<ResponseBody,Bitmap> mapBitmap(){
        return new Func1<ResponseBody, Bitmap>() {
            @Override
            public Bitmap call(ResponseBody responseBody) {
                InputStream inputStream = null;
                Bitmap bitmap = null;
                try {
                    inputStream = responseBody.byteStream();
                    byte[] bytes = readStream(inputStream);
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                } catch (Exception e) {
                    // Failures are printed and swallowed, so the stream receives a null Bitmap
                    // instead of onError.
                    e.printStackTrace();
                }
                // Also null when BitmapFactory cannot decode the bytes.
                return bitmap;
            }
        };
    }

    public static Func1<byte[],Bitmap> mapByteArrayToBitmap(){
        return new Func1<byte[], Bitmap>() {
            @Override
            public Bitmap call(byte[] bytes) {
                // No try here: a null array throws inside map, which RxJava delivers as onError;
                // undecodable bytes yield null.
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        };
    }
    /**
     * Reads to end of stream in 1024-byte chunks, then closes the stream, also when a read
     * fails.
     */
    public static byte[] readStream(InputStream in) throws Exception {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        try {
            // read returns -1 only at end of stream; only len bytes are copied, so a short last
            // chunk of 300 bytes writes just 300.
            while ((len = in.read(buf))!= -1) {
                os.write(buf, 0, len);
            }
        } finally {
            // The caller's stream is always closed here; for mapBitmap this releases the
            // ResponseBody's byte stream.
            in.close();
        }
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
        // collected bytes.
        os.close();
        return os.toByteArray();
    }
}
