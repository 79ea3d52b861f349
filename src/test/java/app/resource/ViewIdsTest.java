/*
 * Checks that ViewIds.webview equals the generated R.id.webview and that an inflated activity_main
 * holds a WebView under it, so code using ViewIds reaches the real view.
 */
package app.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.drarotix.arith.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewIdsTest {
    @Test
    public void layoutViewIsFoundByItsLiteralId() {
        assertEquals(R.id.webview, ViewIds.webview);
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_main, null);
        assertTrue(root.findViewById(ViewIds.webview) instanceof WebView);
    }
}
