/*
 * Feeds a list view with one row per therapist treatment booking. Rows are recycled through a
 * ViewHolder kept in each row's tag. getView reads the booking at the position and shows a
 * confirmed or not-confirmed status in green or red. It also shows the start-end time and the
 * member, therapist and treatment details. refreshlist swaps in a new list by reference, and rows
 * change once the view asks for them again.
 */
package hk.torrenor.omni.calendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.data.constant.CalendarBookingStatus;
import hk.torrenor.omni.customer.R;

import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.TherapistCalenderBookingBean;

public class TherapistCalendarAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
	private List<TherapistCalenderBookingBean> mlist;
	
	private final String SERVERTIMEFORMATE = "HH:mm:ss";

	public TherapistCalendarAdapter(Context mContext) {
        this.context = mContext;

		// Starts empty so getCount is 0 before refreshlist supplies data.
		mlist = new ArrayList<>();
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
		// Every row reports id 0, so ids cannot distinguish bookings.
		return 0;
	}

	public void refreshlist(List<TherapistCalenderBookingBean> list) {
		this.mlist = list;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A row is inflated only when none is offered for reuse; otherwise its holder comes back
		// from the tag. Every field below is rewritten on each call, so a recycled row shows
		// nothing from its previous booking.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.therapist_calendar_item, null);

			holder.img_status = (ImageView) convertView.findViewById(R.id.img_status);
			holder.txt_status = (TextView) convertView.findViewById(R.id.txt_status);
			holder.txt_booking_time = (TextView) convertView.findViewById(R.id.txt_booking_time);
			holder.txt_member_code = (TextView) convertView.findViewById(R.id.txt_member_code);
			holder.txt_member_name = (TextView) convertView.findViewById(R.id.txt_member_name);
			holder.txt_therapist_name = (TextView) convertView.findViewById(R.id.txt_therapist_name);
			holder.txt_treatment_name = (TextView) convertView.findViewById(R.id.txt_treatment_name);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A second, keyed tag carries the booking itself, separate from the holder stored in the
		// plain tag.
		convertView.setTag(R.string.list_item_data, mlist.get(position));

		TherapistCalenderBookingBean item = mlist.get(position);
		
		String status = item.BookingStatus;
		// Matched case-insensitively against the success value; any other status shows the fail
		// text, icon and red color. A null status throws.
		if(status.equalsIgnoreCase(CalendarBookingStatus.SUCCESS.getValue())){
			holder.img_status.setImageResource(R.drawable.icon_confirm);
			holder.txt_status.setText(context.getString(R.string.treatment_success));
			holder.txt_status.setTextColor(Color.parseColor("#11841D"));
		}else{
			holder.img_status.setImageResource(R.drawable.icon_confirm_off);
			holder.txt_status.setText(context.getString(R.string.treatment_fail));
			holder.txt_status.setTextColor(Color.parseColor("#C43D23"));
		}

		// Both ends are reformatted to hours and minutes, so a 9:00 start and a 10:30 end show as
		// "09:00 - 10:30".
		String startTime = DateHelper.getFormattedDateFromString(item.TreatmentStartTime, "HH:mm");
		String endTime = DateHelper.getFormattedDateFromString(item.TreatmentEndTime, "HH:mm");

		holder.txt_booking_time.setText(startTime +" - "+ endTime);

		String memberCode = item.MemberCode;
		holder.txt_member_code.setText(memberCode);
		
		String memberName = item.MemberName;
		holder.txt_member_name.setText(memberName);
		
		String therapistName = item.TherapistName;
		// The localized therapist label is joined to the name with a colon and no space.
		holder.txt_therapist_name.setText(context.getString(R.string.treatment_therapist)+":"+therapistName);
		
		String treatmentName = item.TreatmentName;
		holder.txt_treatment_name.setText(treatmentName);
		
       return convertView;
    }
	
	private class ViewHolder{
		TextView txt_booking_time;
		TextView txt_member_code;
		TextView txt_status;
		TextView txt_member_name;
		ImageView img_status;
		TextView txt_treatment_name;
		TextView txt_therapist_name;
	}

}
