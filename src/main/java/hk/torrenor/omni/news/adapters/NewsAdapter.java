/*
 * ListView adapter that turns NewDetailBean items into rows showing a title, a formatted publish
 * date and a thumbnail. getView reuses recycled rows, so views are bound only once into a
 * NewsItemHolder with Butter Knife and cached as the row tag. The holder is then refilled from the
 * item at the requested position. Items are read from the list passed to the constructor, the same
 * list given to ArrayAdapter.
 */
package hk.torrenor.omni.news.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.omni.customer.R;

import java.util.ArrayList;

import omni.neo.hk.omniapiservice.v4.model.internal.NewDetailBean;

public class NewsAdapter extends ArrayAdapter<NewDetailBean> {

    Context context;
    int layoutResourceId;
    public ArrayList<NewDetailBean> newsDetailsList = null;

    public NewsAdapter(Context context, int lyt_rowResourceId,
                       ArrayList<NewDetailBean> newsDetailsList) {
        super(context, lyt_rowResourceId, newsDetailsList);

        this.layoutResourceId = lyt_rowResourceId;
        this.context = context;
        this.newsDetailsList = newsDetailsList;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        NewsItemHolder holder = null;

        if (row == null) {
            // The context must be an Activity; any other Context throws ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new NewsItemHolder();
            ButterKnife.bind(holder, row);
            // The plain tag keeps the holder, so reused rows skip inflation and view lookup.
            row.setTag(holder);
        } else {
            holder = (NewsItemHolder) row.getTag();
        }

        NewDetailBean news = newsDetailsList.get(position);

        // The keyed tag stores the bean on the row separately from the holder tag, so code that
        // has only the row view can get the item back.
        row.setTag(R.string.NEWSDATA, news);

        holder.updateTitle(news.Title);
        // Rows are reused, so a null or empty date must clear the text; otherwise the previous
        // item's date would remain visible.
        if (news.PublishStartDateTime != null && !news.PublishStartDateTime.isEmpty())
            holder.updatePublishStartTime(news.PublishStartDateTime);
        else
            holder.datetxt.setText("");
        holder.loadThumbnailImage(news.ThumbnailUrl);

        return row;
    }

    static class NewsItemHolder {
        @BindView(R.id.texttitle1)
        TextView txtTitle1;
        @BindView(R.id.img)
        ImageView imgIcon;
        @BindView(R.id.datetxt)
        TextView datetxt;


        public void updateTitle(String title) {
            txtTitle1.setText(title);
        }

        public void updatePublishStartTime(String publishStartTime) {
            // Parses the raw string into a date, then formats it with Chinese year, month and day
            // markers, with month and day padded to two digits.
            String newsDate = DateHelper.getFormatStringFromDate(DateHelper.getDateFromString(publishStartTime), "yyyy年MM月dd日");
            datetxt.setText(newsDate);
        }

        public void loadThumbnailImage(String thumbnailUrl) {
            ImageLoaderHelper.getImage(imgIcon, thumbnailUrl);
        }
    }
}
