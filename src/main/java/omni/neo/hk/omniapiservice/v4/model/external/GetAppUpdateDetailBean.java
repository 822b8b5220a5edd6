/*
 * Response bean for app update details: new and minimum versions as boxed Doubles, a force-update
 * flag, type IDs and two URLs.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("WeakerAccess")
public class GetAppUpdateDetailBean extends BaseBean {
	public Double NewAppVersion;
	public Boolean IsForceUpdate;
	public String AppTypeID;
	public String DeviceTypeID;
	public String UpdateImagePath;
	public Double MinAppVersion;
	public String AppUrl;
}
