/*
 * Shows six tappable day boxes, each an inflated row with a text label and a tick image, and keeps
 * each box's checked state in that box view's own selected flag. Construction inflates the layout
 * into this view, binds the fields through ButterKnife and then sets the labels; every click on a
 * bound box flips its flag and swaps the tick image.
 */
package hk.torrenor.omni.booking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.torrenor.omni.customer.R;

public class BookingCheckBoxItem extends RelativeLayout {

    @BindView(R.id.mon)
    protected View monCheckBox;
    @BindView(R.id.tue)
    protected View tueCheckBox;
    @BindView(R.id.wed)
    protected View wedCheckBox;
    @BindView(R.id.thu)
    protected View thuCheckBox;
    @BindView(R.id.fri)
    protected View friCheckBox;
    @BindView(R.id.sat)
    protected View satCheckBox;

    public BookingCheckBoxItem(Context context) {
        super(context);
        initView(context);
    }

    public BookingCheckBoxItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookingCheckBoxItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here; binding has to follow inflation, and the labels have to
     * follow binding, since the day fields are null until ButterKnife.bind runs.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.booking_treatment_page_checkbox_item, this, true);
        ButterKnife.bind(this);
        setCheckBoxText(context, monCheckBox, R.string.mon_checkbox);
        setCheckBoxText(context, tueCheckBox, R.string.tue_checkbox);
        setCheckBoxText(context, wedCheckBox, R.string.wed_checkbox);
        setCheckBoxText(context, thuCheckBox, R.string.thu_checkbox);
        setCheckBoxText(context, friCheckBox, R.string.fri_checkbox);
        setCheckBoxText(context, satCheckBox, R.string.sat_checkbox);
    }

    /**
     * Looks up the child with id text inside the given box, so each box layout needs that child or
     * setText throws NullPointerException.
     */
    private void setCheckBoxText(Context context, View v, int value) {
        TextView text = (TextView) v.findViewById(R.id.text);
        text.setText(context.getString(value));
    }

    /**
     * The tick image follows the selected flag only through this method; calling setSelected on a
     * box elsewhere leaves the image out of step until the next click.
     */
    private void triggerBox(View v) {
        ImageView tickBox = (ImageView) v.findViewById(R.id.tickBox);
        if (v.isSelected()) {
            v.setSelected(false);
            tickBox.setImageResource(R.drawable.appointment_tickbox_off);
        } else {
            v.setSelected(true);
            tickBox.setImageResource(R.drawable.appointment_tickbox_on);
        }
    }

    @OnClick({
            R.id.mon,
            R.id.tue,
            R.id.wed,
            R.id.thu,
            R.id.fri,
            R.id.sat
    })
    protected void checkBoxClicked(View v) {
        triggerBox(v);
    }
}
