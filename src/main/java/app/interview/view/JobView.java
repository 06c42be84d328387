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
    void showJobInfo(JobDetailBean job);

    /*
     * 显示岗位人数
     * */
    void showJobCount(int count);

    /*
     * 显示岗位消息
     * */
    void showJobMessage(String message);

    /*
     * 显示岗位错误
     * */
    void showJobError(String message);
}
