package hk.torrenor.omni.general.mvp;

/**
 * For base presenter interface
 * Just for implement generic type is extend interface
  */
public interface MvpBasePresenter {
}
