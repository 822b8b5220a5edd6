/*
 * Connects NewsDetailFragment to its views. The constructor finds each required view in the
 * inflated layout, assigns it to the fragment's field and attaches debounced click listeners for
 * the banner and share button. unbind undoes this, using the two saved view fields to detach those
 * listeners.
 */
package hk.torrenor.omni.news.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class NewsDetailFragment_ViewBinding<T extends NewsDetailFragment> implements Unbinder {
    protected T target;

    private View view2131624696;
    private View view2131624195;

    public NewsDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the quoted field and
        // method names appear in the message.
        view = Utils.findRequiredView(source, R.id.news_img1, "field 'newsBanner' and method 'clickedImage'");
        target.newsBanner = Utils.castView(view, R.id.news_img1, "field 'newsBanner'", ImageView.class);
        view2131624696 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens one album
        // viewer.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickedImage();
            }
        });
        target.newsTitle = Utils.findRequiredViewAsType(source, R.id.texttitle1n, "field 'newsTitle'", TextView.class);
        target.newsDate = Utils.findRequiredViewAsType(source, R.id.cal_txt1, "field 'newsDate'", TextView.class);
        target.newsContentWeb = Utils.findRequiredViewAsType(source, R.id.newscontent1, "field 'newsContentWeb'", WebView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentBglayout, "field 'contentLayout'", LinearLayout.class);
        target.extraImages = Utils.findRequiredViewAsType(source, R.id.linear_imgs, "field 'extraImages'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton' and method 'clickedShareButton'");
        target.shareButton = view;
        view2131624195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickedShareButton();
            }
        });
    }

    @Override
    public void unbind() {
        // Works once per binding, because the second call finds target null and throws.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.newsBanner = null;
        target.newsTitle = null;
        target.newsDate = null;
        target.newsContentWeb = null;
        target.contentLayout = null;
        target.extraImages = null;
        target.shareButton = null;


        // The listeners are detached through the saved views, which still hold them after the
        // fragment's fields are nulled.
        view2131624696.setOnClickListener(null);
        view2131624696 = null;
        view2131624195.setOnClickListener(null);
        view2131624195 = null;

        this.target = null;
    }
}
