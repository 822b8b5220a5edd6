/*
 * Horizontal category picker: a ViewPager between previous and next buttons. initView inflates it
 * into this LinearLayout, binds it and registers this view as the pager's page listener.
 * setViewPagerGallery pads the pager so neighbouring pages peek in. onPageSelected reports each
 * page to the listener and hides the arrow at either end, and scrolling on the first page swaps
 * the text sizes of the first two children. The adapter must be set through setCustomPagerAdapter
 * before the arrows or the page callbacks run, since they read its count.
 */
package hk.torrenor.omni.general.header;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import hk.torrenor.omni.customer.R;

public class OmniCategorySelectionHeader extends LinearLayout implements ViewPager.OnPageChangeListener {
	@BindView(R.id.categoryViewPager)
	protected ViewPager viewPager;

	@BindView(R.id.prevButton)
	protected View prevButton;

	@BindView(R.id.nextButton)
	protected View nextButton;

	private OmniCategorySelectionListener categorySelectionListener;

	/**
	 * With the defaults of 1 and 1, getViewPagerWidth returns the full pager width until
	 * setViewPagerGallery changes them.
	 */
	private int pageInScreen = 1;
	private int screenDivision = 1;

	public OmniCategorySelectionHeader(Context context) {
		super(context);
		initView(context);
	}

	public OmniCategorySelectionHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public OmniCategorySelectionHeader(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		View header = LayoutInflater.from(context).inflate(R.layout.common_category_selection_header, this, true);
		ButterKnife.bind(this, header);

		viewPager.addOnPageChangeListener(this);

	}

	public void setViewPagerGallery(int pageInScreen, int screenDivision) {
		this.pageInScreen = pageInScreen;
		this.screenDivision = screenDivision;

		// Lets pages draw into the padding so the neighbouring pages show.
		viewPager.setClipToPadding(false);

		// Uses the whole display width, not this view's width. Example at 1080 px with
		// pageInScreen 2 and screenDivision 3: padding is 1080 / 3 = 360 on each side and the
		// margin is 1080 / 4 / 2 = 135.
		int screenSize = Resources.getSystem().getDisplayMetrics().widthPixels;

		int totalPaddingRight = screenSize / (pageInScreen+1);

		int distance = screenSize / (screenDivision+1) /2;

		viewPager.setPageMargin(distance);
		viewPager.setPadding(totalPaddingRight, viewPager.getPaddingTop(), totalPaddingRight, viewPager.getPaddingBottom());
	}

	public int getViewPagerWidth() {
		// Multiplies before dividing in int arithmetic; width 1000 with 2 and 3 gives 666. Returns
		// 0 before layout.
		return viewPager.getWidth() * pageInScreen / screenDivision;
	}

	@OnClick(R.id.nextButton)
	protected void nextButtonClicked() {
		int nextPosition = viewPager.getCurrentItem() + 1;
		// Stays on the last page instead of moving past the adapter's count.
		if (nextPosition < viewPager.getAdapter().getCount()) {
			viewPager.setCurrentItem(nextPosition, true);
		}

	}

	@OnClick(R.id.prevButton)
	protected void prevButtonClicked() {
		int prevPosition = viewPager.getCurrentItem() - 1;
		if (prevPosition < viewPager.getAdapter().getCount()) {
			viewPager.setCurrentItem(prevPosition, true);
		}
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setCustomPagerAdapter(CategorySelectionPagerAdapter pagerAdapter) {
		viewPager.setAdapter(pagerAdapter);
	}

	public void setCategorySelectionListener(OmniCategorySelectionListener categorySelectionListener) {
		this.categorySelectionListener = categorySelectionListener;
	}

	private float previousPositionOffset = 1;
	@Override
	public void onPageScrolled(final int position, final float positionOffset, int positionOffsetPixels) {
		updateTitleSizeOnScroll(position, positionOffset);
	}

	private void updateTitleSizeOnScroll(int position, float positionOffset) {
		// Tracks only the scroll between page 0 and page 1, by child index, and needs at least two
		// children.
		if (position == 0 && viewPager.getChildCount() > 1) {
			// Sizes swap only when the offset crosses 0.5; for example, 0.3 then 0.6 makes child 1
			// large. previousPositionOffset starts at 1, so a first reading below 0.5 counts as a
			// downward crossing and makes child 0 large.
			if (positionOffset > 0.5f && previousPositionOffset < 0.5f) {
				updateTextSize((TextView) viewPager.getChildAt(0).findViewById(R.id.textView), CategorySelectionPagerAdapter.smallTextSize);
				updateTextSize((TextView) viewPager.getChildAt(1).findViewById(R.id.textView), CategorySelectionPagerAdapter.largeTextSize);
			}

			if (positionOffset < 0.5f && previousPositionOffset > 0.5f) {
				updateTextSize((TextView) viewPager.getChildAt(0).findViewById(R.id.textView), CategorySelectionPagerAdapter.largeTextSize);
				updateTextSize((TextView) viewPager.getChildAt(1).findViewById(R.id.textView), CategorySelectionPagerAdapter.smallTextSize);
			}

			previousPositionOffset = positionOffset;
		}
	}

	private void updateTextSize(TextView textView, float textSize) {
		textView.setTextSize(textSize);
	}

	@Override
	public void onPageSelected(int position) {
		Logger.d("Child Count:%d", viewPager.getChildCount());

		if (categorySelectionListener != null) {
			categorySelectionListener.onItemSelected(position);
		}

		// Both arrows are reset to visible first, then hidden at the ends; with a single page both
		// stay hidden.
		prevButton.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);

		if (position == 0) {
			prevButton.setVisibility(View.INVISIBLE);
		}

		if (position == viewPager.getAdapter().getCount() - 1) {
			nextButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
