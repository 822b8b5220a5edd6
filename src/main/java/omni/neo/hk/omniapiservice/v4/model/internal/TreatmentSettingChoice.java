/*
 * A single selectable choice with an int id and text; toString prints the id unquoted and the
 * choice quoted, for example TreatmentSettingChoice{TreatmentSettingChoiceId=2, Choice='x'}.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("unused")
public class TreatmentSettingChoice extends BaseBean {
    public int TreatmentSettingChoiceId;
    public String Choice;

    @Override
    public String toString() {
        return "TreatmentSettingChoice{" +
                "TreatmentSettingChoiceId=" + TreatmentSettingChoiceId +
                ", Choice='" + Choice + '\'' +
                '}';
    }
}
