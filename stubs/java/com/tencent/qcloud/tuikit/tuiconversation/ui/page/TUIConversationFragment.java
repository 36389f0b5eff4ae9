// Stand-in for the TUIKit conversation module (com.tencent.qcloud.tuikit.tuiconversation), which no registry serves.
package com.tencent.qcloud.tuikit.tuiconversation.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIChatActivity;
import com.tencent.qcloud.tuikit.tuiconversation.setting.IMConversationSettings;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

/** The conversation list page; a tap opens that chat. The app's settings configure the layout. */
public class TUIConversationFragment extends Fragment {
    private ConversationLayout conversationLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conversationLayout = new ConversationLayout(inflater.getContext());
        // Only taps are handled in this stub, unlike TUIKit's fragment, which also opens a pin and
        // delete menu on a long press.
        conversationLayout.getConversationList().setOnItemClickListener((view, position, info) -> {
            Intent intent = new Intent(view.getContext(), TUIChatActivity.class);
            intent.putExtra(TUIChatActivity.CHAT_ID, info.getId());
            intent.putExtra(TUIChatActivity.CHAT_TYPE, info.getType());
            intent.putExtra(TUIChatActivity.CHAT_NAME, info.getTitle());
            startActivity(intent);
        });
        IMConversationSettings.customizeConversation(conversationLayout);
        IMConversationSettings.fragmentStatusBar(requireActivity(), conversationLayout);
        return conversationLayout;
    }

    public ConversationLayout getConversationLayout() { return conversationLayout; }
}
