/*
 * Runs a job search through the talent API and builds the parameter map that the search sends. A
 * caller builds the map with buildSearchParams and then passes it to searchJobs. searchJobs gives
 * the call to RequestHelper with an observer that forwards results or a failure signal to the
 * optional view.
 */
package presenter

import android.content.Context
import app.interview.view.SearchView
import com.cyvevo.talents.bean.SearchBean
import exception.ResponseException
import base.BasePresenter
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi

class SearchPresenter : BasePresenter<SearchView?> {
    constructor(context: Context, view: SearchView?) : super(context, view) {
    }

    /**
     * 搜索职位数据
     *
     * @param params   请求参数
     * @param showLoad 是否显示加载对话框
     */
    fun searchJobs(params: HashMap<String, Any>, showLoad: Boolean) {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(
                TalentApi::class.java
            ).searchIndex(params),
            object : BaseObserver<SearchBean?>(context, showLoad, true) {
                override fun onSuccess(searchBean: SearchBean?) {
                    // A null body is forwarded as is, so the view must handle a null SearchBean.
                    view?.showSearchResults(searchBean)
                }

                // A failure is reported without its error text.
                override fun onFailure(e: ResponseException) {
                    view?.onSearchFailed()
                }
            }
        )
    }

    /**
     * 构建搜索请求参数
     *
     * @param pageNum   页码
     * @param pageSize  每页数量
     * @param queryName 查询关键词
     * @param type      搜索类型
     * @return 请求参数
     */
    fun buildSearchParams(
        pageNum: Int,
        pageSize: Int,
        queryName: String,
        type: Int
    ): HashMap<String, Any> {
        // The initial capacity matches the four keys added below. For example, arguments (1, 20,
        // "android", 0) give pageNum=1, pageSize=20, queryName="android", type=0.
        val params = HashMap<String, Any>(4)
        params.put("pageNum", pageNum)
        params.put("pageSize", pageSize)
        // The keyword is stored even when it is empty, so the key is always present.
        params.put("queryName", queryName)
        params.put("type", type)
        return params
    }
}
