/*
 * Shows the user's treatment reminders in a pull-to-refresh list and turns each item action into
 * presenter calls, screen changes and analytics logs. On view creation it binds the views, hides
 * the list, wires the refresh listener and asks the presenter for data. The presenter answers
 * through initAdapter, updateAdapter or refreshAdapter. The anonymous ReminderItemCallback handed
 * to the adapter handles the confirm, cancel, booking, drink, product and scroll events. Reminder
 * beans are changed in place to mark them read (IsRead) and to block a repeated view log
 * (IsGALogged), so the adapter's list carries that state between callbacks.
 */
package hk.torrenor.omni.reminder.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import hk.torrenor.common.helper.AnimationHelper;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.rx.RxError;
import hk.torrenor.data.constant.MessageType;
import hk.torrenor.data.constant.OmniActivityRequest;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.data.tracking.JsonObjectBuilder;
import hk.torrenor.omni.booking.fragment.BookingTreatmentFragment;
import hk.torrenor.omni.booking.model.TreatmentPackage;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.feedback.fragment.FeedbackFragment;
import hk.torrenor.omni.general.activity.ExternalBrowserActivity;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.general.fragment.OmniGenericDialog;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.myinfo.fragment.BeautyTncFragment;
import hk.torrenor.omni.myinfo.fragment.ProductDetailFragment;
import hk.torrenor.omni.progress.fragment.ResultFragment;
import hk.torrenor.omni.reminder.adapter.TreatmentReminderAdvAdapter;
import hk.torrenor.omni.reminder.contract.TreatmentReminderContract;
import hk.torrenor.omni.reminder.interfaces.ReminderItemCallback;
import hk.torrenor.omni.reminder.presenter.TreatmentReminderPresenter;
import hk.torrenor.omni.utils.Commons;

import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.internal.ProductBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentReminderBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentSettingChoice;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;

import rx.functions.Action1;

