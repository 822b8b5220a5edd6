/*
 * Shows one titled block of text in a gift detail screen. Each constructor inflates the section
 * layout into this LinearLayout and binds its title and content views. updateView then fills both
 * and hides the whole section when the content is empty.
 */
package hk.torrenor.omni.affiliate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.omni.customer.R;

public class AffiliateGiftDetailSectionView extends LinearLayout {

  @BindView(R.id.title) TextView title;
  @BindView(R.id.content) TextView content;

  public AffiliateGiftDetailSectionView(Context context) {
    super(context);
    init(null, 0);
  }

  public AffiliateGiftDetailSectionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public AffiliateGiftDetailSectionView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  /**
   * Inflating with this view as parent attaches the layout's children directly, so binding against
   * the returned view finds title and content.
   */
  private void init(AttributeSet attrs, int defStyle) {
    final View view = inflate(getContext(), R.layout.affiliate_gift_detail_section_view, this);
    ButterKnife.bind(this, view);
  }

  public void updateView(String mTitle, String mContent) {

    // Only the content decides visibility, so a title with empty content still hides the section.
    // Both texts are set either way, so a later show displays current values.
    if (CheckingUtils.isEmpty(mContent)) {
      setVisibility(GONE);
    }
    else {
      setVisibility(VISIBLE);
    }

    title.setText(mTitle);
    content.setText(mContent);
  }

}
