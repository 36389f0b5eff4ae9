/*
 * Lets callers obtain a ChatPresenter through one provider method.
 */
package com.im.launcher;

import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

public interface IChatPresenterProvider {
    ChatPresenter provider();
}
