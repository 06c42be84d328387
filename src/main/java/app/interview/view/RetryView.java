package app.interview.view;

import base.BaseView;

/**
 * 描述：重试 UI 回调
 */
public interface RetryView extends BaseView {
    /*
     * 重试刷新
     * */
    void onRetry();

    /*
     * 显示重试消息
     * */
    void showRetryMessage(String message);
}
