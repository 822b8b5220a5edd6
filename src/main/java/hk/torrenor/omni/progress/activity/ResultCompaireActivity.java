/*
 * Shows two result photos from ConstantLib.resultData entries 0 and 1 side by side, lets the
 * member crop either one, and posts a comment and rating with three images as one multipart
 * upload. Crops run in ClipViewActivity; onActivityResult stores the returned path in
 * fileSavedPath1 or fileSavedPath2 and redraws that photo. On submit, a rating below 4 opens a
 * plain thank-you dialog and a rating of 4 or more opens a share dialog, and the OK button of
 * either calls submitFeedback. submitFeedback gathers the brand, left and right images,
 * downloading through Picasso where needed, and checkAllImageLoaded sends the request when the
 * third image arrives. ImageUploader reports the reply to onTaskComplete.
 */
package hk.torrenor.omni.progress.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.common.helper.ShareHelper;
import hk.torrenor.data.model.Responsebean;
import hk.torrenor.data.model.interfaces.TaskCompleteListener;
import hk.torrenor.data.networking.ImageUploader;
import hk.torrenor.data.networking.RequestType;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.activity.OmniBaseActivity;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.ConstantLib;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import omni.neo.hk.datamanager.DataManager;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * Implements TaskCompleteListener so that ImageUploader can report the feedback reply back through
 * onTaskComplete.
 */
public class ResultCompaireActivity extends OmniBaseActivity implements View.OnClickListener,TaskCompleteListener{

	/**
	 * Set in onCreate; onStart runs after onCreate, so the tracker always receives a non-null
	 * context here.
	 */
	protected Context mContext;

	protected Bitmap mBitMap;
	/**
	 * fileSavedPath1 and fileSavedPath2 stay null until a crop returns a path; a non-empty value
	 * makes submit and merge use that local file instead of the server photo.
	 */
	protected String imageName1,imageName2,date1,date2,fileSavedPath1,fileSavedPath2,comments,BrandLogoImageUrl,brandName,brandCode;
	protected String SocialSharingUrl, SocialSharingContent;
	protected int rating;

	/**
	 * Sent as ISSHAREONSERVER. It changes only through the share dialog's checkbox, so the
	 * low-rating path always sends true.
	 */
	protected boolean isShareCheck = true;

	/**
	 * Shown by mergeImages and dismissed by dimisDialog when the next activity result arrives.
	 */
	protected ProgressDialog pdialog;
	/**
	 * Replaced on every submitFeedback call; the download callbacks add parts to whichever entity
	 * this field holds when they fire.
	 */
	MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
	/**
	 * Counts image parts already added; checkAllImageLoaded compares it against 2.
	 */
	int imageLoadTime = 0;

	/**
	 * Kept distinct from request codes 1 and 2, which identify the two crop screens in
	 * onActivityResult.
	 */
	private static int REQUEST_MERGE_IMAGE = 3;

	@BindView(R.id.TitleTv) protected TextView headerTv;
	@BindView(R.id.resultImgVw1) protected ImageView resultImgVw1;
	@BindView(R.id.resultImgVw2) protected ImageView resultImgVw2;
	@BindView(R.id.btn_scale1) protected ImageButton btn_scale1;
	@BindView(R.id.btn_scale2) protected ImageButton btn_scale2;
	@BindView(R.id.cancelBtn) protected Button cancelBtn;
	@BindView(R.id.submitBtn) protected Button submitBtn;
	@BindView(R.id.resultRatingBar) protected RatingBar mRatingBar;
	@BindView(R.id.commentEt) protected EditText commentEt;
	@BindView(R.id.resultDateTv1) protected TextView resultDate1;
	@BindView(R.id.resultDateTv2) protected TextView resultDate2;
	@BindView(R.id.relback) protected RelativeLayout backRelLayout;
	@BindView(R.id.back) protected TextView back;
	@BindView(R.id.menu_icon) protected ImageView menuImgBtn;

	protected CheckBox shareCheckBox;

	/**
	 * Stored in share_type by mergeImages; onActivityResult shares the URL only when the two
	 * match.
	 */
	int SHARE_TYPE_GENERAL_SHARE = 3;
	int share_type = -1;

