/*
 * A custom LinearLayout that shows a profile photo, a name and description, an optional detail
 * button, and a left and right image pair. On construction it reads two styled attributes,
 * inflates its layout into itself and binds the child views. Outside the layout editor, it also
 * turns taps on the button and the two images into calls on a callback. The callback can be set at
 * any time, and taps made before it is set are dropped. setup fills the content and hides the
 * image pair when neither path is given.
 */
package hk.torrenor.omni.myinfo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.omni.affiliate.view.AffiliateGiftItemButton;
import hk.torrenor.omni.customer.R;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SkinCVKolView extends LinearLayout{

    @BindView(R.id.kolUserProfileImageView)
    CircleImageView kolUserProfileImageView;

    @BindView(R.id.kolUserNameTextView)
    TextView kolUserNameTextView;

    @BindView(R.id.kolUserDescTextView)
    TextView kolUserDescTextView;

    @BindView(R.id.leftImage)
    ImageView leftImage;

    @BindView(R.id.rightImage)
    ImageView rightImage;

    @BindView(R.id.detailButton)
    public AffiliateGiftItemButton detailButton;

    @BindView(R.id.compareSection)
    View compareSection;

    /**
     * Read at tap time, so it can be set after init or replaced later; while it is null, taps are
     * ignored.
     */
    private KolCallback kolCallback;

    public SkinCVKolView(Context context) {
        super(context);
        init(null, 0);
    }

    public SkinCVKolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SkinCVKolView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * All three constructors funnel here; the one-argument constructor passes no attributes, so
     * the title is null and the button stays visible by default.
     */
    private void init(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.SkinCVKolView, defStyle, 0);

        // Indexes 0 and 1 follow the order of attributes in the SkinCVKolView styleable; a missing
        // title gives null, and a missing flag defaults to true.
        String detailButtonTitle = a.getString(0);
        Boolean isDisplayDetailButton = a.getBoolean(1, true);

        // The TypedArray is recycled before inflation because its values are already copied into
        // locals.
        a.recycle();

        // Inflating with this view as the parent attaches the layout's views to it, and the
        // returned root is this view itself.
        View rootView = inflate(getContext(), R.layout.skincv_kol_view, this);
        ButterKnife.bind(this, rootView);

        if(detailButtonTitle != null) {
            detailButton.setText(detailButtonTitle);
        }
        detailButton.setVisibility(!isDisplayDetailButton ? GONE : VISIBLE);

        // Click streams are not set up in the layout editor's preview.
        if(!isInEditMode()){
            // throttleFirst passes the first tap and drops any others within 200 ms, so a double
            // tap produces one callback.
            RxView.clicks(detailButton)
                    .throttleFirst(200, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if(kolCallback != null) {
                        kolCallback.detailButtonClicked();
                    }
                }
            });

            RxView.clicks(leftImage)
                    .throttleFirst(200, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if(kolCallback != null) {
                        kolCallback.compareImagesClicked();
                    }
                }
            });

            // Both images report the same event, so the callback cannot tell which side was
            // tapped.
            RxView.clicks(rightImage)
                    .throttleFirst(200, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if(kolCallback != null) {
                        kolCallback.compareImagesClicked();
                    }
                }
            });
        }
    }

    public void setup(String kolName, String kolDesc, String kolProfilePath, String leftImagePath, String rightImagePath){
        kolUserNameTextView.setText(kolName);
        kolUserDescTextView.setText(kolDesc);
        ImageLoaderHelper.getFileByGuid(kolUserProfileImageView, kolProfilePath, R.drawable.placeholder02, 5);

        // The pair is hidden only when both paths are null; if one path is present, the section
        // shows and the missing side is still passed to the loader.
        if(leftImagePath == null && rightImagePath == null){
            compareSection.setVisibility(GONE);
        }else{
            compareSection.setVisibility(VISIBLE);
        }

        // Zero is passed here where the profile image passes a placeholder drawable.
        ImageLoaderHelper.getFileByGuid(leftImage, leftImagePath, 0, 5);
        ImageLoaderHelper.getFileByGuid(rightImage, rightImagePath, 0, 5);
    }

    public void setKolCallback(KolCallback kolCallback) {
        this.kolCallback = kolCallback;
    }

    public interface KolCallback{
        void detailButtonClicked();
        void compareImagesClicked();
    }
}
