/*
 * Binds a HomeMenuViewHolder's ten view fields by id and clears them again on unbind. Every lookup
 * is required. If a layout lacks one of these ids, or holds a view of the wrong type, the
 * constructor throws an exception whose message names the field. unbind may run only once; a
 * second call throws.
 */
package hk.torrenor.omni.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class HomeMenuViewHolder_ViewBinding<T extends HomeMenuViewHolder> implements Unbinder {
    protected T target;

    public HomeMenuViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // rightLine, bottomLine, the two badge containers and mainContentView are plain Views, so
        // only their presence is checked. The remaining fields are also cast to ImageView or
        // TextView.
        target.rightLine = Utils.findRequiredView(source, R.id.menuRightLine, "field 'rightLine'");
        target.bottomLine = Utils.findRequiredView(source, R.id.menuBottomLine, "field 'bottomLine'");
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.menuTitle, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.menuSubtitle, "field 'subtitle'", TextView.class);
        target.notificationCountView = Utils.findRequiredView(source, R.id.notificationCountView, "field 'notificationCountView'");
        target.heartCountView = Utils.findRequiredView(source, R.id.heartCountView, "field 'heartCountView'");
        target.mainContentView = Utils.findRequiredView(source, R.id.iconContentView, "field 'mainContentView'");
        target.notificationCountTextView = Utils.findRequiredViewAsType(source, R.id.notificationCountTextView, "field 'notificationCountTextView'", TextView.class);
        target.heartCountTextView = Utils.findRequiredViewAsType(source, R.id.heartCountTextView, "field 'heartCountTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local before the check lets a repeated unbind throw
        // IllegalStateException before any field is touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rightLine = null;
        target.bottomLine = null;
        target.icon = null;
        target.title = null;
        target.subtitle = null;
        target.notificationCountView = null;
        target.heartCountView = null;
        target.mainContentView = null;
        target.notificationCountTextView = null;
        target.heartCountTextView = null;

        this.target = null;
    }
}
