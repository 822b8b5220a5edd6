package hk.torrenor.omni.affiliate.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.omni.booking.adapter.BookingDialogSelectionAdapter;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.customer.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Dialog that shows a list of selection items under a location title and hands that same list back
 * to the callback on confirm or cancel. Only without a callback does it dismiss itself.
 */
public class AffiliateLocationDialogFragment extends DialogFragment {

    public interface AffiliateLocationResponse {
        void confirmClicked(DialogFragment fragment, List<BookingSelectionItem> itemList);

        void cancelClicked(DialogFragment fragment, List<BookingSelectionItem> itemList);
    }

    AffiliateLocationResponse dialogResponse;
    List<BookingSelectionItem> itemList;
    @BindView(R.id.dialogTitle)
    TextView dialogTitle;
    @BindView(R.id.subtitleTextView)
    TextView subtitleTextView;
    @BindView(R.id.dialogRecyclerView)
    RecyclerView dialogRecyclerView;
    @BindView(R.id.dialogCloseButton)
    TextView dialogCloseButton;
    @BindView(R.id.dialogConfirmButton)
    TextView dialogConfirmButton;
    private Unbinder unbinder;

    public AffiliateLocationDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The list and callback are kept only in fields and the arguments bundle stays empty. Nothing
     * here is restored if the system recreates the fragment through the empty constructor; the
     * list is then empty and the buttons just close the dialog.
     */
    public static AffiliateLocationDialogFragment newInstance(List<BookingSelectionItem> itemList,
                                                              AffiliateLocationResponse dialogResponse) {
        AffiliateLocationDialogFragment fragment = new AffiliateLocationDialogFragment();
        fragment.itemList = itemList;
        fragment.dialogResponse = dialogResponse;

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, or the style has no effect. It gives a
        // translucent window with no title bar.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);

        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.affiliate_location_dialog_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        subtitleTextView.setVisibility(View.GONE);
        dialogTitle.setText(getString(R.string.affiliate_checkout_title_location));

        dialogRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));

        BookingDialogSelectionAdapter adapter = new BookingDialogSelectionAdapter(
                getActivity(), itemList,
                true, false, true);
        dialogRecyclerView.setAdapter(adapter);

        // throttleFirst passes the first tap and drops any further taps for the next 500 ms, so a
        // quick double tap fires the callback only once.
        RxView.clicks(dialogConfirmButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // With no callback set, as after the system re-creates the dialog, the
                        // tap only closes it.
                        if (CheckingUtils.isNotNull(dialogResponse))
                            dialogResponse.confirmClicked(AffiliateLocationDialogFragment.this, itemList);
                        else
                            dismiss();
                    }
                });

        RxView.clicks(dialogCloseButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (CheckingUtils.isNotNull(dialogResponse))
                            dialogResponse.cancelClicked(AffiliateLocationDialogFragment.this, itemList);
                        else
                            dismiss();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }
}
