/*
 * Binds act_cust_search_by_id: an ID input field, its surrounding box, a search button, and a
 * title bar wrapped as a TopTitleBarBinding. inflate builds the tree and calls bind. bind checks
 * the four IDs in order and throws NullPointerException naming the first one missing, so a
 * returned instance always has every field set.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActCustSearchByIdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etCustId;

    @NonNull
    public final LinearLayout searchBoxLayout;

    @NonNull
    public final Button searchBtn;

    /**
     * Holds a nested binding created around the title_bar view, not the view itself.
     */
    @NonNull
    public final TopTitleBarBinding titleBar;

    private ActCustSearchByIdBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etCustId,
            @NonNull LinearLayout searchBoxLayout, @NonNull Button searchBtn,
            @NonNull TopTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.etCustId = etCustId;
        this.searchBoxLayout = searchBoxLayout;
        this.searchBtn = searchBtn;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActCustSearchByIdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActCustSearchByIdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the layout root, not the parent, comes back; attachment
        // happens just below when requested, and needs a non-null parent.
        View root = inflater.inflate(R.layout.act_cust_search_by_id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActCustSearchByIdBinding bind(@NonNull View rootView) {
        // Kept outside the block so the error path after it can report which lookup broke out.
        int id;
        missingId: {
            id = R.id.et_cust_id;
            EditText etCustId = rootView.findViewById(id);
            if (etCustId == null) {
                break missingId;
            }

            id = R.id.search_box_layout;
            LinearLayout searchBoxLayout = rootView.findViewById(id);
            if (searchBoxLayout == null) {
                break missingId;
            }

            id = R.id.search_btn;
            Button searchBtn = rootView.findViewById(id);
            if (searchBtn == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // Null-checked before TopTitleBarBinding.bind, so a missing title_bar is reported by
            // this method with this layout's ID.
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

            // Requires the layout's root to be a ConstraintLayout; another root type throws
            // ClassCastException here.
            return new ActCustSearchByIdBinding((ConstraintLayout) rootView, etCustId,
                    searchBoxLayout, searchBtn, binding_titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
