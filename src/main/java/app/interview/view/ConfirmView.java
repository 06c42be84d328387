package app.interview.view;

import base.BaseView;

/**
 * 描述：确认流程 UI 回调
 */
public interface ConfirmView extends BaseView {
    /*
     * 面试评价提交（submitComment）成功
     * */
    void onCommentSubmitted();

    /*
     * 显示面试评价提交（submitComment）失败的信息
     * */
    void showCommentSubmitError(String message);
}
