/*
 * Binds the create_group_layout layout to typed fields. Its LinearLayout root holds a
 * TitleBarLayout, a SynthesizedImageView inside a LinearLayout, three LineControllerView rows and
 * four TextViews. Callers get an instance either through inflate, which builds the tree and
 * forwards its root to bind, or through bind directly on a tree inflated elsewhere. bind resolves
 * all ten children by id before the private constructor runs, so every public field is non-null
 * once an instance exists.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuicore.component.LineControllerView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.gatherimage.SynthesizedImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class CreateGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TitleBarLayout createGroupBar;

  @NonNull
  public final SynthesizedImageView groupAvatar;

  @NonNull
  public final LinearLayout groupAvatarLayout;

  @NonNull
  public final TextView groupIconText;

  @NonNull
  public final LineControllerView groupIdLayout;

  @NonNull
  public final LineControllerView groupNameLayout;

  @NonNull
  public final LineControllerView groupTypeLayout;

  @NonNull
  public final TextView groupTypeText;

  @NonNull
  public final TextView groupTypeTextUrl;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded. It stores the references as given and checks nothing itself.
   */
  private CreateGroupLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton,
      @NonNull TitleBarLayout createGroupBar, @NonNull SynthesizedImageView groupAvatar,
      @NonNull LinearLayout groupAvatarLayout, @NonNull TextView groupIconText,
      @NonNull LineControllerView groupIdLayout, @NonNull LineControllerView groupNameLayout,
      @NonNull LineControllerView groupTypeLayout, @NonNull TextView groupTypeText,
      @NonNull TextView groupTypeTextUrl) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.createGroupBar = createGroupBar;
    this.groupAvatar = groupAvatar;
    this.groupAvatarLayout = groupAvatarLayout;
    this.groupIconText = groupIconText;
    this.groupIdLayout = groupIdLayout;
    this.groupNameLayout = groupNameLayout;
    this.groupTypeLayout = groupTypeLayout;
    this.groupTypeText = groupTypeText;
    this.groupTypeTextUrl = groupTypeTextUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with a null parent and no attaching; the caller adds getRoot to a
   * container later.
   */
  @NonNull
  public static CreateGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // casts to LinearLayout. Attaching, if wanted, is done separately below.
    View root = inflater.inflate(R.layout.create_group_layout, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateGroupLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception below can name it.
    int id;
    // findViewById searches the whole subtree, so these ten views may sit at any depth under the
    // root, not only as its direct children.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.create_group_bar;
      TitleBarLayout createGroupBar = rootView.findViewById(id);
      if (createGroupBar == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      SynthesizedImageView groupAvatar = rootView.findViewById(id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.group_avatar_layout;
      LinearLayout groupAvatarLayout = rootView.findViewById(id);
      if (groupAvatarLayout == null) {
        break missingId;
      }

      id = R.id.group_icon_text;
      TextView groupIconText = rootView.findViewById(id);
      if (groupIconText == null) {
        break missingId;
      }

      id = R.id.group_id_layout;
      LineControllerView groupIdLayout = rootView.findViewById(id);
      if (groupIdLayout == null) {
        break missingId;
      }

      id = R.id.group_name_layout;
      LineControllerView groupNameLayout = rootView.findViewById(id);
      if (groupNameLayout == null) {
        break missingId;
      }

      id = R.id.group_type_layout;
      LineControllerView groupTypeLayout = rootView.findViewById(id);
      if (groupTypeLayout == null) {
        break missingId;
      }

      id = R.id.group_type_text;
      TextView groupTypeText = rootView.findViewById(id);
      if (groupTypeText == null) {
        break missingId;
      }

      id = R.id.group_type_text_url;
      TextView groupTypeTextUrl = rootView.findViewById(id);
      if (groupTypeTextUrl == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A tree whose root is not a LinearLayout ends in
      // ClassCastException, not in the missing-view message.
      return new CreateGroupLayoutBinding((LinearLayout) rootView, confirmButton, createGroupBar,
          groupAvatar, groupAvatarLayout, groupIconText, groupIdLayout, groupNameLayout,
          groupTypeLayout, groupTypeText, groupTypeTextUrl);
    }
    // With group_name_layout and group_type_text both absent, the checks stop at group_name_layout
    // first, so only that name reaches the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
