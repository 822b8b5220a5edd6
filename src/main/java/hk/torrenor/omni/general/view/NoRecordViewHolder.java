/*
 * Drives a "no record" panel that replaces another view and is filled from a BrandInfoBean. The
 * panel shows a brand image pager with a page indicator, an HTML message, a free-trial button, a
 * list of treatment suggestions through SolutionSuggestionView, and a share button. setup must run
 * before showNoRecordLayout. It creates the pager adapter over a list that showNoRecordLayout
 * later clears and refills, so without it getAdapter returns null as soon as there are images.
 * hideNoRecordLayout reverses only the visibility swap.
 */
package hk.torrenor.omni.general.view;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.data.constant.BrandConstant;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CirclePageIndicator;
import hk.torrenor.omni.customeview.WrapHeightAutoScrollViewPager;
import hk.torrenor.omni.general.adapter.ViewPagerByImageNameAdapter;
import hk.torrenor.omni.myinfo.SolutionAction;

import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandInfoBean;
import omni.neo.hk.omniapiservice.v4.model.internal.DisplayTreatmentInfoBean;

public class NoRecordViewHolder {
    @BindView(R.id.scrollview_no_record)
    protected ScrollView pageMainScrollView;
    @BindView(R.id.pager_no_record)
    protected WrapHeightAutoScrollViewPager galleryViewPager;
    @BindView(R.id.circlePageIndicator)
    protected CirclePageIndicator circlePageIndicator;
    @BindView(R.id.tv_no_record_content)
    protected TextView textContentTextView;
    @BindView(R.id.freeTrialButton)
    protected TextView freeTrialButton;

    @BindView(R.id.solutionList)
    protected View solutionListView;

    @BindView(R.id.shareButton)
    protected View shareButton;

    private int layoutResId = R.layout.general_no_record_layout;
    /**
     * This empty list is replaced by the list passed to setup; from then on the pager adapter and
     * this holder share one list object.
     */
    private List<String> brandImageList=new ArrayList<>();

    private SolutionSuggestionView solutionSuggestionView;
    private View.OnClickListener suggestionDetailOnClickListener;
    private View.OnClickListener suggestionActionOnClickListener;

    public NoRecordViewHolder(View rootView,
                              View.OnClickListener solutionSuggestionDetailOnClickListener,
                              View.OnClickListener solutionSuggestionActionOnClickListener) {
        // The bind root is the scroll view itself, which findViewById also matches, so
        // pageMainScrollView ends up as that root and every other bound id must lie inside it.
        ButterKnife.bind(this, rootView.findViewById(R.id.scrollview_no_record));
        // The SolutionSuggestionView is built after binding because it needs the bound
        // solutionListView as its root.
        solutionSuggestionView = new SolutionSuggestionView(solutionListView);
        suggestionDetailOnClickListener = solutionSuggestionDetailOnClickListener;
        suggestionActionOnClickListener = solutionSuggestionActionOnClickListener;

        // Update the title
        solutionSuggestionView.updateTitle(R.string.noRecordSuggestTitle);
    }

    public void showNoRecordLayout(View hideView, BrandInfoBean brandInfoBean) {
        pageMainScrollView.setVisibility(View.VISIBLE);
        hideView.setVisibility(View.GONE);

        galleryViewPager.setVisibility(View.GONE);
        circlePageIndicator.setVisibility(View.GONE);

        // Clearing before copying leaves only the current brand's images in the shared list; a
        // null BrandImageList leaves it empty.
        brandImageList.clear();
        if(brandInfoBean.BrandImageList != null) {
            brandImageList.addAll(brandInfoBean.BrandImageList);
        }

        circlePageIndicator.setVisibility(View.VISIBLE);

        // Zero images hide the pager, one image shows it without scrolling, and two or more images
        // also start auto-scroll with a 3000 ms interval.
        if (brandImageList.size()>0){
            galleryViewPager.setVisibility(View.VISIBLE);
            galleryViewPager.getAdapter().notifyDataSetChanged();
            circlePageIndicator.notifyDataSetChanged();
            if (brandImageList.size()>1){
                galleryViewPager.setInterval(3000);
                galleryViewPager.startAutoScroll();
            }
        }
        else{
            galleryViewPager.setVisibility(View.GONE);
        }

        // The message is rendered as HTML; a null message clears the text so that an earlier
        // brand's message does not stay on screen.
        if(brandInfoBean.MessageToBrandNewLead!=null){
            textContentTextView.setText(Html.fromHtml(brandInfoBean.MessageToBrandNewLead));
        }
        else {
            textContentTextView.setText("");
        }

        // The button is shown unless the brand's action id equals SolutionAction.NO_DISPLAY, and
        // its title is looked up by brand code.
        updateFreeTrialButton(brandInfoBean.BrandCode, brandInfoBean.FreeTrialButtonActionID != SolutionAction.NO_DISPLAY);

        // determineShowSuggestionList both sets the list's visibility and reports whether there is
        // data. Old rows are cleared and rebuilt only when it returns true; otherwise they stay in
        // the list while it is hidden.
        if (solutionSuggestionView.determineShowSuggestionList(brandInfoBean.DisplayTreatmentInfoList)) {
            solutionSuggestionView.clearItems();

            //Insert the suggestion one by one
            for (DisplayTreatmentInfoBean treatmentInfo : brandInfoBean.DisplayTreatmentInfoList) {

                // Each row gets the brand-level action id, and the treatment bean is passed as
                // custom data with the two shared listeners.
                solutionSuggestionView.addSuggestionItem(
                        treatmentInfo.TreatmentName,
                        treatmentInfo.TreatmentDesc,
                        treatmentInfo.TreatmentImagePath,
                        brandInfoBean.FreeTrialButtonActionID,
                        treatmentInfo,
                        suggestionDetailOnClickListener,
                        suggestionActionOnClickListener);
            }
        }

        // The share button needs both a non-null ShareURL and the logged-in user's
        // IsAllowDisplayShareUrl flag.
        if(brandInfoBean.ShareURL!=null && DataManager.getInstance().getLoggedInUser().IsAllowDisplayShareUrl){
            shareButton.setVisibility(View.VISIBLE);
        }
        else {
            shareButton.setVisibility(View.GONE);
        }

    }

    /**
     * The title comes from BrandConstant for the given brand code and is set only when the button
     * is shown; isShow is unboxed, so it must not be null.
     */
    private void updateFreeTrialButton(String brandCode, Boolean isShow) {
        if(isShow) {
            freeTrialButton.setVisibility(View.VISIBLE);
            freeTrialButton.setText(BrandConstant.getFreeTrialButtonTitle(brandCode));
        }
        else {
            freeTrialButton.setVisibility(View.GONE);
        }
    }

    public void hideNoRecordLayout(View showView) {
        pageMainScrollView.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);
    }

    public void setup(Activity activity, ViewPager.OnPageChangeListener onPageChangeListener, List<String> brandImageList){
        // The caller's list is kept by reference, so showNoRecordLayout later clears and refills
        // that same list.
        this.brandImageList = brandImageList;
        galleryViewPager.setAdapter(new ViewPagerByImageNameAdapter(activity, this.brandImageList));
        circlePageIndicator.setViewPager(galleryViewPager);
        // The page-change listener is registered on the indicator, not on the pager, once the
        // indicator is tied to the pager.
        circlePageIndicator.setOnPageChangeListener(onPageChangeListener);
    }

    public SolutionSuggestionView getSolutionSuggestionView() {
        return solutionSuggestionView;
    }
}
