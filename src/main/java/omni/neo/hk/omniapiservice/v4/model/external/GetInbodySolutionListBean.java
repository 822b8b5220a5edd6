/*
 * Response model that wraps only the list of Inbody solutions, on top of the fields inherited from
 * BaseBean.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.InbodySolutionBean;

public class GetInbodySolutionListBean extends BaseBean {
    public List<InbodySolutionBean> InbodySolutionList;
}
