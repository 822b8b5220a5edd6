/*
 * Compound cart header that shows the member's point balance, a gift-count badge and a clickable
 * cart button. It inflates its own layout and binds the children with ButterKnife. At runtime the
 * badge starts hidden, and updateGiftCount shows it only for positive counts.
 */
package hk.torrenor.omni.affiliate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.common.helper.StringHelper;
import hk.torrenor.omni.customer.R;

import rx.functions.Action1;

public class AffiliateCartMenu extends RelativeLayout {

    @BindView(R.id.cartPointValue)
    TextView cartPointValue;
    @BindView(R.id.cartGiftCount)
    TextView cartGiftCount;
    @BindView(R.id.cartButton)
    RelativeLayout cartButton;
    @BindView(R.id.cartGiftCountView)
    RelativeLayout cartGiftCountView;

    public AffiliateCartMenu(Context context) {
        super(context);
        init(null, 0);
    }

    public AffiliateCartMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public AffiliateCartMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Inflates into this layout as its parent, so the bound children are descendants of this
        // view.
        final View rootView = inflate(getContext(), R.layout.affiliate_cart_menu, this);
        ButterKnife.bind(this, rootView);

        // In the layout editor the badge keeps its layout visibility so it can still be previewed.
        if (!isInEditMode()) {
            cartGiftCountView.setVisibility(INVISIBLE);
        }
    }

    public void updateGiftCount(int count) {
        // A count of 3 shows the badge reading "3". A count of 0 or a negative count hides it with
        // INVISIBLE, so it keeps its space in the layout.
        if (count > 0) {
            cartGiftCountView.setVisibility(VISIBLE);
            cartGiftCount.setText("" + count);
        } else {
            cartGiftCountView.setVisibility(INVISIBLE);
        }
    }

    public void updateMemberPoint(int point) {
        // The point value is shown through StringHelper's currency formatting, not as a bare
        // integer.
        cartPointValue.setText(StringHelper.getCurrencyString(point));
    }

    /**
     * The response is called once per click emitted by RxView for the button.
     */
    public void setCartButtonClickListener(Action1<Void> response) {
        RxView.clicks(cartButton)
              .subscribe(response);
    }
}
