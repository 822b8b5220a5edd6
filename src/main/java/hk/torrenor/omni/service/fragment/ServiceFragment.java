/*
 * Shows the list of apps offered to the user and carries out their start and download actions.
 * Creating the view attaches a FamilyAppAdapter that calls back into this fragment. It then starts
 * a fetch whose result replaces the adapter's list, and a progress dialog stays up until the fetch
 * ends or the view is destroyed. Resuming redraws the list so each install state is checked again,
 * and analytics tracking starts and stops with the fragment.
 */
package hk.torrenor.omni.service.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.service.adapter.FamilyAppAdapter;
import hk.torrenor.omni.utils.Commons;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetFamilyAppsBean;

import rx.Subscriber;
import rx.Subscription;

public class ServiceFragment extends BaseFragment {
    private Context mContext;
    private final String TAG = "ServiceFragment";
    private ListView listServiceApp;
    private FamilyAppAdapter appAdapter;
    /**
     * The pending app-list fetch, unsubscribed in onDestroyView so its results never reach a
     * destroyed view.
     */
    private Subscription familyAppsSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.service_fragment_layout, null, false);
        mContext = getActivity();
        Log.e("FamilyAppBean", "+++");
        listServiceApp = (ListView) mainView.findViewById(R.id.listServiceApp);
        // The adapter receives this fragment so its buttons can call startApp and openApkUrl.
        appAdapter = new FamilyAppAdapter(mContext, ServiceFragment.this);
        listServiceApp.setAdapter(appAdapter);
        initData();
        Commons.addDataLog(getActivity(), "Service", "", "Home", 3, "Service", "Listing",
                "Enter service listing screen", "", "", "", "");

        return mainView;
    }


    @Override
    public void onDestroyView() {
        // Only a fetch still in flight is cancelled. Its callbacks would have hidden the dialog,
        // so the dialog is hidden here instead.
        if (familyAppsSubscription != null && !familyAppsSubscription.isUnsubscribed()) {
            familyAppsSubscription.unsubscribe();
            DialogHelper.hideProcessDialog();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(getActivity()).activityStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(getActivity()).activityStop(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitle(R.string.service);
        // Rebinding the rows reruns each install check, so an app installed while the user was
        // away now shows a start button.
        appAdapter.notifyDataSetChanged();
    }

    public void openApkUrl(String url) {
        // A null or empty URL, and a failure to start a viewer for it, both end in the same
        // download-failed toast.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(mContext, getString(R.string.download_fail), Toast.LENGTH_LONG).show();
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(mContext, getString(R.string.download_fail), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    public void startApp(String packageName) {
        Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
        // A null launch intent, as for a package that is not installed or has no launcher
        // activity, means nothing happens.
        if (LaunchIntent != null) {
            LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(LaunchIntent);
        }
    }

    public void initData() {

        DialogHelper.showProcessDialog(getActivity());
        familyAppsSubscription = DataManager.getInstance().getFamilyApps().subscribe(new Subscriber<GetFamilyAppsBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.hideProcessDialog();
                errorHandling(e, null, false, true);

            }

            @Override
            public void onNext(GetFamilyAppsBean getFamilyAppsBean) {
                DialogHelper.hideProcessDialog();
                appAdapter.refreshlist(getFamilyAppsBean.AppList);
                appAdapter.notifyDataSetChanged();

            }
        });
    }

}
