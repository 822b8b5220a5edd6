/*
 * Single system flag; IsChatDisabled starts true, so chat counts as disabled until it is set to
 * false.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetSystemParameterBean extends BaseBean {
    public Boolean IsChatDisabled = true;
}
