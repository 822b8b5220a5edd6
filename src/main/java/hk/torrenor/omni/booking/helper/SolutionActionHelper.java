/*
 * Action helpers for solution screens. Two of them replace the current fragment with the booking
 * page, built from a TreatmentPackage, or with the contact page. showInterest posts the member's
 * interest in a solution treatment through the shared DataManager.
 */
package hk.torrenor.omni.booking.helper;

import android.app.Activity;
import android.view.View;

import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.omni.booking.fragment.BookingTreatmentFragment;
import hk.torrenor.omni.booking.model.TreatmentPackage;
import hk.torrenor.omni.contact.fragment.ContactUsFragment;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.response.OmniResponse;

import rx.Subscriber;

public class SolutionActionHelper {

    public static void enterBookingPage(BaseFragment baseFragment, TreatmentPackage treatmentPackage) {
        baseFragment.replaceFragment(baseFragment.getActivity(), BookingTreatmentFragment.newInstance(treatmentPackage), false, null);
    }

    public static void enterContactUsPage(BaseFragment baseFragment) {
        baseFragment.replaceFragment(new ContactUsFragment());
    }

    /**
     * Subscribes to the interest request. Each response disables the given button and shows the
     * interest alert dialog, while errors and completion leave the screen unchanged.
     */
    public static void showInterest(final View button, String solutionTreatmentID, final Activity activity) {

        Subscriber<OmniResponse> subscriber = new Subscriber<OmniResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(OmniResponse omniResponse) {
                button.setEnabled(false);
                DialogHelper.showCustomMessageDialog(activity, activity.getString(R.string.solutionInterestAlert));
            }
        };


        DataManager.getInstance()
                .postMemberInterestSolution(solutionTreatmentID)
                .subscribe(subscriber);

    }
}
