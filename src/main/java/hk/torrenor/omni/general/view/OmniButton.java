/*
 * Compound button view that inflates omni_button into itself and shows a title taken from its
 * OmniButton XML attributes. All three constructors go through init, which reads the title text
 * and an optional pixel font size. When created from code with no attributes, the title is null
 * and the layout's own text size is kept. setText later replaces the title.
 */
package hk.torrenor.omni.general.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.omni.customer.R;

@SuppressWarnings("unused")
public class OmniButton extends RelativeLayout {

    @BindView(R.id.omniButtonTitle)
    TextView omniButtonTitle;

    public OmniButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public OmniButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public OmniButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.OmniButton, defStyle, 0);

        // Indexes 0 and 1 are positions in the OmniButton styleable array, so they must follow the
        // order of the attributes declared there.
        String titleString = a.getString(0);

        // An unset size yields 0, which later keeps the text size defined in the layout.
        int fontSize = a.getDimensionPixelSize(1, 0);

        // The TypedArray is recycled once both values are read and must not be used after this.
        a.recycle();

        // Inflating with this as the root attaches the layout's children to this RelativeLayout,
        // and binding must come after it so that omniButtonTitle exists.
        View rootView = inflate(context, R.layout.omni_button, this);
        ButterKnife.bind(this, rootView);

        // Set value to view
        omniButtonTitle.setText(titleString);
        // getDimensionPixelSize has already converted the value to pixels, so the size is set in
        // PX units to avoid converting it twice; for example 16sp at density 2 becomes 32 px.
        if(fontSize != 0)
            omniButtonTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    public void setText(@SuppressWarnings("SameParameterValue") String text) {
        omniButtonTitle.setText(text);
    }

}