	/**
	 * These four values are read once, when the activity object is constructed and before
	 * onCreate; submitFeedback and uploadCall use these copies, while setData and onActivityResult
	 * read the same values again into locals.
	 */
	String sesseionToken = DataManager.getInstance().getLoggedInUser().getSessionToken();
	String memberCode = DataManager.getInstance().getLoggedInUser().MemberCode;
	String userName = DataManager.getInstance().getUserLoginId();
	String accessKey = DataManager.getInstance().getAccessKey();

	/**
	 * Receives the absolute path of the file that saveUrlToFile has just written.
	 */
	public interface OnImageLoadedCallback {
		void onImageLoaded(String path);
	}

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
	
	@SuppressLint("CutPasteId")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_compaire_layout);
		// Must follow setContentView, because binding looks up each @BindView id in the content
		// view that was just set.
		ButterKnife.bind(this);
		mContext = this;

		cancelBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		btn_scale1.setOnClickListener(this);
		btn_scale2.setOnClickListener(this);
		// Only the label is hidden; its parent layout relback still takes clicks and finishes the
		// screen.
		back.setVisibility(View.GONE);
		menuImgBtn.setOnClickListener(this);
		backRelLayout.setOnClickListener(this);
		headerTv.setText(R.string.my_result);
		commentEt.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (v.getId() == R.id.commentEt)
				{
					// While a finger is on the comment box, the parent is asked not to take the
					// gesture, so the box can scroll its own text. The request is lifted on
					// ACTION_UP. Returning false leaves normal handling to the EditText.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					switch (event.getAction() & MotionEvent.ACTION_MASK)
					{
						case MotionEvent.ACTION_UP:
							v.getParent().requestDisallowInterceptTouchEvent(false);
							break;
					}
				}
				return false;
			}
		});

		menuImgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ResultCompaireActivity.this, HomeActivity.class);
				startActivity(i);
				finish();
			}
		});

		// Each extra is null when the launching intent did not supply it.
		brandName = getIntent().getStringExtra("BrandName");
		brandCode = getIntent().getStringExtra("BrandCode");
		BrandLogoImageUrl = getIntent().getStringExtra("BrandLogoImageUrl");

		SocialSharingContent = getIntent().getStringExtra("SocialSharingContent");
		SocialSharingUrl = getIntent().getStringExtra("SocialSharingUrl");
		setData();
	}

	private void setData() {
		// Requires resultData to hold at least two entries. Index 0 is logged as the before photo
		// and index 1 as the after photo.
		imageName1 = ConstantLib.resultData.get(0).PhotoFileGuidMedium;
		imageName2 = ConstantLib.resultData.get(1).PhotoFileGuidMedium;
		date1 = ConstantLib.resultData.get(0).PhotoDate;
		date2 = ConstantLib.resultData.get(1).PhotoDate;
		// Both dates are rendered with the same fixed year-month-day pattern.
		resultDate1.setText(DateHelper.getFormattedDateFromString(date1, "yyyy\u5e74MM\u6708dd\u65e5"));
		resultDate2.setText(DateHelper.getFormattedDateFromString(date2, "yyyy\u5e74MM\u6708dd\u65e5"));

		try{
			// The Java literal "\\\\\\\"" yields three backslashes and a quote, so the payload
			// carries pre-escaped quotes. Exceptions are caught, so a logging failure cannot stop
			// the screen from loading.
			Commons.addDataLog(this,"My Result Comment","", "My Result Listing", 3, "eResult", "Detail", "Enter eResult detail screen", "", brandCode, "", "{\\\\\\\"Photo_ID\\\\\\\":\\\\\\\""+imageName1+"\\\\\\\",\n" +
					"\\\\\\\"Photo_Before_Date\\\\\\\":\\\\\\\""+date1+"\\\\\\\",\n" +
					"\\\\\\\"Photo_After_Date\\\\\\\":\\\\\\\""+date2+"\\\\\\\"\n" +
					"}");
		}catch (Exception e){
			e.printStackTrace();
		}

		String sesseionToken = DataManager.getInstance().getLoggedInUser().getSessionToken();
		String memberCode = DataManager.getInstance().getLoggedInUser().MemberCode;
		String userName = DataManager.getInstance().getUserLoginId();
		String accessKey = DataManager.getInstance().getAccessKey();
		// The server URL for each photo is built from the session token, the photo GUID, the
		// member code, the access key and the user name.
		String url1 = Config.FILE_URL+sesseionToken+"&fileGuid="+imageName1+"&memberCode="+memberCode+"&accessKey="+accessKey+"&userName="+userName+"&type=2";
		String url2 = Config.FILE_URL+sesseionToken+"&fileGuid="+imageName2+"&memberCode="+memberCode+"&accessKey="+accessKey+"&userName="+userName+"&type=2";

		if(url1!= null && !url1.equals("")){
			try {
				// The image loads asynchronously, and the view is resized straight away without
				// waiting for it.
				ImageLoader.getInstance().displayImage(url1, resultImgVw1);
				DisplayMetrics metrics=new DisplayMetrics();
				((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int screenWidthPX=metrics.widthPixels;
				// Each photo gets a square a third of the screen width, e.g. 1080 px wide gives
				// 360×360. The cast needs a RelativeLayout parent; any exception is caught and the
				// view keeps its layout size.
				int itemWidth = screenWidthPX/3;
				android.widget.RelativeLayout.LayoutParams params=(android.widget.RelativeLayout.LayoutParams)resultImgVw1.getLayoutParams();
				params.width= itemWidth;
				params.height= itemWidth;
				resultImgVw1.setLayoutParams(params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if(url2!= null && !url2.equals("")){
			try {
				ImageLoader.getInstance().displayImage(url2, resultImgVw2);
				DisplayMetrics metrics=new DisplayMetrics();
				((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int screenWidthPX=metrics.widthPixels;
				int itemWidth = screenWidthPX/3;
				android.widget.RelativeLayout.LayoutParams params=(android.widget.RelativeLayout.LayoutParams)resultImgVw2.getLayoutParams();
				params.width= itemWidth;
				params.height= itemWidth;
				resultImgVw2.setLayoutParams(params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.relback:
			finish();
			break;
		case R.id.menu_icon:
			intent = new Intent(mContext, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		case R.id.cancelBtn:
			finish();
			break;
		// The crop screen gets the current local path (null before the first crop) and the GUID;
		// its result returns under request code 1.
		case R.id.btn_scale1:

			try {
				Commons.addDataLog(this,"My Result Comment","", "My Result Listing", 2, "eResult", "Detail","Crop eResult photo", "", brandCode, "", "{\\\\\\\"Photo_ID\\\\\\\":\\\\\\\""+imageName1+"\\\\\\\",\\\\\\\"Photo_Date\\\\\\\":\\\\\\\""+date1+"\\\\\\\"}");
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			intent = new Intent(this, ClipViewActivity.class);
			intent.putExtra("Image1_local", fileSavedPath1);
			intent.putExtra("Image1", imageName1);
			intent.putExtra("type", "1");
			startActivityForResult(intent, 1);
			break;
		// Same as the first photo, but under request code 2 and with the Image2 extras.
		case R.id.btn_scale2:

			try {
				Commons.addDataLog(this,"My Result Comment","", "My Result Listing", 2, "eResult", "Detail","Crop eResult photo", "", brandCode, "", "{\\\\\\\"Photo_ID\\\\\\\":\\\\\\\""+imageName2+"\\\\\\\",\\\\\\\"Photo_Date\\\\\\\":\\\\\\\""+date2+"\\\\\\\"}");
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			intent = new Intent(this, ClipViewActivity.class);
			intent.putExtra("Image2_local", fileSavedPath2);
			intent.putExtra("Image2", imageName2);
			intent.putExtra("type", "2");
			startActivityForResult(intent, 2);
			break;
		case R.id.submitBtn:
			comments = commentEt.getText().toString();
			// The cast drops any fraction, e.g. 3.5 stars becomes 3, which then leads to the
			// no-share dialog.
			rating = (int) mRatingBar.getRating();
			// Only emptiness is checked, so a comment of spaces alone passes.
			if(comments.length() == 0){
				Toast.makeText(mContext, R.string.comment_val_mesg, Toast.LENGTH_LONG).show();
			}else if(rating == 0){
				Toast.makeText(mContext, R.string.txt_alert_result_detail_select_rating, Toast.LENGTH_LONG).show();
			}else{
				showResultDailog();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Logs the submission, then picks the dialog by rating; the actual upload waits for that
	 * dialog's OK button.
	 */
	private void showResultDailog() {

		try {
			// Photo_ID here comes from ConstantLib.FILEPATH rather than from the photo GUID.
			Commons.addDataLog(this, "My Result Comment", "", "My Result Listing", 2, "eResult", "Detail", "Submit eResult comment", comments, brandCode, "", "{\\\\\\\"Photo_ID\\\\\\\":\\\\\\\"" +
					ConstantLib.FILEPATH+"\\\\\\\",\\\\\\\"Photo_Before_Date\\\\\\\":\\\\\\\"" +date1+"\\\\\\\",\\\\\\\"Photo_After_Date\\\\\\\":\\\\\\\""+date2+"\\\\\\\",\\\\\\\"eResult_Rating\\\\\\\":\\\\\\\""+rating+"\\\\\\\"}");
		} catch (Exception e) {
			e.printStackTrace();
		}


		// E.g. a rating of 3 gives the plain dialog, and 4 or 5 give the share dialog.
		if(rating < 4){
			showNoShareAlertDialog(this,getString(R.string.thanks_your_comment));
		}else{
			showShareAlertDialog(mContext,getString(R.string.thanks_your_comment));
		}
	}

	/**
	 * share_type tells onActivityResult what to do once ScreenCaptureActivity returns. The
	 * progress dialog stays up until that result arrives. For each side either the local crop path
	 * or the GUID is sent, under different extra keys.
	 */
	private void mergeImages(int type){
		Intent intent;
		share_type = type;
		pdialog = ProgressDialog.show(mContext, "", getString(R.string.please_wait));
		intent = new Intent(mContext, ScreenCaptureActivity.class);

		if(fileSavedPath1!=null && fileSavedPath1.length() !=0){
			intent.putExtra("fileSavedPath1", fileSavedPath1);
		}else{
			intent.putExtra("Image1", imageName1);
		}

		if(fileSavedPath2!=null && fileSavedPath2.length() !=0){
			intent.putExtra("fileSavedPath2", fileSavedPath2);
		}else{
			intent.putExtra("Image2", imageName2);
		}

		intent.putExtra("date1", date1);
		intent.putExtra("date2", date2);
		intent.putExtra("BrandName", brandName);
		intent.putExtra("BrandLogoImageUrl", BrandLogoImageUrl);
		intent.putExtra("comments", comments);
		startActivityForResult(intent, REQUEST_MERGE_IMAGE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void showShareAlertDialog(Context mContext, final String message) {

		final Dialog dialog = new Dialog(mContext);
		// Colour 0 is fully transparent, so only the layout's own drawing shows around the
		// content.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.dialog_social_app_share);
		final ImageView imgCheckBox = (ImageView) dialog.findViewById(R.id.imgCheckBox);
		// Held in a field so the listener below can toggle it from the image click.
		shareCheckBox = (CheckBox) dialog.findViewById(R.id.shareCheckBox);

		// Both tracking calls fire as soon as the dialog is built, before the member makes any
		// choice.
		Commons.trackGoogleAnalytics(this,"Result","Share_Website",brandCode,1);
		Commons.addDataLog(this,"My Result Comment", "", "My Result Listing",2, "eResult", "Detail","Share eResult to website", "", brandCode, "","{\\\\\\\"Photo_Before_Date\\\\\\\":\\\\\\\"" +date1+"\\\\\\\",\\\\\\\"Photo_After_Date\\\\\\\":\\\\\\\""+date2+"\\\\\\\",\\\\\\\"eResult_Rating\\\\\\\":\\\\\\\""+rating+"\\\\\\\"}");

		// The image acts as the visible checkbox: a click toggles the real CheckBox, whose
		// listener updates isShareCheck and swaps the picture.
		imgCheckBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				shareCheckBox.toggle();
			}
		});

		shareCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isShareCheck = isChecked;
				if(isChecked){

					try{
						// isChecked is always true in this branch, so the value tracked is 1.
						Commons.trackGoogleAnalytics(ResultCompaireActivity.this,"Result","Share_Website",brandCode,isChecked?1:0);
						Commons.addDataLog(ResultCompaireActivity.this,"My Result Comment","", "My Result Listing", 2, "eResult", "Detail","Share eResult to website", "", brandCode, "", "{\\\\\\\"Photo_Before_Date\\\\\\\":\\\\\\\"" +date1+"\\\\\\\",\\\\\\\"Photo_After_Date\\\\\\\":\\\\\\\""+date2+"\\\\\\\",\\\\\\\"eResult_Rating\\\\\\\":\\\\\\\""+rating+"\\\\\\\"}");
					}catch (Exception e){
						e.printStackTrace();
					}
					imgCheckBox.setImageResource(R.drawable.mr7_check);
				}else{
					imgCheckBox.setImageResource(R.drawable.mr7_uncheck);
				}
			}
		});

		View shareButton = dialog.findViewById(R.id.shareButton);
		// Starts the merge-and-share flow while leaving this dialog open; submitting still needs
		// the OK button.
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mergeImages(SHARE_TYPE_GENERAL_SHARE);
			}
		});
		// INVISIBLE keeps the button's space in the layout, so the dialog does not change size
		// when sharing is not allowed.
		if (DataManager.getInstance().getLoggedInUser().IsAllowDisplayShareUrl) {
			shareButton.setVisibility(View.VISIBLE);
		} else {
			shareButton.setVisibility(View.INVISIBLE);
		}

		Button okBtn = (Button) dialog.findViewById(R.id.OkBtn);
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed first; submitFeedback then closes the whole activity
				// through uploadCall.
				dialog.dismiss();
				submitFeedback(comments,rating);
			}
		});
		dialog.show();
	}

	private void shareGeneralInfo() {
		// Shares the URL passed in as the SocialSharingUrl extra.
		ShareHelper.shareUrlWithIntent(this, SocialSharingUrl);
	}

	/**
	 * A titleless dialog with a transparent background that shows mesg; OK submits the feedback
	 * exactly as the share dialog's OK button does.
	 */
	public void showNoShareAlertDialog(Context context, String mesg) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.alert_dailog_layout);
		TextView msgTv = (TextView) dialog.findViewById(R.id.messageTv);
		msgTv.setText(mesg);
		Button okBtn = (Button) dialog.findViewById(R.id.OkBtn);
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				submitFeedback(comments,rating);
			}
		});
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every result, including crop results when no progress dialog is showing; a null
		// pdialog is skipped.
		dimisDialog();
		String cancel;
		try {
			// resultCode is not checked; a null data intent leaves the photo and its path as they
			// were.
			if (requestCode == 1) {
				if (data != null) {
					// Overwritten even when the extra is missing, so such a result sets the path
					// back to null.
					fileSavedPath1 = data.getStringExtra("fileSavedPath");
					cancel = data.getStringExtra("cancel");

					if(fileSavedPath1!=null && fileSavedPath1.length() !=0){
						try {
							FileInputStream fis = new FileInputStream(fileSavedPath1);
							try {
								// Decodes the cropped file at full size straight into the first
								// photo view.
								resultImgVw1.setImageBitmap(BitmapFactory.decodeStream(fis));
							} finally {
								fis.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					// A cancelled crop drops the local path and reloads the server photo, so the
					// next submit downloads it again.
					if(cancel!=null && cancel.equals("yes")){
						fileSavedPath1 = null;
						String sesseionToken = DataManager.getInstance().getLoggedInUser().getSessionToken();
						String memberCode = DataManager.getInstance().getLoggedInUser().MemberCode;
						String userName = DataManager.getInstance().getUserLoginId();
						String accessKey = DataManager.getInstance().getAccessKey();
						String url1 = Config.FILE_URL+sesseionToken+"&fileGuid="+imageName1+"&memberCode="+memberCode+"&accessKey="+accessKey+"&userName="+userName+"&type=2";
						ImageLoader.getInstance().displayImage(url1, resultImgVw1);
					}
				}
			} else if (requestCode == 2) {
				if (data != null) {
					fileSavedPath2 = data.getStringExtra("fileSavedPath");
					cancel = data.getStringExtra("cancel");

					if(fileSavedPath2!=null && fileSavedPath2.length() !=0){
						try {
							FileInputStream fis = new FileInputStream(fileSavedPath2);
							try {
								resultImgVw2.setImageBitmap(BitmapFactory.decodeStream(fis));
							} finally {
								fis.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					if(cancel!=null && cancel.equals("yes")){
						fileSavedPath2 = null;
						String sesseionToken = DataManager.getInstance().getLoggedInUser().getSessionToken();
						String memberCode = DataManager.getInstance().getLoggedInUser().MemberCode;
						String userName = DataManager.getInstance().getUserLoginId();
						String accessKey = DataManager.getInstance().getAccessKey();
						String url2 = Config.FILE_URL+sesseionToken+"&fileGuid="+imageName2+"&memberCode="+memberCode+"&accessKey="+accessKey+"&userName="+userName+"&type=2";
						ImageLoader.getInstance().displayImage(url2, resultImgVw2);
					}
				}
			}else if(requestCode == REQUEST_MERGE_IMAGE){
				if(share_type == SHARE_TYPE_GENERAL_SHARE){
					shareGeneralInfo();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Collects three file parts: the brand logo, which is always downloaded, and the left and
	 * right photos, each taken from a local crop if there is one and downloaded otherwise. Local
	 * files count at once, so with both crops present the count reaches 2 synchronously and the
	 * brand download triggers the upload. Picasso delivers its callbacks on the main thread, so
	 * the counter is never changed concurrently.
	 */
	private void submitFeedback(final String msg, final int rating) {
		// A submit after a failed one starts again with no parts and the count at 0.
		imageLoadTime = 0;
		multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

		String url1 = Config.FILE_URL+sesseionToken+"&fileGuid="+imageName1+"&memberCode="+memberCode+"&accessKey="+accessKey+"&userName="+userName+"&type=2";
		String url2 = Config.FILE_URL+sesseionToken+"&fileGuid="+imageName2+"&memberCode="+memberCode+"&accessKey="+accessKey+"&userName="+userName+"&type=2";
		// The brand logo URL is built from Config.IMAGE_URL, the BrandLogoImageUrl extra and the
		// session token.
		String brandUrl = Config.IMAGE_URL+BrandLogoImageUrl+"&sessionToken="+sesseionToken;
		saveUrlToFile(brandUrl,"brand_1.jpg",new OnImageLoadedCallback() {

			@Override
			public void onImageLoaded(String path) {
				File brandFile = new File(path);
				multipartEntity.addPart("brand",new FileBody(brandFile));
				checkAllImageLoaded(msg, rating);
			}
		});

		if(fileSavedPath1!=null && fileSavedPath1.length() !=0){
			File leftFile = new File(fileSavedPath1);
			// Under the same part name "leftFile" as the downloaded copy below; only one of the
			// two branches runs per submit.
			multipartEntity.addPart("leftFile",new FileBody(leftFile));
			checkAllImageLoaded( msg, rating);
		}else{
			if(url1!=null && !url1.equals("")){
				saveUrlToFile(url1,"cropImg_1.jpg",new OnImageLoadedCallback() {

					@Override
					public void onImageLoaded(String path) {
						File leftFile = new File(path);
						multipartEntity.addPart("leftFile",new FileBody(leftFile));
						checkAllImageLoaded( msg, rating);
					}
				});
			}
		}

		if(fileSavedPath2!=null && fileSavedPath2.length() !=0){
			File rightFile = new File(fileSavedPath2);
			multipartEntity.addPart("rightFile",new FileBody(rightFile));
			checkAllImageLoaded(msg, rating);
		}else{
			if(url2!=null && !url2.equals("")){
				saveUrlToFile(url2,"cropImg_2.jpg",new OnImageLoadedCallback() {

					@Override
					public void onImageLoaded(String path) {
						File rightFile = new File(path);
						multipartEntity.addPart("rightFile",new FileBody(rightFile));
						checkAllImageLoaded(msg, rating);
					}
				});
			}
		}
	}

	// Uploads once the brand, left and right images have all been added
	private void checkAllImageLoaded(String msg, int rating){
		// Calls one and two only increment the counter, and the third call uploads. A failed
		// download only shows an error, so the count stays short of the trigger and nothing is
		// sent.
		if(imageLoadTime == 2){
			uploadCall( msg, rating);
		}else{
			imageLoadTime++;
		}
	}


	/**
	 * Adds the text parts to the entity that already holds the three files and sends it to the
	 * TreatmentResultFeedback endpoint; the reply arrives in onTaskComplete.
	 */
	private void uploadCall(String msg, int rating){
		try{
			multipartEntity.addPart(ConstantLib.ACCESSKEY,new StringBody(accessKey));
			multipartEntity.addPart(ConstantLib.ACCESSKEY,new StringBody(Commons.AccessKey));
			multipartEntity.addPart(ConstantLib.USERNAME,new StringBody(userName));
			multipartEntity.addPart(ConstantLib.SERVERDATETIME,new StringBody(""));
			Charset chars = Charset.forName("UTF-8");
			// Only the member's message is encoded as UTF-8, so non-ASCII comment text keeps its
			// characters.
			multipartEntity.addPart(ConstantLib.MESSAGECONTENT,new StringBody(msg, chars));
			multipartEntity.addPart(ConstantLib.BRANDCODE,new StringBody(brandCode));
			// The rating is sent as its decimal text, e.g. 4 becomes "4".
			multipartEntity.addPart(ConstantLib.SATISFACTORYLEVEL,new StringBody(""+rating));

			multipartEntity.addPart(ConstantLib.PHOTOGUID1,new StringBody(ConstantLib.resultData.get(0).PhotoFileGuidMedium));
			multipartEntity.addPart(ConstantLib.PHOTOGUID2,new StringBody(ConstantLib.resultData.get(1).PhotoFileGuidMedium));

			multipartEntity.addPart(ConstantLib.MEMBERCODE,new StringBody(memberCode));
			// Sent as the text "true" or "false".
			multipartEntity.addPart(ConstantLib.ISSHAREONSERVER, new StringBody(isShareCheck+""));
			multipartEntity.addPart(ConstantLib.SESSIONTOKEN,new StringBody(sesseionToken));

			// The raw dates from resultData are sent, not the formatted text shown on screen.
			multipartEntity.addPart(ConstantLib.PHOTODATE1, new StringBody(date1));
			multipartEntity.addPart(ConstantLib.PHOTODATE2, new StringBody(date2));

			ImageUploader uploader = ImageUploader.getInstance();
			uploader.sendFile(mContext,multipartEntity,RequestType.REQ_SUBMIT_FEEDBACK, Config.BASE_URL+"TreatmentResultFeedback",true,this);

		}catch (Exception e){
			e.printStackTrace();
		}finally {
			// Runs whether or not building or sending throws, so the screen always closes after
			// the third image arrives.
			ConstantLib.FILEPATH = null;
			finish();
		}
	}

	/**
	 * Picasso loads into a throwaway ImageView only to get the bitmap. The bitmap is written to
	 * ClipViewActivity.ALBUM_PATH plus _file, replacing any earlier file with that name. The
	 * callback fires only on success; a failed download shows an error.
	 */
	public void saveUrlToFile(String url, final String _file, final OnImageLoadedCallback imageCallBack) {
		// Held in a final local so the callback can read the drawable that Picasso set on it.
		final ImageView imageview = new ImageView(this);

		Picasso.with(this).load(url).into(imageview, new com.squareup.picasso.Callback() {
			@Override
			public void onSuccess() {
				// The cast relies on the drawable set by Picasso being a BitmapDrawable; any
				// exception is caught and the callback is then never called.
				Bitmap loadedImage = ((BitmapDrawable) imageview.getDrawable()).getBitmap();
				BufferedOutputStream os = null;
				try {

					File dirFile = new File(ClipViewActivity.ALBUM_PATH);
					if (!dirFile.exists()) {
						// mkdir creates only the last directory level, so the parent of ALBUM_PATH
						// has to exist already.
						dirFile.mkdir();
					}
					File myCaptureFile = new File(ClipViewActivity.ALBUM_PATH + _file);

					os = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
					// The bitmap is written as PNG even when the name ends in .jpg; the quality
					// value 100 is ignored for PNG. The callback runs only when compress reports
					// success.
					if (loadedImage.compress(Bitmap.CompressFormat.PNG, 100, os)) {
						imageCallBack.onImageLoaded(myCaptureFile.getPath());
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (os != null) {
						try {
							os.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onError() {
				// nothing is uploaded without the picture, so the member is told
				Toast.makeText(mContext, R.string.common_error_message, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Safe to call when no progress dialog was ever shown.
	 */
	private void dimisDialog(){
		if(pdialog!=null){
			pdialog.dismiss();
			pdialog.cancel();
		}
	}

	@Override
	public void onTaskComplete(byte methodName, Object obj) {
		// Only the feedback submission is handled; any other request type is ignored.
		switch(methodName){
			case RequestType.REQ_SUBMIT_FEEDBACK:

				if(obj != null) {
					Responsebean resbean = (Responsebean)obj;

					// A response code of "1" counts as a successful submission and is tracked
					// once.
					if(resbean != null &&  resbean.getResponseCode().equalsIgnoreCase("1")) {

						Commons.trackGoogleAnalytics(mContext, "Result", "Submit_comparison", brandCode, 0);
					}
				}
				break;
		}
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared static path when this screen is destroyed, matching the clearing in
		// uploadCall.
		ConstantLib.FILEPATH = null;
	}
}
