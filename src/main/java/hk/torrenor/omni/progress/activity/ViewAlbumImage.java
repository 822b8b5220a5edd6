/*
 * Shows images named by a list of identifiers from the launching Intent as swipeable pages,
 * reordered so that the tapped image comes first. The "FLAG" extra is passed on to
 * GalleryViewPagerAdapter, which uses it to choose the form of each image URL.
 */
package hk.torrenor.omni.progress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.activity.OmniBaseActivity;
import hk.torrenor.omni.progress.adapter.GalleryViewPagerAdapter;

import java.util.ArrayList;


public class ViewAlbumImage extends OmniBaseActivity {

	RelativeLayout relback;

	ArrayList<String> stock_list = new ArrayList<String>();
	ArrayList<String> stock_list1 = new ArrayList<String>();
	String img;

	/**
	 * Static, so it can be seen outside this instance; onCreate sets it true, and this class never
	 * sets it back to false.
	 */
	public static boolean isFromGallary = false;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_album_image);

		relback = (RelativeLayout) findViewById(R.id.relback);

		isFromGallary = true;
		relback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Intent intent = getIntent();

		int pos = getIntent().getIntExtra("position", 0);

		stock_list = intent.getStringArrayListExtra("stock_list");

		try {
			// the selected image comes first, followed by the rest
			if (stock_list.size() > 0) {
				img = stock_list.get(pos);

				stock_list1.add(img);
			}

			// For [a,b,c] and position 2, img is c and stock_list1 becomes [c]; then c is removed
			// and the rest appended, giving [c,a,b]. A null list or an out-of-range position
			// throws into the catch and leaves stock_list1 empty, so no adapter is set.
			if (stock_list.contains(img)) {
				stock_list.remove(img);
				stock_list1.addAll(stock_list);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		String flag = intent.getStringExtra("FLAG");
		intent.getIntExtra("CurrentImageIndex", 0);

		ViewPager myPager = (ViewPager) findViewById(R.id.viewPager);

		if (stock_list1.size() > 0) {

			GalleryViewPagerAdapter adapter = new GalleryViewPagerAdapter(this,
					stock_list1, flag);
			myPager.setAdapter(adapter);
		}
		// After the reordering, the selected image is at index 0.
		myPager.setCurrentItem(0);

	}

	public void onBackPressed() {

		finish();

	}

}
