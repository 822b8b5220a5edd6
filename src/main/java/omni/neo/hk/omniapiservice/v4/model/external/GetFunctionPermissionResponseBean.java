/*
 * Response bean wrapping a list of FunctionPermissionBean entries; toString prints that list
 * through each element's own toString method.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.FunctionPermissionBean;

public class GetFunctionPermissionResponseBean extends BaseBean {
	public List<FunctionPermissionBean> FunctionPermissionList;

	@Override
	public String toString() {
		return "GetFunctionPermissionResponseBean{" +
				"FunctionPermissionList=" + FunctionPermissionList +
				'}';
	}
}
