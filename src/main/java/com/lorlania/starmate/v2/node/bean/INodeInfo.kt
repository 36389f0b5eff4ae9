/*
 * Supplies a node's id and parent link for building the tree.
 */
package com.lorlania.starmate.v2.node.bean

/**
 * Description: 显示树节点需要用到的信息（需要根据自己业务逻辑实现相关信息）
 */
interface INodeInfo {
	val nodeId: String
	val hasParentNode: Boolean
	val parentNodeId: String
}
