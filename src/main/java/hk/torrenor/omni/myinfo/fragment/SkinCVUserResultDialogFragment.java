/*
 * Shows one skin type in a translucent dialog: the picture comes from SkinCVHelper for the id
 * passed to newInstance, and the header and content texts are fetched through DataManager and
 * listed in a RecyclerView. onViewCreated drives the flow: it wires the close button, sets a
 * vertical layout manager, shows a progress dialog, subscribes to the fetch and fills the list
 * from the success callback. The progress dialog is hidden on both the success and the error path.
 * Views are bound in onCreateView and released in onDestroyView, so the fetch callback checks that
 * the list is still bound before using it.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.ErrorHandlingHelper;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.myinfo.helper.SkinCVHelper;
import hk.torrenor.omni.myinfo.viewholder.MyinfoSkincvResultItemHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetSkinCVSkinTypeArticleDetailBean;
import omni.neo.hk.omniapiservice.v4.model.internal.SkinTypeDetailBean;

import rx.functions.Action1;

/**
 * Dialog showing the picture and feature texts of one skin type. Closing is left to the UiResponse
 * set through setResponse, which is used both by the close button and when no skin type id was
 * given. Re-created by the system without it, the dialog closes itself.
 */
public class SkinCVUserResultDialogFragment extends DialogFragment {
    /**
     * Bundle key for the skin type id; a missing key is read back as -1, which means no skin type.
     */
    public static final String ARGS_SKIN_TYPE_ID = "ARGS_SKIN_TYPE_ID";
    public static final String ARGS_RESPONSE = "ARGS_RESPONSE";


    @BindView(R.id.skinTypeImageView)
    ImageView skinTypeImageView;
    @BindView(R.id.skinFeatureRecyclerView)
    RecyclerView skinFeatureRecyclerView;
    @BindView(R.id.closeButton)
    TextView closeButton;

    /**
     * Not stored in the arguments bundle, so it exists only while the instance that setResponse
     * was called on is kept.
     */
    UiResponse response;

    private Unbinder unbinder;

    public SkinCVUserResultDialogFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment SkinCVUserResultDialogFragment.
     */
    public static SkinCVUserResultDialogFragment newInstance(int skinTypeID) {
        // The id goes into the arguments bundle, so it survives re-creation by the system, unlike
        // the response callback.
        SkinCVUserResultDialogFragment fragment = new SkinCVUserResultDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_SKIN_TYPE_ID, skinTypeID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen translucent theme without a title bar; setStyle has to run before the dialog
        // is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.myinfo_skincv_user_result_dialog_fragment, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields; after that they are
        // null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initButtons();
        // The layout manager is set before the adapter arrives from the async callback, so rows
        // can be laid out as soon as it is installed.
        skinFeatureRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        if (getArguments() != null) {
            // -1 is the default when the key is missing, for example when the fragment was built
            // without newInstance.
            int skinTypeID = getArguments().getInt(ARGS_SKIN_TYPE_ID, -1);
            if (skinTypeID != -1) {
                int drawableId = SkinCVHelper.getSkinDrawableId(skinTypeID);
                skinTypeImageView.setImageResource(drawableId);
                // The progress dialog stays up until one of the two callbacks below hides it.
                DialogHelper.showProcessDialog(getActivity());
                DataManager.getInstance().getSkinCVSkinTypeArticleDetail(skinTypeID)
                        .subscribe(new Action1<GetSkinCVSkinTypeArticleDetailBean>() {
                                       @Override
                                       public void call(GetSkinCVSkinTypeArticleDetailBean getSkinCVSkinTypeArticleDetailBean) {
                                           List<Pair<String, String>> dataSet = new ArrayList<>();
                                           // Only details with both header and content set become
                                           // rows; for example, three details where one lacks
                                           // ContentText give a two-row list.
                                           for (SkinTypeDetailBean detail : getSkinCVSkinTypeArticleDetailBean.SkinTypeDetailList) {
                                               if (detail.HeaderText != null && detail.ContentText != null) {
                                                   dataSet.add(new Pair<>(detail.HeaderText, detail.ContentText));
                                               }
                                           }
                                           // The view may have been destroyed and unbound while
                                           // the request was in flight, leaving this field null.
                                           if (skinFeatureRecyclerView != null) {
                                               skinFeatureRecyclerView.setAdapter(new SkinCVUserResultRecyclerAdapter(dataSet));
                                           }
                                           // Hidden even when the list could not be updated, so
                                           // the spinner never outlives the request.
                                           DialogHelper.hideProcessDialog();
                                       }
                                   },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        DialogHelper.hideProcessDialog();
                                        // getActivity returns null once the fragment is detached,
                                        // and the error helper needs an activity.
                                        if (getActivity() != null) {
                                            ErrorHandlingHelper.errorHandling(throwable, getActivity());
                                        }
                                    }
                                });
            } else {
                // Without a valid id nothing is loaded, and closing is handed straight to the
                // host's response.
                response.closeButtonClicked(this);
            }
        }
    }

    private SkinTypeDetailBean getSkinTypeDetailBean(String header, String content) {
        SkinTypeDetailBean skinTypeDetailBean = new SkinTypeDetailBean();
        skinTypeDetailBean.HeaderText = header;
        skinTypeDetailBean.ContentText = content;
        return skinTypeDetailBean;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the async callbacks test skinFeatureRecyclerView for null
        // so they still work after this.
        unbinder.unbind();
    }

    private void initButtons() {
        // throttleFirst lets the first click through and drops the others for one second, so a
        // double tap reaches the response once.
        RxView.clicks(closeButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The host's response is gone once the system re-creates the dialog.
                        if (response != null) {
                            response.closeButtonClicked(SkinCVUserResultDialogFragment.this);
                        } else {
                            dismiss();
                        }
                    }
                });
    }

    /**
     * Adapter over the filtered header and content pairs; row count and order match the list built
     * in the fetch callback.
     */
    private class SkinCVUserResultRecyclerAdapter extends RecyclerView.Adapter {
        private List<Pair<String, String>> dataSet;

        public SkinCVUserResultRecyclerAdapter(List<Pair<String, String>> dataSet) {
            this.dataSet = dataSet;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyinfoSkincvResultItemHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each row shows pair.first as the header and pair.second as the content.
            Pair<String, String> pair = dataSet.get(position);
            // The cast holds because onCreateViewHolder only creates MyinfoSkincvResultItemHolder.
            MyinfoSkincvResultItemHolder viewHolder = (MyinfoSkincvResultItemHolder) holder;
            viewHolder.setContent(pair.first, pair.second);
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    /**
     * Implemented by the host to close the dialog; it receives the dialog itself so it can dismiss
     * it.
     */
    public interface UiResponse {
        void closeButtonClicked(DialogFragment fragment);
    }

    /**
     * Must be called before the view is created when no skin type id is passed, because
     * onViewCreated then calls the response at once.
     */
    public void setResponse(UiResponse response) {
        this.response = response;
    }
}
