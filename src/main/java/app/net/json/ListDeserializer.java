/*
 * Turns a JSON array into a list in the same way as ArrayListDeserializer: each element is read by
 * a Gson built per call with the same lenient deserializers, and the element class comes from the
 * declared type's first type argument. The difference is that null results are dropped, so the
 * list can be shorter than the array. Non-array input or an unresolvable type yields an empty
 * list.
 */
package app.net.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ListDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) {
        List result = new ArrayList();
        try {
            if (json.isJsonArray()) {
                Gson gson = new GsonBuilder().registerTypeAdapter(Long.class, new LongDeserializer())
                        .registerTypeAdapter(Integer.class, new IntegerDeserializer())
                        .registerTypeAdapter(Float.class, new FloatDeserializer())
                        .registerTypeAdapter(String.class, new StringDeserializer())
                        .registerTypeAdapter(List.class, new ListDeserializer())
                        .registerTypeAdapter(ArrayList.class, new ArrayListDeserializer())
                        .disableHtmlEscaping().create();
                Class<?> clazz = type.getClass().getComponentType();
                if (clazz == null) {
                    // For List<Foo> this gives Foo. A raw List or a nested argument such as
                    // List<Foo> makes a cast throw ClassCastException, which the outer catch turns
                    // into an empty result.
                    Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                    if (types != null && types.length > 0) {
                        clazz = (Class<?>) types[0];
                    }
                }
                if (clazz != null) {
                    JsonArray arr = json.getAsJsonArray();
                    for (JsonElement element : arr) {
                        if (element == null) {
                            continue;
                        }
                        element.toString();
                        Object val = null;
                        try {
                            element.toString();
                            val = gson.fromJson(element, clazz);
                        } catch (JsonSyntaxException ex) {
                            ex.printStackTrace();
                        }
                        // An array of three whose middle element throws JsonSyntaxException yields
                        // a two-element list, so indexes no longer match the JSON.
                        if (val != null) {
                            result.add(val);
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException | JsonParseException | ClassCastException e) {
            // Other JsonParseException types stop the loop here and return what was collected so
            // far.
            e.printStackTrace();
        }
        return result;
    }

}
