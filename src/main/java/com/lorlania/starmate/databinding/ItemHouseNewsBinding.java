/*
 * Binds the item_house_news layout, a CardView root with four text views and one image view.
 * inflate creates the tree and always goes through bind, which finds the five children in a fixed
 * order. A missing child stops the bind with a NullPointerException carrying its resource name, so
 * the public fields are non-null once an instance exists. getRoot returns the CardView that was
 * bound.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemHouseNewsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final TextView txtHouseName;

  @NonNull
  public final TextView txtNews;

  @NonNull
  public final TextView txtTime;

  private ItemHouseNewsBinding(@NonNull CardView rootView, @NonNull TextView btnDetail,
      @NonNull ImageView checkBox, @NonNull TextView txtHouseName, @NonNull TextView txtNews,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.checkBox = checkBox;
    this.txtHouseName = txtHouseName;
    this.txtNews = txtNews;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflater from adding the view, so the one
    // addView below cannot run twice; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_house_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseNewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_detail, check_box, txt_house_name, txt_news, txt_time, and only the first
    // absent id is reported because the break skips all later checks.
    missingId: {
      id = R.id.btn_detail;
      // The view with id btn_detail is cast to TextView rather than Button, so any TextView
      // subclass with that id binds, including a Button.
      TextView btnDetail = (TextView) rootView.findViewById(id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.check_box;
      ImageView checkBox = (ImageView) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.txt_house_name;
      TextView txtHouseName = (TextView) rootView.findViewById(id);
      if (txtHouseName == null) {
        break missingId;
      }

      id = R.id.txt_news;
      TextView txtNews = (TextView) rootView.findViewById(id);
      if (txtNews == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = (TextView) rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // This line is reached only after all five lookups returned non-null; a root that is not a
      // CardView throws ClassCastException.
      return new ItemHouseNewsBinding((CardView) rootView, btnDetail, checkBox, txtHouseName,
          txtNews, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
