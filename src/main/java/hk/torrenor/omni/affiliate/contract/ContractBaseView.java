/*
 * Adds the loading-dialog and content clear and fade-in hooks that each affiliate View interface
 * inherits.
 */
package hk.torrenor.omni.affiliate.contract;

import hk.torrenor.omni.general.mvp.MvpBaseView;

public interface ContractBaseView extends MvpBaseView {

    void showLoadingDialog();

    void hideLoadingDialog();

    void clearContent();

    void fadeInContent();
}
