/*
 * Binds the look_item layout to typed references for its root LinearLayout and fourteen identified
 * child views. Callers either use an inflate overload, which inflates the layout and ends in bind,
 * or pass an already inflated view straight to bind. bind looks up each id in a fixed order and
 * either returns a fully populated instance or throws, so a returned binding never holds a null
 * view. Every field is final and set once in the private constructor, so the references stay the
 * ones found at bind time.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class LookItemBinding implements ViewBinding {
	/**
	 * Returned by getRoot; bind casts the supplied view to LinearLayout, so the layout's top-level
	 * view must be a LinearLayout or bind fails with a ClassCastException.
	 */
	@NonNull private final LinearLayout rootView;
	
	@NonNull public final ImageView ivTitleIcon;
	@NonNull public final LinearLayout llCustomerContent;
	@NonNull public final LinearLayout llGroupInfo;
	@NonNull public final LinearLayout llItemRoot;
	@NonNull public final LinearLayout llLooktimes;
	@NonNull public final TextView tvBrokerCount;
	@NonNull public final TextView tvLook1;
	@NonNull public final TextView tvLook2;
	@NonNull public final TextView tvLook3;
	@NonNull public final TextView tvLookAverage;
	@NonNull public final TextView tvLookRentcount;
	@NonNull public final TextView tvLookSealcount;
	@NonNull public final TextView tvNoLook;
	@NonNull public final TextView tvTeamName;
	
	/**
	 * Private, so instances come only from bind, which has already checked that every argument is
	 * non-null.
	 */
	private LookItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleIcon,
			@NonNull LinearLayout llCustomerContent, @NonNull LinearLayout llGroupInfo,
			@NonNull LinearLayout llItemRoot, @NonNull LinearLayout llLooktimes,
			@NonNull TextView tvBrokerCount, @NonNull TextView tvLook1, @NonNull TextView tvLook2,
			@NonNull TextView tvLook3, @NonNull TextView tvLookAverage,
			@NonNull TextView tvLookRentcount, @NonNull TextView tvLookSealcount,
			@NonNull TextView tvNoLook, @NonNull TextView tvTeamName) {
		this.rootView = rootView;
		this.ivTitleIcon = ivTitleIcon;
		this.llCustomerContent = llCustomerContent;
		this.llGroupInfo = llGroupInfo;
		this.llItemRoot = llItemRoot;
		this.llLooktimes = llLooktimes;
		this.tvBrokerCount = tvBrokerCount;
		this.tvLook1 = tvLook1;
		this.tvLook2 = tvLook2;
		this.tvLook3 = tvLook3;
		this.tvLookAverage = tvLookAverage;
		this.tvLookRentcount = tvLookRentcount;
		this.tvLookSealcount = tvLookSealcount;
		this.tvNoLook = tvNoLook;
		this.tvTeamName = tvTeamName;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static LookItemBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent, so the root gets no layout parameters from a container and is
		// not attached anywhere.
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static LookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The inflater always gets false here, so the parent only supplies layout parameters;
		// attaching is done separately below, so the inflater returns the inflated root rather
		// than the parent.
		View root = inflater.inflate(R.layout.look_item, parent, false);
		// When attachToParent is true, parent must be non-null, because addView is called on it
		// directly.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static LookItemBinding bind(@NonNull View rootView) {
		// Each id is stored here before its lookup, so when a lookup returns null and the labeled
		// block is left early, id still names the missing view; only the first missing view in
		// this order is reported.
		int id;
		missingId: {
			id = R.id.iv_title_icon;
			ImageView ivTitleIcon = rootView.findViewById(id);
			if (ivTitleIcon == null) {
				break missingId;
			}
			
			id = R.id.ll_customer_content;
			LinearLayout llCustomerContent = rootView.findViewById(id);
			if (llCustomerContent == null) {
				break missingId;
			}
			
			id = R.id.ll_group_info;
			LinearLayout llGroupInfo = rootView.findViewById(id);
			if (llGroupInfo == null) {
				break missingId;
			}
			
			id = R.id.ll_item_root;
			LinearLayout llItemRoot = rootView.findViewById(id);
			if (llItemRoot == null) {
				break missingId;
			}
			
			id = R.id.ll_looktimes;
			LinearLayout llLooktimes = rootView.findViewById(id);
			if (llLooktimes == null) {
				break missingId;
			}
			
			id = R.id.tv_broker_count;
			TextView tvBrokerCount = rootView.findViewById(id);
			if (tvBrokerCount == null) {
				break missingId;
			}
			
			id = R.id.tv_look1;
			TextView tvLook1 = rootView.findViewById(id);
			if (tvLook1 == null) {
				break missingId;
			}
			
			id = R.id.tv_look2;
			TextView tvLook2 = rootView.findViewById(id);
			if (tvLook2 == null) {
				break missingId;
			}
			
			id = R.id.tv_look3;
			TextView tvLook3 = rootView.findViewById(id);
			if (tvLook3 == null) {
				break missingId;
			}
			
			id = R.id.tv_look_average;
			TextView tvLookAverage = rootView.findViewById(id);
			if (tvLookAverage == null) {
				break missingId;
			}
			
			id = R.id.tv_look_rentcount;
			TextView tvLookRentcount = rootView.findViewById(id);
			if (tvLookRentcount == null) {
				break missingId;
			}
			
			id = R.id.tv_look_sealcount;
			TextView tvLookSealcount = rootView.findViewById(id);
			if (tvLookSealcount == null) {
				break missingId;
			}
			
			id = R.id.tv_no_look;
			TextView tvNoLook = rootView.findViewById(id);
			if (tvNoLook == null) {
				break missingId;
			}
			
			id = R.id.tv_team_name;
			TextView tvTeamName = rootView.findViewById(id);
			if (tvTeamName == null) {
				break missingId;
			}
			
			return new LookItemBinding((LinearLayout) rootView, ivTitleIcon, llCustomerContent,
					llGroupInfo, llItemRoot, llLooktimes, tvBrokerCount, tvLook1, tvLook2, tvLook3,
					tvLookAverage, tvLookRentcount, tvLookSealcount, tvNoLook, tvTeamName);
		}
		// getResourceName turns the numeric id into its full resource name of the form
		// package:type/entry, ending in id/tv_no_look when that lookup was the one that failed.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
