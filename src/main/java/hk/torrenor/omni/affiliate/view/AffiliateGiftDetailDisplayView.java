/*
 * Detail card for one gift. It shows an image loaded by id, an HTML description, original and
 * discounted points, a hidden-price label and a real price with a US dollar symbol. updateView
 * sets the discount badges from a flag, then lets stock override the hint image. The hint image's
 * drawable from the layout is captured once at inflation so it can be restored after an
 * out-of-stock swap. updateHintsImageViewToTopRight adjusts that same image's position.
 */
package hk.torrenor.omni.affiliate.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.common.helper.StringHelper;
import hk.torrenor.omni.customer.R;

import java.util.Currency;
import java.util.Locale;

public class AffiliateGiftDetailDisplayView extends LinearLayout {

    @BindView(R.id.giftImage)
    ImageView giftImage;

    @BindView(R.id.giftDiscountHintsImage)
    ImageView giftDiscountHintsImage;

    @BindView(R.id.giftDescription)
    TextView giftDescription;
    @BindView(R.id.giftIcon)
    ImageView giftIcon;
    @BindView(R.id.giftOriginalPoint)
    TextView giftOriginalPoint;
    @BindView(R.id.giftDiscountPoint)
    TextView giftDiscountPoint;
    @BindView(R.id.giftDiscountIcon)
    ImageView giftDiscountIcon;
    @BindView(R.id.giftOriginalPriceCrossLine)
    FrameLayout giftOriginalPriceCrossLine;
    @BindView(R.id.giftDiscountView)
    LinearLayout giftDiscountView;

    @BindView(R.id.giftPrice)
    TextView giftPrice;
    @BindView(R.id.giftHiddenPrice)
    TextView giftHiddenPrice;

    /**
     * Copy of the layout's hint drawable taken before any swap, used to restore the image when
     * stock returns.
     */
    private Drawable discountHintsDrawable;

    public AffiliateGiftDetailDisplayView(Context context) {
        super(context);
        init(null, 0);
    }

    public AffiliateGiftDetailDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public AffiliateGiftDetailDisplayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        final View rootView = inflate(getContext(), R.layout.affiliate_gift_detail_display_view, this);
        ButterKnife.bind(this, rootView);
        // Must be read right after binding, before updateView can replace the image with the
        // out-of-stock icon.
        discountHintsDrawable = giftDiscountHintsImage.getDrawable();
    }

    public void updateHintsImageViewToTopRight() {
        // The cast requires the hint image's parent to be a RelativeLayout. A parent-alignment
        // rule is enabled by any non-zero value, so the view's own id serves as that value here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) giftDiscountHintsImage.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, giftDiscountHintsImage.getId());
        giftDiscountHintsImage.setLayoutParams(params);
    }

    public void updateView(Boolean isShowDiscountIcon, String description, int originalPrice, int discountPrice, String imagePath, int realPrice, int qty) {
        // First shows or hides the badge image, the cross line and the discount block together,
        // according to the flag.
        if (!isShowDiscountIcon) {
            giftDiscountHintsImage.setVisibility(INVISIBLE);
            giftOriginalPriceCrossLine.setVisibility(INVISIBLE);
            giftDiscountView.setVisibility(INVISIBLE);
        } else {
            giftDiscountHintsImage.setVisibility(VISIBLE);
            giftOriginalPriceCrossLine.setVisibility(VISIBLE);
            giftDiscountView.setVisibility(VISIBLE);
        }
        // Runs after the flag, so stock wins for the hint image. For example, with the flag false
        // and qty 0 the hint image is visible and shows the out-of-stock icon, while the cross
        // line and discount block stay invisible.
        if (qty <= 0) {
            giftDiscountHintsImage.setVisibility(VISIBLE);
            giftDiscountHintsImage.setImageResource(R.drawable.affiliate_icon_outofstock);
        } else {
            // With stock, the hint image goes back to the original drawable. Its visibility is
            // whatever the flag set above.
            giftDiscountHintsImage.setImageDrawable(discountHintsDrawable);
        }

        giftOriginalPoint.setText(StringHelper.getCurrencyString(originalPrice));
        giftDiscountPoint.setText(StringHelper.getCurrencyString(discountPrice));
        // The hidden-price label shows the original points, the same value as giftOriginalPoint.
        giftHiddenPrice.setText(StringHelper.getCurrencyString(originalPrice));
        // Fills the price format resource with the US-locale symbol of the US dollar and the
        // formatted realPrice.
        giftPrice.setText(String.format(getContext().getString(R.string.affiliate_gift_price_format), Currency.getInstance(Locale.US)
                                                                                                             .getSymbol(Locale.US), StringHelper.getCurrencyString(realPrice)));

        // The description is treated as HTML markup, so tags such as bold are rendered rather than
        // shown as text.
        giftDescription.setText(Html.fromHtml(description));

        // Loads the image named by imagePath into giftImage, with affiliate_default_gift as the
        // fallback drawable.
        ImageLoaderHelper.getFileByGuid(giftImage, imagePath, R.drawable.affiliate_default_gift, 4);
    }
}
