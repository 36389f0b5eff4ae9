/*
 * Binds the act_house_news layout, giving typed access to ten children of its ConstraintLayout
 * root. Among them are an EditText, a RecyclerView, a SwipeRefreshLayout and an included title bar
 * held as its own TopTitleBarBinding. Both inflate overloads inflate the layout and pass the root
 * to bind. bind looks the children up in a fixed order and either returns a fully populated
 * binding or throws, naming the first missing ID.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActHouseNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAll;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgAll;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TopTitleBarBinding layoutTitle;

  @NonNull
  public final LinearLayout parentSearchBox;

  @NonNull
  public final RecyclerView resultContent;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView txtSelectedCount;

  private ActHouseNewsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnAll,
      @NonNull TextView btnShare, @NonNull EditText etSearch, @NonNull ImageView imgAll,
      @NonNull LinearLayout layoutBottom, @NonNull TopTitleBarBinding layoutTitle,
      @NonNull LinearLayout parentSearchBox, @NonNull RecyclerView resultContent,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView txtSelectedCount) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnShare = btnShare;
    this.etSearch = etSearch;
    this.imgAll = imgAll;
    this.layoutBottom = layoutBottom;
    this.layoutTitle = layoutTitle;
    this.parentSearchBox = parentSearchBox;
    this.resultContent = resultContent;
    this.swipeLayout = swipeLayout;
    this.txtSelectedCount = txtSelectedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHouseNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters to the inflater, and attaching happens afterwards
   * through addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActHouseNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_house_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHouseNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in declaration order. The first that returns null breaks out with id
    // still set to its ID, and no lookup after it is attempted.
    missingId: {
      id = R.id.btn_all;
      LinearLayout btnAll = rootView.findViewById(id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_share;
      // findViewById is generic, so assigning its result to a TextView inserts a cast. A btn_share
      // element that is not a TextView fails here with ClassCastException rather than with the
      // missing-view message.
      TextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.img_all;
      ImageView imgAll = rootView.findViewById(id);
      if (imgAll == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Bound right after its lookup succeeds. If a later lookup such as result_content fails,
      // this nested binding has already been built and is dropped along with the exception.
      TopTitleBarBinding binding_layoutTitle = TopTitleBarBinding.bind(layoutTitle);

      id = R.id.parent_search_box;
      LinearLayout parentSearchBox = rootView.findViewById(id);
      if (parentSearchBox == null) {
        break missingId;
      }

      id = R.id.result_content;
      RecyclerView resultContent = rootView.findViewById(id);
      if (resultContent == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.txt_selected_count;
      TextView txtSelectedCount = rootView.findViewById(id);
      if (txtSelectedCount == null) {
        break missingId;
      }

      return new ActHouseNewsBinding((ConstraintLayout) rootView, btnAll, btnShare, etSearch,
          imgAll, layoutBottom, binding_layoutTitle, parentSearchBox, resultContent, swipeLayout,
          txtSelectedCount);
    }
    // Example: with every view present except swipeLayout, the first eight lookups succeed and id
    // is R.id.swipeLayout at the break. The message then ends in id/swipeLayout, and
    // txt_selected_count is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
