/*
 * Pager adapter that turns each string in its list into a zoomable TouchImageView page and loads
 * the image from a URL built for that position. The flag given at construction picks the URL form,
 * and ViewAlbumImage passes the flag from its Intent. Pages are created and removed on demand.
 * Each page object returned is the view itself, which is what isViewFromObject compares against.
 */
package hk.torrenor.omni.progress.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.example.touch.TouchImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.utils.ImageLoaderUtils;

import java.util.ArrayList;

import omni.neo.hk.datamanager.DataManager;

public class GalleryViewPagerAdapter extends PagerAdapter {
	private Activity activity;
	ArrayList<String> nlist;
	/**
	 * Both fields are overwritten on every instantiateItem call, so they hold only the values for
	 * the page built last.
	 */
	String url, sessin_token;
	String flg = null;

	public GalleryViewPagerAdapter(Activity act, ArrayList<String> ls,
			String flag) {
		nlist = ls;
		activity = act;
		flg = flag;
	}

	@Override
	public int getCount() {

		return nlist.size(); // return the number of pages

	}

	@Override
	public Object instantiateItem(View collection, int position) {

		// create and customized the imageview
		TouchImageView view = new TouchImageView(activity);

		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		sessin_token = DataManager.getInstance().getLoggedInUser()
				.getSessionToken();

		// A non-null flag selects the url1 form, which carries session token, guid, member code,
		// access key and user name. A null flag uses Config.IMAGE_URL with only the guid and session
		// token.
		if (flg != null) {
			String sesseionToken = DataManager.getInstance().getLoggedInUser().getSessionToken();
			String memberCode = DataManager.getInstance().getLoggedInUser().MemberCode;
			String userName = DataManager.getInstance().getUserLoginId();
			String accessKey = DataManager.getInstance().getAccessKey();
			String fileGuid = nlist.get(position);

			url = Config.FILE_URL + sesseionToken + "&fileGuid="
					+ fileGuid + "&memberCode="
					+ memberCode + "&accessKey="
					+ accessKey + "&userName=" + userName + "&type=2";

		} else {
			url = Config.IMAGE_URL + nlist.get(position) + "&sessionToken="
					+ sessin_token;

		}
		// Loading is skipped when the helper reports the URL empty; the page is still added, but
		// it stays blank.
		if (!CheckingUtils.isEmpty(url)) {
			ImageLoader.getInstance().displayImage(url, view,ImageLoaderUtils.getImageDisplayOptions());
		}

		((ViewPager) collection).addView(view, 0);

		return view;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {

		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
