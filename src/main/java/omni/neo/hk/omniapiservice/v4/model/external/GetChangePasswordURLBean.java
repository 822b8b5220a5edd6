/*
 * Response bean carrying a change-password URL together with an access token and a refresh token.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetChangePasswordURLBean extends BaseBean {
	public String ChangePasswordURL;
	public String AccessToken;
	public String RefreshToken;

	@Override
	public String toString() {
		// Prints all three values, tokens included, each in single quotes.
		return "GetChangePasswordURLBean{" +
				"ChangePasswordURL='" + ChangePasswordURL + '\'' +
				", AccessToken='" + AccessToken + '\'' +
				", RefreshToken='" + RefreshToken + '\'' +
				'}';
	}
}
