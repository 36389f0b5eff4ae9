// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.ITUIService;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TipsMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.TextMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat module: offers "getDisplayString" to the other modules and keeps which view holder shows
 * which kind of message. Beans with no holder of their own are shown as text.
 */
public class TUIChatService extends ServiceInitializer implements ITUIService {
    public static final String SERVICE_NAME = "TUIChatService";
    private static TUIChatService instance;

    private final List<Class<? extends TUIMessageBean>> beanTypes = new ArrayList<>();
    private final Map<Integer, Class<?>> holderTypes = new HashMap<>();

    public TUIChatService() {
        instance = this;
        TUICore.registerService(SERVICE_NAME, this);
        addMessageType(TextMessageBean.class, TextMessageHolder.class);
        // Custom and tips messages reuse the text holder here; the kit gives each its own holder.
        addMessageType(CustomMessageBean.class, TextMessageHolder.class);
        addMessageType(TipsMessageBean.class, TextMessageHolder.class);
    }

    public static synchronized TUIChatService getInstance() {
        if (instance == null) new TUIChatService();
        return instance;
    }

    /**
     * Empty here: registration happens in the constructor. The kit's init registers the service
     * and its listeners.
     */
    @Override
    public void init(Context context) {}

    private void addMessageType(Class<? extends TUIMessageBean> beanClass, Class<?> holderClass) {
        beanTypes.add(beanClass);
        holderTypes.put(getViewType(beanClass), holderClass);
    }

    /** View types start at 1, in the order the kinds were added; an unknown kind gets its own one. */
    public synchronized int getViewType(Class<?> beanClass) {
        int index = beanTypes.indexOf(beanClass);
        if (index < 0) {
            @SuppressWarnings("unchecked") Class<? extends TUIMessageBean> c = (Class<? extends TUIMessageBean>) beanClass;
            beanTypes.add(c);
            index = beanTypes.size() - 1;
        }
        return index + 1;
    }

    public synchronized Class<?> getMessageViewHolderClass(int viewType) {
        return holderTypes.get(viewType);
    }

    @Override
    public Object onCall(String method, Map<String, Object> param) {
        if ("getDisplayString".equals(method) && param != null) {
            return ChatMessageParser.getDisplayString((V2TIMMessage) param.get("v2TIMMessage"));
        }
        return null;
    }
}
