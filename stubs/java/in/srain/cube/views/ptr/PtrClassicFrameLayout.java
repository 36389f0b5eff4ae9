// Stands in for android-Ultra-Pull-To-Refresh with load-more (in.srain.cube.views.ptr): a PtrFrameLayout with a text
// header ("下拉刷新" / "正在刷新…") and footer ("上拉加载更多" / "正在加载…").
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHeaderView(new Indicator(context, "下拉刷新", "正在刷新…"));
        setFooterView(new Indicator(context, "上拉加载更多", "正在加载…"));
    }

    /**
     * A plain text line takes the place of the library's classic header, which draws an arrow, a
     * progress wheel and the last update time.
     */
    static class Indicator extends TextView implements PtrUIHandler {
        private final String idle, loading;

        Indicator(Context context, String idle, String loading) {
            super(context);
            this.idle = idle;
            this.loading = loading;
            setGravity(Gravity.CENTER);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            setText(idle);
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            setText(loading);
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            setText(idle);
        }
    }
}
