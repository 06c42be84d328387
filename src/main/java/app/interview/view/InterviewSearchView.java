package app.interview.view;

import com.cyvevo.talents.bean.InterviewSearchResponse;

import base.BaseView;

/**
 * 描述：面试搜索 UI 回调
 */
public interface InterviewSearchView extends BaseView {
    /*
     * 显示面试结果
     * */
    void showInterviewResults(InterviewSearchResponse response);

    /*
     * 面试搜索失败
     * */
    void onInterviewSearchFailed();
}
