/*
 * Draws a treatment reminder card that suggests products, with a horizontal pager that shows one
 * product per page. The constructor binds the views through ButterKnife and keeps the item's
 * context, which the inner product holder also uses to load images. For each reminder,
 * setProductSuggestRecyclerViewPager builds a fresh adapter over the reminder's product list and
 * attaches the page indicator. It also replaces the page listener, which reports swipes to the
 * inherited callback. The two buttons report the pager's current position, so the callback always
 * learns which product was on screen.
 */
package hk.torrenor.omni.reminder.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.squareup.picasso.Picasso;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.common.helper.DimensionHelper;
import hk.torrenor.common.helper.StringHelper;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.indicator.RecyclerCirclePageIndicator;

import java.util.List;

import omni.neo.hk.omniapiservice.v4.model.internal.ProductBean;
import omni.neo.hk.omniapiservice.v4.model.internal.TreatmentReminderBean;

public class TreatmentReminderPostTreatmentProductSuggestHolder extends TreatmentReminderAbstractHolder {
    @BindView(R.id.bigIcon)
    ImageView bigIcon;
    @BindView(R.id.smallIcon)
    ImageView smallIcon;
    @BindView(R.id.dateTextView)
    TextView dateTextView;
    @BindView(R.id.monthTextView)
    TextView monthTextView;
    @BindView(R.id.brandTextView)
    TextView brandTextView;
    @BindView(R.id.reminderTitleTextView)
    TextView reminderTitleTextView;
    @BindView(R.id.arrowImage)
    ImageView arrowImage;
    @BindView(R.id.shortTextView)
    TextView shortTextView;
    @BindView(R.id.longTextView)
    TextView longTextView;
    @BindView(R.id.buttonContainer)
    LinearLayout buttonContainer;
    @BindView(R.id.productDetailButton)
    View productDetailButton;
    @BindView(R.id.purchaseButton)
    View purchaseButton;
    @BindView(R.id.openedPart)
    LinearLayout openedPart;

    @BindView(R.id.bookingDateTextView)
    TextView bookingDateTextView;

    @BindView(R.id.productSuggestRecyclerViewPager)
    RecyclerViewPager productSuggestRecyclerViewPager;
    @BindView(R.id.itemsRecyclerViewIndicator)
    RecyclerCirclePageIndicator itemsRecyclerViewIndicator;

    /**
     * Taken from the item view once; reused for the layout manager, the adapter, the colour
     * lookups and Picasso in the inner product holder.
     */
    Context mContext;

    /**
     * The page listener added by the last bind, removed before the next one is added.
     */
    RecyclerViewPager.OnPageChangedListener pageChangedListener;


