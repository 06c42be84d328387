/*
 * Loads the department tree, the employee-info dictionary and the law-firm list for an
 * EmployeeInfoView, and saves edited employee info. Each loader shows a cached copy first when one
 * exists, then requests TalentApi; a usable result is saved to its cache and shown. The department
 * and law-firm loaders also fall back on an empty result or a failure: they re-read the cache at
 * callback time and show it. In those two loaders, an error reaches the view only when the cache
 * has nothing usable. The constructor initialises the three caches, including the dictionary cache
 * that ModifyPersonalInfoPresenter also uses.
 */
package presenter

import android.content.Context
import android.util.Log
import app.interview.view.EmployeeInfoView
import com.cyvevo.talents.bean.DeptTreeInfo
import com.cyvevo.talents.bean.EmployeeInfoDictResponse
import com.cyvevo.talents.bean.HrEmployeeInfoVo
import com.cyvevo.talents.bean.LawFirmListData
import com.cyvevo.talents.utils.DeptCache
import com.cyvevo.talents.utils.EmployeeInfoDictCache
import com.cyvevo.talents.utils.LawFirmCache
import base.BasePresenter
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi

class ModifyWorkInfoPresenter(context: Context, view: EmployeeInfoView) : BasePresenter<EmployeeInfoView>(context, view) {
    
    /**
     * A single service instance is created per presenter and shared by all four requests.
     */
    val apiService: TalentApi = RetrofitClient.getInstance().createService(TalentApi::class.java)
    
    init {
        // 初始化缓存
        EmployeeInfoDictCache.init(context)
        LawFirmCache.init(context)
        // Initialising here guarantees the reads at the top of each load method and in every
        // callback find ready caches.
        DeptCache.init(context)
    }
    
    /**
     * 获取部门列表
     */
    fun loadDeptTree() {
        // 先尝试从缓存中获取数据
        val cachedDeptList = DeptCache.getDeptList()
        // When a cached tree exists it is shown before the request, so the view may get
        // showDeptTree more than once per call.
        if (cachedDeptList != null) {
            Log.d("ModifyWorkInfoPresenter", "使用部门树缓存数据")
            view?.showDeptTree(cachedDeptList)
        }
        
        Log.d("ModifyWorkInfoPresenter", "调用部门树接口")
        
        val observable = apiService.getDeptTree()
        
        RequestHelper.getInstance().executeWithCallback(this, observable, object : BaseObserver<List<DeptTreeInfo>>(context, false, false) {
            override fun onSuccess(deptList: List<DeptTreeInfo>?) {
                Log.d("ModifyWorkInfoPresenter", "部门树接口调用成功，数据: $deptList")
                
                // isNullOrEmpty treats an empty list as no data, so an empty server answer never
                // overwrites a saved tree. The check also smart-casts deptList to non-null inside
                // this branch.
                if (!deptList.isNullOrEmpty()) {
                    // 数据不为空，保存到本地并使用
                    DeptCache.saveDeptList(deptList)
                    view?.showDeptTree(deptList)
                } else {
                    // 数据为空，尝试使用缓存数据
                    Log.w("ModifyWorkInfoPresenter", "部门树数据为空，使用缓存数据")
                    // The cache is read again here rather than reusing the earlier value, and with
                    // no cache the view receives an empty list instead of an error. Example: the
                    // cache holds 3 departments and the server returns an empty list, so the view
                    // shows those 3 before the request and again here.
                    val cachedDeptList = DeptCache.getDeptList() ?: emptyList()
                    view?.showDeptTree(cachedDeptList)
                }
            }
            
            override fun onFailure(e: ResponseException) {
                Log.e("ModifyWorkInfoPresenter", "部门树接口调用失败: ${e.message}")
                // 网络请求失败，使用缓存数据
                val cachedDeptList = DeptCache.getDeptList()
                if (cachedDeptList != null) {
                    Log.d("ModifyWorkInfoPresenter", "网络请求失败，使用部门树缓存数据")
                    view?.showDeptTree(cachedDeptList)
                } else {
                    // 只有在没有缓存数据时才显示错误信息
                    view?.showDeptTreeError(e.message ?: "获取部门树列表失败")
                }
            }
        })
    }
    
