package app.interview.view;

import com.cyvevo.talents.bean.JobDetailBean;

import base.BaseView;

/**
 * 描述：岗位 UI 回调
 */
public interface JobView extends BaseView {

    /*
     * 显示岗位信息
     * */
    void showJobDetail(JobDetailBean job);

    /*
     * 岗位状态已更新，带回所设状态
     * */
    void onJobStatusUpdated(int status);

    /*
     * 岗位详情加载失败
     * */
    void showJobDetailError(String message);

    /*
     * 岗位状态更新失败
     * */
    void showJobStatusUpdateError(String message);
}
