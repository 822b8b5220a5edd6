/*
 * Ready-made RxJava Action1 callbacks for subscribe calls: two do nothing, for success values or
 * errors, and one logs the error.
 */
package hk.torrenor.common.rx;

import com.orhanobut.logger.Logger;

import rx.functions.Action1;

public class RxError {

  public static <T> Action1<T> success() {
    return new Action1<T>() {
      @Override
      public void call(T t) {

      }
    };
  }

  public static Action1<Throwable> empty() {
    return new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {

      }
    };
  }

  /**
   * Logs the throwable together with its stack trace under the tag "RxError", and does not rethrow
   * it.
   */
  public static Action1<Throwable> alert() {
    return new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        Logger.e(throwable, "RxError");
      }
    };
  }
}
