/*
 * Round-trips QR codes drawn by EncodingHandler through two decoders. The first is QRDecoder on
 * the bitmap itself; the second is ZXing's MultiFormatReader on a luma plane built from the bitmap
 * and turned as a camera frame would be. The text mixes URL syntax with non-ASCII characters, so
 * the code must carry it as UTF-8 intact. A blank white bitmap checks that QRDecoder reports no
 * code as null.
 */
package com.zxing.encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yh.cxqr.utils.ExtBitmap;
import com.yh.cxqr.utils.Luminance;
import com.yh.cxqr.utils.LuminanceKt;
import com.zxing.decode.QRDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncodingHandlerTest {

    private static final String TEXT = "keybox://transfer?emp_id=1024&名字=张三";

    /** The code drawn for the key transfer screen reads back as the same text from the picture. */
    @Test
    public void qrCodeRoundTrip() throws Exception {
        Bitmap bitmap = EncodingHandler.createQRCode(TEXT, 240);
        // The size argument becomes the side of the square bitmap in pixels.
        assertEquals(240, bitmap.getWidth());
        Result result = QRDecoder.decodeBitmap(bitmap);
        assertNotNull(result);
        assertEquals(TEXT, result.getText());
    }

    /** The scanner path: the luma plane of a camera frame, turned upright, still decodes. */
    @Test
    public void lumaPlaneRotatedDecodes() throws Exception {
        Bitmap bitmap = EncodingHandler.createQRCode(TEXT, 200);
        // Turning by 270 and then by 90 makes a full 360, so the plane ends upright. Being square
        // at 200×200, it keeps its width and height through both turns.
        Luminance frame = LuminanceKt.rotate(new Luminance(ExtBitmap.toYUV2(bitmap), 200, 200), 270);
        Luminance upright = LuminanceKt.rotate(frame, 90);
        // Crops from 0,0 over the whole plane, with no horizontal mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(upright.getByteArray(),
                upright.getWidth(), upright.getHeight(), 0, 0, upright.getWidth(), upright.getHeight(), false);
        Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        assertEquals(TEXT, result.getText());
    }

    /** A picture without a code gives no result instead of an error. */
    @Test
    public void blankPictureHasNoCode() {
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertNull(QRDecoder.decodeBitmap(blank));
    }
}
