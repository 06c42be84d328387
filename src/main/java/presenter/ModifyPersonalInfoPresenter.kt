/*
 * Loads the area list and the employee-info dictionary with a cache-first pattern, saves the entry
 * registration, and uploads a file to object storage. Each loader shows any cached copy at once,
 * then fetches from TalentApi, overwrites the cache and shows the fresh data. An error reaches the
 * view only when no cached copy was shown before the request. Saving sends its outcome straight to
 * the EmployeeDictView, while uploads report through a caller-supplied OssUploadCallback instead
 * of the view. The constructor initialises both caches with the context before any method can run.
 */
package presenter

import android.content.Context
import android.util.Log
import app.interview.view.EmployeeDictView
import com.cyvevo.talents.bean.AreaInfo
import com.cyvevo.talents.bean.EmployeeInfoDictResponse
import com.cyvevo.talents.bean.HrEmployeeEntryVo
import com.cyvevo.talents.bean.IdResponse
import com.cyvevo.talents.bean.OssUploadResponse
import com.cyvevo.talents.utils.AreaListCache
import com.cyvevo.talents.utils.EmployeeInfoDictCache
import base.BasePresenter
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import okhttp3.MultipartBody
import talents.api.TalentApi

class ModifyPersonalInfoPresenter(context: Context, view: EmployeeDictView) : BasePresenter<EmployeeDictView>(context, view) {
    
    /**
     * One TalentApi service is created per presenter instance and shared by every request it
     * makes.
     */
    val apiService: TalentApi = RetrofitClient.getInstance().createService(TalentApi::class.java)
    
    /**
     * Because this runs during construction, the getAreaList and getEmployeeInfoDict reads in the
     * load methods always hit initialised caches.
     */
    init {
        // 初始化缓存
        EmployeeInfoDictCache.init(context)
        AreaListCache.init(context)
    }
    
    /**
     * 获取省市地区列表
     */
    fun loadAreaList() {
        Log.d("ModifyPersonalInfoPresenter", "调用省市地区列表接口")
        
        // 先尝试从缓存中获取数据
        val cachedAreaList = AreaListCache.getAreaList()
        // A cached list is shown before the request, so the view may get showAreaList twice in
        // one call: once from cache and once on success.
        if (cachedAreaList != null) {
            Log.d("ModifyPersonalInfoPresenter", "使用本地缓存数据")
            view.showAreaList(cachedAreaList)
        }
        
        // 请求网络数据
        val observable = apiService.getAreaList()
        RequestHelper.getInstance().executeWithCallback(this, observable, object : BaseObserver<List<AreaInfo>>(context, false, false) {
            override fun onSuccess(areaList: List<AreaInfo>?) {
                Log.d("ModifyPersonalInfoPresenter", "省市地区列表接口调用成功，数据: $areaList")
                
                // 保存数据到本地缓存
                if (areaList != null) {
                    // The list is saved before it is shown, so the next call's cache-first step
                    // sees it. A null body leaves the cache untouched and the view keeps what it
                    // already had.
                    AreaListCache.saveAreaList(areaList)
                    view.showAreaList(areaList)
                }
            }
            
            override fun onFailure(e: ResponseException) {
                Log.e("ModifyPersonalInfoPresenter", "省市地区列表接口调用失败: ${e.message}")
                // 只有在没有缓存数据时才显示错误信息
                if (cachedAreaList == null) {
                    // cachedAreaList is the value captured before the request, so a cache saved in
                    // between does not suppress this error. The fallback text is used when the
                    // exception carries no message.
                    view.showAreaListError(e.message ?: "获取省市地区列表失败")
                }
            }
        })
    }
    
