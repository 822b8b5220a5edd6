/*
 * Shows one row of a points record list. Construction inflates the row layout, binds its views and
 * sets a fixed friends icon. update then fills the name, description, points and date for one
 * record, hiding each of the last three when its input is null. The refer flag forces the
 * description to show and wraps the date in a refer display format.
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

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.common.helper.StringHelper;
import hk.torrenor.omni.customer.R;

import java.util.Date;

public class AffiliateRecordItemView extends LinearLayout {

  @BindView(R.id.recordRightPart) LinearLayout recordRightPart;
  @BindView(R.id.itemIcon) ImageView itemIcon;
  @BindView(R.id.itemReferUserNameTextView) TextView itemReferUserNameTextView;
  @BindView(R.id.itemDescTextView) TextView itemDescTextView;
  @BindView(R.id.itemDateTextView) TextView itemDateTextView;
  @BindView(R.id.itemPointTextView) TextView itemPointTextView;

  public AffiliateRecordItemView(Context context) {
    super(context);
    init(context, null, 0);
  }

  public AffiliateRecordItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public AffiliateRecordItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    final View view = inflate(context, R.layout.affiliate_point_record_item, this);
    ButterKnife.bind(this, view);

    itemIcon.setImageResource(R.drawable.affiliate_icon_friends);

  }

  public void update(String refUserName, Date date, String pointStr, String message, Boolean isReferRecord) {
    itemReferUserNameTextView.setText(refUserName);
    // With isReferRecord true, the description stays visible even when message is null.
    // isReferRecord must not itself be null, because it is unboxed.
    if (isReferRecord || CheckingUtils.isNotNull(message)) { // is refer is true then must show
      itemDescTextView.setVisibility(VISIBLE);
      itemDescTextView.setText(message);
    }
    else {
      itemDescTextView.setVisibility(GONE);
    }

    if (CheckingUtils.isNotNull(pointStr)) {
      itemPointTextView.setVisibility(VISIBLE);

      // pointStr must parse as a number, or Double.parseDouble throws NumberFormatException; an
      // empty string also throws.
      double pointD = Double.parseDouble(pointStr);

      // The sign is added separately because the number is formatted from its absolute value, and
      // zero gets no sign. Example: "-12.7" gives prefix "-" and the value 12, since the int cast
      // truncates 12.7.
      String preFix = "";
      if (pointD > 0) {
        preFix = "+";
      }
      else if (pointD < 0) {
        preFix = "-";
      }

      itemPointTextView.setText(
          String.format(
              getContext().getString(R.string.affiliate_point_format),
              preFix,
              StringHelper.getCurrencyString((int) Math.abs(pointD))
          )
      );
    }
    else {
      // INVISIBLE keeps the point column's width so rows stay aligned, while the description and
      // date use GONE.
      itemPointTextView.setVisibility(INVISIBLE);
    }

    if (CheckingUtils.isNotNull(date)) {
      itemDateTextView.setVisibility(VISIBLE);
      // Refer records place the formatted date inside a second format string, and other records
      // show the date alone. Both use the same date pattern.
      if (isReferRecord) {
        itemDateTextView.setText(
            String.format(
                getContext().getString(R.string.affiliate_refer_record_display_format),
                DateHelper.getFormatStringFromDate(date, this.getContext().getString(R.string.affiliate_valid_date_string_format))
            )
        );
      }
      else {
        itemDateTextView.setText(DateHelper.getFormatStringFromDate(date, this.getContext().getString(R.string.affiliate_valid_date_string_format)));
      }
    }
    else {
      itemDateTextView.setVisibility(GONE);
    }
  }

}
