/*
 * Reusable title bar. It inflates its layout into this RelativeLayout, binds the back, title, logo
 * and menu views and, when created from XML, applies the HeaderOption attributes. initView must
 * run before handleAttributeSet because the latter writes to the bound views.
 */
package hk.torrenor.omni.general.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.torrenor.omni.customer.R;

public class OmniHeaderView extends RelativeLayout {
    @BindView(R.id.relback)
    protected View backButton;

    @BindView(R.id.TitleTv)
    protected TextView textView;

    @BindView(R.id.logoImage)
    protected View logoImageView;

    @BindView(R.id.menu_icon)
    protected View menuButton;

    /**
     * Creating the view in code skips the attributes, so every view keeps the visibility set in
     * the layout.
     */
    public OmniHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public OmniHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        handleAttributeSet(context, attrs);
    }

    public OmniHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

        handleAttributeSet(context, attrs);
    }

    // Applies the HeaderOption attributes: title text and visibility of back, menu, logo and title
    private void handleAttributeSet(Context context, AttributeSet attrs) {
        // Indices are positions in the HeaderOption array: 0 title text, 1 logo, 2 title, 3 back,
        // 4 menu. Back, menu and title stay visible unless set to false; the logo is hidden unless
        // set to true.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderOption, 0, 0);
        textView.setText(a.getString(0));

        if(! a.getBoolean(3, true)) {
            backButton.setVisibility(View.GONE);
        }

        if(! a.getBoolean(4, true)) {
            menuButton.setVisibility(View.GONE);
        }

        if(! a.getBoolean(1, false)) {
            logoImageView.setVisibility(View.GONE);
        }

        if(! a.getBoolean(2, true)) {
            textView.setVisibility(View.GONE);
        }

        // Recycled after the last read, since TypedArray instances are pooled and reused.
        a.recycle();
    }

    @OnClick(R.id.menu_icon)
    protected void menuIconClicked() {

    }

    private void initView(Context context) {
        // With attachToRoot set to true, inflate returns this view, so the binding searches the
        // whole header.
        View header = LayoutInflater.from(context).inflate(R.layout.common_omni_header, this, true);
        ButterKnife.bind(this, header);
    }
}