    /**
     * 获取员工信息字段项
     */
    fun loadEmployeeInfoDict() {
        Log.d("ModifyPersonalInfoPresenter", "调用员工信息字段项接口")
        
        // 先尝试从缓存中获取数据
        val cachedDict = EmployeeInfoDictCache.getEmployeeInfoDict()
        // EmployeeInfoDictCache is also read and written by ModifyWorkInfoPresenter, so a
        // dictionary saved by either presenter is the cached copy for both.
        if (cachedDict != null) {
            Log.d("ModifyPersonalInfoPresenter", "使用本地缓存数据")
            view.showDict(cachedDict)
        }
        
        // 请求网络数据
        val observable = apiService.getEmployeeInfoDict()
        RequestHelper.getInstance().executeWithCallback(this, observable, object : BaseObserver<EmployeeInfoDictResponse>(context, false, false) {
            override fun onSuccess(dictResponse: EmployeeInfoDictResponse?) {
                Log.d("ModifyPersonalInfoPresenter", "员工信息字段项接口调用成功，数据: $dictResponse")
                
                // 保存数据到本地缓存
                if (dictResponse != null) {
                    // Any non-null response is saved, even one with empty fields. A null body
                    // neither updates the cache nor reaches the view.
                    EmployeeInfoDictCache.saveEmployeeInfoDict(dictResponse)
                    view.showDict(dictResponse)
                }
            }
            
            override fun onFailure(e: ResponseException) {
                Log.e("ModifyPersonalInfoPresenter", "员工信息字段项接口调用失败: ${e.message}")
                // 只有在没有缓存数据时才显示错误信息
                if (cachedDict == null) {
                    // The failure is only logged when a cached dictionary was already shown at the
                    // start of this call.
                    view.showDictLoadError(e.message ?: "获取员工信息字段项失败")
                }
            }
        })
    }
    
    /**
     * 修改员工入职登记
     */
    fun saveEmployeeEntry(employeeEntry: HrEmployeeEntryVo) {
        Log.d("ModifyPersonalInfoPresenter", "调用修改员工入职登记接口，数据: $employeeEntry")
        
        val observable = apiService.saveEmployeeEntry(employeeEntry)
        // There is no cache fallback here: both outcomes go straight to the view, and a null body
        // passes a null id to showEntrySaved.
        RequestHelper.getInstance().executeWithCallback(this, observable, object : BaseObserver<IdResponse>(context, true, true) {
            override fun onSuccess(idResponse: IdResponse?) {
                Log.d("ModifyPersonalInfoPresenter", "修改员工入职登记接口调用成功，返回ID: ${idResponse?.id}")
                view?.showEntrySaved(idResponse?.id)
            }
            
            override fun onFailure(e: ResponseException) {
                Log.e("ModifyPersonalInfoPresenter", "修改员工入职登记接口调用失败: ${e.errorMessage}")
                // This path reads errorMessage, not message as the loaders do, and falls back to a
                // generic save-failed text when it is null.
                view?.showEntrySaveError(e.errorMessage ?: "保存失败")
            }
        })
    }
    
    /**
     * 上传OSS对象存储
     */
    fun uploadOssObject(body: MultipartBody.Part, callback: OssUploadCallback) {
        Log.d("ModifyPersonalInfoPresenter", "调用上传OSS对象存储接口")
        
        // The part is forwarded unchanged. The result goes to a new OssUploadObserver built for
        // this call, so each upload reports only to its own callback and never to the view.
        val observable = apiService.uploadOssFile(body)
        RequestHelper.getInstance().executeWithCallback(this, observable, OssUploadObserver(callback, context))
    }
    
    /**
     * OSS上传回调接口
     */
    interface OssUploadCallback {
        /**
         * OssUploadObserver calls onSuccess with a non-null response or onError with a non-null
         * message.
         */
        fun onSuccess(response: OssUploadResponse)
        fun onError(message: String)
    }
    
    /**
     * OSS上传观察者类
     */
    class OssUploadObserver(private val callback: OssUploadCallback, context: Context?) : BaseObserver<OssUploadResponse>(context, false, false) {
        
        /**
         * A null body is turned into onError, so implementations of OssUploadCallback.onSuccess
         * never receive null.
         */
        override fun onSuccess(ossUploadResponse: OssUploadResponse?) {
            Log.d("ModifyPersonalInfoPresenter", "上传OSS对象存储接口调用成功，返回: $ossUploadResponse")
            
            if (ossUploadResponse != null) {
                callback.onSuccess(ossUploadResponse)
            } else {
                callback.onError("上传失败：返回数据为空")
            }
        }
        
        override fun onFailure(e: ResponseException) {
            Log.e("ModifyPersonalInfoPresenter", "上传OSS对象存储接口调用失败: ${e.errorMessage}")
            // When errorMessage is null, a generic upload-failed text is passed, keeping the
            // onError argument non-null.
            callback.onError(e.errorMessage ?: "上传失败")
        }
    }
}
