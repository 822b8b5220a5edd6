/*
 * Shows a brand gallery plus three pop-up pickers (feedback type, service area, responsible staff
 * type) whose entries are filtered by the selected brand, and sends the written feedback through
 * DataManager. newInstance stores the reminder flag in the arguments. onViewCreated reads the
 * flag, loads the brand list and the three option lists from DataManager, and then runs one of two
 * init paths. Both paths wire the guest fields, the click listeners and the gallery; only the
 * normal path also drives the activity header. The gallery listener keeps selectedPosition,
 * brandId and brandCode current, and each picker stores its chosen ID in a string field. A submit
 * click runs checkGuestContactFields, then checkFeedbackFields, then submitFeedbackDetails, whose
 * result lands in the subscriber built by feedbackResult.
 */
package hk.torrenor.omni.feedback.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.analytics.tracking.android.EasyTracker;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.CustomGallery;
import hk.torrenor.omni.feedback.adapter.FeedbackQuestionDialogAdapter;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.adapter.BrandGalleryAdapter;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.utils.Commons;

import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetFeedbackResponsibleBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetFeedbackServiceAreaBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetFeedbackTypeBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandFeedbackResponsibleResponseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandFeedbackServiceAreaResponseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandFeedbackTypeResponseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandResponseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.FeedbackResponsibleResponseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.FeedbackServiceAreaResponseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.FeedbackTypeResponseBean;
import omni.neo.hk.omniapiservice.v4.response.OmniResponse;

import rx.Subscriber;

/**
 * Implements OnClickListener so that a single onClick handles the three option rows, the submit
 * button and both brand arrows, telling them apart by view id.
 */
