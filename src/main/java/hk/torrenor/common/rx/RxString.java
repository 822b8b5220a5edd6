/*
 * RxJava string mappers. One decrypts a payload through the encryptor that ApiHelper provides; the
 * other turns a URL query string into a flat JsonObject.
 */
package hk.torrenor.common.rx;

import com.google.gson.JsonObject;

import omni.neo.hk.datamanager.ApiHelper;

import rx.functions.Func1;

public class RxString {

  public static Func1<String, String> decrypt() {
    return new Func1<String, String>() {
      @Override
      public String call(String encryptedData) {
        String decryptedResult = null;
        // Any exception from the encryptor is printed and swallowed, so downstream operators
        // receive null rather than an error event.
        try {
          decryptedResult = ApiHelper.getDataEncryptor().decrypt(encryptedData);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        return decryptedResult;
      }
    };
  }

  /**
   * Example: "a=1&b=2" gives {"a":"1","b":"2"}. Parameters that are not a single key=value pair
   * are skipped: "c", "d=1=2", and also "e=", because split drops the trailing empty string.
   * Values are stored as strings, and a repeated key keeps its last value.
   */
  public static Func1<String, JsonObject> uriQueryToJson() {
    return new Func1<String, JsonObject>() {
      @Override
      public JsonObject call(String query) {
        JsonObject jsonObject = new JsonObject();
        String[] splitQuery = query.split("&");
        for (String param : splitQuery) {
          String[] pair = param.split("=");
          if (pair.length == 2) {
            jsonObject.addProperty(pair[0], pair[1]);
          }
        }
        return jsonObject;
      }
    };
  }
}
