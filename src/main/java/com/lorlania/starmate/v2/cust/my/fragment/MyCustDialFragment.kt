/*
 * Shows a dial pad. Digit entry, delete, clear and paste all go through MyCustDialViewModel, which
 * holds the number and the clipboard flag as LiveData. The fragment only renders that state: an
 * empty number disables the call button and hides delete, and the clipboard flag shows or hides
 * paste. Pressing call checks the number, then launches CallOptionLauncher with CallFrom.Dial and
 * passes the returned choice on to the view model's system or SIP call.
 */
package com.lorlania.starmate.v2.cust.my.fragment

import android.app.isValid
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.lorlania.record.entity.CallFrom
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.databinding.FragmentMyCustDialBinding
import com.lorlania.starmate.v2.base.BaseViewBindingFragment
import com.lorlania.starmate.v2.cust.my.viewmodel.MyCustDialViewModel
import com.welrovan.CallOptionLauncher
import com.yh.sarl.LauncherResult
import com.yh.sarl.actResultRegistryProvider
import com.yh.sarl.launcher.BaseLauncher

class MyCustDialFragment : BaseViewBindingFragment<FragmentMyCustDialBinding>(R.layout.fragment_my_cust_dial) {

    private val dialViewModel: MyCustDialViewModel by viewModels()
    /**
     * Set up in a field initializer, so the launcher is bound when the fragment is constructed,
     * before any view exists.
     */
    private val callOptionLauncher: CallOptionLauncher =
        BaseLauncher.bindLauncher(
            this,actResultRegistryProvider(this), CallOptionLauncher::class.java)

    override fun binderCreator(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentMyCustDialBinding {
        return FragmentMyCustDialBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when the fragment is not attached and context is null, so no record server is
        // created in that case.
        context?.let {
            dialViewModel.createRecordServer(it)
        }
    }



    override fun FragmentMyCustDialBinding.initView(savedInstanceState: Bundle?) {
        topTitleBar.tvTopTitle.text = "拨号盘"
        // Tied to the view lifecycle rather than the fragment's, so the view model follows each
        // recreation of the view.
        viewLifecycleOwner.lifecycle.addObserver(dialViewModel)
        dialViewModel.phoneNumber.observe(viewLifecycleOwner){number ->
            txtNumber.text = number
            // Null and empty both count as no number: calling is disabled and the delete button is
            // hidden.
            if(number.isNullOrEmpty()){
                btnCall.isEnabled = false
                btnDel.hide()
            }else {
                btnCall.isEnabled = true
                btnDel.show()
            }
        }
        dialViewModel.hasClipboard.observe(viewLifecycleOwner){
            if(it){
                btnPaste.show()
            }else{
                btnPaste.hide()
            }
        }
    }

    override fun FragmentMyCustDialBinding.initListener() {
        topTitleBar.llTopTitleBarLeft.setOnClickListener {
            // The host activity is finished only when isValid passes on it.
            if(mAct.isValid()) {
                mAct?.finish()
            }
        }
        btnDel.setOnClickListener {
            dialViewModel.del()
        }
        // A long press clears the whole number; returning true consumes the event, so no click
        // follows.
        btnDel.setOnLongClickListener {
            dialViewModel.clear()
            true
        }
        btnCall.setOnClickListener {
            showCallOption()
        }
        btnPaste.setOnClickListener {
            dialViewModel.loadClipboard()
        }

        // One listener is shared by all ten keys and sends the key's own label. Each pad view must
        // therefore be a TextView whose text is its digit; other views are ignored.
        val listener = View.OnClickListener {
            (it as? TextView)?.let {
                dialViewModel.numberClicked(it.text.toString())
            }
        }

        val dialViews = listOf(
            layoutDialer.dialpad0,

            layoutDialer.dialpad1,
            layoutDialer.dialpad2,
            layoutDialer.dialpad3,
            layoutDialer.dialpad4,
            layoutDialer.dialpad5,
            layoutDialer.dialpad6,
            layoutDialer.dialpad7,
            layoutDialer.dialpad8,
            layoutDialer.dialpad9,
        )

        dialViews.forEach {
            it.setOnClickListener(listener)
        }
    }

    private fun showCallOption(){
        // An empty number only shows a tip and launches nothing.
        if (dialViewModel.phoneNumber.value.isNullOrEmpty()) {
            StarMateAppReally.showTipMsg("电话号码不能为空")
            return
        }
        callOptionLauncher.input(CallFrom.Dial)
            .launch {
                success {
                    // 18：系统拨号，19：SIP拨号
                    when (it) {
                        18 -> {
                            // The number is checked again when the result arrives; any result code
                            // other than 18 or 19 does nothing.
                            if (!dialViewModel.phoneNumber.value.isNullOrEmpty()) {
                                dialViewModel.sysCall(mAct)
                            }

                        }
                        19 -> {
                            if (!dialViewModel.phoneNumber.value.isNullOrEmpty()) {
                                dialViewModel.sipCall(mAct)
                            }

                        }
                    }

                }
            }
    }


}
