package app.interview.view;

import base.BaseView;

/**
 * 描述：确认流程 UI 回调
 */
public interface ConfirmView extends BaseView {
    /*
     * 确认流程刷新
     * */
    void onConfirmed();

    /*
     * 显示确认消息
     * */
    void showConfirmMessage(String message);
}
