/*
 * Wraps a single image name for one entry of a news photo list, with a toString that shows it.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class NewPhoto extends BaseBean {

    public String ImageName;

    @Override
    public String toString() {
        return "NewPhoto{" +
                "ImageName='" + ImageName + '\'' +
                '}';
    }
}
