/*
 * Fills the adapter's two tick-box drawable fields from the resources and theme of a context. The
 * View-based constructor uses the view's context to do the same. unbind only drops the reference
 * to the adapter and leaves the drawables assigned; calling it a second time throws
 * IllegalStateException.
 */
package hk.torrenor.omni.booking.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class BookingDialogDateSelectionAdapter_ViewBinding<T extends BookingDialogDateSelectionAdapter> implements Unbinder {
    protected T target;

    @Deprecated
    public BookingDialogDateSelectionAdapter_ViewBinding(T target, View source) {
        this(target, source.getContext());
    }

    public BookingDialogDateSelectionAdapter_ViewBinding(T target, Context context) {
        this.target = target;

        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.tickBoxOffImage = Utils.getDrawable(res, theme, R.drawable.appointment_tickbox_off);
        target.tickBoxOnImage = Utils.getDrawable(res, theme, R.drawable.appointment_tickbox_on);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;
    }
}
