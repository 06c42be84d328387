package app.interview.view;

import com.cyvevo.talents.bean.CleverPlanBean;

import base.BaseView;

import java.io.IOException;

/**
 * 描述：智能计划 UI 回调
 */
public interface CleverPlanView extends BaseView {
    /*
     * 智能计划刷新
     * */
    void onPlanRefresh();

    /*
     * 隐藏计划加载
     * */
    void hidePlanLoading();

    /*
     * 显示计划详情
     * */
    void showCleverPlan(CleverPlanBean planBean) throws IOException;

    /*
     * 显示计划消息
     * */
    void showPlanMessage(String message);

    /*
     * 显示计划错误
     * */
    void showPlanError(String message);

    /*
     * 网络错误（各页显示重试）
     * */
    void onNetError();
}
