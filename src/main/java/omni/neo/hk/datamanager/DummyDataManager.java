/*
 * A singleton that calls the server's result, booking, solution and image endpoints. Most methods
 * build an OmniRequest whose body builder holds this instance's DataEncryptor, set the raw request
 * string, and call the matching OmniServiceV5 method. The resulting observable goes to
 * ApiHelper.serverRequest with decryption and version-5 error checking turned on. Typed endpoints
 * map the response to a bean class, while the two post methods return the checked response
 * unmapped. Response decryption uses ApiHelper's static encryptor, which among this class's
 * methods only initDataEncryptor sets.
 */
package omni.neo.hk.datamanager;

import android.graphics.Bitmap;

import omni.neo.hk.omniapiservice.v4.helper.OmniServiceHelperV4;
import omni.neo.hk.omniapiservice.v4.interfaces.ResponseCodeHandler;
import omni.neo.hk.omniapiservice.v4.model.external.GetBrandLocationByBrandCodeBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetInbodyResultBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetInbodySolutionListBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetInbodyTreatmentDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVResultBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVSolutionListBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVTreatmentDetailBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentBookingAvailableTimeSlotsBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentEarliestAvailableDateBean;
import omni.neo.hk.omniapiservice.v4.request.OmniRequest;
import omni.neo.hk.omniapiservice.v4.request.OmniRequestBody;
import omni.neo.hk.omniapiservice.v4.response.OmniResponse;
import omni.neo.hk.omniapiservice.v4.response.ResponseCodeHandlerV5;
import omni.neo.hk.omniapiservice.v4.service.OmniServiceV5;

import rx.Observable;

public class DummyDataManager {
    /**
     * These defaults are read once, when the singleton is built, so assigning them later has no
     * effect; initService or initDataEncryptor must be called instead.
     */
    public static String url = "http://203.0.113.10:8101/api/v1/";
    public static String symmetricKey = "YOUR_SYMMETRIC_KEY";
    public static String iv = "YOUR_IV_PLACEHOLDER";

    /**
     * Created eagerly during class initialization; it must follow url, symmetricKey and iv because
     * the instance field initializers read them.
     */
    private static DummyDataManager ourInstance = new DummyDataManager();

    public static DummyDataManager getInstance() {
        return ourInstance;
    }

    /**
     * Built from the static url at construction.
     */
    private OmniServiceV5 service = OmniServiceHelperV4.initService(url);
    /**
     * Package-private and separate from ApiHelper's encryptor: it is handed to each request body
     * builder, while ApiHelper's copy stays unset until initDataEncryptor runs.
     */
    DataEncryptor dataEncryptor = new DataEncryptor(symmetricKey, iv);
    private ResponseCodeHandler handler = new ResponseCodeHandlerV5();

    private DummyDataManager() {
    }

    /**
     * Replaces the service that every later request method calls.
     */
    public void initService(String url){
        service=OmniServiceHelperV4.initService(url);
    }

    /**
     * Sets both this instance's encryptor and ApiHelper's static one, so request bodies and
     * response decryption share one key and iv, with the iv cut to 8 characters.
     */
    public void initDataEncryptor(String symmetricKey, String iv){
        this.dataEncryptor = new DataEncryptor(symmetricKey, iv);

        ApiHelper.initDataEncryptor(dataEncryptor);
    }

    //========================================
    // Result Part
    //========================================
    public Observable<GetSkinCVResultBean> getDummySkinCVResult(String RequestString) {
        // Each call builds a fresh request; RequestString is assigned after construction, so the
        // builder holds only the encryptor.
        OmniRequest request = new OmniRequest(new OmniRequestBody.Builder().setDataEncryptionInterface(dataEncryptor));
        request.RequestString = RequestString;

        // The two true flags turn on decryption and version-5 error checking before the response
        // is mapped to GetSkinCVResultBean.
        return ApiHelper.serverRequest(service.getSkinCVResult(request),true,true,GetSkinCVResultBean.class);
    }

    public Observable<GetInbodyResultBean> getDummyInbodyResult(String RequestString) {
        OmniRequest request = new OmniRequest(new OmniRequestBody.Builder().setDataEncryptionInterface(dataEncryptor));
        request.RequestString = RequestString;

        return ApiHelper.serverRequest(service.getInbodyResult(request),true,true,GetInbodyResultBean.class);
    }

