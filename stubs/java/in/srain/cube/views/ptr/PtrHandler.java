// Stands in for android-Ultra-Pull-To-Refresh with load-more (in.srain.cube.views.ptr): decides when a pull down may
// refresh and starts the refresh.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
