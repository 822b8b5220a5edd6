/*
 * Serializable holder for eight version strings and matching URLs, one pair per app role and
 * platform; it does not extend BaseBean, so it has no response field.
 */
package omni.neo.hk.omniapiservice.v4.model.base;

import java.io.Serializable;

public class MobileAppVersionBean implements Serializable {

	public String TherapistAndroid;
	public String TherapistIphone;
	public String CustomerAndroid;
	public String CustomerIphone;
	public String TherapistAndroidUrl;
	public String TherapistIphoneUrl;
	public String CustomerAndroidUrl;
	public String CustomerIphoneUrl;

	@Override
	public String toString() {
		// Each value is wrapped in single quotes, so a null field prints as 'null', e.g.
		// TherapistAndroid='null'.
		return "MobileAppVersionBean{" +
				"TherapistAndroid='" + TherapistAndroid + '\'' +
				", TherapistIphone='" + TherapistIphone + '\'' +
				", CustomerAndroid='" + CustomerAndroid + '\'' +
				", CustomerIphone='" + CustomerIphone + '\'' +
				", TherapistAndroidUrl='" + TherapistAndroidUrl + '\'' +
				", TherapistIphoneUrl='" + TherapistIphoneUrl + '\'' +
				", CustomerAndroidUrl='" + CustomerAndroidUrl + '\'' +
				", CustomerIphoneUrl='" + CustomerIphoneUrl + '\'' +
				'}';
	}
}
