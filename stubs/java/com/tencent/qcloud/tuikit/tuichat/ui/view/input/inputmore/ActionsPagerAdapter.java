// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.inputmore;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the "more" panel, four actions a row and two rows a page. An action's view is made from
 * layoutResId (with an imageView and a textView) or built plain when none is set.
 */
public class ActionsPagerAdapter extends PagerAdapter {
    private static final int COLUMNS = 4;
    private static final int PER_PAGE = 8;

    private final List<InputMoreActionUnit> actions = new ArrayList<>();
    private ChatInfo chatInfo;
    private int layoutResId;
    private int horizontalSpacing;
    private int verticalSpacing;

    public void setActions(List<InputMoreActionUnit> list, ChatInfo chatInfo) {
        actions.clear();
        actions.addAll(list);
        this.chatInfo = chatInfo;
        notifyDataSetChanged();
    }

    public int getLayoutResId() { return layoutResId; }

    public void setLayoutResId(int layoutResId) { this.layoutResId = layoutResId; }

    public int getHorizontalSpacing() { return horizontalSpacing; }

    public void setHorizontalSpacing(int horizontalSpacing) { this.horizontalSpacing = horizontalSpacing; }

    public int getVerticalSpacing() { return verticalSpacing; }

    public void setVerticalSpacing(int verticalSpacing) { this.verticalSpacing = verticalSpacing; }

    @Override
    public int getCount() { return (actions.size() + PER_PAGE - 1) / PER_PAGE; }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context c = container.getContext();
        GridLayout grid = new GridLayout(c);
        grid.setColumnCount(COLUMNS);
        for (int i = position * PER_PAGE; i < Math.min(actions.size(), (position + 1) * PER_PAGE); i++) {
            InputMoreActionUnit action = actions.get(i);
            View item = actionView(c, grid, action);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.setMargins(horizontalSpacing / 2, verticalSpacing / 2, horizontalSpacing / 2, verticalSpacing / 2);
            grid.addView(item, lp);
            item.setOnClickListener(v -> action.onAction(chatInfo == null ? null : chatInfo.getId(), chatInfo == null ? 0 : chatInfo.getType()));
        }
        container.addView(grid);
        return grid;
    }

    private View actionView(Context c, ViewGroup parent, InputMoreActionUnit action) {
        View item;
        if (layoutResId != 0) {
            item = LayoutInflater.from(c).inflate(layoutResId, parent, false);
        } else {
            LinearLayout box = new LinearLayout(c);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(c);
            icon.setId(R.id.imageView);
            TextView title = new TextView(c);
            title.setId(R.id.textView);
            box.addView(icon);
            box.addView(title);
            item = box;
        }
        ImageView icon = item.findViewById(R.id.imageView);
        TextView title = item.findViewById(R.id.textView);
        if (icon != null && action.getIconResId() != 0) icon.setImageResource(action.getIconResId());
        if (title != null && action.getTitleId() != 0) title.setText(action.getTitleId());
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
