/*
 * Response model holding the privacy policy, duty free policy and disclaimer texts as strings,
 * each printed single-quoted by toString.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetPrivacyDisclaimerBean extends BaseBean {
    public String PrivacyPolicy;
    public String DutyFreePolicy;
    public String Disclaimer;

    @Override
    public String toString() {
        return "GetPrivacyDisclaimerBean{" +
                "PrivacyPolicy='" + PrivacyPolicy + '\'' +
                ", DutyFreePolicy='" + DutyFreePolicy + '\'' +
                ", Disclaimer='" + Disclaimer + '\'' +
                '}';
    }
}
