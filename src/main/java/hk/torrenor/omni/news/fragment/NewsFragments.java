/*
 * Shows a news list whose first two items are pulled out into a two-slot header above a scrolling
 * list of the rest, and opens a detail fragment when any entry is tapped. After binding views, the
 * fragment either takes a list and a selected item passed to it, hands them to the presenter and
 * opens that item at once, or asks the presenter to fetch the list. The presenter calls back into
 * setupFirstHeader, setupSecondHeader and setupListView, and may call openNewsDetail when
 * routeToNews returns a news id from the fragment arguments. The pending request is cancelled in
 * onDestroyView.
 */
package hk.torrenor.omni.news.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.analytics.tracking.android.EasyTracker;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.common.helper.DialogHelper;
import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.BaseFragment;
import hk.torrenor.omni.news.adapters.NewsAdapter;
import hk.torrenor.omni.news.contract.NewsContract;
import hk.torrenor.omni.news.presenter.NewsPresenter;
import hk.torrenor.omni.utils.Commons;

import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.NewDetailBean;

@SuppressLint("NewApi")
public class NewsFragments extends BaseFragment<NewsContract.View, NewsContract.Presenter> implements NewsContract.View {


    /**
     * Key under which newInstance stores the news id and routeToNews reads it back.
     */
    public static String ARG_NEWS_ID = "ARG_NEWS_ID";

    @BindView(R.id.newslist)
    protected ListView list;
    /**
     * Inflated once in initListView; setupHeader looks up both header slots inside it, so it must
     * exist before the presenter calls back with data.
     */
    View listViewHeader;

    public NewsFragments() {

    }

    /**
     * A newsId of 0 means no routing, because the presenter skips any id equal to 0 after loading.
     */
    public static NewsFragments newInstance(int newsId) {
        NewsFragments fragment = new NewsFragments();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_NEWS_ID, newsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.newslist, null, false);

        return itemView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Commons.addDataLog(getActivity(), "News Listing", "", "Home", 3, "News", "Listing", "Enter news listing screen", "", "", "", "");
        // Binding must come before initListView, which configures the bound list field.
        ButterKnife.bind(this, view);

        initListView();

        // Expects two elements: the full news list and the item to open, which indexOf locates by
        // equals. Example: a list of 5 with data[1] being its fourth item gives position 3.
        // Headers then hold items 0 and 1, the list holds items 2 to 4, and the detail for item 3
        // opens.
        Object[] data = getPassedData();
        if (isDataExist(data)) {
            List<NewDetailBean> dataList = (List<NewDetailBean>) data[0];
            int position = dataList.indexOf(data[1]);
            // Fills the headers and list before the detail fragment replaces this one.
            getPresenter().setNewsData(dataList);
            openNewsDetail(dataList.get(position));
        } else {
            // Fetches the list; the presenter shows a loading dialog and may open a routed item
            // once data arrives.
            getPresenter().callNewsApi();
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the view is torn down stops a late success callback from filling
        // headers and lists that no longer exist.
        getPresenter().cancelNewsApi();
        super.onDestroyView();
    }

    private void initListView() {
        listViewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.newslistheader, null, false);
        listViewHeader.setClickable(true);

        // The header is added as not selectable, so it takes no list item clicks; each slot gets
        // its own click listener in setupHeader instead.
        list.addHeaderView(listViewHeader, null, false);
        list.setDivider(null);
        list.setFooterDividersEnabled(false);
        list.setFastScrollEnabled(true);

    }

    private Boolean isDataExist(Object[] data) {
        // True only for exactly two elements, the list and the selected item.
        return data != null && data.length == 2;
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(getActivity()).activityStart(
                getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(getActivity()).activityStop(
                getActivity());
    }

    ///////////////////////////////////////////////////////////////////////////
    // View
    ///////////////////////////////////////////////////////////////////////////
    private void setupHeader(int headerResId, final NewDetailBean newsDetailBean) {
        View headerView = listViewHeader.findViewById(headerResId);
        // Visibility is reset first so that a slot hidden by an earlier empty load can show again
        // when new data fills it.
        headerView.setVisibility(View.VISIBLE);

        if (newsDetailBean == null) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openNewsDetail(newsDetailBean);
                }
            });

            TextView titleTextView = (TextView) headerView.findViewById(R.id.headerTitle);
            TextView dateTextView = (TextView) headerView.findViewById(R.id.headerDate);
            ImageView bannerImageView = (ImageView) headerView.findViewById(R.id.headerImage);

            titleTextView.setText(newsDetailBean.Title);

            if (newsDetailBean.PublishStartDateTime != null) {
                // A null publish date clears the label instead of keeping a stale date from an
                // earlier load.
                dateTextView.setText(DateHelper.getFormattedDateFromString(newsDetailBean.PublishStartDateTime, "yyyy年MM月dd日"));
            } else {
                dateTextView.setText("");
            }

            ImageLoaderHelper.getImage(bannerImageView, newsDetailBean.TitleImageUrl, R.drawable.placeholder02);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the title on every resume restores it when the user comes back from the detail
        // fragment.
        updateTitle(R.string.news);
    }

    @Override
    public void setupFirstHeader(NewDetailBean newDetailBean) {
        setupHeader(R.id.firstHeader, newDetailBean);
    }

    @Override
    public void setupSecondHeader(NewDetailBean newDetailBean) {
        setupHeader(R.id.secondHeader, newDetailBean);
    }

    @Override
    public void setupListView(ArrayList<NewDetailBean> itemList) {
        // A new adapter is built on each call and replaces any earlier one.
        NewsAdapter adapter = new NewsAdapter(getActivity(), R.layout.newslistitem, itemList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the bean stored on the row view under the key R.string.NEWSDATA rather
                // than indexing by position, since the header row shifts every position by one.
                final NewDetailBean data = (NewDetailBean) view.getTag(R.string.NEWSDATA);
                // Logs the click with the title, plus the id and publish time placed inside an
                // escaped string.
                Commons.addDataLog(getActivity(), "News Listing", "", "Home", 2, "News", "Listing", "Click news detail", "", "", data.Title, "{\\\\\\\"News_ID\\\\\\\":\\\\\\\"" + data.Id + "\\\\\\\",\\\\\\\"Publish_Datetime\\\\\\\":\\\\\\\"" + data.PublishStartDateTime + "\\\\\\\"}");

                openNewsDetail(data);
            }
        });

        adapter.notifyDataSetChanged();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Action
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void openNewsDetail(NewDetailBean newDetailBean) {
        // The detail fragment replaces this one in the back stack, so back navigation returns to
        // the list.
        replaceFragmentInStack(NewsDetailFragment.newInstance(newDetailBean));
    }

    ///////////////////////////////////////////////////////////////////////////
    // Navigation
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public int routeToNews() {
        // Returns 0 when there are no arguments or the key is absent; the presenter treats 0 as no
        // route.
        int newsId = 0;
        if (getArguments() != null) {
            newsId = getArguments().getInt(ARG_NEWS_ID, 0);
        }
        return newsId;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Override
    ///////////////////////////////////////////////////////////////////////////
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

    }

    @Override
    public void fadeInContent() {

    }

    @Override
    protected NewsContract.Presenter createPresenter() {
        return new NewsPresenter(this);
    }
}
