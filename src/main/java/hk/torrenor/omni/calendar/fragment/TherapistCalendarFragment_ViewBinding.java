/*
 * Wires the fragment's annotated view fields to the inflated layout. The constructor looks up each
 * id in the source view and assigns it, and fails if a required view is missing. unbind sets the
 * same fields back to null and may run only once per binding.
 */
package hk.torrenor.omni.calendar.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class TherapistCalendarFragment_ViewBinding<T extends TherapistCalendarFragment> implements Unbinder {
  protected T target;

  public TherapistCalendarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.txtLastUpdate = Utils.findRequiredViewAsType(source, R.id.txt_last_update, "field 'txtLastUpdate'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTherapist = Utils.findRequiredViewAsType(source, R.id.txt_therapist, "field 'txtTherapist'", TextView.class);
    target.txtCalendarWarning = Utils.findRequiredViewAsType(source, R.id.txt_calendar_warning, "field 'txtCalendarWarning'", TextView.class);
    target.listCalendarBooking = Utils.findRequiredViewAsType(source, R.id.list_calendar_booking, "field 'listCalendarBooking'", ListView.class);
    // Uses the untyped lookup because the target field is a plain View.
    target.layoutCalendar = Utils.findRequiredView(source, R.id.calenderLayout, "field 'layoutCalendar'");
    target.currentMonthHeader = Utils.findRequiredViewAsType(source, R.id.currentMonthHeader, "field 'currentMonthHeader'", TextView.class);
    target.gridCalendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'gridCalendar'", GridView.class);
    target.therapistLayout = Utils.findRequiredViewAsType(source, R.id.therapistLayout, "field 'therapistLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_main = null;
    target.txtLastUpdate = null;
    target.txtDate = null;
    target.txtTherapist = null;
    target.txtCalendarWarning = null;
    target.listCalendarBooking = null;
    target.layoutCalendar = null;
    target.currentMonthHeader = null;
    target.gridCalendar = null;
    target.therapistLayout = null;

    this.target = null;
  }
}
