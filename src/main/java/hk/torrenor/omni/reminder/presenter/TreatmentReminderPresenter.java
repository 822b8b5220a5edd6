/*
 * Runs the treatment reminder requests through DataManager and sends their results to the contract
 * view. Each request subscribes with a success Action1 and an error Action1, and every error path
 * ends in contractErrorHandling. callReminderData does a full load: it shows the loading dialog,
 * builds the adapter and fades the content in. reloadReminderData only swaps the adapter data,
 * with no dialog. A confirmed booking is updated in place on the local bean, while a cancel
 * refetches the whole list through callReminderData.
 */
package hk.torrenor.omni.reminder.presenter;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.data.constant.ReminderBookingStatus;
import hk.torrenor.omni.general.mvp.MvpAbstractPresenter;
import hk.torrenor.omni.reminder.contract.TreatmentReminderContract;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.AddItemIntoShoppingCartBean;
import omni.neo.hk.omniapiservice.v4.model.external.GetTreatmentRemindersBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentReminderBean;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;

import rx.functions.Action1;

public class TreatmentReminderPresenter extends MvpAbstractPresenter<TreatmentReminderContract.View,
        TreatmentReminderContract.Presenter> implements TreatmentReminderContract.Presenter {

    public TreatmentReminderPresenter(TreatmentReminderContract.View view) {
        super(view);
    }

    @Override
    public void callConfirmTreatmentBooking(final TreatmentReminderBean reminder, int selectedDrink) {
        getContractView().showLoadingDialog();
        // selectedDrink must be a valid index into TreatmentSettingChoiceList; the chosen choice's
        // id is sent as a string.
        DataManager.getInstance().postConfirmTreatmentBooking(
                reminder.TreatmentReminderId,
                Integer.toString(reminder.TreatmentSettingChoiceList.get(selectedDrink).TreatmentSettingChoiceId),
                true
        ).subscribe(new Action1<OmniResponseV5>() {
            @Override
            public void call(OmniResponseV5 omniResponseV5) {
                DialogHelper.hideProcessDialog();
                // The status is written onto the bean the adapter already holds, so refreshAdapter
                // redraws the row as confirmed without fetching the list again.
                reminder.Status = ReminderBookingStatus.CONFIRMED.getValue();
                getContractView().refreshAdapter();
                getContractView().hideLoadingDialog();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                DialogHelper.hideProcessDialog();
                getContractView().contractErrorHandling(throwable);
            }
        });
    }

    @Override
    public void callCancelTreatmentBooking(final TreatmentReminderBean reminder) {
        getContractView().showLoadingDialog();
        // BookingDate is reformatted to yyyy/MM/dd, and the cancel request names the booking only
        // by that day and its BrandCode.
        String formattedTimStamp = DateHelper.getFormattedDateFromString(reminder.BookingDate,
                "yyyy/MM/dd");
        DataManager.getInstance().cancelTreatmentBooking(reminder.BrandCode, formattedTimStamp)
                .subscribe(new Action1<OmniResponseV5>() {
                    @Override
                    public void call(OmniResponseV5 omniResponseV5) {
                        getContractView().hideLoadingDialog();
                        // callReminderData shows the loading dialog again and rebuilds the
                        // adapter, so after a cancel the list shows the server's current data.
                        callReminderData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogHelper.hideProcessDialog();
                        getContractView().contractErrorHandling(throwable);
                    }
                });
    }

    @Override
    public void callAddItemToCart(int productID, String log) {
        // No loading dialog is shown here; the call works quietly in the background.
        DataManager.getInstance().addItemIntoShoppingCart(productID, log).subscribe(new Action1<AddItemIntoShoppingCartBean>() {
            @Override
            public void call(AddItemIntoShoppingCartBean addItemIntoShoppingCartBean) {
                // IsSuccess false is a failure reported in the response body, which the server
                // still returned, so it gets its own message and not contractErrorHandling.
                if (addItemIntoShoppingCartBean.IsSuccess) {
                    getContractView().openInternalBrowser(addItemIntoShoppingCartBean.ShoppingCartUrl);
                } else {
                    getContractView().showAddItemToCartFailMessage();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().contractErrorHandling(throwable);
            }
        });
    }

    @Override
    public void callReminderData() {
        getContractView().showLoadingDialog();
        DataManager.getInstance().getTreatmentReminders().subscribe(new Action1<GetTreatmentRemindersBean>() {
            @Override
            public void call(GetTreatmentRemindersBean bean) {
                getContractView().hideLoadingDialog();
                getContractView().initAdapter(bean.TreatmentReminderList);
                getContractView().fadeInContent();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The dialog is hidden before error handling, so a failed load does not leave the
                // spinner on screen.
                getContractView().hideLoadingDialog();
                getContractView().contractErrorHandling(throwable);
            }
        });
    }

    @Override
    public void reloadReminderData() {
        // This refreshes the rows in place with updateAdapter; it does not show the loading dialog
        // or repeat the fade-in that callReminderData does.
        DataManager.getInstance().getTreatmentReminders().subscribe(new Action1<GetTreatmentRemindersBean>() {
            @Override
            public void call(GetTreatmentRemindersBean bean) {
                getContractView().updateAdapter(bean.TreatmentReminderList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                getContractView().contractErrorHandling(throwable);
            }
        });
    }
}
