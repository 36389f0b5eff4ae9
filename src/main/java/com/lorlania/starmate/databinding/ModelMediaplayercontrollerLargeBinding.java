/*
 * Binds the model_mediaplayercontroller_large layout: the root LinearLayout, three text views,
 * four image views and a BubbleSeekBar from another package. Creation always goes through bind,
 * either directly on an existing view or through the inflate overloads. bind returns only when all
 * eight child ids are found. The references are final and never reassigned, so the binding stays
 * tied to the view tree it was built from.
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

import com.lorlania.broker.view.seekBar.BubbleSeekBar;
import com.lorlania.starmate.R;

public final class ModelMediaplayercontrollerLargeBinding implements ViewBinding {
	@NonNull private final LinearLayout rootView;
	
	@NonNull public final TextView callListNo;
	@NonNull public final ImageView ivFavorate;
	@NonNull public final ImageView ivLargeBefore;
	@NonNull public final ImageView ivLargeNext;
	@NonNull public final ImageView ivLargePlay;
	/**
	 * The view with id sb_large_seekbar must be a BubbleSeekBar or a subclass; findViewById
	 * returns a generic type, so a mismatch surfaces as a ClassCastException at the assignment in
	 * bind.
	 */
	@NonNull public final BubbleSeekBar sbLargeSeekbar;
	@NonNull public final TextView tvLargeLeftTime;
	@NonNull public final TextView tvLargeRightTime;
	
	private ModelMediaplayercontrollerLargeBinding(@NonNull LinearLayout rootView,
			@NonNull TextView callListNo, @NonNull ImageView ivFavorate,
			@NonNull ImageView ivLargeBefore, @NonNull ImageView ivLargeNext,
			@NonNull ImageView ivLargePlay, @NonNull BubbleSeekBar sbLargeSeekbar,
			@NonNull TextView tvLargeLeftTime, @NonNull TextView tvLargeRightTime) {
		this.rootView = rootView;
		this.callListNo = callListNo;
		this.ivFavorate = ivFavorate;
		this.ivLargeBefore = ivLargeBefore;
		this.ivLargeNext = ivLargeNext;
		this.ivLargePlay = ivLargePlay;
		this.sbLargeSeekbar = sbLargeSeekbar;
		this.tvLargeLeftTime = tvLargeLeftTime;
		this.tvLargeRightTime = tvLargeRightTime;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ModelMediaplayercontrollerLargeBinding inflate(@NonNull LayoutInflater inflater) {
		// Shorthand for inflating with no parent and no attachment, so the root gets no layout
		// parameters from a container.
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ModelMediaplayercontrollerLargeBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false, so the inflater returns the inflated root; attaching happens
		// next and needs a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.model_mediaplayercontroller_large, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static ModelMediaplayercontrollerLargeBinding bind(@NonNull View rootView) {
		int id;
		// Lookups run in field order, and id is updated before each one, so a break leaves it
		// pointing at the first view not found.
		missingId: {
			id = R.id.call_list_no;
			TextView callListNo = rootView.findViewById(id);
			if (callListNo == null) {
				break missingId;
			}
			
			id = R.id.iv_favorate;
			ImageView ivFavorate = rootView.findViewById(id);
			if (ivFavorate == null) {
				break missingId;
			}
			
			id = R.id.iv_large_before;
			ImageView ivLargeBefore = rootView.findViewById(id);
			if (ivLargeBefore == null) {
				break missingId;
			}
			
			id = R.id.iv_large_next;
			ImageView ivLargeNext = rootView.findViewById(id);
			if (ivLargeNext == null) {
				break missingId;
			}
			
			id = R.id.iv_large_play;
			ImageView ivLargePlay = rootView.findViewById(id);
			if (ivLargePlay == null) {
				break missingId;
			}
			
			id = R.id.sb_large_seekbar;
			BubbleSeekBar sbLargeSeekbar = rootView.findViewById(id);
			if (sbLargeSeekbar == null) {
				break missingId;
			}
			
			id = R.id.tv_large_left_time;
			TextView tvLargeLeftTime = rootView.findViewById(id);
			if (tvLargeLeftTime == null) {
				break missingId;
			}
			
			id = R.id.tv_large_right_time;
			TextView tvLargeRightTime = rootView.findViewById(id);
			if (tvLargeRightTime == null) {
				break missingId;
			}
			
			return new ModelMediaplayercontrollerLargeBinding((LinearLayout) rootView, callListNo,
					ivFavorate, ivLargeBefore, ivLargeNext, ivLargePlay, sbLargeSeekbar,
					tvLargeLeftTime, tvLargeRightTime);
		}
		// Converts that id into its resource name for the message; the thrown NullPointerException
		// ends bind without building a binding.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
