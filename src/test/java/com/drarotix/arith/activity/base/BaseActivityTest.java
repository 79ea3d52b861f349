/*
 * Checks that BaseActivity makes a view with the id iv_back leave the screen. The nested Screen
 * builds a minimal layout holding only that view. The test clicks the view, waits for the activity
 * to finish, then waits for the thread named with the BackKeyClickListener prefix to end.
 */
package com.drarotix.arith.activity.base;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarotix.arith.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.TestServer;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /** A screen with a back button, as the app's layouts have it. */
    public static class Screen extends BaseActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            ImageView back = new ImageView(this);
            // The view must carry R.id.iv_back, because that id is the one BaseActivity acts on.
            back.setId(R.id.iv_back);
            root.addView(back);
            setContentView(root);
        }
    }

    @Test
    public void backButtonLeavesScreen() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.findViewById(R.id.iv_back).performClick();
        // Finishing is driven by that separate thread, so the test polls rather than asserting
        // right after the click.
        TestServer.await(screen::isFinishing);
        // The thread that sent the key ends.
        TestServer.await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("BackKeyClickListener")));
    }
}
