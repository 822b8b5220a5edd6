/*
 * Tests the API data layer on its own, with no server. It checks that library resource ids resolve
 * in the app, and that v5 responses decrypt and map their codes to typed exceptions. It also
 * checks the reverse v4 code mapping, the plain v4 and encrypted v5 request envelopes, the
 * server's JSON field names, and the date formats the server sends. respond builds an encrypted
 * response, and run pushes it through the same decrypt and error-check steps that
 * OmniServiceHelperV4 supplies.
 */
package omni.neo.hk.datamanager;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;

import omni.neo.hk.omniapiservice.v4.exception.OmniFailedException;
import omni.neo.hk.omniapiservice.v4.exception.OmniInvalidUserPasswordException;
import omni.neo.hk.omniapiservice.v4.exception.OmniSessionTokenExpiredException;
import omni.neo.hk.omniapiservice.v4.helper.DateParseHelper;
import omni.neo.hk.omniapiservice.v4.helper.OmniServiceHelperV4;
import omni.neo.hk.omniapiservice.v4.interfaces.ResponseCodeHandler;
import omni.neo.hk.omniapiservice.v4.request.OmniRequest;
import omni.neo.hk.omniapiservice.v4.request.OmniRequestBody;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;
import omni.neo.hk.omniapiservice.v4.response.ResponseCodeHandlerV4;
import omni.neo.hk.omniapiservice.v4.response.ResponseCodeHandlerV5;
import omni.neo.hk.omniapiservice.v4.utils.GsonUtils;
import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLayerTest {

    /**
     * Every DataEncryptor here is built from this key and IV, so text encrypted by one instance
     * decrypts in another, which run relies on.
     */
    static final String KEY = "OmniStandIn3DesKey24Byte";
    static final String IV = "ENCRYPTION_VECTOR_PLACEHOLDER";

    @Test
    public void libraryResourceIdsResolveInTheAppTable() {
        // R here is the data-manager package's own resource class, and its id must resolve against
        // the app's resources.
        assertEquals("Omni Beauty", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void v5EnvelopeDecryptsWithTheAppKeyAndMapsCodes() throws Exception {
        DataEncryptor encryptor = new DataEncryptor(KEY, IV);
        // For v5, code 0 is success, and the decoded response reaches the subscriber with its code
        // intact.
        assertEquals(0, codeOf(respond(encryptor, 0, "{\"Value\":1}"), new ResponseCodeHandlerV5()));
        // Codes 1, 5 and 4 become OmniFailedException, OmniSessionTokenExpiredException and
        // OmniInvalidUserPasswordException, with no ResponseObject needed.
        assertError(respond(encryptor, 1, null), new ResponseCodeHandlerV5(), OmniFailedException.class);
        assertError(respond(encryptor, 5, null), new ResponseCodeHandlerV5(), OmniSessionTokenExpiredException.class);
        assertError(respond(encryptor, 4, null), new ResponseCodeHandlerV5(), OmniInvalidUserPasswordException.class);
    }

    @Test
    public void v4CodesAreTheReverseOfV5AndUnknownCodesKeepTheirNumber() {
        ResponseCodeHandler v4 = new ResponseCodeHandlerV4();
        // v4 treats 1 as success and 0 as failure.
        assertTrue(v4.isResponseSuccess(1));
        assertTrue(v4.getExceptionFromResponseCode(0, "m") instanceof OmniFailedException);
        Exception unknown = v4.getExceptionFromResponseCode(42, "odd");
        // A code with no mapping becomes a plain Exception whose message carries both the code and
        // the message text.
        assertEquals(Exception.class, unknown.getClass());
        assertEquals("Code:42 , Message:odd", unknown.getMessage());
    }

    @Test
    public void requestEnvelopeIsPlainForV4AndEncryptedForV5() throws Exception {
        OmniRequestBody.Builder plain = new OmniRequestBody.Builder().setUserName("a@b.c");
        // The v4 request serialises as {"request":{"RequestString":"..."}}, where the inner value
        // is itself a JSON string that must be parsed a second time.
        JsonObject v4 = new JsonParser().parse(GsonUtils.getOmniGson().toJson(new OmniRequest(plain))).getAsJsonObject();
        String inner = v4.getAsJsonObject("request").get("RequestString").getAsString();
        assertEquals("a@b.c", new JsonParser().parse(inner).getAsJsonObject().get("UserName").getAsString());

        DataEncryptor encryptor = new DataEncryptor(KEY, IV);
        OmniRequestBody.Builder secret = new OmniRequestBody.Builder().setUserName("a@b.c").setDataEncryptionInterface(encryptor);
        OmniRequest v5 = new OmniRequest(secret);
        // Once an encryption interface is set, the nested request is null and the top-level
        // RequestString holds ciphertext; decrypting it gives exactly the v4 inner string, so both
        // versions carry the same body.
        assertNull(v5.request);
        assertTrue(!v5.RequestString.contains("a@b.c"));
        assertEquals(inner, encryptor.decrypt(v5.RequestString));
    }

    @Test
    public void requestBodyUsesTheServerFieldNames() {
        // The builder's setter names differ from the server's field names; setRoleType, for
        // example, writes RoleType_2.
        String json = new OmniRequestBody.Builder()
                .setRoleType("user").setKeyId("k").setDest_url("d").setSystem_id("3").create();
        JsonObject body = new JsonParser().parse(json).getAsJsonObject();
        assertEquals("user", body.get("RoleType_2").getAsString());
        assertEquals("k", body.get("KeyID").getAsString());
        assertEquals("d", body.get("DesgURL").getAsString());
        assertEquals("3", body.get("SystemID").getAsString());
    }

    @Test
    public void dateParseHelperReadsTheServerFormats() {
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The T-separated form, the slash form with a time, and a date alone are all accepted, and
        // a date alone gives midnight; parsing and formatting both use the default time zone.
        assertEquals("2026-03-04 10:20:30", out.format(DateParseHelper.getDateFromString("2026-03-04T10:20:30")));
        assertEquals("2026-03-04 10:20:30", out.format(DateParseHelper.getDateFromString("2026/03/04 10:20:30")));
        assertEquals("2026-03-04 00:00:00", out.format(DateParseHelper.getDateFromString("2026/03/04")));
        // An empty or unparseable string yields null rather than an exception.
        assertNull(DateParseHelper.getDateFromString(""));
        assertNull(DateParseHelper.getDateFromString("not a date"));
    }

    private static OmniResponseV5 respond(DataEncryptor encryptor, int code, String object) throws Exception {
        // With code 5 and no object the plain text is {"ResponseCode":5,"Message":"m"}, which is
        // then encrypted into responseString.
        String json = "{\"ResponseCode\":" + code + ",\"Message\":\"m\"" + (object == null ? "" : ",\"ResponseObject\":" + object) + "}";
        OmniResponseV5 response = new OmniResponseV5();
        response.responseString = encryptor.encrypt(json);
        return response;
    }

    private static int codeOf(OmniResponseV5 response, ResponseCodeHandler handler) {
        TestSubscriber<OmniResponseV5> subscriber = run(response, handler);
        subscriber.assertNoErrors();
        // The code is taken from the first emitted response after decryption.
        return subscriber.getOnNextEvents().get(0).getResponseCode();
    }

    private static void assertError(OmniResponseV5 response, ResponseCodeHandler handler, Class<? extends Throwable> type) {
        run(response, handler).assertError(type);
    }

    private static TestSubscriber<OmniResponseV5> run(OmniResponseV5 response, ResponseCodeHandler handler) {
        // A separate encryptor with the same key and IV decrypts what respond encrypted.
        DataEncryptor encryptor = new DataEncryptor(KEY, IV);
        TestSubscriber<OmniResponseV5> subscriber = new TestSubscriber<>();
        Observable.just(response)
                .flatMap(OmniServiceHelperV4.decryptResponse(encryptor))
                .flatMap(OmniServiceHelperV4.responseErrorChecking(handler))
                .subscribe(subscriber);
        return subscriber;
    }
}
