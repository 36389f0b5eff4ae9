/*
 * Connects the activity_custormerresistanceeditor layout to typed references for eleven child
 * views: an AvatarView, six LinearLayouts and four TextViews. inflate builds the tree from the
 * layout resource and passes its root to bind. bind checks the ids in a fixed order and throws a
 * NullPointerException naming the first one absent. Only when all eleven are found does it cast
 * the root to LinearLayout and build the binding, so instances come only through bind and their
 * fields never change.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.AvatarView;
import com.lorlania.starmate.R;

public final class ActivityCustormerresistanceeditorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final LinearLayout llKangxingEditorHuxing;

    @NonNull
    public final LinearLayout llKangxingEditorJiaotong;

    @NonNull
    public final LinearLayout llKangxingEditorPeitao;

    @NonNull
    public final LinearLayout llKangxingEditorQita;

    @NonNull
    public final LinearLayout llKangxingEditorXiaoqu;

    @NonNull
    public final LinearLayout llKangxingPriceOne;

    @NonNull
    public final TextView tvKangxingLoupan;

    @NonNull
    public final TextView tvKangxingName;

    @NonNull
    public final TextView tvKangxingPhone;

    @NonNull
    public final TextView tvKangxingSure;

    /**
     * Stores each reference as given, without lookups or checks; bind is its only caller and
     * passes only views it has found.
     */
    private ActivityCustormerresistanceeditorBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarView ivAvatar, @NonNull LinearLayout llKangxingEditorHuxing,
            @NonNull LinearLayout llKangxingEditorJiaotong,
            @NonNull LinearLayout llKangxingEditorPeitao,
            @NonNull LinearLayout llKangxingEditorQita,
            @NonNull LinearLayout llKangxingEditorXiaoqu,
            @NonNull LinearLayout llKangxingPriceOne, @NonNull TextView tvKangxingLoupan,
            @NonNull TextView tvKangxingName, @NonNull TextView tvKangxingPhone,
            @NonNull TextView tvKangxingSure) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.llKangxingEditorHuxing = llKangxingEditorHuxing;
        this.llKangxingEditorJiaotong = llKangxingEditorJiaotong;
        this.llKangxingEditorPeitao = llKangxingEditorPeitao;
        this.llKangxingEditorQita = llKangxingEditorQita;
        this.llKangxingEditorXiaoqu = llKangxingEditorXiaoqu;
        this.llKangxingPriceOne = llKangxingPriceOne;
        this.tvKangxingLoupan = tvKangxingLoupan;
        this.tvKangxingName = tvKangxingName;
        this.tvKangxingPhone = tvKangxingPhone;
        this.tvKangxingSure = tvKangxingSure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustormerresistanceeditorBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, leaving the caller to place the returned root in a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustormerresistanceeditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately with addView so that inflate returns the new root instead
        // of parent; parent, when given, still provides the root's layout params. attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_custormerresistanceeditor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustormerresistanceeditorBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one exit for every failed lookup: break skips the return and
        // falls through to the code that reports id, which each step sets just before it searches.
        missingId: {
            id = R.id.iv_avatar;
            // findViewById is generic, so the result is cast on assignment; a view with this id of
            // a type other than AvatarView raises ClassCastException rather than being reported as
            // missing.
            AvatarView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ll_kangxing_editor_huxing;
            LinearLayout llKangxingEditorHuxing = rootView.findViewById(id);
            if (llKangxingEditorHuxing == null) {
                break missingId;
            }

            id = R.id.ll_kangxing_editor_jiaotong;
            LinearLayout llKangxingEditorJiaotong = rootView.findViewById(id);
            if (llKangxingEditorJiaotong == null) {
                break missingId;
            }

            id = R.id.ll_kangxing_editor_peitao;
            LinearLayout llKangxingEditorPeitao = rootView.findViewById(id);
            if (llKangxingEditorPeitao == null) {
                break missingId;
            }

            id = R.id.ll_kangxing_editor_qita;
            LinearLayout llKangxingEditorQita = rootView.findViewById(id);
            if (llKangxingEditorQita == null) {
                break missingId;
            }

            id = R.id.ll_kangxing_editor_xiaoqu;
            LinearLayout llKangxingEditorXiaoqu = rootView.findViewById(id);
            if (llKangxingEditorXiaoqu == null) {
                break missingId;
            }

            // Order decides the message: with both ll_kangxing_price_one and tv_kangxing_name
            // absent, this step breaks first and only ll_kangxing_price_one is reported.
            id = R.id.ll_kangxing_price_one;
            LinearLayout llKangxingPriceOne = rootView.findViewById(id);
            if (llKangxingPriceOne == null) {
                break missingId;
            }

            id = R.id.tv_kangxing_loupan;
            TextView tvKangxingLoupan = rootView.findViewById(id);
            if (tvKangxingLoupan == null) {
                break missingId;
            }

            id = R.id.tv_kangxing_name;
            TextView tvKangxingName = rootView.findViewById(id);
            if (tvKangxingName == null) {
                break missingId;
            }

            id = R.id.tv_kangxing_phone;
            TextView tvKangxingPhone = rootView.findViewById(id);
            if (tvKangxingPhone == null) {
                break missingId;
            }

            id = R.id.tv_kangxing_sure;
            TextView tvKangxingSure = rootView.findViewById(id);
            if (tvKangxingSure == null) {
                break missingId;
            }

            // The root cast happens only after all eleven lookups succeed, so a non-LinearLayout
            // root with every child present fails here with ClassCastException.
            return new ActivityCustormerresistanceeditorBinding((LinearLayout) rootView, ivAvatar,
                    llKangxingEditorHuxing, llKangxingEditorJiaotong, llKangxingEditorPeitao,
                    llKangxingEditorQita, llKangxingEditorXiaoqu, llKangxingPriceOne,
                    tvKangxingLoupan, tvKangxingName, tvKangxingPhone, tvKangxingSure);
        }
        // getResourceName returns the full package:type/entry form of the id, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
