/*
 * Shows a member's body measurement results as a vertical list, or a no-record page when there are
 * none. When the view is created, the content is made transparent and the presenter is asked to
 * call the API. The presenter then drives this view through setupInbodyList, displayNoRecordPage,
 * setupNoRecordPage and the dialog and fade methods. The list adapter flattens the result's
 * categories into one run of header, category, model and separator rows, and getItemViewType and
 * getItemObject both walk that run in the same order. Tapping a model row logs the click and
 * stacks a detail fragment in this fragment's child container.
 */
package hk.torrenor.omni.myinfo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import hk.torrenor.common.helper.AnimationHelper;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.common.helper.ShareHelper;
import hk.torrenor.data.google.InbodyTracker;
import hk.torrenor.data.model.PushMessageBean;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.myinfo.contract.InbodyContract;
import hk.torrenor.omni.myinfo.presenter.InbodyPresenter;
import hk.torrenor.omni.myinfo.view.InbodyCatViewHolder;
import hk.torrenor.omni.myinfo.view.InbodyModelViewHolder;
import hk.torrenor.omni.utils.Commons;

import java.text.SimpleDateFormat;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.external.GetInbodyResultBean;
import omni.neo.hk.omniapiservice.v4.model.internal.InbodyIndicatorCatBean;
import omni.neo.hk.omniapiservice.v4.model.internal.InbodyIndicatorModelBean;

public class InbodyFragment extends BaseFragment<InbodyContract.View, InbodyContract.Presenter> implements InbodyContract.View {

    /**
     * Besides naming the screen, this is the tag given to the detail fragment added in
     * openInbodyDetail.
     */
    public static String TAG = "Inbody Detail Fragment";
    /**
     * Bundle key under which newInstance stores the push message.
     */
    private static final String ARGS_PUSH_TYPE = "ARGS_PUSH_TYPE";

    @BindView(R.id.bookingPage)
    protected View bookingPageLayout;

    @BindView(R.id.contentPage)
    protected RecyclerView contentPageLayout;

    @BindView(R.id.noRecordImage)
    protected ImageView noRecordImageView;

    @BindView(R.id.noRecordContent)
    protected TextView noRecordContentTextView;

    @BindView(R.id.noRecordButton)
    protected TextView noRecordButton;


