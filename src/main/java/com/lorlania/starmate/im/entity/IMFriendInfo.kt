/*
 * Wraps a contact bean as a selectable list item of type 1, copying its id, nickname, remark and
 * avatar URL. The display name falls back from remark to nickname to id, and fuzzyMatch tests a
 * search keyword against that name.
 */
package com.lorlania.starmate.im.entity

import android.text.TextUtils

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorlania.utils.mode.ISelectable
import com.github.promeg.pinyinhelper.Pinyin
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean
import com.yh.appbasic.logger.Logs

import java.util.Locale

class IMFriendInfo(friend: ContactItemBean) : MultiItemEntity, ISelectable {
    override var isSelected: Boolean = false
    val id: String = friend.id
    val nickName: String = friend.nickName
    val remark: String = friend.remark
    val img: String = friend.avatarUrl
    /**
     * Computed on each access, so an empty remark and nickname yield the id.
     */
    val name: String
        get() {
            return when {
                !TextUtils.isEmpty(remark) -> remark
                !TextUtils.isEmpty(nickName) -> nickName
                else -> id
            }
        }

    // Matches by substring, by contained characters, or by pinyin (full syllables or initials).
    fun fuzzyMatch(keyWord: String): Boolean {
        Logs.logW("$keyWord - $name")
        // An empty keyword always matches here.
        if (name.contains(keyWord)) return true
        val keyChars = keyWord.filterNot { it == ' ' }
        // Characters may appear in any order, so "ab" matches a name "bxa".
        if (keyChars.all { name.contains(it) }) return true
        val filteredName = name.filterNot { it == ' ' }

        val namePinyin = filteredName.map { Pinyin.toPinyin(it).toString().uppercase(Locale.getDefault()) }
        Logs.logW(namePinyin)
        // The keyword is uppercased but keeps its spaces, so "zhang san" fails this whole-name
        // check.
        if (namePinyin.joinToString("") == keyWord.uppercase(Locale.getDefault())) return true
        val keyPinyin = keyChars.map { Pinyin.toPinyin(it).toString().uppercase(Locale.getDefault()) }
        Logs.logW(keyPinyin)
        keyPinyin.forEach { key ->
            if (1 == key.length) {
                if (namePinyin.none { it.first().toString() == key }) return false
                return@forEach
            }
            if (namePinyin.none { it == key }) return false
        }
        return true
    }

    override fun getItemType(): Int = 1
}
