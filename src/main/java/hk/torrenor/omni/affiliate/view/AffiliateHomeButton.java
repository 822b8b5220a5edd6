/*
 * Builds a home screen button whose layout is chosen in XML. init reads the title, the icon and a
 * layout resource, inflates that layout, binds the title, icon and red dot views, then sets title
 * and icon and hides the dot. Callers toggle the dot later through showRedDot.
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

import hk.torrenor.omni.customer.R;

public class AffiliateHomeButton extends RelativeLayout {

  @BindView(R.id.buttonTitle) TextView titleView;
  @BindView(R.id.buttonIcon) ImageView iconView;
  @BindView(R.id.redDot) ImageView redDot;

  public AffiliateHomeButton(Context context) {
    super(context);
    init(null, 0);
  }

  public AffiliateHomeButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public AffiliateHomeButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  private void init(AttributeSet attrs, int defStyle) {
    final TypedArray a = getContext().obtainStyledAttributes(
        attrs, R.styleable.AffiliateHomeButton, defStyle, 0);

    final String mTitle = a.getString(0);
    final Drawable mIcon = a.getDrawable(2);
    // Falls back to the horizontal button layout. Any layout given instead must contain
    // buttonTitle, buttonIcon and redDot, or binding fails.
    final int mLayout = a.getResourceId(1, R.layout.affiliate_button_horizontal);
 
    a.recycle();

    View view = inflate(getContext(), mLayout, this);
    ButterKnife.bind(this, view);

    setTitleView(mTitle);
    setIconView(mIcon);
    // The dot starts hidden on each construction.
    showRedDot(false);
  }

  private void setTitleView(String title) {
    titleView.setText(title);
  }

  private void setIconView(Drawable icon) {
    iconView.setImageDrawable(icon);
  }

  /**
   * The Boolean argument is unboxed, so null throws a NullPointerException. INVISIBLE keeps the
   * dot's space, so the layout does not shift when it toggles.
   */
  public void showRedDot(Boolean isShow) {
    if (isShow) {
      redDot.setVisibility(VISIBLE);
    }
    else {
      redDot.setVisibility(INVISIBLE);
    }
  }
}
