/*
 * Fills a list with app entries and lets the user open or download each one. The owning fragment
 * hands in new entries through refreshlist and then asks for a redraw. getView builds each row,
 * starts background downloads for its preview and icon images, and checks the device's installed
 * packages to choose between a start and a download button. Each button's tag holds both the
 * chosen action and its argument. A click parses that tag and calls back into the fragment to
 * launch the app or open the download link.
 */
package hk.torrenor.omni.service.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hk.torrenor.omni.customer.R;
import hk.torrenor.omni.general.Config;
import hk.torrenor.omni.service.fragment.ServiceFragment;
import hk.torrenor.omni.utils.Commons;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import omni.neo.hk.datamanager.DataManager;
import omni.neo.hk.omniapiservice.v4.model.internal.AppBean;

public class FamilyAppAdapter extends BaseAdapter {
    private final String TAG = "FamilyAppAdapter";
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Receives the button actions; only the two-argument constructor sets it.
     */
    private ServiceFragment mFragment;
    /**
     * Rows shown. The list starts empty, so getCount is 0 until refreshlist supplies data.
     */
    private List<AppBean> mlist = new ArrayList<>();
    /**
     * Action prefixes are written into the download button's tag and compared against it on click.
     */
    private final String DOWNLOAD = "download";
    private final String START = "start";


    public FamilyAppAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public FamilyAppAdapter(Context mContext, ServiceFragment mFragment) {
        this.mContext = mContext;
        this.mFragment = mFragment;
        mlist = new ArrayList<>();
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so items carry no stable ids.
        return 0;
    }

    /**
     * Replaces the list reference without redrawing. The caller must follow with
     * notifyDataSetChanged, as the fragment does after a fetch.
     */
    public void refreshlist(List<AppBean> list) {
        mlist = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        AppBean bean = mlist.get(position);
        final ImageView preview;
        final ImageView icon;
        // The logged-in user's session token is appended to every image URL built below.
        String sessionToken = DataManager.getInstance().getLoggedInUser().getSessionToken();
        ViewHolder holder;
        // A recycled row is kept only if its holder was built for this same position; otherwise a
        // fresh row is inflated. Images are requested only on that inflate path, so they load once
        // per newly built row, not on every bind.
        if (convertView != null && ((ViewHolder) convertView.getTag()).position == position) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.family_app_item, parent, false);
            holder.position = position;
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.tagline = (TextView) convertView.findViewById(R.id.tagline);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.preview = (ImageView) convertView.findViewById(R.id.preview);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.download = (ImageView) convertView.findViewById(R.id.download);
            // images are loaded asynchronously

            String previewUrl = bean.PreviewImageUrl;
            // A null or empty URL skips loading and leaves the image view untouched.
            if (previewUrl != null && !previewUrl.equals("")) {
                try {
                    preview = holder.preview;
                    // The path must already hold a query string because "&" is appended; e.g.
                    // "/img?id=3" with token "abc" gives Config.IMAGE_URL +
                    // "/img?id=3&sessionToken=abc".
                    String url = Config.IMAGE_URL + previewUrl + "&sessionToken=" + sessionToken;
                    // The listener runs after the download finishes and sets whatever bitmap came
                    // back, which is null if the download or decoding failed.
                    loadImage(mContext, url, new OnImageLoadedListener() {
                        @Override
                        public void OnImageLoaded(Bitmap bitmap) {
                            preview.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {

                }
            }
            String iconUrl = bean.IconUrl;
            if (iconUrl != null && !iconUrl.equals("")) {
                try {

                    icon = holder.icon;
                    String url = Config.IMAGE_URL + iconUrl + "&sessionToken=" + sessionToken;
                    loadImage(mContext, url, new OnImageLoadedListener() {
                        @Override
                        public void OnImageLoaded(Bitmap bitmap) {
                            icon.setImageBitmap(bitmap);
                        }
                    });

                } catch (Exception e) {

                }

            }
            // The holder, with its position, is stored on the row so a later getView call can
            // recognise the row for reuse.
            convertView.setTag(holder);
        }
        holder.name.setText(bean.Name);
        holder.description.setText(bean.Description);
        holder.tagline.setText(bean.Tagline);

        // This check runs again on every bind, so a redraw after an install switches the button
        // from download to start.
        String result = isAppInstalled(bean.AndroidPackageName);
        if (!result.equals("")) { // means it is already installed
            holder.download.setImageResource(R.drawable.btn_start);
            holder.download.setTag(START + "@tag@" + result);
        } else {

            holder.download.setImageResource(R.drawable.btn_download);
            holder.download.setTag(DOWNLOAD + "@tag@" + bean.AndroidDownloadUrl);

        }
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Splitting with limit -1 keeps a trailing empty part. A tag of "download@tag@"
                // therefore still yields two parts, with the second one empty, which openApkUrl
                // reports as a failed download.
                String[] action = v.getTag().toString().split("@tag@", -1);
                if (action[0].equals(START)) {
                    Commons.trackGoogleAnalytics(mContext, "App Center",
                            "Select_Open",
                            mlist.get(position).Name, 0L);
                    mFragment.startApp(action[1]);
                } else if (action[0].equals(DOWNLOAD)) {
                    Commons.trackGoogleAnalytics(mContext, "App Center",
                            "Select_Download",
                            mlist.get(position).Name, 0L);
                    mFragment.openApkUrl(action[1]);
                    // The redraw rebuilds the bindings, which reruns the install check for each
                    // row.
                    notifyDataSetChanged();
                }
            }
        });


        return convertView;
    }

    /**
     * Per-row view cache; position records which list row these views were built for.
     */
    private class ViewHolder {
        int position;
        TextView name;
        TextView description;
        ImageView download;
        ImageView icon;
        TextView tagline;
        ImageView preview;

    }

    /**
     * Walks every installed package and returns the matching package name, or an empty string when
     * none matches. Callers treat the empty string as not installed.
     */
    public String isAppInstalled(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> packs = pm.getInstalledPackages(0);
        for (PackageInfo pi : packs) {
            if (packageName.equals(pi.applicationInfo.packageName))
                return pi.packageName;
        }
        return "";
    }

    public void loadImage(Context c, String url, OnImageLoadedListener onImageLoadedListener) {

        // The network read runs in doInBackground, off the main thread. onPostExecute runs on the
        // main thread, so the listener may update views.
        new AsyncTask<String, String, String>() {
            Bitmap bitmap = null;

            @Override
            protected String doInBackground(String... args) {
                try {
                    URL url_value = new URL(url);
                    try (InputStream in = url_value.openConnection().getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (Exception e) {
                    // Any failure leaves bitmap null, and the listener is still called with it.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                onImageLoadedListener.OnImageLoaded(bitmap);
            }
        }.execute();
    }


    //Lazy Loading:
    public interface OnImageLoadedListener {
        void OnImageLoaded(Bitmap bitmap);
    }
}
