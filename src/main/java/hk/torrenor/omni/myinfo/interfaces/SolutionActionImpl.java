/*
 * Implements the solution action callbacks by forwarding each one either to SolutionActionHelper
 * or to navigation on the host fragment. The fragment given at construction is the context for
 * every action. Trial and consultant taps both open the booking page in exactly the same way.
 */
package hk.torrenor.omni.myinfo.interfaces;

import android.view.View;

import hk.torrenor.omni.booking.helper.SolutionActionHelper;
import hk.torrenor.omni.booking.model.TreatmentPackage;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.myinfo.fragment.SolutionDetailFragment;

public class SolutionActionImpl implements SolutionActionInterface {
    /**
     * Host fragment used for navigation and, through getActivity(), for the show-interest call; it
     * is held for the whole life of this object.
     */
    private BaseFragment fragment;

    public SolutionActionImpl(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void actionTrial(View button, TreatmentPackage treatmentPackage) {
        SolutionActionHelper.enterBookingPage(fragment, treatmentPackage);
    }

    @Override
    public void actionConsultant(View button, TreatmentPackage treatmentPackage) {
        SolutionActionHelper.enterBookingPage(fragment, treatmentPackage);
    }

    @Override
    public void actionShowInterest(View button, String treatmentID) {
        SolutionActionHelper.showInterest(button, treatmentID, fragment.getActivity());
    }

    @Override
    public void actionContactUs(View button) {
        SolutionActionHelper.enterContactUsPage(fragment);
    }

    @Override
    public void actionEnterDetail(TreatmentPackage treatmentPackage, String treatmentId, String logString, int titleResId) {
        // Opens the detail screen through the host fragment's replaceFragmentInStack, passing the
        // package, id and log string to SolutionDetailFragment.newInstance.
        fragment.replaceFragmentInStack(SolutionDetailFragment.newInstance(treatmentPackage, treatmentId, logString));
    }
}
