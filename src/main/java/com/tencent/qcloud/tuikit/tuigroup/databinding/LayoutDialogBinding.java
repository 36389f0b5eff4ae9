/*
 * Gives typed access to the layout_dialog views under a LinearLayout root: a title, an EditText
 * editor, and cancel and confirm TextViews. Callers inflate it on its own or against a parent, and
 * either way the result goes through bind. bind resolves all four children before the private
 * constructor runs. The ensure-dialog binding uses the same IDs for the title and both buttons,
 * but has a dialog_content TextView where this one has the editor.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuigroup.R;

public final class LayoutDialogBinding
        implements
        ViewBinding {
    @NonNull
    private final
    LinearLayout rootView;

    @NonNull
    public final
    TextView dialogCancelBtn;

    /**
     * The only EditText here; the other three children are TextViews, so this is the sole input
     * field the binding exposes.
     */
    @NonNull
    public final
    EditText dialogEditor;

    @NonNull
    public final
    TextView dialogSureBtn;

    @NonNull
    public final
    TextView dialogTitle;

    private LayoutDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull
            TextView dialogCancelBtn,
            @NonNull
            EditText dialogEditor,
            @NonNull
            TextView dialogSureBtn,
            @NonNull
            TextView dialogTitle
    ) {
        this.rootView = rootView;
        this.dialogCancelBtn = dialogCancelBtn;
        this.dialogEditor = dialogEditor;
        this.dialogSureBtn = dialogSureBtn;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers with no container. Same as passing a null parent and false, which gives a
        // detached root without XML layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the dialog's own root, which bind then
        // casts. The parent, if any, only provides layout params at this step.
        View root = inflater.inflate(R.layout.layout_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The checks run in the order cancel button, editor, confirm button, title. The first one
        // absent decides the message.
        missingId: {
            id = R.id.dialog_cancel_btn;
            TextView dialogCancelBtn = rootView.findViewById(id);
            if (dialogCancelBtn == null) {
                break missingId;
            }

            id = R.id.dialog_editor;
            EditText dialogEditor = rootView.findViewById(id);
            if (dialogEditor == null) {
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

            // All four references are non-null at this point, matching the NonNull field
            // annotations.
            return new LayoutDialogBinding((LinearLayout) rootView, dialogCancelBtn, dialogEditor, dialogSureBtn, dialogTitle);
        }
        // For example, a layout without dialog_editor passes the first check, stops at the second,
        // and the message ends with id/dialog_editor.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
