/*
 * Checks that an IMFriendInfo built from a contact with both a nickname and a remark matches
 * search text by the remark's pinyin. Full syllables, initials, or Hanzi mixed with initials all
 * match; the nickname's initials do not.
 */
package com.lorlania.starmate.im.entity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IMFriendInfoTest {

    /** The quick-send search finds a friend by the pinyin of the shown name: whole syllables or initials. */
    @Test
    public void friendsAreFoundByPinyinOfTheirName() {
        ContactItemBean bean = new ContactItemBean();
        bean.setId("im_1001");
        bean.setNickName("王芳");
        bean.setRemark("张三");
        IMFriendInfo friend = new IMFriendInfo(bean);

        assertTrue(friend.fuzzyMatch("zhangsan"));
        assertTrue(friend.fuzzyMatch("zs"));
        assertTrue(friend.fuzzyMatch("张s"));
        // The nickname's initials fail, so the remark, not the nickname, is the name being
        // matched.
        assertFalse(friend.fuzzyMatch("wf"));
        assertFalse(friend.fuzzyMatch("li"));
    }
}
