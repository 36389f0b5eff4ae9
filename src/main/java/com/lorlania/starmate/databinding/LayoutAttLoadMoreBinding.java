/*
 * Binds the layout_att_load_more layout, a FrameLayout root with three container views and the
 * progress bar and text views inside them, each exposed as a final field. inflate builds the view
 * tree and calls bind, which looks up all seven child views in a fixed order. The first one that
 * is absent stops the binding with a NullPointerException naming its resource. The fields only
 * hold references; the binding sets no visibility or text itself.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class LayoutAttLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The first of three container views, one FrameLayout and two beside it; a caller can show or
   * hide each one through these references.
   */
  @NonNull
  public final FrameLayout loadMoreLoadEndView;

  @NonNull
  public final FrameLayout loadMoreLoadFailView;

  @NonNull
  public final LinearLayout loadMoreLoadingView;

  /**
   * loadingProgress and loadingText are found by searching the whole tree from the root, so bind
   * does not check which container they sit in.
   */
  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView txtLoadMoreLoadEnd;

  /**
   * The constructor is private; bind calls it only after all seven lookups return non-null views,
   * so every field is safe to read as non-null.
   */
  private LayoutAttLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadMoreLoadEndView, @NonNull FrameLayout loadMoreLoadFailView,
      @NonNull LinearLayout loadMoreLoadingView, @NonNull ProgressBar loadingProgress,
      @NonNull TextView loadingText, @NonNull TextView tvPrompt,
      @NonNull TextView txtLoadMoreLoadEnd) {
    this.rootView = rootView;
    this.loadMoreLoadEndView = loadMoreLoadEndView;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.loadMoreLoadingView = loadMoreLoadingView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.tvPrompt = tvPrompt;
    this.txtLoadMoreLoadEnd = txtLoadMoreLoadEnd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching happens below only when attachToParent is true, so
    // the parent may be null only when that flag is false.
    View root = inflater.inflate(R.layout.layout_att_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order: end view, fail view, loading view, progress bar, loading
    // text, prompt and end text. id always holds the most recent one, so the exception names the
    // earliest view that is missing.
    missingId: {
      id = R.id.load_more_load_end_view;
      FrameLayout loadMoreLoadEndView = rootView.findViewById(id);
      if (loadMoreLoadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      FrameLayout loadMoreLoadFailView = rootView.findViewById(id);
      if (loadMoreLoadFailView == null) {
        break missingId;
      }

      id = R.id.load_more_loading_view;
      LinearLayout loadMoreLoadingView = rootView.findViewById(id);
      if (loadMoreLoadingView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // tvPrompt is required just like the others; a layout without tv_prompt fails here even if
      // the other views are all present.
      id = R.id.tv_prompt;
      TextView tvPrompt = rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.txt_load_more_load_end;
      TextView txtLoadMoreLoadEnd = rootView.findViewById(id);
      if (txtLoadMoreLoadEnd == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all the child lookups succeed, so a root of
      // another type raises ClassCastException at this point.
      return new LayoutAttLoadMoreBinding((FrameLayout) rootView, loadMoreLoadEndView,
          loadMoreLoadFailView, loadMoreLoadingView, loadingProgress, loadingText, tvPrompt,
          txtLoadMoreLoadEnd);
    }
    // getResourceName turns the failed id into its full resource name, which becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
