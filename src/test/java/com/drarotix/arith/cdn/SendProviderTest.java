/*
 * Checks the send provider through the app's ContentResolver at the authority
 * com.drarotix.arith.sendprovider. One test inserts a tb_params row, then updates, reads, types
 * and deletes it by the id taken from the Uri that insert returned. The other checks that
 * tb_completed, a table the provider doesn't serve, gets no type and refuses inserts.
 */
package com.drarotix.arith.cdn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SendProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final Uri params = Uri.parse("content://com.drarotix.arith.sendprovider/tb_params");

    @Test
    public void outboxRowRoundTripsThroughTheResolver() {
        // A one-element array, because the anonymous observer can only change a local through an
        // effectively final reference.
        boolean[] heard = new boolean[1];
        // With notifyForDescendants true, a change on the table Uri or on a row Uri beneath it
        // sets heard. It is checked right after insert with no looper run, so the notification
        // must arrive at once.
        resolver.registerContentObserver(params, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                heard[0] = true;
            }
        });
        ContentValues values = new ContentValues();
        values.put("contid", 7);
        values.put("key", "title");
        values.put("value", "hello");
        Uri row = resolver.insert(params, values);
        assertTrue(heard[0]);
        // The inserted row's Uri ends in its id; for example, ".../tb_params/1" gives "1", which
        // fills the "_id=?" selection below.
        String[] id = {row.getLastPathSegment()};

        // Reusing values keeps contid and key, so only value changes and the query still expects
        // key "title".
        values.put("value", "changed");
        assertEquals(1, resolver.update(params, values, "_id=?", id));
        try (Cursor c = resolver.query(params, new String[] {"key", "value"}, "_id=?", id, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("title", c.getString(0));
            assertEquals("changed", c.getString(1));
        }
        assertEquals("vnd.android.cursor.dir/tb_params", resolver.getType(params));
        assertEquals(1, resolver.delete(params, "_id=?", id));
        // An empty table is expected after the delete, so this relies on no other rows existing in
        // the provider's table.
        try (Cursor c = resolver.query(params, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void unknownTableIsRefused() {
        Uri completed = Uri.parse("content://com.drarotix.arith.sendprovider/tb_completed");
        // The provider types only tables it knows; here it answers null for the type and throws
        // IllegalArgumentException on insert.
        assertNull(resolver.getType(completed));
        try {
            resolver.insert(completed, new ContentValues());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
