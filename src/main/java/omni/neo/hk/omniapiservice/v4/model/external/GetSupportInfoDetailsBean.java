/*
 * Support information: policy and disclaimer texts, a chat-disabled flag, and a list of brand
 * details with a record count.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandDetailsBean;

public class GetSupportInfoDetailsBean extends BaseBean {
    /**
     * Comes from the response alongside the list; nothing here checks it against the size of
     * BrandDetailsList.
     */
    public int TotalRecords;
    public String PrivacyPolicy;
    public String DutyFreePolicy;
    public String Disclaimer;
    /**
     * Boxed Boolean, so it is null rather than false when no value is set.
     */
    public Boolean IsChatDisabled;
    public List<BrandDetailsBean> BrandDetailsList;

    @Override
    public String toString() {
        return "GetSupportInfoDetailsBean{" +
                "BrandDetailsList=" + BrandDetailsList +
                ", TotalRecords=" + TotalRecords +
                ", PrivacyPolicy='" + PrivacyPolicy + '\'' +
                ", DutyFreePolicy='" + DutyFreePolicy + '\'' +
                ", Disclaimer='" + Disclaimer + '\'' +
                ", IsChatDisabled=" + IsChatDisabled +
                '}';
    }
}
