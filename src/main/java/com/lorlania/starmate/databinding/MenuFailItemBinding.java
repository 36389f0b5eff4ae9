/*
 * Binds the menu_fail_item layout to its root LinearLayout and five child views, including a
 * progress bar and two text views. Both inflate overloads inflate the layout and hand the result
 * to bind, which resolves every id or throws, so callers never receive a binding with a null
 * field.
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

public final class MenuFailItemBinding implements ViewBinding {
	/**
	 * Returned by getRoot; bind casts the supplied view to LinearLayout, so a root of any other
	 * type fails there.
	 */
	@NonNull private final LinearLayout rootView;
	
	@NonNull public final FrameLayout flLoading;
	@NonNull public final LinearLayout llLoadFail;
	@NonNull public final ProgressBar progressBar2;
	@NonNull public final TextView tvHomeMenuNote;
	@NonNull public final TextView tvReload;
	
	private MenuFailItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLoading,
			@NonNull LinearLayout llLoadFail, @NonNull ProgressBar progressBar2,
			@NonNull TextView tvHomeMenuNote, @NonNull TextView tvReload) {
		this.rootView = rootView;
		this.flLoading = flLoading;
		this.llLoadFail = llLoadFail;
		this.progressBar2 = progressBar2;
		this.tvHomeMenuNote = tvHomeMenuNote;
		this.tvReload = tvReload;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static MenuFailItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static MenuFailItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is deferred to addView below, so the returned binding wraps the new root, not
		// the parent; a true attachToParent with a null parent fails at addView.
		View root = inflater.inflate(R.layout.menu_fail_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static MenuFailItemBinding bind(@NonNull View rootView) {
		int id;
		// Labeled block: a null lookup breaks out with id left at the failing resource, which
		// skips the constructor call and reaches the exception below.
		missingId: {
			id = R.id.fl_loading;
			FrameLayout flLoading = rootView.findViewById(id);
			if (flLoading == null) {
				break missingId;
			}
			
			id = R.id.ll_load_fail;
			LinearLayout llLoadFail = rootView.findViewById(id);
			if (llLoadFail == null) {
				break missingId;
			}
			
			id = R.id.progressBar2;
			ProgressBar progressBar2 = rootView.findViewById(id);
			if (progressBar2 == null) {
				break missingId;
			}
			
			id = R.id.tv_home_menu_note;
			TextView tvHomeMenuNote = rootView.findViewById(id);
			if (tvHomeMenuNote == null) {
				break missingId;
			}
			
			id = R.id.tv_reload;
			TextView tvReload = rootView.findViewById(id);
			if (tvReload == null) {
				break missingId;
			}
			
			return new MenuFailItemBinding((LinearLayout) rootView, flLoading, llLoadFail,
					progressBar2, tvHomeMenuNote, tvReload);
		}
		// Reports only the first absent view by resource name; views later in the order are not
		// checked.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
