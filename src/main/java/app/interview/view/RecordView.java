package app.interview.view;

import base.BaseView;

/**
 * 描述：记录 UI 回调
 */
public interface RecordView extends BaseView {

    /*
     * 面试创建失败
     * */
    void showInterviewCreateError(String message);

    /*
     * 面试创建成功
     * */
    void onInterviewCreated();
}
