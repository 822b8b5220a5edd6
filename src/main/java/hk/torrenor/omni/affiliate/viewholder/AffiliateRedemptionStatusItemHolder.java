/*
 * Fills one redemption record row: its redemption number in a format string, the status text with
 * a matching icon and color, the gift image and description, points used, quantity, pick-up place,
 * and a pick-up date or date range. Callers inflate through the first constructor, ButterKnife
 * binds the nine views, and updateView is called with the record's fields each time the row is
 * bound. The status id, compared with AffiliateRedeemStatus values, picks both the icon and the
 * color of the status text.
 */
package hk.torrenor.omni.affiliate.viewholder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.common.helper.StringHelper;
import hk.torrenor.data.constant.AffiliateRedeemStatus;
import hk.torrenor.omni.customer.R;

import java.util.Date;

public class AffiliateRedemptionStatusItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.statusIcon)
    ImageView statusIcon;

    @BindView(R.id.redemptionNumberTextView)
    TextView redemptionNumberTextView;

    @BindView(R.id.redemptionStatusTextView)
    TextView redemptionStatusTextView;

    @BindView(R.id.giftImage)
    ImageView giftImage;

    @BindView(R.id.giftDescription)
    TextView giftDescription;

    @BindView(R.id.itemQuantityTextView)
    TextView itemQuantityTextView;

    @BindView(R.id.itemPointTextView)
    TextView itemPointTextView;

    @BindView(R.id.itemPickUpLocationTextView)
    TextView itemPickUpLocationTextView;

    @BindView(R.id.itemPickUpDateTextView)
    TextView itemPickUpDateTextView;

    public AffiliateRedemptionStatusItemHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.affiliate_redemption_status_item, parent, false));
    }

    public AffiliateRedemptionStatusItemHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public TextView getRedemptionStatusTextView() {
        return redemptionStatusTextView;
    }

    public ImageView getGiftImage() {
        return giftImage;
    }

    public TextView getRedemptionNumberTextView() {
        return redemptionNumberTextView;
    }

    public TextView getGiftDescription() {
        return giftDescription;
    }

    public void updateView(String redemptionNumber, String redemptionStatus,
                           String image, String description, int pointForUse, int quantity, String pickUpLocation,
                           Date pickUpFromDate, int statusId, Date pickUpToDate) {
        // The redemption number is placed into the affiliate_redemption_swap_number_format string;
        // points and quantity both pass through StringHelper.getCurrencyString.
        redemptionNumberTextView.setText(String.format(itemView.getContext().getString(R.string.affiliate_redemption_swap_number_format), redemptionNumber));
        redemptionStatusTextView.setText(redemptionStatus);
        giftDescription.setText(description);
        itemPointTextView.setText(StringHelper.getCurrencyString(pointForUse));
        itemQuantityTextView.setText(StringHelper.getCurrencyString(quantity));
        itemPickUpLocationTextView.setText(pickUpLocation);

        // With both dates the row shows a range built from affiliate_date_range_format, each end
        // formatted with the valid-date pattern. With one date only that date is shown; with
        // neither the text is cleared to an empty string, so a recycled row does not keep an old
        // date. At most one of the two inner checks can pass, because this branch runs only when
        // the dates are not both set.
        if (pickUpFromDate != null && pickUpToDate != null) {
            itemPickUpDateTextView.setText(String.format(itemView.getContext().getString(R.string.affiliate_date_range_format),
                    DateHelper.getFormatStringFromDate(pickUpFromDate, itemView.getContext().getString(R.string.affiliate_valid_date_string_format)),
                    DateHelper.getFormatStringFromDate(pickUpToDate, itemView.getContext().getString(R.string.affiliate_valid_date_string_format))));
        } else {
            itemPickUpDateTextView.setText("");

            if (pickUpFromDate != null) {
                itemPickUpDateTextView.setText(DateHelper.getFormatStringFromDate(pickUpFromDate, itemView.getContext().getString(R.string.affiliate_valid_date_string_format)));
            }

            if (pickUpToDate != null) {
                itemPickUpDateTextView.setText(DateHelper.getFormatStringFromDate(pickUpToDate, itemView.getContext().getString(R.string.affiliate_valid_date_string_format)));
            }
        }

        // The color starts as the expire color, so a status id that matches none of the checks
        // keeps that color while the icon is left as it was. Expire, Cancel and Reject share the
        // expired icon and the expire color; Processing, PendingToPickup and AlreadyPickUp each
        // have their own icon and color.
        int statusColor = ContextCompat.getColor(itemView.getContext(), R.color.affiliate_color_status_expire);
        if (statusId == AffiliateRedeemStatus.Processing.getValue()) {
            statusIcon.setImageResource(R.drawable.affiliate_pending);
            statusColor = ContextCompat.getColor(itemView.getContext(), R.color.affiliate_color_status_processing);
        }
        if (statusId == AffiliateRedeemStatus.PendingToPickup.getValue()) {
            statusIcon.setImageResource(R.drawable.affiliate_pendingtopick);
            statusColor = ContextCompat.getColor(itemView.getContext(), R.color.affiliate_color_status_pending);
        }
        if (statusId == AffiliateRedeemStatus.AlreadyPickUp.getValue()) {
            statusIcon.setImageResource(R.drawable.affiliate_pickedup);
            statusColor = ContextCompat.getColor(itemView.getContext(), R.color.affiliate_color_status_success);
        }
        if (statusId == AffiliateRedeemStatus.Expire.getValue()) {
            statusIcon.setImageResource(R.drawable.affiliate_expired);
            statusColor = ContextCompat.getColor(itemView.getContext(), R.color.affiliate_color_status_expire);
        }
        if (statusId == AffiliateRedeemStatus.Cancel.getValue()) {
            statusIcon.setImageResource(R.drawable.affiliate_expired);
            statusColor = ContextCompat.getColor(itemView.getContext(), R.color.affiliate_color_status_expire);
        }
        if (statusId == AffiliateRedeemStatus.Reject.getValue()) {
            statusIcon.setImageResource(R.drawable.affiliate_expired);
            statusColor = ContextCompat.getColor(itemView.getContext(), R.color.affiliate_color_status_expire);
        }

        redemptionStatusTextView.setTextColor(statusColor);

        // Loads the gift image through ImageLoaderHelper.getFileByGuid, passing image as the guid
        // together with the affiliate_default_gift drawable and 4.
        ImageLoaderHelper.getFileByGuid(giftImage, image, R.drawable.affiliate_default_gift, 4);
    }
}
