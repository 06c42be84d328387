package app.interview.view;

import base.BaseView;

/**
 * 描述：提醒时间 UI 回调
 */
public interface ReminderView extends BaseView {
    /*
     * 职位转移成功，带回新的候选人投递 id
     * */
    void onJobTransferred(long jobCandidateId);

    /*
     * 职位转移失败
     * */
    void showJobTransferError(String message);
}
