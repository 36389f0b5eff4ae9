/*
 * Holds the inflated layout whose root is a LinearLayout, plus the one TextView found under the
 * tv_addres id. Both inflate overloads lead into bind, which does the lookup once and keeps the
 * reference, so callers read tvAddres directly instead of searching the tree each time.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class BaiduMarkeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAddres;

    private BaiduMarkeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddres) {
        this.rootView = rootView;
        this.tvAddres = tvAddres;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaiduMarkeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaiduMarkeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater use the parent's layout params
        // without adding the view, and the addView below does the attaching. A true attachToParent
        // with a null parent fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.baidu_marke, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaiduMarkeBinding bind(@NonNull View rootView) {
        int id;
        // Control leaves this labeled block at the first view not found. id still holds that
        // view's resource id, which the lines after the block turn into a readable name for the
        // exception message.
        missingId: {
            id = R.id.tv_addres;
            TextView tvAddres = rootView.findViewById(id);
            if (tvAddres == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new BaiduMarkeBinding((LinearLayout) rootView, tvAddres);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
