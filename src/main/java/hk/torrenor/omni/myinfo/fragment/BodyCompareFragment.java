package hk.torrenor.omni.myinfo.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.torrenor.common.helper.ImageLoaderHelper;
import hk.torrenor.omni.customer.R;

/**
 * Full-screen dialog with a user's before and after treatment images side by side.
 */
public class BodyCompareFragment extends DialogFragment {
    private static final String ARGS_BEFORE_IMAGE = "ARGS_BEFORE_IMAGE";
    private static final String ARGS_AFTER_IMAGE = "ARGS_AFTER_IMAGE";

    @BindView(R.id.beforeImage)
    ImageView beforeImageView;
    @BindView(R.id.afterImage)
    ImageView afterImageView;

    public static BodyCompareFragment newInstance(String beforeImagePath, String afterImagePath) {
        BodyCompareFragment fragment = new BodyCompareFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_BEFORE_IMAGE, beforeImagePath);
        args.putString(ARGS_AFTER_IMAGE, afterImagePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.body_compare_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageLoaderHelper.getImage(beforeImageView, getArguments().getString(ARGS_BEFORE_IMAGE));
        ImageLoaderHelper.getImage(afterImageView, getArguments().getString(ARGS_AFTER_IMAGE));
    }

    @OnClick(R.id.closeButton)
    void closeButtonClicked() {
        dismiss();
    }
}
