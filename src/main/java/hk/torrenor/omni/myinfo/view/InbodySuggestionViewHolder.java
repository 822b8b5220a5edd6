/*
 * Shows one suggestion card with a title, a description, an icon and two buttons, detail and
 * booking. The constructor labels both buttons once. setup then fills the content, tags both
 * buttons with the caller's object, uses the action code to decide whether booking shows, and
 * relabels the booking button from the same code. Click handling stays with the caller, who sets
 * the listeners and can read the tag from the clicked view.
 */
package hk.torrenor.omni.myinfo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.view.BaseViewHolder;
import hk.torrenor.omni.myinfo.SolutionAction;

public class InbodySuggestionViewHolder extends BaseViewHolder {

    @BindView(R.id.suggestionTitle)
    protected TextView suggestionTitleTextView;

    @BindView(R.id.suggestionIcon)
    protected ImageView suggestionIconImageView;

    @BindView(R.id.suggestionDescription)
    protected TextView suggestionDescTextView;

    @BindView(R.id.detailButton)
    protected View detailButton;

    @BindView(R.id.bookingButton)
    protected View bookingButton;

    public InbodySuggestionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        ((TextView) detailButton.findViewById(R.id.suggestionButton)).setText(R.string.solutionDetailButtonText);
        ((TextView) bookingButton.findViewById(R.id.suggestionButton)).setText(R.string.solutionDetailBookingText);
    }

    public void setup(String title, String desc, String imagePath, int action, Object tag){
        suggestionTitleTextView.setText(title);
        suggestionDescTextView.setText(desc);
        ImageLoaderHelper.getImage(suggestionIconImageView, imagePath);
        // With the same tag on both buttons, a listener can read the item back from whichever view
        // was clicked.
        detailButton.setTag(tag);
        bookingButton.setTag(tag);
        if(SolutionAction.isShowInList(action)){
            bookingButton.setVisibility(View.VISIBLE);
        }else{
            bookingButton.setVisibility(View.GONE);
        }

        // This replaces the booking label set in the constructor, even when the button is hidden.
        setButtonText(bookingButton, action);
    }

    private void setButtonText(View v, int action){
        TextView buttonTextView = (TextView) v.findViewById(R.id.suggestionButton);
        buttonTextView.setText(SolutionAction.getActionTitle(action));
    }

    public void setDetailButtonClickListener(View.OnClickListener onClickListener){
        detailButton.setOnClickListener(onClickListener);
    }

    public void setBookingButtonClickListener(View.OnClickListener onClickListener){
        bookingButton.setOnClickListener(onClickListener);
    }
}
