/*
 * Fluent wrapper around a Gson JsonObject, used to build the activity param that logData turns
 * into JSON text.
 */
package hk.torrenor.data.tracking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonObjectBuilder{
    /**
     * Package-private and shared by every call; build hands out this same object, so later add
     * calls still change it.
     */
    JsonObject jsonObject;

    public JsonObjectBuilder() {
        jsonObject = new JsonObject();
    }

    public JsonObjectBuilder addString(String property, String value){
        jsonObject.addProperty(property, value);
        return this;
    }

    public JsonObjectBuilder addNumber(String property, Number value){
        jsonObject.addProperty(property, value);
        return this;
    }

    public JsonObjectBuilder addBoolean(String property, Boolean value){
        jsonObject.addProperty(property, value);
        return this;
    }

    public JsonObjectBuilder addCharacter(String property, Character value){
        jsonObject.addProperty(property, value);
        return this;
    }

    /**
     * Takes any element, so nested objects or arrays can be added.
     */
    public JsonObjectBuilder addJsonElement(String property, JsonElement value){
        jsonObject.add(property, value);
        return this;
    }

    public JsonObject build(){
        return jsonObject;
    }
}
