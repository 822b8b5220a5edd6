/*
 * Shows a panel of selectable filter items at a screen point the caller supplies, then reports the
 * item list back when the user confirms or taps outside. newInstance puts the position, alignment,
 * layout and selection mode into the arguments bundle, and sets the callback and item list
 * directly as fields. onCreate reads the bundle back, onCreateView inflates the chosen layout and
 * binds the views, and onViewCreated wires the clicks and the list adapter. The panel starts
 * hidden and appears after a 200 ms timer; only then is it placed, using its width when it is
 * right-aligned.
 */
package hk.torrenor.omni.affiliate.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.omni.booking.adapter.BookingDialogSelectionAdapter;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.interfaces.ViewHolderClickListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AffiliateFilterDialogFragment extends DialogFragment {
    /**
     * Bundle keys for the values that newInstance stores and onCreate reads back.
     */
    private static final String ARG_X = "arg_x";
    private static final String ARG_Y = "arg_y";
    private static final String ARG_ALIGN_RIGHT = "align_right";
    private static final String ARG_LAYOUT = "arg_layout";
    private static final String ARG_SINGLE_SELECTION = "arg_single_selection";

    @BindView(R.id.filterBackground)
    FrameLayout filterBackground;
    @BindView(R.id.filterView)
    RelativeLayout filterView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.confirmButton)
    TextView confirmButton;

    private Unbinder unbinder;
    private Subscription timerSubscription;

    /**
     * Defaults used when no arguments bundle is present: position (0, 0), left-aligned,
     * multi-selection, and layoutResId 0.
     */
    float positionX = 0;
    float positionY = 0;
    Boolean isAlignRight = false;
    int layoutResId;
    Boolean isSingleSelection = false;

    /**
     * These two are set only by newInstance and are not in the bundle. A fragment that the system
     * recreates through the empty constructor has both as null.
     */
    private AffiliateFilterDialogFragment.AffiliateFilterDialogResponse dialogResponse;
    private List<BookingSelectionItem> itemList;

    public AffiliateFilterDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Shortest form: left-aligned, with no callback and a null item list.
     */
    public static AffiliateFilterDialogFragment newInstance(float x, float y) {
        return newInstance(x, y, false, null, null);
    }

    public static AffiliateFilterDialogFragment newInstance(float x, float y,
                                                            boolean isAlignRight,
                                                            AffiliateFilterDialogFragment.AffiliateFilterDialogResponse dialogResponse,
                                                            List<BookingSelectionItem> itemList) {
        // Uses the default filter layout and multi-selection.
        return newInstance(x, y, isAlignRight, dialogResponse, itemList, R.layout.affiliate_filter_dialog_fragment, false);
    }

    public static AffiliateFilterDialogFragment newInstance(float x, float y,
                                                            boolean isAlignRight,
                                                            AffiliateFilterDialogFragment.AffiliateFilterDialogResponse dialogResponse,
                                                            List<BookingSelectionItem> itemList,
                                                            int resId,
                                                            Boolean isSingleSelection) {
        AffiliateFilterDialogFragment fragment = new AffiliateFilterDialogFragment();
        Bundle args = new Bundle();
        args.putFloat(ARG_X, x);
        args.putFloat(ARG_Y, y);
        args.putBoolean(ARG_ALIGN_RIGHT, isAlignRight);
        args.putInt(ARG_LAYOUT, resId);
        // isSingleSelection is a boxed Boolean, so putBoolean unboxes it, and a null here throws
        // NullPointerException.
        args.putBoolean(ARG_SINGLE_SELECTION, isSingleSelection);

        fragment.dialogResponse = dialogResponse;
        fragment.itemList = itemList;

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a translucent theme with no title bar, so the inflated layout, including its
        // background view, fills the dialog window.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        if (getArguments() != null) {
            positionX = getArguments().getFloat(ARG_X);
            positionY = getArguments().getFloat(ARG_Y);
            isAlignRight = getArguments().getBoolean(ARG_ALIGN_RIGHT, false);
            // If the key is missing, this falls back to the default filter layout. If the whole
            // bundle is missing, layoutResId stays 0.
            layoutResId = getArguments().getInt(ARG_LAYOUT, R.layout.affiliate_filter_dialog_fragment);
            isSingleSelection = getArguments().getBoolean(ARG_SINGLE_SELECTION, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(layoutResId, container, false);
        // Keeps the Unbinder so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden until the timer below has positioned it.
        filterView.setVisibility(View.INVISIBLE);
        // Emits once after 200 ms. The result is observed on the main thread because the callback
        // changes views.
        timerSubscription = Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                filterView.setVisibility(View.VISIBLE);
                // Left-aligned: the panel's top-left corner goes at (x, y). Right-aligned: its
                // right edge goes at x. For example, x = 900 and a width of 400 give setX(500).
                // getWidth() returns 0 until the panel has been laid out.
                if (!isAlignRight) {
                    filterView.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.affiliate_pulldown_extend_left));
                    filterView.setX(positionX);
                    filterView.setY(positionY);
                } else {
                    filterView.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.affiliate_pulldown_extend_right));
                    filterView.setX(positionX - filterView.getWidth());
                    filterView.setY(positionY);
                }
            }
        });

        // throttleFirst passes only the first click in each 500 ms window, so a double tap calls
        // confirmClicked once.
        RxView.clicks(confirmButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // With a callback, the callback receives the dialog and decides whether to dismiss
                // it. Without one, the dialog dismisses itself.
                if (CheckingUtils.isNotNull(dialogResponse)) {
                    dialogResponse.confirmClicked(AffiliateFilterDialogFragment.this, itemList);
                } else {
                    dismiss();
                }
            }
        });

        // A tap on the full-window background reports backgroundClicked under the same throttle
        // and fallback rules as the confirm button.
        RxView.clicks(filterBackground).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (CheckingUtils.isNotNull(dialogResponse)) {
                    dialogResponse.backgroundClicked(AffiliateFilterDialogFragment.this, itemList);
                } else {
                    dismiss();
                }
            }
        });

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        filterRecyclerView.setVerticalScrollBarEnabled(true);
        // The last two flags are always opposite values derived from isSingleSelection. The
        // adapter gets the same list object that the callbacks later receive.
        BookingDialogSelectionAdapter adapter = new BookingDialogSelectionAdapter(getActivity(), itemList, false, !isSingleSelection, isSingleSelection);
        adapter.setCellLayout(R.layout.affiliate_filter_checkbox);
        adapter.setSeparatorLayout(R.layout.affiliate_filter_separator);
        // Item taps need no action here.
        adapter.setViewHolderClickListener(new ViewHolderClickListener() {
            @Override
            public void onViewHolderClicked(RecyclerView.ViewHolder viewHolder, View sharedView) {
                // Do nothing
            }
        });
        filterRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending timer, so its callback cannot touch views after unbind clears them. The
        // null check covers a view destroyed before the subscription was made.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        // Sets the four bound view fields to null; a second call throws.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is closed whenever the fragment pauses, so it does not stay open after the
        // screen is left.
        dismiss();
    }

    /**
     * Both methods get the dialog so the implementer can dismiss it, and the item list that was
     * given to newInstance.
     */
    public interface AffiliateFilterDialogResponse {
        void confirmClicked(DialogFragment dialogFragment, List<BookingSelectionItem> itemList);

        void backgroundClicked(DialogFragment dialogFragment, List<BookingSelectionItem> itemList);
    }
}
