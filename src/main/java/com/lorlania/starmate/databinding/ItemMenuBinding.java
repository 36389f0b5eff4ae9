/*
 * Holds typed references to the four named views of the item_menu layout and creates them through
 * the data-binding runtime. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_menu, and every bind overload ends in ViewDataBinding.bind. The object returned is
 * the subclass that runtime picks for this layout. The view fields are set once in the constructor
 * and are final.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.SquareFrameLayout;

public abstract class ItemMenuBinding extends ViewDataBinding {
    @NonNull
    public final SquareFrameLayout content;

    @NonNull
    public final ImageView imgMenu;

    @NonNull
    public final View point;

    @NonNull
    public final TextView txtMenu;

    /**
     * _localFieldCount tells the base class how many observable fields it must track. The views
     * are handed in already found, and each is stored as given.
     */
    protected ItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SquareFrameLayout content, ImageView imgMenu, View point, TextView txtMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.imgMenu = imgMenu;
        this.point = point;
        this.txtMenu = txtMenu;
    }

    /**
     * Uses the default binding component and passes root and attachToRoot unchanged to the
     * data-binding inflation.
     */
    @NonNull
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemMenuBinding>inflateInternal(inflater, R.layout.item_menu, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    @NonNull
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false match what the parent-less overload promises: the result is
        // detached.
        return ViewDataBinding.<ItemMenuBinding>inflateInternal(inflater, R.layout.item_menu, null, false, component);
    }

    public static ItemMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The runtime picks the binding object from the view and R.layout.item_menu; the cast
        // narrows its ViewDataBinding result to this type.
        return (ItemMenuBinding)bind(component, view, R.layout.item_menu);
    }
}
