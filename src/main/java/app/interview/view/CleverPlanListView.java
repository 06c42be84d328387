package app.interview.view;

import com.cyvevo.talents.bean.CleverPlanAudioLogResponse;
import com.cyvevo.talents.bean.CleverPlanListResponse;

import base.BaseView;

/**
 * 描述：智能计划列表 UI 回调
 */
public interface CleverPlanListView extends BaseView {
    /*
     * 计划列表刷新
     * */
    void onPlanListRefresh();

    /*
     * 显示计划列表
     * */
    void showPlanList(CleverPlanListResponse response, boolean loadMore);

    /*
     * 显示计划状态
     * */
    void showPlanListStatus(String message, boolean loadMore);

    /*
     * 显示计划列表错误
     * */
    void showPlanListError(String message);

    /*
     * 显示音频日志
     * */
    void showAudioLog(CleverPlanAudioLogResponse response);

    /*
     * 显示计划列表消息
     * */
    void showPlanListMessage(String message);

    /*
     * 隐藏计划列表加载
     * */
    void hidePlanListLoading();

    /*
     * 显示计划列表为空
     * */
    void showPlanListEmpty(String message);
}
