/*
 * Response bean carrying a list of BuLocBean entries, printed by toString through each entry's own
 * toString.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BuLocBean;

public class GetBrandLocationByBrandCodeBean extends BaseBean {
	public List<BuLocBean> BuLocList;

	@Override
	public String toString() {
		return "GetBrandLocationByBrandCodeBean{" +
				"BuLocList=" + BuLocList +
				'}';
	}
}
