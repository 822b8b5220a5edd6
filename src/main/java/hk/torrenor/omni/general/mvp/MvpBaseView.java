package hk.torrenor.omni.general.mvp;

/**
 * The generic MVP interface for its subclass to use and fetch view layer's data
 */

public interface MvpBaseView {

    /**
     * Boxed Boolean return: a null result throws when a caller unboxes it.
     */
    Boolean contractErrorHandling(Throwable throwable);
    void popAllFragments();
    void popBackFragment();
}
