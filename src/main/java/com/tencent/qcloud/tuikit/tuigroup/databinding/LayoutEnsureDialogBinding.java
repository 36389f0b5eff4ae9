/*
 * Binds the layout_ensure_dialog resource: a LinearLayout holding a title, a content view, and
 * cancel and confirm buttons, all four looked up as TextViews with no EditText among them. inflate
 * creates the tree and bind resolves all four children before the private constructor runs. The
 * public fields are therefore set together and stay final. If a child is missing, bind throws a
 * NullPointerException that names it.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuigroup.R;

public final class LayoutEnsureDialogBinding
        implements
        ViewBinding {
    @NonNull
    private final
    LinearLayout rootView;

    @NonNull
    public final
    TextView dialogCancelBtn;

    /**
     * Sits where the input-dialog binding has its editor, but is looked up as a TextView. Because
     * EditText extends TextView, an EditText under this ID would still pass bind.
     */
    @NonNull
    public final
    TextView dialogContent;

    @NonNull
    public final
    TextView dialogSureBtn;

    @NonNull
    public final
    TextView dialogTitle;

    private LayoutEnsureDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull
            TextView dialogCancelBtn,
            @NonNull
            TextView dialogContent,
            @NonNull
            TextView dialogSureBtn,
            @NonNull
            TextView dialogTitle
    ) {
        this.rootView = rootView;
        this.dialogCancelBtn = dialogCancelBtn;
        this.dialogContent = dialogContent;
        this.dialogSureBtn = dialogSureBtn;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEnsureDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the dialog root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEnsureDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the dialog's own root,
        // which bind requires.
        View root = inflater.inflate(R.layout.layout_ensure_dialog, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; a null parent with attachToParent true throws
            // NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEnsureDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is reassigned before each lookup, so the throw below can name whichever view was
            // missing.
            id = R.id.dialog_cancel_btn;
            TextView dialogCancelBtn = rootView.findViewById(id);
            if (dialogCancelBtn == null) {
                break missingId;
            }

            id = R.id.dialog_content;
            TextView dialogContent = rootView.findViewById(id);
            if (dialogContent == null) {
                break missingId;
            }

            id = R.id.dialog_sure_btn;
            TextView dialogSureBtn = rootView.findViewById(id);
            if (dialogSureBtn == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = rootView.findViewById(id);
            if (dialogTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's top element is not a
            // LinearLayout.
            return new LayoutEnsureDialogBinding((LinearLayout) rootView, dialogCancelBtn, dialogContent, dialogSureBtn, dialogTitle);
        }
        // For example, if dialog_content is absent, the cancel button check passes, the break
        // comes at the second check, and the message ends with id/dialog_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
