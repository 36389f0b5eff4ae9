/*
 * Binds the module_follow_seach_option layout, giving typed access to its root LinearLayout,
 * twenty-one directly found child views and three nested VSpaceBinding instances. The inflate
 * overloads inflate the layout and then call bind. bind looks up all twenty-four ids in a fixed
 * order, wraps the last three found views with VSpaceBinding.bind, and throws at the first id that
 * is absent. Fields are final and assigned once in the private constructor, which only bind calls
 * after every lookup has succeeded.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.FSGridViewForScrollView;

public final class ModuleFollowSeachOptionBinding implements ViewBinding {
	/**
	 * Returned by getRoot; bind casts the supplied view to LinearLayout, so any other root type
	 * throws a ClassCastException.
	 */
	@NonNull private final LinearLayout rootView;
	
	@NonNull public final FrameLayout flFloatingLayer;
	/**
	 * The views with ids gv_1, gv_2 and gv_3 must be FSGridViewForScrollView or a subclass;
	 * otherwise the assignment in bind throws a ClassCastException.
	 */
	@NonNull public final FSGridViewForScrollView gv1;
	@NonNull public final FSGridViewForScrollView gv2;
	@NonNull public final FSGridViewForScrollView gv3;
	@NonNull public final ImageView ivDepartment;
	@NonNull public final ImageView ivEmployee;
	@NonNull public final ImageView ivTimeClear;
	@NonNull public final LinearLayout llBg;
	@NonNull public final LinearLayout llDepartment;
	@NonNull public final LinearLayout llEmployee;
	@NonNull public final LinearLayout llMain;
	@NonNull public final LinearLayout llTime;
	@NonNull public final ScrollView scrollView;
	@NonNull public final TextView tvCancle;
	@NonNull public final TextView tvConfirm;
	@NonNull public final TextView tvDepartment;
	@NonNull public final TextView tvEmployee;
	@NonNull public final TextView tvReset;
	@NonNull public final TextView tvTimeMax;
	@NonNull public final TextView tvTimeMin;
	@NonNull public final TextView tvTitle;
	/**
	 * Each of these three holds the VSpaceBinding built from the view with the matching v_space10
	 * id, not the view itself.
	 */
	@NonNull public final VSpaceBinding vSpace101;
	@NonNull public final VSpaceBinding vSpace102;
	@NonNull public final VSpaceBinding vSpace103;
	
	/**
	 * Private; its only caller is bind, after every lookup has returned non-null.
	 */
	private ModuleFollowSeachOptionBinding(@NonNull LinearLayout rootView,
			@NonNull FrameLayout flFloatingLayer, @NonNull FSGridViewForScrollView gv1,
			@NonNull FSGridViewForScrollView gv2, @NonNull FSGridViewForScrollView gv3,
			@NonNull ImageView ivDepartment, @NonNull ImageView ivEmployee,
			@NonNull ImageView ivTimeClear, @NonNull LinearLayout llBg,
			@NonNull LinearLayout llDepartment, @NonNull LinearLayout llEmployee,
			@NonNull LinearLayout llMain, @NonNull LinearLayout llTime,
			@NonNull ScrollView scrollView, @NonNull TextView tvCancle,
			@NonNull TextView tvConfirm, @NonNull TextView tvDepartment,
			@NonNull TextView tvEmployee, @NonNull TextView tvReset, @NonNull TextView tvTimeMax,
			@NonNull TextView tvTimeMin, @NonNull TextView tvTitle,
			@NonNull VSpaceBinding vSpace101, @NonNull VSpaceBinding vSpace102,
			@NonNull VSpaceBinding vSpace103) {
		this.rootView = rootView;
		this.flFloatingLayer = flFloatingLayer;
		this.gv1 = gv1;
		this.gv2 = gv2;
		this.gv3 = gv3;
		this.ivDepartment = ivDepartment;
		this.ivEmployee = ivEmployee;
		this.ivTimeClear = ivTimeClear;
		this.llBg = llBg;
		this.llDepartment = llDepartment;
		this.llEmployee = llEmployee;
		this.llMain = llMain;
		this.llTime = llTime;
		this.scrollView = scrollView;
		this.tvCancle = tvCancle;
		this.tvConfirm = tvConfirm;
		this.tvDepartment = tvDepartment;
		this.tvEmployee = tvEmployee;
		this.tvReset = tvReset;
		this.tvTimeMax = tvTimeMax;
		this.tvTimeMin = tvTimeMin;
		this.tvTitle = tvTitle;
		this.vSpace101 = vSpace101;
		this.vSpace102 = vSpace102;
		this.vSpace103 = vSpace103;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ModuleFollowSeachOptionBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent and no attachment, so the root receives no container layout parameters.
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ModuleFollowSeachOptionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false, so the inflater returns the inflated root; a true attachToParent
		// then needs a non-null parent for addView.
		View root = inflater.inflate(R.layout.module_follow_seach_option, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static ModuleFollowSeachOptionBinding bind(@NonNull View rootView) {
		int id;
		// Labeled block: a null lookup breaks out with id still set to the failing resource, skips
		// the constructor and reaches the exception at the end.
		missingId: {
			id = R.id.fl_floating_layer;
			FrameLayout flFloatingLayer = rootView.findViewById(id);
			if (flFloatingLayer == null) {
				break missingId;
			}
			
			id = R.id.gv_1;
			FSGridViewForScrollView gv1 = rootView.findViewById(id);
			if (gv1 == null) {
				break missingId;
			}
			
			id = R.id.gv_2;
			FSGridViewForScrollView gv2 = rootView.findViewById(id);
			if (gv2 == null) {
				break missingId;
			}
			
			id = R.id.gv_3;
			FSGridViewForScrollView gv3 = rootView.findViewById(id);
			if (gv3 == null) {
				break missingId;
			}
			
			id = R.id.iv_department;
			ImageView ivDepartment = rootView.findViewById(id);
			if (ivDepartment == null) {
				break missingId;
			}
			
			id = R.id.iv_employee;
			ImageView ivEmployee = rootView.findViewById(id);
			if (ivEmployee == null) {
				break missingId;
			}
			
			id = R.id.iv_time_clear;
			ImageView ivTimeClear = rootView.findViewById(id);
			if (ivTimeClear == null) {
				break missingId;
			}
			
			id = R.id.ll_bg;
			LinearLayout llBg = rootView.findViewById(id);
			if (llBg == null) {
				break missingId;
			}
			
			id = R.id.ll_department;
			LinearLayout llDepartment = rootView.findViewById(id);
			if (llDepartment == null) {
				break missingId;
			}
			
			id = R.id.ll_employee;
			LinearLayout llEmployee = rootView.findViewById(id);
			if (llEmployee == null) {
				break missingId;
			}
			
			id = R.id.ll_main;
			LinearLayout llMain = rootView.findViewById(id);
			if (llMain == null) {
				break missingId;
			}
			
			id = R.id.ll_time;
			LinearLayout llTime = rootView.findViewById(id);
			if (llTime == null) {
				break missingId;
			}
			
			id = R.id.scrollView;
			ScrollView scrollView = rootView.findViewById(id);
			if (scrollView == null) {
				break missingId;
			}
			
			id = R.id.tv_cancle;
			TextView tvCancle = rootView.findViewById(id);
			if (tvCancle == null) {
				break missingId;
			}
			
			id = R.id.tv_confirm;
			TextView tvConfirm = rootView.findViewById(id);
			if (tvConfirm == null) {
				break missingId;
			}
			
			id = R.id.tv_department;
			TextView tvDepartment = rootView.findViewById(id);
			if (tvDepartment == null) {
				break missingId;
			}
			
			id = R.id.tv_employee;
			TextView tvEmployee = rootView.findViewById(id);
			if (tvEmployee == null) {
				break missingId;
			}
			
			id = R.id.tv_reset;
			TextView tvReset = rootView.findViewById(id);
			if (tvReset == null) {
				break missingId;
			}
			
			id = R.id.tv_time_max;
			TextView tvTimeMax = rootView.findViewById(id);
			if (tvTimeMax == null) {
				break missingId;
			}
			
			id = R.id.tv_time_min;
			TextView tvTimeMin = rootView.findViewById(id);
			if (tvTimeMin == null) {
				break missingId;
			}
			
			id = R.id.tv_title;
			TextView tvTitle = rootView.findViewById(id);
			if (tvTitle == null) {
				break missingId;
			}
			
			// The three v_space10 ids are fetched as plain View because only their nested binding
			// is kept; each one is checked for null before VSpaceBinding.bind receives it.
			id = R.id.v_space10_1;
			View vSpace101 = rootView.findViewById(id);
			if (vSpace101 == null) {
				break missingId;
			}
			// This runs before the remaining lookups, so the nested bind has already run even if a
			// later id is missing and bind throws; its result is kept only if every lookup
			// succeeds.
			VSpaceBinding binding_vSpace101 = VSpaceBinding.bind(vSpace101);
			
			id = R.id.v_space10_2;
			View vSpace102 = rootView.findViewById(id);
			if (vSpace102 == null) {
				break missingId;
			}
			VSpaceBinding binding_vSpace102 = VSpaceBinding.bind(vSpace102);
			
			id = R.id.v_space10_3;
			View vSpace103 = rootView.findViewById(id);
			if (vSpace103 == null) {
				break missingId;
			}
			VSpaceBinding binding_vSpace103 = VSpaceBinding.bind(vSpace103);
			
			// Arguments must follow the constructor's parameter order exactly; eight parameters
			// are TextView, so swapping two of them would still compile but bind the wrong views.
			return new ModuleFollowSeachOptionBinding((LinearLayout) rootView, flFloatingLayer, gv1,
					gv2, gv3, ivDepartment, ivEmployee, ivTimeClear, llBg, llDepartment,
					llEmployee, llMain, llTime, scrollView, tvCancle, tvConfirm, tvDepartment,
					tvEmployee, tvReset, tvTimeMax, tvTimeMin, tvTitle, binding_vSpace101,
					binding_vSpace102, binding_vSpace103);
		}
		// Builds the message from the resource name of the first missing id; ids later in the
		// order are never checked.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
