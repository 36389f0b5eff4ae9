/*
 * Starts the photo viewer with two photos passed through the intent extra. It then checks the
 * position label, zooms the first page with a double tap, and checks the label again after paging
 * to the second photo.
 */
package com.lorlania.utils.photo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.lorlania.starmate.R;
import com.lorlania.starmate.keybox.model.PhotoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ViewPhotoActTest {

    /** The photo viewer pages through the photos it is given; a double tap zooms the shown photo. */
    @Test
    public void photosPageAndZoomOnDoubleTap() {
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        // Two photos, so the label starts at "1/2".
        photos.add(new PhotoInfo(1.0, "/keys/k1.jpg", "k1", 40, 30, "k1.jpg"));
        photos.add(new PhotoInfo(1.0, "/keys/k2.jpg", "k2", 40, 30, "k2.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPhotoAct.class)
                .putExtra(ViewPhotoAct.EXTRA_PHOTO_DATA, photos);
        ViewPhotoAct act = Robolectric.buildActivity(ViewPhotoAct.class, intent).setup().get();
        TextView index = act.findViewById(R.id.txt_index);
        ViewPager pager = act.findViewById(io.dcloud.base.R.id.pager);
        assertEquals("1/2", index.getText().toString());

        // Right after setup, the pager's first child is taken to be the first page.
        PhotoView photo = pager.getChildAt(0).findViewById(com.norvodor.imsdk.R.id.photo_view);
        // Event times are based on uptimeMillis so the gesture detector sees them as current; the
        // second tap comes 100 ms after the first.
        long t = SystemClock.uptimeMillis();
        // Two down/up pairs at the same point (20, 15), each up 50 ms after its down, make one
        // double tap.
        for (long at : new long[]{t, t + 100}) {
            photo.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 20, 15, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 20, 15, 0));
        }
        // A zero tolerance means the scale after one double tap must be exactly 2.
        assertEquals(2f, photo.getScale(), 0f);

        // Paging to the second item must update the label to "2/2" by the time setCurrentItem
        // returns.
        pager.setCurrentItem(1);
        assertEquals("2/2", index.getText().toString());
    }
}
