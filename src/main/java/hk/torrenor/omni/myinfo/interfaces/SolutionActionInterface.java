/*
 * Callbacks a view invokes when the user taps trial, consultant, show-interest or contact-us, or
 * opens a solution's detail; the tapped button view is passed where one exists.
 */
package hk.torrenor.omni.myinfo.interfaces;

import android.view.View;

import hk.torrenor.omni.booking.model.TreatmentPackage;

public interface SolutionActionInterface {
    void actionTrial(View button, TreatmentPackage treatmentPackage);

    void actionConsultant(View button, TreatmentPackage treatmentPackage);

    void actionShowInterest(View button, String treatmentID);

    void actionContactUs(View button);

    void actionEnterDetail(TreatmentPackage treatmentPackage, String treatmentId, String logString, int titleResId);
}
