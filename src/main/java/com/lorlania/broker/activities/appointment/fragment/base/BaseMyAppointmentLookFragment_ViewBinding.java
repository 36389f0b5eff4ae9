/*
 * Connects BaseMyAppointmentLookFragment's annotated fields and click handler to the inflated
 * views, and undoes those links in unbind.
 */
package com.lorlania.broker.activities.appointment.fragment.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public class BaseMyAppointmentLookFragment_ViewBinding implements Unbinder {
  private BaseMyAppointmentLookFragment target;

  private View tvEmptyAddView;

  public BaseMyAppointmentLookFragment_ViewBinding(final BaseMyAppointmentLookFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id, and the message names the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", XListView.class);
    target.ll_empty = Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_empty_add, "field 'tv_empty_add' and method 'tv_empty_add'");
    target.tv_empty_add = Utils.castView(view, R.id.tv_empty_add, "field 'tv_empty_add'", TextView.class);
    tvEmptyAddView = view;
    // DebouncingOnClickListener drops rapid repeat taps before it calls the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_empty_add(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseMyAppointmentLookFragment target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ll_empty = null;
    target.tv_empty = null;
    target.tv_empty_add = null;

    // The listener is removed so the view no longer references the fragment.
    tvEmptyAddView.setOnClickListener(null);
    tvEmptyAddView = null;
  }
}
