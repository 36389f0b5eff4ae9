/*
 * Builder that collects a target id, a title, an event name and a request code for a comment on
 * one house type, then starts the comment editor with them as extras. Each setter returns the same
 * instance for chaining, and open() reads whatever has been set by then.
 */
package com.lorlania.starmate.commend

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lorlania.cons.FXWHouseType
import com.lorlania.starmate.StarMateAppReally
import com.yh.appbasic.logger.logE

class HouseCommendRequest(private val commendType: FXWHouseType) {
    private var targetId: String? = null
    private var title: String? = null
    private var uniAppEventName: String? = null
    /**
     * -1 means no result is wanted; open() only uses startActivityForResult for codes above zero.
     */
    private var requestCode = -1

    fun setTargetId(targetId: String?): HouseCommendRequest {
        this.targetId = targetId
        return this
    }

    fun setTitle(title: String?): HouseCommendRequest {
        this.title = title
        return this
    }

    fun setUniAppEventName(uniAppEventName: String): HouseCommendRequest {
        this.uniAppEventName = uniAppEventName
        return this
    }

    fun setRequestCode(code: Int): HouseCommendRequest {
        this.requestCode = code
        return this
    }

    private val commendTitle: String?
        get() {
            // Wraps the title in a prompt chosen by type, e.g. School with title A gives "对 A
            // 发表房评"; any other type uses the bare title.
            return when (commendType) {
                FXWHouseType.New -> "对 $title 发表动态"
                FXWHouseType.Huxing -> "对 $title 发表点评"
                FXWHouseType.School -> "对 $title 发表房评"
                FXWHouseType.Community -> "对 $title 发表点评"
                FXWHouseType.CommunityHuxing -> "对 $title 发表点评"
                else -> title
            }
        }

    fun open(ctx: Context) {
        val i = Intent(ctx, HouseCommendEditAct::class.java)
        i.putExtra("extra_commend_title", commendTitle)
        i.putExtra("extra_commend_type", commendType)
        i.putExtra("extra_target_id", targetId)
        i.putExtra("extra_uni_app_event", uniAppEventName)
        // Starting an activity from a non-Activity context needs the new-task flag.
        if (ctx !is Activity) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        runCatching {
            if (requestCode > 0) {
                i.putExtra("extra_has_request", true)
                (ctx as Activity).startActivityForResult(i, requestCode)
            } else {
                ctx.startActivity(i)
            }
        }.onFailure {
            logE("invoke block failed!", it)
        }.onFailure {
            StarMateAppReally.showTipMsg("写房评 $commendTitle 失败: $it")
        }
    }
}
