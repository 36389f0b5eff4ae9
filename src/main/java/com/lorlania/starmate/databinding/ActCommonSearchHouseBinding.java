/*
 * Binds the act_common_search_house layout: inflate builds the tree, and bind finds the search
 * field, its container, the result list, the swipe-refresh wrapper and a title bar. It fails fast
 * with the first missing ID. The title bar is not kept as a plain view; bind wraps the found view
 * in a TopTitleBarBinding and stores that. Instances come only from bind, through the private
 * constructor.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActCommonSearchHouseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final LinearLayout parentSearchBox;

    @NonNull
    public final RecyclerView resultContent;

    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    /**
     * A nested binding object, not a View; its underlying view is the one with ID title_bar found
     * in this layout.
     */
    @NonNull
    public final TopTitleBarBinding titleBar;

    private ActCommonSearchHouseBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etSearch, @NonNull LinearLayout parentSearchBox,
            @NonNull RecyclerView resultContent, @NonNull SwipeRefreshLayout swipeLayout,
            @NonNull TopTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.parentSearchBox = parentSearchBox;
        this.resultContent = resultContent;
        this.swipeLayout = swipeLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActCommonSearchHouseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActCommonSearchHouseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the layout root is returned, then attaches by hand only if asked.
        // A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.act_common_search_house, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActCommonSearchHouseBinding bind(@NonNull View rootView) {
        // Outlives the labeled block so the thrown message can name whichever lookup failed first.
        int id;
        missingId: {
            id = R.id.et_search;
            EditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.parent_search_box;
            LinearLayout parentSearchBox = rootView.findViewById(id);
            if (parentSearchBox == null) {
                break missingId;
            }

            id = R.id.result_content;
            RecyclerView resultContent = rootView.findViewById(id);
            if (resultContent == null) {
                break missingId;
            }

            // Lookup depends only on this R.id constant matching the layout, so renaming the ID in
            // the layout requires changing it here as well.
            id = R.id.swipeLayout;
            SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
            if (swipeLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // Fetched as a plain View and null-checked before TopTitleBarBinding.bind receives it,
            // so a missing title_bar is reported by this method under this layout's ID.
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

            // The cast requires the root element of act_common_search_house to be a
            // ConstraintLayout; any other root type throws ClassCastException here.
            return new ActCommonSearchHouseBinding((ConstraintLayout) rootView, etSearch,
                    parentSearchBox, resultContent, swipeLayout, binding_titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
