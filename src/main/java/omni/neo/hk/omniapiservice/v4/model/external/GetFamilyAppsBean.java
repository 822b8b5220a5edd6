/*
 * Response bean wrapping a list of AppBean entries; toString delegates to the list and its
 * elements.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.AppBean;

public class GetFamilyAppsBean extends BaseBean {

	public List<AppBean> AppList;

	@Override
	public String toString() {
		return "GetFamilyAppsBean{" +
				"AppList=" + AppList +
				'}';
	}
}
