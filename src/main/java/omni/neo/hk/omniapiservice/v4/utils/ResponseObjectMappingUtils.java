/*
 * Builds a Gson mapping function that parses an API response's payload into a BaseBean subtype. It
 * then attaches a new OmniResponse carrying the envelope's message, code, app version, server time
 * and user name. The payload itself is not copied into that envelope.
 */
package omni.neo.hk.omniapiservice.v4.utils;

import com.google.gson.Gson;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.response.OmniResponse;

import rx.functions.Func1;

public class ResponseObjectMappingUtils {

    public static <T extends BaseBean> Func1<OmniResponse, T> mapResponseToObject(final Class<T> typeParameterClass) {
        return new Func1<OmniResponse, T>() {

            @Override
            public T call(OmniResponse omniResponse) {

                Gson gson = new Gson();
                T bean = gson.fromJson(omniResponse.getResponseObject(), typeParameterClass);
                // Gson yields null for null or empty input. Parsing "{}" instead gives an instance
                // with default field values, so the envelope assignment below always has a bean to
                // write to.
                if (bean == null) {
                    bean = gson.fromJson("{}", typeParameterClass);
                }
                bean.response = new OmniResponse();
                bean.response.setMessage(omniResponse.getMessage());
                bean.response.setResponseCode(omniResponse.getResponseCode());
                bean.response.setMobileAppVersion(omniResponse.getMobileAppVersion());
                bean.response.setServerDateTime(omniResponse.getServerDateTime());
                bean.response.setUserName(omniResponse.getUserName());
                return bean;
            }
        };
    }
}