    /**
     * attachToRoot is false because the RecyclerView attaches the returned item view itself.
     */
    public TreatmentReminderPostTreatmentProductSuggestHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.treatment_reminder_post_treatment_product_suggest, parent, false));
    }

    public TreatmentReminderPostTreatmentProductSuggestHolder(View v) {
        super(v);
        // Must run before any bound field is touched; it fills every @BindView field through the
        // generated binding.
        ButterKnife.bind(this, v);
        mContext = v.getContext();

    }

    @Override
    public void initButtons(final TreatmentReminderBean reminder) {
        productDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReminderStatus(true, isOpen);
                callback.clickedProductDetailButton(reminder, productSuggestRecyclerViewPager.getCurrentPosition());
            }
        });

        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReminderStatus(true, isOpen);
                callback.clickedPurchaseButton(reminder, productSuggestRecyclerViewPager.getCurrentPosition());
            }
        });
    }

    @Override
    public String getReminderTitle() {
        return itemView.getResources().getString(R.string.reminderTitleInfo);
    }


    @Override
    public void setReminderMessage(String message) {
        // The long view gets the whole message, and the short view gets the version produced by
        // the inherited setTextWithEnding.
        longTextView.setText(message);
        setTextWithEnding(shortTextView, message);
    }


    @Override
    public void setReminderStatus(Boolean isRead, Boolean isOpen) {
        shortTextView.setVisibility(View.GONE);
        longTextView.setVisibility(View.VISIBLE);
        // short Textview is not display => no arrow, display full treatmnet name
        arrowImage.setImageResource(R.drawable.tr2_drop_arrow_up);
        arrowImage.setVisibility(View.INVISIBLE);
        bigIcon.setVisibility(View.VISIBLE);
        smallIcon.setVisibility(View.INVISIBLE);
        openedPart.setVisibility(View.VISIBLE);
        // Unread cards get the b01 icon and read cards the b02 icon.
        if (!isRead) {
            bigIcon.setImageResource(R.drawable.treatment_reminder_b01);
        } else {
            bigIcon.setImageResource(R.drawable.treatment_reminder_b02);
        }
    }

    @Override
    public void setMonth(String month) {
        monthTextView.setText(month);
    }

    @Override
    public void setDay(String day) {
        dateTextView.setText(day);
    }

    @Override
    public void setReminderTitle(String title) {
        reminderTitleTextView.setText(title);
    }


    @Override
    public void setBookingDate(String bookingDate) {
        // The raw booking string is reformatted by DateHelper into a year-month-day pattern with
        // Chinese unit characters, followed by hours and minutes.
        bookingDateTextView.setText(DateHelper.getFormattedDateFromString(bookingDate, "yyyy年MM月dd日 HH:mm"));
    }

    /**
     * Runs per bind, so a recycled holder may still carry the previous reminder's listener and
     * adapter. An empty or null list only hides the opened part. That hiding lasts only until
     * setReminderStatus runs again, because setReminderStatus sets the opened part visible, and
     * both button clicks call it.
     */
    public void setProductSuggestRecyclerViewPager(final TreatmentReminderBean reminder) {
        LinearLayoutManager layout = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        productSuggestRecyclerViewPager.setLayoutManager(layout);
        List<ProductBean> list = reminder.ProductSuggestList;
        // The old listener captured the previous reminder, so leaving it attached would report
        // swipes for the wrong reminder.
        if (pageChangedListener != null) {
            productSuggestRecyclerViewPager.removeOnPageChangedListener(pageChangedListener);
            pageChangedListener = null;
        }
        if (list == null || list.size() == 0) {
            openedPart.setVisibility(View.GONE);
        } else {
            productSuggestRecyclerViewPager.setAdapter(new TreatmentReminderProductAdapter(mContext, list));
            // The indicator follows the pager's pages. Fill and stroke are both brown, and the
            // dots are centred.
            itemsRecyclerViewIndicator.setViewPager(productSuggestRecyclerViewPager);
            itemsRecyclerViewIndicator.setFillColor(ContextCompat.getColor(mContext, R.color.brown));
            itemsRecyclerViewIndicator.setCentered(true);
            itemsRecyclerViewIndicator.setStrokeColor(ContextCompat.getColor(mContext, R.color.brown));

            // Reports only the new page index, together with the reminder captured at this bind.
            pageChangedListener = new RecyclerViewPager.OnPageChangedListener() {
                @Override
                public void OnPageChanged(int oldPosition, int newPosition) {
                    callback.swipeToProductItem(reminder, newPosition);
                }
            };
            productSuggestRecyclerViewPager.addOnPageChangedListener(pageChangedListener);
        }
    }

    /**
     * Serves the pager one product per page from the list it is handed. setDataSet swaps the list
     * without notifying the RecyclerView, so the pager keeps showing the old items until something
     * else triggers a refresh.
     */
    public class TreatmentReminderProductAdapter extends RecyclerView.Adapter<TreatmentReminderProductHolder> {
        List<ProductBean> dataSet;
        Context context;

        public TreatmentReminderProductAdapter(Context context, List<ProductBean> dataSet) {
            this.dataSet = dataSet;
            this.context = context;
        }

        public void setDataSet(List<ProductBean> dataSet) {
            this.dataSet = dataSet;
        }

        public ProductBean getItem(int position) {
            // An out-of-range position makes List.get throw IndexOutOfBoundsException.
            return dataSet.get(position);
        }

        @Override
        public TreatmentReminderProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each page is inflated from the product layout with the parent's context, and
            // attachToRoot is false for the same reason as the outer holder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.treatment_reminder_product, parent, false);
            TreatmentReminderProductHolder viewHolder = new TreatmentReminderProductHolder(view);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(TreatmentReminderProductHolder holder, int position) {
            ProductBean product = getItem(position);
            if (holder != null) {
                // Fills the page in a fixed set: image, English and Chinese names, volume from
                // PackingIDNDB, then price.
                holder.setProductImageView(product.Thumbnail);
                holder.setProductNameEnTextView(product.ProductNameEng);
                holder.setProductNameZhTextView(product.ProductNameChi);
                holder.setVolumeTextView(product.PackingIDNDB);
                holder.setPriceTextView(product.ProductPrice, product.ProductDiscountPrice, context);
            }
        }


        @Override
        public int getItemCount() {
            // The page count is the list size, so an empty list gives no pages.
            return dataSet.size();
        }
    }

    /**
     * Declared as an inner class so it can use the outer holder's mContext when loading the
     * product image.
     */
    public class TreatmentReminderProductHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productImageView)
        ImageView productImageView;
        @BindView(R.id.productNameZhTextView)
        TextView productNameZhTextView;
        @BindView(R.id.productNameEnTextView)
        TextView productNameEnTextView;
        @BindView(R.id.volumeTextView)
        TextView volumeTextView;
        @BindView(R.id.priceTextView)
        TextView priceTextView;

        /**
         * Saved from the inflated layout before any price is shown, so a recycled page that once
         * showed a red discount can return to the layout's own colours.
         */
        ColorStateList defaultPriceColors;

        public TreatmentReminderProductHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.treatment_reminder_product, parent, false));
        }

        public TreatmentReminderProductHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            defaultPriceColors = priceTextView.getTextColors();
        }

        public void setProductImageView(String filename) {
            // Shows the default product drawable until the image loads, skips the fade-in, and
            // resizes the image to 300 by 300 dp converted to pixels.
            Picasso.with(mContext)
                    .load(filename)
                    .placeholder(R.drawable.default_product)
                    .noFade()
                    .resize(DimensionHelper.dp2px(300), DimensionHelper.dp2px(300))
                    .into(productImageView);
        }

        public void setProductNameEnTextView(String name) {
            productNameEnTextView.setText(name);
        }

        public void setProductNameZhTextView(String name) {
            productNameZhTextView.setText(name);
        }

        public void setVolumeTextView(String vol) {
            volumeTextView.setText(vol);
        }

        /**
         * A discount above zero wins. For example, a price of 120 with discount 99.5 shows only
         * 99.5, wrapped in the dollar format and then the price format, in red. A discount of 0 or
         * less shows 120 in the dollar format alone, in the default colours.
         */
        public void setPriceTextView(float productPrice, float discountedPrice, Context context) {
            String displayedPriceString;
            if (discountedPrice > 0) {
                displayedPriceString = String.format(context.getString(R.string.skinCVProductDetailPriceFormat)
                        , String.format(context.getString(R.string.dollar_format),
                                StringHelper.getCurrencyString(discountedPrice)));
                priceTextView.setTextColor(context.getResources().getColor(R.color.affiliate_color_red));
            } else {
                displayedPriceString = String.format(context.getString(R.string.dollar_format)
                        , StringHelper.getCurrencyString(productPrice));
                priceTextView.setTextColor(defaultPriceColors);
            }
            priceTextView.setText(displayedPriceString);
        }
    }
}
