/*
 * Empty serializable base that the house message payload classes extend.
 */
package com.im.bean

import java.io.Serializable

open class IMCustomBaseMsgInfo : Serializable
