/*
 * Wires FZBAdvantageActivity's done view to its tv_done method through a debouncing click
 * listener, and releases the view and the target on unbind.
 */
package com.lorlania.starmate.push;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class FZBAdvantageActivity_ViewBinding implements Unbinder {

    private FZBAdvantageActivity target;

    private View tvDoneView;

    public FZBAdvantageActivity_ViewBinding(FZBAdvantageActivity target) {
        // Searches the window's decor view for the button.
        this(target, target.getWindow().getDecorView());
    }

    public FZBAdvantageActivity_ViewBinding(final FZBAdvantageActivity target, View source) {
        this.target = target;

        View view;
        // Fails at once if the layout lacks tv_done.
        view = Utils.findRequiredView(source, R.id.tv_done, "method 'tv_done'");
        tvDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_done();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, since the first one clears target.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        tvDoneView.setOnClickListener(null);
        tvDoneView = null;
    }
}
