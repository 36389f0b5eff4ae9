/*
 * Binds StarMateWebViewActivity's web view, progress bar, title and close button from a view tree,
 * and undoes it on unbind. The one-argument constructor looks the views up in the window's decor
 * view, so it must run after the content view is set. Each required lookup throws if its id is
 * absent. The close button's click calls target.close through Butter Knife's debouncing listener.
 */
package com.lorlania.starmate;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.tencent.smtt.sdk.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StarMateWebViewActivity_ViewBinding implements Unbinder {
    private StarMateWebViewActivity target;

    private View tvCloseView;

    public StarMateWebViewActivity_ViewBinding(StarMateWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StarMateWebViewActivity_ViewBinding(final StarMateWebViewActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'close'");
        // Kept so unbind can detach the listener, which holds the activity.
        tvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        StarMateWebViewActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progressBar = null;
        target.tv_title = null;

        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
    }
}
