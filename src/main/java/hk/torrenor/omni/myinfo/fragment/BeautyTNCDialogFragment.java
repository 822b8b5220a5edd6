package hk.torrenor.omni.myinfo.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.torrenor.common.helper.StringHelper;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.customeview.MyButton;

/**
 * Shows the shopping-cart terms (HTML) full screen; the close button dismisses it.
 */
public class BeautyTNCDialogFragment extends DialogFragment {

    private static final String ARGS_MESSAGE = "ARGS_MESSAGE";

    @BindView(R.id.tncWebView)
    WebView tncWebView;
    @BindView(R.id.textViewContainer)
    ScrollView textViewContainer;
    @BindView(R.id.closeButton)
    MyButton closeButton;

    /**
     * A null message shows an empty page.
     */
    public static BeautyTNCDialogFragment newInstance(String tncMessage) {
        BeautyTNCDialogFragment fragment = new BeautyTNCDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_MESSAGE, tncMessage);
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
        View view = inflater.inflate(R.layout.beauty_tnc_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String message = getArguments().getString(ARGS_MESSAGE, "");
        String htmlData = "<!DOCTYPE html>\n<html>\n" + StringHelper.getFitSizeHtmlHead()
                + "<body>" + message + "</body>\n</html>";
        tncWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
