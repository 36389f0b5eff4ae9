/*
 * Binds the aty_scan_photo layout, a LinearLayout root holding a back icon, a photo view and two
 * text actions. inflate creates the layout detached and passes it to bind, which finds the four
 * children by id in order and returns them together or throws NullPointerException naming the
 * first id it could not find.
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

import gallery.picker.R;

public final class AtyScanPhotoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTakeAgain;

    private AtyScanPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivPhoto, @NonNull TextView tvSubmit, @NonNull TextView tvTakeAgain) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivPhoto = ivPhoto;
        this.tvSubmit = tvSubmit;
        this.tvTakeAgain = tvTakeAgain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AtyScanPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AtyScanPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; when attachToParent is set the root is added afterwards, so
        // parent must not be null in that case.
        View root = inflater.inflate(R.layout.aty_scan_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AtyScanPhotoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Order is iv_back, iv_photo, tv_submit, tv_take_again; e.g. if only tv_submit is missing,
        // id holds R.id.tv_submit when the block is left and tv_take_again is never looked up.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ImageView ivPhoto = rootView.findViewById(id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_take_again;
            TextView tvTakeAgain = rootView.findViewById(id);
            if (tvTakeAgain == null) {
                break missingId;
            }

            // Casting the root to LinearLayout fails with ClassCastException for any other root
            // type.
            return new AtyScanPhotoBinding((LinearLayout) rootView, ivBack, ivPhoto, tvSubmit,
                    tvTakeAgain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
