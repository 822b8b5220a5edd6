/*
 * Shows one calendar booking passed in through the Intent extra "beanData", filling date,
 * therapist, brand, address and status views from it, then fetching the treatment list from
 * DataManager and writing it into the title view. Taps on the pin open a map, taps on the
 * therapist open a chat room, and the cancel button runs a confirm dialog, then a cancel request
 * whose success updates the screen and broadcasts the cancelled bean. The booking bean is held in
 * one field shared by setData, the dialog and the cancel call, and setData runs on a short delay
 * after onCreate has bound views and fonts.
 */
package hk.torrenor.omni.calendar.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.common.helper.ErrorHandlingHelper;
import hk.torrenor.data.constant.BrandConstant;
import hk.torrenor.data.constant.CalendarBookingStatus;
import hk.torrenor.data.model.TypeFaceEntity;
import hk.torrenor.data.model.convertor.ModelConvertor;
import hk.torrenor.omni.calendar.fragment.CalenderFragment;
import hk.torrenor.omni.chat.activity.ChatRoomActivity;
import hk.torrenor.omni.contact.activity.MapActivity;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.activity.OmniBaseXmppActivity;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.ConstantLib;

import java.text.SimpleDateFormat;
import java.util.Date;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.external.GetCalenderBookingDetailBean;
import omni.neo.hk.omniapiservice.v4.model.internal.CalenderBookingBean;
import omni.neo.hk.omniapiservice.v4.model.internal.ChatRoomBean;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;

import rx.Subscriber;

/**
 * Views are injected by ButterKnife in onCreate, so none of the view fields may be used before
 * ButterKnife.bind has run.
 */
