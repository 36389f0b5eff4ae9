// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener2;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemLongClickListener;

/** The message list of a chat, with the look its rows take (avatars, names, bubbles, times). */
public class MessageRecyclerView extends RecyclerView {
    private int avatar;
    private int avatarRadius;
    private int[] avatarSize;
    private ImageView.ScaleType avatarScaleType;
    private int nameFontSize;
    private int nameFontColor;
    private Drawable rightBubble;
    private Drawable leftBubble;
    private int chatContextFontSize;
    private int rightChatContentFontColor;
    private int leftChatContentFontColor;
    private Drawable chatTimeBubble;
    private int chatTimeFontSize;
    private int chatTimeFontColor;
    private OnItemClickListener2 onItemClickListener2;
    private OnItemLongClickListener onItemLongClickListener;

    public MessageRecyclerView(Context context) { this(context, null); }

    /**
     * Only a vertical LinearLayoutManager is set up in this stub; TUIKit's message list also
     * watches scrolling and asks for older messages when the top is reached.
     */
    public MessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void scrollToEnd() {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) scrollToPosition(getAdapter().getItemCount() - 1);
    }

    public int getAvatar() { return avatar; }

    public void setAvatar(int resId) { avatar = resId; }

    public int getAvatarRadius() { return avatarRadius; }

    public void setAvatarRadius(int radius) { avatarRadius = radius; }

    /** Width and height in dp, or null for the default. */
    public int[] getAvatarSize() { return avatarSize; }

    public void setAvatarSize(int[] size) { avatarSize = size; }

    public ImageView.ScaleType getAvatarScaleType() { return avatarScaleType; }

    public void setAvatarScaleType(ImageView.ScaleType scaleType) { avatarScaleType = scaleType; }

    public int getNameFontSize() { return nameFontSize; }

    public void setNameFontSize(int size) { nameFontSize = size; }

    public int getNameFontColor() { return nameFontColor; }

    public void setNameFontColor(int color) { nameFontColor = color; }

    public Drawable getRightBubble() { return rightBubble; }

    public void setRightBubble(Drawable bubble) { rightBubble = bubble; }

    public Drawable getLeftBubble() { return leftBubble; }

    public void setLeftBubble(Drawable bubble) { leftBubble = bubble; }

    public int getChatContextFontSize() { return chatContextFontSize; }

    public void setChatContextFontSize(int size) { chatContextFontSize = size; }

    public int getRightChatContentFontColor() { return rightChatContentFontColor; }

    public void setRightChatContentFontColor(int color) { rightChatContentFontColor = color; }

    public int getLeftChatContentFontColor() { return leftChatContentFontColor; }

    public void setLeftChatContentFontColor(int color) { leftChatContentFontColor = color; }

    public Drawable getChatTimeBubble() { return chatTimeBubble; }

    public void setChatTimeBubble(Drawable bubble) { chatTimeBubble = bubble; }

    public int getChatTimeFontSize() { return chatTimeFontSize; }

    public void setChatTimeFontSize(int size) { chatTimeFontSize = size; }

    public int getChatTimeFontColor() { return chatTimeFontColor; }

    public void setChatTimeFontColor(int color) { chatTimeFontColor = color; }

    public OnItemClickListener2 getOnItemClickListener2() { return onItemClickListener2; }

    public void setOnItemClickListener2(OnItemClickListener2 listener) { onItemClickListener2 = listener; }

    public OnItemLongClickListener getOnItemLongClickListener() { return onItemLongClickListener; }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) { onItemLongClickListener = listener; }
}