public class FeedbackFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle key for the reminder-entry flag; newInstance writes it and onViewCreated reads it
     * back.
     */
    public static String EXTRA_REMINDER_ENTRY = "IS_FROM_REMINDER";

    @BindView(R.id.customGallery) CustomGallery gallery;
    @BindView(R.id.img_brand_prev) ImageView img_brand_prev;
    @BindView(R.id.img_brand_next) ImageView img_brand_next;

    /*! @brief The edit text to enter feedback*/
    @BindView(R.id.feedbackText) EditText feedbackText;
    /*! @brief The relative layout of the drop down options of the type of feedback*/
    @BindView(R.id.selectOptions1) RelativeLayout feedbackTypeOption;
    /*! @brief The relative layout of the drop down options of the service area*/
    @BindView(R.id.selectOptions2) RelativeLayout serviceAreaOption;
    /*! @brief The relative layout of the drop down options of the staff that responsible for answering*/
    @BindView(R.id.selectOptions3) RelativeLayout staffTypeOption;
    @BindView(R.id.feed_btn) Button submitButton;

    @BindView(R.id.linearlayout_name) LinearLayout nameLinearLayout;
    @BindView(R.id.linearlayout_phone) LinearLayout phoneLinearLayout;
    @BindView(R.id.linearlayout_email) LinearLayout emailLinearLayout;
    @BindView(R.id.et_name) EditText nameEditText;
    @BindView(R.id.et_phone) EditText phoneEditText;
    @BindView(R.id.et_email) EditText emailEditText;
    /*! @brief The text view with the type of feedback write upon*/
    @BindView(R.id.adviceListText) TextView adviceListText;
    /*! @brief The text view with the service area write upon*/
    @BindView(R.id.serviceAreaText) TextView serviceAreaText;
    /*! @brief The text view with the staff what responsive for answer written upon*/
    @BindView(R.id.responsibleStaffText) TextView responsibleStaffText;
    /*! @brief The check box */
    @BindView(R.id.checkBox) CheckBox checkBox;

    /**
     * Captured in onCreateView and used later for dialogs, adapters, resources and analytics.
     */
    Context mContext;
    /**
     * Holds only the most recently created selection dialog. Each picker's item listener dismisses
     * the dialog through this field, so it closes whichever dialog showSelectionDialog built last.
     */
    Dialog listDialog;
    private BrandGalleryAdapter adapter;
    /**
     * The three option lists are loaded once in onViewCreated and are searched per brand with
     * getBrandById when a picker opens.
     */
    GetFeedbackTypeBean feedbackTypeList;
    GetFeedbackResponsibleBean feedbackResponsibleList;
    GetFeedbackServiceAreaBean feedbackServiceAreaList;
    /**
     * Index into brandList for the brand the gallery shows as selected. It starts at 0 to match
     * the gallery's first item, and the pickers and the arrows read it.
     */
    int selectedPosition = 0;
    /**
     * brandCode stays empty until the gallery listener runs. brandId is set to the first brand by
     * setDataInList and then follows the selection.
     */
    String brandCode = "";
    String brandId;
    /**
     * The chosen IDs, stored as strings built from the numeric IDs. Each picker sets one of them,
     * and both submit calls send them.
     */
    String serviceNameId;
    String adviceNameId;
    String responsibleStaffNameId;
    /**
     * Replaced in onViewCreated by DataManager's brand list; every position-based lookup in this
     * class indexes into that list.
     */
    List<BrandResponseBean> brandList = new ArrayList<BrandResponseBean>();

    Boolean isFromReminder = false;

    /**
     * The flag goes into the arguments rather than a field, so onViewCreated can read it from
     * getArguments. It must not be null, because putBoolean unboxes it.
     */
    public static FeedbackFragment newInstance(Boolean isFromReminder) {
        FeedbackFragment f = new FeedbackFragment();

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_REMINDER_ENTRY, isFromReminder);
        f.setArguments(args);

         return f;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the hosting activity to Google Analytics as started; onStop makes the matching
        // activityStop call.
        EasyTracker.getInstance(getActivity()).activityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(getActivity()).activityStop(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is taken here, before onViewCreated, so that the init paths and
        // setDataInList can rely on mContext.
        this.mContext=getActivity();
        // Inflated with a null parent and returned, so the framework attaches the view itself and
        // the root ignores the container's layout parameters.
        return inflater.inflate(R.layout.feedback_screen_layout, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any @BindView field is touched, and everything below in this
        // method uses those fields.
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        // With no arguments the flag keeps its default of false, so the fragment takes the normal
        // entry path.
        if (args != null) {
            isFromReminder = args.getBoolean(EXTRA_REMINDER_ENTRY, false);
        }

        // The gallery, the pickers and the arrow handlers all index this list by gallery position,
        // so its order defines what each position means.
        brandList = DataManager.getInstance().loadBrandInfo().BrandResponseList;
        feedbackTypeList = DataManager.getInstance().loadFeedbackTypeInfo();
        feedbackResponsibleList = DataManager.getInstance().loadFeedbackResponsibleInfo();
        feedbackServiceAreaList = DataManager.getInstance().loadFeedbackServiceAreaInfo();

        // The reminder path leaves the activity header alone: it sets no title and no back arrow.
        // onResume also skips the title update when this flag is set.
        if (isFromReminder) {
            this.initFromReminder();
        }else{
            this.initByNormalEntry();
        }

        // Add Data Log
        Commons.addDataLog(getActivity(), "FeedBack", "", "Home", 3, "Feedback", "Listing", "Enter feedback listing screen",
                "",
                "",
                "",
                "");
    }

    /**
     * Sets up guest fields and listeners, then attaches the gallery adapter. The listener is
     * registered before setDataInList attaches the adapter, so any selection the gallery reports
     * afterwards reaches it.
     */
    private void initFromReminder() {
        layoutUpdateByGuest();
        initButtons();


        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                FeedbackFragment.this.selectedPosition = pos;

                // Hands the new position to the gallery adapter, which is the same adapter
                // instance that setDataInList created.
                adapter.setSeletedItem(FeedbackFragment.this.selectedPosition);
                // brandId and brandCode follow the selected brand in this path.
                FeedbackFragment.this.brandId = FeedbackFragment.this.brandList.get(pos).BrandID + "";
                FeedbackFragment.this.brandCode = FeedbackFragment.this.brandList.get(pos).BrandCode;

                // Selecting any brand clears the three option texts and shows the label as a
                // hint, so each is picked again.
                FeedbackFragment.this.adviceListText.setText("");
                FeedbackFragment.this.serviceAreaText.setText("");
                FeedbackFragment.this.responsibleStaffText.setText("");
                FeedbackFragment.this.adviceListText.setHint(R.string.pls_choose_lable);
                FeedbackFragment.this.serviceAreaText.setHint(R.string.pls_choose_lable);
                FeedbackFragment.this.responsibleStaffText.setHint(R.string.pls_choose_lable);

                // Example with three brands: position 0 hides prev, position 2 hides next,
                // position 1 shows both. With a single brand both arrows are hidden.
                if(pos == 0){
                    img_brand_prev.setVisibility(View.INVISIBLE);
                }else{
                    img_brand_prev.setVisibility(View.VISIBLE);
                }

                if(pos == brandList.size()-1){
                    img_brand_next.setVisibility(View.INVISIBLE);
                }else{
                    img_brand_next.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        this.setDataInList();
    }

    /**
     * HeaderTitleTv and the header buttons are looked up in the activity's layout rather than in
     * this fragment's view, so the host activity must provide those ids.
     */
    private void initByNormalEntry() {
        TextView headerTitle = (TextView)getActivity().findViewById(R.id.HeaderTitleTv);
        headerTitle.setText(getString(R.string.txt_home_treatment_feedback));

        layoutUpdateByGuest();
        initButtons();

        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // Same bookkeeping as the reminder path: the position, then brandId and brandCode
                // taken from brandList at that index.
                FeedbackFragment.this.selectedPosition = pos;

                adapter.setSeletedItem(FeedbackFragment.this.selectedPosition);

                FeedbackFragment.this.brandId = FeedbackFragment.this.brandList.get(pos).BrandID + "";
                FeedbackFragment.this.brandCode = FeedbackFragment.this.brandList.get(pos).BrandCode;

                // Clearing the text and showing the label as a hint leaves the fields empty, so
                // checkFeedbackFields blocks submission until each option is picked again for
                // the new brand. The IDs picked for the old brand stay in their fields until then.
                FeedbackFragment.this.adviceListText.setText("");
                FeedbackFragment.this.serviceAreaText.setText("");
                FeedbackFragment.this.responsibleStaffText.setText("");
                FeedbackFragment.this.adviceListText.setHint(R.string.pls_choose_lable);
                FeedbackFragment.this.serviceAreaText.setHint(R.string.pls_choose_lable);
                FeedbackFragment.this.responsibleStaffText.setHint(R.string.pls_choose_lable);

                // fix the arrow
                if(pos == 0){
                    img_brand_prev.setVisibility(View.INVISIBLE);
                }else{
                    img_brand_prev.setVisibility(View.VISIBLE);
                }

                // Uses brandList.size() - 1 as the last index, so the next arrow disappears
                // exactly when nextPosition would run past the list.
                if(pos == brandList.size()-1){
                    img_brand_next.setVisibility(View.INVISIBLE);
                }else{
                    img_brand_next.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Attaching the adapter here also presets brandId to the first brand, so submission has a
        // brand even before any selection callback runs.
        this.setDataInList();

        ImageButton backArrowBtn = (ImageButton) getActivity().findViewById(R.id.header_LeftBack_Imgbtn);
        ImageButton button = (ImageButton) getActivity().findViewById(R.id.slider_open_Imgbtn);
        // The back arrow pops the top back-stack entry of this fragment's manager, which returns
        // to the previous screen without submitting anything.
        backArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackFragment.this.getFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Name, phone and email rows are made visible only for guests. This matches
     * checkGuestContactFields, which requires those fields only when isGuest is true.
     */
    private void layoutUpdateByGuest() {
        if (DataManager.getInstance().isGuest()) {
            nameLinearLayout.setVisibility(View.VISIBLE);
            phoneLinearLayout.setVisibility(View.VISIBLE);
            emailLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes the option rows, the submit button and both arrows to this fragment's onClick.
     */
    private void initButtons() {
        //button listeners
        feedbackTypeOption.setOnClickListener(this);
        serviceAreaOption.setOnClickListener(this);
        staffTypeOption.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        img_brand_prev.setOnClickListener(this);
        img_brand_next.setOnClickListener(this);

        // Lets the feedback box take vertical drags from a scrolling parent. The parent is barred
        // from intercepting while the finger is down and allowed again on ACTION_UP. Returning
        // false keeps the EditText's own touch handling, such as focus and cursor placement.
        feedbackText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view.getId() == R.id.feedbackText) {
                    // Disallow the touch request for parent scroll on touch of child view
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // ACTION_MASK strips the pointer-index bits, so ACTION_UP still matches when
                    // several pointers are involved.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            // Allow the touch request for parent scroll on touch up of child view
                            view.getParent().requestDisallowInterceptTouchEvent(false);

                            break;

                        default:
                            break;
                    }
                }

                return false;
            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is reapplied on every resume, for example when returning to this screen from
        // the back stack, but never on the reminder path.
        if(!isFromReminder) {
            updateTitle(R.string.txt_home_treatment_feedback);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectOptions1:
                this.selectFeedbackTypeOption();

                break;
            // when clicking the button to choose service area
            case R.id.selectOptions2:
                this.selectServiceAreaOption();
                break;
            // when clicking the button to choose staff type
            case R.id.selectOptions3:
                this.selectStaffTypeOption();
                break;
            // send the feedback
            case R.id.feed_btn:
                // A submit click does not send at once: it passes through the guest contact checks
                // and the option checks first.
                this.checkGuestContactFields();
                break;


            case R.id.img_brand_prev:
                int previousPosition = this.selectedPosition - 1;
                // The prev arrow is only visible when pos > 0, so previousPosition is never below 0.
                // The log reads selectedPosition - 1, so it names the new brand only while the
                // selection listener has not yet updated selectedPosition.
                gallery.setSelection(previousPosition);

                // Add Data Log btn_brand_prev
                Commons.addDataLog(getActivity(), "FeedBack", "", "Home", 2, "Feedback", "Listing", "Click arrow of switching brand",
                        "",
                        this.brandList.get(this.selectedPosition - 1).BrandCode,
                        "",
                        "");

                break;
            case R.id.img_brand_next:
                int nextPosition= this.selectedPosition + 1;
                // The next arrow is hidden on the last brand, so nextPosition stays below
                // brandList.size(); the log relies on the same ordering as the prev arrow.
                gallery.setSelection(nextPosition);

                // Add Data Log btn_brand_next
                Commons.addDataLog(getActivity(), "FeedBack", "", "Home", 2, "Feedback", "Listing", "Click arrow of switching brand",
                        "",
                        this.brandList.get(this.selectedPosition + 1).BrandCode,
                        "",
                        "");

                break;
            default:
                break;
        }

    }

    /**
     * Looks up the selected brand's entry by BrandID and builds the names in the same order as
     * FeedbackTypeResponseList, so a dialog row position indexes straight back into that list.
     * Example: if a brand has types A, B and C, tapping the second row gives position 1, which
     * shows B and stores B's ID.
     */
    private void selectFeedbackTypeOption() {
        BrandResponseBean brand = this.brandList.get(this.selectedPosition);
        final BrandFeedbackTypeResponseBean feedback = this.feedbackTypeList.getBrandById(brand.BrandID);

        //filter the item according to selected brand
        List<String> selectionList = new ArrayList<>();
        for (FeedbackTypeResponseBean response: feedback.FeedbackTypeResponseList) {
            selectionList.add(response.AdviceTypeName);
        }

        this.showSelectionDialog(selectionList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The lookup goes through the captured final feedback, not the current selection,
                // so it matches the list the dialog was built from.
                FeedbackTypeResponseBean type = feedback.FeedbackTypeResponseList.get(position);
                FeedbackFragment.this.adviceListText.setText(type.AdviceTypeName);
                FeedbackFragment.this.adviceNameId = type.AdviceTypeID + "";
                FeedbackFragment.this.listDialog.dismiss();
            }
        });
    }

    /**
     * Works the same way as the feedback type picker, using the brand's service-area list; the
     * chosen name is shown and its ID is kept in serviceNameId.
     */
    private void selectServiceAreaOption() {
        BrandResponseBean brand = this.brandList.get(this.selectedPosition);
        final BrandFeedbackServiceAreaResponseBean feedback = this.feedbackServiceAreaList.getBrandById(brand.BrandID);

        //filter the item according to selected brand
        List<String> selectionList = new ArrayList<>();
        for (FeedbackServiceAreaResponseBean response: feedback.FeedbackServiceAreaResponseList) {
            selectionList.add(response.ServiceAreaName);
        }

        this.showSelectionDialog(selectionList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FeedbackServiceAreaResponseBean serviceArea = feedback.FeedbackServiceAreaResponseList.get(position);

                FeedbackFragment.this.serviceAreaText.setText(serviceArea.ServiceAreaName);
                FeedbackFragment.this.serviceNameId = serviceArea.ServiceAreaID + "";
                FeedbackFragment.this.listDialog.dismiss();
            }
        });
    }

    /**
     * Works the same way for responsible staff types; the chosen ID is kept in
     * responsibleStaffNameId.
     */
    private void selectStaffTypeOption() {
        BrandResponseBean brand = this.brandList.get(this.selectedPosition);
        final BrandFeedbackResponsibleResponseBean feedback = this.feedbackResponsibleList.getBrandById(brand.BrandID);

        //filter the item according to selected brand
        List<String> selectionList = new ArrayList<>();
        for (FeedbackResponsibleResponseBean response : feedback.FeedbackResponsibleResponseList) {
            selectionList.add(response.ResponsibleStaffTypeName);
        }

        this.showSelectionDialog(selectionList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FeedbackResponsibleResponseBean responsible = feedback.FeedbackResponsibleResponseList.get(position);

                FeedbackFragment.this.responsibleStaffText.setText(responsible.ResponsibleStaffTypeName);
                FeedbackFragment.this.responsibleStaffNameId = responsible.ResponsibleStaffTypeID + "";
                FeedbackFragment.this.listDialog.dismiss();
            }
        });
    }

    /**
     * Guests must fill name, then phone, then email. The first empty field shows its alert and
     * stops the submit. The check is on length only, so any non-empty text passes. Logged-in users
     * go straight to the option checks.
     */
    private void checkGuestContactFields() {
        if (DataManager.getInstance().isGuest()) {
            if(nameEditText.getText().toString().length()==0){
                Commons.showCustomeAlertDailog(getActivity(), getString(R.string.feedback_please_enter_name));

            }else if(phoneEditText.getText().toString().length()==0){
                Commons.showCustomeAlertDailog(getActivity(), getString(R.string.feedback_please_enter_phone));

            }else if(emailEditText.getText().toString().length()==0){
                Commons.showCustomeAlertDailog(getActivity(), getString(R.string.feedback_please_enter_email));

            }else{
                this.checkFeedbackFields();
            }
        }else{
            this.checkFeedbackFields();
        }
    }

    /**
     * Checks run in this order: service area, staff type, comment, feedback type; only the first
     * empty one is reported. The checks read the displayed texts, not the stored IDs, so clearing
     * a text is enough to require a new choice.
     */
    private void checkFeedbackFields() {
        if(this.serviceAreaText.getText().toString().length()==0){
            Commons.showCustomeAlertDailog(getActivity(), getString(R.string.txt_feedback_please_choose_service_area));

        }else if(this.responsibleStaffText.getText().toString().length()==0){
            Commons.showCustomeAlertDailog(getActivity(), getString(R.string.txt_feedback_please_choose_responsiable_staff));

        }else if(feedbackText.getText().toString().length()==0){
            Commons.showCustomeAlertDailog(getActivity(), getString(R.string.txt_feedback_comment_box_placeholder));

        }else if(adviceListText.getText().toString().length()==0){
            Commons.showCustomeAlertDailog(getActivity(), getString(R.string.txt_feedback_please_choose_feedback_category));

        }else{
            this.submitFeedbackDetails();
        }
    }

    /**
     * Logs the submission, then sends it through the guest or user call depending on
     * DataManager.isGuest. Both calls deliver their result to a new feedbackResult subscriber.
     */
    private void submitFeedbackDetails() {

        //log
        String isCheck = "";
        // The follow-up checkbox is turned into Y or N for the data log only; the submit calls
        // receive the boolean itself.
        if(this.checkBox.isChecked()){
            isCheck = "Y";
        }else{
            isCheck = "N";
        }

        // The log carries the submit URL, the comment text and brandCode. It also carries a
        // backslash-escaped JSON-style string with the three option texts as displayed and the Y/N
        // follow-up flag.
        Commons.addDataLog(getActivity(), "FeedBack", Config.BASE_URL+"FeedBackSubmit", "Home", 2, "Feedback", "Listing", "Submit feedback",
                this.feedbackText.getText().toString(),
                this.brandCode,
                "",
                "{\\\\\\\"Feedback_Type\\\\\\\":\\\\\\\""+this.adviceListText.getText()+"\\\\\\\",\\\\\\\"Feedback_Area\\\\\\\":\\\\\\\""+this.serviceAreaText.getText()+"\\\\\\\",\\\\\\\"Staff_Category\\\\\\\":\\\\\\\""+this.responsibleStaffText.getText()+"\\\\\\\",\\\\\\\"Follow_Up\\\\\\\":\\\\\\\""+isCheck+"\\\\\\\"}");


        // The guest call also sends name, phone and email. Both calls send brandId, the three
        // option IDs, the comment and the checkbox state, in their own argument orders.
        if (DataManager.getInstance().isGuest()) {
            DataManager.getInstance().guestFeedbackSubmit(this.nameEditText.getText().toString(),
                    this.phoneEditText.getText().toString(),
                    this.emailEditText.getText().toString(),
                    this.brandId,
                    this.feedbackText.getText().toString(),
                    this.checkBox.isChecked(),
                    this.adviceNameId,
                    this.serviceNameId,
                    this.responsibleStaffNameId
                    ).subscribe(feedbackResult());
        } else {
            DataManager.getInstance().userFeedbackSubmit(this.brandId,
                    this.adviceNameId,
                    this.serviceNameId,
                    this.responsibleStaffNameId,
                    this.feedbackText.getText().toString(),
                    this.checkBox.isChecked()).subscribe(feedbackResult());
        }
    }

    /**
     * A new Subscriber is built for each submission, since an RxJava 1 Subscriber is unsubscribed
     * after its terminal event and cannot be reused.
     */
    private Subscriber<OmniResponse> feedbackResult() {
        return new Subscriber<OmniResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The failure is shown while the screen is up; the form keeps its contents, so the
                // same input can be sent again.
                e.printStackTrace();
                // getView returns null once the fragment's view is gone, so the error is printed
                // but no UI is touched after the user leaves the screen.
                if (getView() != null) {
                    errorHandling(e);
                }
            }

            @Override
            public void onNext(OmniResponse response) {
                // The analytics event is sent before the view check, so a successful submit is
                // tracked even if the screen has already closed. The event name records whether a
                // reply was requested.
                if(checkBox.isChecked()){
                    Commons.trackGoogleAnalytics(mContext, "Feedback", "Submit_reply", brandCode, 0L);
                }else{
                    Commons.trackGoogleAnalytics(mContext, "Feedback", "Submit_no_reply", brandCode, 0L);
                }

                if (getView() == null) {
                    return;
                }

                Commons.showCustomeAlertDailog(getActivity(),
                        getString(R.string.txt_alert_thanks_for_feedback));

                // clear every thing
                adviceListText.setText("");
                serviceAreaText.setText("");
                responsibleStaffText.setText("");
                feedbackText.setText("");
                emailEditText.setText("");
                nameEditText.setText("");
                phoneEditText.setText("");
                checkBox.setChecked(false);
            }
        };
    }

    /**
     * Creates a new dialog on each call and stores it in listDialog, so the item listener passed
     * in can dismiss it. setLayout takes 300 by 400 pixels.
     */
    private void showSelectionDialog(List<String> filterItem, AdapterView.OnItemClickListener listner) {
        listDialog = new Dialog(mContext);
        listDialog.getWindow().setLayout(300, 400);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.feedback_dailog_layout, null, false);

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout supply the dialog's visible
        // background.
        listDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        listDialog.setContentView(v);
        // Being cancelable, the back key closes the dialog without a selection, and the earlier
        // choice and its text stay unchanged.
        listDialog.setCancelable(true);

        ListView listView = (ListView) listDialog.findViewById(R.id.listview);
        listView.setOnItemClickListener(listner);
        // This local adapter is separate from the gallery adapter field of the same name and only
        // feeds the option names to the list.
        FeedbackQuestionDialogAdapter adapter = new FeedbackQuestionDialogAdapter(mContext, filterItem);
        listView.setAdapter(adapter);
        listDialog.show();

    }

    /*! @brief This method setup the data in list and call to Custom List*/
    private void setDataInList() {
        // Spacing between gallery items comes from the horizontal_spacing dimension, in pixels.
        int spacing = this.mContext.getResources().getDimensionPixelSize(R.dimen.horizontal_spacing);

        gallery.setSpacing(spacing);
        adapter = new BrandGalleryAdapter(this.mContext, this.brandList);

        gallery.setHorizontalFadingEdgeEnabled(true);
        // An alpha of 1 draws unselected brands fully opaque, so only the adapter marks which
        // brand is selected.
        gallery.setUnselectedAlpha(1);
        gallery.setAdapter(adapter);

        // With an empty brand list, brandId stays null and nothing is preselected.
        if (this.brandList.size() > 0) {
            this.brandId = "" + this.brandList.get(0).BrandID;
        }
    }

}
