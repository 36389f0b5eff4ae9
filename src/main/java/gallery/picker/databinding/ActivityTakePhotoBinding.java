/*
 * Holds direct references to the root and ten child views of the activity_take_photo layout, so
 * callers need no lookups of their own. inflate creates the layout and hands it to bind, which
 * looks up each child by id in a fixed order and either returns a fully populated instance or
 * throws. Every field is final and set once in the private constructor, so an instance never holds
 * a null view.
 */
package gallery.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.cameraview.CameraView;

import gallery.picker.R;

public final class ActivityTakePhotoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btCancel;

    @NonNull
    public final Button btConfirm;

    @NonNull
    public final Button btTakePhoto;

    @NonNull
    public final CameraView camera;

    @NonNull
    public final FrameLayout flSwitchCamera;

    @NonNull
    public final FrameLayout flSwitchFlash;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final ImageView ivSwitchCamera;

    @NonNull
    public final ImageView ivSwitchFlash;

    @NonNull
    public final RelativeLayout rlBottom;

    private ActivityTakePhotoBinding(@NonNull RelativeLayout rootView, @NonNull Button btCancel,
            @NonNull Button btConfirm, @NonNull Button btTakePhoto, @NonNull CameraView camera,
            @NonNull FrameLayout flSwitchCamera, @NonNull FrameLayout flSwitchFlash,
            @NonNull ImageView ivPreview, @NonNull ImageView ivSwitchCamera,
            @NonNull ImageView ivSwitchFlash, @NonNull RelativeLayout rlBottom) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btConfirm = btConfirm;
        this.btTakePhoto = btTakePhoto;
        this.camera = camera;
        this.flSwitchCamera = flSwitchCamera;
        this.flSwitchFlash = flSwitchFlash;
        this.ivPreview = ivPreview;
        this.ivSwitchCamera = ivSwitchCamera;
        this.ivSwitchFlash = ivSwitchFlash;
        this.rlBottom = rlBottom;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false so the inflated view, not the parent, is the one
        // bound; the parent only supplies layout params. When attachToParent is true the view is
        // added afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_take_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTakePhotoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each lookup stores its id before searching, so after a break the id still names the view
        // that failed; e.g. with bt_confirm absent, bt_cancel is found, id becomes R.id.bt_confirm
        // and the block ends there.
        missingId: {
            id = R.id.bt_cancel;
            Button btCancel = rootView.findViewById(id);
            if (btCancel == null) {
                break missingId;
            }

            id = R.id.bt_confirm;
            Button btConfirm = rootView.findViewById(id);
            if (btConfirm == null) {
                break missingId;
            }

            id = R.id.bt_take_photo;
            Button btTakePhoto = rootView.findViewById(id);
            if (btTakePhoto == null) {
                break missingId;
            }

            id = R.id.camera;
            CameraView camera = rootView.findViewById(id);
            if (camera == null) {
                break missingId;
            }

            id = R.id.fl_switch_camera;
            FrameLayout flSwitchCamera = rootView.findViewById(id);
            if (flSwitchCamera == null) {
                break missingId;
            }

            id = R.id.fl_switch_flash;
            FrameLayout flSwitchFlash = rootView.findViewById(id);
            if (flSwitchFlash == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            ImageView ivPreview = rootView.findViewById(id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.iv_switch_camera;
            ImageView ivSwitchCamera = rootView.findViewById(id);
            if (ivSwitchCamera == null) {
                break missingId;
            }

            id = R.id.iv_switch_flash;
            ImageView ivSwitchFlash = rootView.findViewById(id);
            if (ivSwitchFlash == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout rlBottom = rootView.findViewById(id);
            if (rlBottom == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed.
            return new ActivityTakePhotoBinding((RelativeLayout) rootView, btCancel, btConfirm,
                    btTakePhoto, camera, flSwitchCamera, flSwitchFlash, ivPreview, ivSwitchCamera,
                    ivSwitchFlash, rlBottom);
        }
        // getResourceName gives the full "package:id/name" form used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
