/*
 * Base for the customer record tabs: subclasses supply paging and scroll locking, while this class
 * reloads the first page once the fragment is both resumed and visible, whichever of the two
 * signals arrives last.
 */
package com.lorlania.broker.activities.customer.detail.record

import androidx.fragment.app.Fragment

import com.lorlania.broker.activities.voice.VoicePlayerFragment

abstract class AbsRecordFragment: Fragment() {

    abstract fun requestData(init:Boolean)

    abstract fun enable(flag:Boolean)

    open fun scroll2Top(){}

    open val playCate:String = "2"

    open val playScene:String = "7"

    open fun playVoice(audioId:String){
        VoicePlayerFragment.play(activity,audioId,playCate,playScene)
    }

    open fun onRefresh(){
        requestData(true)
    }

    override fun onResume() {
        super.onResume()
        if(userVisibleHint){
            requestData(true)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This covers visibility changing after resume, which the check in onResume alone would
        // miss.
        if(isVisibleToUser && isResumed){
            requestData(true)
        }
    }
}
