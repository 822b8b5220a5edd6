/*
 * Binds the comment holder. The constructor finds six typed views and one plain container in the
 * source view and stores them in the holder's fields. unbind nulls them all and then the target,
 * after which any further unbind throws.
 */
package hk.torrenor.omni.myinfo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class UserCommentViewHolder_ViewBinding<T extends UserCommentViewHolder> implements Unbinder {
    protected T target;

    public UserCommentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each typed lookup checks both that the id exists under the source view and that the view
        // found has the named class.
        target.userImage = Utils.findRequiredViewAsType(source, R.id.commentUserImage, "field 'userImage'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.commentUserName, "field 'userName'", TextView.class);
        target.userDate = Utils.findRequiredViewAsType(source, R.id.commentDate, "field 'userDate'", TextView.class);
        target.userContent = Utils.findRequiredViewAsType(source, R.id.commentContent, "field 'userContent'", TextView.class);
        target.beforeTreatmentImage = Utils.findRequiredViewAsType(source, R.id.beforeTreatmentImage, "field 'beforeTreatmentImage'", ImageView.class);
        target.afterTreatmentImage = Utils.findRequiredViewAsType(source, R.id.afterTreatmentImage, "field 'afterTreatmentImage'", ImageView.class);
        // The container is taken as a plain View because the holder only toggles its visibility.
        target.compareContainer = Utils.findRequiredView(source, R.id.compareContainer, "field 'compareContainer'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.userImage = null;
        target.userName = null;
        target.userDate = null;
        target.userContent = null;
        target.beforeTreatmentImage = null;
        target.afterTreatmentImage = null;
        target.compareContainer = null;

        // Nulling the target last is what arms the guard at the top of this method.
        this.target = null;
    }
}
