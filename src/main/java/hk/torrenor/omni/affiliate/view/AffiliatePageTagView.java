/*
 * Draws one selectable tab with an on image, an off image and a title whose colour follows
 * selection. init reads the title, the initial state, both images and an optional selected colour
 * from XML, inflates and binds the layout, then applies the initial state through setSelected. The
 * overridden setSelected swaps which image is visible and recolours the title. changeTagAction
 * gives a ButterKnife setter that selects one tab in a group and deselects the rest.
 */
package hk.torrenor.omni.affiliate.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.omni.customer.R;

public class AffiliatePageTagView extends RelativeLayout {

  /**
   * Both fields hold colour resource ids, not ARGB values, and are resolved on each setSelected
   * call. Only the selected colour can be overridden from XML.
   */
  int unselectedColor = R.color.affiliate_color_deep;
  int selectedColor = R.color.affiliate_color_deep;

  @BindView(R.id.tagOnImage) ImageView tagOnImage;
  @BindView(R.id.tagOffImage) ImageView tagOffImage;
  @BindView(R.id.tagTitle) TextView tagTitle;

  public AffiliatePageTagView(Context context) {
    super(context);
    init(context, null, 0);
  }

  public AffiliatePageTagView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public AffiliatePageTagView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    // Load attributes
    final TypedArray a = getContext().obtainStyledAttributes(
        attrs, R.styleable.AffiliatePageTagView, defStyle, 0);

    final String mTitle = a.getString(0);
    final Boolean mIsOn = a.getBoolean(1, false);
    // Each image is set only when its attribute is present; otherwise the drawable from the
    // inflated layout stays.
    final Drawable mTagOnImage = a.hasValue(2) ? a.getDrawable(2) : null;
    final Drawable mTagOffImage = a.hasValue(3) ? a.getDrawable(3) : null;
    if (a.hasValue(4)) {
      selectedColor = a.getResourceId(4, 0);
    }

    a.recycle();

    View view = inflate(context, R.layout.affiliate_page_tag_view, this);
    ButterKnife.bind(this, view);

    tagTitle.setText(mTitle);
    if (CheckingUtils.isNotNull(mTagOnImage)) {
      tagOnImage.setImageDrawable(mTagOnImage);
    }
    if (CheckingUtils.isNotNull(mTagOffImage)) {
      tagOffImage.setImageDrawable(mTagOffImage);
    }
    // Must follow ButterKnife.bind, since the override writes to the three bound views.
    setSelected(mIsOn);

    invalidate();
  }

  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);
    if (selected) {
      tagOnImage.setVisibility(VISIBLE);
      tagOffImage.setVisibility(INVISIBLE);
      tagTitle.setTextColor(ContextCompat.getColor(getContext(), selectedColor));
    } else {
      tagOffImage.setVisibility(VISIBLE);
      tagOnImage.setVisibility(INVISIBLE);
      tagTitle.setTextColor(ContextCompat.getColor(getContext(), unselectedColor));
    }
  }

  /**
   * Passed to ButterKnife.apply over a list of tabs with the tapped tab as value, it selects the
   * matching tab and deselects all others. The value must not be null, since equals is called on
   * it.
   */
  public static ButterKnife.Setter<View, View> changeTagAction() {
    return new ButterKnife.Setter<View, View>() {
      @Override
      public void set(View view, View value, int index) {
        if (value.equals(view)) {
          view.setSelected(true);
        } else {
          view.setSelected(false);
        }
      }
    };
  }
}
