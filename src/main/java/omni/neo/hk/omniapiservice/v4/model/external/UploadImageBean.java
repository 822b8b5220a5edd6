/*
 * Carries the URL returned for an uploaded image, printed by toString.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class UploadImageBean extends BaseBean {

    public String Url;

    @Override
    public String toString() {
        return "UploadImageBean{" +
                "Url='" + Url + '\'' +
                '}';
    }
}
