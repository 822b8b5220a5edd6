/*
 * Base for response beans, carrying one OmniResponse field that subclasses inherit.
 */
package omni.neo.hk.omniapiservice.v4.model.base;

import java.io.Serializable;

import omni.neo.hk.omniapiservice.v4.response.OmniResponse;

@SuppressWarnings("WeakerAccess")
public class BaseBean implements Serializable {

	public OmniResponse response;
}
