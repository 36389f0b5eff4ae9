// Stands in for the uni-app mini-program SDK (io.dcloud): a splash view showing a picture.
package io.dcloud.common.DHInterface;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class SplashView extends ImageView {
    public SplashView(Context context, Bitmap bitmap) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        setImageBitmap(bitmap);
    }
}
