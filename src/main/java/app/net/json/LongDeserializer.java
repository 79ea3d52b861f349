/*
 * Reads a JSON primitive as a long and returns 0 for objects and arrays. A string that does not
 * parse as a long, including true, is logged with its raw JSON and also gives 0; unlike
 * IntegerDeserializer, there is no boolean fallback.
 */
package app.net.json;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class LongDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) {
        long l = 0;
        try {
            if (json.isJsonPrimitive() && !json.isJsonNull()) {
                l = json.getAsLong();
            }
        } catch (NumberFormatException | JsonParseException e) {
            Log.e("LongDeserializer", json.toString());
            e.printStackTrace();
        }
        return l;
    }

}
