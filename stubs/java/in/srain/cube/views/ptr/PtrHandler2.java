// Stands in for android-Ultra-Pull-To-Refresh with load-more (in.srain.cube.views.ptr): adds pull-up load-more to PtrHandler.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
