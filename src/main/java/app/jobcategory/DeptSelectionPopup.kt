/*
 * Shows a full-screen popup for drilling down a department tree. Tapping a department records it
 * in a breadcrumb path and, if it has children, swaps the list to those children. Tapping a
 * breadcrumb node cuts the path after it and rebuilds that level's list by walking down from the
 * root departments. pathItems, currentList and selectedDept are shared state that each step keeps
 * in line with the adapter and the confirm button. Confirm passes the slash-joined path names and
 * the selected id to onConfirm, then dismisses.
 */
package app.jobcategory

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.DeptSelectionAdapter
import com.cyvevo.talents.bean.DeptInfo
import com.cyvevo.talents.bean.DeptPathItem

/**
 * deptList holds the whole tree: root departments have parentId 0, and each DeptInfo carries its
 * own children list.
 */
class DeptSelectionPopup(
    private val context: Context,
    private val deptList: List<DeptInfo>,
    private val onConfirm: (deptPath: String, deptId: Long) -> Unit
) : PopupWindow() {

    private lateinit var popupView: View
    private lateinit var pathContainer: LinearLayout
    private lateinit var pathItemsContainer: LinearLayout
    private lateinit var horizontalScrollView: HorizontalScrollView
    private lateinit var selectHint: TextView
    private lateinit var confirmButton: TextView
    private lateinit var deptRecyclerView: RecyclerView
    private lateinit var adapter: DeptSelectionAdapter

    /**
     * The list the adapter currently shows; it starts as deptList and is replaced by a node's
     * children or by a level rebuilt in navigateToLevel.
     */
    private var currentList: List<DeptInfo> = deptList
    /**
     * Breadcrumb entries, where an entry's index is the level that navigateToLevel takes; the
     * first entry is a placeholder with id -1 until a root department replaces it.
     */
    private val pathItems = mutableListOf<DeptPathItem>()
    /**
     * The department that confirm reports; while null the confirm button stays disabled.
     */
    private var selectedDept: DeptInfo? = null

    init {
        setupPopup()
    }

    private fun setupPopup() {
        val inflater = LayoutInflater.from(context)
        popupView = inflater.inflate(R.layout.popup_dept_selection, null)

        contentView = popupView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable so the popup takes input; outside touches do not dismiss it, leaving the close
        // button and confirm as the ways out.
        isFocusable = true
        isOutsideTouchable = false

        bindViews()
        bindClickListeners()
        setupRecyclerView() // 在加载数据前设置适配器

        // The placeholder is added before any choice so the breadcrumb shows from the start.
        addCurrentSelectionItem()

        // 确保显示的是根级部门
        if (currentList.isEmpty()) {
            currentList = deptList.filter { it.parentId == 0L }
            Log.d("DeptSelection", "过滤根级部门，原始数量: ${deptList.size}, 根级数量: ${currentList.size}")
        }

        // The adapter must already exist from setupRecyclerView here, since it is a lateinit
        // field.
        adapter.setDepts(currentList)
        updateConfirmButton()
    }

    private fun addCurrentSelectionItem() {
        val currentItem = DeptPathItem(
            deptId = -1,
            deptName = "当前选择",
            level = 0
        )
        pathItems.add(currentItem)
        refreshPathItems()
    }

    private fun setupRecyclerView() {
        adapter = DeptSelectionAdapter { dept ->
            selectDept(dept)
        }
        deptRecyclerView.layoutManager = LinearLayoutManager(context)
        deptRecyclerView.adapter = adapter
    }

    private fun bindViews() {
        pathContainer = popupView.findViewById(R.id.path_container)!!
        pathItemsContainer = popupView.findViewById(R.id.path_items_container)!!
        horizontalScrollView = popupView.findViewById(R.id.horizontal_scroll_view)!!
        selectHint = popupView.findViewById(R.id.select_hint)!!
        confirmButton = popupView.findViewById(R.id.confirm_button)!!
        deptRecyclerView = popupView.findViewById(R.id.dept_recycler_view)!!
    }

    private fun bindClickListeners() {
        popupView.findViewById<ImageView>(R.id.close_button)!!.setOnClickListener {
            dismiss()
        }

        confirmButton.setOnClickListener {
            selectedDept?.let { dept ->
                val deptPath = pathItems.joinToString("/") { it.deptName }
                onConfirm(deptPath, dept.deptId)
                dismiss()
            }
        }

        popupView.findViewById<LinearLayout>(R.id.empty_area)?.setOnClickListener {
            // 拦截点击，不做处理
        }
    }

    private fun selectDept(dept: DeptInfo) {
        Log.d("DeptSelection", "点击部门: ${dept.deptName}, 子部门数量: ${dept.children.size}")

        selectedDept = dept

        // 检查是否是同一父部门下的同级替换
        val shouldUpdateLastItem = if (pathItems.isNotEmpty()) {
            val currentPath = pathItems.last()
            // 检查当前选中的项是否与新选中的项是同级关系
            currentPath.deptId != dept.parentId
        } else {
            false
        }

        if (shouldUpdateLastItem) {
            // 更新最后一项为当前选中的部门
            val newItem = DeptPathItem(
                deptId = dept.deptId,
                deptName = dept.deptName,
                level = pathItems.size - 1
            )
            pathItems[pathItems.size - 1] = newItem
            Log.d("DeptSelection", "同级替换，更新路径项: ${dept.deptName}")
        } else {
            // 添加新的路径项
            val newItem = DeptPathItem(
                deptId = dept.deptId,
                deptName = dept.deptName,
                level = pathItems.size
            )
            pathItems.add(newItem)
            Log.d("DeptSelection", "添加路径项: ${dept.deptName}")
        }

        refreshPathItems()
        updateConfirmButton()

        // 更新列表
        if (dept.children.isNotEmpty()) {
            // 有子部门，显示子部门列表
            currentList = dept.children
            Log.d("DeptSelection", "更新到子部门列表，数量: ${currentList.size}")
            adapter.setDepts(currentList)
            adapter.setSelectedDeptId(dept.deptId)
        } else {
            // 没有子部门，保持当前列表不变，只更新选中的部门ID
            Log.d("DeptSelection", "没有子部门，保持当前列表不变")
            // For a leaf the list stays at the sibling level and only the highlight moves, so a
            // later sibling tap reaches the replace branch.
            adapter.setSelectedDeptId(dept.deptId)
        }
    }

    private fun refreshPathItems() {
        // Breadcrumb views are rebuilt from scratch each time, so their click positions match the
        // current pathItems indices.
        pathItemsContainer.removeAllViews()

        if (pathItems.isNotEmpty()) {
            pathContainer.visibility = View.VISIBLE

            pathItems.forEachIndexed { index, item ->
                val view = createPathItemView(item, index)
                pathItemsContainer.addView(view)
            }

            scheduleScrollToEnd()
        } else {
            pathContainer.visibility = View.GONE
        }
    }

    private fun createPathItemView(item: DeptPathItem, position: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_path_node, null)
        val nameText = view.findViewById<TextView>(R.id.path_item_name)!!
        val arrow = view.findViewById<View>(R.id.path_item_arrow)!!

        nameText.text = item.deptName

        // 判断是否是最后一个
        val isLast = position == pathItems.size - 1

        // 设置选中状态
        view.isSelected = isLast && item.deptName != "当前选择"

        // 设置文字颜色
        if (item.deptName == "当前选择") {
            nameText.setTextColor(context.getColor(R.color.gray_light))
        } else {
            if (isLast) {
                nameText.setTextColor(context.getColor(R.color.blue_primary))
            } else {
                nameText.setTextColor(context.getColor(R.color.black))
            }
        }

        // 设置箭头可见性
        arrow.visibility = if (isLast) View.GONE else View.VISIBLE

        // 点击事件
        view.setOnClickListener {
            // position is fixed when the view is built and is used as the level to go back to.
            onPathItemClicked(position, it)
        }

        return view
    }

    private fun onPathItemClicked(position: Int, view: View) {
        navigateToLevel(position)
    }

    private fun navigateToLevel(level: Int) {
        Log.d("DeptSelection", "回退到级别: $level")

        // 移除level之后的路径项
        if (level < pathItems.size) {
            // Keeps entries 0 through level; for example path [A, C] with level 0 leaves [A].
            val subListToRemove = pathItems.subList(level + 1, pathItems.size)
            subListToRemove.clear()
            refreshPathItems()
        }

        // 从根级开始查找正确的列表
        var targetList = deptList.filter { it.parentId == 0L }

        // Walks down from the roots through the first level entries, descending into each one's
        // children, so the list ends as the siblings of pathItems[level]. Example: path [A, C],
        // level 1: i=0 finds A among the roots and the list becomes A's children, where C is
        // highlighted.
        for (i in 0 until level) {
            if (i < pathItems.size) {
                val item = pathItems[i]
                val parentDept = targetList.find { it.deptId == item.deptId }
                if (parentDept != null && parentDept.children.isNotEmpty()) {
                    targetList = parentDept.children
                    Log.d("DeptSelection", "找到父部门: ${parentDept.deptName}, 子部门数量: ${targetList.size}")
                } else {
                    // If an entry cannot be found, or has no children, the walk stops and the root
                    // list is shown.
                    Log.w("DeptSelection", "找不到父部门: ${item.deptName}, 回到根级别")
                    targetList = deptList.filter { it.parentId == 0L }
                    break
                }
            }
        }

        currentList = targetList
        Log.d("DeptSelection", "显示同级部门，数量: ${currentList.size}")
        adapter.setDepts(currentList)

        // The entry at level becomes the selection again; if it is not in the rebuilt list, such
        // as the placeholder, selectedDept becomes null and confirm is disabled.
        if (pathItems.isNotEmpty() && level < pathItems.size) {
            val selectedId = pathItems[level].deptId
            selectedDept = currentList.find { it.deptId == selectedId }
            adapter.setSelectedDeptId(selectedId)
        } else {
            selectedDept = null
            adapter.setSelectedDeptId(-1)
        }

        selectHint.text = "请选择"
        updateConfirmButton()
    }

    private fun updateConfirmButton() {
        // Needs both a selected department and at least one real path entry, so the placeholder
        // alone never enables confirm.
        val hasSelection = selectedDept != null && pathItems.any {
            it.deptName != "当前选择" && it.deptId != -1L
        }

        if (hasSelection) {
            confirmButton.isEnabled = true
            confirmButton.setBackgroundResource(R.drawable.bg_button_blue_rounded)
            confirmButton.setTextColor(context.getColor(android.R.color.white))
        } else {
            confirmButton.isEnabled = false
            confirmButton.setBackgroundColor(context.getColor(R.color.button_disabled))
            confirmButton.setTextColor(context.getColor(android.R.color.white))
        }
    }

    private fun scheduleScrollToEnd() {
        // Posted so it runs after the new breadcrumb views are laid out and their widths are
        // known. Example: content 900 px wide in a 600 px view scrolls to 300; content that fits
        // gives zero or less and no scroll.
        horizontalScrollView.post {
            val scrollX = horizontalScrollView.getChildAt(0).width - horizontalScrollView.width
            if (scrollX > 0) {
                horizontalScrollView.smoothScrollTo(scrollX, 0)
            }
        }
    }
}
