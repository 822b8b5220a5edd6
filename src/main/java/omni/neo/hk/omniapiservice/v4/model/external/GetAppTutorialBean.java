/*
 * Response bean wrapping a list of AppTutorialBean entries; toString prints the list through each
 * element's own toString.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.AppTutorialBean;

public class GetAppTutorialBean extends BaseBean {

	public List<AppTutorialBean> AppTutorialList;

	@Override
	public String toString() {
		return "GetAppTutorialBean{" +
				"AppTutorialList=" + AppTutorialList +
				'}';
	}
}
