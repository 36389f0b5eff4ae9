// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.inputmore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

import java.util.ArrayList;
import java.util.List;

/** The "more" panel of a chat's input, showing its actions. */
public class InputMoreFragment extends Fragment {
    private final List<InputMoreActionUnit> actions = new ArrayList<>();
    private ChatView chatLayout;

    public void setActions(List<InputMoreActionUnit> list) {
        actions.clear();
        actions.addAll(list);
    }

    public ChatView getChatLayout() { return chatLayout; }

    public void setChatLayout(ChatView chatLayout) { this.chatLayout = chatLayout; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InputMoreLayout layout = new InputMoreLayout(inflater.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.init(actions, chatLayout == null ? null : chatLayout.getChatInfo());
        return layout;
    }
}
