package app.interview.view;

import com.cyvevo.talents.bean.HrJobRequirement;
import com.cyvevo.talents.bean.HrLeave;
import com.cyvevo.talents.bean.HrRegularizationApplicationVo;
import com.cyvevo.talents.bean.StartProcessReturnDTO;

import com.cyvevo.talents.bean.DictData;
import com.cyvevo.talents.bean.JobCategoryInfo;
import com.cyvevo.talents.bean.JobRecruitmentTemplateVo;
import com.cyvevo.talents.bean.LawFirmInfo;
import com.cyvevo.talents.bean.PredictFlowNodeVo;
import com.cyvevo.talents.bean.SysFlowDeptVo;

import base.BaseView;

import java.util.List;

/**
 * 描述：人事审批 UI 回调
 */
public interface HrApprovalView extends BaseView {

    /*
     * 显示提示
     * */
    void showHrTip(String response);

    /*
     * 显示岗位需求
     * */
    void showHrJobRequirement(HrJobRequirement response);

    /*
     * 显示转正申请
     * */
    void showHrRegularization(HrRegularizationApplicationVo response);

    /*
     * 显示列表
     * */
    void showHrList(List<PredictFlowNodeVo> responses);

    /*
     * 显示选项
     * */
    void showHrOptions(List<LawFirmInfo> options);

    /*
     * 显示项目
     * */
    void showHrItems(List<JobRecruitmentTemplateVo> items);

    /*
     * 显示请假信息
     * */
    void showHrLeave(HrLeave response);

    /*
     * 显示提交结果
     * */
    void showHrSubmitResult(String message);

    /*
     * 显示警告
     * */
    void showHrWarning(String message);

    /*
     * 显示错误
     * */
    void showHrError(String message);

    /*
     * 显示删除结果
     * */
    void showHrDeleteResult(String message);

    /*
     * 显示保存结果
     * */
    void showHrSaveResult(String message);

    /*
     * 显示状态
     * */
    void showHrStatus(String message);

    /*
     * 显示通知
     * */
    void showHrNotice(String message);

    /*
     * 显示已发起流程
     * */
    void showProcessStarted(StartProcessReturnDTO response);

    /*
     * 显示用户
     * */
    void showHrUsers(List<SysFlowDeptVo> responses);

    /*
     * 显示消息
     * */
    void showHrMessage(String message);

    /*
     * 显示两段信息
     * */
    void showHrPair(String first, String second);

    /*
     * 显示分组
     * */
    void showHrGroup(String header, List<DictData> items);

    /*
     * 显示记录
     * */
    void showHrRecords(List<JobCategoryInfo> responses);
}
