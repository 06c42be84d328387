package app.interview.view;

import com.cyvevo.talents.bean.CandidatesDetailBean;

import base.BaseView;

/**
 * 描述：简历详情 UI 回调
 */
public interface ResumeView extends BaseView {

    /*
     * 显示上一个或下一个候选人
     * */
    void showAdjacentCandidate(CandidatesDetailBean candidate);

    /*
     * 上一个或下一个候选人获取失败或为空
     * */
    void showAdjacentCandidateError(String message);

    /*
     * 终止候选人失败
     * */
    void showStopCandidateError(String message);

    /*
     * 终止候选人成功
     * */
    void onCandidateStopped();
}
