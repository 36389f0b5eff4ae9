/*
 * Connects the activity_feedback layout to a Button, an EditText, two TextViews and the root
 * LinearLayout. inflate builds the tree and hands its root to bind. bind looks up bt_commit,
 * et_remark, tv_count and tv_feedback_phone in that order and throws a NullPointerException naming
 * the first one absent. The root itself is not looked up but reused for llRoot.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btCommit;

    @NonNull
    public final EditText etRemark;

    /**
     * Same object as rootView, since bind passes the root for both, so llRoot and getRoot() return
     * the same view.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvFeedbackPhone;

    private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btCommit,
            @NonNull EditText etRemark, @NonNull LinearLayout llRoot, @NonNull TextView tvCount,
            @NonNull TextView tvFeedbackPhone) {
        this.rootView = rootView;
        this.btCommit = btCommit;
        this.etRemark = etRemark;
        this.llRoot = llRoot;
        this.tvCount = tvCount;
        this.tvFeedbackPhone = tvFeedbackPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that the new root comes back rather than parent; parent
        // only lends layout params. addView attaches the root when asked, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bt_commit;
            Button btCommit = rootView.findViewById(id);
            if (btCommit == null) {
                break missingId;
            }

            id = R.id.et_remark;
            EditText etRemark = rootView.findViewById(id);
            if (etRemark == null) {
                break missingId;
            }

            // The root view itself is the ll_root layout
            LinearLayout llRoot = (LinearLayout) rootView;

            // No lookup is made for ll_root, so a failure from here on never names ll_root. id
            // still holds et_remark at this point and is reset before the next search, so if
            // tv_count is absent the message names tv_count.
            id = R.id.tv_count;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_feedback_phone;
            TextView tvFeedbackPhone = rootView.findViewById(id);
            if (tvFeedbackPhone == null) {
                break missingId;
            }

            // rootView and llRoot receive the same view; both casts require the layout root to be
            // a LinearLayout.
            return new ActivityFeedbackBinding((LinearLayout) rootView, btCommit, etRemark, llRoot,
                    tvCount, tvFeedbackPhone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
