/*
 * Converts between JSON text and Java objects with the shared Gson from GsonUtils. Lists are
 * parsed through an array of the given element class, or, when the class is null, through a
 * TypeToken whose element type is erased, so elements are not converted to any particular class.
 */
package omni.neo.hk.omniapiservice.v4.helper;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import omni.neo.hk.omniapiservice.v4.utils.GsonUtils;

public class ClassConverter {
    @SuppressWarnings("unchecked")
    public static <T> List<T> getListFromGsonString(String target, Class<T> tClass)
    {
        // Parse through an array of the element class so elements keep their real type
        if (tClass != null) {
            // Array.newInstance with length 0 only serves to obtain the array class, e.g. a User
            // class yields User[].class for Gson.
            Class<T[]> arrayClass = (Class<T[]>) Array.newInstance(tClass, 0).getClass();
            T[] items = GsonUtils.getOmniGson().fromJson(target, arrayClass);
            // A null parse result stays null rather than becoming an empty list; copying into
            // ArrayList makes the list resizable.
            return items == null ? null : new ArrayList<T>(Arrays.asList(items));
        }

        Type listType = new TypeToken<ArrayList<T>>(){}.getType();
        return GsonUtils.getOmniGson().fromJson(target, listType);
    }

    public static String getString(Object object)
    {
        return GsonUtils.getOmniGson().toJson(object);
    }
}
