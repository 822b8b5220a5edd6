/*
 * Pairs the view and presenter for the treatment reminder list. The presenter loads, reloads,
 * cancels and confirms bookings, and the view builds or refreshes the list and shows the cancel
 * dialog. Both sides also extend the add-product contract, so the same screen can put suggested
 * products into a cart.
 */
package hk.torrenor.omni.reminder.contract;

import hk.torrenor.omni.affiliate.contract.ContractBaseView;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;
import hk.torrenor.omni.myinfo.contract.AddProductContract;
import hk.torrenor.omni.reminder.interfaces.ReminderItemCallback;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentReminderBean;

public class TreatmentReminderContract {

    public interface View extends ContractBaseView, AddProductContract.View {
        void initView();

        void initAdapter(List<TreatmentReminderBean> list);

        ReminderItemCallback handleReminderCallback();

        void refreshAdapter();

        void showCancelBookingDialog(TreatmentReminderBean bean);

        void updateAdapter(List<TreatmentReminderBean> list);
    }

    public interface Presenter extends MvpBasePresenter, AddProductContract.Presenter {
        void callReminderData();

        void reloadReminderData();

        void callCancelTreatmentBooking(TreatmentReminderBean bean);

        /**
         * selectedDrink is the index into the reminder's TreatmentSettingChoiceList that the
         * fragment passes on, not a choice id.
         */
        void callConfirmTreatmentBooking(TreatmentReminderBean bean, int selectedDrink);

    }
}
