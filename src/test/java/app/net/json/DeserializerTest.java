/*
 * Checks that IntegerDeserializer, registered for int, reads a quoted number as that number and
 * true as 1, and turns unparsable text and null into 0.
 */
package app.net.json;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeserializerTest {
    /**
     * count is a primitive int, so Gson reads it through the adapter registered for int.class.
     */
    static class Row {
        int count;
    }

    @Test
    public void looseIntegersFallBackToBooleanReading() {
        Gson gson = new GsonBuilder().registerTypeAdapter(int.class, new IntegerDeserializer()).create();
        assertEquals(7, gson.fromJson("{\"count\":\"7\"}", Row.class).count);
        assertEquals(1, gson.fromJson("{\"count\":true}", Row.class).count);
        assertEquals(0, gson.fromJson("{\"count\":\"abc\"}", Row.class).count);
        assertEquals(0, gson.fromJson("{\"count\":null}", Row.class).count);
    }
}
