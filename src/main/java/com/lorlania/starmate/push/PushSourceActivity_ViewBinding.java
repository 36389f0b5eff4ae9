/*
 * Binds a PushSourceActivity's web view, progress bar and title to its fields, and wires its close
 * control to the activity's close method. unbind undoes this by nulling those fields and removing
 * the listener. The constructor looks each view up by id under the source view, and unbind may run
 * only once for each binding.
 */
package com.lorlania.starmate.push;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.tencent.smtt.sdk.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class PushSourceActivity_ViewBinding implements Unbinder {
    private PushSourceActivity target;

    private View view7f0a0621;

    public PushSourceActivity_ViewBinding(PushSourceActivity target) {
        // This uses the window's decor view as the root, so the activity's content must already be
        // set. If it is not, the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public PushSourceActivity_ViewBinding(final PushSourceActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'close'");
        view7f0a0621 = view;
        // A DebouncingOnClickListener, so a quick repeat tap does not call close twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        PushSourceActivity target = this.target;
        // A second call throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progressBar = null;
        target.tv_title = null;

        view7f0a0621.setOnClickListener(null);
        view7f0a0621 = null;
    }
}
