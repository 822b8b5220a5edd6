/*
 * Static factories for RxJava Func1 mappers that read a value from a fragment's argument bundle.
 * Each mapper fails with a NullPointerException when the bundle or the key is absent, instead of
 * passing null on.
 */
package hk.torrenor.common.rx;

import android.support.v4.app.Fragment;

import java.io.Serializable;

import rx.functions.Func1;

public class RxActivity {

  /**
   * The class argument only fixes T for the caller. The cast is unchecked, so a value of another
   * type fails only where the result is used. Only Serializable entries are read.
   */
  public static <T> Func1<Fragment, T> getSerializable(final String key, Class<T> tClass) {
    return new Func1<Fragment, T>() {
      @Override
      public T call(Fragment fragment) {
        if (fragment.getArguments() == null) {
          throw new NullPointerException("Argument not exist");
        }
        Serializable object = fragment.getArguments().getSerializable(key);
        if (object == null) {
          throw new NullPointerException("Key Object not exist");
        }
        return (T) object;
      }
    };
  }

  /**
   * Reads the entry with the plain bundle getter, so any stored type can be returned. The null
   * checks and the unchecked cast work as in getSerializable.
   */
  public static <T> Func1<Fragment, T> getArgument(final String key, Class<T> tClass) {
    return new Func1<Fragment, T>() {
      @Override
      public T call(Fragment fragment) {
        if (fragment.getArguments() == null) {
          throw new NullPointerException("Argument not exist");
        }
        Object object = fragment.getArguments().get(key);
        if (object == null) {
          throw new NullPointerException("Key Object not exist");
        }
        return (T) object;
      }
    };
  }
}
