// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.component.UnreadCountTextView;
import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.ICommonMessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener2;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemLongClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MaxWidthFrameLayout;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MaxWidthLinearLayout;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;

/**
 * One message row: time, avatars, sender name, send state, and the message area into which the
 * subclass's variable layout goes.
 */
public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {
    /** Rows more than this many seconds apart show the time again. */
    private static final long TIME_GAP = 5 * 60;

    protected final TextView timeText;
    protected final UserIconView leftAvatar;
    protected final UserIconView rightAvatar;
    protected final TextView nameText;
    protected final LinearLayout contentRow;
    protected final ProgressBar sendingBar;
    protected final ImageView statusIcon;
    protected final TextView readText;
    protected final UnreadCountTextView audioUnread;
    protected final MaxWidthLinearLayout msgArea;
    protected final FrameLayout msgContentFrame;
    protected final View msgReplyDetailLayout;
    protected MessageRecyclerView properties;
    protected OnItemClickListener2 onItemClickListener2;
    protected OnItemLongClickListener onItemClickListener;

    public MessageBaseHolder(View itemView) {
        super(itemView);
        timeText = itemView.findViewById(R.id.message_top_time_tv);
        leftAvatar = itemView.findViewById(R.id.left_user_icon_view);
        rightAvatar = itemView.findViewById(R.id.right_user_icon_view);
        nameText = itemView.findViewById(R.id.user_name_tv);
        contentRow = itemView.findViewById(R.id.msg_content_ll);
        sendingBar = itemView.findViewById(R.id.message_sending_pb);
        statusIcon = itemView.findViewById(R.id.message_status_iv);
        readText = itemView.findViewById(R.id.is_read_tv);
        audioUnread = itemView.findViewById(R.id.audio_unread);
        msgArea = itemView.findViewById(R.id.msg_area);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
        msgReplyDetailLayout = itemView.findViewById(R.id.msg_reply_detail_fl);
        int layout = getVariableLayout();
        if (layout != 0) LayoutInflater.from(itemView.getContext()).inflate(layout, msgContentFrame, true);
    }

    /** The layout of the message's own content, or 0 when the subclass builds it. */
    public abstract int getVariableLayout();

    /** Makes the row's common views. */
    public static View createItemView(ViewGroup parent) {
        Context c = parent.getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = dp(c, 8);
        root.setPadding(pad, pad, pad, pad);
        root.addView(view(new TextView(c), R.id.message_top_time_tv), wrap(Gravity.CENTER_HORIZONTAL));
        LinearLayout row = new LinearLayout(c);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(view(new UserIconView(c), R.id.left_user_icon_view), new LinearLayout.LayoutParams(dp(c, 40), dp(c, 40)));
        LinearLayout column = new LinearLayout(c);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, 0, pad, 0);
        row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(view(new UserIconView(c), R.id.right_user_icon_view), new LinearLayout.LayoutParams(dp(c, 40), dp(c, 40)));
        column.addView(view(new TextView(c), R.id.user_name_tv), wrap(Gravity.START));
        LinearLayout content = view(new LinearLayout(c), R.id.msg_content_ll);
        content.setGravity(Gravity.CENTER_VERTICAL);
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(view(new ProgressBar(c), R.id.message_sending_pb), new LinearLayout.LayoutParams(dp(c, 16), dp(c, 16)));
        content.addView(view(new ImageView(c), R.id.message_status_iv), wrap(Gravity.CENTER_VERTICAL));
        content.addView(view(new TextView(c), R.id.is_read_tv), wrap(Gravity.CENTER_VERTICAL));
        MaxWidthLinearLayout area = view(new MaxWidthLinearLayout(c), R.id.msg_area);
        content.addView(area, wrap(Gravity.CENTER_VERTICAL));
        area.addView(view(new MaxWidthFrameLayout(c), R.id.msg_content_fl), wrap(Gravity.CENTER_VERTICAL));
        content.addView(view(new UnreadCountTextView(c), R.id.audio_unread), wrap(Gravity.CENTER_VERTICAL));
        View reply = view(new LinearLayout(c), R.id.msg_reply_detail_fl);
        reply.setVisibility(View.GONE);
        column.addView(reply, wrap(Gravity.START));
        return root;
    }

    private static <T extends View> T view(T v, int id) {
        v.setId(id);
        return v;
    }

    private static LinearLayout.LayoutParams wrap(int gravity) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = gravity;
        return lp;
    }

    protected static int dp(Context c, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics()));
    }

    /** Takes the list's look and listeners before the row is bound. */
    public void setup(MessageRecyclerView list) {
        properties = list;
        onItemClickListener2 = list.getOnItemClickListener2();
        onItemClickListener = list.getOnItemLongClickListener();
    }

    public void layoutViews(TUIMessageBean msg, int position) {
        if (msg == null) return;
        Context c = itemView.getContext();
        TUIMessageBean previous = null;
        if (properties != null && properties.getAdapter() instanceof ICommonMessageAdapter && position > 0) {
            previous = ((ICommonMessageAdapter) properties.getAdapter()).getItem(position - 1);
        }
        boolean showTime = previous == null || msg.getMessageTime() - previous.getMessageTime() > TIME_GAP;
        timeText.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // The stub always writes the full date and time, while TUIKit formats the time relative to
        // the present day.
        timeText.setText(DateFormat.format("yyyy-MM-dd HH:mm", msg.getMessageTime() * 1000));
        boolean self = msg.isSelf();
        leftAvatar.setVisibility(self ? View.INVISIBLE : View.VISIBLE);
        rightAvatar.setVisibility(self ? View.VISIBLE : View.INVISIBLE);
        nameText.setVisibility(self ? View.GONE : View.VISIBLE);
        nameText.setText(msg.getUserDisplayName());
        contentRow.setGravity((self ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        sendingBar.setVisibility(msg.getStatus() == TUIMessageBean.MSG_STATUS_SENDING ? View.VISIBLE : View.GONE);
        statusIcon.setVisibility(msg.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL ? View.VISIBLE : View.GONE);
        if (msg.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL) statusIcon.setImageResource(android.R.drawable.stat_notify_error);
        // The read label is always hidden in this stub, while TUIKit shows read or unread on the
        // user's own messages when read receipts apply.
        readText.setVisibility(View.GONE);
        audioUnread.setVisibility(View.GONE);
        if (properties != null) {
            if (properties.getChatTimeBubble() != null) timeText.setBackground(properties.getChatTimeBubble().getConstantState().newDrawable());
            if (properties.getChatTimeFontSize() > 0) timeText.setTextSize(properties.getChatTimeFontSize());
            if (properties.getChatTimeFontColor() != 0) timeText.setTextColor(properties.getChatTimeFontColor());
            if (properties.getNameFontSize() > 0) nameText.setTextSize(properties.getNameFontSize());
            if (properties.getNameFontColor() != 0) nameText.setTextColor(properties.getNameFontColor());
            for (UserIconView avatar : new UserIconView[]{leftAvatar, rightAvatar}) {
                if (properties.getAvatar() != 0) avatar.setImageResource(properties.getAvatar());
                if (properties.getAvatarScaleType() != null) avatar.setScaleType(properties.getAvatarScaleType());
                int[] size = properties.getAvatarSize();
                if (size != null && size.length == 2) {
                    avatar.getLayoutParams().width = dp(c, size[0]);
                    avatar.getLayoutParams().height = dp(c, size[1]);
                }
            }
        }
        leftAvatar.setOnClickListener(v -> {
            if (onItemClickListener2 != null) onItemClickListener2.onLeftUserIconClick(v, position, msg);
        });
        rightAvatar.setOnClickListener(v -> {
            if (onItemClickListener2 != null) onItemClickListener2.onRightUserIconClick(v, position, msg);
        });
        msgArea.setOnClickListener(v -> {
            if (onItemClickListener2 != null) onItemClickListener2.onMessageClick(v, position, msg);
        });
        msgArea.setOnLongClickListener(v -> {
            if (onItemClickListener == null) return false;
            onItemClickListener.onMessageLongClick(v, position, msg);
            return true;
        });
    }
}
