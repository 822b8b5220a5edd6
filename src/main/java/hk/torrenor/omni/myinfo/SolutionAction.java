/*
 * Maps the integer action codes on solution items to button labels and UI decisions, and runs the
 * matching action. The Boolean predicates tell callers whether a code's button appears in a list
 * or a detail view, whether tapping it returns home, and whether it leads to the booking or
 * contact page. callSkinCVAction dispatches a SkinCVSolutionBean by its Action field. It tells a
 * SolutionActionCallback about each step before it navigates, or, for interest, before and after a
 * confirmation dialog and a network post.
 */
package hk.torrenor.omni.myinfo;

import android.view.View;

import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.omni.booking.helper.SolutionActionHelper;
import hk.torrenor.omni.booking.model.TreatmentPackage;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.internal.SkinCVSolutionBean;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;

import rx.functions.Action1;

public class SolutionAction {

    /**
     * Action codes 1 to 7, compared against SkinCVSolutionBean.Action and against the int passed
     * to the helpers below; every value is distinct.
     */
    public static int TRIAL                     = 1;
    public static int CONSULTANT                = 2;
    public static int INTEREST                  = 3;
    public static int CONTACT                   = 4;
    public static int NO_DISPLAY                = 5;
    public static int NEXT_TREATMENT_REMINDER   = 6;
    public static int NON_INBODY_TRIAL          = 7;

    /**
     * Returns a string resource id for the button label. TRIAL, and any code without its own
     * branch such as NO_DISPLAY (5) or NEXT_TREATMENT_REMINDER (6), falls through to
     * bookingRegisterButtonAction1, so every input gets a valid label id.
     */
    public static int getActionTitle(int action) {
        int result = R.string.bookingRegisterButtonAction1;
        if (action == TRIAL) {
            result = R.string.bookingRegisterButtonAction1;
        } else if (action == CONSULTANT) {
            result = R.string.bookingRegisterButtonAction2;
        } else if (action == INTEREST) {
            result = R.string.bookingRegisterButtonAction3;
        } else if (action == CONTACT) {
            result = R.string.bookingRegisterButtonAction4;
        } else if (action == NON_INBODY_TRIAL) {
            result = R.string.bookingRegisterButtonAction7;
        }

        return result;
    }

    /**
     * True only for TRIAL, CONSULTANT and INTEREST; unlike isShowInDetail, NON_INBODY_TRIAL is
     * left out of the list.
     */
    public static Boolean isShowInList(int action) {
        Boolean result = false;
        if (action == TRIAL || action == CONSULTANT || action == INTEREST) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The same set as isShowInList plus NON_INBODY_TRIAL; the result is never null despite the
     * boxed type.
     */
    public static Boolean isShowInDetail(int action) {
        Boolean result = false;
        if (action == TRIAL || action == CONSULTANT || action == INTEREST|| action == NON_INBODY_TRIAL) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Check if a action will back to homePage when button click.
     *
     * @param action
     * @return Boolean
     */
    public static Boolean isBackHomeOnButtonAction(int action) {
        Boolean result = false;
        // INTEREST is the one list action left out here; in callSkinCVAction it opens a dialog on
        // the current page instead of navigating.
        if (action == TRIAL || action == CONSULTANT || action == CONTACT|| action == NON_INBODY_TRIAL) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public static Boolean isRouteToBookingPage(int action) {
        Boolean result = false;
        // True for the three trial and consultant codes, including NON_INBODY_TRIAL.
        if (action == CONSULTANT || action == TRIAL || action == NON_INBODY_TRIAL) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public static Boolean isRouteToContactPage(int action) {
        Boolean result = false;
        // Only CONTACT leads to the contact page.
        if (action == CONTACT) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * call different action api when click by button type, and trigger call back when action finished.
     * @param baseFragment
     * @param action
     * @param callback
     */
    public static void callSkinCVAction(final BaseFragment baseFragment, final SkinCVSolutionBean action, final SolutionActionCallback<SkinCVSolutionBean> callback) {
        // The codes are distinct, so at most one of these independent if blocks runs. A code other
        // than TRIAL, CONSULTANT, INTEREST or CONTACT triggers no callback and no navigation. In
        // each branch the callback fires before any navigation.
        if(action.Action == TRIAL) {
            callback.trialActionCalled(action);
            // The TreatmentPackage is built from the bean, so the booking page receives the chosen
            // solution.
            SolutionActionHelper.enterBookingPage(baseFragment, new TreatmentPackage(action));
        }

        if(action.Action == CONSULTANT) {
            callback.consultantActionCalled(action);

            SolutionActionHelper.enterBookingPage(baseFragment, new TreatmentPackage(action));
        }

        if(action.Action == INTEREST) {
            callback.showInterestActionCalled(action);
            // Nothing is posted until the user confirms. The first listener handles confirm and
            // the second handles cancel, and each reports to the callback first.
            DialogHelper.showQuestionDialog(baseFragment.getActivity(), baseFragment.getString(R.string.solutionInterestQuestion), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.confirmInterestActionCalled(action);
                    // TreatmentID is turned into a String by concatenation. The success action
                    // ignores the response body and only signals postInterestSuccess, while any
                    // error reaches postInterestFail.
                    DataManager.getInstance().postMemberInterestSolution(action.TreatmentID+"").subscribe(new Action1<OmniResponseV5>() {
                        @Override
                        public void call(OmniResponseV5 omniResponseV5) {
                            callback.postInterestSuccess();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            callback.postInterestFail();
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.cancelInterestActionCalled(action);
                }
            });
        }

        if(action.Action == CONTACT) {
            callback.contactActionCalled(action);
            SolutionActionHelper.enterContactUsPage(baseFragment);
        }
    }

    /**
     * Gets one notification per user step. For INTEREST the order is showInterestActionCalled,
     * then either cancelInterestActionCalled, or confirmInterestActionCalled followed later by
     * postInterestSuccess or postInterestFail.
     */
    public interface SolutionActionCallback<T> {
        void trialActionCalled(T action);
        void consultantActionCalled(T action);
        void showInterestActionCalled(T action);
        void cancelInterestActionCalled(T action);
        void confirmInterestActionCalled(T action);
        void contactActionCalled(T action);
        void postInterestSuccess();
        void postInterestFail();
    }
}