public class TreatmentReminderFragment extends BaseFragment<TreatmentReminderContract.View, TreatmentReminderContract.Presenter>
        implements TreatmentReminderContract.View {


    @BindView(R.id.itemsRecyclerView)
    RecyclerView itemsRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created only in initAdapter; refreshAdapter and updateAdapter dereference it, so the
     * presenter must call initAdapter before either of them.
     */
    TreatmentReminderAdvAdapter reminderAdapter;

    @Override
    public void onStart() {
        super.onStart();
        // Paired with activityStop in onStop, so the tracker records the host activity only while
        // this fragment is started.
        EasyTracker.getInstance(getActivity()).activityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(getActivity()).activityStop(getActivity());
    }

    @Override
    protected TreatmentReminderContract.Presenter createPresenter() {
        return new TreatmentReminderPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout_ attributes on the layout's root element are
        // not resolved against the container.
        return inflater.inflate(R.layout.treatment_reminder_fragment, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        Commons.addDataLog(getActivity(),"Treatment Reminder Listing","","Home",3,"Reminder","Listing","Enter reminder listing screen","","","","");
        // The list starts transparent and stays hidden until fadeInContent fades it back in.
        clearContent();
        initView();
        // Runs after initView, so the refresh listener is already attached when the first load
        // begins.
        getPresenter().callReminderData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume rather than once at creation, so the title is reapplied whenever this
        // fragment becomes active again.
        updateTitle(R.string.txt_treatment_reminder_title);
    }

    @Override
    public void initView() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Within this class, only updateAdapter stops the refreshing spinner, so the
                // reload result has to come back through that method.
                getPresenter().reloadReminderData();
            }
        });
    }

    @Override
    public void initAdapter(List<TreatmentReminderBean> list) {
        // One callback object is built here and shared by every row of the adapter.
        reminderAdapter = new TreatmentReminderAdvAdapter(getActivity(), list, handleReminderCallback());
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        itemsRecyclerView.setLayoutManager(llm);
        itemsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        itemsRecyclerView.setAdapter(reminderAdapter);
    }

    @Override
    public ReminderItemCallback handleReminderCallback() {
        return new ReminderItemCallback() {
            @Override
            public void clickedConfirmButton(TreatmentReminderBean treatmentReminderBean, int selectedPosition) {
                // A position of -1 means no drink was chosen, so the user gets a prompt and
                // nothing is sent to the presenter.
                if (selectedPosition == -1) {
                    DialogHelper.showCustomMessageDialog((Activity) mContext, getString(R.string.txt_reminder_select_drink_placeholder));
                } else {
                    Commons.trackGoogleAnalytics(mContext,"Reminder" ,"Confirm", treatmentReminderBean.BrandCode,0L);
                    // The last argument is a hand-escaped JSON-style string holding the reminder
                    // id and the chosen choice's id. selectedPosition indexes
                    // TreatmentSettingChoiceList, so it must lie within that list.
                    Commons.addDataLog(mContext,"Treatment Reminder Listing","","Treatment Reminder Listing",2,"Reminder","Listing","Click confirm booking button","",treatmentReminderBean.BrandCode,treatmentReminderBean.TreatmentName,"{\\\\\\\"Reminder_ID\\\\\\\":\\\\\\\"" + treatmentReminderBean.TreatmentReminderId + "\\\\\\\",\\\\\\\"Selected_Drink\\\\\\\":\\\\\\\"" + treatmentReminderBean.TreatmentSettingChoiceList.get(selectedPosition).TreatmentSettingChoiceId + "\\\\\\\"}");
                    // The presenter receives the index itself, matching the contract's
                    // selectedDrink parameter, not the choice id.
                    getPresenter().callConfirmTreatmentBooking(treatmentReminderBean, selectedPosition);
                }
            }

            @Override
            public void clickedCancelButton(TreatmentReminderBean treatmentBean) {
                // This only opens a confirmation dialog; the cancel request is sent from that
                // dialog's positive button.
                showCancelBookingDialog(treatmentBean);
                Commons.addDataLog(mContext,"Treatment Reminder Listing","","Treatment Reminder Listing",2,"Reminder","Listing","Click cancel booking button","",treatmentBean.BrandCode,treatmentBean.TreatmentName,"{\\\\\\\"Treatment_datetime\\\\\\\":\\\\\\\"" + treatmentBean.BookingDate + "\\\\\\\",\\\\\\\"Reminder_ID\\\\\\\":\\\\\\\"" + treatmentBean.TreatmentReminderId + "\\\\\\\"}");
            }

            @Override
            public void clickedBookingButton(TreatmentReminderBean treatmentBean) {
                TreatmentPackage treatmentPackage = new TreatmentPackage();
                // Only the brand code is carried into the booking screen, stored as the package's
                // brandName.
                treatmentPackage.brandName = treatmentBean.BrandCode;
                replaceFragment(BookingTreatmentFragment.newInstance(treatmentPackage), false, null);

                GenericDataTracker.getInstance().logData(
                        ActionID.Action2,
                        ActionCategory.Reminder,
                        ActionSubCategory.Listing,
                        ActionName.clickBookingButton,
                        treatmentBean.NotificationMsgTypeID,
                        treatmentBean.BrandCode ,
                        null,
                        new JsonObjectBuilder()
                                .addString("treatment_date_time", treatmentBean.BookingDate)
                                .addString("treatment_reminder_id", treatmentBean.TreatmentReminderId)
                                .build());
            }

            @Override
            public void clickedSelectDrinkButton(TreatmentReminderBean treatmentBean, int selectedPosition) {
                // This only logs the choice; nothing here stores it, and confirm gets the
                // selection again as its own selectedPosition.
                TreatmentSettingChoice settingChoice = treatmentBean.TreatmentSettingChoiceList.get(selectedPosition);
                Commons.addDataLog(mContext,"Treatment Reminder Listing","","Treatment Reminder Listing",7,"Reminder","Listing","Select drink",settingChoice.Choice ,treatmentBean.BrandCode,treatmentBean.TreatmentName,"{\\\\\\\"Treatment_datetime\\\\\\\":\\\\\\\"" + treatmentBean.BookingDate + "\\\\\\\",\\\\\\\"Reminder_ID\\\\\\\":\\\\\\\"" + treatmentBean.TreatmentReminderId + "\\\\\\\"}");

            }

            @Override
            public void clickedMyResultButton(TreatmentReminderBean treatmentBean) {
                replaceFragmentInStack(ResultFragment.newInstance());
            }

            @Override
            public void clickedFeedbackButton(TreatmentReminderBean treatmentBean) {
                replaceFragmentInStack(FeedbackFragment.newInstance(true));
            }

            @Override
            public void clickedItemBody(TreatmentReminderBean treatmentBean, Boolean isOpenItem) {
                // The reminder is marked read before the tap is logged; later taps send no further
                // read request because IsRead is then true.
                updateReminderReadStatus(treatmentBean);
                GenericDataTracker.getInstance().logData(
                        ActionID.Action2,
                        ActionCategory.Reminder,
                        ActionSubCategory.Listing,
                        ActionName.clickReminderDetail,
                        treatmentBean.NotificationMsgTypeID,
                        treatmentBean.BrandCode,
                        null,
                        new JsonObjectBuilder()
                                .addString("treatment_date_time", treatmentBean.BookingDate)
                                .addString("treatment_reminder_id", treatmentBean.TreatmentReminderId)
                                .build());
            }

            @Override
            public void clickedProductDetailButton(TreatmentReminderBean treatmentBean, int selectedProductPosition) {
                // A product id of zero or less opens no detail page, but the tap is still logged
                // below.
                int productID = treatmentBean.ProductSuggestList.get(selectedProductPosition).ProductID;
                if (productID > 0) {
                    replaceFragmentInStack(ProductDetailFragment.newInstance(productID, getJsonObject(treatmentBean, selectedProductPosition).toString()));
                }
                logGA(ActionName.clickViewDetails, treatmentBean, selectedProductPosition);
            }

            @Override
            public void clickedPurchaseButton(TreatmentReminderBean treatmentBean, int selectedProductPosition) {
                int productID = treatmentBean.ProductSuggestList.get(selectedProductPosition).ProductID;
                // Users already verified for the cart add the item directly. Others first see the
                // terms page, and accepting it sets this flag and then adds the item.
                if (DataManager.getInstance().getLoggedInUser().IsNDBeautyShoppingCartVerified) {
                    getPresenter().callAddItemToCart(productID, getJsonObject(treatmentBean, selectedProductPosition).toString());
                } else {
                    openTncPage(productID, getJsonObject(treatmentBean, selectedProductPosition).toString());
                }
                logGA(ActionName.clickBuyNow, treatmentBean, selectedProductPosition);
            }

            @Override
            public void scrollToItem(TreatmentReminderBean treatmentBean) {
                String messageType = treatmentBean.NotificationMsgTypeID;
                // Only post-treatment product-suggestion reminders count as read when scrolled
                // into view. Their view event is logged at most once per bean because of the
                // IsGALogged check in logGA.
                if (MessageType.PostTreatmentProductSuggestReminder.isMessageType(messageType)) {
                    updateReminderReadStatus(treatmentBean);
                    logGA(ActionName.viewProTreatmentReminder, treatmentBean);
                }
            }

            @Override
            public void swipeToProductItem(TreatmentReminderBean treatmentBean, int selectedProductPosition) {
                logGA(ActionName.flipReminderProduct, treatmentBean, selectedProductPosition);
            }
        };
    }

    private void logGA(ActionName actionName, TreatmentReminderBean treatmentBean) {
        // Defaults to the first suggested product. getJsonObject falls back to an empty
        // ProductBean when the list is null or empty.
        logGA(actionName, treatmentBean, 0);
    }

    private void logGA(ActionName actionName, TreatmentReminderBean treatmentBean, int selectedProductPosition) {
        // Only the view action is deduplicated. Other actions are logged every time, but they also
        // set the flag, which then blocks a later view log for the same bean.
        if (actionName == ActionName.viewProTreatmentReminder && treatmentBean.IsGALogged) {
            Logger.d("GA already logged: " + actionName);
            return;
        }

        JsonObject jsonObject = getJsonObject(treatmentBean, selectedProductPosition, actionName);

        GenericDataTracker.getInstance().logData(
                ActionID.Action2,
                ActionCategory.Reminder,
                ActionSubCategory.Listing,
                actionName,
                treatmentBean.NotificationMsgTypeID,
                treatmentBean.BrandCode,
                null,
                jsonObject);
        // The flag lives on the bean object, so it lasts only as long as that object does; beans
        // from a reload start over with whatever value they arrive with.
        treatmentBean.IsGALogged = true;
        Logger.d("Log GA: " + actionName);
    }

    private JsonObject getJsonObject(TreatmentReminderBean treatmentBean, int selectedProductPosition) {
        // A null action adds the reminder's message as "Reminder Copy". This form builds the
        // payload sent to the product detail page and the add-to-cart calls.
        return getJsonObject(treatmentBean, selectedProductPosition, null);
    }

    private JsonObject getJsonObject(TreatmentReminderBean treatmentBean, int selectedProductPosition, ActionName actionName) {
        JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder()
                .addString("Reminder", treatmentBean.TreatmentReminderId)
                .addString("Reminder date time", treatmentBean.BookingDate)
                .addString("tx_id", treatmentBean.TreatmentCode)
                .addString("tx_name", treatmentBean.TreatmentName);

        if (actionName == null) {
            jsonObjectBuilder.addString("Reminder Copy", treatmentBean.Message);
        }

        ProductBean productBean;

        // A null list or an out-of-range position yields a blank ProductBean, so the payload still
        // carries the product keys. For example, position 2 with only two suggestions falls back
        // to the blank bean.
        if (treatmentBean.ProductSuggestList != null && treatmentBean.ProductSuggestList.size() > selectedProductPosition) {
            productBean = treatmentBean.ProductSuggestList.get(selectedProductPosition);
        } else {
            productBean = new ProductBean();
        }

        // A flip logs the product being swiped to under "Next"-prefixed keys; every other action
        // uses the plain keys.
        if (actionName == ActionName.flipReminderProduct) {
            jsonObjectBuilder.addString("Next Product ID", "" + productBean.ProductID)
                    .addString("Next Packing ID", productBean.PackingIDNDB)
                    .addString("Next Product Name", productBean.ProductNameEng);
        } else {
            jsonObjectBuilder.addString("Product ID", "" + productBean.ProductID)
                    .addString("Packing ID", productBean.PackingIDNDB)
                    .addString("Product Name", productBean.ProductNameEng);
        }

        return jsonObjectBuilder.build();
    }

    private void updateReminderReadStatus(TreatmentReminderBean treatmentBean) {
        // The server call is made only for unread beans. Its response and errors are both ignored,
        // and the local flag below is set whatever the outcome.
        if (!treatmentBean.IsRead) {
            DataManager.getInstance()
                    .readUnreadTreatmentReminders(treatmentBean.NotificationMsgTypeID, treatmentBean.TreatmentReminderId, true)
                    .subscribe(new Action1<OmniResponseV5>() {
                        @Override
                        public void call(OmniResponseV5 omniResponseV5) {

                        }
                    }, RxError.empty());
        }
        treatmentBean.IsRead = true;
    }

    @Override
    public void refreshAdapter() {
        // This redraws the existing data set without replacing it; use updateAdapter to swap in a
        // new list.
        reminderAdapter.notifyDataSetChanged();
    }

    @Override
    public void openInternalBrowser(String url) {
        Intent intent = ExternalBrowserActivity.createActivityIntent(getActivity(), true, getString(R.string.bodyPageTitle), url);
        // Started through the activity, so the result tagged OmniActivityRequest.BROWSER goes to
        // the activity's onActivityResult, not to this fragment's.
        getActivity().startActivityForResult(intent, OmniActivityRequest.BROWSER);
    }

    @Override
    public void showAddItemToCartFailMessage() {
        DialogHelper.showCustomMessageDialog(getActivity(), getString(R.string.skinCVAddItemToCartFailMessage));
    }

    @Override
    public void openTncPage(int productID, String activityParam) {
        ((HomeActivity) getActivity()).replaceFragmentInStack(BeautyTncFragment.newInstance(
                new BeautyTncFragment.BeautyTncCallback() {
                    @Override
                    public void acceptedTnc() {
                        // The flag is set locally before the item is added, so later purchase taps
                        // in this session go straight to callAddItemToCart without the terms page.
                        DataManager.getInstance().getLoggedInUser().IsNDBeautyShoppingCartVerified = true;
                        getPresenter().callAddItemToCart(productID, activityParam);
                    }
                }
        ));
    }

    @Override
    public void updateAdapter(List<TreatmentReminderBean> list) {
        // Replaces the adapter's data, stops the pull-to-refresh spinner started by a swipe, and
        // then redraws the list.
        reminderAdapter.setDataSet(list);
        swipeRefreshLayout.setRefreshing(false);
        reminderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCancelBookingDialog(TreatmentReminderBean treatmentReminderBean) {
        OmniGenericDialog.newInstance(getString(R.string.are_you_sure_cancel_booking1), R.layout.reminder_cancel_booking_dialog, new OmniGenericDialog.GenericDialogResponse() {
            @Override
            public void positiveButtonClicked(DialogFragment fragment) {
                // The booking is cancelled only from the positive button; the negative button just
                // closes the dialog, and the extra button does nothing.
                fragment.dismiss();
                getPresenter().callCancelTreatmentBooking(treatmentReminderBean);
            }

            @Override
            public void negativeButtonClicked(DialogFragment fragment) {
                fragment.dismiss();
            }

            @Override
            public void extraButtonClicked(DialogFragment fragment) {

            }
        }).show(getActivity().getFragmentManager(), null);
    }

    @Override
    public void showLoadingDialog() {
        // Paired with hideLoadingDialog. Both go through DialogHelper's process dialog, and hiding
        // it takes no activity argument.
        DialogHelper.showProcessDialog(getActivity());
    }

    @Override
    public void hideLoadingDialog() {
        DialogHelper.hideProcessDialog();
    }

    @Override
    public void clearContent() {
        // Paired with fadeInContent, so the list can stay hidden while data loads and then appear.
        AnimationHelper.transparent(itemsRecyclerView);
    }

    @Override
    public void fadeInContent() {
        AnimationHelper.fadeIn(itemsRecyclerView);
    }

}
