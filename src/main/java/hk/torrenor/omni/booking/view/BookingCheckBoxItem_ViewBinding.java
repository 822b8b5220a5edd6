/*
 * Connects a BookingCheckBoxItem to its inflated views: the constructor finds the six day views by
 * id, stores each in both the target's field and a private field here, and attaches a click
 * listener that forwards to checkBoxClicked. unbind reverses this, clearing the target's fields
 * and the listeners, and may run only once per instance.
 */
package hk.torrenor.omni.booking.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class BookingCheckBoxItem_ViewBinding<T extends BookingCheckBoxItem> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Private copies of the bound views, kept so unbind can still remove their listeners after the
     * target's fields are cleared.
     */
    private View monClickView;
    private View tueClickView;
    private View wedClickView;
    private View thuClickView;
    private View friClickView;
    private View satClickView;

    public BookingCheckBoxItem_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id, with a message naming the field and
        // method it was meant for; the same steps repeat for each day below.
        view = Utils.findRequiredView(source, R.id.mon, "field 'monCheckBox' and method 'checkBoxClicked'");
        target.monCheckBox = view;
        monClickView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // processed, so a very fast double tap toggles a box once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.checkBoxClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tue, "field 'tueCheckBox' and method 'checkBoxClicked'");
        target.tueCheckBox = view;
        tueClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.checkBoxClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.wed, "field 'wedCheckBox' and method 'checkBoxClicked'");
        target.wedCheckBox = view;
        wedClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.checkBoxClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.thu, "field 'thuCheckBox' and method 'checkBoxClicked'");
        target.thuCheckBox = view;
        thuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.checkBoxClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.fri, "field 'friCheckBox' and method 'checkBoxClicked'");
        target.friCheckBox = view;
        friClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.checkBoxClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.sat, "field 'satCheckBox' and method 'checkBoxClicked'");
        target.satCheckBox = view;
        satClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.checkBoxClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws IllegalStateException here instead of failing later
        // on the already-null fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        target.monCheckBox = null;
        target.tueCheckBox = null;
        target.wedCheckBox = null;
        target.thuCheckBox = null;
        target.friCheckBox = null;
        target.satCheckBox = null;

        // Listeners are removed through the stored views because the target's fields were set to
        // null just above; removing them also drops the anonymous listeners' hold on target.
        monClickView.setOnClickListener(null);
        monClickView = null;
        tueClickView.setOnClickListener(null);
        tueClickView = null;
        wedClickView.setOnClickListener(null);
        wedClickView = null;
        thuClickView.setOnClickListener(null);
        thuClickView = null;
        friClickView.setOnClickListener(null);
        friClickView = null;
        satClickView.setOnClickListener(null);
        satClickView = null;

        this.target = null;
    }
}
