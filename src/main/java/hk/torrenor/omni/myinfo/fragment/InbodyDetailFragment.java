/*
 * Shows one InBody indicator, passed in the fragment arguments, together with a list of treatments
 * suggested for it. onViewCreated binds the views, hides the content, stores the indicator in the
 * presenter, fills the header and then starts the detail request. The presenter drives the screen
 * back through the view methods, such as setupSuggestList, the loading dialog and the fade-in. A
 * click on a suggestion reads its InbodySolutionBean from the clicked view's tag, logs analytics
 * built by getLogJson, and hands the work to SolutionActionImpl. The indicator must be in the
 * presenter before the header or getLogJson runs, because both read it from there.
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
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.omni.booking.model.TreatmentPackage;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.view.SolutionSuggestionView;
import hk.torrenor.omni.myinfo.SolutionAction;
import hk.torrenor.omni.myinfo.contract.InbodyDetailContract;
import hk.torrenor.omni.myinfo.interfaces.SolutionActionImpl;
import hk.torrenor.omni.myinfo.presenter.InbodyDetailPresenter;
import hk.torrenor.omni.myinfo.view.InbodyModelViewHolder;
import hk.torrenor.omni.utils.Commons;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.InbodyIndicatorModelBean;
import omni.neo.hk.omniapiservice.v4.model.internal.InbodySolutionBean;

public class InbodyDetailFragment extends BaseFragment<InbodyDetailContract.View, InbodyDetailContract.Presenter> implements InbodyDetailContract.View {
  @BindView(R.id.bodyTitle)
  protected TextView titleTextView;
  @BindView(R.id.bodyCell)
  protected View bodyCellView;
  @BindView(R.id.bodyDesc)
  protected TextView descTextView;
  @BindView(R.id.solutionList)
  protected View solutionListView;

  /**
   * Key under which newInstance stores the serialized indicator and onViewCreated reads it back.
   */
  private static final String ARGS_MODEL = "MODEL";

  /**
   * Set in onViewCreated and used by every click handler to carry out treatment actions such as
   * trial, consultation, interest or contact.
   */
  SolutionActionImpl solutionActionImpl;

  /**
   * Use this factory so the arguments carry the indicator, because onViewCreated reads it from
   * them without a fallback.
   */
  public static InbodyDetailFragment newInstance(InbodyIndicatorModelBean model) {
    InbodyDetailFragment inbodyDetailFragment = new InbodyDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable(ARGS_MODEL, model);
    inbodyDetailFragment.setArguments(bundle);

    return inbodyDetailFragment;
  }

  @Override
  protected InbodyDetailContract.Presenter createPresenter() {
    return new InbodyDetailPresenter(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.body_inbody_detail_fragment, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come first, since clearContent and setupSuggestHeader below use the bound
    // fields.
    ButterKnife.bind(this, view);

    // Expects this fragment to sit inside a parent fragment that is itself inside a BaseFragment,
    // and that grandparent is what the solution actions work through.
    solutionActionImpl = new SolutionActionImpl((BaseFragment) getParentFragment().getParentFragment());

    // Keeps the root view transparent until the presenter calls fadeInContent.
    clearContent();

    // Storing the indicator first matters: setupSuggestHeader takes it from the presenter, and the
    // getLogJson call in the data log below reads it too.
    getPresenter().setInbodyIndicator((InbodyIndicatorModelBean) getArguments().getSerializable(ARGS_MODEL));
    setupSuggestHeader(getPresenter().getInbodyIndicator());

    // Turns on the back button wired to popBack, and popBack turns it off again.
    OmniHelper.setBackButton(getActivity(), true, onBackButtonClicked());

    Commons.addDataLog(getActivity(), "Enter skin cv / inbody issue suggestion screen", "", "Enter skin cv / inbody issue suggestion screen", 3, "My Info", "Detail", "Enter SKIN CV Issues Details", "", "inbody", "", getLogJson(null));

    // Started last so that the header and the entry log are in place before results arrive through
    // setupSuggestList.
    getPresenter().callInbodyDetailApi();
  }

  @Override
  public void onDestroyView() {
    // Cancelled before super so that a late response does not reach views that are being torn
    // down.
    getPresenter().cancelInbodyDetailApi();
    super.onDestroyView();
  }

  @Override
  public Boolean isShowLiveChat() {
    return true;
  }

  @Override
  public void showLiveChat() {
    // The show event sends an empty extra string, while endLiveChat sends the indicator JSON in
    // the same position.
    GenericDataTracker.getInstance().logData(
        ActionID.Action2,
        ActionCategory.MyInfo,
        ActionSubCategory.Listing,
        ActionName.clickLiveChat,
        "inbody issue details",
        "inbody",
        null,
        ""
    );
  }

  @Override
  public void endLiveChat() {
    GenericDataTracker.getInstance().logData(
        ActionID.Action2,
        ActionCategory.MyInfo,
        ActionSubCategory.Listing,
        ActionName.clickLiveChat,
        "inbody issue details",
        "inbody",
        null,
        getLogJson(null)
    );
  }

  /**
   * Each call returns a new listener, and it expects the clicked view's tag to hold the
   * InbodySolutionBean for that row.
   */
  private View.OnClickListener detailButtonClickedListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        InbodySolutionBean inbodySolutionBean = (InbodySolutionBean) v.getTag();

        InbodyTracker.trackGA(getActivity(), "Click_treatment_details", inbodySolutionBean.TreatmentName, inbodySolutionBean.TreatmentID);
        Commons.addDataLog(getActivity(), "Click Suggested Treatments", "", "Click Suggested Treatments", 2, "My Info", "Detail", "Click suggested treatments detail", "", inbodySolutionBean.BrandCode, "", getLogJson(inbodySolutionBean));
        // The treatment ID becomes a string by concatenation, so an ID of 42 is passed as "42".
        // The string resource is handed over for the next page's title.
        solutionActionImpl.actionEnterDetail(new TreatmentPackage(inbodySolutionBean), inbodySolutionBean.TreatmentID + "", getLogJson(inbodySolutionBean), R.string.bodyPageTitle);
      }
    };
  }

  private View.OnClickListener bookingButtonClickedListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        InbodySolutionBean inbodySolutionBean = (InbodySolutionBean) v.getTag();
        performAction(v, inbodySolutionBean);
      }
    };
  }

  /**
   * Chooses the branch by bean.Action. Each of the four handled actions logs a data entry and a GA
   * event, then calls the matching SolutionActionImpl method. Any other action value does nothing.
   */
  private void performAction(final View button, final InbodySolutionBean bean) {
    // Built once here and captured by the dialog listeners below, so both confirm and cancel log
    // the same JSON.
    final String logJson = getLogJson(bean);

    if (bean.Action == SolutionAction.TRIAL) {
      InbodyTracker.trackGA(getActivity(), "Click_listing_freetrial", bean.TreatmentName, bean.TreatmentID);

      Commons.addDataLog(getActivity(), "Click Free Trial button in treatment listing", "", "Click Free Trial button in treatment listing", 2, "My Info", "Detail", "Click free trial", "", bean.BrandCode, "", logJson);
      solutionActionImpl.actionTrial(button, new TreatmentPackage(bean));
    }

    if (bean.Action == SolutionAction.CONSULTANT) {
      Commons.addDataLog(getActivity(), "Click Free Consultation button in treatment listing", "", "Click Free Consultation button in treatment listing", 2, "My Info", "Detail", "Click free consultation", "", bean.BrandCode, "", logJson);
      InbodyTracker.trackGA(getActivity(), "Click_listing_free_consultation", bean.TreatmentName, bean.TreatmentID);
      solutionActionImpl.actionConsultant(button, new TreatmentPackage(bean));
    }

    if (bean.Action == SolutionAction.INTEREST) {
      // Interest needs confirmation first: the confirm listener logs the event and notifies
      // through actionShowInterest, while the cancel listener only logs.
      DialogHelper.showQuestionDialog(getActivity(), getString(R.string.solutionInterestQuestion), new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Commons.addDataLog(getActivity(), "Click confirm notify therapist", "", "Click confirm notify therapist", 2, "My Info", "Listing", "Click confirm notify therapist", "", bean.BrandCode, "", logJson);
          Commons.addDataLog(getActivity(), "Click Notify therapist button in treatment listing", "", "Click Notify therapist button in treatment listing", 2, "My Info", "Detail", "Click notify therapist", "", bean.BrandCode, "", logJson);
          InbodyTracker.trackGA(getActivity(), "Click_listing_show_interest", bean.TreatmentName, bean.TreatmentID);
          solutionActionImpl.actionShowInterest(button, bean.TreatmentID + "");
        }
      }, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Commons.addDataLog(getActivity(), "Click not confirm notify therapist", "", "Click not confirm notify therapist", 2, "My Info", "Listing", "Click not confirm notify therapist", "", bean.BrandCode, "", logJson);
        }
      });
    }

    if (bean.Action == SolutionAction.CONTACT) {
      Commons.addDataLog(getActivity(), "Click Contact Us button in treatment listing", "", "Click Contact Us button in treatment listing", 2, "My Info", "Detail", "Click contact us", "", bean.BrandCode, "", logJson);
      InbodyTracker.trackGA(getActivity(), "Click_listing_contactus", bean.TreatmentName, bean.TreatmentID);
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
   * Builds the analytics JSON. inbody_chose and inbody_name come from the presenter's indicator on
   * every call, and tx_id and tx_name are added only for a non-null bean. For example, a bean with
   * TreatmentID 42 adds "tx_id":"42" as a string.
   */
  private String getLogJson(InbodySolutionBean bean) {
    InbodyIndicatorModelBean indicator = getPresenter().getInbodyIndicator();

    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("inbody_chose", indicator.InbodyIndicatorID);
    jsonObject.addProperty("inbody_name", indicator.InbodyIndicatorTitle);

    if (bean != null) {
      jsonObject.addProperty("tx_id", bean.TreatmentID + "");
      jsonObject.addProperty("tx_name", bean.TreatmentName);
    }

    return jsonObject.toString();
  }

  @Override
  public void setupSuggestHeader(InbodyIndicatorModelBean inbodyIndicator) {
    // The indicator title is put into the localized title format.
    titleTextView.setText(String.format(getString(R.string.inbodyDetailTitle), inbodyIndicator.InbodyIndicatorTitle));
    descTextView.setText(inbodyIndicator.InbodyIndicatorDesc);

    // Fills the bound cell view with the indicator's own display.
    InbodyModelViewHolder inbodyModelViewHolder = new InbodyModelViewHolder(bodyCellView);
    inbodyModelViewHolder.setup(inbodyIndicator);

    // Only the list title is set here, using the Chinese indicator name. The items are added later
    // by setupSuggestList over the same container.
    SolutionSuggestionView solutionSuggestionView = new SolutionSuggestionView(solutionListView);
    solutionSuggestionView.updateTitle(String.format(getString(R.string.skinCVListTitle), inbodyIndicator.InbodyIndicatorNameChi));
  }

  @Override
  public void setupSuggestList(List<InbodySolutionBean> solutionBeanList) {
    SolutionSuggestionView solutionSuggestionView = new SolutionSuggestionView(solutionListView);
    // No items are added when determineShowSuggestionList rejects the list. Otherwise each item
    // gets the bean as its data and its own detail and booking listeners.
    if (solutionSuggestionView.determineShowSuggestionList(solutionBeanList)) {
      for (InbodySolutionBean solution : solutionBeanList) {
        solutionSuggestionView.addSuggestionItem(solution.TreatmentName, solution.TreatmentDesc, solution.TreatmentImagePath, solution.Action, solution, detailButtonClickedListener(), bookingButtonClickedListener());
      }
    }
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
    // Acts on getView(), so it only has an effect once the view exists, as it does in
    // onViewCreated.
    AnimationHelper.transparent(getView());
  }

  @Override
  public void fadeInContent() {
    AnimationHelper.fadeIn(getView());
  }

  @Override
  public void popBack() {
    // Removes this screen from the back stack and turns off the back button that onViewCreated
    // turned on.
    getFragmentManager().popBackStack();
    OmniHelper.setBackButton(getActivity(), false, null);
  }
}
