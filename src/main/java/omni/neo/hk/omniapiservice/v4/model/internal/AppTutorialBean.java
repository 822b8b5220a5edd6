/*
 * Holds one tutorial page for an app version and module: its image path, text, button text and
 * display position.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class AppTutorialBean extends BaseBean {

    public String AppVersion;
    public int AppModuleID;
    public String TutorialImagePath;
    public String TutorialDesc;
    /**
     * Primitive int, so an unset position reads 0, as does an unset AppModuleID.
     */
    public int DisplaySeq;
    public String TutorialButtonDesc;

    @Override
    public String toString() {
        return "AppTutorialBean{" +
                "AppVersion='" + AppVersion + '\'' +
                ", AppModuleID=" + AppModuleID +
                ", TutorialImagePath='" + TutorialImagePath + '\'' +
                ", TutorialDesc='" + TutorialDesc + '\'' +
                ", DisplaySeq=" + DisplaySeq +
                ", TutorialButtonDesc='" + TutorialButtonDesc + '\'' +
                '}';
    }
}
