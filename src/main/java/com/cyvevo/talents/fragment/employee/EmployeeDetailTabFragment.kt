/*
 * Shows one section of an employee's detail data as a list; the tab type passed to newInstance
 * decides which section. newInstance stores the arguments, and onCreate reads them back.
 * onViewCreated creates the adapter and then renders: it runs EmployeeDetailBuilder.buildSections
 * and keeps the first section whose type matches. The host can push new data through
 * setEmployeeData. It can also switch between the list and an inflated retry view with showError
 * and showContent; the retry button asks EmployeeDetailActivity to request the detail again.
 */
package com.cyvevo.talents.fragment.employee

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.hr.EmployeeDetailActivity
import com.cyvevo.talents.adapter.EmployeeDetailTabAdapter
import com.cyvevo.talents.bean.EmployeeDetailResponse
import com.cyvevo.talents.bean.EmployeeDetailSectionType
import com.cyvevo.talents.databinding.FragmentEmployeeDetailTabBinding
import com.cyvevo.talents.views.TopDividerItemDecoration
import app.files.EmployeeDetailBuilder
import util.DensityUtils

class EmployeeDetailTabFragment : Fragment() {

    private var _binding: FragmentEmployeeDetailTabBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws.
     */
    val binding get() = _binding!!

    private var tabType: EmployeeDetailSectionType? = null
    /**
     * Stays 4 when no argument supplies a value.
     */
    private var sourceType: Int = 4
    private var employeeData: EmployeeDetailResponse? = null
    private lateinit var adapter: EmployeeDetailTabAdapter

    companion object {
        fun newInstance(
            tabType: EmployeeDetailSectionType,
            employeeData: EmployeeDetailResponse,
            sourceType: Int
        ): EmployeeDetailTabFragment {
            val fragment = EmployeeDetailTabFragment()
            val args = Bundle()
            // The section type goes in as a Serializable and the detail data as a Parcelable, so
            // both are restored with the arguments when the fragment is recreated.
            args.putSerializable("tab_type", tabType)
            args.putParcelable("employee_data", employeeData)
            args.putInt("source_type", sourceType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tabType = (it.getSerializable("tab_type") as? EmployeeDetailSectionType)
            employeeData = it.getParcelable("employee_data")
            sourceType = it.getInt("source_type", 4)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEmployeeDetailTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not held while the fragment
        // itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        renderSection()
    }

    private fun setupRecyclerView() {
        adapter = EmployeeDetailTabAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            TopDividerItemDecoration(
                DensityUtils.dp2px(10f),
                Color.parseColor("#EDEDED"),
                DensityUtils.dp2px(15f),
                DensityUtils.dp2px(15f)
            )
        )
    }

    private fun renderSection() {
        // Renders nothing if the data, the tab type or a matching section is missing, and the list
        // keeps its current items.
        val data = employeeData ?: return
        val tabType = this.tabType ?: return
        val section = EmployeeDetailBuilder.buildSections(data, sourceType)
            .firstOrNull { it.type == tabType }
            ?: return
        adapter.setItems(section.items)
    }

    /**
     * Call only after onViewCreated, because renderSection writes to the adapter created there.
     */
    fun setEmployeeData(employeeData: EmployeeDetailResponse) {
        this.employeeData = employeeData
        renderSection()
    }

    private fun showRetryView() {
        val root = binding.root
        // Removes any earlier retry view by its id first, so repeated errors leave a single retry
        // view.
        root.findViewById<View>(R.id.layout_retry)?.let { root.removeView(it) }

        val retryView = layoutInflater.inflate(R.layout.layout_retry_view, root, false)
        retryView.findViewById<Button>(R.id.btn_retry)!!.setOnClickListener {
            (activity as? EmployeeDetailActivity)?.requestEmployeeDetail()
        }
        // This id lets showContent and later showRetryView calls find this view and remove it.
        retryView.id = R.id.layout_retry
        root.addView(retryView)
    }

    fun showError() {
        binding.recyclerView.visibility = View.GONE
        showRetryView()
    }

    fun showContent() {
        val root = binding.root
        root.findViewById<View>(R.id.layout_retry)?.let { root.removeView(it) }
        binding.recyclerView.visibility = View.VISIBLE
    }
}
