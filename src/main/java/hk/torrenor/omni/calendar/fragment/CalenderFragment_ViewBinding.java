/*
 * Binds the fragment's six view fields to views in the inflated layout by id, with Butter Knife's
 * Utils failing if a required view is missing or has the wrong type; unbind sets them all back to
 * null and may run only once.
 */
package hk.torrenor.omni.calendar.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class CalenderFragment_ViewBinding<T extends CalenderFragment> implements Unbinder {
  protected T target;

  public CalenderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.eventListView = Utils.findRequiredViewAsType(source, R.id.eventListView, "field 'eventListView'", ListView.class);
    target.monthHeader = Utils.findRequiredViewAsType(source, R.id.monthHeader, "field 'monthHeader'", TextView.class);
    target.prevMonth = Utils.findRequiredViewAsType(source, R.id.prevMonth, "field 'prevMonth'", ImageView.class);
    target.nextMonth = Utils.findRequiredViewAsType(source, R.id.nextMonth, "field 'nextMonth'", ImageView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarView'", GridView.class);
    target.eventListLine = Utils.findRequiredView(source, R.id.eventListLine, "field 'eventListLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.eventListView = null;
    target.monthHeader = null;
    target.prevMonth = null;
    target.nextMonth = null;
    target.calendarView = null;
    target.eventListLine = null;

    // Clearing the target marks the bindings as released.
    this.target = null;
  }
}
