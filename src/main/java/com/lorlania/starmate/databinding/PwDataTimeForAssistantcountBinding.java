/*
 * Holds typed references to the pw_data_time_for_assistantcount layout: a LinearLayout root with a
 * DatePicker and a TimePicker from com.ai.android.picker, not the platform widgets of the same
 * names, plus the tvPwCancle and tvSure texts. The inflate overloads create the tree and pass it
 * to bind, which finds the four views in order and throws on the first that is absent.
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

import com.ai.android.picker.DatePicker;
import com.ai.android.picker.TimePicker;
import com.lorlania.starmate.R;

public final class PwDataTimeForAssistantcountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePickerAssistantCount;

  @NonNull
  public final TimePicker timePickerAssistantCount;

  @NonNull
  public final TextView tvPwCancle;

  @NonNull
  public final TextView tvSure;

  private PwDataTimeForAssistantcountBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePickerAssistantCount,
      @NonNull TimePicker timePickerAssistantCount, @NonNull TextView tvPwCancle,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.datePickerAssistantCount = datePickerAssistantCount;
    this.timePickerAssistantCount = timePickerAssistantCount;
    this.tvPwCancle = tvPwCancle;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwDataTimeForAssistantcountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwDataTimeForAssistantcountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's own root for bind;
    // attaching afterwards by hand requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pw_data_time_for_assistantcount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwDataTimeForAssistantcountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // findViewById is generic, so its result is assigned straight to the picker type; a view
      // with this id of some other class would throw ClassCastException here rather than break
      // out.
      id = R.id.datePicker_assistant_count;
      DatePicker datePickerAssistantCount = rootView.findViewById(id);
      if (datePickerAssistantCount == null) {
        break missingId;
      }

      id = R.id.timePicker_assistant_count;
      TimePicker timePickerAssistantCount = rootView.findViewById(id);
      if (timePickerAssistantCount == null) {
        break missingId;
      }

      id = R.id.tv_pw_cancle;
      TextView tvPwCancle = rootView.findViewById(id);
      if (tvPwCancle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new PwDataTimeForAssistantcountBinding((LinearLayout) rootView,
          datePickerAssistantCount, timePickerAssistantCount, tvPwCancle, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