    /**
     * 获取员工信息字段项
     */
    fun loadEmployeeInfoDict() {
        Log.d("ModifyWorkInfoPresenter", "调用员工信息字段项接口")
        
        // 先尝试从缓存中获取数据
        val cachedDict = EmployeeInfoDictCache.getEmployeeInfoDict()
        if (cachedDict != null) {
            Log.d("ModifyWorkInfoPresenter", "使用本地缓存数据")
            view?.showEmployeeInfoDict(cachedDict)
        }
        
        // 请求网络数据
        val observable = apiService.getEmployeeInfoDict()
        RequestHelper.getInstance().executeWithCallback(this, observable, object : BaseObserver<EmployeeInfoDictResponse>(context, false, false) {
            override fun onSuccess(dictResponse: EmployeeInfoDictResponse?) {
                Log.d("ModifyWorkInfoPresenter", "员工信息字段项接口调用成功，数据: $dictResponse")
                
                // 保存数据到本地缓存
                if (dictResponse != null) {
                    // Unlike the tree and law-firm loaders, any non-null response is stored here,
                    // even an empty one. A null body shows nothing.
                    EmployeeInfoDictCache.saveEmployeeInfoDict(dictResponse)
                    view?.showEmployeeInfoDict(dictResponse)
                }
            }
            
            override fun onFailure(e: ResponseException) {
                Log.e("ModifyWorkInfoPresenter", "员工信息字段项接口调用失败: ${e.message}")
                // 只有在没有缓存数据时才显示错误信息
                if (cachedDict == null) {
                    // This relies on the value captured before the request; if a cached dictionary
                    // was already shown, the failure is only logged.
                    view?.showDictLoadError(e.message ?: "获取员工信息字段项失败")
                }
            }
        })
    }

    /**
     * 获取律所列表
     */
    fun loadLawFirmList() {
        // 先尝试从缓存中获取数据
        val cachedLawFirmList = LawFirmCache.getLawFirmList()
        if (cachedLawFirmList != null) {
            view?.showLawFirmList(cachedLawFirmList)
        }
        val observable = apiService.getLawFirmList()
        // This request goes through execute, which is not passed the presenter the way
        // executeWithCallback is in the other methods.
        RequestHelper.getInstance().execute(observable, object : BaseObserver<LawFirmListData>(context, false, false) {
            override fun onSuccess(lawFirmData: LawFirmListData?) {
                Log.d("ModifyWorkInfoPresenter", "律所列表接口调用成功，原始数据: $lawFirmData")
                if (lawFirmData != null) {
                    Log.d("ModifyWorkInfoPresenter", "data.records: ${lawFirmData.records}")
                    // records is read without a null check, so whenever lawFirmData is non-null
                    // the code relies on records being non-null too.
                    Log.d("ModifyWorkInfoPresenter", "records数量: ${lawFirmData.records.size}")
                }
                
                // A null body and an empty records list both take the cache branch. Example: the
                // server returns 0 records and the cache holds 5, so the view gets those 5 twice
                // in this call: once from the early cached show and once here.
                if (lawFirmData != null && !lawFirmData.records.isEmpty()) {
                    // 数据不为空，保存到本地并使用
                    Log.d("ModifyWorkInfoPresenter", "解析成功，律所数量: ${lawFirmData.records.size}")
                    LawFirmCache.saveLawFirmList(lawFirmData.records)
                    view?.showLawFirmList(lawFirmData.records)
                } else {
                    // 数据为空，尝试使用缓存数据
                    Log.w("ModifyWorkInfoPresenter", "数据为空或解析失败，使用缓存数据")
                    val cachedLawFirmList = LawFirmCache.getLawFirmList() ?: emptyList()
                    view?.showLawFirmList(cachedLawFirmList)
                }
            }
            
            override fun onFailure(e: ResponseException) {
                // 网络请求失败，使用缓存数据
                val cachedLawFirmList = LawFirmCache.getLawFirmList() ?: emptyList()
                // Here the check is for emptiness, not null. A cached empty list therefore counts
                // as no data and produces the error, unlike loadDeptTree, where any non-null cache
                // is shown.
                if (!cachedLawFirmList.isEmpty()) {
                    view?.showLawFirmList(cachedLawFirmList)
                } else {
                    // 只有在没有缓存数据时才显示错误信息
                    view?.showLawFirmListError(e.message ?: "获取律所列表失败")
                }
            }
        })
    }
    
    /**
     * 修改员工信息
     */
    fun saveEmployeeInfo(employeeInfo: HrEmployeeInfoVo) {
        Log.d("ModifyWorkInfoPresenter", "调用修改员工信息接口，数据: $employeeInfo")
        
        val observable = apiService.updateEmployeeInfo(employeeInfo)
        // The body is typed Any and ignored, because success only triggers onInfoSaved, which
        // takes no argument.
        RequestHelper.getInstance().executeWithCallback(this, observable, object : BaseObserver<Any>(context, true, true) {
            override fun onSuccess(data: Any?) {
                Log.d("ModifyWorkInfoPresenter", "修改员工信息接口调用成功")
                view?.onInfoSaved()
            }
            
            override fun onFailure(e: ResponseException) {
                Log.e("ModifyWorkInfoPresenter", "修改员工信息接口调用失败: ${e.errorMessage}")
                // As in the other save method, errorMessage is reported, with a generic
                // save-failed text when it is null.
                view?.showInfoSaveError(e.errorMessage ?: "保存失败")
            }
        })
    }

}
