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
     * 显示审批状态
     * */
    void showApprovalStatus(String message);

    /*
     * 显示审批提示
     * */
    void showApprovalNotice(String message);

    /*
     * 显示转正详情
     * */
    void showRegularizationDetail(RegularizationDetailVo response);

    /*
     * 显示审批项目
     * */
    void showApprovalItems(List<DictData> responses);

    /*
     * 显示审批错误
     * */
    void showApprovalError(String message);

    /*
     * 显示审批消息
     * */
    void showApprovalMessage(String message);
}