public class CalendarDetailActivity extends OmniBaseXmppActivity implements
		OnClickListener {
	protected Context mContext;
	@BindView(R.id.eventThrepiestNameTv)
	protected TextView therapistNameTv;
	@BindView(R.id.eventDateTv)
	protected TextView dateTv;
	@BindView(R.id.eventDayTv)
	protected TextView dayTv;
	@BindView(R.id.eventYearTv)
	protected TextView yearTv;
	@BindView(R.id.eventTimeTv)
	protected TextView timeTv;
	@BindView(R.id.eventTitleTv)
	protected TextView titleTv;
	@BindView(R.id.brandImagVw)
	protected ImageView brandImage;
	@BindView(R.id.relback)
	protected RelativeLayout backRelLayout;

	@BindView(R.id.menu_icon)
	protected ImageView menuImgBtn;
	@BindView(R.id.TitleTv)
	protected TextView headerTv;
	@BindView(R.id.eventBrandNameTv)
	protected TextView brandNameTv;
	@BindView(R.id.eventAddressTv)
	protected TextView shopAddTv;
	@BindView(R.id.therepiestImgView)
	protected CircleImageView therapistImage;
	@BindView(R.id.back)
	protected TextView back;
	@BindView(R.id.map_pin)
	protected ImageButton map_pin;
	@BindView(R.id.btn_cancel)
	protected Button btn_cancel;
	@BindView(R.id.txt_status)
	protected TextView txt_status;
	@BindView(R.id.img_status)
	protected ImageView img_status;
	/**
	 * Booking read from the launching Intent in onCreate; its BookingStatus is overwritten with
	 * "CANCELLED" after a successful cancel, and that same object is then broadcast.
	 */
	protected CalenderBookingBean data;

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so the tracker sees this screen's visible span.
		EasyTracker.getInstance(mContext).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(mContext).activityStop(this);
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calender_detail_layout);
		ButterKnife.bind(this);
		mContext = this;
		headerTv.setText(R.string.calender);
		menuImgBtn.setOnClickListener(this);
		backRelLayout.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		back.setVisibility(View.GONE);
		// The cast assumes the caller put a CalenderBookingBean under "beanData"; the data log on
		// the next line already dereferences it.
		data = (CalenderBookingBean) getIntent().getSerializableExtra(
				"beanData");
		Commons.addDataLog(this, "Calendar Details", "", "Calendar Listing",3, "Calendar", "Detail", "Enter calendar detail screen", "", data.BrandCode, data.BookingTitle, "{\\\\\\\"Brand\\\\\\\":\\\\\\\""+ data.BrandCode+ "\\\\\\\",\\\\\\\"Event_datetime\\\\\\\":\\\\\\\""+data.BookingDateTime + "\\\\\\\",\\\\\\\"Booking Status\\\\\\\":\\\\\\\""+data.BookingStatus+"\\\\\\\"}");
		// setData is posted to the main thread with a 20 ms delay, so the rest of onCreate,
		// including setTypeFace, finishes before any booking text is set.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				setData(data);
			}
		}, 20);

		setTypeFace();
	}

	private void setTypeFace() {
		dateTv.setTypeface(TypeFaceEntity.getInstance()
				.getMyriadPro_regular(mContext));
		dayTv.setTypeface(TypeFaceEntity.getInstance()
				.getMyriadPro_regular(mContext));
		yearTv.setTypeface(TypeFaceEntity.getInstance()
				.getMyriadPro_regular(mContext));
	}

	private void setData(final CalenderBookingBean data) {
		// Brand name and booking title share one view, joined by a single space.
		brandNameTv.setText(data.BrandName + " " + data.BookingTitle);
		
		String shopAdd = data.ShopAddress;
		if (CheckingUtils.isEmpty(shopAdd)) {
			shopAddTv.setText("");
		} else {
			shopAddTv.setText(shopAdd);
		}

		String therapistName = null;
		if (data.TherepistDetail != null) {
			therapistName = data.TherepistDetail.Name;
		}

		// When no therapist name is present the view keeps whatever text the layout gave it.
		if (!CheckingUtils.isEmpty(therapistName)) {
			therapistNameTv.setText(therapistName);
		}
		
		String bookingDateTime = data.BookingDateTime;
		
		// All four date views are left untouched when BookingDateTime is empty.
		if (!CheckingUtils.isEmpty(bookingDateTime)) {
			Date aDate = DateHelper.getDateFromString(bookingDateTime);
			
			String datemonth = DateHelper.getFormatStringFromDate(aDate,"MM月dd");
			String day = DateHelper.getFormatStringFromDate(aDate, "EE");
			String time = DateHelper.getFormatStringFromDate(aDate, "HH:mm");
			String year = DateHelper
					.getFormatStringFromDate(aDate, "yyyy");

			String dayofweek = getDay(day, mContext);
			// The result has six characters in the form MM月dd日: positions 0–1 are the month
			// digits, 2 is 月, 3–4 are the day digits and 5 is 日, which is what the span ranges
			// below index.
			String to_show = datemonth+"日";
			// Digits at full size, the month and day characters at half size
			SpannableString ss1 = new SpannableString(to_show);
			ss1.setSpan(new RelativeSizeSpan(1f), 0, 2, 0);
			ss1.setSpan(new RelativeSizeSpan(.5f), 2, 3, 0);
			ss1.setSpan(new RelativeSizeSpan(1f), 3, 5, 0);
			ss1.setSpan(new RelativeSizeSpan(.5f), 5, 6, 0);

		dayTv.setText(dayofweek);
		dateTv.setText(ss1);
		yearTv.setText(year);
		timeTv.setText(time);
		}
		
		
		String imageName = null;
		if (data.TherepistDetail != null) {
			imageName = data.TherepistDetail.ProfileImageUrl;
		}
		String sesseionToken = DataManager.getInstance().getLoggedInUser()
				.getSessionToken();
		ImageLoader imgLoader = ImageLoader.getInstance();

		// Both branches set the same border colour and a width of 2; only the image source
		// differs.
		if (CheckingUtils.isEmpty(imageName)) {
			therapistImage.setImageResource(R.drawable.place_profile_img);
			therapistImage.setBorderColor(getResources().getColor(
					R.color.event_detail_profilepic_color));
			therapistImage.setBorderWidth(2);
		} else {
			// The image name is appended directly after Config.IMAGE_URL. The session token follows it
			// as an extra query parameter.
			String url = Config.IMAGE_URL + imageName + "&sessionToken="
					+ sesseionToken;
			imgLoader.displayImage(url, therapistImage);
			therapistImage.setBorderColor(getResources().getColor(
					R.color.event_detail_profilepic_color));
			therapistImage.setBorderWidth(2);
		}

		// Show the brand image for the brand code
		if (data.BrandCode != null) {
			showBrandImage(data.BrandCode);

		}

		// Both values are built by string concatenation and are parsed back to doubles only when
		// the pin is tapped.
		final String lat = "" + data.GoogleMapLatitude, longitute = ""
				+ data.GoogleMapLongitude;

		map_pin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Commons.addDataLog(CalendarDetailActivity.this, "Addess Details", "", "Calendar Listing",2, "Calendar", "Detail", "Click centre address", "", data.BrandCode, data.BookingTitle, "{\\\\\\\"Event_datetime\\\\\\\":\\\\\\\""+ data.BookingDateTime+ "\\\\\\\",\\\\\\\"Centre_Address\\\\\\\":\\\\\\\""+data.ShopAddress+"\\\\\\\"}");
				// If either coordinate string isn't numeric text, Double.parseDouble throws, the
				// catch prints the stack trace, and no map screen opens.
				try {
					if (lat != null && longitute != null) {
						Intent intent = new Intent(mContext, MapActivity.class);
						intent.putExtra(ConstantLib.GEOMETRY_LATITUDE_GOOGLE_MAP,
								Double.parseDouble(lat));
						intent.putExtra(
								ConstantLib.GEOMETRY_LONGITUDE_GOOGLE_MAP,
								Double.parseDouble(longitute));
						intent.putExtra(ConstantLib.SHOPADDRESS, data.ShopAddress);
						 intent.putExtra(ConstantLib.HEADER, getString(R.string.calender));
						startActivity(intent);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// A tap on the name is forwarded to the therapist image, so both views follow the same
		// chat path.
		therapistNameTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				therapistImage.performClick();
			}
		});
		therapistImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
                    // A chat room opens only when chat is enabled in the loaded system parameters,
                    // the converter returns a bean, the booking has therapist details and the bean
                    // has a room name; otherwise the tap does nothing, and any exception is
                    // printed.
                    if(!DataManager.getInstance().loadSystemParameterInfo().IsChatDisabled)
                    { ChatRoomBean chatBean = ModelConvertor.getChatRoomBean(data);
					if (chatBean != null) {
						if (data.TherepistDetail != null) {
							Commons.addDataLog(CalendarDetailActivity.this, "Calendar Details", "", "Calendar Listing",2, "Calendar", "Detail", "Click therapist icon", "", data.BrandCode, data.BookingTitle, "{\\\\\\\"Event_datetime\\\\\\\":\\\\\\\""+ data.BookingDateTime+ "\\\\\\\",\\\\\\\"Therapist_Name\\\\\\\":\\\\\\\""+(data.TherepistDetail!=null?data.TherepistDetail.Name:null) +"\\\\\\\"}");
							if (chatBean.RoomName != null) {
								Intent intent = new Intent();
								intent.setClass(CalendarDetailActivity.this,
										ChatRoomActivity.class);
								intent.putExtra(ChatRoomActivity.EXTRA_CHAT_BEAN,
										chatBean);
								// Request code 123 is the only value this screen passes when
								// starting the chat room.
								startActivityForResult(intent,
										123);
							}
						}
					}}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		// Status strings are matched against four CalendarBookingStatus values; the cancel button
		// is shown only for SUCCESS, and any other value leaves the status views as inflated.
		String BookingStatus = data.BookingStatus;
		if(BookingStatus.equals(CalendarBookingStatus.SUCCESS.getValue()))
		{
			btn_cancel.setVisibility(View.VISIBLE);
			txt_status.setText(getString(R.string.booking_success));
			img_status.setImageResource(R.drawable.status_success);
		}else if(BookingStatus.equals(CalendarBookingStatus.PENDING.getValue()))
		{
			btn_cancel.setVisibility(View.GONE);
			txt_status.setText(getString(R.string.booking_handling));
			img_status.setImageResource(R.drawable.status_on_process);
		}else if(BookingStatus.equals(CalendarBookingStatus.FAIL.getValue()))
		{
			btn_cancel.setVisibility(View.GONE);
			txt_status.setText(getString(R.string.booking_fail));
			img_status.setImageResource(R.drawable.status_error);
		}else if(BookingStatus.equals(CalendarBookingStatus.CANCELLED.getValue()))
		{
			btn_cancel.setVisibility(View.GONE);
			txt_status.setText(getString(R.string.booking_canceled));
			img_status.setImageResource(R.drawable.status_success);
		}
		// The detail request is started last, after all local fields are shown, and its result
		// only replaces the title text.
		getCalenderBookingDetail();
	}
	
	private void getCalenderBookingDetail(){
		// Errors and completion are ignored, so on failure titleTv keeps its earlier content.
		DataManager.getInstance().getCalendarBookingDetail(data.BookingId).subscribe(new Subscriber<GetCalenderBookingDetailBean>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(GetCalenderBookingDetailBean getCalenderBookingDetailBean) {
				String temp = "";
				// Each treatment becomes a bullet line, with newlines only between entries; a list
				// of "A" and "B" yields "• A\n• B", and an empty list sets empty text.
				for (int i = 0; i < getCalenderBookingDetailBean.TreatmentNameList.size(); i++) {
					if (i > 0) temp += "\n";
					temp += "• " + getCalenderBookingDetailBean.TreatmentNameList.get(i);
				}
				titleTv.setText(temp);
			}
		});
	}
	
	private void showBrandImage(String brandCode) {
		// The drawable resource for the brand comes from BrandConstant's lookup for this code.
		brandImage
				.setImageResource(BrandConstant.getCalendarBrandImage(brandCode));
	}

	@Override
	public void onClick(View v) {
		// Handles the three views registered in onCreate; any other id is ignored.
		switch (v.getId()) {

		case R.id.relback:
			finish();
			break;
			case R.id.menu_icon:
				// Opens the home screen and closes this one so it isn't left underneath.
				Intent intent = new Intent(this, HomeActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.btn_cancel:
				showCancelBookingDialog();
				break;
			default:
				break;
		}
	}

	private void showCancelBookingDialog() {

		Commons.trackGoogleAnalytics(mContext, "Calendar", "Cancel_Booking", null, 0);
		Commons.addDataLog(this, "Addess Details", "", "Calendar Listing",2, "Calendar", "Detail", "Click cancel booking button", "", data.BrandCode, data.BookingTitle, "{\\\\\\\"Reminder_ID\\\\\\\":\\\\\\\""+ data.BookingId+ "\\\\\\\",\\\\\\\"Selected_Drink\\\\\\\":\\\\\\\"\\\\\\\"}");

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A ColorDrawable of colour 0 is fully transparent, so only the dialog layout's own
		// background is drawn.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.dialog_cancel_booking_dialog);
		TextView messageTv = (TextView) dialog.findViewById(R.id.messageTv);
		// The brand name is inserted between the two halves of the confirmation message.
		messageTv.setText(getString(R.string.are_you_sure_cancel_booking1)
				+ data.BrandName
				+ getString(R.string.are_you_sure_cancel_booking2));

		Button okBtn = (Button) dialog.findViewById(R.id.OkBtn);
		Button noBtn = (Button) dialog.findViewById(R.id.NoBtn);

		okBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is closed before the cancel request starts; the request's result is
				// shown on this screen, not in the dialog.
				dialog.dismiss();
				dialog.cancel();
				doCancelBooking();
			}
		});
		noBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
				dialog.cancel();
			}
		});

		dialog.show();

	}

	private void doCancelBooking() {
		try {

			// BookingDateTime must match yyyy-MM-dd'T'HH:mm:ss; a parse failure throws, the catch
			// prints it and no cancel request is sent.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			String bookingDateTime = data.BookingDateTime;
			Date date = df.parse(bookingDateTime);

			// Only the calendar date in yyyy/MM/dd form is sent, so the request names the brand
			// and day but not the time.
			SimpleDateFormat df2 = new SimpleDateFormat("yyyy/MM/dd");
			bookingDateTime = df2.format(date);

			DataManager.getInstance().cancelTreatmentBooking(data.BrandCode, bookingDateTime)
					.subscribe(new Subscriber<OmniResponseV5>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
							// Failures go to the shared error handler; the screen keeps its
							// previous status.
							ErrorHandlingHelper.errorHandling(e, CalendarDetailActivity.this, null, false, true);
						}

						@Override
						public void onNext(OmniResponseV5 omniResponseV5) {
							// These three updates match the CANCELLED branch in setData, so the
							// screen looks as it would if reopened with the cancelled booking.
							btn_cancel.setVisibility(View.GONE);
							txt_status.setText(getString(R.string.booking_canceled));
							img_status.setImageResource(R.drawable.status_success);

							Intent intent = new Intent();
							// The broadcast carries the same data object, now marked "CANCELLED",
							// under CalenderFragment.EXTRA_CANCEL for any receiver registered for
							// this action.
							intent.setAction(CalenderFragment.ACTION_CALENDAR_FRAGMENT);
							data.BookingStatus = "CANCELLED";
							intent.putExtra(CalenderFragment.EXTRA_CANCEL, data);
							sendBroadcast(intent);
						}
					});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Maps a three-letter English weekday abbreviation to its localized string; any other input,
	 * such as a name formatted in another locale, is returned unchanged.
	 */
	public String getDay(String day,Context mContext) {
		if (day.equals("Fri")){
			day = mContext.getString(R.string.txt_my_calender_detail_friday);
		}
		else if (day.equals("Thu")){
			day = mContext.getString(R.string.txt_my_calender_detail_thursday);
		}
		else if (day.equals("Tue")){
			day = mContext.getString(R.string.txt_my_calender_detail_tuesday);
		}
		else if (day.equals("Wed")){
			day = mContext.getString(R.string.txt_my_calender_detail_wednesday);
		}
		else if (day.equals("Mon")){
			day = mContext.getString(R.string.txt_my_calender_detail_monday);
		}
		else if (day.equals("Sat")){
			day = mContext.getString(R.string.txt_my_calender_detail_saturday);
		}
		else if (day.equals("Sun")){
			day = mContext.getString(R.string.txt_my_calender_detail_sunday);
		}

		return day;

	}
	
}
