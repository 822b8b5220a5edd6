/*
 * Shows one inbox message passed in as a serialized InvoiceBean, rendering its HTML body in a
 * WebView and, for task-style message types, a status badge with a button that moves the task
 * forward. onCreate binds views, then initData fills in text, web content and the share button,
 * then initViewByData applies per-type behaviour. That order matters because initViewByData reads
 * the invoice and the font size captured in initData. A status change goes through a confirm
 * dialog and a DataManager call; on success the local status advances, the view redraws and
 * hasChange is set, which decides the result code returned on back navigation.
 */
package hk.torrenor.omni.inbox.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import hk.torrenor.common.helper.CheckingUtils;
import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.common.helper.ShareHelper;
import hk.torrenor.data.constant.MessageStatusType;
import hk.torrenor.data.constant.MessageType;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GaCustomDimensionBuilder;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.data.tracking.JsonObjectBuilder;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.activity.OmniBaseActivity;
import hk.torrenor.omni.general.interfaces.ShareDialogCallback;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.utils.Commons;

import java.util.Date;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.internal.InvoiceBean;
import omni.neo.hk.omniapiservice.v4.response.OmniResponseV5;

import rx.Subscriber;

public class InboxDetailWithoutPdf extends OmniBaseActivity implements ShareDialogCallback {
    /**
     * Intent extra key under which the caller must put the InvoiceBean; initData reads it back
     * with getSerializableExtra.
     */
    public static String EXTRA_DATA = "DATA";

    @BindView(R.id.relback)
    protected RelativeLayout backButton;

    @BindView(R.id.back)
    protected TextView backButtonTextView;

    @BindView(R.id.menu_icon)
    protected ImageView menuButton;

    @BindView(R.id.datetime)
    protected TextView messageTitleTextView;

    @BindView(R.id.msgcontentwebview)
    protected WebView msgContentWebView;

    @BindView(R.id.img_status)
    protected ImageView statusImageView;

    @BindView(R.id.btn_ok)
    protected TextView okButton;

    @BindView(R.id.brandtitle)
    protected TextView brandTitleTextView;

    @BindView(R.id.msgname)
    protected TextView userNameTextView;

    @BindView(R.id.shareButton)
    protected View shareButton;

    @BindView(R.id.tv_status)
    protected TextView statusTextView;

    InvoiceBean invoice;

    Context mContext;

    /**
     * The web view's default font size as read before any adjustment, so increaseWebViewFontSize
     * always adds to this base rather than to an already enlarged size.
     */
    int DEFAUlT_WEBVIEW_FONT_SIZE;

