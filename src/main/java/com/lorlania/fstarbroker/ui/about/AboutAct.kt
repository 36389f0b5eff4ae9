/*
 * Shows the about screen: it inflates the view binding, makes the status bar translucent with dark
 * icons, and wires buttons that open a web page in WebAct, hand a tel: Uri to the dialer helper
 * and close the screen.
 */
package com.lorlania.fstarbroker.ui.about

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorlania.fstarbroker.databinding.ActAboutBinding
import com.lorlania.fstarbroker.ext.openDial
import com.lorlania.fstarbroker.ui.web.WebAct
import com.jaeger.library.StatusBarUtil

class AboutAct: AppCompatActivity() {

    private lateinit var binding: ActAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.root)
        StatusBarUtil.setLightMode(this)

        binding.btnWeblink.setOnClickListener {
            WebAct.open("https://m.estate.example", this)
        }
        binding.btnServicePhone.setOnClickListener {
            val uri = Uri.parse("tel:4000000000")
            openDial(uri)
        }
        // The version label is a fixed string, not read from package info, so it has to be edited
        // by hand for each release.
        binding.txtVersion.text = "V1.1.3"
        binding.titleLeftGroup.setOnClickListener {  finish() }
    }
}
