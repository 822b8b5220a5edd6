/*
 * Checkout row for one gift. It shows the name, quantity, total points and an optional error line,
 * with add, minus and delete buttons. Button clicks are throttled and forwarded to a
 * CheckOutItemResponse together with the gift id, the current count and the row itself. The row
 * never changes its own count on a click: the listener decides, then calls updateItemCount or the
 * enable and error methods back on this row. updateItem must run first to set the gift id and the
 * per-unit points that later totals use.
 */
package hk.torrenor.omni.affiliate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.StringHelper;
import hk.torrenor.omni.customer.R;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class AffiliateCheckOutItem extends LinearLayout {

    @BindView(R.id.itemName)
    TextView itemName;
    @BindView(R.id.itemErrorTextView)
    TextView itemErrorTextView;
    @BindView(R.id.deleteButton)
    ImageView deleteButton;
    @BindView(R.id.minusButton)
    ImageView minusButton;
    @BindView(R.id.itemCount)
    TextView itemCount;
    @BindView(R.id.addButton)
    ImageView addButton;
    @BindView(R.id.itemPoint)
    TextView itemPoint;

    /**
     * Quantity as last set by updateItem or updateItemCount; it is passed unchanged to the add and
     * minus callbacks.
     */
    private int currentCount = 0;
    /**
     * Points per unit. -1 marks a row whose point label is hidden.
     */
    private int itemRequiredPoint = 0;
    private int giftId = 0;

    /**
     * Can be set directly or through the setter. While it is null, every button click is ignored.
     */
    public CheckOutItemResponse checkOutItemResponse;

    public interface CheckOutItemResponse {
        void addButtonClicked(int giftId, int count, AffiliateCheckOutItem item);

        void minusButtonClicked(int giftId, int count, AffiliateCheckOutItem item);

        void deleteItemClicked(int giftId, AffiliateCheckOutItem item);
    }

    public AffiliateCheckOutItem(Context context) {
        super(context);
        init(null, 0);
    }

    public AffiliateCheckOutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public AffiliateCheckOutItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        final View rootView = inflate(getContext(), R.layout.affiliate_check_out_item, this);
        ButterKnife.bind(this, rootView);
        // Clears any text placed in the layout, so the error line starts empty until
        // showErrorMessage or showMaxQtyExceedMessage fills it.
        itemErrorTextView.setText("");

        // Click streams are only wired at runtime, not in the layout editor preview.
        if (!isInEditMode()) {
            // throttleFirst passes the first click in each 1000 ms window and drops the rest, so a
            // fast double tap sends one callback.
            RxView.clicks(minusButton)
                  .throttleFirst(1000, TimeUnit.MILLISECONDS)
                  .subscribe(new Action1<Void>() {
                      @Override
                      public void call(Void aVoid) {
                          if (CheckingUtils.isNotNull(checkOutItemResponse)) {
                              // Sends the count from before the change; the listener works out the
                              // new value.
                              checkOutItemResponse.minusButtonClicked(giftId, currentCount, AffiliateCheckOutItem.this);
                          }
                      }
                  });
            RxView.clicks(addButton)
                  .throttleFirst(1000, TimeUnit.MILLISECONDS)
                  .subscribe(new Action1<Void>() {
                      @Override
                      public void call(Void aVoid) {
                          if (CheckingUtils.isNotNull(checkOutItemResponse)) {
                              checkOutItemResponse.addButtonClicked(giftId, currentCount, AffiliateCheckOutItem.this);
                          }
                      }
                  });
            RxView.clicks(deleteButton)
                  .throttleFirst(1000, TimeUnit.MILLISECONDS)
                  .subscribe(new Action1<Void>() {
                      @Override
                      public void call(Void aVoid) {
                          if (CheckingUtils.isNotNull(checkOutItemResponse)) {
                              checkOutItemResponse.deleteItemClicked(giftId, AffiliateCheckOutItem.this);
                          }
                      }
                  });
        }
    }

    /**
     * Multiplies the count by the unit points, for example 3 × 250 = 750, shows that total and
     * returns it so the caller can add up rows.
     */
    public int updateItemCount(int itemCountInt) {
        currentCount = itemCountInt;
        itemCount.setText("" + currentCount);
        int total = currentCount * itemRequiredPoint;
        itemPoint.setText(StringHelper.getCurrencyString(total));

        return total;
    }

    /**
     * Sets every field before drawing, so both the total and later callbacks use the new gift's
     * values.
     */
    public void updateItem(int giftId, String itemNameString, int itemCountInt, int itemRequiredPointInt) {
        currentCount = itemCountInt;
        itemRequiredPoint = itemRequiredPointInt;
        itemName.setText(itemNameString);
        // With a unit of -1 the label is hidden, but its text is still set from count × unit on
        // the next lines.
        if (itemRequiredPointInt == -1) {
            // Hide price
            itemPoint.setVisibility(INVISIBLE);
        } else {
            itemPoint.setVisibility(VISIBLE);
        }
        itemPoint.setText(StringHelper.getCurrencyString(currentCount * itemRequiredPoint));
        itemCount.setText("" + currentCount);

        // Saved here so the button callbacks report the gift this row now shows.
        this.giftId = giftId;
    }

    public void setCheckOutItemResponse(CheckOutItemResponse checkOutItemResponse) {
        this.checkOutItemResponse = checkOutItemResponse;
    }

    /**
     * Visibility is set as well as text, because hideErrorMessage may have removed the line with
     * GONE.
     */
    public void showErrorMessage(String message) {
        itemErrorTextView.setText(message);
        itemErrorTextView.setVisibility(VISIBLE);
    }

    /**
     * Fills the format placeholder of the string resource with maxQty.
     */
    public void showMaxQtyExceedMessage(int maxQty) {
        itemErrorTextView.setText(String.format(getContext().getResources()
                                                            .getString(R.string.affiliate_post_error_max_qty), maxQty));
        itemErrorTextView.setVisibility(VISIBLE);
    }

    public String getItemName() {
        return itemName.getText()
                       .toString();
    }

    public void hideErrorMessage() {
        // GONE removes the error line from the layout entirely, so the row shrinks instead of
        // leaving a blank gap.
        itemErrorTextView.setVisibility(GONE);
    }

    /**
     * Dims the button to half opacity and disables it, so clicks stop reaching the throttled
     * stream. A null argument would throw when it is unboxed.
     */
    public void changeAddButtonEnabled(Boolean isEnabled) {
        if (isEnabled) {
            addButton.setAlpha(1.0f);
            addButton.setEnabled(true);
        } else {
            addButton.setAlpha(0.5f);
            addButton.setEnabled(false);
        }
    }

    /**
     * Same as the add button: half opacity plus disabled while isEnabled is false, and full
     * opacity plus enabled otherwise.
     */
    public void changeMinusButtonEnabled(Boolean isEnabled) {
        if (isEnabled) {
            minusButton.setAlpha(1.0f);
            minusButton.setEnabled(true);
        } else {
            minusButton.setAlpha(0.5f);
            minusButton.setEnabled(false);
        }
    }
}
