/*
 * A user's comment on a treatment, with user name, image paths, before and after treatment image
 * paths and comment text, and the comment date kept as text.
 */
package omni.neo.hk.omniapiservice.v4.model.internal;

import java.util.Date;

import omni.neo.hk.omniapiservice.v4.helper.DateParseHelper;
import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("unused")
public class UserCommentBean extends BaseBean {
    public String UserName;
    public String UserImagePath;
    public String CommentDate;
    public String TreatmentImageBeforePath;
    public String TreatmentImageAfterPath;
    public String UserComment;

    /**
     * Parses CommentDate through DateParseHelper.getDateFromString on every call and caches
     * nothing, so a change to CommentDate shows up on the next call.
     */
    public Date getCommentDate() {
        return DateParseHelper.getDateFromString(CommentDate);
    }
}
