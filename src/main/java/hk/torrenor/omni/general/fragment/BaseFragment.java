/*
 * Base support fragment for MVP views that host screens inside OmniBaseActivity and HomeActivity.
 * onCreate captures the host as mContext and creates the presenter. onCreateView and onResume
 * record this fragment in GenericDataTracker as the current module. Navigation calls either clear
 * the back stack and replace through OmniBaseActivity, or push onto the stack. Errors go first to
 * ErrorHandlingHelper, and only those it leaves unhandled are posted to the server error log.
 * Header, container and live-chat updates act only when the host is a HomeActivity.
 */
package hk.torrenor.omni.general.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hk.torrenor.common.helper.ErrorHandlingHelper;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.activity.OmniBaseActivity;
import hk.torrenor.omni.general.mvp.MvpBasePresenter;
import hk.torrenor.omni.general.mvp.MvpBaseView;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.utils.Utils;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.omniEnum.RoleType;
import omni.neo.hk.rx.RxAction;

public class BaseFragment<V extends MvpBaseView,P extends MvpBasePresenter> extends Fragment implements MvpBaseView {
    public Context mContext;
    public View mainView;
    private P presenter;

    /**
     * Arbitrary values handed in by callers through setPassedData; null until set, and the varargs
     * setter stores the array it receives.
     */
    protected Object[] passedData = null;
    public Object[] getPassedData() {
        return passedData;
    }

    public void setPassedData(Object... passedData) {
        this.passedData = passedData;
    }

    /**
     * Needs mainView to be assigned first; nothing in this class sets it, so a subclass must do so
     * before calling.
     */
    public View findViewById(int id) {
        return mainView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        presenter = createPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        GenericDataTracker.getInstance().updateCurrentAppModule(this);
        // Only a HomeActivity host has its live-chat control toggled, using isShowLiveChat, which
        // returns false unless overridden.
        if(getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setLiveChatVisible(isShowLiveChat());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The module is also recorded here, not only in onResume, so the tracker names this
        // fragment as soon as its view is built.
        GenericDataTracker.getInstance().updateCurrentAppModule(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showContainerContent();
    }

    public void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, false);
    }
    public void replaceFragment(Fragment fragment, Boolean isStateLess){
        replaceFragment(fragment, isStateLess, fragment.getClass().getName());
    }

    public void replaceFragment(Fragment fragment, Boolean isStateLess, String tag) {
        replaceFragment(getActivity(), fragment, isStateLess, tag);
    }

    /**
     * Clears the whole back stack first, then asks the current host, if it is an OmniBaseActivity,
     * to replace with the given tag and stateless flag; for any other host the stack is still
     * cleared but nothing is added.
     */
    public void replaceFragment(FragmentActivity activity, Fragment fragment, Boolean isStateLess, String tag){
        //remove all from back
        popAllFragmentInStack();

        if( getActivity() instanceof OmniBaseActivity){
            ( (OmniBaseActivity) getActivity() ).replaceFragment(fragment,
                    tag,
                    isStateLess, false, null);
        }
    }

    public void replaceFragmentInStack(Fragment fragment){
        if( getActivity() instanceof OmniBaseActivity){
            ((OmniBaseActivity) getActivity()).replaceFragmentInStack(fragment);
        }
    }

    public void popFragmentInStack(){
        getFragmentManager().popBackStack();
    }

    protected void popAllFragmentInStack() {
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on this fragment manager's
        // back stack.
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * ErrorHandlingHelper decides first; only when it returns false is the error posted with app
     * version, role from Config.ISCUSTOMERLOGIN and the tracker's current module. The response is
     * ignored and a failed post is only logged.
     */
    protected Boolean errorHandling(Throwable e, View.OnClickListener onClickListener, Boolean isShowDialog, Boolean isShowToast) {
        Boolean isHandled = ErrorHandlingHelper.errorHandling(e, getActivity(), onClickListener, isShowDialog, isShowToast);
        if(!isHandled) {
            DataManager.getInstance().postAppErrorLog(Utils.getAppVersion(getActivity()), Config.ISCUSTOMERLOGIN?RoleType.CUSTOMER:RoleType.THERAPIST,e, ""+ GenericDataTracker.getInstance().getCurrentAppModule().getValue())
                    .subscribe(RxAction.emptyNextAction(), RxAction.logThrowableAction());
        }
        return isHandled;
    }

    /**
     * Defaults to showing a dialog and no toast.
     */
    protected Boolean errorHandling(Throwable e, View.OnClickListener onClickListener) {
        return errorHandling(e, onClickListener, true, false);
    }

    protected Boolean errorHandling(Throwable e) {
        return errorHandling(e, null);
    }

    protected void updateTitle(int resId){
        if(getActivity() instanceof HomeActivity)
            ((HomeActivity)getActivity()).updateHeader(resId);
    }

    protected void showContainerContent() {
        if(getActivity() instanceof HomeActivity)
            ((HomeActivity)getActivity()).showContainerContent();
    }

    public void receivedPushNotification(Intent intent){

    }

    protected P getPresenter(){
        return presenter;
    }

    protected P createPresenter(){
        return null;
    }

    /**
     * Entry point used by presenters; it takes the dialog-without-toast path with no click
     * listener.
     */
    @Override
    public Boolean contractErrorHandling(Throwable e) {
        return errorHandling(e);
    }


    @Override
    public void popBackFragment() {
        popFragmentInStack();
    }

    @Override
    public void popAllFragments() {
        popAllFragmentInStack();
    }


    /**
     * Subclasses override this to show live chat while they are on screen in HomeActivity; it is
     * read on every onResume.
     */
    public Boolean isShowLiveChat() {
        return false;
    }

    public void showLiveChat() {}

    public void endLiveChat() {}

}
