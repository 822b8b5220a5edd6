/*
 * Shows the treatments suggested for one chosen skin issue and routes each treatment's buttons to
 * actions. onViewCreated does the setup in this order: it binds the views, builds a
 * SolutionActionImpl on the parent fragment, hands the attribute type ID, KPI and skin type name
 * to the presenter, clears the content, sets the back button, requests the details and logs the
 * screen entry. The presenter fills the screen through setupSuggestHeader and setupSuggestList.
 * The detail and booking listeners take the treatment from the clicked view's tag. getLogJson
 * builds the tracking JSON for every log call from the presenter's skin values plus, when one is
 * given, the treatment.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import hk.torrenor.common.helper.AnimationHelper;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.OmniHelper;
import hk.torrenor.data.google.InbodyTracker;
import hk.torrenor.omni.booking.model.TreatmentPackage;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.view.SolutionSuggestionView;
import hk.torrenor.omni.myinfo.SolutionAction;
import hk.torrenor.omni.myinfo.contract.SkinCVDetailContract;
import hk.torrenor.omni.myinfo.helper.SkinCVHelper;
import hk.torrenor.omni.myinfo.interfaces.SolutionActionImpl;
import hk.torrenor.omni.myinfo.presenter.SkinCVDetailPresenter;
import hk.torrenor.omni.utils.Commons;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.SkinCVSolutionBean;

public class SkinCVDetailFragment extends BaseFragment<SkinCVDetailContract.View, SkinCVDetailContract.Presenter> implements SkinCVDetailContract.View {

    /**
     * Bundle keys. newInstance writes the arguments under these keys and onViewCreated reads them
     * back.
     */
    private static final String ARGS_ATTR_TYPE_ID = "ARGS_ATTR_TYPE_ID";
    private static final String ARGS_KPI_INDICATOR = "ARGS_KPI_INDICATOR";
    private static final String ARGS_SKIN_TYPE_NAME = "ARGS_SKIN_TYPE_NAME";

    /**
     * ButterKnife.bind assigns these fields in onViewCreated through
     * SkinCVDetailFragment_ViewBinding.
     */
    @BindView(R.id.bodyTitle)
    protected TextView titleTextView;
    @BindView(R.id.bodyCell)
    protected View bodyCellView;
    @BindView(R.id.bodyDesc)
    protected TextView descTextView;
    @BindView(R.id.solutionList)
    protected View solutionListView;

    /**
     * Created in onViewCreated and used by every button action, so the listeners depend on
     * onViewCreated having run. Its construction casts the parent fragment, so this fragment must
     * be a child of a BaseFragment.
     */
    SolutionActionImpl solutionActionImpl;

    /**
     * The KPI is only stored here and forwarded to the presenter.
     */
    public static SkinCVDetailFragment newInstance(String attrTypeID, String kpi, String skinTypeName) {
        SkinCVDetailFragment fragment = new SkinCVDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_ATTR_TYPE_ID, attrTypeID);
        args.putString(ARGS_KPI_INDICATOR, kpi);
        args.putString(ARGS_SKIN_TYPE_NAME, skinTypeName);
        fragment.setArguments(args);
        return fragment;
    }

    public SkinCVDetailFragment() {
    }

    @Override
    protected SkinCVDetailContract.Presenter createPresenter() {
        return new SkinCVDetailPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout; binding happens in onViewCreated.
        return inflater.inflate(R.layout.body_inbody_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        solutionActionImpl = new SolutionActionImpl((BaseFragment) getParentFragment());

        // setSkinData must run before callSkinCVDetailApi and getLogJson, because both read the
        // presenter's skin values.
        if (getArguments() != null) {
            String attrTypeID = getArguments().getString(ARGS_ATTR_TYPE_ID);
            String kpi = getArguments().getString(ARGS_KPI_INDICATOR);
            String skinTypeName = getArguments().getString(ARGS_SKIN_TYPE_NAME);
            getPresenter().setSkinData(attrTypeID, kpi, skinTypeName);
        }

        // The content stays transparent until fadeInContent, and the back button is registered
        // before the request starts.
        clearContent();
        OmniHelper.setBackButton(getActivity(), true, onBackButtonClicked());
        getPresenter().callSkinCVDetailApi();

        // Passing null to getLogJson means the entry log carries only the skin issue and name.
        Commons.addDataLog(
                getActivity(),
                "Enter skin cv / inbody issue suggestion screen", "",
                "Enter skin cv / inbody issue suggestion screen",
                3,
                "My Info", "Detail",
                "Enter SKIN CV Issues Details",
                "",
                "inbody",
                "",
                getLogJson(null));
    }

    /**
     * Each call returns a new listener. The listener reads the treatment from the clicked view's
     * tag, sends a GA event and a data log, then opens the treatment detail.
     */
    private View.OnClickListener detailButtonClickedListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SkinCVSolutionBean skinCVSolutionBean = (SkinCVSolutionBean) v.getTag();

                InbodyTracker.trackGA(getActivity(), "Click_treatment_details", skinCVSolutionBean.TreatmentName, skinCVSolutionBean.TreatmentID);
                Commons.addDataLog(
                        getActivity(),
                        "Click Suggested Treatments", "",
                        "Click Suggested Treatments",
                        2,
                        "My Info",
                        "Detail",
                        "Click suggested treatments detail",
                        "",
                        skinCVSolutionBean.BrandCode,
                        "",
                        getLogJson(skinCVSolutionBean));
                // The treatment ID is turned into a string by concatenating it with an empty
                // string. The detail opens with the same JSON that was just logged.
                solutionActionImpl.actionEnterDetail(new TreatmentPackage(skinCVSolutionBean), "" + skinCVSolutionBean.TreatmentID, getLogJson(skinCVSolutionBean), R.string.bodyPageTitle);

            }
        };
    }

    private View.OnClickListener bookingButtonClickedListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SkinCVSolutionBean solutionBean = (SkinCVSolutionBean) v.getTag();
                performAction(v, solutionBean);
            }
        };
    }

    /**
     * Action is compared against four SolutionAction values in separate ifs, so a value matching
     * none of them does nothing. logJson is built once and shared by every branch and the dialog
     * callbacks.
     */
    private void performAction(final View button, final SkinCVSolutionBean skinCVSolutionBean) {
        final String logJson = getLogJson(skinCVSolutionBean);
        if (skinCVSolutionBean.Action == SolutionAction.TRIAL) {
            InbodyTracker.trackGA(getActivity(), "Click_listing_freetrial", skinCVSolutionBean.TreatmentName, skinCVSolutionBean.TreatmentID);
            Commons.addDataLog(
                    getActivity(),
                    "Click Free Trial button in treatment listing", "",
                    "Click Free Trial button in treatment listing",
                    2,
                    "My Info", "Detail",
                    "Click free trial",
                    "",
                    skinCVSolutionBean.BrandCode,
                    "",
                    logJson
            );
            solutionActionImpl.actionTrial(button, new TreatmentPackage(skinCVSolutionBean));
        }

        // CONSULTANT calls the same actionTrial as TRIAL; only the tracking labels differ.
        if (skinCVSolutionBean.Action == SolutionAction.CONSULTANT) {
            InbodyTracker.trackGA(getActivity(), "Click_listing_free_consultation", skinCVSolutionBean.TreatmentName, skinCVSolutionBean.TreatmentID);
            Commons.addDataLog(
                    getActivity(),
                    "Click Free Consultation button in treatment listing", "",
                    "Click Free Consultation button in treatment listing",
                    2,
                    "My Info", "Detail",
                    "Click free consultation",
                    "",
                    skinCVSolutionBean.BrandCode,
                    "",
                    logJson
            );
            solutionActionImpl.actionTrial(button, new TreatmentPackage(skinCVSolutionBean));
        }

        // INTEREST asks for confirmation first. OK logs two events and then calls
        // actionShowInterest, while cancel only logs.
        if (skinCVSolutionBean.Action == SolutionAction.INTEREST) {
            View.OnClickListener okClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InbodyTracker.trackGA(getActivity(), "Click_listing_show_interest", skinCVSolutionBean.TreatmentName, skinCVSolutionBean.TreatmentID);
                    Commons.addDataLog(
                            getActivity(),
                            "Click confirm notify therapist",
                            "",
                            "Click confirm notify therapist",
                            2,
                            "My Info",
                            "Listing",
                            "Click confirm notify therapist",
                            "",
                            skinCVSolutionBean.BrandCode,
                            "",
                            logJson
                    );
                    Commons.addDataLog(
                            getActivity(),
                            "Click Notify therapist button in treatment listing", "",
                            "Click Notify therapist button in treatment listing",
                            2,
                            "My Info", "Detail",
                            "Click notify therapist",
                            "",
                            skinCVSolutionBean.BrandCode,
                            "",
                            logJson
                    );
                    solutionActionImpl.actionShowInterest(button, "" + skinCVSolutionBean.TreatmentID);
                }
            };

            View.OnClickListener cancelClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Commons.addDataLog(
                            getActivity(),
                            "Click not confirm notify therapist",
                            "",
                            "Click not confirm notify therapist",
                            2,
                            "My Info",
                            "Listing",
                            "Click not confirm notify therapist",
                            "",
                            skinCVSolutionBean.BrandCode,
                            "",
                            logJson
                    );
                }
            };

            DialogHelper.showQuestionDialog(getActivity(), getString(R.string.solutionInterestQuestion), okClick, cancelClick);
        }

        // CONTACT logs the click and then hands the button to actionContactUs.
        if (skinCVSolutionBean.Action == SolutionAction.CONTACT) {
            InbodyTracker.trackGA(getActivity(), "Click_listing_contactus", skinCVSolutionBean.TreatmentName, skinCVSolutionBean.TreatmentID);
            Commons.addDataLog(
                    getActivity(),
                    "Click Contact Us button in treatment listing", "",
                    "Click Contact Us button in treatment listing",
                    2,
                    "My Info", "Detail",
                    "Click contact us",
                    "",
                    skinCVSolutionBean.BrandCode,
                    "",
                    logJson
            );
            solutionActionImpl.actionContactUs(button);
        }
    }

    private View.OnClickListener onBackButtonClicked() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        };
    }

    /**
     * With a treatment whose ID is 12 and name is "X", the result has the keys skincv_issue_chose,
     * skin_cv_name, tx_id "12" and tx_name "X". With null, only the first two keys appear. tx_id
     * is always stored as a string.
     */
    private String getLogJson(SkinCVSolutionBean skinCVSolutionBean) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("skincv_issue_chose", getPresenter().getSkinAttrTypeID());
        jsonObject.addProperty("skin_cv_name", getPresenter().getSkinTypeName());
        if (skinCVSolutionBean != null) {
            jsonObject.addProperty("tx_id", "" + skinCVSolutionBean.TreatmentID);
            jsonObject.addProperty("tx_name", skinCVSolutionBean.TreatmentName);
        }
        return jsonObject.toString();
    }

    /*SkinCVDetailContract.View*/
    @Override
    public void setupSuggestHeader(String title, String description, String skinAttrTypeId) {
        titleTextView.setText(title);
        descTextView.setText(description);

        // The body cell is hidden because this screen uses only the title, the description and the
        // solution list.
        bodyCellView.setVisibility(View.GONE);

        final SolutionSuggestionView solutionSuggestionView = new SolutionSuggestionView(solutionListView);
        // The list title is formatted from the skin type title that SkinCVHelper looks up for the
        // attribute ID.
        solutionSuggestionView.updateTitle(String.format(getString(R.string.skinCVListTitle), SkinCVHelper.getSkinTypeTitle(skinAttrTypeId)));
    }

    @Override
    public void setupSuggestList(List<SkinCVSolutionBean> solutionBeanList) {
        // A new SolutionSuggestionView wraps the same solutionListView on each call. Items are
        // added only when determineShowSuggestionList returns true, and each item gets its own
        // fresh listener instances.
        final SolutionSuggestionView solutionSuggestionView = new SolutionSuggestionView(solutionListView);
        if (solutionSuggestionView.determineShowSuggestionList(solutionBeanList)) {
            for (SkinCVSolutionBean solutionBean : solutionBeanList) {
                solutionSuggestionView.addSuggestionItem(
                        solutionBean.TreatmentName,
                        solutionBean.TreatmentDesc,
                        solutionBean.TreatmentImagePath,
                        solutionBean.Action,
                        solutionBean,
                        detailButtonClickedListener(),
                        bookingButtonClickedListener()
                );
            }
        }
    }

    @Override
    public void popBack() {
        // This pops the fragment and hides the back button set in onViewCreated.
        getFragmentManager().popBackStack();
        OmniHelper.setBackButton(getActivity(), false, null);
    }

    @Override
    public void showLoadingDialog() {
        DialogHelper.showProcessDialog(getActivity());
    }

    @Override
    public void hideLoadingDialog() {
        DialogHelper.hideProcessDialog();
    }

    @Override
    public void clearContent() {
        AnimationHelper.transparent(getView());
    }

    @Override
    public void fadeInContent() {
        AnimationHelper.fadeIn(getView());
    }
}
