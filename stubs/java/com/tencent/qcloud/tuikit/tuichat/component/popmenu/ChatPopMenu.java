// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.component.popmenu;

import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

/** The menu a long press on a message opens. */
public class ChatPopMenu {
    public static class ChatPopMenuAction {
        public interface OnClickListener {
            void onClick();
        }

        private String actionName;
        private int actionIcon;
        private OnClickListener actionClickListener;

        public String getActionName() { return actionName; }

        public void setActionName(String actionName) { this.actionName = actionName; }

        public int getActionIcon() { return actionIcon; }

        public void setActionIcon(int actionIcon) { this.actionIcon = actionIcon; }

        public void setActionClickListener(OnClickListener listener) { this.actionClickListener = listener; }
    }

    /** Shows the actions next to the anchor; picking one runs its listener. */
    public static PopupMenu show(View anchor, List<ChatPopMenuAction> actions) {
        // A plain Android PopupMenu with names only, so actionIcon is never shown; the kit's menu
        // draws each action's icon.
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        for (int i = 0; i < actions.size(); i++) menu.getMenu().add(0, i, i, actions.get(i).getActionName());
        menu.setOnMenuItemClickListener(item -> {
            ChatPopMenuAction action = actions.get(item.getItemId());
            if (action.actionClickListener != null) action.actionClickListener.onClick();
            return true;
        });
        menu.show();
        return menu;
    }
}
