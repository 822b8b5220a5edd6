/*
 * Supplies one list row per calendar booking. For each position, getView splits the booking's
 * date-time into separate day, month and time labels. It prefixes the title with the brand name,
 * looks up a brand circle icon and maps the booking status to a text and an icon. The rows read
 * from a list that refreshlist replaces by reference. The change only shows once the view asks for
 * rows again, such as after notifyDataSetChanged.
 */
package hk.torrenor.omni.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.data.constant.BrandConstant;
import hk.torrenor.data.constant.CalendarBookingStatus;
import hk.torrenor.data.model.TypeFaceEntity;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.AutofitTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.CalenderBookingBean;

public class CalenderEventAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so that getCount returns 0 when the one-argument constructor is used and no
     * list has been supplied yet.
     */
    private List<CalenderBookingBean> mlist = new ArrayList<>();

    public CalenderEventAdapter(Context mContext) {
        this.context = mContext;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public CalenderEventAdapter(Context mContext, List<CalenderBookingBean> list) {
        this.context = mContext;
        // The caller's list is kept by reference, not copied; passing null here makes getCount
        // throw on its first call.
        this.mlist = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell bookings apart.
        return 0;
    }

    public void refreshlist(List<CalenderBookingBean> list) {

        this.mlist = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();

        // The convertView passed in is discarded, so every call inflates and binds a brand-new
        // row; nothing from an earlier row can leak into this one.
        convertView = inflater.inflate(R.layout.calender_event_item, null);

        holder.dateTv = (AutofitTextView) convertView.findViewById(R.id.dateTv);
        holder.timetv = (TextView) convertView.findViewById(R.id.eventTimeTv);
        holder.titletv = (TextView) convertView.findViewById(R.id.eventTitleTv);
        holder.monthTv = (AutofitTextView) convertView.findViewById(R.id.monthTv);
        holder.middleIcon = (ImageView) convertView.findViewById(R.id.middleIcon);
        holder.shadowImgView = (ImageView) convertView.findViewById(R.id.shadow_imageView);
        holder.eventStatus = (TextView) convertView.findViewById(R.id.eventStatus);
        holder.img_status = (ImageView) convertView.findViewById(R.id.img_status);

        convertView.setTag(holder);

        // Stores the booking bean under a resource-id key, so code that holds only the row view
        // can get back the booking it shows.
        convertView.setTag(R.string.list_item_data, mlist.get(position));

        String dateTime = mlist.get(position).BookingDateTime;

        Date aDate = DateHelper.getDateFromString(dateTime);

        // "dd" is zero-padded and "M" is not; a booking on the 5th of March at 14:30 shows "05",
        // "3月" and "14:30".
        final String date = DateHelper.getFormatStringFromDate(aDate, "dd");
        final String month = DateHelper.getFormatStringFromDate(aDate, "M");
        final String time = DateHelper.getFormatStringFromDate(aDate, "HH:mm");

        holder.dateTv.setText(date);
        holder.monthTv.setText(month + "月");
        holder.timetv.setText(time);

        // With an empty title nothing is set, and the row keeps whatever text the inflated layout
        // holds, with no brand name.
        if (!CheckingUtils.isEmpty(mlist.get(position).BookingTitle)) {
            holder.titletv.setText(mlist.get(position).BrandName + " " + mlist.get(position).BookingTitle);
        }

        String brandCode = mlist.get(position).BrandCode;
        int circleResId = BrandConstant.getCalenderBrandCircle(brandCode);

        // A resource id of 0 means the brand code has no circle drawable. INVISIBLE hides the icon
        // but keeps its space in the layout.
        if (circleResId == 0) {
            holder.middleIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.middleIcon.setImageResource(circleResId);
        }


        String BookingStatus = mlist.get(position).BookingStatus;


        // The status is compared case-sensitively, and a null status throws here. A value matching
        // none of the four constants leaves both the status text and the status icon as inflated.
        if (BookingStatus.equals(CalendarBookingStatus.SUCCESS.getValue())) {
            holder.eventStatus.setText(context.getString(R.string.booking_success));
            holder.img_status.setImageResource(R.drawable.status_success);
        } else if (BookingStatus.equals(CalendarBookingStatus.PENDING.getValue())) {
            holder.eventStatus.setText(context.getString(R.string.booking_handling));
            holder.img_status.setImageResource(R.drawable.status_on_process);
        } else if (BookingStatus.equals(CalendarBookingStatus.FAIL.getValue())) {
            holder.eventStatus.setText(context.getString(R.string.booking_fail));
            holder.img_status.setImageResource(R.drawable.status_error);
        } else if (BookingStatus.equals(CalendarBookingStatus.CANCELLED.getValue())) {
            holder.eventStatus.setText(context.getString(R.string.booking_canceled));
            holder.img_status.setImageResource(R.drawable.status_success);
        }
        // Typefaces are applied on every call because each row is freshly inflated.
        holder.dateTv.setTypeface(TypeFaceEntity.getInstance().getMyriadPro_semibold(context));
        holder.monthTv.setTypeface(TypeFaceEntity.getInstance().getMyriadPro_regular(context));
        holder.timetv.setTypeface(TypeFaceEntity.getInstance().getMyriadPro_regular(context));
        holder.eventStatus.setTypeface(TypeFaceEntity.getInstance().getMyriadPro_regular(context));

        convertView.bringToFront();

        return convertView;
    }

    private class ViewHolder {
        AutofitTextView dateTv;
        TextView timetv;
        TextView titletv;
        TextView eventStatus;
        AutofitTextView monthTv;
        ImageView middleIcon;
        ImageView shadowImgView;
        ImageView img_status;
    }
}
