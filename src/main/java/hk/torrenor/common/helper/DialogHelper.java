/*
 * Static entry points for the app's dialogs: one shared progress dialog, plain alert dialogs,
 * fragment-based message, question, share and filter dialogs, and a name-entry dialog. The
 * progress dialog is global state. showProcessDialog creates it, hideProcessDialog dismisses and
 * clears it, and isProcessDialogExist reports whether it is set, so each show needs a matching
 * hide. Fragment dialogs go through the activity's framework FragmentManager. The filter dialog is
 * positioned from an anchor view's on-screen location.
 */
package hk.torrenor.common.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import hk.torrenor.omni.affiliate.fragment.AffiliateFilterDialogFragment;
import hk.torrenor.omni.booking.model.BookingSelectionItem;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.fragment.MessageInfoDialog;
import hk.torrenor.omni.general.fragment.MessageQuestionDialog;
import hk.torrenor.omni.general.fragment.ShareInfoDialog;
import hk.torrenor.omni.utils.Commons;

import java.util.List;

public class DialogHelper {

    /**
     * One shared dialog, so overlapping show calls from the same screen reuse it. A show call from
     * another screen replaces it.
     */
    public static ProgressDialog progressDialog;

    /**
     * Does nothing while a dialog for the same screen already exists, so repeated calls never stack
     * progress dialogs.
     */
    public static void showProcessDialog(Context context) {
        // getOwnerActivity is set only when the context was an Activity. For any other context it
        // stays null and never equals the context, so every call from such a context dismisses the
        // dialog and builds a new one.
        if (progressDialog != null && progressDialog.getOwnerActivity() != context) {
            hideProcessDialog();
        }
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(context, "", context.getString(R.string.please_wait));
            if (context instanceof Activity) {
                // Recording the owner is what lets the next call from the same screen recognise
                // the existing dialog.
                progressDialog.setOwnerActivity((Activity) context);
            }
        }
    }

    public static void hideProcessDialog() {
        if (isProcessDialogExist()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window already went away with its screen.
            }
            // Cleared even when dismiss threw, so the next show call builds a fresh dialog.
            progressDialog = null;
        }

    }

    public static Boolean isProcessDialogExist() {
        if (progressDialog == null) {
            return false;
        } else {
            return true;
        }
    }

    public static void showMessageDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null listener still closes the dialog when the button is tapped, as with any
        // AlertDialog button.
        builder.setPositiveButton(context.getString(R.string.confirm), null);
        builder.setMessage(message).show();
    }

    public static void showMessageDialog(Context context, String message, String btnConfirmText, DialogInterface.OnClickListener confirmCallback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(btnConfirmText, confirmCallback);
        builder.setMessage(message).show();
    }

    public static void showCustomMessageDialog(Activity activity, String message) {
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog();
        messageInfoDialog.setMessage(message);
        // The tag only names the fragment transaction; each call adds a new fragment, so repeated
        // calls show several dialogs.
        messageInfoDialog.show(activity.getFragmentManager(), "Message Dialog");
    }

    public static void showCustomMessageDialog(Activity activity, String message, View.OnClickListener onCloseButtonClicked) {
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog();
        messageInfoDialog.setMessage(message);
        messageInfoDialog.setOnCloseButtonClicked(onCloseButtonClicked);
        messageInfoDialog.show(activity.getFragmentManager(), "Message Dialog");
    }

    public static void showQuestionDialog(Activity activity, String messsage, View.OnClickListener onOkButtonClicked, View.OnClickListener onCancelButtonClicked) {
        MessageQuestionDialog messageQuestionDialog = new MessageQuestionDialog();
        messageQuestionDialog.setOnOkButtonClicked(onOkButtonClicked);
        messageQuestionDialog.setOnCancelButtonClicked(onCancelButtonClicked);
        messageQuestionDialog.setMessage(messsage);

        messageQuestionDialog.show(activity.getFragmentManager(), "Question Dialog");
    }

    public static void showShareDialog(Activity activity, String title, String subtitle, String permalink, Boolean isSuggestButtonShow, View.OnClickListener closeButtonClicked, View.OnClickListener suggestButtonClicked) {
        // The constructor takes the subtitle before the title, the reverse of this method's
        // parameter order.
        ShareInfoDialog shareInfoDialog = new ShareInfoDialog(subtitle, title, permalink, isSuggestButtonShow, closeButtonClicked, suggestButtonClicked);
        shareInfoDialog.show(activity.getFragmentManager(), "Share Dialog");
    }

    public static void showExitDialog(Activity context, String message, DialogInterface.OnClickListener listener) {

        AlertDialog.Builder exitAlert = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);


        exitAlert.setIcon(ImageLoaderHelper.resizedBitmapDrawable(context, R.drawable.app_icon, 300));
        // Not cancelable, so back presses and outside taps do nothing; only the two buttons close
        // it.
        exitAlert.setCancelable(false);
        // The title comes from the datamanager module's resources, not this app's R.
        exitAlert.setTitle(omni.neo.hk.datamanager.R.string.app_name);
        exitAlert.setMessage(message);
        exitAlert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The caller's listener runs on the positive button, and the dialog then closes as
        // AlertDialog buttons do.
        exitAlert.setPositiveButton(R.string.txt_alert_logout_ok, listener);
        AlertDialog dialog = exitAlert.create();
        dialog.show();

    }

    public static void showPickerDialog(Activity activity, String[] optionTitles, DialogInterface.OnClickListener listener) {

        AlertDialog.Builder exitAlert = new AlertDialog.Builder(activity);

        exitAlert.setTitle(omni.neo.hk.datamanager.R.string.app_name);
        // The listener receives the tapped index as its which argument, and tapping an item closes
        // the dialog.
        exitAlert.setItems(optionTitles, listener);
        AlertDialog dialog = exitAlert.create();
        dialog.show();

    }


    public static void showEditUserNameDialog(final Context context, String nickName, final View.OnClickListener submitClickListener) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own shape visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.user_inputdialog1);

        final Button submit = (Button) dialog.findViewById(R.id.submit);
        final EditText userNameEt = (EditText) dialog.findViewById(R.id.usertexted);
        if (!(nickName == null || nickName.isEmpty())) {
            userNameEt.setText(nickName);
        }

        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String uName = userNameEt.getText().toString();

                // Empty input keeps the dialog open and shows a toast; the text is not trimmed, so
                // spaces alone count as a name.
                if (uName.length() <= 0) {
                    Commons.showToast(context, context.getString(R.string.txt_username_val_msg));
                } else {
                    dialog.dismiss();

                    if (submitClickListener != null) {
                        // The name reaches the listener as the submit button's tag, so the
                        // listener must read it with v.getTag().
                        v.setTag(uName);
                        submitClickListener.onClick(v);
                    }

                }


            }
        });

        dialog.show();

    }

    public static void showFilterDialog(View anchor, Activity activity, Boolean isAlignRight, AffiliateFilterDialogFragment.AffiliateFilterDialogResponse response, List<BookingSelectionItem> itemList) {
        // Defaults to the affiliate filter layout with multiple selection.
        showFilterDialog(anchor, activity, isAlignRight, response, itemList, R.layout.affiliate_filter_dialog_fragment, false);
    }

    public static void showFilterDialog(View anchor, Activity activity, Boolean isAlignRight, AffiliateFilterDialogFragment.AffiliateFilterDialogResponse response, List<BookingSelectionItem> itemList, int filterLayoutRes, Boolean isSingleSelection) {
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);

        int[] decorViewLocation = new int[2];
        // Subtracting the content view's screen y removes whatever lies above the content area,
        // such as the status bar, from the anchor's y.
        activity.findViewById(android.R.id.content).getLocationOnScreen(decorViewLocation);

        AffiliateFilterDialogFragment affiliateFilterDialogFragment;
        // Worked example: anchor at screen (40, 300) with height 50 and content top at screen y 80
        // gives y = 300 + 50 - 80 = 270, just below the anchor. x is the anchor's right edge when
        // right-aligned and its left edge otherwise, both in screen coordinates.
        if (isAlignRight) {
            affiliateFilterDialogFragment = AffiliateFilterDialogFragment.newInstance(
                    anchorLocation[0] + anchor.getWidth(),
                    anchorLocation[1] + anchor.getHeight() - decorViewLocation[1],
                    isAlignRight,
                    response ,
                    itemList ,
                    filterLayoutRes ,
                    isSingleSelection);
        } else {
            affiliateFilterDialogFragment = AffiliateFilterDialogFragment.newInstance(
                    anchorLocation[0],
                    anchorLocation[1] + anchor.getHeight() - decorViewLocation[1],
                    isAlignRight,
                    response ,
                    itemList ,
                    filterLayoutRes ,
                    isSingleSelection);
        }

        // With a null tag the fragment cannot be looked up by tag later.
        affiliateFilterDialogFragment.show(activity.getFragmentManager(), null);
    }


}
