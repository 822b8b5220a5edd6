/*
 * Holds one photo record for a member and brand: photo date, three photo GUID fields, body part,
 * row and column sequence numbers, deletion and record flags, and two timestamps. toString prints
 * every field.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

public class MyResultDetailBean extends BaseBean {
    public String RecordId;
    public String MemberCode;
    public String BrandCode;
    public String BrandName;
    public String PhotoDate;
    public String PhotoGuid;
    public String PhotoFileGuidThumbnail;
    public String PhotoFileGuidMedium;
    public String PhotoBodyPart;
    public int SeqNoRow;
    public int SeqNoRowCol;
    /**
     * A String rather than a boolean, so callers compare its text instead of testing it directly.
     */
    public String IsDeleted;
    public String created_dt;
    public String updated_dt;
    public String RecordFlag;

    @Override
    public String toString() {
        return "MyResultDetailBean{" +
                "RecordId='" + RecordId + '\'' +
                ", MemberCode='" + MemberCode + '\'' +
                ", BrandCode='" + BrandCode + '\'' +
                ", BrandName='" + BrandName + '\'' +
                ", PhotoDate='" + PhotoDate + '\'' +
                ", PhotoGuid='" + PhotoGuid + '\'' +
                ", PhotoFileGuidThumbnail='" + PhotoFileGuidThumbnail + '\'' +
                ", PhotoFileGuidMedium='" + PhotoFileGuidMedium + '\'' +
                ", PhotoBodyPart='" + PhotoBodyPart + '\'' +
                ", SeqNoRow=" + SeqNoRow +
                ", SeqNoRowCol=" + SeqNoRowCol +
                ", IsDeleted='" + IsDeleted + '\'' +
                ", created_dt='" + created_dt + '\'' +
                ", updated_dt='" + updated_dt + '\'' +
                ", RecordFlag='" + RecordFlag + '\'' +
                '}';
    }
}
