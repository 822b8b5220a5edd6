/*
 * An RxJava mapper that turns a Gson JsonObject into an instance of a given class.
 */
package hk.torrenor.common.rx;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import rx.functions.Func1;

public class RxJson {

  public static <T> Func1<JsonObject, T> mapJsonToClass(final Class<T> tClass) {
    return new Func1<JsonObject, T>() {
      @Override
      public T call(JsonObject object) {
        // A new Gson instance is built on each call, so no Gson state is shared between emissions.
        return new Gson().fromJson(object, tClass);
      }
    };
  }
}
