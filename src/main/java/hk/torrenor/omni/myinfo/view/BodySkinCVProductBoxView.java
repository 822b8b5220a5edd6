/*
 * Compound view that inflates a titled box with a horizontally paged list, a page indicator and
 * two buttons, taking its starting texts from XML attributes. Button clicks are forwarded with the
 * pager's current page to an optional ProductBoxEvents listener. Page changes go back to that
 * listener, which decides whether the right button shows on each page and what it says. Every
 * callback checks for a null listener, and setting the listener refreshes the right button for
 * page 0. setAdapter attaches both the data and the indicator to the pager.
 */
package hk.torrenor.omni.myinfo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.indicator.RecyclerCirclePageIndicator;
import hk.torrenor.omni.general.view.OmniButton;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class BodySkinCVProductBoxView extends RelativeLayout {

    /**
     * Optional listener. While it is null, clicks are dropped and the right button keeps its XML
     * text and visibility.
     */
    ProductBoxEvents productBoxEvents;
    @BindView(R.id.subTitleTextView)
    TextView subTitleTextView;
    @BindView(R.id.mainTitleTextView)
    TextView mainTitleTextView;
    @BindView(R.id.itemDescTextView)
    TextView itemDescTextView;
    @BindView(R.id.leftButton)
    OmniButton leftButton;
    @BindView(R.id.rightButton)
    OmniButton rightButton;
    @BindView(R.id.recyclerViewPager)
    RecyclerViewPager recyclerViewPager;
    @BindView(R.id.recyclerViewPagerIndicator)
    RecyclerCirclePageIndicator recyclerCirclePageIndicator;

    public BodySkinCVProductBoxView(Context context) {
        super(context);
        init(null, 0);
    }

    public BodySkinCVProductBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BodySkinCVProductBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.BodySkinCVProductBoxView, defStyle, 0);

        // Indices are positions in the BodySkinCVProductBoxView styleable. The array is recycled
        // as soon as the five strings are read, so it must not be touched afterwards.
        String mainTitleText = typedArray.getString(0);
        String subTitleText = typedArray.getString(1);
        String itemDesText = typedArray.getString(2);
        String leftButtonText = typedArray.getString(3);
        String rightButtonText = typedArray.getString(4);
        typedArray.recycle();
        //Inflate Layout
        View view = inflate(getContext(), R.layout.body_skincv_product_box, this);
        ButterKnife.bind(this,view);
        mainTitleTextView.setText(mainTitleText);
        subTitleTextView.setText(subTitleText);
        itemDescTextView.setText(itemDesText);
        leftButton.setText(leftButtonText);
        rightButton.setText(rightButtonText);

        //Setup recycler view
        recyclerViewPager.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The indicator's fill and stroke both use the brown color, and it is centered.
        recyclerCirclePageIndicator.setFillColor(ContextCompat.getColor(getContext(),R.color.brown));
        recyclerCirclePageIndicator.setCentered(true);
        recyclerCirclePageIndicator.setStrokeColor(ContextCompat.getColor(getContext(),R.color.brown));
        // Skipped in the layout editor preview, so no click streams or page listener exist there.
        if (!isInEditMode()) {
            //Setup Callback
            RxView.clicks(leftButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // The position is the pager's page at click time. throttleFirst upstream lets
                    // only the first click in each 1000 ms window through, so a quick double tap
                    // gives one call.
                    if (productBoxEvents != null) {
                        productBoxEvents.onLeftButtonClicked(leftButton, recyclerViewPager.getCurrentPosition());
                    }
                }
            });
            RxView.clicks(rightButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (productBoxEvents != null) {
                        productBoxEvents.onRightButtonClicked(rightButton, recyclerViewPager.getCurrentPosition());
                    }
                }
            });
            recyclerViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
                @Override
                public void OnPageChanged(int oldPosition, int newPosition) {
                    // Re-evaluates the right button's visibility and title for every new page the
                    // pager reports.
                    setupRightButton(newPosition);
                }
            });
        }
    }

    /**
     * Calling this again replaces the adapter and attaches the indicator to the pager again.
     */
    public void setAdapter(RecyclerView.Adapter recyclerAdapter) {
        recyclerViewPager.setAdapter(recyclerAdapter);
        recyclerCirclePageIndicator.setViewPager(recyclerViewPager);
    }

    public void setProductBoxEvents(ProductBoxEvents productBoxEvents) {
        this.productBoxEvents = productBoxEvents;
        // Applies page 0 right away, because the page-change listener only fires on later page
        // moves.
        setupRightButton(0);
    }

    public TextView getItemDescTextView() {
        return itemDescTextView;
    }

    public OmniButton getLeftButton() {
        return leftButton;
    }

    public OmniButton getRightButton() {
        return rightButton;
    }

    /**
     * Does nothing without a listener. INVISIBLE hides the button but keeps its space, so the
     * layout does not shift between pages.
     */
    private void setupRightButton(int position) {
        if (productBoxEvents != null) {
            Boolean visible = productBoxEvents.isDisplayRightButton(position);
            rightButton.setVisibility(visible ? VISIBLE : INVISIBLE);
            String buttonTitle = productBoxEvents.getRightButtonTitle(position);
            rightButton.setText(buttonTitle);
        }
    }

    /**
     * GONE removes the indicator from the layout instead of leaving a blank gap.
     */
    public void hideIndicator(Boolean hide) {
        recyclerCirclePageIndicator.setVisibility(hide ? GONE : VISIBLE);
    }


    public RecyclerViewPager getRecyclerViewPager() {
        return recyclerViewPager;
    }

    public RecyclerCirclePageIndicator getRecyclerCirclePageIndicator() {
        return recyclerCirclePageIndicator;
    }

    /**
     * The two query methods run when the listener is set and on each page change; the click
     * methods run on throttled button taps.
     */
    public interface ProductBoxEvents {
        String getRightButtonTitle(int position);

        Boolean isDisplayRightButton(int position);

        void onLeftButtonClicked(View view, int position);

        void onRightButtonClicked(View view, int position);
    }

}
