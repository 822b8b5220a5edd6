/*
 * Wraps the header widgets found inside a header view. The constructor looks each widget up by id,
 * and the getters return them so that callers can restyle them. setupHeader sets the back button's
 * visibility and the title text. It also subscribes the back and right image buttons to the given
 * HeaderCallback through RxView click streams, and each stream drops repeated taps for 500 ms.
 */
package hk.torrenor.omni.general.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.MyTextView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class HeaderLayoutHolder {

    private RelativeLayout topHeaderLayout;
    private ImageButton headerLeftBackImgbtn;
    private TextView HeaderTitleTv;
    private ImageButton headerRightImgbtn;
    private RelativeLayout backrel;
    private ImageView backIcon;
    private MyTextView back;
    private HeaderCallback callback;

    public ImageView getBackIcon() {
        return backIcon;
    }

    public MyTextView getBack() {
        return back;
    }

    public ImageButton getHeaderLeftBackImgbtn() {
        return headerLeftBackImgbtn;
    }

    public TextView getHeaderTitleTv() {
        return HeaderTitleTv;
    }

    public RelativeLayout getBackrel() {
        return backrel;
    }

    public ImageButton getHeaderRightImgbtn() {
        return headerRightImgbtn;
    }

    public RelativeLayout getTopHeaderLayout() {
        return topHeaderLayout;
    }

    public HeaderLayoutHolder(View headerView) {
        topHeaderLayout = (RelativeLayout) headerView.findViewById(R.id.top_header_layout);
        // Lookups are nested: backrel is searched inside topHeaderLayout, and back_icon and back
        // inside backrel, so a missing parent id makes the following lookup throw
        // NullPointerException.
        backrel = (RelativeLayout) topHeaderLayout.findViewById(R.id.backrel);
        backIcon = (ImageView) backrel.findViewById(R.id.back_icon);
        back = (MyTextView) backrel.findViewById(R.id.back);
        headerRightImgbtn = (ImageButton) topHeaderLayout.findViewById(R.id.header_right_Imgbtn);
        HeaderTitleTv = (TextView) topHeaderLayout.findViewById(R.id.HeaderTitleTv);
        headerLeftBackImgbtn = (ImageButton) topHeaderLayout.findViewById(R.id.header_LeftBack_Imgbtn);
    }

    public void setupHeader(Boolean isShowBackButton, String title, final HeaderCallback callback) {

        // isShowBackButton is unboxed here, so it must not be null; false removes the button from
        // the layout with GONE rather than just hiding it.
        headerLeftBackImgbtn.setVisibility(isShowBackButton ? View.VISIBLE : View.GONE);
        HeaderTitleTv.setText(title);

        // throttleFirst passes the first click and drops any click within the next 500 ms; taps at
        // 0, 200 and 600 ms give callbacks at 0 and 600 ms.
        RxView.clicks(headerLeftBackImgbtn).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A null callback is allowed; setupHeader then only sets the visibility and the
                // title.
                if (callback != null) {
                    callback.onBackButtonClicked();
                }
            }
        });

        RxView.clicks(headerRightImgbtn).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (callback != null) {
                    callback.onMenuButtonClicked();
                }
            }
        });
    }

    /**
     * Receives the throttled back-button and right-button clicks wired in setupHeader.
     */
    public interface HeaderCallback {
        void onBackButtonClicked();
        void onMenuButtonClicked();
    }

}
