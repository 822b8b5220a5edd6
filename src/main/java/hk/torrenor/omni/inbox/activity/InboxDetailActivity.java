/*
 * Shows one inbox document as a PDF inside the screen, using the record passed in the "beanData"
 * extra, and lets the user open it in another app, forward it by email, hand it to InboxpdfOpen,
 * or leave. The PDF is cached as cacheDir/pdf/<fileguid>.pdf. loadPDF shows that file when it
 * exists. Otherwise it starts DownloadWebPageTask, which fetches pdfURl into a ".part" file,
 * renames it, then displays it. The fields file, fileguid, pdfURl and pageNumber are set in
 * onCreate and loadPDF, and are read by the click handlers and the task.
 */
package hk.torrenor.omni.inbox.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.analytics.tracking.android.EasyTracker;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import hk.torrenor.common.helper.DateHelper;
import hk.torrenor.data.tracking.ActionCategory;
import hk.torrenor.data.tracking.ActionID;
import hk.torrenor.data.tracking.ActionName;
import hk.torrenor.data.tracking.ActionSubCategory;
import hk.torrenor.data.tracking.GenericDataTracker;
import hk.torrenor.data.tracking.JsonObjectBuilder;
import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.activity.OmniBaseActivity;
import hk.torrenor.omni.home.activity.HomeActivity;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.Downloder;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.internal.InvoiceBean;

public class InboxDetailActivity extends OmniBaseActivity implements OnPageChangeListener {

    Context mContext;
    /**
     * Cached PDF path. loadPDF and the open and share handlers each reassign it, always to the
     * same path for a given fileguid.
     */
    File file;
    String pdfURl;
    String fileguid;
    private InvoiceBean invoicebean;

    @BindView(R.id.message_icon)
    ImageButton message_icon;

    @BindView(R.id.relback)
    RelativeLayout relback;

    @BindView(R.id.menu_icon)
    ImageView menu_icon;

    @BindView(R.id.openlayout)
    RelativeLayout openlayout;

    @BindView(R.id.open_icon)
    ImageButton open_icon;

    @BindView(R.id.searchrel)
    RelativeLayout searchrel;

    @BindView(R.id.datetime)
    TextView datetime;

    @BindView(R.id.headertitle)
    TextView headertitle;

    @BindView(R.id.back)
    TextView back;

    @BindView(R.id.pdfView)
    PDFView pdfView;

    @BindView(R.id.rel_msg)
    RelativeLayout rel_msg;

    /**
     * Page that PDFView opens at. It starts at 1, and both onPageChanged listeners overwrite it,
     * so a later reload reopens at the last page viewed.
     */
    Integer pageNumber = 1;

