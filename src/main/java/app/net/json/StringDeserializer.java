/*
 * Returns the text of any JSON primitive, so 42 becomes "42" and true becomes "true". Objects,
 * arrays and JSON null give an empty string instead of failing.
 */
package app.net.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class StringDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) {
        String s = "";
        try {
            if (json.isJsonPrimitive()) {
                s = json.getAsString();
            }
        } catch (NumberFormatException | JsonParseException e) {
            e.printStackTrace();
        }
        return s;
    }

}
