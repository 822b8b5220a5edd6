/*
 * Holds whether the user has read the tutorial, as a boxed Boolean that is null until set, and
 * prints it in toString.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class GetUserTutorialStatus extends BaseBean {
    public Boolean IsUserTutorialRead;
    @Override
    public String toString() {
        return "GetUserTutorialStatus{" +
                "IsUserTutorialRead=" + IsUserTutorialRead +
                '}';
    }
}