    /**
     * Set after a successful status update; checkUpdateInboxList turns it into RESULT_OK so the
     * caller can tell the message changed.
     */
    private boolean hasChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.inbox_withtext);
        // Binding has to come before initView and initData, which dereference the bound view
        // fields.
        ButterKnife.bind(this);

        mContext = this;
        // inflate views
        initView();

        // inflate data
        initData();
        initViewByData();

        // set listener
        setListener();

    }

    /**
     * Inflate views.
     */
    private void initView() {
        /* hide back button */
        backButtonTextView.setVisibility(View.GONE);
        /* setup webview */
        msgContentWebView.setVerticalScrollBarEnabled(true);
        // Single-column layout reflows the message HTML to the view width instead of needing
        // horizontal scrolling.
        msgContentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * Inflate data into views.
     */
    private void initData() {
        String nickname = DataManager.getInstance().getLoggedInUser().NickName;
        // The greeting is the localized prefix, two spaces, the nickname and a colon, so a
        // nickname Amy gives prefix + "  Amy :".
        String fullName = getString(R.string.txt_common_dear) + "  " + nickname + " :";

        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, invoice stays null while every later step reads it, so the
            // launching intent has to carry EXTRA_DATA.
            invoice = (InvoiceBean) intent.getSerializableExtra(EXTRA_DATA);
        }

        Logger.d("Invoice:%s", invoice.toString());

        if (!nickname.isEmpty()) {
            userNameTextView.setText(fullName);
        }

        String colorcode = "#5f3c13";

        // The message body is wrapped in a minimal HTML page whose font tag gives all text the
        // fixed colour above; MessageContent is inserted as-is, so any markup it contains is
        // rendered.
        String pre = "<html><body><font color=\"" + colorcode + "\">";
        String post = "</font></body></html>";
        String htmlData = pre + invoice.MessageContent + post;

        /* initial webview */
        this.DEFAUlT_WEBVIEW_FONT_SIZE = this.msgContentWebView.getSettings().getDefaultFontSize();
        msgContentWebView.getSettings().setJavaScriptEnabled(true);
        // A fully transparent background lets the screen layout show behind the message text.
        msgContentWebView.setBackgroundColor(0x00000000);
        // Loads the assembled HTML string directly as UTF-8 rather than fetching a page.
        msgContentWebView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        msgContentWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        userNameTextView.setText(fullName);
        brandTitleTextView.setText(invoice.Title);

        String dateString = invoice.RecordDate;
        // The date row is filled only when RecordDate is non-empty; otherwise it keeps its layout
        // text.
        if(!CheckingUtils.isEmpty((dateString))) {
            Date date = DateHelper.getDateFromString(dateString);

            // The parsed date is re-formatted as year, month, day and 24-hour time, with Chinese
            // unit characters between the parts.
            messageTitleTextView.setText(DateHelper.getFormatStringFromDate(date, "yyyy年MM月dd日HH:mm"));
        }

        // Records entry to this screen in the data log, tagged with the invoice Name and Id.
        Commons.addDataLog(this, "Inbox Details", "", "Home", 3, "Inbox", "Detail", "Enter inbox detail screen", "", invoice.Name, "", "{\\\\\\\"Inbox_ID\\\\\\\":\\\\\\\"" + invoice.Id + "\\\\\\\"}");

        // The share button is shown only when the message has a share URL and the logged-in user
        // may see share URLs, so clickedShareButton is reachable only with a non-null URL.
        if (invoice.ShareURL != null && DataManager.getInstance().getLoggedInUser().IsAllowDisplayShareUrl) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * Applies per-type behaviour keyed on the notification type ID: mass and arrival messages
     * clear the status block, amenity and clean-room requests get text 5 points larger plus their
     * status, to-do items show their status, and surveys route link taps to SurveyActivity. It
     * runs again after every successful status update, so the font change is computed from the
     * captured base and does not grow.
     */
    private void initViewByData() {
        switch (MessageType.getType(invoice.getNotificationMsgTypeID())) {
            case MassMessage:
                this.updateStatus("");
                break;
            case Amenity:
                increaseWebViewFontSize(5);
                this.updateStatus(invoice.MessageStatus);
                break;
            case CleanRoom:  //Clean Room
                increaseWebViewFontSize(5);
                this.updateStatus(invoice.MessageStatus);
                break;
            case Arrival:
                this.updateStatus("");
                break;
            case ToDoList:
                // A to-do item that has not been started is shown as in progress: the local status
                // is rewritten before drawing, so both the button and btn_ok_onClick take the
                // completion path.
                if (MessageStatusType.NotCompleted.isStatusType(invoice.MessageStatus)) {
                    invoice.MessageStatus = MessageStatusType.InProgress.getValue() + "";
                }
                this.updateStatus(invoice.MessageStatus);
                break;
            case Survey: {
                // Survey messages get no status; instead every link the page tries to open is
                // handed to InboxWebViewClient.
                this.msgContentWebView.setWebViewClient(new InboxWebViewClient());
                break;
            }
            default:
                break;
        }
    }

    /**
     * With a base of 16, for example, adding 5 sets the default size to 21, and a repeat call
     * still yields 21.
     */
    private void increaseWebViewFontSize(int add) {
        msgContentWebView.getSettings().setDefaultFontSize(DEFAUlT_WEBVIEW_FONT_SIZE + add);
    }

    /**
     * Maps a status string to icon, label and button: empty clears all and hides the button,
     * not-completed offers start, in-progress offers completion, completed shows the finished icon
     * with no button. A non-empty value matching none of these leaves the views unchanged. The
     * value is dereferenced directly, so callers pass "" for no status.
     */
    private void updateStatus(String status) {
        if (status.isEmpty()) {
            // Resource id 0 clears the image.
            this.statusImageView.setImageResource(0);
            this.statusTextView.setText("");
            this.okButton.setVisibility(View.GONE);
        } else if (MessageStatusType.NotCompleted.isStatusType(status)) {
            this.statusImageView.setImageResource(R.drawable.icon_confirm_off);
            this.statusTextView.setText(getString(R.string.inbox_msg_status_not_complete));
            this.okButton.setVisibility(View.VISIBLE);
            this.okButton.setText(getString(R.string.inbox_msg_start));
        } else if (MessageStatusType.InProgress.isStatusType(status)) {
            this.statusImageView.setImageResource(R.drawable.status_on_process_large);
            this.statusTextView.setText(getString(R.string.inbox_msg_status_proccessing));
            this.okButton.setVisibility(View.VISIBLE);
            this.okButton.setText(getString(R.string.inbox_msg_complete));
        } else if (MessageStatusType.Completed.isStatusType(status)) {
            this.statusImageView.setImageResource(R.drawable.icon_confirm);
            this.statusTextView.setText(getString(R.string.inbox_msg_status_finish));
            this.okButton.setVisibility(View.GONE);
        }
    }

    /**
     * set Listener to View.
     */
    private void setListener() {
        //going back
        this.backButton.setOnClickListener(new View.OnClickListener() {
            // The on-screen back arrow takes the same path as system back, so the result code
            // reflects hasChange.
            @Override
            public void onClick(View v) {
                checkUpdateInboxList();
            }
        });

        this.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon jumps to HomeActivity and finishes this screen without setting a
                // result.
                startActivity(new Intent(mContext, HomeActivity.class));
                finish();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button is wired here in code, while the share button is wired through the
                // @OnClick binding.
                btn_ok_onClick();
            }
        });
    }

    /**
     * Share Button Clicked
     */
    @OnClick(R.id.shareButton)
    protected void clickedShareButton(){
        String shareUrl = invoice.ShareURL;
        ShareHelper.shareUrlWithIntent(this,shareUrl);
    }

    /**
     * Picks the confirm text and the target status from the current local status: not-completed
     * asks to start and requests in-progress, in-progress asks to complete and requests completed.
     * Each tap, confirm and cancel is logged to analytics and the data log; cancelling changes
     * nothing else. Any other status does nothing, matching updateStatus hiding the button in
     * those cases.
     */
    protected void btn_ok_onClick() {
        if (MessageStatusType.NotCompleted.isStatusType(invoice.MessageStatus)) {
            Commons.trackGoogleAnalytics(mContext, "Inbox", "start_task", null, 0L);
            Commons.addDataLog(this, "Inbox", "", "Inbox", 2, "Inbox", "Detail", "Start Task", "", "", invoice.Id, "{\\\\\\\"Request_ID\\\\\\\":\\\\\\\"" + invoice.Id + "\\\\\\\"}");
            showInboxQuestionDialog(R.string.inbox_msg_start_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Commons.trackGoogleAnalytics(mContext, "Inbox", "comfirm_start", null, 0L);
                    Commons.addDataLog(InboxDetailWithoutPdf.this, "Inbox", "", "Inbox", 2, "Inbox", "Detail", "Confirm Start", "", "", invoice.Id, "{\\\\\\\"Request_ID\\\\\\\":\\\\\\\"" + invoice.Id + "\\\\\\\"}");
                    // The status is sent as its decimal string form, the same form stored in
                    // MessageStatus.
                    UpdateInvoiceMessageStatus(MessageStatusType.InProgress.getValue() + "");
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Commons.trackGoogleAnalytics(mContext, "Inbox", "cancel_start", null, 0L);
                    Commons.addDataLog(InboxDetailWithoutPdf.this, "Inbox", "", "Inbox", 2, "Inbox", "Detail", "Cancel Start", "", "", invoice.Id, "{\\\\\\\"Request_ID\\\\\\\":\\\\\\\"" + invoice.Id + "\\\\\\\"}");
                }
            });

        } else if (MessageStatusType.InProgress.isStatusType(invoice.MessageStatus)) {
            Commons.trackGoogleAnalytics(mContext, "Inbox", "complete_task", null, 0L);
            Commons.addDataLog(this, "Inbox", "", "Inbox", 2, "Inbox", "Detail", "Complete Task", "", "", invoice.Id, "{\\\\\\\"Request_ID\\\\\\\":\\\\\\\"" + invoice.Id + "\\\\\\\"}");
            showInboxQuestionDialog(R.string.inbox_msg_complete_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Commons.trackGoogleAnalytics(mContext, "Inbox", "comfirm_completion", null, 0L);
                    Commons.addDataLog(InboxDetailWithoutPdf.this, "Inbox", "", "Inbox", 2, "Inbox", "Detail", "Confirm Complete", "", "", invoice.Id, "{\\\\\\\"Request_ID\\\\\\\":\\\\\\\"" + invoice.Id + "\\\\\\\"}");
                    UpdateInvoiceMessageStatus(MessageStatusType.Completed.getValue() + "");
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Commons.trackGoogleAnalytics(mContext, "Inbox", "cancel_completion", null, 0L);
                    Commons.addDataLog(InboxDetailWithoutPdf.this, "Inbox", "", "Inbox", 2, "Inbox", "Detail", "Cancel Complete", "", "", invoice.Id, "{\\\\\\\"Request_ID\\\\\\\":\\\\\\\"" + invoice.Id + "\\\\\\\"}");
                }
            });
        }
    }

    /**
     * Builds a titleless confirm dialog with a transparent window background from
     * dialog_confirm_layout. Both buttons run the caller's listener first and only then close the
     * dialog.
     */
    private void showInboxQuestionDialog(int messageResId, final View.OnClickListener yesListener, final View.OnClickListener noListener) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_confirm_layout);

        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
        tv_msg.setText(messageResId);
        LinearLayout layout_btn_yes = (LinearLayout) dialog.findViewById(R.id.layout_btn_yes);
        LinearLayout layout_btn_no = (LinearLayout) dialog.findViewById(R.id.layout_btn_no);

        layout_btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesListener.onClick(v);
                dialog.dismiss();
                dialog.cancel();
            }
        });

        layout_btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noListener.onClick(v);
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Sends the requested status for this invoice, identified by its notification type ID and
     * KeyId, together with the logged-in user's staff employee number.
     */
    private void UpdateInvoiceMessageStatus(String status) {
        String StaffEmplNo = DataManager.getInstance().getLoggedInUser().StaffEmployeeNumber;

        DataManager.getInstance().updateInvoiceMessageStatus(invoice.getNotificationMsgTypeID(), "" + invoice.KeyId, StaffEmplNo, status).subscribe(new Subscriber<OmniResponseV5>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the shared errorHandling runs and the local status, views and
                // hasChange stay as they were.
                errorHandling(e, false, true);
            }

            @Override
            public void onNext(OmniResponseV5 responseV5) {

                // Success advances the local status one step from what it was, independent of the
                // response body: not-completed becomes in-progress and in-progress becomes
                // completed, mirroring the value btn_ok_onClick requested.
                if (MessageStatusType.NotCompleted.isStatusType(invoice.MessageStatus)) {
                    invoice.MessageStatus = MessageStatusType.InProgress.getValue() + "";
                } else if (MessageStatusType.InProgress.isStatusType(invoice.MessageStatus)) {
                    invoice.MessageStatus = MessageStatusType.Completed.getValue() + "";
                }

                // Redraws the status block from the updated invoice through the same per-type
                // rules as on creation.
                initViewByData();
                hasChange = true;
            }
        });
    }

    /**
     * Finishes with RESULT_OK after at least one successful status change and RESULT_CANCELED
     * otherwise; the empty intent carries no data, only the code matters.
     */
    private void checkUpdateInboxList() {
        Intent returnIntent = new Intent();
        if (hasChange) {
            setResult(Activity.RESULT_OK, returnIntent);
        } else {
            setResult(Activity.RESULT_CANCELED, returnIntent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        checkUpdateInboxList();
    }

    /**
     * Logs which app the user chose for sharing, using its package name as the sharing channel.
     */
    @Override
    public void shareAppClicked(String appPackageName, String url) {
        GenericDataTracker.getInstance().logData(ActionID.Action2,
                ActionCategory.Inbox,
                ActionSubCategory.Detail,
                ActionName.clickSharing,
                ActionCategory.Inbox.getValue(),
                null,
                null,
                new JsonObjectBuilder().addString("sharing_url",url).build(),
                new GaCustomDimensionBuilder().setSharingChannel(appPackageName).build());
    }

    @Override
    public void shareCancelled(String url) {
        // Logs the same share action as shareAppClicked but with a null channel, marking that no
        // app was picked.
        GenericDataTracker.getInstance().logData(ActionID.Action2,
                ActionCategory.Inbox,
                ActionSubCategory.Detail,
                ActionName.clickSharing,
                ActionCategory.Inbox.getValue(),
                null,
                null,
                new JsonObjectBuilder().addString("sharing_url",url).build(),
                new GaCustomDimensionBuilder().setSharingChannel(null).build());
    }

    /**
     * Installed only for survey messages; instead of navigating inside the message view, each link
     * opens SurveyActivity.
     */
    private class InboxWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The tapped URL is logged as the label of the survey-click event.
            GenericDataTracker.getInstance().logData(ActionID.Action2,
                    ActionCategory.Inbox,
                    ActionSubCategory.Detail,
                    ActionName.clickSurvey,
                    url,
                    null,
                    null,
                    null
                    );

            Intent intent = new Intent();
            intent.setClass(InboxDetailWithoutPdf.this, SurveyActivity.class);
            intent.putExtra(SurveyActivity.EXTRA_URL, url);
            startActivity(intent);
            // Returning true tells the WebView the load is handled, so the message page stays on
            // screen.
            return true;
        }
    }
}
