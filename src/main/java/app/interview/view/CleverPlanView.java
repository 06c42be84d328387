package app.interview.view;

import com.cyvevo.talents.bean.CleverPlanBean;

import base.BaseView;

import java.io.IOException;

/**
 * 描述：智能计划 UI 回调
 */
public interface CleverPlanView extends BaseView {
    /*
     * 智能计划加载失败
     * */
    void onPlanLoadFailed();

    /*
     * 计划改名成功
     * */
    void onPlanRenamed();

    /*
     * 显示计划详情
     * */
    void showCleverPlan(CleverPlanBean planBean) throws IOException;

    /*
     * 显示计划改名失败
     * */
    void showPlanRenameError(String message);

    /*
     * 显示计划错误
     * */
    void showPlanError(String message);

    /*
     * 网络错误（各页显示重试）
     * */
    void onNetError();
}