    public static InbodyFragment newInstance() {
        InbodyFragment fragment = new InbodyFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The push message goes into the arguments only when it is non-null. A null message therefore
     * gives the same empty arguments as the no-argument newInstance.
     */
    public static InbodyFragment newInstance(PushMessageBean pushMessageBean) {
        InbodyFragment fragment = new InbodyFragment();

        Bundle args = new Bundle();
        if (null != pushMessageBean)
            args.putSerializable(ARGS_PUSH_TYPE, pushMessageBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.body_inbody_fragment, container, false);
    }

    @Override
    protected InbodyContract.Presenter createPresenter() {
        return new InbodyPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound first, because contentPageLayout stays null until this call
        // fills it.
        ButterKnife.bind(this, view);

        contentPageLayout.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The content is made transparent before the API call starts, and fadeInContent later
        // makes it visible again.
        clearContent();
        getPresenter().callApi();

    }

    /**
     * The URL is captured when the listener is built, so each no-record page setup gets a listener
     * for its own URL.
     */
    private View.OnClickListener registerButtonClicked(final String url) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.openUrl(getActivity(), url);
            }
        };
    }

    /**
     * One listener type serves every model row. It reads the clicked model from the view tag that
     * onBindViewHolder sets.
     */
    private View.OnClickListener onInBodyItemClicked() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap shows a process dialog, so a second tap while that dialog still
                // exists does nothing instead of opening a second detail fragment.
                if (!DialogHelper.isProcessDialogExist()) {
                    DialogHelper.showProcessDialog(getActivity());

                    // Only type 2 rows get this listener, and onBindViewHolder always tags them
                    // with an InbodyIndicatorModelBean, so this cast matches.
                    InbodyIndicatorModelBean modelBean = (InbodyIndicatorModelBean) v.getTag();

                    // InbodyIndicatorID must be numeric text here, since Long.parseLong throws
                    // NumberFormatException otherwise. The same ID string is reused in the JSON
                    // below.
                    InbodyTracker.trackGA(getActivity(), "Click_inbody_issue", modelBean.InbodyIndicatorTitle, Long.parseLong(modelBean.InbodyIndicatorID));
                    JsonObject json = new JsonObject();
                    json.addProperty("inbody_chose", modelBean.InbodyIndicatorID);
                    json.addProperty("inbody_name", modelBean.InbodyIndicatorTitle);
                    // For example, an ID of "12" gives {"inbody_chose":"12","inbody_name":...},
                    // which is sent as the extra info of the data log.
                    String extraInfo = json.toString();
                    Commons.addDataLog(getActivity(), "Click the skin CV / inbody issue", "", "Click the skin CV / inbody issue", 2, "My Info", "Listing", "Click SKIN CV Issue", "", "inbody", "", extraInfo);
                    openInbodyDetail(modelBean);
                }
            }
        };
    }

    @Override
    public void setupInbodyList(GetInbodyResultBean dataBean) {
        // A fresh adapter is built for each result because its row count is fixed in its
        // constructor.
        contentPageLayout.setAdapter(new InbodyRecyclerViewAdapter(dataBean, getActivity()));
    }

    @Override
    public void openInbodyDetail(InbodyIndicatorModelBean modelBean) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The detail fragment goes into R.id.inner_content through the child fragment manager. It
        // joins the back stack, so pressing back removes it and shows the list again.
        ft.add(R.id.inner_content, InbodyDetailFragment.newInstance(modelBean), InbodyFragment.TAG);
        ft.addToBackStack(null);
        ft.commit();
        // Runs the commit at once rather than on a later main-thread pass, so the detail fragment
        // exists when this method returns.
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void displayNoRecordPage(Boolean shouldDisplay) {
        // shouldDisplay is unboxed here, so passing null throws NullPointerException.
        if (shouldDisplay) {
            bookingPageLayout.setVisibility(View.VISIBLE);
            contentPageLayout.setVisibility(View.GONE);
        } else {
            bookingPageLayout.setVisibility(View.GONE);
            contentPageLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setupNoRecordPage(String description, String imageUrl, String buttonUrl) {
        noRecordContentTextView.setText(description);
        ImageLoaderHelper.getImage(noRecordImageView, imageUrl);

        // The button shows only for a non-null, non-empty URL. Otherwise it is hidden, and any
        // listener from an earlier call stays attached to the hidden view.
        if (buttonUrl != null && !buttonUrl.isEmpty()) {
            noRecordButton.setVisibility(View.VISIBLE);
            noRecordButton.setOnClickListener(registerButtonClicked(buttonUrl));
        } else {
            noRecordButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingDialog() {
        DialogHelper.showProcessDialog(getActivity());
    }

    @Override
    public void hideLoadingDialog() {
        DialogHelper.hideProcessDialog();
    }

    @Override
    public void clearContent() {
        AnimationHelper.transparent(getView());
    }

    @Override
    public void fadeInContent() {
        AnimationHelper.fadeIn(getView());
    }

    @Override
    public Boolean isShowLiveChat() {
        return true;
    }

    @Override
    public void showLiveChat() {
        // Logs a live chat click for the inbody listing. endLiveChat logs the matching end action
        // with the same category, subcategory and labels.
        GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.MyInfo, ActionSubCategory.Listing,
                ActionName.clickLiveChat, "inbody listing", "inbody", null, "");
    }

    @Override
    public void endLiveChat() {
        GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.MyInfo, ActionSubCategory.Listing,
                ActionName.endLiveChat, "inbody listing", "inbody", null, "");
    }

    /**
     * Flattens the result into rows of four types: 0 for the header, 1 for a category, 2 for a
     * model and 3 for a separator between categories. The adapter also holds the header's bound
     * views as its own fields.
     */
    protected class InbodyRecyclerViewAdapter extends RecyclerView.Adapter {

        private GetInbodyResultBean getInbodyResultBean;
        LayoutInflater inflater;
        /**
         * Cached once in the constructor, so later changes to the category or model lists do not
         * change the row count.
         */
        int count = 0;

        /**
         * Filled by ButterKnife.bind(this, view) when the header row is created, not by a view
         * holder.
         */
        @BindView(R.id.dateText)
        protected TextView dateTextView;

        @BindViews({R.id.indexValue1, R.id.indexValue2, R.id.indexValue3})
        protected List<View> indexValueTextViews;

        public InbodyRecyclerViewAdapter(GetInbodyResultBean getInbodyResultBean, Context context) {
            this.getInbodyResultBean = getInbodyResultBean;
            inflater = LayoutInflater.from(context);
            count = getDataSize();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;

            if (viewType == 0) {
                View view = inflater.inflate(R.layout.body_inbody_headertop, parent, false);
                holder = new InbodyViewHolder(view);

                // Binding into the adapter itself fills dateTextView and indexValueTextViews from
                // this header view, so both are non-null only after the header has been created.
                ButterKnife.bind(this, view);

                for (View headerIndexValueTextView : indexValueTextViews) {
                    headerIndexValueTextView.setVisibility(View.GONE);
                }

                // The date pattern and the "last update" text both come from string resources. The
                // formatted date is substituted into the second one.
                SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.skinCVDateText));
                String dateText = sdf.format(getInbodyResultBean.getLastCreateDate());
                dateTextView.setText(String.format(getString(R.string.skinCVLastUpdateText), dateText));
            } else if (viewType == 1) {
                holder = new InbodyCatViewHolder(inflater.inflate(R.layout.body_inbody_cat_item, parent, false));
            } else if (viewType == 2) {
                holder = new InbodyModelViewHolder(inflater.inflate(R.layout.body_inbody_model_item, parent, false));
                // Only model rows are clickable. The listener reads each row's model from the tag
                // set in onBindViewHolder.
                holder.itemView.setOnClickListener(onInBodyItemClicked());
                holder.itemView.setClickable(true);
            } else if (viewType == 3) {
                View view = inflater.inflate(R.layout.common_separator, parent, false);
                // setPadding takes pixels, so the 60 left and right insets do not scale with
                // screen density.
                view.setPadding(60, 0, 60, 0);
                holder = new InbodyViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header and separator rows need nothing here: the header is filled once in
            // onCreateViewHolder, and separators have no data.
            int itemViewtype = getItemViewType(position);

            if (itemViewtype == 1) {
                InbodyCatViewHolder inbodyCatViewHolder = (InbodyCatViewHolder) holder;
                InbodyIndicatorCatBean modelBean = (InbodyIndicatorCatBean) getItemObject(position);
                inbodyCatViewHolder.setup(modelBean, position);
            }

            if (itemViewtype == 2) {
                InbodyModelViewHolder inbodyModelViewHolder = (InbodyModelViewHolder) holder;
                InbodyIndicatorModelBean modelBean = (InbodyIndicatorModelBean) getItemObject(position);
                inbodyModelViewHolder.setup(modelBean);
                // The tag is what onInBodyItemClicked reads. Since it is reset on every bind, a
                // recycled row always carries its current model.
                inbodyModelViewHolder.itemView.setTag(modelBean);
            }
        }

        /**
         * For example, two categories with 2 and 1 models give 1 header + 2 categories + 1
         * separator + 3 models = 7 rows. An empty category list gives 1 + 0 + (0 - 1) = 0, so
         * nothing is shown.
         */
        private int getDataSize() {
            int dataSize = 0;

            // 1/Header
            dataSize++;

            // 2/Category Count
            dataSize += getInbodyResultBean.InbodyIndicatorCatList.size();

            // 3/Separator count
            dataSize += (getInbodyResultBean.InbodyIndicatorCatList.size() - 1);

            // 4/Model List
            for (int i = 0; i < getInbodyResultBean.InbodyIndicatorCatList.size(); i++) {
                InbodyIndicatorCatBean catBean = getInbodyResultBean.InbodyIndicatorCatList.get(i);
                dataSize += catBean.InbodyIndicatorModelList.size();
            }

            return dataSize;
        }

        /**
         * Steps down from the position, one per row, in display order until it reaches zero. With
         * categories A (2 models) and B (1 model), position 4 passes A at 1 and its models at 2
         * and 3, then hits the separator, so it returns 3.
         */
        @Override
        public int getItemViewType(int position) {
            int current_position = position;

            if (current_position == 0) {
                return 0;
            }

            for (int i = 0; i < getInbodyResultBean.InbodyIndicatorCatList.size(); i++) {
                InbodyIndicatorCatBean catBean = getInbodyResultBean.InbodyIndicatorCatList.get(i);
                current_position -= 1;

                if (current_position == 0) {
                    return 1;
                }

                for (InbodyIndicatorModelBean modelBean : catBean.InbodyIndicatorModelList) {
                    current_position -= 1;

                    if (current_position == 0) {
                        return 2;
                    }
                }

                // A separator follows every category except the last, which matches the size minus
                // one that getDataSize counts.
                if (i < getInbodyResultBean.InbodyIndicatorCatList.size() - 1) {
                    current_position -= 1;

                    if (current_position == 0) {
                        return 3;
                    }
                }
            }

            // Reached only for a position beyond the flattened rows, which is then treated as a
            // header.
            return 0;
        }

        /**
         * Walks the rows in the same order as getItemViewType. It returns the category or model at
         * that position, and null for the header, a separator or an out-of-range position.
         */
        private Object getItemObject(int position) {
            int current_position = position;

            if (current_position == 0) {
                return null;
            }

            for (int i = 0; i < getInbodyResultBean.InbodyIndicatorCatList.size(); i++) {
                InbodyIndicatorCatBean catBean = getInbodyResultBean.InbodyIndicatorCatList.get(i);
                current_position -= 1;

                if (current_position == 0) {
                    return catBean;
                }

                for (InbodyIndicatorModelBean modelBean : catBean.InbodyIndicatorModelList) {
                    current_position -= 1;

                    if (current_position == 0) {
                        return modelBean;
                    }
                }

                if (i < getInbodyResultBean.InbodyIndicatorCatList.size() - 1) {
                    current_position -= 1;

                    if (current_position == 0) {
                        return null;
                    }
                }
            }

            return null;
        }

        @Override
        public int getItemCount() {
            return count;
        }


    }

    /**
     * Plain holder for the header and separator rows, which keep no references of their own.
     */
    private class InbodyViewHolder extends RecyclerView.ViewHolder {

        public InbodyViewHolder(View itemView) {
            super(itemView);
        }
    }


}
