/*
 * Reads any JSON primitive as a float and returns 0f for objects, arrays and text that does not
 * parse, so a bad number never aborts parsing; booleans also give 0f.
 */
package app.net.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class FloatDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) {
        try {
            if (json.isJsonPrimitive()) {
                return json.getAsFloat();
            }
        } catch (NumberFormatException | JsonParseException e) {
            e.printStackTrace();
        }
        return 0f;
    }

}
