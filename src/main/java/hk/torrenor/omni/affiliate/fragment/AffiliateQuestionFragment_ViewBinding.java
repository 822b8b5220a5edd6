/*
 * Binds and releases the question screen's view fields. The constructor looks up each id in the
 * inflated root view and assigns it, cast to the field's type, straight into the fragment, which
 * is why those fields are package-visible rather than private. This binding is the Unbinder that
 * ButterKnife.bind returns in onCreateView, and the fragment calls unbind from onDestroyView to
 * null every field again. Bind and unbind are meant to come in pairs: a second unbind on the same
 * binding throws.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.affiliate.view.AffiliatePageTagView;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.view.OmniButton;

public class AffiliateQuestionFragment_ViewBinding<T extends AffiliateQuestionFragment> implements Unbinder {
    protected T target;

    public AffiliateQuestionFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type; the quoted text names the field in that error message.
        target.earnPointTab = Utils.findRequiredViewAsType(source, R.id.earnPointTab, "field 'earnPointTab'", AffiliatePageTagView.class);
        target.commonQuestionTab = Utils.findRequiredViewAsType(source, R.id.commonQuestionTab, "field 'commonQuestionTab'", AffiliatePageTagView.class);
        target.earnPointTag = Utils.findRequiredViewAsType(source, R.id.earnPointTag, "field 'earnPointTag'", ScrollView.class);
        target.questionRecyclerView = Utils.findRequiredViewAsType(source, R.id.questionRecyclerView, "field 'questionRecyclerView'", RecyclerView.class);
        target.questionTag = Utils.findRequiredViewAsType(source, R.id.questionTag, "field 'questionTag'", FrameLayout.class);
        target.earnPointImageView = Utils.findRequiredViewAsType(source, R.id.earnPointImageView, "field 'earnPointImageView'", ImageView.class);
        target.earnPointTextView = Utils.findRequiredViewAsType(source, R.id.earnPointTextView, "field 'earnPointTextView'", TextView.class);
        target.referFriendButton = Utils.findRequiredViewAsType(source, R.id.referFriendButton, "field 'referFriendButton'", OmniButton.class);
        target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tagContainer, "field 'tagContainer'", FrameLayout.class);
        // The list is built from fresh lookups of the same two ids, so it holds exactly the
        // instances already assigned to earnPointTab and commonQuestionTab, in that order.
        target.pageTags = Utils.listOf(
                Utils.<AffiliatePageTagView>findRequiredViewAsType(source, R.id.earnPointTab, "field 'pageTags'", AffiliatePageTagView.class),
                Utils.<AffiliatePageTagView>findRequiredViewAsType(source, R.id.commonQuestionTab, "field 'pageTags'", AffiliatePageTagView.class));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.earnPointTab = null;
        target.commonQuestionTab = null;
        target.earnPointTag = null;
        target.questionRecyclerView = null;
        target.questionTag = null;
        target.earnPointImageView = null;
        target.earnPointTextView = null;
        target.referFriendButton = null;
        target.tagContainer = null;
        target.pageTags = null;

        // Dropping the reference marks this binding as used up, which is what the check above
        // relies on.
        this.target = null;
    }
}
