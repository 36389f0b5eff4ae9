/*
 * Binds act_contact_list: it holds a contact RecyclerView, a search EditText inside its container,
 * a cancel icon, a SwipeRefreshLayout, and a title area with its text. inflate creates the tree
 * and delegates to bind. bind resolves the seven child views in a fixed order and throws on the
 * first absent one, so only a complete set reaches the private constructor. Both the root and
 * titleParent are ConstraintLayouts, but getRoot returns only rootView.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActContactListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView contactRecyclerView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivTopCancel;

    @NonNull
    public final LinearLayout parentSearchBox;

    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    /**
     * A second ConstraintLayout inside the tree, separate from rootView, which stays private and
     * is reachable only through getRoot.
     */
    @NonNull
    public final ConstraintLayout titleParent;

    @NonNull
    public final TextView txtTitle;

    private ActContactListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView contactRecyclerView, @NonNull EditText etSearch,
            @NonNull ImageView ivTopCancel, @NonNull LinearLayout parentSearchBox,
            @NonNull SwipeRefreshLayout swipeLayout, @NonNull ConstraintLayout titleParent,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.contactRecyclerView = contactRecyclerView;
        this.etSearch = etSearch;
        this.ivTopCancel = ivTopCancel;
        this.parentSearchBox = parentSearchBox;
        this.swipeLayout = swipeLayout;
        this.titleParent = titleParent;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActContactListBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent, so the returned root is detached and carries no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActContactListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params; with attach
        // set to false, the call returns the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.act_contact_list, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent true requires a non-null parent, otherwise this line
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActContactListBinding bind(@NonNull View rootView) {
        int id;
        // The block ends in a return, so control reaches the code after it only through a break,
        // and each break leaves id set to the lookup that just failed.
        missingId: {
            id = R.id.contact_recycler_view;
            RecyclerView contactRecyclerView = rootView.findViewById(id);
            if (contactRecyclerView == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_top_cancel;
            ImageView ivTopCancel = rootView.findViewById(id);
            if (ivTopCancel == null) {
                break missingId;
            }

            id = R.id.parent_search_box;
            LinearLayout parentSearchBox = rootView.findViewById(id);
            if (parentSearchBox == null) {
                break missingId;
            }

            id = R.id.swipeLayout;
            SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
            if (swipeLayout == null) {
                break missingId;
            }

            // findViewById searches the whole subtree under rootView, so title_parent and
            // txt_title both resolve even when one sits inside the other.
            id = R.id.title_parent;
            ConstraintLayout titleParent = rootView.findViewById(id);
            if (titleParent == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // All seven lookups are non-null here. The cast to ConstraintLayout must match the
            // root element of act_contact_list, or it throws ClassCastException.
            return new ActContactListBinding((ConstraintLayout) rootView, contactRecyclerView,
                    etSearch, ivTopCancel, parentSearchBox, swipeLayout, titleParent, txtTitle);
        }
        // The message carries the qualified resource name; a missing txt_title, for instance,
        // yields a message ending in its package:id/txt_title name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
