/*
 * Binds the image_picker layout: a grid of images, a back icon and four text views inside a
 * LinearLayout root. inflate creates the layout detached and passes it to bind, which looks up six
 * children by id and throws NullPointerException naming the first one missing.
 */
package gallery.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gallery.picker.R;

public final class ImagePickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btCommit;

    @NonNull
    public final TextView btnScan;

    @NonNull
    public final GridView gvImages;

    @NonNull
    public final ImageView ivBack;

    /**
     * The same object as rootView; bind takes it from the root itself rather than by id lookup.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvMiddleTitle;

    private ImagePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView btCommit,
            @NonNull TextView btnScan, @NonNull GridView gvImages, @NonNull ImageView ivBack,
            @NonNull LinearLayout llRoot, @NonNull TextView tvCategory,
            @NonNull TextView tvMiddleTitle) {
        this.rootView = rootView;
        this.btCommit = btCommit;
        this.btnScan = btnScan;
        this.gvImages = gvImages;
        this.ivBack = ivBack;
        this.llRoot = llRoot;
        this.tvCategory = tvCategory;
        this.tvMiddleTitle = tvMiddleTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the root view itself is bound; a non-null parent is needed when
        // attachToParent is true because the root is then added by hand.
        View root = inflater.inflate(R.layout.image_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagePickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Ids are searched in the order bt_commit, btn_scan, gv_images, iv_back, tv_category,
        // tv_middle_title; the first null result leaves the block with id still holding that id.
        missingId: {
            id = R.id.bt_commit;
            TextView btCommit = rootView.findViewById(id);
            if (btCommit == null) {
                break missingId;
            }

            id = R.id.btn_scan;
            TextView btnScan = rootView.findViewById(id);
            if (btnScan == null) {
                break missingId;
            }

            id = R.id.gv_images;
            GridView gvImages = rootView.findViewById(id);
            if (gvImages == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            // The root needs no lookup, so it has no id check; the cast throws ClassCastException
            // if the root is not a LinearLayout.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.tv_category;
            TextView tvCategory = rootView.findViewById(id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tv_middle_title;
            TextView tvMiddleTitle = rootView.findViewById(id);
            if (tvMiddleTitle == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as llRoot, so getRoot() and
            // llRoot return the same view.
            return new ImagePickerBinding((LinearLayout) rootView, btCommit, btnScan, gvImages,
                    ivBack, llRoot, tvCategory, tvMiddleTitle);
        }
        // For a missing tv_category, for example, the message ends with that id's full resource
        // name in "package:id/name" form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
