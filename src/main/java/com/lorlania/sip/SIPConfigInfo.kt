/*
 * Holds SIP login settings and turns them into a SipAccount for the SIP library via
 * convert2Account. The settings come either from the no-argument constructor, with the fields set
 * by hand, or from a JSON object.
 */
package com.lorlania.sip

import com.dascom.siplib.Model.SipAccount
import com.lorlania.sip.cons.SIPProtocolType
import java.util.Locale
import org.json.JSONObject

/**
 * 登录 SIP 需要的配置信息
 *
 * pwd：密码
 * realm：域名
 * account：用户名
 * host：服务器地址
 * protocol：验证方式
 */
class SIPConfigInfo {

    var host = ""
    var account = ""
    var sipAccount = ""
    var pwd = ""
    var realm = ""
    var protocol = SIPProtocolType.UDP
    /**
     * Defaults to -1 when built empty, but the JSON constructor stores 0 when the "port" key is
     * missing.
     */
    var port = -1L
    var callPrefix = ""

    constructor()

    constructor(sipConfigObj: JSONObject) {
        host = sipConfigObj.optString("host", "")
        account = sipConfigObj.optString("account", "")
        sipAccount = sipConfigObj.optString("sip_account", "")
        pwd = sipConfigObj.optString("pwd", "")
        realm = sipConfigObj.optString("realm", "")
        // Read from the "type" key rather than a "protocol" key, and mapped to the enum by typeOf.
        protocol = SIPProtocolType.typeOf(sipConfigObj.optString("type", ""))
        port = sipConfigObj.optLong("port", 0)
        callPrefix = sipConfigObj.optString("call_prefix", "")
    }

    /**
     * Only host, account, pwd, realm, protocol and port are copied; sipAccount and callPrefix stay
     * here, and SIPManager.call applies callPrefix itself.
     */
    fun convert2Account(): SipAccount {
        return SipAccount().apply {
            setHost(this@SIPConfigInfo.host)
            setUsername(this@SIPConfigInfo.account)
            setPassword(this@SIPConfigInfo.pwd)
            setRealm(this@SIPConfigInfo.realm)
            // The enum name is upper-cased with an English locale, so the result does not depend
            // on the device locale.
            authenticationType = this@SIPConfigInfo.protocol.name.toUpperCase(Locale.ENGLISH)
            setPort(this@SIPConfigInfo.port)
        }
    }

}
