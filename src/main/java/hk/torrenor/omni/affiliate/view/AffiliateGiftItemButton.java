/*
 * Builds a button from a title and an optional icon read from XML styleable attributes. init reads
 * both, recycles the typed array, inflates the button layout, binds the icon and title views and
 * applies the values. The icon view is hidden when no icon was given, and setText changes the
 * title afterwards.
 */
package hk.torrenor.omni.affiliate.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.omni.customer.R;

public class AffiliateGiftItemButton extends RelativeLayout {

  @BindView(R.id.buttonIcon) ImageView buttonIcon;
  @BindView(R.id.buttonTitle) TextView buttonTitle;

  public AffiliateGiftItemButton(Context context) {
    super(context);
    init(null, 0);
  }

  public AffiliateGiftItemButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public AffiliateGiftItemButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  private void init(AttributeSet attrs, int defStyle) {
    // Load attributes
    final TypedArray a = getContext().obtainStyledAttributes(
        attrs, R.styleable.AffiliateGiftItemButton, defStyle, 0);

    // Indices 0 and 1 follow the attribute order in the AffiliateGiftItemButton styleable; an
    // attribute left out gives null.
    final String mText = a.getString(0);
    final Drawable mIcon = a.getDrawable(1);

    // Recycled before inflating, since both values are already held in locals.
    a.recycle();

    View view =inflate(getContext(), R.layout.affiliate_gift_item_button, this);
    ButterKnife.bind(this, view);

    buttonTitle.setText(mText);
    buttonIcon.setImageDrawable(mIcon);

    // GONE rather than INVISIBLE, so a button without an icon reserves no space for it.
    if (CheckingUtils.isNull(mIcon)) {
      buttonIcon.setVisibility(GONE);
    }
    else {
      buttonIcon.setVisibility(VISIBLE);
    }
  }

  public void setText(String text) {
    buttonTitle.setText(text);
  }
}
