/*
 * Renders one step of a booking selection as a title and subtitle, dimmed to half opacity when
 * disabled. Each button is given its own BookingFlowStatus through setButtonStatus, and the caller
 * then passes flow statuses so enableButtonByStatus or updateButtonByStatus can compare values and
 * decide whether the button is enabled and whether its title returns to the default text. Both of
 * those read buttonStatus, so setButtonStatus must be called before either.
 */
package hk.torrenor.omni.booking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.omni.booking.enums.BookingFlowStatus;
import hk.torrenor.omni.customer.R;

public class BookingSelectionButton extends RelativeLayout {

    @BindView(R.id.title)
    protected TextView titleTextView;

    @BindView(R.id.subTitle)
    protected TextView subtitleTextView;

    private BookingFlowStatus buttonStatus;
    /**
     * Title restored on reset; while null, resets show an empty title.
     */
    private String defaultText;

    public BookingSelectionButton(Context context) {
        super(context);
        initView(context);
    }

    public BookingSelectionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public BookingSelectionButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.booking_treatment_page_selection_item, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * Sets the subtitle as well, but resets restore only the title.
     */
    public void setDefaultText(String defaultText) {
        titleTextView.setText(defaultText);
        subtitleTextView.setText(defaultText);
        this.defaultText = defaultText;
    }

    public void resetButton() {
        resetButton(false);
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed for
     * setEnabled; the subtitle is left as it was.
     */
    public void resetButton(Boolean isEnable) {
        setEnabled(isEnable);
        if (defaultText != null) {
            titleTextView.setText(defaultText);
        } else {
            titleTextView.setText("");
        }
    }

    public void setText(int textRes) {
        titleTextView.setText(textRes);
    }

    public void setText(String text) {
        titleTextView.setText(text);
    }

    public void setText(String text, String subtitle) {
        titleTextView.setText(text);
        subtitleTextView.setText(subtitle);
    }

    public void showSubtitle() {
        subtitleTextView.setVisibility(VISIBLE);
    }

    public void hideSubtitle() {
        subtitleTextView.setVisibility(GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            //set alpha 1
            setAlpha(1.0f);
        } else {
            //set alpha 0.5
            setAlpha(0.5f);
        }
    }

    public void setButtonStatus(BookingFlowStatus status) {
        buttonStatus = status;
    }

    /**
     * Enables only on equal values; for example a button of value 2 given status 3 is disabled.
     * The text is not changed.
     */
    public void enableButtonByStatus(BookingFlowStatus status) {
        if (status.getValue() == buttonStatus.getValue()) {
            setEnabled(true);
        } else {
            setEnabled(false);
        }
    }

    /**
     * Checks buttonStatus against two bounds in order: below defaultStatus disables, equal to it
     * enables, below currentStatus enables and keeps the text, equal to it enables and restores
     * the default title, and above it disables and restores the title. With default 1 and current
     * 3, buttons of value 0, 1, 2, 3 and 4 end up disabled, enabled, enabled, enabled and reset,
     * and disabled and reset.
     */
    public void updateButtonByStatus(BookingFlowStatus defaultStatus, BookingFlowStatus currentStatus) {
        if (buttonStatus.getValue() < defaultStatus.getValue()) {
            setEnabled(false);
        } else if (buttonStatus.getValue() == defaultStatus.getValue()) {
            setEnabled(true);
        } else if (buttonStatus.getValue() < currentStatus.getValue()) {
            setEnabled(true);
        } else if (buttonStatus.getValue() == currentStatus.getValue()) {
            setEnabled(true);
            if (defaultText != null) {
                titleTextView.setText(defaultText);
            } else {
                titleTextView.setText("");
            }
        } else {
            setEnabled(false);
            if (defaultText != null) {
                titleTextView.setText(defaultText);
            } else {
                titleTextView.setText("");
            }
        }
    }
}
