/*
 * Tree root, with both its parent and its parent lookup fixed to null.
 */
package com.lorlania.starmate.v2.node.bean

class RootNode<NodeInfo : INodeInfo>(info: NodeInfo) : BasicNode<NodeInfo>(info, null) {

	override val parentCreator: ((BasicNode<NodeInfo>) -> BasicNode<NodeInfo>?)? = null

	override val prentNode: BasicNode<NodeInfo>? = null
}
