/*
 * Holds one card of the skin analysis pager and fills it either as a product with prices or as a
 * treatment with only an image, category and description. switchToTreatmentMode hides the name and
 * price views and sets line counts. switchToProductMode only sets line counts and does not make
 * hidden views visible again. setProductItem does the full product bind, and its two shorter forms
 * choose the list or detail price text and how a null description is hidden.
 */
package hk.torrenor.omni.myinfo.view;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.common.helper.StringHelper;
import hk.torrenor.omni.customer.R;

public class BodySkincvProductBoxItemHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.itemImage)
    ImageView itemImage;
    @BindView(R.id.specialIcon)
    ImageView specialIcon;
    @BindView(R.id.onceOnlyIcon)
    RelativeLayout onceOnlyIcon;
    @BindView(R.id.itemCatTextView)
    TextView itemCatTextView;
    @BindView(R.id.itemChiNameTextView)
    TextView itemChiNameTextView;
    @BindView(R.id.itemEngNameTextView)
    TextView itemEngNameTextView;
    @BindView(R.id.itemDescTextView)
    TextView itemDescTextView;
    @BindView(R.id.specialPriceTextView)
    TextView specialPriceTextView;
    @BindView(R.id.originalPriceContainer)
    LinearLayout originalPriceContainer;
    @BindView(R.id.originalPriceTextView)
    TextView originalPriceTextView;
    @BindView(R.id.originalSpecialTextView)
    TextView originalSpecialTextView;

    public BodySkincvProductBoxItemHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // Inflated without attaching, since RecyclerView adds item views to the parent itself.
        this(layoutInflater.inflate(R.layout.body_skincv_product_box_item, parent, false));
    }

    public BodySkincvProductBoxItemHolder(View itemView) {
        super(itemView);
        // Binding must happen here, before any setter is used, or the annotated fields stay null.
        ButterKnife.bind(this, itemView);
    }

    public TextView getOriginalPriceTextView() {
        return originalPriceTextView;
    }

    public TextView getOriginalSpecialTextView() {
        return originalSpecialTextView;
    }

    public ImageView getItemImage() {
        return itemImage;
    }

    public void switchToTreatmentMode() {
        // for treatment
        itemEngNameTextView.setVisibility(View.GONE);
        itemChiNameTextView.setVisibility(View.GONE);
        originalPriceContainer.setVisibility(View.GONE);
        specialPriceTextView.setVisibility(View.GONE);
        // Fixed minimum and maximum line counts keep every card the same height across the pager.
        // Treatment categories get 2 lines and product categories get 1.
        itemDescTextView.setMinLines(5);
        itemDescTextView.setMaxLines(5);
        itemCatTextView.setMinLines(2);
        itemCatTextView.setMaxLines(2);
    }

    public void switchToProductMode() {
        itemDescTextView.setMinLines(5);
        itemDescTextView.setMaxLines(5);
        itemCatTextView.setMinLines(1);
        itemCatTextView.setMaxLines(1);
    }

    // For Normal SKINCV item
    public void setProductItem(String picImageUrl, Boolean displaySpecialIcon, String catName, String chiName, String engName, String description, float price, float originalPrice) {
        // List form: it uses the list price format and leaves a null description INVISIBLE.
        setProductItem(picImageUrl, displaySpecialIcon, catName, chiName, engName, description, price, originalPrice, false);
    }

    public void setProductDetailItem(String picImageUrl, Boolean displaySpecialIcon, String catName, String chiName, String engName, String description, float price, float originalPrice) {
        setProductItem(picImageUrl, displaySpecialIcon, catName, chiName, engName, description, price, originalPrice, true);
        // Runs after the full bind and turns the INVISIBLE set there into GONE, so the detail card
        // collapses the empty space.
        if (description == null) {
            itemDescTextView.setVisibility(View.GONE);
        } else {
            itemDescTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setProductItem(String picImageUrl, Boolean displaySpecialIcon, String catName, String chiName, String engName, String description, float price, float originalPrice, Boolean showProductDetail) {
        // Cancels any load still pending for this recycled ImageView, so an earlier item's image
        // cannot land on the new item.
        Picasso.with(itemView.getContext()).cancelRequest(itemImage);
        Picasso.with(itemView.getContext()).load(picImageUrl).placeholder(R.drawable.default_product).into(itemImage);
        // The icon is hidden only when price is exactly -1; any other price, including 0, shows
        // it.
        specialIcon.setVisibility(price == -1 ? View.INVISIBLE : View.VISIBLE);
        itemCatTextView.setText(catName);
        itemChiNameTextView.setText(chiName);
        itemEngNameTextView.setText(engName);
        // A non-null description is parsed as HTML. A null one is hidden but keeps its space.
        if (description == null) {
            itemDescTextView.setVisibility(View.INVISIBLE);
        } else {
            itemDescTextView.setVisibility(View.VISIBLE);
            itemDescTextView.setText(Html.fromHtml(description));
        }
        specialPriceTextView.setTypeface(null, Typeface.BOLD);
        // Shows price, or originalPrice when price is zero or below. For example, price 0 with
        // originalPrice 120 shows 120, and price 80 shows 80. The currency string is put into
        // dollar_format, and the result into the detail or list format.
        specialPriceTextView.setText(
                String.format(itemView.getContext().getString(
                        showProductDetail ? R.string.skinCVProductDetailPriceFormat : R.string.skinCVProductPriceFormat), // 显示价格
                        String.format(itemView.getContext().getString(R.string.dollar_format),
                                StringHelper.getCurrencyString(price <= 0 ? originalPrice : price
                                )
                        )
                )
        );
        // The original price text is always filled, even when the container below ends up hidden.
        originalPriceTextView.setText(String.format(itemView.getContext().getString(R.string.skinCVProductOriginalPriceFormat),
                String.format(itemView.getContext().getString(R.string.dollar_format),
                        StringHelper.getCurrencyString(originalPrice)
                )
        ));
        // The original price shows only when both prices are positive: 80 and 120 show it, while 0
        // and 120 hide it.
        Boolean isDiscount = price > 0 && originalPrice > 0;
        originalPriceContainer.setVisibility(isDiscount ? View.VISIBLE : View.INVISIBLE);
    }

    // For Treatment Item
    public void setTreatmentItem(String picImageUrl, Boolean displaySpecialIcon, String catName, String description) {
        // Loads through ImageLoaderHelper with the same placeholder. In this bind
        // displaySpecialIcon drives the icon, and the description is set as plain text.
        ImageLoaderHelper.getImage(itemImage, picImageUrl, R.drawable.default_product);
        specialIcon.setVisibility(displaySpecialIcon ? View.VISIBLE : View.INVISIBLE);
        itemCatTextView.setText(catName);
        itemDescTextView.setText(description);
    }
}
