package app.interview.view;

import com.cyvevo.talents.bean.JobRequirementDetailVo;
import com.cyvevo.talents.bean.LeaveDetailVo;
import com.cyvevo.talents.bean.RegularizationDetailVo;

import com.cyvevo.talents.bean.DictData;

import base.BaseView;

import java.util.List;

/**
 * 描述：审批详情 UI 回调
 */
public interface ApprovalDetailView extends BaseView {
    /*
     * 显示请假详情
     * */
    void showLeaveDetail(LeaveDetailVo response);

    /*
     * 显示岗位要求
     * */
    void showJobRequirement(JobRequirementDetailVo response);

    /*
     * 显示转正详情加载（loadRegularizationDetail）失败的信息
     * */
    void showRegularizationDetailError(String message);

    /*
     * 显示招聘需求详情加载（loadJobRequirementDetail）失败的信息
     * */
    void showJobRequirementDetailError(String message);

    /*
     * 显示转正详情
     * */
    void showRegularizationDetail(RegularizationDetailVo response);

    /*
     * 显示审批状态字典（loadApprovalStatus 成功）
     * */
    void showApprovalStatusDict(List<DictData> responses);

    /*
     * 显示请假详情加载（loadLeaveDetail）失败的信息
     * */
    void showLeaveDetailError(String message);

    /*
     * 显示审批状态字典加载（loadApprovalStatus）失败的信息
     * */
    void showApprovalStatusDictError(String message);
}
