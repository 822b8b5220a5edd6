/*
 * Assigns the view's solutionList container and titleTextView from the source view on
 * construction, and clears both on unbind.
 */
package hk.torrenor.omni.general.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.torrenor.omni.customer.R;

public class SolutionSuggestionView_ViewBinding<T extends SolutionSuggestionView> implements Unbinder {
  protected T target;

  public SolutionSuggestionView_ViewBinding(T target, View source) {
    this.target = target;

    // Typed as ViewGroup, so any container layout with this id is accepted; an absent id throws.
    target.solutionList = Utils.findRequiredViewAsType(source, R.id.solutionList, "field 'solutionList'", ViewGroup.class);
    // The field name differs from the layout id solutionListTitle; the lookup is by id.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.solutionListTitle, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.solutionList = null;
    target.titleTextView = null;

    this.target = null;
  }
}
