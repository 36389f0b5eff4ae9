/*
 * Tree node holding its info, weak links to its children, and an ancestor chain that is filled on
 * first parent access by recursing up through each ancestor's lazy parent.
 */
package com.lorlania.starmate.v2.node.bean

import java.lang.ref.WeakReference

/**
 * Description: 节点
 * @param [parentCreator] 获取父节点
 */
open class BasicNode<NodeInfo : INodeInfo>(
		open val info: NodeInfo,
		protected open val parentCreator: ((BasicNode<NodeInfo>) -> BasicNode<NodeInfo>?)?
) {
	val childNodes: HashMap<String, WeakReference<BasicNode<NodeInfo>>> = HashMap()

	open val prentNodesRef: LinkedHashMap<String, WeakReference<BasicNode<NodeInfo>>> = LinkedHashMap()

	open val prentNode: BasicNode<NodeInfo>? by lazy {
		parentCreator?.invoke(this).also {
			createParentNodesRef(this, it)
		}
	}

	/**
	 * Walks upward, adding ancestors nearest first, and stops at a null parent or at a root, whose
	 * prentNode is null.
	 */
	private fun createParentNodesRef(node: BasicNode<NodeInfo>, parent: BasicNode<NodeInfo>?) {
		val parentId = parent?.info?.nodeId ?: return
		node.prentNodesRef.put(parentId, WeakReference(parent))
		createParentNodesRef(node, parent.prentNode)
	}

	fun isRoot(): Boolean {
		return this is RootNode<*>
	}


}