    public Observable<GetTreatmentEarliestAvailableDateBean> getTreatmentEarliestAvailableDate(String RequestString) {
        OmniRequest request = new OmniRequest(new OmniRequestBody.Builder().setDataEncryptionInterface(dataEncryptor));
        request.RequestString = RequestString;

        return ApiHelper.serverRequest(service.getTreatmentEarliestAvailableDate(request),true,true,GetTreatmentEarliestAvailableDateBean.class);
    }

    public Observable<GetBrandLocationByBrandCodeBean> getBrandLocationByBrandCode(String RequestString) {
        OmniRequest request = new OmniRequest(new OmniRequestBody.Builder().setDataEncryptionInterface(dataEncryptor));
        request.RequestString = RequestString;

        return ApiHelper.serverRequest(service.getBrandLocationByBrandCode(request),true,true,GetBrandLocationByBrandCodeBean.class);
    }

    public Observable<GetTreatmentBookingAvailableTimeSlotsBean> getTreatmentBookingAvailableTimeSlotsByBuLoc(String RequestString) {
        OmniRequest request = new OmniRequest(new OmniRequestBody.Builder().setDataEncryptionInterface(dataEncryptor));
        request.RequestString = RequestString;

        return ApiHelper.serverRequest(service.getTreatmentBookingAvailableTimeSlotsByBuLoc(request),true,true,GetTreatmentBookingAvailableTimeSlotsBean.class);
    }

    public Observable<? extends OmniResponse> postAddTreatmentBookingByMemberBuLoc(String RequestString) {
        OmniRequest request = new OmniRequest(new OmniRequestBody.Builder().setDataEncryptionInterface(dataEncryptor));
        request.RequestString = RequestString;

        // Uses the overload without a bean class, so callers receive the checked response as it
        // is.
        return ApiHelper.serverRequest(service.postAddTreatmentBookingByMemberBuLoc(request),true,true);
    }
    //========================================
    // Solution Part
    //========================================
    public Observable<GetSkinCVSolutionListBean> getSkinCVSolutionList(String requestString) {

        OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder().setDataEncryptionInterface(dataEncryptor));
        requestV5.RequestString = requestString;

        return ApiHelper.serverRequest(service.getSkinCVSolutionList(requestV5),true,true,GetSkinCVSolutionListBean.class);
    }

    public Observable<GetInbodySolutionListBean> getInbodySolutionList(String requestString) {

        OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder().setDataEncryptionInterface(dataEncryptor));
        requestV5.RequestString = requestString;

        return ApiHelper.serverRequest(service.getInbodySolutionList(requestV5),true,true,GetInbodySolutionListBean.class);
    }

    public Observable<GetSkinCVTreatmentDetailBean> getSkinCVSolutionDetail(String requestString) {

        OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder().setDataEncryptionInterface(dataEncryptor));
        requestV5.RequestString = requestString;

        return ApiHelper.serverRequest(service.getSkinCVSolutionDetail(requestV5),true,true,GetSkinCVTreatmentDetailBean.class);
    }

    public Observable<GetInbodyTreatmentDetailBean> getInbodySolutionDetail(String requestString) {

        OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder().setDataEncryptionInterface(dataEncryptor));
        requestV5.RequestString = requestString;

        return ApiHelper.serverRequest(service.getInbodySolutionDetail(requestV5),true,true,GetInbodyTreatmentDetailBean.class);
    }

    public Observable<? extends OmniResponse> postMemberInterestSolution(String RequestString) {

        // The body builder gets no encryptor here, but the response still goes through ApiHelper's
        // decryption and checking.
        OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder());
        requestV5.RequestString = RequestString;

        return ApiHelper.serverRequest(service.postMemberInterestSolution(requestV5),true,true);
    }

    public Observable<Bitmap> getImage(String RequestString) {
        OmniRequest requestV5 = new OmniRequest(new OmniRequestBody.Builder());
        requestV5.RequestString = RequestString;

        // Skips ApiHelper entirely, so no scheduler, decryption or error check is applied;
        // mapBitmap turns the response into a Bitmap, and the caller chooses the threads.
        return service.getImage(requestV5).map(OmniServiceHelperV4.mapBitmap());
    }
}
