/*
 * Binds a LinearLayout-rooted layout holding an EditText and three TextViews, found under
 * ed_follow, txt_follow_count, txt_follow_notice and txt_follow_title. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds each view in that order and returns a
 * binding holding all four. If any view is absent, it stops at the first one and throws a
 * NullPointerException naming it.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class CreateFollowEditTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only input view in the layout; the three TextViews around it are display-only from this
     * binding's point of view.
     */
    @NonNull
    public final EditText edFollow;

    @NonNull
    public final TextView txtFollowCount;

    @NonNull
    public final TextView txtFollowNotice;

    @NonNull
    public final TextView txtFollowTitle;

    private CreateFollowEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText edFollow,
            @NonNull TextView txtFollowCount, @NonNull TextView txtFollowNotice,
            @NonNull TextView txtFollowTitle) {
        this.rootView = rootView;
        this.edFollow = edFollow;
        this.txtFollowCount = txtFollowCount;
        this.txtFollowNotice = txtFollowNotice;
        this.txtFollowTitle = txtFollowTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateFollowEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateFollowEditTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout params apply. Attaching is done separately
        // below, and a true attachToParent needs a non-null parent there.
        View root = inflater.inflate(R.layout.create_follow_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateFollowEditTextBinding bind(@NonNull View rootView) {
        int id;
        // The order of the four lookups decides which id is reported. With both txt_follow_count
        // and txt_follow_title missing, the search stops at txt_follow_count, and txt_follow_title
        // is never checked.
        missingId: {
            id = R.id.ed_follow;
            EditText edFollow = rootView.findViewById(id);
            if (edFollow == null) {
                break missingId;
            }

            id = R.id.txt_follow_count;
            // id was just reassigned, so a break from this step reports txt_follow_count and not
            // ed_follow.
            TextView txtFollowCount = rootView.findViewById(id);
            if (txtFollowCount == null) {
                break missingId;
            }

            id = R.id.txt_follow_notice;
            TextView txtFollowNotice = rootView.findViewById(id);
            if (txtFollowNotice == null) {
                break missingId;
            }

            id = R.id.txt_follow_title;
            TextView txtFollowTitle = rootView.findViewById(id);
            if (txtFollowTitle == null) {
                break missingId;
            }

            // Reached only after all four lookups returned non-null. A root that is not a
            // LinearLayout throws ClassCastException here.
            return new CreateFollowEditTextBinding((LinearLayout) rootView, edFollow,
                    txtFollowCount, txtFollowNotice, txtFollowTitle);
        }
        // getResourceName gives the id's package:type/name form, so the message shows which id the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
