/*
 * Contract for rule records that expose a typed list of RedJumpInfo entries.
 */
package com.lorlania.starmate.v2.redrule.bean

interface IRedRuleInfo<RedJump : RedJumpInfo> {
    val jumpTimeTypeRel: List<RedJump>
}
