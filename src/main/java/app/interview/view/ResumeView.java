package app.interview.view;

import com.cyvevo.talents.bean.CandidatesDetailBean;

import base.BaseView;

/**
 * 描述：简历详情 UI 回调
 */
public interface ResumeView extends BaseView {

    /*
     * 显示简历详情
     * */
    void showResume(CandidatesDetailBean resume);

    /*
     * 显示简历消息
     * */
    void showResumeMessage(String message);

    /*
     * 显示简历错误
     * */
    void showResumeError(String message);

    /*
     * 隐藏简历加载
     * */
    void hideResumeLoading();
}
