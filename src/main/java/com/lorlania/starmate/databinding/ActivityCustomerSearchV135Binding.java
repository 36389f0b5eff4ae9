/*
 * Connects the activity_customer_search_v135 layout to typed references for six of its child
 * views. inflate turns the layout resource into a view tree and hands its root to bind. bind looks
 * up each required id under that root. It either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The root must be a LinearLayout,
 * since bind casts it without a check.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public final class ActivityCustomerSearchV135Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flTitleBar;

    @NonNull
    public final LinearLayout llCount;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final XListView lvContent;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCount;

    private ActivityCustomerSearchV135Binding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flTitleBar, @NonNull LinearLayout llCount,
            @NonNull LinearLayout llSearch, @NonNull XListView lvContent,
            @NonNull TextView tvCancel, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.flTitleBar = flTitleBar;
        this.llCount = llCount;
        this.llSearch = llSearch;
        this.lvContent = lvContent;
        this.tvCancel = tvCancel;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomerSearchV135Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root's layout_ attributes have no parent to resolve
        // against and the caller must add the returned view to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomerSearchV135Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching so that inflate returns the new root rather than
        // parent, while parent still supplies the layout params; addView then attaches it. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_customer_search_v135, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomerSearchV135Binding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id before searching, so a break leaves id naming the first
        // absent view. For example, if ll_search is missing, fl_title_bar and ll_count pass, the
        // message names ll_search, and the later ids are never checked.
        missingId: {
            id = R.id.fl_title_bar;
            FrameLayout flTitleBar = rootView.findViewById(id);
            if (flTitleBar == null) {
                break missingId;
            }

            id = R.id.ll_count;
            LinearLayout llCount = rootView.findViewById(id);
            if (llCount == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout llSearch = rootView.findViewById(id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.lv_content;
            XListView lvContent = rootView.findViewById(id);
            if (lvContent == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            return new ActivityCustomerSearchV135Binding((LinearLayout) rootView, flTitleBar,
                    llCount, llSearch, lvContent, tvCancel, tvCount);
        }
        // getResourceName gives the full package:type/entry name of the id, which is appended to
        // the message; a missing view is thrown, never returned as null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
