// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.inputmore.InputMoreFragment;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

/** The input bar of a chat: text box, send button, fast replies, and the "more" panel below. */
public class InputView extends LinearLayout {
    /** Opens the fast replies. */
    public interface IFastReplyListener {
        void onShow();
    }

    private final TIMMentionEditText input;
    private final Button sendButton;
    private final TextView fastReplyButton;
    private final ImageView faceButton;
    private final ImageView voiceButton;
    private final ImageView moreButton;
    private final FrameLayout moreGroups;
    private ChatView chatView;
    private IFastReplyListener fastReplyListener;
    private InputMoreFragment moreFragment;

    public InputView(Context context) { this(context, null); }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        voiceButton = new ImageView(context);
        voiceButton.setId(R.id.voice_input_switch);
        row.addView(voiceButton);
        input = new TIMMentionEditText(context);
        input.setId(R.id.chat_message_input);
        input.setHint("输入消息");
        row.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        fastReplyButton = new TextView(context);
        fastReplyButton.setId(R.id.btn_fast_reply);
        fastReplyButton.setText("快捷回复");
        row.addView(fastReplyButton);
        faceButton = new ImageView(context);
        faceButton.setId(R.id.face_btn);
        row.addView(faceButton);
        moreButton = new ImageView(context);
        moreButton.setId(R.id.more_btn);
        moreButton.setImageResource(R.drawable.share_more);
        row.addView(moreButton);
        // This stub always shows the send button, unlike the kit, which swaps it with the more
        // button as text is typed.
        sendButton = new Button(context);
        sendButton.setId(R.id.send_btn);
        sendButton.setText("发送");
        row.addView(sendButton);
        moreGroups = new FrameLayout(context);
        moreGroups.setId(R.id.more_groups);
        moreGroups.setVisibility(GONE);
        addView(moreGroups, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // This stub gives the voice and face buttons no click handler, unlike the kit, where they
        // switch to hold-to-talk and open the emoji panel.
        sendButton.setOnClickListener(v -> sendText());
        fastReplyButton.setOnClickListener(v -> {
            if (fastReplyListener != null) fastReplyListener.onShow();
        });
        moreButton.setOnClickListener(v -> toggleMore());
    }

    public void setChatView(ChatView chatView) { this.chatView = chatView; }

    private void sendText() {
        String text = input.getText().toString();
        if (text.trim().isEmpty() || chatView == null) return;
        chatView.sendMessage(ChatMessageBuilder.buildTextMessage(text), false);
        input.setText("");
    }

    private void toggleMore() {
        if (moreGroups.getVisibility() == VISIBLE) {
            moreGroups.setVisibility(GONE);
            return;
        }
        hideSoftInput();
        // This stub opens an empty panel when no fragment was given, unlike the kit, which fills
        // it with its own photo, camera, video and file actions.
        if (moreFragment != null && !moreFragment.isAdded() && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.more_groups, moreFragment).commitNowAllowingStateLoss();
        }
        moreGroups.setVisibility(VISIBLE);
    }

    public void replaceMoreInput(InputMoreFragment fragment) { moreFragment = fragment; }

    public void disableEmojiInput(boolean disable) { faceButton.setVisibility(disable ? GONE : VISIBLE); }

    public void disableAudioInput(boolean disable) { voiceButton.setVisibility(disable ? GONE : VISIBLE); }

    public void setFastReplyEvent(IFastReplyListener listener) { fastReplyListener = listener; }

    public void setFastReplyVisibility(int visibility) { fastReplyButton.setVisibility(visibility); }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        input.clearFocus();
    }
}
