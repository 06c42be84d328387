/*
 * Keeps the predicted approval nodes of a form and the users picked for them. pick remembers which
 * node and which list are being edited, then opens FlowDeptUserSelectActivity. The result callback
 * stores the users in picks, puts in a copy of the node that carries their names, and calls
 * onNodesChanged. reset replaces all nodes, missingMessage checks them before submit, and
 * userExtList turns the picks into request maps. Picks point to node positions, so they are only
 * valid for the node list they were made on.
 */
package com.cyvevo.talents.activity.oa

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.cyvevo.talents.bean.PredictFlowNodeVo
import com.cyvevo.talents.bean.SysFlowDeptUserVo

/**
 * Predicted approval nodes of a regularization / resignation form and the approvers / cc users
 * picked for them (FlowDeptUserSelectActivity), as the leave and recruitment forms keep them.
 * Must be created while the activity is being constructed (it registers a result launcher).
 */
internal class FlowApproverSelections(
    private val activity: ComponentActivity,
    private val onNodesChanged: (List<PredictFlowNodeVo>) -> Unit
) {
    var nodes: List<PredictFlowNodeVo> = emptyList()
        private set

    // key: node position and whether it is the cc list
    private val picks = mutableMapOf<Pair<Int, Boolean>, List<SysFlowDeptUserVo>>()
    /**
     * Only the latest pick waits for a result. It is cleared on any result, and a result that
     * arrives with nothing pending is ignored.
     */
    private var pending: Pair<Int, Boolean>? = null

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val key = pending ?: return@registerForActivityResult
        pending = null
        // A cancelled selection, or a position that is no longer inside nodes, leaves picks and
        // nodes unchanged.
        if (result.resultCode != Activity.RESULT_OK || key.first !in nodes.indices) return@registerForActivityResult
        // A missing extra gives an empty list, which clears that node's names.
        val users = result.data?.getParcelableArrayListExtra<SysFlowDeptUserVo>("selectedUsers").orEmpty()
        picks[key] = users
        val names = users.mapNotNull { it.nickName }
        val node = nodes[key.first]
        // A new list replaces nodes rather than the old one being edited, so a list handed to
        // onNodesChanged earlier stays as it was.
        nodes = nodes.toMutableList().also {
            it[key.first] = if (key.second) node.copy(ccList = names) else node.copy(approverList = names)
        }
        onNodesChanged(nodes)
    }

    /** A new prediction replaces every node, so earlier picks are dropped. */
    fun reset(newNodes: List<PredictFlowNodeVo>) {
        nodes = newNodes
        picks.clear()
        onNodesChanged(nodes)
    }

    fun pick(position: Int, cc: Boolean) {
        pending = position to cc
        // Earlier picks for this key go back to the selector as ids and users. These extras are
        // left out when there are none.
        val selected = picks[pending!!].orEmpty()
        val intent = Intent(activity, FlowDeptUserSelectActivity::class.java).apply {
            putExtra("maxSelectCount", 20)
            if (selected.isNotEmpty()) {
                putStringArrayListExtra("selectedUserIds", ArrayList(selected.mapNotNull { it.sysUserId }))
                putParcelableArrayListExtra("selectedUsers", ArrayList(selected))
            }
        }
        launcher.launch(intent)
    }

    /** Same checks as the leave form's submit; null when the flow can be started. */
    fun missingMessage(): String? {
        if (nodes.isEmpty()) return "未找到匹配的审批流程，请联系管理员"
        for (node in nodes) {
            // Nodes are checked in order and the first failure wins. An approverType or ccType of
            // 3 with an empty list asks for picks, and an approverType of 2 with no approvers
            // reports that there is no one to approve.
            if ((node.approverType == 3 && node.approverList.isNullOrEmpty()) || (node.ccType == 3 && node.ccList.isNullOrEmpty())) {
                return "请设置部分审批节点审批人/抄送人"
            }
            if (node.approverType == 2 && node.approverList.isNullOrEmpty()) return "无审批人员，请联系管理员"
        }
        return null
    }

    /** flowNodeUserExtList of newStartWorkFlow: type 1 approver, 2 cc. */
    fun userExtList(): List<Map<String, Any>> = picks.flatMap { (key, users) ->
        val node = nodes.getOrNull(key.first)
        // Picks whose position has no node, or whose node has no nodeId, add nothing. Users whose
        // sysUserId is not numeric are dropped: cc users with ids "12" and "x" on one node give a
        // single map with sysUserId 12 and type 2.
        val nodeId = node?.nodeId ?: return@flatMap emptyList<Map<String, Any>>()
        users.mapNotNull { user ->
            user.sysUserId?.toLongOrNull()?.let {
                mapOf("flowNodeId" to nodeId, "nodeCode" to (node.nodeCode ?: ""), "sysUserId" to it,
                    "nickName" to (user.nickName ?: ""), "type" to if (key.second) 2 else 1)
            }
        }
    }
}
