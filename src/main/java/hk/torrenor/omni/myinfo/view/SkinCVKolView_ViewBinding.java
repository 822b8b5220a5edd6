/*
 * Binds the seven child views of the profile view. The constructor looks each one up in the source
 * view by id with its expected type, and unbind nulls them all and then the target. The fields are
 * package-private or public, so this class must sit in the same package as the view.
 */
package hk.torrenor.omni.myinfo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import hk.torrenor.omni.affiliate.view.AffiliateGiftItemButton;
import hk.torrenor.omni.customer.R;

public class SkinCVKolView_ViewBinding<T extends SkinCVKolView> implements Unbinder {
    protected T target;

    public SkinCVKolView_ViewBinding(T target, View source) {
        this.target = target;

        target.kolUserProfileImageView = Utils.findRequiredViewAsType(source, R.id.kolUserProfileImageView, "field 'kolUserProfileImageView'", CircleImageView.class);
        target.kolUserNameTextView = Utils.findRequiredViewAsType(source, R.id.kolUserNameTextView, "field 'kolUserNameTextView'", TextView.class);
        target.kolUserDescTextView = Utils.findRequiredViewAsType(source, R.id.kolUserDescTextView, "field 'kolUserDescTextView'", TextView.class);
        target.leftImage = Utils.findRequiredViewAsType(source, R.id.leftImage, "field 'leftImage'", ImageView.class);
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
        // The lookup fails unless the layout holds an AffiliateGiftItemButton or a subclass under
        // this id.
        target.detailButton = Utils.findRequiredViewAsType(source, R.id.detailButton, "field 'detailButton'", AffiliateGiftItemButton.class);
        // Taken as a plain View because the view only shows or hides it.
        target.compareSection = Utils.findRequiredView(source, R.id.compareSection, "field 'compareSection'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.kolUserProfileImageView = null;
        target.kolUserNameTextView = null;
        target.kolUserDescTextView = null;
        target.leftImage = null;
        target.rightImage = null;
        target.detailButton = null;
        target.compareSection = null;

        this.target = null;
    }
}
