/*
 * Result of adding an item to a shopping cart: a success flag plus a cart URL, alongside the
 * inherited response field.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import com.google.gson.annotations.SerializedName;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("WeakerAccess")
public class AddItemIntoShoppingCartBean extends BaseBean {
	/**
	 * Boxed Boolean, so a missing IsSuccess leaves null rather than false.
	 */
	@SerializedName("IsSuccess")
	public Boolean IsSuccess;
	@SerializedName("ShoppingCartUrl")
	public String ShoppingCartUrl;

	@Override
	public String toString() {
		return "AddItemIntoShoppingCartBean{" +
				"IsSuccess=" + IsSuccess +
				", ShoppingCartUrl='" + ShoppingCartUrl + '\'' +
				'}';
	}
}
