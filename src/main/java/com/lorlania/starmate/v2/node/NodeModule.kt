/*
 * Registers nodes built from info objects by id and tracks roots; a child's parent is looked up in
 * the registry only when first read, so a parent created later still resolves if it is registered
 * before that first read.
 */
package com.lorlania.starmate.v2.node

import com.lorlania.starmate.v2.node.bean.BasicNode
import com.lorlania.starmate.v2.node.bean.INodeInfo
import com.lorlania.starmate.v2.node.bean.RootNode
import java.lang.ref.WeakReference

/**
 * Description: 管理节点的模块  -> <NodeInfo : INodeInfo>
 */
abstract class NodeModule<NodeInfo : INodeInfo> {
	val allNodes: HashMap<String, BasicNode<NodeInfo>> = HashMap()
	val rootNodes: HashSet<RootNode<NodeInfo>> = HashSet()

	abstract fun loadNodes()

	fun cleanNodes() {
		allNodes.clear()
		rootNodes.clear()
	}

	/**
	 * [nodeId]-[targetNodeId]
	 * @param [findAll] 是否查找所有父节点
	 */
	@JvmOverloads
	fun isChild(nodeId: String?, targetNodeId: String?, findAll: Boolean = false): Boolean {
		if (nodeId.isNullOrEmpty() || targetNodeId.isNullOrEmpty()) {
			return false
		}
		if (nodeId == targetNodeId) {
			return true
		}
		val node = allNodes[nodeId] ?: return false
		if (node.isRoot()) {
			return false
		}
		// 访问父节点时会同时生成所有父节点的引用
		val prentNode = node.prentNode ?: return false
		if (targetNodeId == prentNode.info.nodeId) {
			return true
		}
		// Ancestors above the direct parent are checked only when findAll is set, and
		// prentNodesRef was already filled when prentNode was read above.
		return findAll && node.prentNodesRef.containsKey(targetNodeId)
	}

	/**
	 * 实例化节点
	 * @return 创建的非根节点，根节点返回 null
	 */
	fun createNode(info: NodeInfo): BasicNode<NodeInfo>? {
		val nodeId = info.nodeId
		if (nodeId.isEmpty()) {
			return null
		}

		return if (info.hasParentNode) {
			BasicNode(info) {
				// Runs on first prentNode access; a missing parent id yields null, and lazy caches
				// that null result.
				allNodes[it.info.parentNodeId]?.also { parent ->
					parent.childNodes.put(it.info.nodeId, WeakReference(it))
				}
			}.also {
				allNodes[nodeId] = it
			}
		} else {
			RootNode(info).also { rootNode ->
				rootNodes.add(rootNode)
				allNodes[nodeId] = rootNode
			}
			null
		}
	}

}