    @Override
    public void onStart() {
        super.onStart();
        // Paired with activityStop in onStop. mContext is already set because onCreate runs before
        // onStart.
        EasyTracker.getInstance(mContext).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(mContext).activityStop(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inboxdetail);

        ButterKnife.bind(this);

        mContext = InboxDetailActivity.this;

        back.setVisibility(View.GONE);

        Intent intent = getIntent();

        if (intent != null) {

            // The extra must hold a Serializable InvoiceBean, since every following line
            // dereferences invoicebean.
            invoicebean = (InvoiceBean) getIntent().getSerializableExtra("beanData");

        }

        fileguid = invoicebean.FileGuid;
        String dateString = invoicebean.RecordDate;
        headertitle.setText(invoicebean.Title);


        // The three formatted pieces are joined into "yyyy年MM月dd日  HH:mm". A null or empty
        // RecordDate leaves the datetime text as the layout set it.
        if (dateString != null && !dateString.isEmpty()) {
            Date date = DateHelper.getDateFromString(dateString);
            String datemonth = DateHelper.getFormatStringFromDate(date, "MM月dd");
            String time = DateHelper.getFormatStringFromDate(date, "HH:mm");
            String year = DateHelper.getFormatStringFromDate(date, "yyyy");

            datetime.setText(year + "年" + datemonth + "日  " + time);
        }


        // The session token is appended directly to Config.FILE_URL, followed by further query
        // parameters. None of the values are URL-encoded before concatenation.
        pdfURl = Config.FILE_URL + DataManager.getInstance().getLoggedInUser().getSessionToken() + "&fileGuid=" + fileguid + "&memberCode=" +
                invoicebean.MemberCode
                + "&accessKey=" + Commons.AccessKey
                + "&userName=" + DataManager.getInstance().getUserLoginId() + "&type=1";
        // Any failure while loading is only logged, and the screen stays open without a document.
        try {
            loadPDF();
        } catch (Exception e) {
            e.printStackTrace();
        }
        back.setVisibility(View.GONE);

        searchrel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the path that loadPDF set above and closes this screen right after starting
                // InboxpdfOpen.
                Intent i = new Intent(InboxDetailActivity.this, InboxpdfOpen.class);
                i.putExtra("filepath", file.getAbsolutePath());
                i.putExtra("fileguid", fileguid);
                i.putExtra("beanData", invoicebean);
                startActivityForResult(i, 100);
                finish();
            }
        });

        openlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Rebuilds the same cache path as loadPDF. While a download is running, only the
                // ".part" file exists, so this branch reports "File Not Found" until the rename
                // completes.
                File folder = new File(getCacheDir(), "pdf");

                folder.mkdir();

                String str = fileguid + ".pdf";

                file = new File(folder, str);

                if (file.exists()) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    Uri uri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", file);
                    intent.setDataAndType(uri, "application/pdf");
                    // The read grant lets the receiving viewer open the content URI. If no app
                    // accepts the intent, startActivity throws and a toast is shown instead.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(mContext, "File Not Started...", Toast.LENGTH_LONG).show();
                    }

                } else {

                    Toast.makeText(mContext, "File Not Found...", Toast.LENGTH_LONG).show();

                }

            }
        });

        relback.setOnClickListener(

                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }
        );

        menu_icon.setOnClickListener(

                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(InboxDetailActivity.this, HomeActivity.class));
                    }
                }
        );

        rel_msg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logs the forward action with the message Id before the share intent is built.
                GenericDataTracker.getInstance().logData(ActionID.Action2, ActionCategory.Inbox,
                        ActionSubCategory.Detail, ActionName.forwardInboxMessageToEmail, null, null, null,
                        new JsonObjectBuilder()
                                .addString("inbox_message_ID", invoicebean.Id)
                                .build());

                Intent shareintent = new Intent(Intent.ACTION_SEND);

                File folder = new File(getCacheDir(), "pdf");

                folder.mkdir();

                String str = fileguid + ".pdf";

                file = new File(folder, str);

                // The URI is built whether or not the file has been downloaded yet. The authority
                // "<package>.fileprovider" must match a FileProvider declared for this app.
                Uri uri = FileProvider.getUriForFile(mContext, getPackageName() + ".fileprovider", file);

                shareintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareintent.setType("application/pdf");
                shareintent.putExtra(Intent.EXTRA_SUBJECT, "[FWD]TorreNor Invoice");
                shareintent.putExtra(Intent.EXTRA_STREAM, uri);
                // This second setType replaces "application/pdf", so the chooser offers apps that
                // handle message/rfc822.
                shareintent.setType("message/rfc822");
                startActivity(Intent.createChooser(shareintent, getResources().getString(R.string.label_chooser_title)));

            }
        });

        // Logs entry to this screen. The last argument is a JSON-like string whose quotes are
        // backslash-escaped several levels deep.
        Commons.addDataLog(this, "Inbox Details", "", "Home", 3, "Inbox", "Detail", "Enter inbox detail screen", "", invoicebean.Name, "", "{\\\\\\\"Inbox_ID\\\\\\\":\\\\\\\"" + invoicebean.Id + "\\\\\\\"}");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to resultCode 100; requestCode is not checked. The reload reopens at
        // pageNumber.
        if (resultCode == 100) {
            loadPDF();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
    }


    /**
     * A non-static inner class, so it reads the activity's file, pdfURl, pageNumber and mContext
     * directly, and the urls parameter is unused. It also acts as the page listener for the view
     * it loads.
     */
    public class DownloadWebPageTask extends AsyncTask<String, Void, Boolean> implements OnPageChangeListener {

        ProgressDialog progress = null;
        boolean isDownload = false;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground and shows a modal wait dialog until
            // onPostExecute dismisses it.
            progress = ProgressDialog.show(mContext, "", mContext.getString(R.string.please_wait));
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                File part = new File(file.getPath() + ".part");
                // The && short-circuit means renameTo runs only when DownloadFile returns true.
                // For fileguid "abc", the data lands in abc.pdf.part and becomes abc.pdf, so a
                // complete-looking .pdf appears only after a successful download.
                isDownload = Downloder.DownloadFile(pdfURl, part) && part.renameTo(file);
                if (!isDownload) {
                    // On a failed download or rename, the partial file is removed so no stale
                    // ".part" is left behind.
                    part.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception counts as failure and leads to the toast in onPostExecute.
                return false;
            }

            return isDownload;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                if (progress != null) {
                    progress.dismiss();
                }

                if (result) {
                    // Same loader chain as loadPDF, but pages are reported to the task's listener,
                    // which also writes the outer pageNumber.
                    pdfView.fromFile(file).enableSwipe(true).defaultPage(pageNumber).onPageChange(this).load();
                } else {
                    Toast.makeText(InboxDetailActivity.this, "Downloading fail, Please check internet connection and try again.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageChanged(int page, int pageCount) {
            pageNumber = page;
        }
    }


    // Shows the cached PDF, or downloads it first when it is not on storage yet.
    private void loadPDF() {
        // Creates the cache folder if needed. mkdir simply returns false when the folder already
        // exists.
        File folder = new File(getCacheDir(), "pdf");
        folder.mkdir();
        String str = fileguid + ".pdf";
        // The file name is derived only from fileguid, so each inbox record shares one cache entry
        // across visits.
        file = new File(folder, str);

        try {
            if (file.exists()) {
                try {
                    pdfView.fromFile(file).enableSwipe(true).defaultPage(pageNumber).onPageChange(this).load();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Creates an empty ".part" placeholder before the background download starts
                // writing to it.
                new File(file.getPath() + ".part").createNewFile();
                DownloadWebPageTask dwn = new DownloadWebPageTask();
                dwn.execute();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        // Only finishes; no result is returned to the caller.
        finish();
    }

}
