/*
 * Displays a PDF named by the "fileguid" intent extra, keeping a copy in the app cache. A cached
 * copy opens at once; otherwise an empty .part file is created and DownloadWebPageTask fetches
 * into it from a URL built from session and user data, renames it to the final name on success and
 * then loads it. Both the on-screen back button and system back reopen InboxDetailActivity with
 * the same bean and finish this screen.
 */
package hk.torrenor.omni.inbox.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.general.activity.OmniBaseActivity;
import hk.torrenor.omni.utils.Commons;
import hk.torrenor.omni.utils.Downloder;

import java.io.File;
import java.io.IOException;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.internal.InvoiceBean;

public class InboxpdfOpen extends OmniBaseActivity implements OnPageChangeListener {

    PDFView pdfView;
    String pdfURl;
    String fileguid;
    Context mContext;
    File file;
    String memberCode;
    String aceess = Commons.AccessKey;
    String username;
    String sessionToken;
    RelativeLayout relback;
    TextView back;
    /**
     * Current page, starting at 1; onPageChanged keeps it updated and it serves as the default
     * page when the PDF is loaded.
     */
    Integer pageNumber = 1;
    private InvoiceBean invoicebean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdfopen);
        mContext = this;
        relback = (RelativeLayout) findViewById(R.id.relback);
        back = (TextView) findViewById(R.id.back);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        memberCode = DataManager.getInstance().getLoggedInUser().MemberCode;
        username = DataManager.getInstance().getUserLoginId();
        sessionToken = DataManager.getInstance().getLoggedInUser().getSessionToken();
        back.setVisibility(View.GONE);
        fileguid = getIntent().getStringExtra("fileguid");

        // Config.FILE_URL is followed directly by the session token, then the fileGuid,
        // memberCode, accessKey, userName and type parameters, joined by plain concatenation
        // without URL-encoding.
        pdfURl = Config.FILE_URL + sessionToken + "&fileGuid=" + fileguid +
                "&memberCode=" + memberCode + "&accessKey=" + aceess +
                "&userName=" + username + "&type=" + 1;

        // Kept only to hand back to InboxDetailActivity when leaving.
        invoicebean = (InvoiceBean) getIntent().getSerializableExtra("beanData");

        File folder = new File(getCacheDir(), "pdf");

        String fileName = fileguid + ".pdf";

        // For example, a guid abc gives pdf/abc.pdf under the cache directory, with abc.pdf.part
        // used while downloading.
        file = new File(folder, fileName);

        try {
            // An existing final file is taken as a complete download, since the download writes to
            // the .part name and renames only on success.
            if (file.exists()) {
                try {
                    pdfView.fromFile(file)

                            .enableSwipe(true)
                            .defaultPage(pageNumber)
                            .onPageChange(this)
                            .load();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The pdf folder must exist before the placeholder .part file can be created.
                folder.mkdirs();
                new File(file.getPath() + ".part").createNewFile();
                new DownloadWebPageTask().execute();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        relback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Returns by starting a fresh InboxDetailActivity with the bean rather than
                // relying on the back stack.
                Intent i1 = new Intent(InboxpdfOpen.this, InboxDetailActivity.class);
                i1.putExtra("beanData", invoicebean);
                startActivity(i1);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, InboxDetailActivity.class);
        i.putExtra("beanData", invoicebean);
        startActivity(i);

        finish();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
    }

    /**
     * Downloads off the main thread; onPostExecute then loads or reports on the main thread.
     */
    private class DownloadWebPageTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            File part = new File(file.getPath() + ".part");
            try {
                // Short-circuit: the rename is tried only when DownloadFile reports success, and
                // the partial file is removed if either step fails.
                if (!Downloder.DownloadFile(pdfURl, part) || !part.renameTo(file)) {
                    part.delete();
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // drop the incomplete file so the next open downloads it again
                part.delete();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                if (result) {
                    pdfView.fromFile(file).
                            enableSwipe(true).
                            defaultPage(pageNumber)
                            .load();
                } else {
                    // A failed download leaves no file behind, so opening the screen again starts
                    // a new download.
                    Toast.makeText(mContext, "Error in donwloading file.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
