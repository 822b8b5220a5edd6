package hk.torrenor.omni.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import eu.pelnemex.conversations.utils.ChatUtils;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.omni.chat.circleimageview.CircleImageView;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.internal.BrandResponseBean;
import omni.neo.hk.omniapiservice.v4.model.internal.ChatRoomBean;

/**
 * Lists chat rooms. A customer login shows the therapist's name and image. Any other login shows
 * the customer's.
 */
public class ChatAdapter extends BaseAdapter {

    Context context;
    private ArrayList<ChatRoomBean> arraylist = new ArrayList<ChatRoomBean>();
    private LayoutInflater mInflater;

    public ChatAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The list is copied, so later changes to data do not reach the adapter. A null list throws
     * NullPointerException.
     */
    public ChatAdapter(Context context, List<ChatRoomBean> data) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.arraylist.addAll(data);
    }

    @Override
    public int getCount() {
        return arraylist != null ? arraylist.size() : 0;
    }

    @Override
    public ChatRoomBean getItem(int position) {
        return arraylist != null ? arraylist.get(position) : null;
    }

    /**
     * Ids are positions, so they do not stay stable when the list is replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View v = convertView;

        // Rows are recycled through convertView, so every shown field must be set on each call,
        // not only when the row is inflated.
        if (v == null) {
            v = mInflater.inflate(R.layout.chat_listitem, null);
            holder = new ViewHolder();
            holder.userimg = (CircleImageView) v.findViewById(R.id.usrimg);
            holder.brandname = (TextView) v.findViewById(R.id.brandname);
            holder.customername = (TextView) v.findViewById(R.id.customername);
            holder.msgdesc = (TextView) v.findViewById(R.id.msgdesc);
            holder.datatime = (TextView) v.findViewById(R.id.datatime);
            holder.msgcount = (TextView) v.findViewById(R.id.msgcount);
            holder.arrowImage = (ImageView) v.findViewById(R.id.arrow);
            holder.msgCountlayout = (RelativeLayout) v.findViewById(R.id.homeNotificationCountLayout);
            holder.innerLayout = (RelativeLayout) v.findViewById(R.id.innerLayout);

            holder.relative_bg = (RelativeLayout) v.findViewById(R.id.relative_bg);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        final ChatRoomBean chat = arraylist.get(position);

        // A zero count hides the badge. Any other value, including a negative one, is shown as
        // text.
        if (chat.UnreadMessageCount == 0) {
            holder.msgCountlayout.setVisibility(View.GONE);
            holder.msgcount.setVisibility(View.GONE);
        } else {
            holder.msgCountlayout.setVisibility(View.VISIBLE);
            holder.msgcount.setVisibility(View.VISIBLE);

            holder.msgcount.setText("" + chat.UnreadMessageCount);
        }
        holder.msgdesc.setText(chat.LastMessageBody);
        holder.brandname.setText(chat.BrandName);

        if (Config.ISCUSTOMERLOGIN) {
            holder.customername.setText(chat.TherapistName);
        } else {
            holder.customername.setText(chat.CustomerName);
        }

        // A name that is blank after trimming is cleared, so the row shows no stray whitespace.
        if (CheckingUtils.isEmpty(holder.customername.getText().toString().trim())) {
            holder.customername.setText("");
        }

        holder.userimg.setBorderWidth(3);

        Logger.d("BrandId: %s", chat.BrandId);
        BrandResponseBean brand = DataManager.getInstance().loadBrandInfo().getBrandById(chat.BrandId);

        // BrandColor must be in a form Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        if (brand != null)
            holder.userimg.setBorderColor(Color.parseColor(brand.BrandColor));

        // Keeps characters 0-9 and 11-15 and puts a space in place of character 10. A non-empty
        // value shorter than 16 characters throws StringIndexOutOfBoundsException.
        if (chat.LastMessageSentTime != null && !chat.LastMessageSentTime.isEmpty()) {
            holder.datatime.setText(chat.LastMessageSentTime.substring(0, 10)
                    + " " + chat.LastMessageSentTime.substring(11, 16));
        } else {
            holder.datatime.setText("");
        }

        // Download only when the image URL for the side being shown is non-null and non-empty.
        boolean isToDownloadImage;
        if (Config.ISCUSTOMERLOGIN) {
            if (chat.TherapistProfileImageUrl != null) {
                isToDownloadImage = !chat.TherapistProfileImageUrl.equals("");
            } else {
                isToDownloadImage = false;
            }
        } else {
            if (chat.CustomerProfileImageUrl != null) {
                isToDownloadImage = !chat.CustomerProfileImageUrl.equals("");
            } else {
                isToDownloadImage = false;
            }
        }

        if (isToDownloadImage) {
            ImageLoader.getInstance().displayImage(ChatUtils.getUserProfileImage(chat, v.getContext()),
                    holder.userimg, ImageLoaderUtils.getUserImageDisplayOptions(0));
        }

        holder.arrowImage.setVisibility(View.GONE);

        boolean isDisableChat = chat.IsChatDisabled;

        if (isDisableChat) {
            holder.innerLayout.setBackgroundResource(R.drawable.list_bg_gray);
        } else {
            holder.innerLayout.setBackgroundResource(R.drawable.list_bg);
        }
        return v;
    }

    public void notifyDataAndList(List<ChatRoomBean> data) {
        arraylist.clear();
        arraylist.addAll(data);
        super.notifyDataSetChanged();
    }

    /**
     * Replaces the data without notifying. The caller must call notifyDataSetChanged before the
     * list next lays out, or ListView can throw IllegalStateException.
     */
    public void notifyData(List<ChatRoomBean> data) {
        arraylist.clear();
        arraylist.addAll(data);
    }

    static class ViewHolder {
        TextView brandname;
        TextView customername;
        TextView msgdesc;
        TextView datatime;
        TextView msgcount;
        ImageView arrowImage;

        CircleImageView userimg;
        RelativeLayout msgCountlayout;
        RelativeLayout innerLayout;
        RelativeLayout relative_bg;

    }
}
