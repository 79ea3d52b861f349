/*
 * Reads a JSON primitive as an int and returns 0 for null, objects and arrays.
 */
package app.net.json;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class IntegerDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) {
        int i = 0;
        try {
            if (json != null && !json.isJsonNull() && json.isJsonPrimitive()) {
                i = json.getAsInt();
            }
        } catch (NumberFormatException | JsonParseException e) {
            Log.e("IntDeserializer", json.toString());
            e.printStackTrace();
            // A primitive that is not a number is retried as a boolean: true or "true" gives 1,
            // while text such as "abc" gives 0.
            i = json.getAsBoolean() ? 1 : 0;
        }
        return i;
    }

}
