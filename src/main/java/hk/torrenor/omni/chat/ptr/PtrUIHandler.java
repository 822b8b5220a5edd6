package hk.torrenor.omni.chat.ptr;

/**
 * Receives the visual stages of a pull-to-refresh cycle from PtrFrameLayout: prepare, begin,
 * complete and reset, with position updates reported while the header moves.
 */
public interface PtrUIHandler {
    /**
     * When the content view has reached top and refresh has been completed, view will be reset.
     *
     * @param frame
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * prepare for loading
     *
     * @param frame
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * perform refreshing UI
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * perform UI after refresh
     */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * During the position changes, will call this method.
     *
     * @param frame
     * @param isUnderTouch
     * @param status
     * @param offsetX
     * @param offsetY
     * @param currentPercentX
     * @param currentPercentY
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, int offsetX, int offsetY,
                            float currentPercentX, float currentPercentY);
}
