/*
 * Shows a full-screen popup where the user drills down a tree of job categories and confirms one.
 * A tap on a list row goes through the adapter callback into selectCategory. That method edits the
 * breadcrumb list pathItems, rebuilds the breadcrumb views, and swaps the adapter's list to the
 * tapped category's children when it has any. A tap on a breadcrumb calls navigateToLevel, which
 * trims pathItems and recomputes that level's list by walking categoryList down from the entries
 * with parentId 0. The confirm button passes the breadcrumb names joined with "/" and the selected
 * category's id to onConfirm, then dismisses the popup.
 */
package app.jobcategory

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.JobCategorySelectionAdapter
import com.cyvevo.talents.bean.JobCategoryInfo
import com.cyvevo.talents.bean.JobCategoryPathItem

/**
 * onConfirm receives the slash-joined path text and the selected categoryId; navigateToLevel
 * treats entries of categoryList with parentId 0 as the roots and descends through their children
 * lists.
 */
class JobCategoryPopup(
    private val context: Context,
    private val categoryList: List<JobCategoryInfo>,
    private val onConfirm: (String, Long) -> Unit
) : PopupWindow() {

    /**
     * All views are lateinit and assigned in setupViews, so setupViews must run before
     * setupClickListeners and before any refresh touches them.
     */
    private lateinit var popupView: View
    private lateinit var pathContainer: LinearLayout
    private lateinit var pathItemsContainer: LinearLayout
    private lateinit var horizontalScrollView: HorizontalScrollView
    private lateinit var selectHint: TextView
    private lateinit var confirmButton: TextView
    private lateinit var categoryRecyclerView: RecyclerView

    /**
     * Created in setupRecyclerView; setupPopup calls that before the first updateCategories,
     * otherwise the lateinit access would throw.
     */
    private lateinit var adapter: JobCategorySelectionAdapter

    /**
     * Holds the last tapped category or the one restored by navigateToLevel; confirm ignores taps
     * while it is null, and it can become null when a restored breadcrumb id is not in the shown
     * list.
     */
    private var selectedCategory: JobCategoryInfo? = null

    /**
     * Breadcrumb model, root level first; its order and size drive the views built in
     * refreshPathItems and the index passed to navigateToLevel. It starts with a placeholder whose
     * id is -1 and whose name is "当前选择".
     */
    private val pathItems = mutableListOf<JobCategoryPathItem>()
    /**
     * The list currently given to the adapter; it starts as the whole categoryList, not only the
     * entries with parentId 0.
     */
    private var currentCategoryList: List<JobCategoryInfo> = categoryList

    init {
        setupPopup()
    }

    private fun setupPopup() {
        val inflater = LayoutInflater.from(context)
        popupView = inflater.inflate(R.layout.jobcategoryselectedpopwindow, null)

        // MATCH_PARENT on both sides plus focusable makes the popup cover the window and take
        // focus, and outside touches do not dismiss it.
        contentView = popupView
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = false

        // Order matters: views first, then listeners that reference confirmButton, then the
        // adapter that is used further down.
        setupViews()
        setupClickListeners()
        setupRecyclerView()
        // 初始状态添加"当前选择"项
        addCurrentSelectionItem()
        // 确保有正确的初始数据
        if (currentCategoryList.isEmpty()) {
            currentCategoryList = categoryList.filter { it.parentId == 0L }
            Log.d("JobCategorySelection", "过滤根级类别，原始数量: ${categoryList.size}, 根级数量: ${currentCategoryList.size}")
        }
        Log.d("JobCategorySelection", "初始化弹窗，categoryList数量: ${categoryList.size}, currentCategoryList数量: ${currentCategoryList.size}")
        if (currentCategoryList.isNotEmpty()) {
            Log.d("JobCategorySelection", "第一个根级类别示例: categoryId=${currentCategoryList[0].categoryId}, categoryName=${currentCategoryList[0].categoryName}, parentId=${currentCategoryList[0].parentId}, children数量=${currentCategoryList[0].children?.size ?: 0}")
        }
        // Pushes the starting list into the adapter; nothing is selected yet, so
        // updateConfirmButton leaves confirm disabled.
        adapter.updateCategories(currentCategoryList)

        updateConfirmButton()
    }

    private fun setupRecyclerView() {
        // Every row tap is routed to selectCategory with that row's category.
        adapter = JobCategorySelectionAdapter { category ->
            selectCategory(category)
        }

        categoryRecyclerView.layoutManager = LinearLayoutManager(context)
        categoryRecyclerView.adapter = adapter
    }

    private fun setupClickListeners() {
        // 关闭按钮
        popupView.findViewById<ImageView>(R.id.close_btn)!!.setOnClickListener {
            dismiss()
        }

        // 确定按钮
        confirmButton.setOnClickListener {
            // With no selection the tap is ignored; updateConfirmButton also keeps the button
            // disabled in that state.
            selectedCategory?.let { category ->
                // 构建完整路径
                val fullPath = pathItems.joinToString("/") { it.categoryName }
                // The path text is built from every breadcrumb name, e.g. items A and B give
                // "A/B".
                onConfirm(fullPath, category.categoryId)
                dismiss()
            }
        }

        // 整个弹窗区域的点击事件消费（防止点击到父层级）
        val popupContainer = popupView.findViewById<LinearLayout>(R.id.ega)
        // An empty listener makes the container consume taps so they do not reach views behind it.
        popupContainer?.setOnClickListener {
            // 什么都不做，只是消费点击事件
        }
    }

    private fun setupViews() {
        // 查找所有需要使用的视图
        pathContainer = popupView.findViewById(R.id.path_container)!!
        pathItemsContainer = popupView.findViewById(R.id.path_items_container)!!
        horizontalScrollView = popupView.findViewById(R.id.horizontal_scroll_view)!!
        selectHint = popupView.findViewById(R.id.select_hint)!!
        confirmButton = popupView.findViewById(R.id.confirm_button)!!
        categoryRecyclerView = popupView.findViewById(R.id.category_recycler_view)!!

        // 设置标题文本
        val mainContainer = popupView.findViewById<LinearLayout>(R.id.ega)
        if (mainContainer != null) {
            // The title is set on the first TextView among the children of the container's first
            // child, and only when that child is a RelativeLayout; otherwise the inflated title is
            // left as is.
            val innerContainer = mainContainer.getChildAt(0) as? RelativeLayout
            if (innerContainer != null) {
                // 通过遍历子视图找到TextView
                for (i in 0 until innerContainer.childCount) {
                    val view = innerContainer.getChildAt(i)
                    if (view is TextView) {
                        view.text = "选择职位类别"
                        Log.d("JobCategorySelection", "标题已设置为: 选择职位类别")
                        break
                    }
                }
            }
        }
    }

    /**
     * If the last breadcrumb's id equals the tapped category's parentId, the tap goes one level
     * deeper and appends; otherwise it replaces the last item. Trace: [当前选择(-1)], tap root 5 with
     * parentId 0, -1≠0, so the placeholder is replaced, giving [5]; tap child 12 with parentId 5,
     * which appends to give [5,12]; tap sibling 13 with parentId 5, 12≠5, which replaces to give
     * [5,13].
     */
    private fun selectCategory(category: JobCategoryInfo) {
        Log.d("JobCategorySelection", "点击类别: ${category.categoryName}, 子类别数量: ${category.children?.size ?: 0}")

        // 记录选中的类别
        selectedCategory = category

        // 更新路径展示
        // 如果点击的是同级的不同类别，替换最后一项；如果是层级展开，添加新项
        if (pathItems.isNotEmpty() && pathItems.last().categoryId != category.parentId) {
            // 同级替换
            val lastIndex = pathItems.size - 1
            // The stored index is the item's position in pathItems at the time it is built.
            pathItems[lastIndex] = JobCategoryPathItem(category.categoryId, category.categoryName, lastIndex)
            Log.d("JobCategorySelection", "同级替换，更新路径项: ${category.categoryName}")
        } else {
            // 层级展开或初始选择，添加新项
            val newPathItem = JobCategoryPathItem(category.categoryId, category.categoryName, pathItems.size)
            pathItems.add(newPathItem)
            Log.d("JobCategorySelection", "添加路径项: ${category.categoryName}")
        }

        refreshPathItems()
        updateConfirmButton()

        // 如果有子类别，显示子类别
        val children = category.children ?: emptyList()
        // A category with children replaces the list with those children; a leaf keeps its
        // siblings on screen and only marks itself selected in the adapter.
        if (children.isNotEmpty()) {
            currentCategoryList = children
            Log.d("JobCategorySelection", "更新到子类别列表，数量: ${currentCategoryList.size}")
            adapter.updateCategories(currentCategoryList)
            adapter.setSelectedCategoryId(category.categoryId)
        } else {
            Log.d("JobCategorySelection", "没有子类别，保持当前列表不变")
            adapter.setSelectedCategoryId(category.categoryId)
        }
    }

    /**
     * Rebuilds every breadcrumb view from pathItems on each change, so each view's click index and
     * last-item styling stay in step with the list.
     */
    private fun refreshPathItems() {
        // 清除现有的路径项视图
        pathItemsContainer.removeAllViews()

        // 重新创建所有路径项视图
        if (pathItems.isNotEmpty()) {
            pathContainer.visibility = View.VISIBLE

            pathItems.forEachIndexed { index, item ->
                val itemView = createPathItemView(item, index)
                pathItemsContainer.addView(itemView)
            }

            // 滚动到右侧
            scheduleScrollToEnd()
        } else {
            pathContainer.visibility = View.GONE
        }
    }

    /**
     * The index captured here is what the click handler passes to navigateToLevel, so the views
     * must be rebuilt whenever pathItems changes.
     */
    private fun createPathItemView(item: JobCategoryPathItem, index: Int): View {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.item_category_path, null)
        val pathText = itemView.findViewById<TextView>(R.id.path_text)!!
        val separator = itemView.findViewById<View>(R.id.separator)!!

        pathText.text = item.categoryName

        // 设置选中状态
        val isLastItem = index == pathItems.size - 1
        // Only the last real breadcrumb is marked selected; the placeholder never is, even when it
        // is the only item.
        itemView.isSelected = isLastItem && item.categoryName != "当前选择"

        // 根据选中状态设置文本颜色
        if (item.categoryName == "当前选择") {
            pathText.setTextColor(context.getColor(R.color.si))
        } else if (isLastItem) {
            pathText.setTextColor(context.getColor(R.color.s8))
        } else {
            pathText.setTextColor(context.getColor(R.color.qj))
        }

        // 隐藏最后一项后的分隔符
        separator.visibility = if (isLastItem) View.GONE else View.VISIBLE

        itemView.setOnClickListener {
            onPathItemClicked(index, it)
        }

        return itemView
    }

    private fun onPathItemClicked(index: Int, view: View) {
        navigateToLevel(index)
    }

    /**
     * Posting defers the scroll until the newly added views have been laid out and their widths
     * are known.
     */
    private fun scheduleScrollToEnd() {
        horizontalScrollView.post {
            scrollPathToEnd()
        }
    }

    private fun scrollPathToEnd() {
        // The scroll range is content width minus viewport width, e.g. 900 − 600 = 300 scrolls to
        // x 300; zero or less means everything fits, so nothing scrolls.
        val scrollRange = horizontalScrollView.getChildAt(0).width - horizontalScrollView.width
        if (scrollRange > 0) {
            horizontalScrollView.smoothScrollTo(scrollRange, 0)
        }
    }

    private fun addCurrentSelectionItem() {
        // 添加"当前选择"作为第一个路径项
        val currentSelectionItem = JobCategoryPathItem(-1L, "当前选择", 0)
        // Called once during setup, before any tap, so the placeholder sits at index 0.
        pathItems.add(currentSelectionItem)
        refreshPathItems()
    }

    private fun updateConfirmButton() {
        // Enabled only when there is a selection and at least one breadcrumb that is not the
        // placeholder; both conditions must hold.
        if (selectedCategory != null && pathItems.any { it.categoryName != "当前选择" && it.categoryId != -1L }) {
            confirmButton.isEnabled = true
            confirmButton.setBackgroundResource(R.drawable.popup_btn_bg_yellow)
            confirmButton.setTextColor(context.getColor(android.R.color.white))
        } else {
            confirmButton.isEnabled = false
            confirmButton.setBackgroundColor(context.getColor(R.color.s9))
            confirmButton.setTextColor(context.getColor(android.R.color.white))
        }
    }

    /**
     * Jumps back to the breadcrumb at targetIndex: every item after it is dropped, the list
     * switches to that breadcrumb's siblings, and that breadcrumb becomes the selection again.
     */
    private fun navigateToLevel(targetIndex: Int) {
        Log.d("JobCategorySelection", "回退到级别: $targetIndex")

        // 移除目标索引之后的所有路径项
        if (targetIndex < pathItems.size) {
            // Example: size 4 and target 1 give removeCount 2; removing at index 2 twice leaves
            // items 0 and 1.
            val removeCount = pathItems.size - targetIndex - 1
            for (i in 0 until removeCount) {
                pathItems.removeAt(targetIndex + 1)
            }
            refreshPathItems()
        }

        // 直接在categoryList树中查找对应的同级类别列表
        val displayList = if (targetIndex == 0) {
            // 返回根级类别
            categoryList.filter { it.parentId == 0L }
        } else {
            // 从根级开始，导航到目标级别的同级列表
            var navigatingList = categoryList.filter { it.parentId == 0L }

            // Follows pathItems[0] through pathItems[targetIndex-1] down their children, so the
            // result is the children of pathItems[targetIndex-1], which holds the target
            // breadcrumb and its siblings. After trimming, i is always below pathItems.size.
            for (i in 0 until targetIndex) {
                if (i < pathItems.size) {
                    val pathItem = pathItems[i]
                    // 在当前列表中找到对应的类别
                    val foundCategory = navigatingList.find { it.categoryId == pathItem.categoryId }
                    // A missing id or a childless step falls back to the root entries and stops
                    // the walk.
                    if (foundCategory != null && !foundCategory.children.isNullOrEmpty()) {
                        navigatingList = foundCategory.children ?: emptyList()
                        Log.d("JobCategorySelection", "找到父类别: ${foundCategory.categoryName}, 子类别数量: ${navigatingList.size}")
                    } else {
                        Log.w("JobCategorySelection", "找不到父类别: ${pathItem.categoryName}, 回到根级别")
                        navigatingList = categoryList.filter { it.parentId == 0L }
                        break
                    }
                }
            }

            navigatingList
        }

        // 更新列表显示
        currentCategoryList = displayList
        Log.d("JobCategorySelection", "显示同级类别，数量: ${currentCategoryList.size}")
        adapter.updateCategories(currentCategoryList)

        // 恢复选择状态
        if (pathItems.isNotEmpty() && targetIndex < pathItems.size) {
            val targetPathItem = pathItems[targetIndex]
            // If the breadcrumb id is not in the computed list, selectedCategory becomes null and
            // confirm is disabled, while the adapter still receives that id.
            selectedCategory = currentCategoryList.find { it.categoryId == targetPathItem.categoryId }
            adapter.setSelectedCategoryId(targetPathItem.categoryId)
        } else {
            selectedCategory = null
            adapter.setSelectedCategoryId(-1L)
        }

        // 重置选择提示
        selectHint.text = "请选择"
        // Runs after selectedCategory may have changed above, so the button state matches the
        // restored selection.
        updateConfirmButton()
    }
}
