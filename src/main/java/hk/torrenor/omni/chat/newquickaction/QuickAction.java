/*
 * Builds a popup whose content is a dark LinearLayout of text rows, one per added ActionItem, and
 * shows it as a drop-down below an anchor. Each row's click handler keeps the row's position and
 * its item, reports both to whatever listener is set at click time, then dismisses unless the item
 * is sticky. The tag lets callers attach their own data.
 */
package hk.torrenor.omni.chat.newquickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small popup menu shown under an anchor view. A tap on an entry calls the listener with the
 * entry's position and action id, then closes the popup unless the entry is sticky.
 */
public class QuickAction {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    private Context context;
    private LinearLayout itemContainer;
    private PopupWindow popupWindow;
    private OnActionItemClickListener onActionItemClickListener;
    private Object tag;
    /**
     * Next position to hand out; each added item takes the current value, so positions follow the
     * order of addActionItem calls starting at 0.
     */
    private int itemCount = 0;

    /**
     * @param orientation HORIZONTAL or VERTICAL arrangement of the entries
     */
    public QuickAction(Context context, int orientation) {
        this.context = context;
        itemContainer = new LinearLayout(context);
        // Any value other than HORIZONTAL gives a vertical layout.
        itemContainer.setOrientation(orientation == HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        itemContainer.setBackgroundColor(Color.DKGRAY);

        popupWindow = new PopupWindow(itemContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background lets the container's grey show through and, with outside
        // touches enabled on this focusable popup, lets a tap outside close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void addActionItem(final ActionItem actionItem) {
        TextView itemView = new TextView(context);
        // 10 dp in pixels for this screen, e.g. 20 px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        itemView.setPadding(padding, padding, padding, padding);
        itemView.setGravity(Gravity.CENTER_VERTICAL);
        itemView.setTextColor(Color.WHITE);
        itemView.setText(actionItem.getTitle());
        itemView.setCompoundDrawablesWithIntrinsicBounds(actionItem.getIcon(), null, null, null);

        // Kept final for the click handler; with two items already added this row gets position 2.
        final int position = itemCount++;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the items were added still
                // gets clicks.
                if (onActionItemClickListener != null) {
                    onActionItemClickListener.onItemClick(QuickAction.this, position, actionItem.getActionId());
                }
                if (!actionItem.isSticky()) {
                    dismiss();
                }
            }
        });
        itemContainer.addView(itemView);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener onActionItemClickListener) {
        this.onActionItemClickListener = onActionItemClickListener;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
