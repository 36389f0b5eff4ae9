/*
 * Holds a lazily built NodeModule over DeptInfo whose loadNodes asks DataProviderAPI for every
 * department and then, on a new thread, clears allNodes and rootNodes and turns each department
 * into a node through createNode. The public methods only forward to that module, so isChild
 * answers from whatever node state the module holds at the time of the call.
 */
package com.lorlania.starmate.v2.dept

import androidx.lifecycle.ViewModel
import com.lorlania.api.DataProviderAPI
import com.lorlania.starmate.v2.node.NodeModule
import com.lorlania.starmate.v2.node.bean.BasicNode
import com.lorlania.starmate.v2.redrule.bean.DeptInfo
import kotlin.concurrent.thread

class DeptNodeVM : ViewModel() {

    /**
     * Because of lazy, the module is created on the first call to either loadNodes or isChild.
     */
    private val nodeModule by lazy {
        object : NodeModule<DeptInfo>() {
            override fun loadNodes() {
                // The list arrives in a callback, and the node work is moved off onto a separate
                // thread.
                DataProviderAPI.requestAllDeptList { deptList ->
                    thread {
                        //清空原有的树形结构
                        allNodes.clear()
                        rootNodes.clear()
                        //将部门列表转成节点列表
                        val deptNodeList = ArrayList<BasicNode<DeptInfo>>().apply {
                            // A department for which createNode returns null is skipped and gets
                            // no node.
                            deptList.forEach { dept ->
                                createNode(dept)?.let { add(it) }
                            }
                        }
                        //遍历节点,通过 prentNode 重组树结构
                        deptNodeList.forEach {
                            if (it.prentNode != null) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载部门树
     */
    fun loadNodes() {
        nodeModule.loadNodes()
    }

    /**
     * findAll defaults to false and is passed through unchanged.
     */
    fun isChild(nodeId: String, targetNodeId: String, findAll: Boolean = false): Boolean {
        return nodeModule.isChild(nodeId, targetNodeId, findAll)

    }
}
