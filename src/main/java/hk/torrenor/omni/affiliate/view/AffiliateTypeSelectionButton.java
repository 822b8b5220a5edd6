/*
 * Builds a button showing an icon and a title taken from XML attributes. init reads both from the
 * styleable, recycles the typed array, inflates the button layout, binds both views and applies
 * the values once. There is no setter, so the content stays fixed after construction.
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

public class AffiliateTypeSelectionButton extends RelativeLayout {

  @BindView(R.id.typeIcon) ImageView typeIcon;
  @BindView(R.id.typeTitle) TextView typeTitle;

  public AffiliateTypeSelectionButton(Context context) {
    super(context);
    init(null, 0);
  }

  public AffiliateTypeSelectionButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public AffiliateTypeSelectionButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  private void init(AttributeSet attrs, int defStyle) {
    final TypedArray a = getContext().obtainStyledAttributes(
        attrs, R.styleable.AffiliateTypeSelectionButton, defStyle, 0);

    final String mTitle = a.getString(0);
    // An absent icon attribute yields null, which clears the image view but leaves it visible.
    final Drawable mIcon = a.getDrawable(1);

    a.recycle();

    View view = inflate(getContext(), R.layout.affiliate_type_selection_button, this);
    ButterKnife.bind(this, view);

    typeIcon.setImageDrawable(mIcon);
    typeTitle.setText(mTitle);
  }


}
