/*
 * Renders one entry of a points history: an icon chosen from the record type, an optional name
 * line, a description, a formatted date and a signed point amount. Callers inflate through the
 * first constructor, ButterKnife binds the six views, and updateView runs on every bind. It sets
 * the icon, the name line's visibility, the description, the date and the points on each call, so
 * a recycled row does not keep the previous record's values. IconType gives names to the integer
 * record types used here for the icon choice.
 */
package hk.torrenor.omni.affiliate.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.common.helper.StringHelper;
import hk.torrenor.omni.customer.R;

import java.util.Date;

public class AffiliatePointRecordItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.itemIcon)
    ImageView itemIcon;

    @BindView(R.id.itemReferUserNameTextView)
    TextView itemReferUserNameTextView;

    @BindView(R.id.itemDescTextView)
    TextView itemDescTextView;

    @BindView(R.id.itemDateTextView)
    TextView itemDateTextView;

    @BindView(R.id.recordRightPart)
    LinearLayout recordRightPart;

    @BindView(R.id.itemPointTextView)
    TextView itemPointTextView;

    public AffiliatePointRecordItemHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.affiliate_point_record_item, parent, false));
    }

    public AffiliatePointRecordItemHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public TextView getItemDescTextView() {
        return itemDescTextView;
    }

    public TextView getItemPointTextView() {
        return itemPointTextView;
    }

    public TextView getItemDateTextView() {
        return itemDateTextView;
    }

    public ImageView getItemIcon() {
        return itemIcon;
    }

    public LinearLayout getRecordRightPart() {
        return recordRightPart;
    }

    public TextView getItemReferUserNameTextView() {
        return itemReferUserNameTextView;
    }

    /**
     * Gift redemption (4) loads the gift icon; types 1, 2, 3 and 5 and any other value load the
     * diamond icon, each through Picasso into itemIcon.
     */
    public void updateView(int poinType, String msgName, String msgDesc, Date date, int point) {
        final Context context = itemView.getContext();

        if (poinType == IconType.MEMBER_REFERRAL.getValue()
                || poinType == IconType.INVOICE_ADJUSTMENT.getValue()
                || poinType == IconType.MANUALLY_ADJUSTMENT.getValue()) {
            Picasso.with(itemView.getContext()).load(R.drawable.affiliate_status_diamond).into(itemIcon);
        } else if (poinType == IconType.GIFT_REDEMPTION.getValue()) {
            Picasso.with(itemView.getContext()).load(R.drawable.affiliate_status_gift).into(itemIcon);
        } else if (poinType == IconType.POINT_EXPIRE.getValue()) {
            Picasso.with(itemView.getContext()).load(R.drawable.affiliate_status_diamond).into(itemIcon);
        } else {
            Picasso.with(itemView.getContext()).load(R.drawable.affiliate_status_diamond).into(itemIcon);
        }

        // A name that CheckingUtils.isNull rejects hides the line with GONE so it takes no space;
        // otherwise the line is made visible again, which a recycled row needs after an earlier
        // hide.
        if (CheckingUtils.isNull(msgName)) {
            itemReferUserNameTextView.setVisibility(View.GONE);
        } else {
            itemReferUserNameTextView.setVisibility(View.VISIBLE);
            itemReferUserNameTextView.setText(msgName);
        }

        itemDescTextView.setText(msgDesc);

        itemDateTextView.setText(DateHelper.getFormatStringFromDate(date, context.getString(R.string.affiliate_valid_date_string_format)));

        // The sign is chosen apart from the amount and the amount is formatted from Math.abs, so
        // -250 gives sign "-" with the formatted 250, 30 gives "+" with 30, and 0 gives an empty
        // sign with 0; affiliate_point_format receives the sign first, then the amount.
        String pointValueString = "";
        if (point > 0) {
            pointValueString = "+";
        } else if (point < 0) {
            pointValueString = "-";
        }

        itemPointTextView.setText(String.format(context.getString(R.string.affiliate_point_format), pointValueString, StringHelper.getCurrencyString(Math.abs(point))));
    }

    /**
     * Names the integer record types that updateView compares against; getValue returns the number
     * given to each constant, from DEFAULT 0 to POINT_EXPIRE 5.
     */
    enum IconType {
        DEFAULT(0), MEMBER_REFERRAL(1), INVOICE_ADJUSTMENT(2), MANUALLY_ADJUSTMENT(3), GIFT_REDEMPTION(4), POINT_EXPIRE(5);

        private int value;

        public int getValue() {
            return value;
        }

        IconType(int value) {
            this.value = value;
        }
    }
}
