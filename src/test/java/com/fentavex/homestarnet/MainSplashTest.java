/*
 * Checks under Robolectric that the splash view MainSplash builds for an app id is an ImageView
 * with a drawable set. It then checks that onCloseSplash takes that view out of the container it
 * was added to.
 */
package com.fentavex.homestarnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainSplashTest {

    @Test
    public void theMiniProgramSplashShowsTheWelcomePictureUntilItIsClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        MainSplash splash = new MainSplash();

        // The cast below also requires getSplashView to return an ImageView here.
        View view = splash.getSplashView(activity, "__UNI__A1");
        root.addView(view);
        assertNotNull(((ImageView) view).getDrawable());

        splash.onCloseSplash(root);
        // Zero children means the close call removed the view from root itself.
        assertEquals(0, root.getChildCount());
    }
}
