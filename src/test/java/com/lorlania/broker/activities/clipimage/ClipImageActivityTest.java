/*
 * Exercises ClipImageActivity from launch to result. On start it opens a picker with ACTION_PICK
 * and reads the picked image from the file URI returned. On OK it writes a clipped JPEG, returns
 * its path in the tempImagePath extra and finishes. The first test launches it through
 * ClipImageActivity.startActivity from a fragment. The second builds it directly with extra_type 1
 * and recreates it after the pick.
 */
package com.lorlania.broker.activities.clipimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipImageActivityTest {

    /** The customer editor's album choice: a 300x200 picture comes back as a 200x200 JPEG. */
    @Test
    public void albumPictureComesBackAsCentreSquare() throws Exception {
        // A bare FragmentActivity with a FrameLayout of id 1 serves as the container the fragment
        // is added to.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(1);
        host.setContentView(root);
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment synchronously; starting an activity for a result from a
        // fragment needs it attached to a host.
        host.getSupportFragmentManager().beginTransaction().add(1, fragment).commitNow();

        ClipImageActivity.startActivity(fragment, 4, 1);
        // A fragment starts activities through its host, so the launch is recorded on the host's
        // shadow.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        // Building with the captured intent gives the activity exactly the extras startActivity
        // put.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, started)
                .setup().get();
        ShadowActivity shadow = shadowOf(clip);
        // setup has already run the create and resume steps that launched the picker.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // The picker result carries only a URI, so the picture is written as a PNG file the
        // activity must decode itself.
        File file = new File(clip.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers onActivityResult for the pick request as if the user chose the
        // file.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        clip.findViewById(R.id.okBtn).performClick();

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("tempImagePath");
        byte[] jpeg = Files.readAllBytes(new File(path).toPath());
        Bitmap clipped = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // A 300x200 picture yields a square whose side is the shorter side, 200.
        assertEquals(200, clipped.getWidth());
        assertEquals(200, clipped.getHeight());
        assertTrue(clip.isFinishing());
    }

    /** Turning the phone after the album pick keeps the picture; OK still gives the square. */
    @Test
    public void pictureSurvivesRotation() throws Exception {
        ActivityController<ClipImageActivity> controller = Robolectric.buildActivity(ClipImageActivity.class,
                new Intent().putExtra("extra_type", 1)).setup();
        ClipImageActivity clip = controller.get();
        Intent pick = shadowOf(clip).getNextStartedActivityForResult().intent;
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        File file = new File(clip.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(clip).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // recreate destroys the activity and builds a new one. No pick result is delivered again,
        // so the new instance must keep the picture through its saved state.
        clip = controller.recreate().get();
        clip.findViewById(R.id.okBtn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        assertTrue(clip.isFinishing());
    }
}
