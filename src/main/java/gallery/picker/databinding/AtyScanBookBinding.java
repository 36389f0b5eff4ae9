/*
 * Binds the aty_scan_book layout: a LinearLayout root with a back button, selection mark, counter
 * row, ViewPager and title and submit texts, the same ids ScanBookActivity looks up one by one.
 * inflate builds the layout and passes it to bind, which checks the eight ids in a fixed order and
 * returns an instance only when all are present. A missing view stops the lookup and raises
 * NullPointerException naming that id.
 */
package gallery.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import gallery.picker.R;

public final class AtyScanBookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llCount;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final TextView tvBtnSubmit;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvTitle;

    private AtyScanBookBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivSelect, @NonNull LinearLayout llBack, @NonNull LinearLayout llCount,
            @NonNull ViewPager pager, @NonNull TextView tvBtnSubmit, @NonNull TextView tvCount,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivSelect = ivSelect;
        this.llBack = llBack;
        this.llCount = llCount;
        this.pager = pager;
        this.tvBtnSubmit = tvBtnSubmit;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AtyScanBookBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AtyScanBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned root is the layout's own view; the parent, if given,
        // only supplies layout params, and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.aty_scan_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AtyScanBookBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Ids are checked from iv_back to tv_title; the first absent one ends the block with id
        // still set to it, e.g. a layout without tv_count fails on tv_count and tv_title is never
        // searched.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = rootView.findViewById(id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.ll_back;
            LinearLayout llBack = rootView.findViewById(id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.ll_count;
            LinearLayout llCount = rootView.findViewById(id);
            if (llCount == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager pager = rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tv_btn_submit;
            TextView tvBtnSubmit = rootView.findViewById(id);
            if (tvBtnSubmit == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view of another type throws
            // ClassCastException here.
            return new AtyScanBookBinding((LinearLayout) rootView, ivBack, ivSelect, llBack, llCount,
                    pager, tvBtnSubmit, tvCount, tvTitle);
        }
        // Turns the numeric id into its "package:id/name" resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
