/*
 * Response bean holding a login URL and a logout URL; toString quotes both, so null values print
 * as 'null'.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("WeakerAccess")
public class GetAuthorizationServerLoginURLBean extends BaseBean {
	public String LoginURL;
	public String LogoutURL;

	@Override
	public String toString() {
		return "GetAuthorizationServerLoginURLBean{" +
				"LoginURL='" + LoginURL + '\'' +
				", LogoutURL='" + LogoutURL + '\'' +
				'}';
	}
}
