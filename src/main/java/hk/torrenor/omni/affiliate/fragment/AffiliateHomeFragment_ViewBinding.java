/*
 * Connects an AffiliateHomeFragment to seventeen views in its inflated layout and clears them in
 * unbind. Most lookups also cast the view to the field's class, such as the looping news pager,
 * the score board WebView, four AffiliateHomeButton fields and several TextViews. earnPointButton,
 * commonQuestionButton and giftSuggestListButton are fetched as plain View objects with no type
 * check. unbind nulls every field the constructor set, in the same order, and then releases the
 * target.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;

import hk.torrenor.omni.affiliate.view.AffiliateHomeButton;
import hk.torrenor.omni.customer.R;

public class AffiliateHomeFragment_ViewBinding<T extends AffiliateHomeFragment> implements Unbinder {
    protected T target;

    /**
     * Every lookup throws if its ID is absent from source, and the quoted text names the field in
     * that error. The fields are assigned one at a time, so a failure part way through leaves the
     * earlier fields already set on target.
     */
    public AffiliateHomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.newsGallery = Utils.findRequiredViewAsType(source, R.id.newsGallery, "field 'newsGallery'", LoopRecyclerViewPager.class);
        target.scoreBoard = Utils.findRequiredViewAsType(source, R.id.scoreBoard, "field 'scoreBoard'", WebView.class);
        target.scoreBoardScore = Utils.findRequiredViewAsType(source, R.id.scoreBoardScore, "field 'scoreBoardScore'", TextView.class);
        target.scoreBoardMaxScore = Utils.findRequiredViewAsType(source, R.id.scoreBoardMaxScore, "field 'scoreBoardMaxScore'", TextView.class);
        target.scoreBoardMinScore = Utils.findRequiredViewAsType(source, R.id.scoreBoardMinScore, "field 'scoreBoardMinScore'", TextView.class);
        target.scoreBoardGiftScore = Utils.findRequiredViewAsType(source, R.id.scoreBoardGiftScore, "field 'scoreBoardGiftScore'", TextView.class);
        target.memberPointButton = Utils.findRequiredViewAsType(source, R.id.memberPointButton, "field 'memberPointButton'", AffiliateHomeButton.class);
        target.giftListingButton = Utils.findRequiredViewAsType(source, R.id.giftListingButton, "field 'giftListingButton'", AffiliateHomeButton.class);
        target.referralRecordButton = Utils.findRequiredViewAsType(source, R.id.referralRecordButton, "field 'referralRecordButton'", AffiliateHomeButton.class);
        target.redemptionStatusButton = Utils.findRequiredViewAsType(source, R.id.redemptionStatusButton, "field 'redemptionStatusButton'", AffiliateHomeButton.class);
        // referralButton is looked up as a TextView, not as an AffiliateHomeButton like the four
        // buttons above it.
        target.referralButton = Utils.findRequiredViewAsType(source, R.id.referralButton, "field 'referralButton'", TextView.class);
        // These three use findRequiredView, which checks only that the view exists; the field
        // receives it as a plain View.
        target.earnPointButton = Utils.findRequiredView(source, R.id.earnPointButton, "field 'earnPointButton'");
        target.commonQuestionButton = Utils.findRequiredView(source, R.id.commonQuestionButton, "field 'commonQuestionButton'");
        target.memberNumberTextView = Utils.findRequiredViewAsType(source, R.id.memberNumberTextView, "field 'memberNumberTextView'", TextView.class);
        target.giftSuggestListButton = Utils.findRequiredView(source, R.id.giftSuggestListButton, "field 'giftSuggestListButton'");
        target.pointValidDateTextView = Utils.findRequiredViewAsType(source, R.id.pointValidDateTextView, "field 'pointValidDateTextView'", TextView.class);
        target.giftAnimationImageView = Utils.findRequiredViewAsType(source, R.id.giftAnimationImageView, "field 'giftAnimationImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.newsGallery = null;
        target.scoreBoard = null;
        target.scoreBoardScore = null;
        target.scoreBoardMaxScore = null;
        target.scoreBoardMinScore = null;
        target.scoreBoardGiftScore = null;
        target.memberPointButton = null;
        target.giftListingButton = null;
        target.referralRecordButton = null;
        target.redemptionStatusButton = null;
        target.referralButton = null;
        target.earnPointButton = null;
        target.commonQuestionButton = null;
        target.memberNumberTextView = null;
        target.giftSuggestListButton = null;
        target.pointValidDateTextView = null;
        target.giftAnimationImageView = null;

        // Clearing target is also what makes the check at the top reject a second unbind.
        this.target = null;
    }
}
