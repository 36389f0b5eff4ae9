/*
 * Data-binding class for the assistant-choose layout, exposing a commit button, a search field, a
 * PageRefreshLayout, a RecyclerView and the nested title bar. Unlike the plain view bindings in
 * this package, it is abstract and extends ViewDataBinding. Its inflate and bind helpers go
 * through ViewDataBinding and DataBindingUtil, which create the concrete binding for
 * R.layout.act_assistant_choose. The optional component argument is passed unchanged to that step,
 * and the non-deprecated overloads use DataBindingUtil's default component.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.lorlania.starmate.R;

public abstract class ActAssistantChooseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TopTitleBarBinding titleBar;

  /**
   * Called only by the concrete subclass, which supplies the views it has already located. The
   * first three arguments go unchanged to ViewDataBinding.
   */
  protected ActAssistantChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, EditText etSearch, PageRefreshLayout page, RecyclerView rv,
      TopTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.etSearch = etSearch;
    this.page = page;
    this.rv = rv;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActAssistantChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAssistantChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes, attachToRoot is handed to inflateInternal rather than
    // handled with a separate addView.
    return ViewDataBinding.<ActAssistantChooseBinding>inflateInternal(inflater, R.layout.act_assistant_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActAssistantChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAssistantChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, matching the parent-less inflate of the view bindings.
    return ViewDataBinding.<ActAssistantChooseBinding>inflateInternal(inflater, R.layout.act_assistant_choose, null, false, component);
  }

  public static ActAssistantChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActAssistantChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The underlying bind returns the base ViewDataBinding type, so this cast relies on the layout
    // id producing this class's implementation.
    return (ActAssistantChooseBinding)bind(component, view, R.layout.act_assistant_choose);
  }
}
