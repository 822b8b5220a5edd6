/*
 * Response model for the NDBeauty shopping cart SMS verification step. It carries the member phone
 * number, the terms text and an error message, all plain strings that toString prints unquoted.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetNDBeautyShoppingCartSMSVerificationBean extends BaseBean {
    public String NDBeautyMemberTelNo;
    public String NDBeautyTermAndCondition;
    public String ErrorMessage;

    @Override
    public String toString() {
        return "GetNDBeautyShoppingCartSMSVerificationBean{" +
                "NDBeautyMemberTelNo=" + NDBeautyMemberTelNo +
                ", NDBeautyTermAndCondition=" + NDBeautyTermAndCondition +
                ", ErrorMessage=" + ErrorMessage +
                '}';
    }
}
