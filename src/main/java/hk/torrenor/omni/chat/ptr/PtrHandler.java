/*
 * Hooks a pull-to-refresh frame calls to ask whether a refresh may start and to begin one.
 */
package hk.torrenor.omni.chat.ptr;

import android.view.View;

public interface PtrHandler {
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    public void onRefreshBegin(final PtrFrameLayout frame);
}
