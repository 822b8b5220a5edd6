/*
 * Adapter that shows one square thumbnail per MyResultDetailBean, with an optional checkbox for
 * selecting photos. Checked beans are kept in the static ConstantLib.resultData list, which is
 * shared outside the adapter, and each row's checked state is read back from that list when the
 * row is drawn. setCheckBoxVisible switches between select mode and view mode. In view mode,
 * tapping a thumbnail opens ViewAlbumImage with the medium guids of every row. Thumbnail URLs are
 * built from the logged-in user's session data in DataManager.
 */
package hk.torrenor.omni.progress.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.progress.activity.ViewAlbumImage;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.ConstantLib;

import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.internal.MyResultDetailBean;

public class HorizontalItemAdapter extends BaseAdapter {

	private Context mContext;
	private List<MyResultDetailBean> mHorizontalListImage = new ArrayList<MyResultDetailBean>();
	private LayoutInflater inflater;
	/**
	 * Also gates the image click: the viewer opens only while this is false.
	 */
	private boolean isCheckBoxVisible = false;

	private ImageLoader imgLoader;

	private String brandCode;

	public HorizontalItemAdapter(Context ctx, String bCode) {
		this.mContext = ctx;
		this.brandCode = bCode;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imgLoader = ImageLoader.getInstance();

	}

	/**
	 * Replaces the list without calling notifyDataSetChanged, so callers refresh the view
	 * themselves; a null list makes getCount return 0.
	 */
	public void setData(List<MyResultDetailBean> mList) {
		this.mHorizontalListImage = mList;
	}

	public void setCheckBoxVisible(boolean isVisible) {
		this.isCheckBoxVisible = isVisible;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mHorizontalListImage != null ? mHorizontalListImage.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mHorizontalListImage.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from the bean's hashCode rather than from the position.
		return mHorizontalListImage.get(position).hashCode();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		try {
			// Rows are recycled: a new row is inflated only when no convertView is offered, and
			// its looked-up views are cached in a ViewHolder stored as the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.horizontal_row, parent,
						false);

				holder.mImageView = (ImageView) convertView
						.findViewById(R.id.imageView1);
				holder.mCheckMark = (CheckBox) convertView
						.findViewById(R.id.checkBox);
				holder.rel = (RelativeLayout) convertView
						.findViewById(R.id.rel);
				holder.linearLayout = (LinearLayout) convertView
						.findViewById(R.id.linearLayout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final MyResultDetailBean item = mHorizontalListImage.get(position);

			String sesseionToken = DataManager.getInstance().getLoggedInUser().getSessionToken();
			String memberCode = DataManager.getInstance().getLoggedInUser().MemberCode;
			String userName = DataManager.getInstance().getUserLoginId();
			String accessKey = DataManager.getInstance().getAccessKey();
			String fileGuid = item.PhotoFileGuidThumbnail;

			String url = Config.FILE_URL + sesseionToken + "&fileGuid="
					+ fileGuid + "&memberCode="
					+ memberCode + "&accessKey="
					+ accessKey + "&userName=" + userName + "&type=2";

			if (url != null && !url.equals("")) {

				try {

					// The cast needs mContext to be an Activity; any failure here is caught by the
					// inner catch, which skips only the thumbnail.
					DisplayMetrics displaymetrics = new DisplayMetrics();

					((Activity) mContext).getWindowManager().getDefaultDisplay()
							.getMetrics(displaymetrics);
					int width = displaymetrics.widthPixels;

					// square thumbnails, three per screen width
					int imageWidth = width / 3;
					// For a screen 1080 pixels wide, this gives a 360 by 360 thumbnail.
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mImageView
							.getLayoutParams();
					layoutParams.width = imageWidth;
					layoutParams.height = imageWidth;

					holder.mImageView.setLayoutParams(layoutParams);

					// Cancels any load still pending from the row this view showed before it was
					// recycled, so an old image cannot land on the new row.
					Picasso.with(parent.getContext()).cancelRequest(holder.mImageView);

					Picasso.with(parent.getContext()).load(url).placeholder(R.drawable.placeholder02).into(holder.mImageView);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			if (isCheckBoxVisible == true) {
				holder.mCheckMark.setVisibility(View.VISIBLE);
			} else {
				holder.mCheckMark.setVisibility(View.GONE);
			}

			// The bean is stored on the checkbox so the listener reads the current row's item from
			// the view that was clicked, not from a captured position.
			holder.mCheckMark.setTag(item);
			holder.mCheckMark.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View buttonView) {

					try {
						MyResultDetailBean myResultBean = (MyResultDetailBean) buttonView
								.getTag();

						if (myResultBean != null) {
							CheckBox b = (CheckBox) buttonView;

							if (b.isChecked()) {

								boolean added = false;
								// Insertion keeps resultData in descending PhotoDate order by
								// string comparison: the new bean goes before the first entry it
								// compares greater than. With entries dated c and a and a new b, b
								// is not greater than c but is greater than a, so it is inserted
								// at index 1, giving c, b, a; if no entry compares lower, it is
								// appended.
								int count = ConstantLib.resultData.size();
								for (int i = 0; i < count; i++) {

									String temp = ConstantLib.resultData.get(i).PhotoDate;

									// if the larger than current sort the
									// sequence
									if (myResultBean.PhotoDate.compareTo(temp) > 0) {
										ConstantLib.resultData.add(i,
												myResultBean);
										added = true;
										break;
									}
								}

								if (added == false) {
									ConstantLib.resultData.add(myResultBean);
								}
							} else {
								// Unchecking removes the bean if present; contains and remove
								// match by the bean's equals.
								if (ConstantLib.resultData
										.contains(myResultBean)) {
									ConstantLib.resultData.remove(myResultBean);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			holder.mImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isCheckBoxVisible == false) {
						
						ArrayList<String> items = new ArrayList<String>();
						// Collects every row's medium guid in adapter order, so the passed
						// position points to the same photo in ViewAlbumImage.
						for (int i = 0; i < getCount(); i++) {
							items.add(mHorizontalListImage.get(i).PhotoFileGuidMedium);
						}
						
						Commons.trackGoogleAnalytics(mContext, "Result", "View_photo", brandCode, 0L);
						Commons.addDataLog(mContext, "My Result Listing", "", "My Result Listing", 2, "eResult", "Listing", "Click eResult photo", "", item.BrandCode, "", "{\\\\\\\"Photo_ID\\\\\\\":\\\\\\\"" + mHorizontalListImage.get(position).PhotoFileGuidMedium + "\\\\\\\",\\\\\\\"Photo_Date\\\\\\\":\\\\\\\"" + mHorizontalListImage.get(position).PhotoDate + "\\\\\\\"}");
						
						Intent i = new Intent(mContext, ViewAlbumImage.class);
						i.putExtra("stock_list", items);
						// A non-null FLAG makes GalleryViewPagerAdapter build the FILE_URL form,
						// which carries the member code, access key and user name.
						i.putExtra("FLAG", "horizontalList");
						i.putExtra("position", position);
						mContext.startActivity(i);
					}
				}
			});

			// setChecked does not fire the OnClickListener, so showing resultData's state here
			// does not change resultData.
			if (ConstantLib.resultData != null
					&& ConstantLib.resultData.contains(item)) {
				holder.mCheckMark.setChecked(true);

			} else {
				holder.mCheckMark.setChecked(false);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public class ViewHolder {

		public ImageView mImageView;
		public CheckBox mCheckMark;
		public RelativeLayout rel;
		public LinearLayout linearLayout;

	}

}
