package app.interview.view;

import com.cyvevo.talents.bean.CandidateSearchBean;

import base.BaseView;

/**
 * 描述：候选人搜索 UI 回调
 */
public interface CandidateSearchView extends BaseView {

    /*
     * 显示搜索候选人结果
     * */
    void showCandidateResults(CandidateSearchBean response);

    /*
     * 候选人搜索失败
     * */
    void onCandidateSearchFailed();
}
