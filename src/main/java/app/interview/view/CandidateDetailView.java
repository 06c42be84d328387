package app.interview.view;

import com.cyvevo.talents.bean.CandidatesDetailBean;
import com.cyvevo.talents.bean.JobDetailBean;

import base.BaseView;

/**
 * 描述：候选人详情 UI 回调
 */
public interface CandidateDetailView extends BaseView {

    /*
     * 显示岗位详情
     * */
    void showJobDetail(JobDetailBean response);

    /*
     * 显示候选人详情
     * */
    void showCandidateDetail(CandidatesDetailBean response);

    /*
     * 候选人详情加载失败
     * */
    void showCandidateDetailError(String message);

    /*
     * 岗位详情加载失败
     * */
    void showJobDetailError(String message);
}
