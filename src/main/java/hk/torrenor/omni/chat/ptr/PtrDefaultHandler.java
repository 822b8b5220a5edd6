package hk.torrenor.omni.chat.ptr;

import android.view.View;
import android.widget.AbsListView;

/**
 * The usual pull-to-refresh rule: a pull may start only while the content is scrolled to its top.
 */
public class PtrDefaultHandler {

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        if (content instanceof AbsListView) {
            AbsListView listView = (AbsListView) content;
            return listView.getChildCount() == 0
                    || (listView.getFirstVisiblePosition() == 0
                    && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
        }
        return !content.canScrollVertically(-1);
    }
}
