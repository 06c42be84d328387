package app.interview.view;

import com.cyvevo.talents.bean.CleverPlanAudioLogResponse;
import com.cyvevo.talents.bean.CleverPlanListResponse;

import base.BaseView;

/**
 * 描述：智能计划列表 UI 回调
 */
public interface CleverPlanListView extends BaseView {
    /*
     * 计划已删除
     * */
    void onPlanDeleted();

    /*
     * 显示计划列表
     * */
    void showPlanList(CleverPlanListResponse response, boolean loadMore);

    /*
     * 显示计划列表加载失败
     * */
    void showPlanListLoadError(String message, boolean loadMore);

    /*
     * 显示新建音频日志失败
     * */
    void showNewAudioLogError(String message);

    /*
     * 显示音频日志
     * */
    void showAudioLog(CleverPlanAudioLogResponse response);

    /*
     * 显示计划改名失败
     * */
    void showPlanRenameError(String message);

    /*
     * 计划改名成功
     * */
    void onPlanRenamed();

    /*
     * 显示计划删除失败
     * */
    void showPlanDeleteError(String message);
}
